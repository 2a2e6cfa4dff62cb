/*
 * SMS-code login screen. It prefills the phone from lastLoginPhone, registers an SMS parser that
 * onDestroyView unregisters, and resets DBHelper. autoToDo checks for an 11-character phone and a
 * non-empty code, then sends a valicode request through SessionNetHelper using the current
 * sessionId. The request adds location and a voice-code flag when they apply. Success follows the
 * same steps as password login, and failure shows the reason, with session-expiry text replaced by
 * a code-expired hint.
 */
package com.eltara.courier.login;

import android.text.TextUtils;
import android.view.View;

import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.courier.MainActivity;
import com.eltara.session.SessionNetHelper;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ValinCodeLoginFramgment extends BaseLoginFragment
{

	private String inputCode;
	private String inputPhone;

	@Override
	protected void initViewAndData(View rootView) {
		super.initViewAndData(rootView);
		// The empty-string default keeps setSelection in range and puts the cursor after any saved
		// phone.
		String lastLoginPhone = SharedPrefsUtil.getValue(mParent, "lastLoginPhone", "");
		etPhone.setText(lastLoginPhone);
		etPhone.setSelection(lastLoginPhone.length());
		setLoginWays();
		registerSmsParser();
		DBHelper.reset();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with registerSmsParser in initViewAndData; Android's unregisterReceiver throws if
		// the receiver is not registered.
		mParent.unregisterReceiver(validCodeParser);
	}

	@Override
	public void autoToDo() {
		trigerLogin();
	}
	/**
	 * 检查输入的手机号（11位）和验证码，通过后发起登录
	 */
	private void trigerLogin() {
		//获取用户输入的手机号
		inputPhone = "";
		inputCode = "";
		inputPhone = etPhone.getText().toString();
		inputCode = etCode.getText().toString();
		//检查用户输入的正确性

		if (TextUtils.isEmpty(inputPhone) || inputPhone.length() != 11) {
			toast("请输入正确的手机号码");
		} else if (TextUtils.isEmpty(inputCode)) {
			toast("请输入验证码");
		} else {
			progressShow("正在登录...");
			//网络请求
			loginNew();
		}
	}

	private void loginNew()
	{
		String url = Constant.host+Constant.valicodePath;
		HttpParams params = new HttpParams();
		params.put("method", "valicode");
		params.put("codetype","KDCOURIERLOGIN");
		params.put("mobile",inputPhone);
		params.put("code",inputCode);
		// Location fields are sent only when a location is known. The address is URL-encoded as
		// UTF-8, and if encoding fails, addr is simply left out.
		if (MainActivity.locationInfo != null) {
			params.put("latitude", "" + MainActivity.locationInfo.latitude);
			params.put("longitude", "" + MainActivity.locationInfo.longitude);
			try {
				params.put("addr", URLEncoder.encode(MainActivity.locationInfo.addressStr, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}


		// Marks the code as a voice code when the user chose voice delivery, so the server can
		// match the code type.
		if (isUseVoiceMessage)
		{
			params.put("smstype", "voicesms");
		}

		SessionNetHelper.sessionDo(url, params, new SessionNetHelper.CallBack() {
			@Override
			public void suc(JSONObject json) {
				savePhone(inputPhone);
				ToggleLog.d("checkCode", "result=" + json.toString());
				try {
					json.put("phone", inputPhone);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				SharedPrefsUtil.putValue(mParent, "lastLoginPhone", inputPhone);
				parseLoginResult(json);
				inMainPage();
			}

			@Override
			public void fail(String failReason) {
				progressHide();
				ToggleLog.d("checkCode", "failReason=" + failReason);
                // A failure mentioning "session 过期" means the code's session has expired, so the
                // user is told to request a new code.
                if (failReason.contains("session 过期")){
                    toast("验证码过期，请重新获取验证码");
                }else {
                    toast(failReason);
                }

			}
		},sessionId,mParent);
	}

}
