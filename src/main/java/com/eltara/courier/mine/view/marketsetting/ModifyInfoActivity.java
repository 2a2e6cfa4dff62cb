/*
 * Screen for editing one field of a station's details, either its name or its contact phone,
 * chosen by the "type" extra. initData copies every station field from the intent and pre-fills
 * the editor. On save, the click handler validates the text for the chosen type, rejects an
 * unchanged value, writes it into name or phone, and then updateInfo sends all fields in one
 * request. A success sets RESULT_OK and closes the screen; a failure leaves it open with a toast.
 * Clicks and onResume pass through lazily built AOP join points that call back into the real
 * handlers.
 */
package com.eltara.courier.mine.view.marketsetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.base.ext.ValidatorKt;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ModifyInfoActivity extends BaseFragmentActivity implements View.OnClickListener {
	// 修改类型
	// -- 网点名称
	private final int MODIFY_TYPE_NAME = 1;
	// -- 联系电话
	private final int MODIFY_TYPE_PHONE = 2;

	@FVBId(R.id.modify_back)
	@Click
	private ImageButton mBack;
	@FVBId(R.id.modify_save)
	@Click
	private TextView mSave;
	@FVBId(R.id.iv_locate)
	@Click
	private ImageView ivLocate;
	@FVBId(R.id.modify_title)
	private TextView mTitle;
	@FVBId(R.id.modify_content)
	private EditText mContent;
	@FVBId(R.id.tv_xzq_name)
	private TextView tvXzqName;

	/**
	 * Stays -1 when the type extra is neither "name" nor "phone"; the save path then skips both
	 * validations and sends the values taken from the intent.
	 */
	private int modifyType = -1;
	/**
	 * Value the editor starts with; saving is refused with 无修改 (no change) while the text still
	 * equals it.
	 */
	private String srcValue;
	/**
	 * All of these are sent on every save, so the fields not being edited keep the values passed
	 * in through the intent.
	 */
	private String phone;
	private String address; // 网点详细地址
	private String xzqName; // 所属行政区
	private String status;
	private String notice;
	private String name;

	/**
	 * Join points are built on first use; volatile lets the double-checked locking in onClick and
	 * onResume publish a fully set-up object.
	 */
	private volatile AndroidAopJoinPoint onClick$$de2ab83e8f3002e2f589fe092feb1a1a$$AndroidAOPField;
	private volatile AndroidAopJoinPoint onResume$$98db091ab6acce67e0afd9290a391aac$$AndroidAOPField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_info);
		LW.go(this);

		// initData writes into mContent and mTitle, so it runs after setContentView has inflated
		// the layout.
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent intent = getIntent();
		String type = intent.getStringExtra("type");
		srcValue = intent.getStringExtra("value");

		name = intent.getStringExtra("name");
		phone = intent.getStringExtra("phone");
		address = intent.getStringExtra("address");

		xzqName = intent.getStringExtra("xzqName");
		status = intent.getStringExtra("status");
		notice = intent.getStringExtra("notice");

		mContent.setText(srcValue);
		// Puts the cursor after the last character of the pre-filled text, e.g. a 6-character
		// value leaves it at index 6.
		mContent.setSelection(srcValue.length());

		// The type decides which field also takes the original value, and sets the title: "phone"
		// sets phone, modifyType 2 and the title 修改联系电话 (edit contact phone), while an unknown
		// type blanks the title.
		switch (type) {
			case "name":
				name = srcValue;
				modifyType = MODIFY_TYPE_NAME;
				mTitle.setText("修改网点名称");
				break;
			case "phone":
				phone = srcValue;
				modifyType = MODIFY_TYPE_PHONE;
				mTitle.setText("修改联系电话");
				break;
			default:
				mTitle.setText("");
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Closes without calling setResult, so the caller receives RESULT_CANCELED rather than a
		// saved change.
		finish();
	}

	@AopKeep
	public final void onClick$$de2ab83e8f3002e2f589fe092feb1a1a$$AndroidAOP(View v) {
		switch (v.getId()) {
			case R.id.modify_back:
				finish();
				break;

			case R.id.modify_save:
				// The raw text is used untrimmed, so spaces count toward the length limits before
				// the space check rejects them.
				String content = mContent.getText().toString();

				if (modifyType == MODIFY_TYPE_NAME) {
					// Name checks run in a fixed order and stop at the first failure: the
					// forbidden phrase, more than 12 characters, fewer than 2, the pattern check,
					// then any space.
					if (content.contains("快递100")) {
						showToast("网点名称不能包含“快递100”");
						return;
					}

					// Length counts UTF-16 chars, e.g. a 13-character name is refused here while a
					// 12-character one moves on.
					if (content.length() > 12) {
						showToast("网点名称不能超过12个字");
						return;
					}

                    if (content.length() < 2) {
                        showToast("驿站名称不能低于2个字");
                        return;
                    }

                    // The pattern describes text in which no character falls in U+4E00 to U+9FA5;
                    // when checkMatch reports a match, the name is refused.
                    String regex = "((?![\\u4e00-\\u9fa5]).)*";
                    if (StringExtKt.checkMatch(content, regex)) {
                        showToast("驿站名称不能为纯数字或纯字母");
                        return;
                    }

                    if (content.contains(" ")) {
                        showToast("驿站名称不能包含空格");
                        return;
                    }

				}

				if (modifyType == MODIFY_TYPE_PHONE) {
				    // This local shadows the phone field only for the check; the field itself is
				    // set after the unchanged-value test.
				    String phone = content;
				    if(!ValidatorKt.isMobile(phone)){
                        showToast("驿站电话格式不正确");
                        return;
                    }
				}

				// Runs after validation, so an invalid value gets its own rule's message even when
				// it equals the original, e.g. an unchanged one-character name gets the
				// minimum-length toast.
				if (content.equals(srcValue)) {
					showToast("无修改");
					return;
				}

				// Only here is the validated text copied into the field that updateInfo sends;
				// every earlier return leaves the fields untouched.
				switch (modifyType) {
					case MODIFY_TYPE_NAME:
						name = content;
						break;
					case MODIFY_TYPE_PHONE:
						phone = content;
						break;
				}

				updateInfo(new MyHttpParams());

				break;
		}
	}

	/**
	 * @param params
	 * 上传修改信息
	 */
	private void updateInfo(MyHttpParams params) {
		progressShow("正在上传修改的信息...");
		params.put("method", "updatemktinfo");
		// phone and status go out as given, while address, notice and mktname are URL-encoded as
		// UTF-8; the address sent is the district name followed by the detailed address.
		params.put("phone", phone);

		// If any encode throws, the puts after it in this block are skipped, yet status is still
		// added and the request still goes out.
		try {
			params.put("address", URLEncoder.encode(xzqName + address, "UTF-8"));
			params.put("notice", URLEncoder.encode(notice, "UTF-8"));
			params.put("mktname", URLEncoder.encode(name, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		params.put("status", status);

		RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject data) {
				progressHide();
				showToast("设置成功");
				// RESULT_OK before finish tells the calling screen that the station info changed.
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void notSuc(String info) {
				// On failure the screen stays open with the edited text, so the user can retry.
				showToast(info);
				progressHide();
			}
		});
	}

	// Routes the click through the AOP join point so the MatchOnClick advice runs first
	@Override
	@AopKeep
	public void onClick(View v) {
		try {
			// Double-checked locking: the join point is built once per activity under this
			// monitor, then reused for every later click.
			if (onClick$$de2ab83e8f3002e2f589fe092feb1a1a$$AndroidAOPField == null) {
				synchronized (this) {
					if (onClick$$de2ab83e8f3002e2f589fe092feb1a1a$$AndroidAOPField == null) {
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_marketsetting_ModifyInfoActivity$Invokeab1224ff1de531c38ef265c61540deef",
								ModifyInfoActivity.class, "onClick",
								"onClick$$de2ab83e8f3002e2f589fe092feb1a1a$$AndroidAOP", false, this);
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
						point.setArgClasses(new Class[]{View.class});
						point.setParamNames(new String[]{"v"});
						point.setReturnClass(void.class);
						point.setInvokeMethod(new ModifyInfoActivity$Invokeab1224ff1de531c38ef265c61540deef(), false);
						onClick$$de2ab83e8f3002e2f589fe092feb1a1a$$AndroidAOPField = point;
					}
				}
			}
			// The view is the only argument; any Throwable from the advice or the handler is
			// rethrown unchanged through sneakyThrow.
			onClick$$de2ab83e8f3002e2f589fe092feb1a1a$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Routes onResume through the AOP join point so the MatchActLifecycle advice runs first
	@Override
	@AopKeep
	protected void onResume() {
		try {
			if (onResume$$98db091ab6acce67e0afd9290a391aac$$AndroidAOPField == null) {
				synchronized (this) {
					if (onResume$$98db091ab6acce67e0afd9290a391aac$$AndroidAOPField == null) {
						AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_marketsetting_ModifyInfoActivity$Invoke301f937310b630a3b763ef0138c1724d",
								ModifyInfoActivity.class, "onResume",
								"onResume$$98db091ab6acce67e0afd9290a391aac$$AndroidAOP", false, this);
						point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
						point.setArgClasses(new Class[0]);
						point.setParamNames(new String[0]);
						point.setReturnClass(void.class);
						point.setInvokeMethod(new ModifyInfoActivity$Invoke301f937310b630a3b763ef0138c1724d(), false);
						onResume$$98db091ab6acce67e0afd9290a391aac$$AndroidAOPField = point;
					}
				}
			}
			// Null args because onResume takes none; super.onResume is reached only through this
			// call.
			onResume$$98db091ab6acce67e0afd9290a391aac$$AndroidAOPField.joinPointExecute(null, null);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@AopKeep
	public final void onResume$$98db091ab6acce67e0afd9290a391aac$$AndroidAOP() {
		super.onResume();
	}

	/**
	 * The generic cast is erased, so the original Throwable, checked or not, propagates without
	 * wrapping; the RuntimeException return type only lets callers write throw sneakyThrow(...).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
