/*
 * Builds the settings screen. It wires click handlers for the account, cache, share, version and
 * logout rows, and on create starts three background jobs: a cache-size count, an update check and
 * an ID-binding check. The update check stores its result in checkState and the binding check
 * stores its result in bindStatus; later taps read these to choose between a wait toast, a dialog
 * or another page. Pages opened for a result report back through onActivityResult, which updates
 * the binding label or starts a logout. Toggling the send switch sets isChanged, so finish()
 * reopens ActivityCourierHelperMain before closing.
 */
package com.eltara.courier.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.customwidget.SwitchButton;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.ContextUtils;
import com.dornemex.mylibrary.util.FileManager;
import com.dornemex.mylibrary.util.UmengUtil;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.MyApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.MainActivity;
import com.eltara.courier.R;
import com.eltara.courier.data.UserAccount;
import com.eltara.courier.net.HttpParamsUtil;
import com.eltara.courier.service.AppUpgradeService;
import com.eltara.martin.ActivityCourierHelperMain;
import com.eltara.courier.mine.view.setting.UnBindIdPage;
import com.eltara.courier.mine.view.setting.ValidCodeAndUnDoPage;
import com.eltara.courier.mine.view.undo.UnDoShouldKnowPage;
import com.eltara.martin.register.view.RegisterMainViewImpl;
import com.eltara.martin.mine.presenter.MinePresenter;
import com.eltara.util.BackUpNoLineClickSpan;
import com.eltara.util.LogOutUtil;
import com.eltara.util.MobileInfos;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.Util;
import com.eltara.widget.dialog.UpdateDialog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettintActivity extends MyActivity implements View.OnClickListener {

	/**
	 * Created on the main thread in onCreate; profile() posts its toasts and dialogs through it
	 * from a worker thread, so it must exist before profile() can run.
	 */
	Handler handler;

	RelativeLayout rv_us;
	RelativeLayout rv_loginout;
	RelativeLayout rv_delete_accout;
	TextView tv_ask;
	RelativeLayout rv_update;

	/**
	 * Shows TEXT_BIND or TEXT_UNBIND, written by the checkIfBindId callbacks and by
	 * onActivityResult.
	 */
	private TextView mTvBindStatus;// 绑定证件号
    /*
     * 初始化检查手机用户有否绑定过证件号
     */
    private static final int BIND_STATUS_BIND = 21;
    /**
     * bindStatus starts at BIND_STATUS_UNKNOWN until the first check replies;
     * BIND_STATUS_CHECK_FAILED makes the next tap on the row rerun the check with a progress
     * dialog.
     */
    private static final int BIND_STATUS_UNBIND = 22;
    private static final int BIND_STATUS_UNKNOWN = 23;
    private static final int BIND_STATUS_CHECK_FAILED = 24;
    private static final String TEXT_BIND = "已绑定";
    private static final String TEXT_UNBIND = "未绑定";

	private TextView versionOrUpdate;  // 检查版本或直接更新

    private View mUnBindItem;// 实名认证
    private View mModifyPassword;// 修改密码
    private View mLineAboveUnBInd;
    private View mModifyPhone;
    private View mLineUpModifyPhone;
    private View mUnDo;// 撤销
    private View mLineUpUnDo;

    /**
     * checkState starts at CHECK_STATE_CHECKING; checkUpdate moves it to HAS_NEW or NO_NEW, and
     * the check_update row reads it to pick its reaction.
     */
    private static final int CHECK_STATE_CHECKING = 0;
    private static final int CHECK_STATE_HAS_NEW = 1;
    private static final int CHECK_STATE_NO_NEW = 2;
	
	private int checkState = CHECK_STATE_CHECKING;// 记录检查版本的状态

	/**
	 * Matched in onActivityResult; each page reports success with its own result code.
	 */
	private static final int REQUEST_CODE_BIND_ID = 5;// 绑定证件号
	private static final int REQUEST_CODE_MODIFY_PASSWORD = 3;// 修改登录密码成功跳转首页
    private static final int REQUEST_CODE_UNBIND = 4;// 取消绑定证件号

	private TextView tv_size;

	LogoClearTask mLogoClearTask;
	FileSizeTask mFileSizeTask;

	private static final String url_app = "http://m.courier-app.example/app/courier/";
	/**
	 * Target page of the web link built by show().
	 */
	private static final String url_app_tx = "http://short-link.example/app";
	private static final String defaultContent = "欢迎使用快递100快递员客户端.免费下载：";

	private ProgressDialog progressDialog;

	private int bindStatus = BIND_STATUS_UNKNOWN;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before profile() can be called, since profile() posts to this handler from its
		// own thread.
		handler = new Handler();

		setContentView(R.layout.activity_setting);
        setStatusBarTintColor(R.color.colorPrimaryDark);// 改变状态栏颜色		

		tv_size = (TextView) findViewById(R.id.tv_cache);

        findViewById(R.id.check_update).setOnClickListener(this);
		findViewById(R.id.rv_cache).setOnClickListener(this);
		findViewById(R.id.rv_share).setOnClickListener(this);
		findViewById(R.id.scan_back_icon).setOnClickListener(this);

        mUnBindItem = findViewById(R.id.setting_unbind);
		mUnBindItem.setOnClickListener(this);
		mModifyPassword = findViewById(R.id.setting_modify_password);
        mTvBindStatus = (TextView) findViewById(R.id.setting_status_bind);
        mLineAboveUnBInd = findViewById(R.id.setting_line_above_unbind);
		mModifyPassword.setOnClickListener(this);
		mModifyPhone = findViewById(R.id.setting_modify_phone);
		mLineUpModifyPhone = findViewById(R.id.setting_line_up_modify_phone);
		mModifyPhone.setOnClickListener(this);
		mUnDo = findViewById(R.id.setting_undo);
		mLineUpUnDo = findViewById(R.id.setting_line_up_undo);
		mUnDo.setOnClickListener(this);
		// Runs before the rows are shown, so rows hidden for the account type never appear.
		HideSomeAccountSetItem();

		versionOrUpdate = (TextView) findViewById(R.id.version_or_update);

		rv_update = (RelativeLayout) findViewById(R.id.rv_version);
		rv_us = (RelativeLayout) findViewById(R.id.rv_us);
		rv_loginout = (RelativeLayout) findViewById(R.id.rv_loginout);
		rv_delete_accout = (RelativeLayout) findViewById(R.id.rv_delete_accout);
		rv_delete_accout.setOnClickListener(this);

		rv_update.setOnClickListener(this);
		rv_us.setOnClickListener(this);
		rv_loginout.setOnClickListener(this);

		tv_ask = (TextView) findViewById(R.id.tv_ask);

		// The clickable span covers only the notice_ask_pat substring: if it starts at index 10
		// and is 4 characters long, the span covers 10 to 14. If the pattern is missing, indexOf
		// gives -1 and setSpan throws.
		BackUpNoLineClickSpan line = new BackUpNoLineClickSpan(this, true);
		String backUpStr = getString(R.string.notice_ask);
		String patt = getString(R.string.notice_ask_pat);
		int start = backUpStr.indexOf(patt);
		int end = start + patt.length();

		SpannableStringBuilder builder = new SpannableStringBuilder(backUpStr);
		builder.setSpan(line, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Without LinkMovementMethod the TextView would not pass taps to the span.
		tv_ask.setMovementMethod(LinkMovementMethod.getInstance());
		tv_ask.setText(builder);

		// Measures the cache folder off the main thread; onPostExecute writes the size into
		// tv_size.
		mFileSizeTask = new FileSizeTask();
		mFileSizeTask.execute("");

		SwitchButton switch_button_send = (SwitchButton) findViewById(R.id.switch_button_send);
		// The switch shows "on" when sending is not closed, which is the inverse of isCloseSend.
		switch_button_send.setChecked(!LoginData.getInstance().isCloseSend());

		switch_button_send.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				// Sends 1 when switched on and 0 when switched off. isChanged is set on every
				// toggle, even one back to the first state.
				CourierHelperApi.method_setoptrss(1, isChecked ? 1 : 0, SettintActivity.this);
				isChanged = true;
			}
		});

		checkUpdate();

        // Passing false runs the check silently, with no progress dialog and no page change; it
        // only fills the label and bindStatus.
        checkIfBindId(false);
	}

    /**
     * 检查手机用户是否绑定过证件号
     * @param fromClick 是否由点击触发
     */
    private void checkIfBindId(final boolean fromClick) {
        // Only a tap-triggered check shows progress, and only such a check hides it and moves on
        // to a page or an error toast.
        if (fromClick) {
            progressShow("正在检查身份证绑定状态...");
        }
        CourierHelperApi.checkIfBindId(new CourierHelperApi.CheckIfBindIdCallBack() {
            @Override
            public void hasId(String name) {
                mTvBindStatus.setText(TEXT_BIND);
                bindStatus = BIND_STATUS_BIND;
                if (fromClick) {
                    progressHide();
                    dispatchPageByBindStatus();
                }
            }

            @Override
            public void noId() {
                mTvBindStatus.setText(TEXT_UNBIND);
                bindStatus = BIND_STATUS_UNBIND;
                if (fromClick) {
                    progressHide();
                    dispatchPageByBindStatus();
                }
            }

            @Override
            public void checkIfBindIdFail(String reason) {
                // The label keeps its previous text; the status change makes the next tap on the
                // row retry the check.
                bindStatus = BIND_STATUS_CHECK_FAILED;
                if (fromClick) {
                    progressHide();
                    showToast("检查身份证绑定状态失败，" + reason);
                }

            }
        });
    }


    /*
     * 根据账号类型决定是否显示撤销、修改手机和实名认证
     */
	private void HideSomeAccountSetItem() {
		// Each row is hidden together with its separator line, so no stray divider is left.
		if (showUnDo()) {
			mLineUpUnDo.setVisibility(View.VISIBLE);
			mUnDo.setVisibility(View.VISIBLE);
		} else {
			mLineUpUnDo.setVisibility(View.GONE);
			mUnDo.setVisibility(View.GONE);
		}
		
		if (LoginData.isInside()) {// 内网暂不支持修改手机
			mLineUpModifyPhone.setVisibility(View.GONE);
			mModifyPhone.setVisibility(View.GONE);
		}

        if (!LoginData.isManager()) {// 实名认证仅老板登录时可见
            mUnBindItem.setVisibility(View.GONE);
            mLineAboveUnBInd.setVisibility(View.GONE);
        }
	}

	/**
	 * True only for a manager account that is neither JDSEND nor inside.
	 */
	private boolean showUnDo() {
		if (LoginData.isManager() && !LoginData.isJDSEND() && !LoginData.isInside()) {
			return true;
		}
		return false;
	}

	/**
	 * Only decides whether the version row reads "立即更新" or the current version; the dialog is
	 * shown later on tap.
	 */
	private void checkUpdate() {
		CourierHelperApi.checkUpdate(new HttpCallback() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				ToggleLog.e("profile", t);

				try {
					JSONObject result = new JSONObject(t);
					// A non-200 status, a missing version object and a versionCode of 0 all fall
					// back to setCurVersion and NO_NEW.
					if (result.optInt("status") != 200) {
						setCurVersion();
						ToggleLog.d("返回码非200，网络错误");
					} else {
						JSONObject version = result.optJSONObject("version");
						if (version == null) {
							setCurVersion();
						} else {
							int updateVersionCode = version.optInt("versionCode");
							// 判断是否有新版本
							if (updateVersionCode == 0) {
								ToggleLog.d("无新版本");

								setCurVersion();
							} else {
								checkState = CHECK_STATE_HAS_NEW;

								versionOrUpdate.setText("立即更新");
								mUpdateVersionDetail = version.optString("description");
								mUpdateUrl = version.optString("downloadurl");
								if (mUpdateUrl.startsWith("cdn.")) {
									mUpdateUrl = "https://" + mUpdateUrl;
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToggleLog.d("json转换异常");
				}

			}

			// On a network failure the row shows the current version, so taps report "already
			// latest" instead of waiting.
			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				setCurVersion();
				ToggleLog.d("网络错误 " + errorNo + " 信息:" + strMsg);
			}
		});
	}

	/**
	 * A version name of "3.2.1" is shown as "V3.2.1".
	 */
	private void setCurVersion() {
		checkState = CHECK_STATE_NO_NEW;
		String curVersion = "V" + MobileInfos.getAppVersionName(ContextUtils.getContext());
		versionOrUpdate.setText(curVersion);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_back_icon:
			finish();
			break;
        case R.id.setting_unbind:
            // Only a known status opens a page. UNKNOWN means the startup check has not replied
            // yet, and CHECK_FAILED retries it with feedback.
            switch (bindStatus) {
                case BIND_STATUS_BIND:
                case BIND_STATUS_UNBIND:
                    dispatchPageByBindStatus();
                    break;
                case BIND_STATUS_UNKNOWN:
                    showToast("正在查询身份证绑定状态，请稍等");
                    break;
                case BIND_STATUS_CHECK_FAILED:
                    checkIfBindId(true);
                    break;
            }
            break;
		case R.id.setting_modify_password:// 修改登录密码
			// A RESULT_OK from this page means the password changed, and onActivityResult then
			// logs the user out.
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("fromSetting", true);
			startActivityForResult(intent, REQUEST_CODE_MODIFY_PASSWORD);
			break;

		case R.id.setting_modify_phone:// 修改手机号
			Intent modifyPhontIntent = new Intent(this, ValidCodeAndUnDoPage.class);
			startActivity(modifyPhontIntent);
			break;

		case R.id.setting_undo:// 撤销
			Intent unDoIntent = new Intent(this, UnDoShouldKnowPage.class);
			startActivity(unDoIntent);
			break;
		case R.id.check_update:// 检查版本
			// Reads the state left by checkUpdate; HAS_NEW reuses the URL and description stored
			// at that time.
			if (checkState == CHECK_STATE_CHECKING) {
				Toast.makeText(this, "正在检查,请稍等...", Toast.LENGTH_SHORT).show();
			} else if (checkState == CHECK_STATE_HAS_NEW) {
				showNewUpdateDialog(mUpdateUrl, mUpdateVersionDetail, false);
			} else if (checkState == CHECK_STATE_NO_NEW) {
				Toast.makeText(this, "当前已经是最新版本了", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.rv_cache:		
			// A new task per tap, since an AsyncTask runs only once; it is not kept in
			// mLogoClearTask.
			new LogoClearTask().execute("");
			break;
		case R.id.rv_share:		    
		    // Records the analytics event before the share panel opens.
		    MobclickAgent.onEvent(this, "kdy-039");
		    // 友盟分享
		    show(SettintActivity.this);
			break;
		case R.id.rv_us:// 关于快递100
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		case R.id.rv_version:// 版本更新
			// Takes a separate path from check_update: profile() fetches the version data again
			// and shows its own dialog.
			profile();
			break;
		case R.id.rv_loginout:// 退出登录
			// The dialog only sets a result code and closes; whoever started this screen performs
			// the logout.
			showLogoutDialog(this);
			break;
		case R.id.rv_delete_accout:// 注销账户
			showLogoffDialog();
			break;
		default:
			break;
		}
	}

    /**
     * 根据实名认证状态进入相应的页面
     */
    private void dispatchPageByBindStatus() {
        // Any status other than BIND or UNBIND does nothing here, because callers route those
        // cases first.
        if (bindStatus == BIND_STATUS_BIND) {
            Intent idIntent = new Intent(this, UnBindIdPage.class);
            startActivityForResult(idIntent, REQUEST_CODE_UNBIND);
        } else if (bindStatus == BIND_STATUS_UNBIND){
            Intent intent = new Intent(this, RegisterMainViewImpl.class);
            // Opens the binding flow flagged as for an existing account; success comes back with
            // result code 1.
            intent.putExtra("hasAccount", true);
            startActivityForResult(intent, REQUEST_CODE_BIND_ID);
        }
    }

	
	private String mUpdateVersionDetail;// 新版本信息
	private String mUpdateUrl;// app下载地址
	
	/**
	 * The dialog cannot be dismissed with back, and each line of the description becomes one
	 * content entry.
	 */
	private void showNewUpdateDialog(String url, String description, boolean mustUpdate) {
		UpdateDialog updateDialog = new UpdateDialog(this, url, mustUpdate);
		updateDialog.setCancelable(false);
		updateDialog.setWidthScale(0.875f);
		updateDialog.setContent(description.split("\\n"));
		updateDialog.show();
	}


    private void showLogoffDialog() {
        new MaterialDialog.Builder(SettintActivity.this)
                .content("确定删除账户吗？")
                .positiveText(R.string.op_confirm)
                .negativeText(R.string.op_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        checkMakeDelectAccountRequest();
                    }
                }).show();
    }

    /**
     * With no network the request is never sent and only a no-network notice is shown.
     */
    private void checkMakeDelectAccountRequest() {
        if(Util.checkNetwork(this)){
            makeDeleteAccountRequest();
        }else{
            showNoNetWork();
        }
    }

    private void makeDeleteAccountRequest() {
        // Posts the "logoff" method to Util.httpurl with the parameters built by HttpParamsUtil.
        HttpParams params = HttpParamsUtil.getHttpParams("logoff",null);
        RxVolleyHttpHelper.post(Util.httpurl, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                //注销成功，发送登出广播
                LoginData.getInstance().logout();;
                Intent mIntent = new Intent("KUAIDI100_COURIER_LOGOUT_EVENT");
                Application application = MyApplication.getInstance();
                if(application != null){
                    application.sendBroadcast(mIntent);
                }
            }

            @Override
            public void is403() {

            }

            // Shows the server's message when there is one, otherwise a generic no-reply notice.
            @Override
            public void notSuc(String info) {
                if(info!=null){
                    showToast(info);
                }else{
                    showNoServerBack();
                }
            }
        });
    }

	private void showLogoutDialog(Context context) {
		new MaterialDialog.Builder(SettintActivity.this)
				.content("确定要登出吗?")
				.positiveText(R.string.op_confirm)
				.negativeText(R.string.op_cancel)
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onNegative(MaterialDialog dialog) {
						dialog.dismiss();
					}

					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						// The caller checks for RESULTCODE_LOGIN_OUT to carry out the logout.
						setResult(MinePresenter.RESULTCODE_LOGIN_OUT);
						finish();
					}
				}).show();
	}

	/**
	 * Clears the image memory cache and the disk cache off the main thread, then returns the
	 * string resource id for the outcome toast.
	 */
	class LogoClearTask extends AsyncTask<String, String, Integer> {

		@Override
		protected Integer doInBackground(String... params) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.clearMemoryCache();
			return FileManager.clearCache(SettintActivity.this) ? R.string.toast_clear_cache_succes
					: R.string.toast_clear_cache_failed;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Measures the size again so the row shows the size after clearing.
			mFileSizeTask = new FileSizeTask();
			mFileSizeTask.execute("");
			// The Integer is a string resource id, so this makeText overload loads the text from
			// resources.
			Toast.makeText(SettintActivity.this, result, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Sums the "cache" folder under the app root directory and formats the total in MB for
	 * tv_size.
	 */
	class FileSizeTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			long size = 0;
			final File cacheDir = Util.getRootDirFile();
			File cacheDir1 = new File(cacheDir, "cache");
			if (cacheDir1 != null)
				size = FileManager.getFolderSize(cacheDir1);
			return FileManager.getFileSize(size, "MB");
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			tv_size.setText(result);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the share API held for this activity.
		UMShareAPI.get(this).release();
	}

	// 版本信息
	public void profile() {

		// Runs on a plain thread, and every UI step goes back to the main thread through handler.
		new Thread() {
			@Override
			public void run() {

				// Makes sure the app folder and its .nomedia file exist before fetching version
				// data.
				surenomedia();

				final JSONObject profile = MyApplication.getInstance().profile();
				final JSONObject version;

				if (profile != null) {
					version = profile.optJSONObject("version");
				} else {
					version = null;
				}

				// A null profile or a missing version object both lead to the "already latest"
				// toast.
				if (version == null) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(SettintActivity.this, "当前已是最新版本", Toast.LENGTH_LONG).show();
						}
					});
				} else {

					final int versionCode = version.optInt("versionCode");
					final boolean mustupgrade = version.optBoolean("mustupgrade");
                    // Stores the forced-upgrade flag before any dialog appears, so it is kept even
                    // if the user exits.
                    UserAccount.getInstance().setMustUpgrade(SettintActivity.this, mustupgrade);
					final JSONObject object = version;

					handler.post(new Runnable() {

						@Override
						public void run() {
							// A versionCode of 0 shows nothing at all, not even a toast.
							if (versionCode != 0) {
								final String versionName = object.optString("versionName");
								final String downloadurl = object.optString("downloadurl");
								String description = object.optString("description");
								new AlertDialog.Builder(SettintActivity.this)
										.setTitle(R.string.check_new_version)
										.setMessage(description)
										.setPositiveButton(R.string.app_upgrade_confirm,
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // A forced upgrade downloads directly in a
                                                        // DownloadTask; an optional one hands the code, name
                                                        // and URL to AppUpgradeService.
                                                        if(mustupgrade){
                                                            AppUpgradeService.DownloadTask task = new AppUpgradeService.DownloadTask(SettintActivity.this,false,downloadurl);
                                                            task.execute();
                                                        }else{
                                                            Intent intent = new Intent(SettintActivity.this, AppUpgradeService.class);
                                                            intent.putExtra("versionCoce", versionCode);
                                                            intent.putExtra("versionName", versionName);
                                                            intent.putExtra("appurl", downloadurl);
                                                            startService(intent);
                                                        }

                                                    }
                                                })
										.setNegativeButton((mustupgrade) ? R.string.app_upgrade_exist
														: R.string.app_upgrade_cancel,
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														// For an optional upgrade this only closes the
														// dialog; for a forced one it finishes the screen
														// and kills the whole process.
														if (!mustupgrade) {
															return;
														}
                                                        finish();
                                                        android.os.Process.killProcess(android.os.Process.myPid());
													}
												}).setCancelable(false).create().show();
							}
						}
					});

				}
			}

		}.start();

	}
		// 在sd卡创建一个空的.nomedia文件，让系统在扫描的时候跳过
		private void surenomedia(){
			try{
				String SDdirectory = Environment.getExternalStorageDirectory().toString() + "/courier100";
				File dirFile = new File(SDdirectory);
				if(!dirFile.exists()){
					dirFile.mkdir();
				}
				File out = new File(dirFile, ".nomedia");
				if(!out.exists()){
					out.createNewFile();
				}
			}catch(Exception e){
                e.printStackTrace();
			}
		}

    	/**
    	 * Static, so it needs only the passed activity. It shares url_app_tx with the logo as
    	 * thumbnail on the default media, and each outcome except start shows a toast.
    	 */
    	public static void show(final Activity act) {				
    		UMImage image = new UMImage(act, R.drawable.logonew); // 资源图片				
    		UMWeb web = new UMWeb(url_app_tx);
    		web.setDescription("免费下载快递100收件端");
    		web.setTitle("快递100");
    		web.setThumb(image); // 缩略图		
    		UmengUtil.shareUrl(act, web, UmengUtil.DEFAULT_SHARE_MEDIA, new UMShareListener() {
    			@Override
    			public void onStart(SHARE_MEDIA share_media) {

    			}
    			@Override
    			public void onResult(SHARE_MEDIA share_media) {

    				ToastUtil.show(act, "分享成功");

    			}

    			@Override
    			public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    				com.dornemex.mylibrary.util.ToggleLog.d("分享失败原因：" + throwable.getLocalizedMessage());
    				ToastUtil.show(act, "分享失败");

    			}

    			@Override
    			public void onCancel(SHARE_MEDIA share_media) {

    				ToastUtil.show(act, "分享已取消");

    			}
    		});
    	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded first so the share API gets the results of its own screens.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		// After a password change, local login state is cleared and a logout event is broadcast.
		if (requestCode == REQUEST_CODE_MODIFY_PASSWORD && resultCode == RESULT_OK) {// 修改密码成功后登出
			LogOutUtil.logOutThing();
			
            Intent intent = new Intent("KUAIDI100_COURIER_LOGOUT_EVENT");
            sendBroadcast(intent);

		}else if(requestCode == REQUEST_CODE_UNBIND && resultCode == Activity.RESULT_OK) {// 取消绑定，回显状态为未绑定
            mTvBindStatus.setText(TEXT_UNBIND);
            bindStatus = BIND_STATUS_UNBIND;
            LoginData.getInstance().setIsCardNumAuth(0);
            refreshNameAndAliveStatus();// 因为可能可以同时修改昵称，所以刷新一下名字和是否营业

        }else if(requestCode == REQUEST_CODE_BIND_ID && resultCode == 1) {// 绑定证件号成功，回显状态为已绑定
            mTvBindStatus.setText(TEXT_BIND);
            bindStatus = BIND_STATUS_BIND;
            LoginData.getInstance().setIsCardNumAuth(1);
        }
    }

    /**
     * Only the first entry of "data" is used; a missing or empty array leaves LoginData unchanged.
     */
    private void refreshNameAndAliveStatus() {
        HttpParams idParams = new HttpParams();
        idParams.put("method", "getcourierinfo");
        RxVolleyHttpHelper.easyGet(idParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                JSONArray dataArray = json.optJSONArray("data");
                if (dataArray != null && dataArray.length() != 0) {
                    JSONObject data = dataArray.optJSONObject(0);
                    String name = data.optString("name");
                    int aliveStatus = data.optInt("alive");
                    LoginData.getInstance().setName(name);
                    LoginData.getInstance().setAlive(aliveStatus);
                }
            }
        });
    }

	@Override
	public void onBackPressed() {
		finish();
	}
	/**
	 * Set only by the send switch listener and read in finish().
	 */
	private boolean isChanged = false;

	@Override
	public void finish() {
		// 发单设置改变后重新打开首页
		if (isChanged) {
			Intent intent = new Intent(this,ActivityCourierHelperMain.class );
			startActivity(intent);
		}
		super.finish();
	}

	/**
	 * One dialog is created lazily and reused; each call replaces its message, and it is not shown
	 * while the activity is finishing.
	 */
	public void progressShow(String tip) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(tip);
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	public void progressHide() {
		// Dismisses only when the dialog exists and is showing and the activity is not finishing.
		if (!isFinishing() && progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

}
