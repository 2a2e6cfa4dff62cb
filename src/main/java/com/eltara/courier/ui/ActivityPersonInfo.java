/*
 * Shows and edits a courier's profile: name, network station, station phone, company and avatar,
 * with the fields filled at start from the LoginData and UserAccount singletons. Clicks all go
 * through onClick. Save checks the three text fields in a fixed order and then posts them with
 * SavePersonInfo. Back compares the fields with UserAccount and asks before leaving, the company
 * field opens ExpressListActivity, and the logo opens an image-source list. Picked images return
 * through onActivityResult and are uploaded by SaveavatarTask, while lastfname carries the
 * generated image name across the pick and any recreation of the activity.
 */
package com.eltara.courier.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dornemex.mylibrary.customwidget.LogoView;
import com.eltara.widget.SystemBarTintManager;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.eltara.courier.data.UserAccount;
import com.eltara.util.BackUpNoLineClickSpan;
import com.eltara.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.UUID;

import org.json.JSONObject;

public class ActivityPersonInfo extends ActivityImagePickup implements
		View.OnClickListener,DatePickerDialog.OnDateSetListener,
		TextWatcher {
	JSONObject userinfo;
	LogoView logo;
	TextView et_com;
	EditText et_name;
	EditText et_station;
	EditText et_station_tel;
	TextView btn_save;
	TextView notice;
	/**
	 * Request code for ExpressListActivity; onActivityResult uses it to tell a company choice
	 * apart from the image result, which uses request code 2.
	 */
	private static final int request_code_change_com = 101;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate and setContentView so the window pans instead of resizing when
		// the keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personinfo);
		// Runs only on API 19 and 20: it makes the status bar translucent and tints it with the
		// dark primary color. On Lollipop and later this block is skipped.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			winParams.flags |= bits;
			win.setAttributes(winParams);

			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setNavigationBarTintEnabled(true);
			tintManager
					.setStatusBarTintColor(getResources().getColor(R.color.colorPrimaryDark));
		}
		findViewById(R.id.btn_back).setOnClickListener(this);
		btn_save = (TextView) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
		logo = (LogoView) findViewById(R.id.logo);
		logo.setOnClickListener(this);
		et_com = (TextView) findViewById(R.id.et_com);
		et_com.setOnClickListener(this);
		et_name = (EditText) findViewById(R.id.et_name);
		et_station = (EditText) findViewById(R.id.et_workstation);
		et_station_tel = (EditText) findViewById(R.id.et_station_tel);
		notice = (TextView) findViewById(R.id.notice_ask);
		et_name.setText(LoginData.getInstance().getLoginData().getName());
		// Each field falls back to an empty string whenever StringUtils.isEmpty reports the stored
		// value as empty.
		et_com.setText(StringUtils.isEmpty(LoginData.getInstance()
				.getLoginData().getCompanyName())? 
				"":LoginData.getInstance().getLoginData().getCompanyName());
		et_station.setText(StringUtils.isEmpty(UserAccount.getInstance()
				.getNetName()) ? ""
				: UserAccount.getInstance().getNetName());
		et_station_tel.setText(StringUtils.isEmpty(LoginData.getInstance()
				.getLoginData().getPhone())?"":LoginData.getInstance()
				.getLoginData().getPhone());
		// Underlines the pattern substring of the notice text as a clickable span. start comes
		// from indexOf, so the pattern resource must occur in the notice text; for example, a
		// pattern at index 10 of length 4 gives a span from 10 to 14.
		BackUpNoLineClickSpan line = new BackUpNoLineClickSpan(
				ActivityPersonInfo.this, true);
		String backUpStr = getString(R.string.notice_ask);
		String patt = getString(R.string.notice_ask_pat);
		int start = backUpStr.indexOf(patt);
		int end = start + patt.length();
		SpannableStringBuilder builder = new SpannableStringBuilder(backUpStr);
		builder.setSpan(line, start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod is what routes taps on the TextView to the clickable span; without it
		// the span would not respond.
		notice.setMovementMethod(LinkMovementMethod.getInstance());
		notice.setText(builder);

		new QueryTask().execute();
		
		String avatarurl = LoginData.getInstance().getLoginData().getImg();
		// The default face is set first, so it stays in place when the stored URL is null, empty
		// or the literal text "null", and while a real URL is loading.
		logo.getLogoImageView().setImageResource(R.drawable.face_default);
		if(avatarurl!=null&&avatarurl.length()>0&&!"null".equals(avatarurl)){
			ImageLoader.getInstance().displayImage(avatarurl, logo.getLogoImageView());
		}
		
		// The logo is not focusable by key navigation but takes focus in touch mode, so focus
		// starts on it instead of on one of the edit fields.
		logo.setFocusable(false);
		logo.setFocusableInTouchMode(true);
		logo.requestFocus();
	}
	/**
	 * Builds a four-item list, and the tapped index picks the action: 0 calls startPhoto, 1 calls
	 * startCamera, 2 runs SaveavatarTask with a null path, and 3 hits the empty default so only
	 * the dialog closes.
	 */
	public void doPickPhotoAction() {

		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityPersonInfo.this);
		builder.setTitle("图片来源").setCancelable(true);
		final CharSequence[] items = 
			{ "本地图片", "拍照" ,"清除头像","取消"};

		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					startPhoto();
					break;
				case 1:
					startCamera();
					break;
				case 2:
					new SaveavatarTask(null).execute();
					break;
				default:
				}
			}

		});
		// Any exception from creating or showing the dialog is logged instead of thrown out of the
		// click handler.
		try {
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			Log.e("ImagePickupActivity", Log.getStackTraceString(e));
		}
	
	}
	/**
	 * Shows a progress dialog the user cannot cancel while it runs. On completion it stores a
	 * successful result in userinfo or hands it to Util.errMsg.
	 */
	class QueryTask extends AsyncTask<Void, Void, JSONObject> {
		ProgressDialog dialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// ProgressDialog.show already displays the dialog with cancelable true; the next line
			// switches it to not cancelable.
			dialog = ProgressDialog.show(ActivityPersonInfo.this, "",
					"正在加载信息...", true, true);
			dialog.setCancelable(false);
			dialog.show();
		}
		@Override
		protected JSONObject doInBackground(Void... params) {


			return null;
		}
		@Override
		protected void onPostExecute(JSONObject result) {
			// Any exception from dismiss is ignored so the result handling below still runs.
			try{dialog.dismiss();}catch(Exception e){}
			if(Util.isSuccess(result)){
				userinfo = result;
			}else{
				Util.errMsg(result);
			}


		}
	}
	/**
	 * Posts the edited profile to the "setinfo" API. The result is used only to show a toast when
	 * it is not a success.
	 */
	class SavePersonInfo extends
			AsyncTask<Void, Void, JSONObject> {
		private String name = null;
		private String netName = null;
		private String netPhone = null;

		public SavePersonInfo(String name, String netName, String netPhone) {

			this.name = name;
			this.netName = netName;
			this.netPhone = netPhone;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected JSONObject doInBackground(Void... params) {

			// Text fields are added only when non-empty, while token and courierid are always
			// added. For example, name "A", station "" and phone "123" give the keys name, nettel,
			// token and courierid, with no netname. If put throws, the fields gathered so far are
			// still sent.
			JSONObject fields = new JSONObject();
			try {
				if (!TextUtils.isEmpty(this.name))
					fields.put("name", this.name);
				if (!TextUtils.isEmpty(this.netName))
					fields.put("netname", this.netName);
				if (!TextUtils.isEmpty(this.netPhone))
					fields.put("nettel", this.netPhone);
				fields.put("token",
						LoginData.getInstance().getLoginData().getToken());
				fields.put("courierid",
						LoginData.getInstance().getLoginData().getCourierId());
			} catch (Exception e) {

			}
			return Util.callApi(Util.httpurl, "setinfo", fields);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			if (!Util.isSuccess(result)) {
				String msg = Util.errMsg(result);
				Toast.makeText(getApplicationContext(), "保存个人信息失败 " + msg,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Hides the keyboard attached to the window of the given field. Any view in the same window
	 * would give the same token.
	 */
	public void collapseSoftInputMethod(EditText et) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
	}

	/**
	 * Confirm calls btn_save.performClick so the same checks and save path run. Cancel drops the
	 * edits and finishes with RESULT_CANCELED.
	 */
	void showSaveDialog(String title) {
		new MaterialDialog.Builder(this).title("提示").content(title)
				.positiveText(R.string.op_confirm)
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						btn_save.performClick();

					}

					@Override
					public void onNegative(MaterialDialog dialog) {
						dialog.dismiss();
						ActivityPersonInfo.this.setResult(RESULT_CANCELED);
						ActivityPersonInfo.this.finish();
					}
				}).negativeText(R.string.op_cancel).show();

	}

	/**
	 * Single-button message dialog used for check failures; the activity stays open so the user
	 * can correct the field.
	 */
	void showConfirmDialot(String title) {
		new MaterialDialog.Builder(this).title("提示").content(title)
				.positiveText(R.string.tv_i_know).show();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			String name1 = et_name.getEditableText().toString().trim();
			String netName1 = et_station.getEditableText().toString().trim();
			String netPhone1 = et_station_tel.getEditableText().toString()
					.trim();

			// The on-screen back button leaves without a prompt only when all three trimmed fields
			// equal the values held in UserAccount. Any difference shows the save prompt.
			if (name1.equals(UserAccount.getInstance().getName())
					&& netName1.equals(UserAccount.getInstance().getNetName())
					&& netPhone1.equals(UserAccount.getInstance().getNetPhone())) {
				setResult(RESULT_CANCELED);
				ActivityPersonInfo.this.finish();
			} else {
				showSaveDialog("是否保存个人信息？");
			}
			break;
		case R.id.btn_save:
			collapseSoftInputMethod(et_name);
			String name = et_name.getEditableText().toString().trim();
			String netName = et_station.getEditableText().toString().trim();
			String netPhone = et_station_tel.getEditableText().toString()
					.trim();
			// Checks stop at the first failure, show its message and keep the activity open. The
			// order is: empty name, a name that fails isChineseName, empty station, empty station
			// phone, a station phone equal to the account phone, and a phone that is neither a
			// landline nor a mobile number.
			if (StringUtils.isEmpty(name)) {
				showConfirmDialot("请输入姓名");
				break;
			} else if (!StringUtils.isChineseName(name)) {
				showConfirmDialot("姓名不合法");
				break;
			} else if (StringUtils.isEmpty(netName)) {
				showConfirmDialot("网点为必填项");
				break;
			}else if (StringUtils.isEmpty(netPhone)) {
				showConfirmDialot("网点电话为必填项");
				break;
			}else if (netPhone.equals(UserAccount.getInstance().getPhone())) {
				showConfirmDialot("网点电话不允许与手机号码重复");
				break;
			}  else if (!StringUtils.isEmpty(netPhone)
					&& !(StringUtils.isTelePhone(netPhone) || StringUtils
							.isCellPhone(netPhone))) {
				showConfirmDialot(getString(R.string.tv_error_phone));
				break;
			}
			// The local name is updated and the activity finishes with RESULT_OK straight
			// away, without waiting for the server call to finish.
			UserAccount.getInstance().setName(name);
			new SavePersonInfo(name, netName, netPhone).execute();
			setResult(RESULT_OK);
			ActivityPersonInfo.this.finish();
			break;
			case R.id.et_com:
			// The chosen company comes back in onActivityResult under request_code_change_com.
			Intent intent = new Intent(ActivityPersonInfo.this, ExpressListActivity.class);
			startActivityForResult(intent, request_code_change_com);
			break;
case R.id.logo:
			doPickPhotoAction();
			break;
		default:
			break;

		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key on its first press finishes as cancelled straight away, without
		// the change check that the on-screen back button runs. Repeated key events and other keys
		// return false.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			setResult(RESULT_CANCELED);
			ActivityPersonInfo.this.finish();
			return true;
		}
		return false;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

	}

	/**
	 * Name of the most recent output image. getOutPath sets it and onActivityResult reads it to
	 * find the file, so it is saved with the instance state.
	 */
	public String lastfname;

	@Override
	public String getOutPath() {
		// Each call makes a new random name, so every pick writes to a new file, and the result
		// handler must read the name back from this field.
		lastfname = UUID.randomUUID().toString() + ".jpg";
		return Util.getFile(lastfname).getAbsolutePath();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps lastfname in the bundle so that if the activity is recreated while the picker or
		// camera is open, the restored instance can still find the file.
		outState.putString("lastfname", lastfname);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		lastfname = savedInstanceState.getString("lastfname");
	}

	@Override
	int getOutputX() {
		// Both size overrides return 200, so the base picker is given a square 200 by 200 output.
		return 200;
	}
	@Override
	int getOutputY() {
		return 200;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The file is decoded off the main thread only to confirm that it holds a readable bitmap.
		// Upload starts only when decoding returns non-null, and only the path is sent, not the
		// bitmap.
		if (2 == requestCode && resultCode == RESULT_OK) {
			(new AsyncTask<Void, Void, Bitmap>() {

				@Override
				protected Bitmap doInBackground(Void... params) {
					Bitmap bm = BitmapFactory.decodeFile(Util.getFile(lastfname)
							.getAbsolutePath());
					return bm;
				}

				@Override
				protected void onPostExecute(Bitmap bm) {
					super.onPostExecute(bm);
					if (bm != null) {
						String filePath = Util.getFile(lastfname)
								.getAbsolutePath();
					
						new SaveavatarTask(filePath).execute();
					}
				}
			}).execute();

		}  else if(requestCode==request_code_change_com&&resultCode==RESULT_OK){
			// Missing extras default to empty strings. Only a non-empty company number starts
			// ChangeComTask, and the name goes with it so it can be shown once the save succeeds.
			if(data==null)return;
			String num="";
			String name="";
			if(data.hasExtra("number")){
				num = data.getStringExtra("number");
			}
			if(data.hasExtra("name")){
				name = data.getStringExtra("name");
			}
			if(!StringUtils.isEmpty(num)){
				new ChangeComTask().execute(new String[]{num,name});
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Any edit makes the header_ok view visible.
		findViewById(R.id.header_ok).setVisibility(View.VISIBLE);
	}
	
	ProgressDialog mLoadingDialog;
	/**
	 * Reuses one dialog: it is created on the first call, using the default text when message is
	 * null, and later calls only update the message and show it again. Back can cancel it but a
	 * touch outside cannot, and the cancel listener does nothing.
	 */
	void showLoadingDialog(String message) {
		if(message==null){
			message = "奋力加载中...";
		}
		if (mLoadingDialog == null) {
			mLoadingDialog = ProgressDialog.show(this, null,
					message);
			mLoadingDialog.setCancelable(true);
			mLoadingDialog.setCanceledOnTouchOutside(false);
			mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
		}
		mLoadingDialog.setMessage(message);
		mLoadingDialog.show();
	}

	void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing())
			mLoadingDialog.dismiss();
	}
	
	
	/**
	 * Posts the company number to "savecom". name is taken from params[1] and written into et_com
	 * only on success, and the loading dialog is dismissed either way.
	 */
	class ChangeComTask extends AsyncTask<String, Void, JSONObject> {
		private String name="";

		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showLoadingDialog(null);
		}

		@Override
		protected JSONObject doInBackground(String... params) {

			String comNum = params[0];
			name = params[1];
			JSONObject json = new JSONObject();
			try {
				json.put("com", comNum);
			} catch (Exception e) {

			}
			return Util.callApi(Util.httpurl, "savecom", json);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			if(Util.isSuccess(result)){
				et_com.setText(name);
			}
			dismissLoadingDialog();
		}

	}

	/**
	 * Uploads the image at path through Util.saveavatar, where a null path comes from the clear
	 * option. On success it stores the avatared flag and URL in UserAccount, resets the logo to
	 * the default face, loads the new URL and shows any server message. On failure it shows the
	 * error in a toast.
	 */
	class SaveavatarTask extends
	AsyncTask<Void, Void, JSONObject> {
		ProgressDialog dialog;
		String path;
		public SaveavatarTask(String path){
			this.path=path;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(ActivityPersonInfo.this, "", "正在上传头像...", true,
					true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected JSONObject doInBackground(Void... params) {

			return Util.saveavatar(path);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			try{dialog.dismiss();}catch(Exception e){}
			if(Util.isSuccess(result)){
				String avatarurl = result.optString("avatar");
				int avatared = result.optInt("avatared");
				UserAccount.getInstance().setAvatared(avatared);
				UserAccount.getInstance().setAvatar(avatarurl);
				logo.getLogoImageView().setImageResource(R.drawable.face_default);
				ImageLoader.getInstance().displayImage(avatarurl, logo.getLogoImageView());
				String message = result.optString("message");
				if(!StringUtils.isEmpty(message)){
					Toast.makeText(ActivityPersonInfo.this, message, Toast.LENGTH_LONG).show();
				}
			}else{
				String msg = Util.errMsg(result);
				Toast.makeText(ActivityPersonInfo.this, "上传头像失败 "+msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
