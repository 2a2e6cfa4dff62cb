/*
 * Reuses the login layout from BaseLoginFragment to set a new password: the phone field holds the
 * new password and the code field holds the repeat. The mobile, SSO session id and from-setting
 * flag come from the arguments built by getInstance. autoToDo validates both entries, then posts
 * them to the SSO endpoint with the session cookie. Success swaps in FindBackPasswordSucFramgment,
 * and failure hides progress and shows the server message.
 */
package com.eltara.courier.login;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;

import org.json.JSONObject;

public class FindBackPasswordFragment extends BaseLoginFragment
{

	private boolean isFromSetting;
	private String mobile;
	private String ssoSessionId;

	public static FindBackPasswordFragment getInstance(String mobile,String ssoSessionId) {
		return getInstance(mobile,ssoSessionId, false);
	}

	/**
	 * The "fromSetting" key is written only when true; getBoolean returns false when the key is
	 * absent.
	 */
	public static FindBackPasswordFragment getInstance(String mobile,String ssoSessionId,boolean isFromSetting) {
		Bundle bundle = new Bundle();
		bundle.putString("phone", mobile);
		bundle.putString("ssoSessionId",ssoSessionId);
		if (isFromSetting)
		{
			bundle.putBoolean("fromSetting", true);
		}
		FindBackPasswordFragment fragment = new FindBackPasswordFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initViewAndData(View rootView) {
		super.initViewAndData(rootView);
		if (getArguments() != null)
		{
			mobile = getArguments().getString("phone");
			ssoSessionId = getArguments().getString("ssoSessionId");
			isFromSetting = getArguments().getBoolean("fromSetting");
		}
		if (isFromSetting)
		{
			// When opened from settings, the register entry is hidden.
			register.setVisibility(View.GONE);
		}
		etPhone.setHint("请输入新密码");
		etCode.setHint("请输入重复密码");
		counter.setVisibility(View.GONE);
		tv_get_voice_message.setVisibility(View.GONE);
		rl_login_ways.setVisibility(View.GONE);
		etPhone.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		etCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		// The same 20-character limit is applied to both password fields.
		InputFilter maxLength = new InputFilter.LengthFilter(20);
		InputFilter[] inputFilters = {maxLength};
		etPhone.setFilters(inputFilters);
		etCode.setFilters(inputFilters);
		etPhone.addTextChangedListener(getWatcher());
		etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Warns when focus leaves with fewer than six characters but does not block input;
				// checkPasswordOk enforces the rule on submit.
				if (!hasFocus)
				{
					if (etPhone.getText().toString().length() < 6)
					{
						showToast("密码至少6位");
					}
				}
			}
		});
		etCode.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus)
				{
					if (etCode.getText().toString().length() < 6)
					{
						showToast("密码至少6位");
					}
				}
			}
		});

		// Clears any text left in the reused phone field, which now holds the new password.
		etPhone.setText(null);

		ibtn_back.setVisibility(View.VISIBLE);

        // Only an 11-character mobile is used to try loading a head picture; any other length
        // resets it.
        if (mobile.length() == 11)
        {
            tryShowHeadPic(mobile);
        }
        else
        {
            resetHeadPic();
        }

	}

	@Override
	@NonNull
	protected TextWatcher getWatcher() {
		return new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
	}

	@Override
	public void autoToDo() {
		String password = etPhone.getText().toString();
		String rePassword = etCode.getText().toString();
		if (checkPasswordOk(password,rePassword))
		{
			progressShow("正在为您设置新的密码...");
			setNewPassword(password,rePassword);
		}
	}

	/**
	 * Checks run in this order: empty new password, empty repeat, new password length, repeat
	 * length, equality. The first failure shows its toast and returns false. For example, "abc12"
	 * entered twice fails at the new-password length check.
	 */
	public boolean checkPasswordOk(String password, String repassword) {
		boolean result = false;
		if (TextUtils.isEmpty(password))
		{
			showToast("密码不能为空");
		}
		else if (TextUtils.isEmpty(repassword)) {
			showToast("密码不能为空");
		}

		else if (password.length() < 6)
		{
			showToast("新密码至少设置6位");
		}
		else if (repassword.length() < 6)
		{
			showToast("重复密码至少设置6位");
		}
		else if (!password.equals(repassword))
		{
			showToast("两次输入的密码不一致，请检查后重新输入");
		}
		else
		{
			result = true;
		}
		return result;
    }

	private void setNewPassword(String password,String repassword)
	{
		MyHttpParams httpParams = new MyHttpParams();
		httpParams.put("password",password);
		httpParams.put("repassword",repassword);
		httpParams.put("method","forgetpws");
		httpParams.put("name",mobile);
		// The SSO session id travels as the SSOID cookie, and the mobile is sent as the account
		// name.
		httpParams.putHeaders("cookie", "SSOID=" + ssoSessionId);
		RxVolleyHttpHelper.post(Constant.sso_kuaidi100_com + Constant.ssoMktApi,httpParams,new MyHttpCallBack()
		{

			@Override
			public void suc(JSONObject json)
			{
				super.suc(json);
				progressHide();
				// On success, this fragment is hidden and the success screen is shown in the same
				// container.
				hideAndShow(R.id.fragment_container, FindBackPasswordFragment.this, new FindBackPasswordSucFramgment());
			}

			@Override
			public void notSuc(String info) {
				super.notSuc(info);
				progressHide();
				showToast("设置新密码失败，"+info);
			}
		});
	}
}
