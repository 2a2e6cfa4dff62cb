/*
 * Password variant of the login screen: it shows the forgot-password link, hides the countdown and
 * voice-code controls, and turns the code field into a password field. Other login ways switch to
 * SMS-code login or WeChat login. autoToDo validates the phone and password, then posts a PWD
 * login. Success saves the phone, records it as lastLoginPhone, parses the result and enters the
 * main page. Failure shows a toast and hides progress.
 */
package com.eltara.courier.login;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordLoginFragment extends BaseLoginFragment
{

    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        tv_forget_password.setVisibility(View.VISIBLE);
        counter.setVisibility(View.GONE);
        tv_get_voice_message.setVisibility(View.GONE);
        etCode.setHint("请输入密码");
        etCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Replaces the code field's filters so that passwords up to 1000 characters fit.
        InputFilter maxLength = new InputFilter.LengthFilter(1000);
        InputFilter[] inputFilters = {maxLength};
        etCode.setFilters(inputFilters);
        tv_forget_password.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the current phone text as typed, without validation, to the verify-mobile
                // screen.
                hideAndShow(R.id.fragment_container,PasswordLoginFragment.this,VerifyMobileFragment.getInstance(etPhone.getText().toString()),true);
            }
        });

        setLoginWays();
    }

    @Override
    protected void setLoginWays()
    {
        tv_login_ways1.setText("验证码登录");
        tv_login_ways1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_login_phone,0,0,0);
        tv_login_ways1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Replaces this fragment with the SMS-code login screen instead of stacking it.
                replaceFragment(R.id.fragment_container,new ValinCodeLoginFramgment(),false);
            }
        });
        tv_login_ways2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                weChatLogin();
            }
        });
    }


    @Override
    public void autoToDo()
    {
        final String inputPhone = etPhone.getText().toString();
        final String password = etCode.getText().toString();
        // The phone must pass StringUtils.isCellPhone; the password is checked only for emptiness.
        if (!StringUtils.isCellPhone(inputPhone))
        {
            toast("请输入正确的手机号码");
        }
        else if (TextUtils.isEmpty(password))
        {
            toast("请输入密码");
        }
        else
        {
            progressShow("正在登录...");
            login(inputPhone,password);
        }
    }

    private void login(final String inputPhone, String password)
    {
        MyHttpParams params = new MyHttpParams();
        params.put("method", "login");
        params.put("logintype", "PWD");
        params.put("mobile",inputPhone);
        params.put("password", password);
        RxVolleyHttpHelper.post(Constant.host+ Constant.loginPath, params, new MyHttpCallBack()
        {
            @Override
            public void suc(final JSONObject json)
            {
                savePhone(inputPhone);
                ToggleLog.d("checkCode", "result="+json.toString());
                try {
                    // Adds the phone to the response before parseLoginResult reads it; a
                    // JSONException is only printed.
                    json.put("phone", inputPhone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Stored under lastLoginPhone, which ValinCodeLoginFramgment reads to prefill its
                // phone field.
                SharedPrefsUtil.putValue(mParent,"lastLoginPhone",inputPhone);
                parseLoginResult(json);
                inMainPage();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                showToast("登录失败，"+info);
                progressHide();
            }
        });
    }
}
