/*
 * Screen for moving the account to a new phone number, in two steps. Tapping get-code checks the
 * number format and, if the picture-code view is shown, also needs a picture code. It then asks
 * the server to send an SMS code. On success it hides the picture view and starts a 30-second
 * countdown on that button. Tapping ensure checks the number and SMS code, then submits the
 * change; on success it logs out and broadcasts a logout event.
 */
package com.eltara.martin.mine.view.setting;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.BroadcastUtil;
import com.eltara.util.LogOutUtil;
import com.eltara.util.PhoneCheckUtil;
import com.eltara.widget.ValidCodePicView;

public class NewPhonePage extends TitleFragmentActivity {
    @FVBId(R.id.page_new_phone_phone)
    private EditText mPhone;
    @FVBId(R.id.page_new_phone_valid_code)
    private EditText mValidCode;
    @FVBId(R.id.page_new_phone_valid_code_pic_view)
    private ValidCodePicView mValidCodePicView;

    @Click
    @FVBId(R.id.page_new_phone_ensure)
    private TextView mEnsure;
    @Click
    @FVBId(R.id.page_new_phone_get_valid_code)
    private TextView mGetValidCode;

    /**
     * Created with the activity, so countdown ticks posted to it run on the thread that owns the
     * views.
     */
    private Handler handler = new Handler();
    /**
     * TIME is the tick length in milliseconds and SUM is the countdown length in seconds. count
     * holds the remaining seconds across ticks and is back at SUM whenever no countdown is
     * running.
     */
    final int TIME = 1000;
    final int SUM = 30;
    int count = SUM;

    @Override
    protected void onClickNotBack(View view) {
        // Declared final so the send-code failure callback can capture it and pass it to
        // showPicPart.
        final String phone;
        switch (view.getId()) {
            case R.id.page_new_phone_ensure: {
                phone = mPhone.getText().toString();
                if (!PhoneCheckUtil.isMobilePhoneNumber(phone)) {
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
                        LogOutUtil.logOut();
                        BroadcastUtil.sendLogoutEvent();
                    }

                    @Override
                    public void changePhoneFail(String errorMessage) {
                        showToast("电话修改失败，" + errorMessage);
                    }

                });
                break;
            }

            case R.id.page_new_phone_get_valid_code: {
                phone = mPhone.getText().toString();
                if (!PhoneCheckUtil.isMobilePhoneNumber(phone)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                MyHttpParams params = new MyHttpParams();
                // A picture code is only required once the server has asked for one and the view
                // has been made visible. Before that, the request carries just the phone number.
                if (mValidCodePicView.isShow()) {
                    //说明显示了，需要输入图片验证码
                    String keyString = mValidCodePicView.getValidCode();
                    if (StringUtils.noValue(keyString)) {
                        showToast("请输入图片验证码");
                        return;
                    } else {
                        params.put("validcode", keyString);
                    }
                }
                params.put("name", phone);
                CourierHelperApi.newPhoneOrUnDoSendValidCode(params, new CourierHelperApi.NewPhoneSendValidCodeCallBack() {
                    @Override
                    public void sendSuc() {
                        mValidCodePicView.setVisibility(View.GONE);
                        showToast("发送成功");
                        countDown();
                    }

                    @Override
                    public void sendFail(String errorMessage, String errorCode) {
                        showToast("发送失败，" + errorMessage);
                        // These two server error codes mean a picture code is needed. Showing the
                        // view loads a picture for this phone, and the next tap must include the
                        // code the user types.
                        if (errorCode.equals("10010") || errorCode.equals("10011")) {
                            //需要验证码
                            showPicPart(phone);

                        }
                    }

                });
                break;
            }
            default:
                break;
        }


    }

    private void showPicPart(String phone) {
        mValidCodePicView.setVisibility(View.VISIBLE);
        mValidCodePicView.loadPic(phone);
    }

    @Override
    protected void childCreateThing() {
        //因为用了残忍的方式设置WIDTH，所以的按钮上写的内容不能有慢慢多，后续有多再这里改下
        ViewTreeObserver vto = mGetValidCode.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs once. Fixing the measured width
                // stops the button from changing size when its label switches between the prompt
                // and the shorter seconds text.
                mGetValidCode.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = mGetValidCode.getMeasuredWidth();
                mGetValidCode.setWidth(width);
            }
        });
    }

    /**
     * Each tick re-posts itself every TIME milliseconds. For example, the first run shows "30秒",
     * disables the button and sets count to 29. Later runs show 29 down to 1. After "1秒" the count
     * is 0, so the next run, about 30 seconds after the start, restores the prompt, the colours
     * and clickability.
     */
    protected void countDown() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String countMessage = "";
                if (count == SUM) {
                    mGetValidCode.setClickable(false);
                    // The post-decrement puts the value from before the decrement into the label.
                    // So with count at 30 the text reads 30 and count becomes 29.
                    countMessage += count-- + "秒";
                    mGetValidCode.setBackgroundResource(R.drawable.btn_daoshu_normal);
                    mGetValidCode.setTextColor(ContextCompat.getColor(NewPhonePage.this, R.color.textColor_888888));
                    mGetValidCode.setText(countMessage);
                    handler.postDelayed(this, TIME);
                } else if (count < SUM && count > 0) {
                    countMessage += count-- + "秒";
                    mGetValidCode.setBackgroundResource(R.drawable.btn_daoshu_normal);
                    mGetValidCode.setTextColor(ContextCompat.getColor(NewPhonePage.this, R.color.textColor_888888));
                    mGetValidCode.setText(countMessage);
                    handler.postDelayed(this, TIME);
                } else if (count == 0) {
                    count = SUM;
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
}
