/*
 * Login entry screen. On a fresh start it places one login fragment in fragment_container: mobile
 * verification for the current user when opened from settings, otherwise WeChat or code login
 * depending on a per-phone preference. It also starts a one-shot location lookup whose result is
 * kept in the static locationInfo. Once login data is parsed, from a login response or a
 * registration result, it resets DBHelper, starts the company download service, and opens
 * ActivityCourierHelperMain, finishing itself. When opened from settings, finish returns RESULT_OK
 * only if modifySuc was set.
 */
package com.eltara.courier;

import android.content.Intent;
import android.os.Bundle;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.application.MyApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.login.ValinCodeLoginFramgment;
import com.eltara.courier.login.VerifyMobileFragment;
import com.eltara.courier.login.WeChatLoginFragment;
import com.eltara.martin.ActivityCourierHelperMain;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.service.CompanyDownloadService;
import com.eltara.util.HttpFunction;
import com.eltara.util.LocationUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity {

	/**
	 * Static so other screens can set it. It is cleared on each onCreate and read by finish to
	 * decide the settings result.
	 */
	public static boolean modifySuc = false;
	public static final int REQUESTCODE_REGISTER = 0;
	public static final String FROM_SETTING = "fromSetting";
	public static final String LAST_LOGIN_PHONE = "lastLoginPhone";

	private boolean alreadyGetLocation;
	public static LocationUtil.LocationInfo locationInfo;
	private boolean isFromSetting;

	/**
	 * location callback
	 */
	private LocationUtil.LocationBackCall locationCallBack = new LocationUtil.LocationBackCall() {

		@Override
		public void locationBack(LocationUtil.LocationInfo info) {
			ToggleLog.d("login", "locationBack");
			if (info != null) {
				ToggleLog.d("login", "address=" + info.addressStr);
				ToggleLog.d("login", "longitude=" + info.longitude);
				ToggleLog.d("login", "latitude=" + info.latitude);
			}

			// Only the first callback after tryGetLocation is kept. Later updates are ignored
			// until tryGetLocation clears the flag again.
			if (!alreadyGetLocation) {// only do once
				alreadyGetLocation = true;
				locationInfo = info;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		modifySuc = false;
		setContentView(R.layout.activity_frame_container);
		String lastPhone = SharedPrefsUtil.getValue(this, LAST_LOGIN_PHONE, "");
		// The key is "lastUserWechatLogin" plus the last phone, and parseLoginResult writes it as
		// iscashauth == 1. Without a saved phone or value, the result is false and the code login
		// fragment is shown.
		boolean canLoginByWechat = SharedPrefsUtil.getValue(this, "lastUserWechatLogin" + lastPhone, false);
		isFromSetting = getIntent().getBooleanExtra(FROM_SETTING, false);
		// Skipped on recreation because the fragment manager restores the fragment already shown,
		// which would otherwise be added twice.
		if (savedInstanceState == null) {
			if (isFromSetting) {
				VerifyMobileFragment f = VerifyMobileFragment.getInstance(LoginData.getInstance().getLoginData().getPhone());
				Bundle bundle = new Bundle();
				bundle.putBoolean(FROM_SETTING, true);
				f.setArguments(bundle);
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.fragment_container, f, VerifyMobileFragment.class.getSimpleName())
						.commitAllowingStateLoss();
			} else {
				if (canLoginByWechat) {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.fragment_container, new WeChatLoginFragment(), WeChatLoginFragment.class.getSimpleName())
						.commitAllowingStateLoss();
					
				} else {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.fragment_container, new ValinCodeLoginFramgment(), ValinCodeLoginFramgment.class.getSimpleName())
						.commitAllowingStateLoss();
				}
			}
			
		}
		tryGetLocation();
		long actionSaveTime = SharedPrefsUtil.getValue(this, "actionSaveTime", -1L);// 上次保存的时间
		long currentTime = System.currentTimeMillis();
		// True only if an action time was saved within the last 10 s, e.g. 4000 ms ago. The
		// default of -1 gives a huge gap and leaves it false.
		if (currentTime - actionSaveTime < 10000L) {
			shouldAddAction = true;
		}
		
	}
	private boolean shouldAddAction;
	public boolean shouldAddAction() {
		return shouldAddAction;
	}
	
	private boolean autoLogin;
	private void autoLogin() {
		MyHttpParams params = new MyHttpParams();
		
		params.put("method", "login");
		params.put("logintype", "PWD");
		params.put("mobile", "13000000000");
		params.put("password", "PASSWORD_PLACEHOLDER");

		// On success the phone is written into the reply before it is parsed into LoginData.
		RxVolleyHttpHelper.post(Constant.host + Constant.loginPath, params, new MyHttpCallBack() {

			@Override
			public void suc(JSONObject json) {
				progressHide();
				ToggleLog.d("checkCode", "result=" + json.toString());
				try {
					json.put("phone", "13000000000");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				parseLoginResult(json);
				inMainPage();

			}

			@Override
			public void notSuc(String info) {
				super.notSuc(info);
				showToast("登录失败，" + info);
				progressHide();
			}


		});
	
	
	}
	protected void parseLoginResult(JSONObject json) {
		LoginData.getInstance().paraseLoginBean(json.toString());
		// Saves whether this phone may use WeChat login next time; onCreate reads the value back.
		SharedPrefsUtil.putValue(this, "lastUserWechatLogin" + LoginData.getInstance().getLoginData().getPhone(), LoginData.getInstance().getLoginData().getIscashauth() == 1);
		downloadCompanies();
		getCourierList();
	}

	/**
	 * get courier list
	 */
	private void getCourierList() {
		progressShow("正在登陆...");

		// HttpFunction.getCourierList returns its result directly, so it runs on a worker thread.
		// Both outcomes hop back with runOnUiThread before touching views.
		new Thread() {
			public void run() {
				MyApplication.courierList = HttpFunction.getCourierList();
				// A null list or a login without a position counts as failure: the spinner is
				// hidden and the user stays on this screen to retry.
				if (MyApplication.courierList == null || LoginData.getInstance().getLoginData().getPosition() == null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressHide();
							showToast("获取快递员列表失败，请重试");
						}
					});
				} else {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							showToast("登录成功");
							inMainPage();
						}
					});
				}
			}
		}.start();
	}

	/**
	 * 重新获取位置
	 */
	private void tryGetLocation() {
		alreadyGetLocation = false;
		LocationUtil.getLocation(locationCallBack, this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the request code and the result code must equal REQUESTCODE_REGISTER. The
		// "registerBack" extra is then used as login JSON, and its phone is saved as
		// LAST_LOGIN_PHONE. A parse failure is only logged and the screen stays.
		if (requestCode == REQUESTCODE_REGISTER && resultCode == REQUESTCODE_REGISTER && data != null) {
			try {
				String registerBack = data.getStringExtra("registerBack");
				ToggleLog.d("register", "back=" + registerBack);
				JSONObject jsonRegister = new JSONObject(registerBack);
				LoginData.getInstance().paraseLoginBean(registerBack);
				SharedPrefsUtil.putValue(this, LAST_LOGIN_PHONE, jsonRegister.optString("phone"));
				downloadCompanies();
				inMainPage();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void inMainPage() {
		Intent intent = new Intent(this, ActivityCourierHelperMain.class);
		startActivity(intent);
		// Finishing removes the login screen so that back from the main page does not return here.
		finish();
		
	}
	
	/**
	 * 下载管辖快递员所属的快递公司
	 */
	private void downloadCompanies() {
		DBHelper.reset();
		Intent getCom = new Intent(this, CompanyDownloadService.class);
		startService(getCom);
	}

	public boolean isFromSetting() {
		return isFromSetting;
	}

	@Override
	public void finish() {
		// Only a settings-launched screen whose change succeeded reports RESULT_OK; every other
		// path closes with the default result.
		if(isFromSetting && modifySuc){
			setResult(RESULT_OK);
		}
		super.finish();
	}
}
