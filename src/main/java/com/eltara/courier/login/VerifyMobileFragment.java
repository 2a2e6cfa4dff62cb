/*
 * Implements the phone-verification step that comes before setting a new password. initViewAndData
 * fills the phone field from the "phone" argument, falling back to the last login phone in shared
 * preferences. If "fromSetting" is set, it locks the phone field and hides the register button.
 * getPasscodeNew requests a text or voice code, adding a picture code when that check is showing.
 * autoToDo runs trigerLogin, which validates the input into inputPhone/inputCode and calls check;
 * check's callback reads those fields to choose the next screen from the server status.
 */
package com.eltara.courier.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyMobileFragment extends BaseLoginFragment {
    /**
     * 如果是从设置密码中转入,则只该手机号不可变,不显示注册按钮
     */
    private boolean isFromSetting;
    /**
     * Filled by trigerLogin and read later inside check's asynchronous callback, so it must stay
     * unchanged until that callback runs.
     */
    private String inputPhone;
    private String inputCode;

    /**
     * Only "phone" is put into the arguments, so getBoolean("fromSetting") later reads false
     * unless a caller adds that key itself.
     */
    public static VerifyMobileFragment getInstance(String mobilePhone) {
        VerifyMobileFragment verifyMobileFragment = new VerifyMobileFragment();
        Bundle b = new Bundle();
        b.putString("phone", mobilePhone);
        verifyMobileFragment.setArguments(b);
        return verifyMobileFragment;
    }

    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        // Bundle.getBoolean returns false for a missing key, so the default is a normal, editable
        // screen.
        isFromSetting = getArguments().getBoolean("fromSetting");
        if (isFromSetting) {
            etPhone.setEnabled(false);
            register.setVisibility(View.GONE);
        }
        String defaultPhone = "";
        if (getArguments() != null) {                   //如果携带参数,则显示参数中的手机号码
            defaultPhone = getArguments().getString("phone");
        }
        //如果没得到手机号码,则取上次登录的手机号码
        if (StringUtils.isEmpty(defaultPhone)) {
            // The fallback key "lastLoginPhone" is the one WeChatLoginFragment writes after a
            // successful WeChat login.
            defaultPhone = SharedPrefsUtil.getValue(mParent, "lastLoginPhone", "");
        }
        etPhone.setText(defaultPhone);
        // Moves the cursor to the end of the prefilled number, e.g. position 11 for an 11-digit
        // phone.
        etPhone.setSelection(defaultPhone.length());
        confirm.setText("下一步，设置新密码");
        ibtn_back.setVisibility(View.VISIBLE);     //该页面不是登录主页面,返回键设置为显示
        rl_login_ways.setVisibility(View.GONE);
        registerSmsParser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Context.unregisterReceiver throws for a receiver that was never registered, so
        // validCodeParser must have been registered on mParent while the view was set up.
        mParent.unregisterReceiver(validCodeParser);
    }

    @Override
    public void autoToDo() {            //跳转到修改密码界面
        trigerLogin();
    }


    private void trigerLogin() {
        // Clears the old values first, so a rejected attempt never leaves the previous input in
        // the fields check reads.
        inputPhone = "";    //初始化取得内容
        inputCode = "";
        inputPhone = etPhone.getText().toString();
        inputCode = etCode.getText().toString();
        // Only the length is checked: "1380013800" (10 chars) is rejected, but any 11 characters
        // pass, digits or not.
        if (TextUtils.isEmpty(inputPhone) || inputPhone.length() != 11) {
            toast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(inputCode)) {
            toast("请输入验证码");
            return;
        }
        // The progress shown here is hidden in both check callbacks, onSuccess and onFailure.
        progressShow("正在验证...");
        check();
    }

    @Override
    protected void getPasscodeNew(final String phone, final String smsType) {
        MyHttpParams params = new MyHttpParams();
        params.put("name", phone);
        // A non-empty smsType selects a voice code and an empty one a text code; the success
        // callback repeats this test to pick the countdown.
        boolean isVoice = StringUtils.isNotEmpty(smsType);
        if (isVoice) {          //不为空说明是开启语音验证,需要添加该参数,否则默认获取文本验证码
            params.put("smstype", smsType);
        }
        // When the picture check is shown, an empty picture code returns before progressShow, so
        // no spinner is left open.
        if (mValidCodePicView.isShow()) {
            String picValidCode = mValidCodePicView.getValidCode();
            if (com.google.zxing.common.StringUtils.noValue(picValidCode)) {
                showToast("请输入图片验证码");
                return;
            }
            params.put("validcode", picValidCode);
        }
        progressShow(isVoice ? "正在发送语音验证码..." : "正在发送验证码...");
        RxVolleyHttpHelper.post(Constant.sso_kuaidi100_com + Constant.ssoSmsSend, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                progressHide();
                etPhone.clearFocus();
                etCode.requestFocus();
                if (!StringUtils.isEmpty(smsType)) {
                    ToastUtil.show(mParent, "快递100将拨打您电话，通过语音播报验证码，请接听来电");
                    countDownVoiceMessage();        //开始动态获取手机语音验证码和计时
                    // Records which kind of code was last sent, voice or text, in a field shared
                    // with the base fragment.
                    isUseVoiceMessage = true;
                } else {
                    toast("验证码已发送");
                    countDown();
                    isUseVoiceMessage = false;       //未开启语音验证
                }
                // A successful send hides the picture check and its divider again.
                mValidCodePicView.setVisibility(View.GONE);
                mLineBelowPicValidCode.setVisibility(View.GONE);
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                progressHide();
                showToast("发送短信失败，" + info);
                // Server codes 10010 and 10011 reveal the picture check and load an image for this
                // phone, so the next send request carries a validcode.
                if (getCode().equals("10010") || getCode().equals("10011")) {
                    mValidCodePicView.setVisibility(View.VISIBLE);
                    mValidCodePicView.loadPic(phone);
                    mLineBelowPicValidCode.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void check() {
        MyHttpParams param = new MyHttpParams();
        param.put("method", "forgetpwf");
        param.put("name", inputPhone);
        param.put("dpassword", inputCode);
        // Uses a plain HttpCallback and parses the raw body itself, because it branches on the
        // "status" string rather than on success or failure.
        RxVolleyHttpHelper.post(Constant.sso_kuaidi100_com + Constant.ssoMktApi, param, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                progressHide();

                ToggleLog.e("forgetpwf", t);

                try {
                    JSONObject json = new JSONObject(t);
                    String status = json.optString("status");
                    // "200" leads to the new-password screen, "1001" offers registration, and any
                    // other status, e.g. "500", shows the server message in a toast.
                    switch (status) {
                        case "200":
                            // Passes the verified phone, the server's message and isFromSetting on
                            // to the password screen.
                            FindBackPasswordFragment f = FindBackPasswordFragment.getInstance(inputPhone, json.optString("message"), isFromSetting);
                            hideAndShow(R.id.fragment_container, VerifyMobileFragment.this, f, true);
                            break;
                        case "1001":
                            showRegisterDialog();
                            break;
                        default:
                            String message = json.optString("message");
                            showToast("验证失败，" + message);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Covers transport or HTTP failures, as opposed to a non-200 status inside a valid
                // body.
                progressHide();
                showToast("服务器错误，请稍候再试");
            }
        });
    }

}
