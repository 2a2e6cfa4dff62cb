/*
 * Drives the phone-confirmation step of a registration flow: the user enters a mobile number, asks
 * for a verification code by text or by voice call, and submits the code for the server to check
 * before moving on. Requesting a code stores the server's "message" field as a session id, which
 * checking the code later sends back as an MKTID cookie, so a successful code request must come
 * first. Two Handler-posted countdowns relabel the buttons once a second. An SMS broadcast
 * receiver fills in the code and starts the check itself. A location client feeds coordinates and
 * an address into a separate registration request.
 */
package com.eltara.martin.register.fragment;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.common.logging.Log;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.application.MyApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.register.view.RegisterMainViewImpl;
import com.eltara.martin.register.widget.ProgressView;
import com.eltara.receiver.ValidCodeParser;
import com.eltara.util.PhoneCheckUtil;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.UmengEventCountHelper;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ConfirmPhoneFragment extends RegisterBaseFragment {
	@FVBId(R.id.fragment_register_confirm_phone_progress)
	private ProgressView mProgress;

	@FVBId(R.id.fragment_register_confirm_phone_et_phone)
	private EditText mPhone;

	@Click
	@FVBId(R.id.fragment_register_confirm_phone_get_password)
	private TextView mGetPassWord;

	@FVBId(R.id.fragment_register_confirm_phone_et_password)
	private EditText mCode;

	@FVBId(R.id.fragment_register_confirm_phone_reason)
	private TextView mReason;

	/**
	 * 获取语音短信
	 */
	@Click
	@FVBId(R.id.tv_get_voice_message)
	private TextView mTvGetVoiceMessage;

	@Click
	@FVBId(R.id.fragment_register_confirm_phone_next)
	private TextView mNext;

	/**
	 * Starting value in seconds for both countdowns; each resets its counter back to this when it
	 * reaches zero.
	 */
	private final int TIMESRC = 90;
	private int waitTime = TIMESRC;
	/**
	 * 语音验证码时间
	 */
	private int waitVoiceTime = TIMESRC;

	private ValidCodeParser validCodeParser;

	/**
	 * Doubles as state: onClick sends a text code only while the button label equals this exact
	 * string, so taps during the countdown, when the label shows digits, do nothing.
	 */
	public static final String SENDCODE = "获取验证码";

	/**
	 * 手机号码
	 */
	private String phone;

	/**
	 * The countdown runnables are posted here and run on this Handler's looper, which is where
	 * they update the views.
	 */
	private Handler handler = new Handler();

	private AlertDialog tipsRegisterDialog;
	/**
	 * 是否使用语音验证码
	 */
	private boolean isUseVoiceMessage;

	/**
	 * Each tick lowers waitTime and reposts itself one second later until it hits zero. For
	 * example, the first tick turns 90 into 89 and shows "89"; the 90th tick restores the label,
	 * resets to 90 and re-enables the voice link, and posts nothing more.
	 */
	private Runnable getCodeTimeTask = new Runnable() {
		@Override
		public void run() {
			waitTime--;
			if (waitTime == 0) {
				mGetPassWord.setText(SENDCODE);
				waitTime = TIMESRC;
				setVoiceText();
				mTvGetVoiceMessage.setVisibility(View.VISIBLE);
			} else {
				mGetPassWord.setText(String.valueOf(waitTime));
				mTvGetVoiceMessage.setText("收不到验证码？点此获得语音验证码");
				// While the text countdown runs, the voice link is not clickable, so a voice code
				// cannot be asked for at the same time.
				mTvGetVoiceMessage.setClickable(false);
				handler.postDelayed(this, 1000);
			}
		}
	};

	/**
	 * 语音验证码重发倒计时
	 */
	private Runnable getVoiceCode = new Runnable() {
		@Override
		public void run() {
			// Same one-second pattern as the text countdown; on zero it makes the voice link
			// clickable again and restores the send label.
			waitVoiceTime--;
			if (waitVoiceTime == 0) {
				setVoiceText();
				mGetPassWord.setText(SENDCODE);
				waitVoiceTime = TIMESRC;
			} else {
				// At 85 seconds left this reads "已发送，请注意接听电话,85秒后可重发".
				String voiceText = "已发送，请注意接听电话," + String.valueOf(waitVoiceTime) + "秒后可重发";
				mTvGetVoiceMessage.setText(voiceText);
				mTvGetVoiceMessage.setClickable(false);
				handler.postDelayed(this, 1000);
			}
		}
	};

	@Override
	protected int getLayout() {
		return R.layout.fragment_register_confirm_phone;
	}

	@Override
	protected String getPageName() {
		return "验证手机";
	}

	@Override
	protected void createThing() {
		// Marks this page as step 1 in the progress view.
		mProgress.setProgress(1);
		// Prefills a number saved earlier under "maybephone" and puts the cursor after its last
		// digit.
		String maybephone = getValue("maybephone");
		if (!TextUtils.isEmpty(maybephone)) {
			mPhone.setText(maybephone);
			mPhone.setSelection(maybephone.length());
		}

		// The receiver registered here is released in onDestroy.
		registerSmsParser();
		setVoiceText();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if the receiver is not registered, and getActivity can return
		// null after detaching; either failure is caught and only printed.
		try {
			if (validCodeParser != null)
				getActivity().unregisterReceiver(validCodeParser);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void registerSmsParser() {
		validCodeParser = new ValidCodeParser();
		validCodeParser.setValidCodeGetListener(new ValidCodeParser.ValidCodeGetListener() {
			@Override
			public void validCodeGet(String validCode) {
				// An SMS-parsed code is checked at once through the same path as the Next button.
				mCode.setText(validCode);
				triggerCheckCode();
			}
		});
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		getActivity().registerReceiver(validCodeParser, filter);
	}

	private void setVoiceText() {
		String text = "收不到验证码？点此获得语音验证码";
		//设置点击事件
		SpannableString sp = new SpannableString(text);
		// Colors and spans only the trailing phrase: "语音验证码" starts at index 11 of this
		// 16-character text, so the span covers 11 to 16.
		int start = text.indexOf("语音验证码");
		int end = text.length();
		sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getInstance(), R
				.color.blue_kuaidi100)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The empty updateDrawState leaves the paint untouched, so the span adds no underline or
		// link color and only the blue from the ForegroundColorSpan shows.
		sp.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {

			}

			@Override
			public void updateDrawState(TextPaint ds) {
			}
		}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvGetVoiceMessage.setText(sp);
		mTvGetVoiceMessage.setClickable(true);
		// A transparent highlight keeps the span from flashing a color when pressed.
		mTvGetVoiceMessage.setHighlightColor(Color.TRANSPARENT);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fragment_register_confirm_phone_get_password:
				//验证码发送
				UmengEventCountHelper.countEvent("register_get_valid_code_button_click");
				if (mGetPassWord.getText().toString().equals(SENDCODE)) {
					phone = mPhone.getText().toString();
					// Text codes are validated with PhoneCheckUtil, while voice codes below use
					// StringUtils.isMobilePhone.
					if (PhoneCheckUtil.isMobilePhoneNumber(phone)) {
						getCode(phone, null);
					} else {
						toast("请输入正确的手机号码");
                    }

				}
				break;
			case R.id.fragment_register_confirm_phone_next:
				UmengEventCountHelper.countEvent("register_register_code_button_click");
				triggerCheckCode();
				break;

			case R.id.tv_get_voice_message:
				// Unlike the text path, there is no label check here; repeat requests are held
				// back only by the view's clickable flag, which the countdowns switch off.
				phone = mPhone.getText().toString();
				if (StringUtils.isMobilePhone(phone)) {
					//获取语音验证码
					getCode(phone, "voicesms");
				} else {
					toast("请输入正确的手机号码");
				}
				break;
		}
	}

	private void triggerCheckCode() {


		// Reads the field afresh rather than the phone field saved when the code was requested.
		String inputPhone = mPhone.getText().toString();
		// matches() needs the whole input to fit, but the \w* on each side lets any word
		// characters surround an 11-digit number starting with 1 and then 3 to 9; "13800138000"
		// and "a13800138000b" pass, "12800138000" fails.
		Pattern phonePattern = Pattern.compile("\\w*1[3456789]\\d{9}\\w*");
		Matcher matcher = phonePattern.matcher(inputPhone);
		// 验证手机号码是否符合正则表达式
		boolean isValid = matcher.matches();
		if (isValid) {
			String code = mCode.getText().toString();
			if (TextUtils.isEmpty(code)) {
				toast("请输入验证码");
			} else {
				checkCode(code);
			}
		} else {
			toast("请输入正确的手机号码");
		}

	}

	private String sessionId;

	/**
	 * Runs the blocking HttpURLConnection call on a new thread and hands results back through
	 * runOnUiThread, stopping early if the fragment has lost its activity. The phone saved on
	 * success is the one from the last code request.
	 */
	private void checkCode(final String code) {
		proShow("正在验证手机号码...");
		new Thread() {
			@Override
			public void run() {
				try {
					String urlString = Constant.host + Constant.valicodePath;
					HttpParams params = new HttpParams();
					params.put("method", "valicode");
					params.put("codetype", "APPLYMARKET");
					params.put("code", code);
					// isUseVoiceMessage comes from the last successful getCode, so the server is
					// told which channel sent the code.
					if (isUseVoiceMessage) {
						params.put("smstype", "voicesms");
					}
                    // Parameters go into the query string, because this is a GET request.
                    urlString = urlString + params.getUrlParams().toString();
					URL url = new URL(urlString);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					// sessionId is set only by a successful getCode; before that, string
					// concatenation gives "MKTID=null".
					conn.setRequestProperty("cookie", "MKTID=" + sessionId);
					// Only a connect timeout of 5 seconds is set; reading uses the default.
					conn.setConnectTimeout(5000);
					conn.setRequestMethod("GET");
					StringBuilder result = new StringBuilder();
					// The body is read line by line and joined without newlines, then parsed as
					// JSON; a body that is not JSON throws into the catch below.
					BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					System.out.println("=========post request接收数据内容开始============");
					String lines;
					while ((lines = in.readLine()) != null) {
						System.out.println(lines);
						ToggleLog.d("checkCode", "result=" + lines);
						result.append(lines);
					}
					in.close();

					final JSONObject json = new JSONObject(result.toString());

					FragmentActivity activity = getActivity();
					if (activity == null) return;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							proHide();
							// Success is the string "200" in the status field; any other value
							// shows the server's message.
							if (json.optString("status").equals("200")) {
								toast("手机号码验证成功");
								saveValue("paramsPhone", phone);
								//umeng友盟事件统计
								UmengEventCountHelper.countEvent("sjd_register_valid_code_pass_count");
								//验证码使用统计
								UmengEventCountHelper.countEvent("sjd_register_valid_code_pass_count_user", phone);
								//完成注册统计
								UmengEventCountHelper.countEvent("register_register_button_suceed_click");
								toNextPage();
							} else {
								toast("手机号码验证失败\r\n" + json.optString("message"));
							}
						}
					});
				} catch (Exception e) {
					// Any failure, whether network, stream or JSON parsing, ends in the same
					// generic retry toast.
					e.printStackTrace();
					FragmentActivity activity = getActivity();
					if (activity == null) return;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							proHide();
							toast("手机号码验证失败，请重试（E）");
						}
					});
				}
			}
		}.start();

	}

	/**
	 * A null or empty smsType requests a text code; "voicesms" requests a voice call and also
	 * sends the session cookie from an earlier request.
	 */
	private void getCode(String phone, final String smsType) {
		proShow("正在发送验证码...");
		String url = Constant.host + Constant.valicodePath;
		HttpParams httpParams = new HttpParams();
		httpParams.put("method", "getcode");
		httpParams.put("codetype", "APPLYMARKET");
		httpParams.put("mobile", phone);
		httpParams.put("shortcode", "true");
		if (!StringUtils.isEmpty(smsType)) {
			httpParams.put("smstype", smsType);
			httpParams.putHeaders("cookie", "MKTID=" + sessionId);
		}
		RxVolleyHttpHelper.getNoRetry(url, httpParams, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				proHide();
				// The "message" field of a successful response is kept as the session id,
				// replacing any earlier one, and passed to the host activity.
				sessionId = json.optString("message");
				saveSessionId();
				mReason.setVisibility(View.INVISIBLE);
				if (StringUtils.isEmpty(smsType)) {
					// The label shows 90 at once and the first tick runs one second later.
					handler.postDelayed(getCodeTimeTask, 1000);
					mGetPassWord.setText(waitTime + "");
					Toast.makeText(getActivity(), "验证码已发送", Toast.LENGTH_SHORT).show();
					isUseVoiceMessage = false;
				} else {
					handler.postDelayed(getVoiceCode, 1000);
					ToastUtil.show(getActivity(), "快递100将拨打您电话，通过语音播报验证码，请接听来电");
					isUseVoiceMessage = true;
				}
			}

			@Override
			public void notSuc(String info) {
				proHide();
				// The reason line stays visible with the server's text until a later request
				// succeeds and hides it.
				mReason.setVisibility(View.VISIBLE);
				mReason.setText(info);
				Toast.makeText(getActivity(), "验证码发送失败\r\n" + info, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void saveSessionId() {
		FragmentActivity activity = getActivity();
		if (activity == null) return;
		// The id reaches the activity only when it is a RegisterMainViewImpl; otherwise it stays
		// in this fragment alone.
		if (activity instanceof RegisterMainViewImpl)
			((RegisterMainViewImpl) activity).saveSessionId(sessionId);

	}

	/**
	 * Written by the location listener and read by register().
	 */
	private double latitude;
	private double longitude;
	private String address;
	private LocationClient mLocationClient;
	private MyLocationListener myListener = new MyLocationListener();

	/**
	 * Configures a high-accuracy, WGS84 client that asks for an address, description and POIs,
	 * then starts it; results arrive in MyLocationListener.
	 */
	private void getLocation() {
		mLocationClient = new LocationClient(MyApplication.getInstance().getApplicationContext());
		//声明LocationClient类
		mLocationClient.registerLocationListener(myListener);
		//注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		option.setCoorType("wgs84");
		//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
		int span = 1000;
		// A 1000 ms span asks for repeated fixes, but the listener stops the client on its first
		// callback, so one result is used.
		option.setScanSpan(span);
		//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
		option.setIsNeedAddress(true);
		//可选，设置是否需要地址信息，默认不需要
		option.setOpenGps(true);
		//可选，默认false,设置是否使用gps
		option.setLocationNotify(true);
		//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
		option.setIsNeedLocationDescribe(true);
		//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation
		// .getLocationDescribe里得到，结果类似于“在北京天安门附近”
		option.setIsNeedLocationPoiList(true);
		//可选，默认false，设置是否需要POI结果，可以在BDLocation
		// .getPoi里得到
		option.setIgnoreKillProcess(false);
		//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
		option.SetIgnoreCacheException(false);
		//可选，默认false，设置是否收集CRASH信息，默认收集
		option.setEnableSimulateGps(false);
		//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}


	/**
	 * Posts the mobile number, URL-encoded address and coordinates; on success the "sign" field is
	 * stored in Constant.qrcodeUrl and the whole response goes to autoLogin.
	 */
	private void register() {
		try {
			String url = Constant.host + Constant.sentpath;
			HttpParams httpParams = new HttpParams();
			httpParams.put("method", "applypersonalmarket");
			httpParams.put("mobile", phone);
			httpParams.put("addr", URLEncoder.encode(address, "UTF-8"));
			httpParams.put("latitude", latitude + "");
			httpParams.put("longitude", longitude + "");
			RxVolleyHttpHelper.postNoIdToken(url, httpParams, new MyHttpCallBack() {
				@Override
				public void suc(JSONObject json) {
					super.suc(json);
					toast("注册成功");
					Constant.qrcodeUrl = json.optString("sign");
					autoLogin(json.toString());
				}

				@Override
				public void notSuc(String info) {
					proHide();
					toast("注册失败," + info);
				}
			});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void setAdd(String addrStr) {
		address = addrStr;
	}


	private class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			ToggleLog.d("location", "get");
			// Stopping on the first callback ends the periodic updates started in getLocation.
			mLocationClient.stop();

			// The StringBuffer only builds a log message; latitude and longitude are stored
			// whatever the result type, but the address is stored only for GPS and network fixes.
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(location.getTime());
			sb.append("\nerror code : ");
			sb.append(location.getLocType());
			sb.append("\nlatitude : ");
			latitude = location.getLatitude();
			sb.append(latitude);
			sb.append("\nlontitude : ");
			longitude = location.getLongitude();
			sb.append(longitude);
			sb.append("\nradius : ");
			sb.append(location.getRadius());
			String addrStr = location.getAddrStr();
			//定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				// GPS定位结果
				sb.append("\nspeed : ");
				sb.append(location.getSpeed());
				// 单位：公里每小时
				sb.append("\nsatellite : ");
				sb.append(location.getSatelliteNumber());
				// 获取卫星数
				sb.append("\nheight : ");
				sb.append(location.getAltitude());
				// 获取海拔高度信息，单位米
				sb.append("\ndirection : ");
				sb.append(location.getDirection());
				// 获取方向信息，单位度
				sb.append("\naddr : ");
				sb.append(addrStr);
				// 获取地址信息
				setAdd(addrStr);
				sb.append("\ndescribe : ");
				sb.append("gps定位成功");

			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				// 网络定位结果
				// 运营商信息
				sb.append("\naddr : ");
				sb.append(addrStr);
				// 获取地址信息
				setAdd(addrStr);
				sb.append("\noperationers : ");
				sb.append(location.getOperators());
				sb.append("\ndescribe : ");
				sb.append("网络定位成功");
			} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
				// 离线定位结果
				sb.append("\ndescribe : ");
				sb.append("离线定位成功，离线定位结果也是有效的");
			} else if (location.getLocType() == BDLocation.TypeServerError) {
				sb.append("\ndescribe : ");
				sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
			} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
				sb.append("\ndescribe : ");
				sb.append("网络不同导致定位失败，请检查网络是否通畅");
			} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
				sb.append("\ndescribe : ");
				sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
			}
			sb.append("\nlocationdescribe : ");
			sb.append(location.getLocationDescribe());// 位置语义化信息
			List<Poi> list = location.getPoiList();// POI数据
			if (list != null) {
				sb.append("\npoilist size = : ");
				sb.append(list.size());
				for (Poi p : list) {
					sb.append("\npoi= : ");
					sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
				}
			}
			Log.i("BaiduLocationApiDem", sb.toString());
			// A coordinate of 0 or Double.MIN_VALUE counts as no fix, so latitude 0.0 shows the
			// retry toast; any other pair starts registration.
			if (latitude == 0 || latitude == Double.MIN_VALUE || longitude == 0 || longitude == Double.MIN_VALUE) {
				toast("定位失败,请点击重试");
			} else {
				register();
			}

		}

		@Override
		public void onConnectHotSpotMessage(String s, int i) {
			// Hotspot messages are only logged.
			ToggleLog.d("location", "onConnectHotSpotMessage");
		}
	}
}
