/*
 * Screen for changing the account's mobile number. The user enters a new number, requests a
 * verification code for it, and submits both. A successful send starts a 30-second countdown on
 * the code button, driven by the handler field. Failure codes 10010 and 10011 reveal a picture
 * captcha, whose text must go with the next request. A successful change logs the user out and
 * broadcasts a logout event.
 */
package com.eltara.courier.mine.view.setting;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.util.BroadcastUtil;
import com.eltara.util.LogOutUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.regex.RegexUtils;
import com.eltara.widget.ValidCodePicView;

public class NewPhonePage extends TitleFragmentActivity {

	@Click @FVBId(R.id.page_new_phone_get_valid_code) private TextView mGetValidCode;
	@FVBId(R.id.page_new_phone_phone) private EditText mPhone;
	@FVBId(R.id.page_new_phone_valid_code) private EditText mValidCode;
	@Click @FVBId(R.id.page_new_phone_ensure) private TextView mEnsure;

	private volatile AndroidAopJoinPoint onResume$$53f617bb47e58fc5cfb3778d7918c1dc$$AndroidAOPField;
	private final Handler handler = new Handler();
	final int TIME = 1000;
	final int SUM = 30;
	/**
	 * Remaining seconds shown on the button. The value 30 means no countdown is running, and 0
	 * triggers the reset.
	 */
	int count = 30;


	@FVBId(R.id.page_new_phone_valid_code_pic_view) private ValidCodePicView mValidCodePicView;

	@Override
	protected void onClickNotBack(View v) {
		switch (v.getId()) {
			case R.id.page_new_phone_ensure:
				String phone = mPhone.getText().toString();
				// The number is checked before the code, so an invalid number is reported first.
				if (!RegexUtils.isMobilePhoneNumber(phone)) {
					showToast("请输入正确的手机号码");
					return;
				}
				String validCode = mValidCode.getText().toString();
				if (TextUtils.isEmpty(validCode)) {
					showToast("请输入验证码");
					return;
				}
				CourierHelperApi.changePhone(phone, validCode, new CourierHelperApi.ChangePhoneCallBack() {
					@Override
					public void changePhoneSuc() {
						showToast("电话修改成功，请重新登陆");
						// Success logs out locally and sends a logout broadcast, matching the
						// toast that asks the user to sign in again.
						LogOutUtil.logOut();
						BroadcastUtil.sendLogoutEvent();
					}

					@Override
					public void changePhoneFail(String info) {
						showToast("电话修改失败，" + info);
					}
				});
				break;
			case R.id.page_new_phone_get_valid_code:
				String phone2 = mPhone.getText().toString();
				if (!RegexUtils.isMobilePhoneNumber(phone2)) {
					showToast("请输入正确的手机号码");
					return;
				}
				MyHttpParams params = new MyHttpParams();
				// Captcha text is added only while the picture view is visible, which happens
				// after an earlier send failed with 10010 or 10011.
				if (mValidCodePicView.isShow()) {
					String validCode2 = mValidCodePicView.getValidCode();
					if (StringUtils.noValue(validCode2)) {
						showToast("请输入图片验证码");
						return;
					}
					params.put("validcode", validCode2);
				}
				params.put("name", phone2);
				CourierHelperApi.newPhoneOrUnDoSendValidCode(params, new CourierHelperApi.NewPhoneSendValidCodeCallBack() {
					@Override
					public void sendSuc() {
						// Hiding the captcha means later requests omit validcode until another
						// such failure shows it again.
						mValidCodePicView.setVisibility(View.GONE);
						showToast("发送成功");
						countDown();
					}

					@Override
					public void sendFail(String reason, String code) {
						showToast("发送失败，" + reason);
						// Only these two codes bring up the captcha. Other failures just show the
						// toast.
						if (code.equals("10010") || code.equals("10011")) {
							showPicPart(phone2);
						}
					}
				});
				break;
		}
	}

	private void showPicPart(String phone) {
		mValidCodePicView.setVisibility(View.VISIBLE);
		mValidCodePicView.loadPic(phone);
	}

	@Override
	protected void childCreateThing() {
		mGetValidCode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself after the first layout. It then fixes the button at
				// its measured width, so later text such as the countdown keeps the same size.
				mGetValidCode.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int measuredWidth = mGetValidCode.getMeasuredWidth();
				mGetValidCode.setWidth(measuredWidth);
			}
		});
	}

	/**
	 * Trace: the first run sees 30, disables the button, shows "30秒" and leaves count at 29. Runs
	 * one second apart show 29 down to 1. The run that sees 0 resets the button, about 30 seconds
	 * after the start.
	 */
	protected void countDown() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (count == 30) {
					mGetValidCode.setClickable(false);
					String countTime = String.valueOf(count--) + "秒";
					mGetValidCode.setBackgroundResource(R.drawable.btn_daoshu_normal);
					mGetValidCode.setTextColor(ContextCompat.getColor(NewPhonePage.this, R.color.textColor_888888));
					mGetValidCode.setText(countTime);

					// Each tick re-posts itself. The branch for 0 posts nothing, which ends the
					// loop.
					handler.postDelayed(this, TIME);
				} else if (count < 30 && count > 0) {
					String countTime = String.valueOf(count--) + "秒";
					mGetValidCode.setBackgroundResource(R.drawable.btn_daoshu_normal);
					mGetValidCode.setTextColor(ContextCompat.getColor(NewPhonePage.this, R.color.textColor_888888));
					mGetValidCode.setText(countTime);

					handler.postDelayed(this, TIME);
				} else if (count == 0) {
					// Resetting to 30 lets the next successful send start a fresh countdown.
					count = 30;
					mGetValidCode.setClickable(true);
					mGetValidCode.setText("获取验证码");
					mGetValidCode.setBackgroundResource(R.drawable.btn_daoshu_pressed);
					mGetValidCode.setTextColor(ContextCompat.getColor(NewPhonePage.this, R.color.blue_kuaidi100));
				}
			}
		});

	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.page_new_phone;
	}

	@Override
	protected String getTitleText() {
		return "更换手机号码";
	}

	// onResume is routed through the AOP join point (lifecycle cut: MatchActLifecycle)
	@Override
	@AopKeep
	protected void onResume() {
		try {
			// Double-checked locking on the volatile field builds the join point once per instance
			// and reuses it afterwards.
			if (onResume$$53f617bb47e58fc5cfb3778d7918c1dc$$AndroidAOPField == null) {
				synchronized (this) {
					if (onResume$$53f617bb47e58fc5cfb3778d7918c1dc$$AndroidAOPField == null) {
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_setting_NewPhonePage$Invokec603a48d6144f40e646e6d3c16029ad3",
								NewPhonePage.class, "onResume",
								"onResume$$53f617bb47e58fc5cfb3778d7918c1dc$$AndroidAOP", false, this);
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
						point.setArgClasses(new Class[0]);
						point.setParamNames(new String[0]);
						point.setReturnClass(void.class);
						// The invoker calls the renamed method below, which is how super.onResume
						// is finally reached.
						point.setInvokeMethod(new NewPhonePage$Invokec603a48d6144f40e646e6d3c16029ad3(), false);
						onResume$$53f617bb47e58fc5cfb3778d7918c1dc$$AndroidAOPField = point;
					}
				}
			}
			onResume$$53f617bb47e58fc5cfb3778d7918c1dc$$AndroidAOPField.joinPointExecute(null, null);
		} catch (Throwable undeclared$) {
			// rethrow$ uses an unchecked generic cast, so any Throwable, checked ones included,
			// leaves onResume unchanged without being wrapped.
			throw rethrow$(undeclared$);
		}
	}

	@AopKeep
	public final void onResume$$53f617bb47e58fc5cfb3778d7918c1dc$$AndroidAOP() {
		super.onResume();
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
