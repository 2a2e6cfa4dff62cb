/*
 * Builds the account settings screen: it wires the rows to one click handler, syncs several
 * feature switches with their stores, and asks the server about app updates and ID-card binding.
 * Clicks and onResume reach their real bodies through a lazily built AndroidAopJoinPoint, which
 * calls back into the $$AndroidAOP methods through the two InvokeMethod classes. Bind state lives
 * in bindStatus and the bind label, set by the async ID check and by results from the unbind and
 * bind pages. Update state lives in checkState and the mUpdate fields, filled by checkUpdate and
 * read by the update row. Leaving through finish reopens HomeActivity when the send switch
 * changed.
 */
package com.eltara.courier.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.Constants;
import com.eltara.constants.WebHelper;
import com.eltara.courier.AppRouter;
import com.eltara.courier.R;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.result.NetworkState;
import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.home.HomeActivity;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.mine.view.about.AboutUsActivity;
import com.eltara.courier.mine.view.guide.BindWeixinGuide;
import com.eltara.courier.mine.view.platform_dispatch_orders.PlacementSettingActivity;
import com.eltara.courier.mine.view.setting.UnBindIdPage;
import com.eltara.courier.mine.view.setting.UnBindWeiXinActivity;
import com.eltara.courier.mine.view.setting.ValidCodeAndUnDoPage;
import com.eltara.courier.mine.view.undo.UnDoShouldKnowPage;
import com.eltara.courier.order.helper.PollingNewOrderManager;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.task.BatchPrintTaskManager;
import com.eltara.courier.receive.clipboard.ClipboardOrderDetector;
import com.eltara.courier.receive.clipboard.ScreenshotOrderDetector;
import com.eltara.courier.ui.version.VersionHistoryActivity;
import com.eltara.courier.update.model.AppUpdateInfo;
import com.eltara.courier.update.view.AppUpdateDialog;
import com.eltara.share.base.IShareCallback;
import com.eltara.share.base.ShareManager;
import com.eltara.share.base.SharePlatform;
import com.eltara.util.AppInfo;
import com.eltara.util.BroadcastUtil;
import com.eltara.util.FileManager;
import com.eltara.util.LogOutUtil;
import com.eltara.util.SpannableUtil;
import com.eltara.util.ToggleLog;
import com.eltara.widget.customswitch.SwitchButton;
import com.eltara.widget.dialog.ImageTipData;
import com.eltara.widget.dialog.ImageTipDialog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.File;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so every row shares the single onClick entry, which passes
 * through the join point before the switch on view id runs.
 */
public class SettingActivity extends BaseAppCompatActivity implements
        View.OnClickListener {
    /**
     * ID-card bind states: bindStatus starts at UNKNOWN until the first check answers, and
     * CHECK_FAILED makes the unbind row retry the check instead of navigating.
     */
    private static final int BIND_STATUS_BIND = 21;
    private static final int BIND_STATUS_UNBIND = 22;
    private static final int BIND_STATUS_UNKNOWN = 23;
    private static final int BIND_STATUS_CHECK_FAILED = 24;

    /**
     * Bound and unbound labels for both bind status views; a failed ID check writes neither, so
     * the previous label stays.
     */
    private static final String TEXT_BIND = "已绑定";
    private static final String TEXT_UNBIND = "未绑定";

    /**
     * Update-check states: CHECKING until checkUpdate answers, then HAS_NEW for a nonzero
     * versionCode, otherwise NO_NEW through setCurVersion.
     */
    private static final int CHECK_STATE_CHECKING = 0;
    private static final int CHECK_STATE_HAS_NEW = 1;
    private static final int CHECK_STATE_NO_NEW = 2;

    /**
     * Request codes for the unbind page and the ID-card auth flow, matched in onActivityResult to
     * update the bind label and LoginData.
     */
    private static final int REQUEST_CODE_UNBIND = 4;
    private static final int REQUEST_CODE_BIND_ID = 5;

    TextView tv_size;
    RelativeLayout rv_us, rv_loginout, rl_privacy, rlPersonalInfo, rlOtherSDKInfo;
    TextView tv_ask;
    /**
     * Replaced after each cache clear, because an AsyncTask instance can be executed only once.
     */
    FileSizeTask mFileSizeTask;
    Handler handler;
    /**
     * Read by the update row's click to choose between a wait toast, the update dialog and an
     * up-to-date toast.
     */
    private int checkState = CHECK_STATE_CHECKING;// 正在检查
    /**
     * Zero means no newer version; otherwise it is passed into AppUpdateInfo when the update
     * dialog opens.
     */
    private int mUpdateVersionCode = 0;
    private String mUpdateVersionDetail, mUpdateUrl;
    private TextView versionOrUpdate, mTvBindStatus, mTvBindWXStatus;
    /**
     * Set when the send switch is flipped; finish then starts HomeActivity before closing.
     */
    private boolean isChanged;

    private View mLineAboveUnBInd, mUnBindItem, mLineAboveUnBIndWX,
            mUnBindWXItem;
    private View mModifyPassword, mModifyPhone, mLineUpModifyPhone, mUnDo,
            mLineUpUnDo;
    private String versionUrl;
    private int bindStatus = BIND_STATUS_UNKNOWN;
    /**
     * Progress dialog that cannot be cancelled by back or outside touch, shown and hidden by the
     * view model's global loading events.
     */
    private final ProgressHelper progressHelper = new ProgressHelper(this)
            .cancelable(false).canceledOnTouchOutside(false);
    private SettingViewModel viewModel;
    /**
     * Registered in onCreate by initLanucher and used only by the modify-password row.
     */
    ActivityResultLauncher<Intent> resetPwdResultLauncher = null;
    /**
     * Join points built on first use by onClick and onResume; volatile so the double-checked lock
     * hands other threads a fully set up point.
     */
    private volatile AndroidAopJoinPoint onClick$$78f460f65a9166392a5b55fbe1fdf394$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$765dac1180da86ee50c9040d4092b034$$AndroidAOPField;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run here, because registerForActivityResult throws once the activity has reached
        // STARTED.
        initLanucher();
        this.handler = new Handler();
        // Observers are attached before the views exist; LiveData delivers only once the activity
        // is at least STARTED, by which time setContentView has run.
        initViewModel();
        setContentView(R.layout.activity_setting);
        tv_size = findViewById(R.id.tv_cache);

        findViewById(R.id.check_update).setOnClickListener(this);
        findViewById(R.id.ll_update_record).setOnClickListener(this);
        findViewById(R.id.rv_noTouch).setOnClickListener(this);
        findViewById(R.id.rv_cache).setOnClickListener(this);
        findViewById(R.id.rv_share).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        mUnBindItem = findViewById(R.id.setting_unbind);
        mUnBindItem.setOnClickListener(this);
        mUnBindWXItem = findViewById(R.id.setting_unbind_wx);
        mTvBindWXStatus = findViewById(R.id.setting_status_bind_wx);
        mUnBindWXItem.setOnClickListener(this);
        mModifyPassword = findViewById(R.id.setting_modify_password);
        mTvBindStatus = findViewById(R.id.setting_status_bind);
        mLineAboveUnBInd = findViewById(R.id.setting_line_above_unbind);
        mLineAboveUnBIndWX = findViewById(R.id.setting_line_above_unbind_wx);

        mModifyPassword.setOnClickListener(this);
        mModifyPhone = findViewById(R.id.setting_modify_phone);
        mLineUpModifyPhone = findViewById(R.id.setting_line_up_modify_phone);
        mModifyPhone.setOnClickListener(this);
        mUnDo = findViewById(R.id.setting_undo);

        findViewById(R.id.setting_safety).setOnClickListener(this);
        // Looked up here because onResume, which always follows onCreate, sets its visibility.
        mTvSafetyNewTip = findViewById(R.id.setting_tv_safety_newTip);

        mLineUpUnDo = findViewById(R.id.setting_line_up_undo);
        mUnDo.setOnClickListener(this);
        // Must follow the findViewById calls above, since it hides the phone, undo and unbind rows
        // and their lines by reference.
        HideSomeAccountSetItem();
        versionOrUpdate = findViewById(R.id.version_or_update);
        rv_us = findViewById(R.id.rv_us);
        rv_loginout = findViewById(R.id.rv_loginout);
        rl_privacy = findViewById(R.id.rl_privacy);
        rv_us.setOnClickListener(this);
        rv_loginout.setOnClickListener(this);
        rl_privacy.setOnClickListener(this);
        tv_ask = findViewById(R.id.tv_ask);
        rlPersonalInfo = findViewById(R.id.rl_personal_info);
        rlPersonalInfo.setOnClickListener(this);
        rlOtherSDKInfo = findViewById(R.id.rl_otherSDK_info);
        rlOtherSDKInfo.setOnClickListener(this);

        String notice_ask = getString(R.string.notice_ask);
        String notice_ask_pat = getString(R.string.notice_ask_pat);
        // Only the first occurrence of the pattern in the notice becomes a link; mEnd is its start
        // plus its length, so a 4-character pattern found at index 10 spans 10 to 14.
        int mStart = notice_ask.indexOf(notice_ask_pat);
        int mEnd = mStart + notice_ask_pat.length();

        SpannableStringBuilder builder = new SpannableStringBuilder(notice_ask);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the brand blue with an underline; a click on it only records
                // an analytics event.
                ds.setColor(ContextExtKt.color(R.color.blue_kuaidi100));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                JAnalyticsUtil.countEvent("kdy-037");
            }
        }, mStart, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_ask.setMovementMethod(LinkMovementMethod.getInstance()); //设置TextView的可点击，否则ClickableSpan无效
        tv_ask.setText(builder);


        // Measures the cache folder off the main thread and writes the size into tv_size.
        mFileSizeTask = new FileSizeTask();
        mFileSizeTask.execute("");

        SwitchButton switch_button_send = findViewById(R.id.switch_button_send);
        // Shows sending as on when LoginData says it is not closed; flipping it posts 1 or 0 to
        // the server and marks isChanged.
        switch_button_send.setChecked(!LoginData.getInstance().isCloseSend());
        switch_button_send.setOnCheckedChangeListener((buttonView, isChecked) -> {
            CourierHelperApi.method_setoptrss(1, isChecked ? 1 : 0, SettingActivity.this);
            isChanged = true;
        });

        SwitchButton mSBClipboard = findViewById(R.id.switch_button_clipboard);
        // Two-way sync: the switch writes the detector flag, and the flag's LiveData moves the
        // switch back only when they differ, so a value that already matches is not set again.
        mSBClipboard.setChecked(ClipboardOrderDetector.isDetectEnabled());
        mSBClipboard.setOnCheckedChangeListener((buttonView, isChecked) -> ClipboardOrderDetector.setDetectEnabled(isChecked));
        ClipboardOrderDetector.getDetectEnabledLiveData().observe(this, enabled -> {
            if (enabled != null && mSBClipboard.isChecked() != enabled) {
                mSBClipboard.setChecked(enabled);
            }
        });

        SwitchButton mSBScreenshot = findViewById(R.id.switch_button_screenshot);
        // Same two-way sync as the clipboard switch, for screenshot detection.
        mSBScreenshot.setChecked(ScreenshotOrderDetector.isDetectEnabled());
        mSBScreenshot.setOnCheckedChangeListener((buttonView, isChecked) -> ScreenshotOrderDetector.setDetectEnabled(isChecked));
        ScreenshotOrderDetector.getDetectEnabledLiveData().observe(this, enabled -> {
            if (enabled != null && mSBScreenshot.isChecked() != enabled) {
                mSBScreenshot.setChecked(enabled);
            }
        });

        SwitchButton mSBCloudPrint = findViewById(R.id.switch_button_cloud_print_task_center);
        // Same two-way sync, for the cloud print task center flag.
        mSBCloudPrint.setChecked(BatchPrintTaskManager.isTaskCenterEnabled());
        mSBCloudPrint.setOnCheckedChangeListener((buttonView, isChecked) -> BatchPrintTaskManager.setTaskCenterEnabled(isChecked));
        BatchPrintTaskManager.getTaskCenterEnabledLiveData().observe(this, enabled -> {
            if (enabled != null && mSBCloudPrint.isChecked() != enabled) {
                mSBCloudPrint.setChecked(enabled);
            }
        });


        TextView audioNotifyLabel = findViewById(R.id.tv_audio_notify_label);

        // Title on the first line, then a grey subtitle scaled to 0.8 of the text size on the
        // second.
        audioNotifyLabel.setText(
                new SpannableStringBuilder()
                        .append("来单语音提醒")
                        .append("\n")
                        .append(SpannableUtil.color(Color.parseColor("#878787"),
                                SpannableUtil.relativeSize(0.8f,
                                        "新订单语音提醒，默认22:00-07:00不提醒"))));


        SwitchButton switch_button_audio_notify = findViewById(R.id.switch_button_audio_notify);
        // Defaults to on when no value has been stored.
        switch_button_audio_notify.setChecked(UserPref.INSTANCE.getBoolean(Constants.AUDIO_NOTIFY_STATUS_KET, true));
        switch_button_audio_notify.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Turning on starts new-order polling with 3000 and shows a volume tip dialog; turning
            // off releases the poller; the choice is saved either way.
            if (isChecked) {
                PollingNewOrderManager.Companion.getINSTANCE().startQueryNewOrder(3000);
                ImageTipData imageTipData = new ImageTipData("如果提示声太小，请将手机系统媒体音量调最大", R.drawable.example_set_volume);
                // showNow adds the dialog fragment right away instead of on a later commit.
                new ImageTipDialog().setVpHeight(ContextExtKt.dip2px(260f)).setImageTipId(imageTipData).setTitleText("温馨提示").showNow(getSupportFragmentManager(), null);

            } else {
                PollingNewOrderManager.Companion.getINSTANCE().release();
            }
            UserPref.INSTANCE.putBoolean(Constants.AUDIO_NOTIFY_STATUS_KET, isChecked);
        });

        // Called last, so versionOrUpdate already exists when the response arrives.
        checkUpdate();

    }

    /**
     * A RESULT_OK from the password-reset page logs the user out and broadcasts the logout event;
     * any other result, or a null one, does nothing.
     */
    private void initLanucher() {
        resetPwdResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result != null) {
                    if (result.getResultCode() == RESULT_OK) {
                        LogOutUtil.logOut();
                        BroadcastUtil.sendLogoutEvent();
                    }
                }

            }
        });

    }

    /**
     * Real body of onResume, reached through the join point built in onResume; super.onResume is
     * called here, so the wrapper must not call it too. The ID check runs quietly, changing only
     * the label, bindStatus and WeChat status.
     */
    @AopKeep
    public final void onResume$$765dac1180da86ee50c9040d4092b034$$AndroidAOP() {
        super.onResume();
        // 查询是否已经绑定身份证
        checkIfBindId(false);

        // The safety row's new tip stays visible until the COMMONLY_DEVICE_HAS_KNOWN preference is
        // true.
        mTvSafetyNewTip.setVisibility(
                UserPref.INSTANCE.getBoolean("COMMONLY_DEVICE_HAS_KNOWN", false) ? View.GONE : View.VISIBLE);
    }

    /**
     * Connects the view model's LiveData to the screen: loading drives the progress dialog, WeChat
     * status drives its label, and navigation events open pages.
     */
    private void initViewModel() {
        viewModel = ExtensionsKt.getViewModel(this, SettingViewModel.class);
        viewModel.getGlobalLoading().observe(this, event -> {
            // Skips null events and those for which getContentIfNotHandled gives null, then reads
            // the state with peekContent: RUNNING shows the dialog with its message, any other
            // status hides it.
            if (event == null || event.getContentIfNotHandled() == null) {
                return;
            }

            NetworkState networkState = event.peekContent();
            if (networkState.getStatus() == com.eltara.courier.base.arch.result.Status.RUNNING) {
                String message = networkState.getMsg();
                progressHelper.show(message);
            } else {
                progressHelper.hide();
            }
        });

        // A null or empty phone number shows unbound; any other value shows bound.
        viewModel.getWeChatBindStatus().observe(this, bindWXPhoneNum ->
                mTvBindWXStatus.setText(TextUtils.isEmpty(bindWXPhoneNum) ? TEXT_UNBIND : TEXT_BIND));

        viewModel.getEventBindWeChat().observe(this, event -> startActivity(new Intent(this, BindWeixinGuide.class)));

        // The pair holds the target class and a request code, where -1 means start without waiting
        // for a result.
        viewModel.getStartActivityEvent().observe(this, event -> {
            if (event != null) {
                Pair<Class<?>, Integer> pair = event.getContentIfNotHandled();
                if (pair != null) {
                    Intent intent = new Intent(this, pair.getFirst());
                    if (pair.getSecond() != -1) {
                        startActivityForResult(intent, pair.getSecond());
                    } else {
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Asks the server whether an ID card is bound. With clickToUnbind true a progress dialog
     * covers the call and a bound or unbound answer goes straight to dispatchPageByBindStatus;
     * with false only the label and bindStatus change. WeChat status is fetched only when an ID is
     * bound, and set to null otherwise, which the observer shows as unbound.
     */
    private void checkIfBindId(final boolean clickToUnbind) {
        if (clickToUnbind) {
            showProgress("正在检查身份证绑定状态...");
        }
        CourierHelperApi.checkIfBindId(new CourierHelperApi.CheckIfBindIdCallBack() {
            @Override
            public void hasId(String idNum) {
                mTvBindStatus.setText(TEXT_BIND);
                bindStatus = BIND_STATUS_BIND;
                if (clickToUnbind) {
                    hideProgress();
                    dispatchPageByBindStatus();
                }
                viewModel.checkHasBindWeiXin(false);
            }

            @Override
            public void noId() {
                mTvBindStatus.setText(TEXT_UNBIND);
                bindStatus = BIND_STATUS_UNBIND;
                if (clickToUnbind) {
                    hideProgress();
                    dispatchPageByBindStatus();
                }
                viewModel.getWeChatBindStatus().setValue(null);
            }

            @Override
            public void checkIfBindIdFail(String errorMsg) {
                // Leaves the label as it was; the next tap on the unbind row retries with
                // clickToUnbind true.
                bindStatus = BIND_STATUS_CHECK_FAILED;
                if (clickToUnbind) {
                    hideProgress();
                    showToast("检查身份证绑定状态失败，" + errorMsg);
                }
                viewModel.getWeChatBindStatus().setValue(null);
            }
        });

    }

    /**
     * Hides the undo row and its line for every account, the phone change row for inside accounts,
     * and both unbind rows with their lines for non-manager accounts.
     */
    private void HideSomeAccountSetItem() {

        mLineUpUnDo.setVisibility(View.GONE);
        mUnDo.setVisibility(View.GONE);// 都隐藏

        if (LoginData.isInside()) {
            mLineUpModifyPhone.setVisibility(View.GONE);
            mModifyPhone.setVisibility(View.GONE);
        }

        if (!LoginData.isManager()) {
            mUnBindItem.setVisibility(View.GONE);
            mLineAboveUnBInd.setVisibility(View.GONE);
            mUnBindWXItem.setVisibility(View.GONE);
            mLineAboveUnBIndWX.setVisibility(View.GONE);
        }
    }

    private boolean showUnDo() {
        if (!LoginData.isManager()) {
            return true;// 子账号都有
        } else if (!LoginData.isJDSEND()) {
            return !LoginData.isInside();
        }
        return false;
    }


    /**
     * 检查更新，在有新版本的情况下，版本号文字框会变为立即更新按钮
     */
    private void checkUpdate() {

        // Status 200 with a version object and a nonzero versionCode turns the row into an update
        // button and stores the description and urls; other replies and network failures show the
        // installed version.
        CourierHelperApi.checkUpdate(new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ToggleLog.e("profile", t);
                JSONObject json;
                try {
                    json = new JSONObject(t);
                    if (json.optInt("status") == 200) {
                        // A status 200 reply without a version object counts as no update.
                        JSONObject version = json.optJSONObject("version");
                        if (version == null) {
                            setCurVersion();
                            return;
                        }
                        mUpdateVersionCode = version.optInt("versionCode");
                        // optInt also gives 0 when versionCode is missing, so both cases mean no
                        // update.
                        if (mUpdateVersionCode == 0) {
                            ToggleLog.d("无新版本");
                            setCurVersion();
                            return;
                        }
                        checkState = CHECK_STATE_HAS_NEW;

                        versionOrUpdate.setText("立即更新");
                        mUpdateVersionDetail = version.optString("description");
                        mUpdateUrl = version.optString("downloadurl");
                        versionUrl = version.optString("versionUrl");

                        if (mUpdateUrl.startsWith("cdn.")) {
                            mUpdateUrl = "https://" + mUpdateUrl;
                        }
                    } else {
                        setCurVersion();
                        ToggleLog.d("返回码非200，网络错误");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToggleLog.d("json转换异常");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                setCurVersion();
                ToggleLog.d("网络错误 " + errorNo + " 信息:" + strMsg);
            }
        });
    }

    /**
     * Marks the check done with no update and shows V followed by the installed version name.
     */
    private void setCurVersion() {
        checkState = CHECK_STATE_NO_NEW;
        String text = "V" + AppInfo.getVersionName();
        versionOrUpdate.setText(text);
    }


    /**
     * Real click body, reached through the join point built in onClick; it dispatches on the
     * clicked view id.
     */
    @AopKeep
    public final void onClick$$78f460f65a9166392a5b55fbe1fdf394$$AndroidAOP(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.setting_modify_phone:// 换手机号
                intent = new Intent(this, ValidCodeAndUnDoPage.class);
                startActivity(intent);
                break;

            case R.id.setting_undo:// 账号注销
                intent = new Intent(this, UnDoShouldKnowPage.class);
                startActivity(intent);
                break;

            case R.id.check_update:
                // Each check state gets its own response; a tap while the request is pending only
                // shows a wait toast.
                if (checkState == CHECK_STATE_CHECKING) {
                    Toast.makeText(this, "正在检查,请稍等...", Toast.LENGTH_SHORT).show();

                } else if (checkState == CHECK_STATE_HAS_NEW) {
                    showNewUpdateDialog(mUpdateUrl, mUpdateVersionDetail, false, versionUrl);
                } else if (checkState == CHECK_STATE_NO_NEW) {
                    Toast.makeText(this, "当前已经是最新版本了", Toast.LENGTH_SHORT)
                            .show();

                }
                break;
            case R.id.ll_update_record:// 更新记录
                startActivity(VersionHistoryActivity.Companion.newIntent(this));
                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.rv_cache:
                // Clears caches in the background; the task then measures the folder again and
                // toasts the outcome.
                new LogoClearTask().execute("");
                break;
            case R.id.rv_share:
                JAnalyticsUtil.countEvent("kdy-039");
                show(this);
                break;
            case R.id.rv_noTouch:// 未接听设置
                intent = PlacementSettingActivity.Companion.newIntent(this);
                startActivity(intent);
                break;

            case R.id.rl_personal_info:// 个人信息共享

                WebHelper.openWeb(this,
                        "https://m.courier-app.example/activity/snth5/setcompacts.html?termId=900024001&termType=00");

                break;

            case R.id.rl_otherSDK_info:// 三方SDK声明
                WebHelper.openWeb(this,
                        "https://m.courier-app.example/activity/snth5/setcompacts.html?termId=900024002&termType=00");
                break;
            case R.id.rv_loginout:// 退出登录
                showLogoutDialog(this);
                break;
            case R.id.rv_us: // 关于我们
                Intent i = new Intent(this, AboutUsActivity.class);
                startActivity(i);
                break;
            case R.id.rl_privacy: // 隐私设置
                Intent privacyIntent = PrivacySettingActivity.Companion.newIntent(this);
                startActivity(privacyIntent);
                break;

            case R.id.setting_unbind:// 解绑身份证
                // UNKNOWN means the onResume check has not answered yet; CHECK_FAILED retries the
                // check with progress shown, and its answer opens the matching page.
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
            case R.id.setting_modify_password:// 修改密码
                // Builds the reset page through ARouter but launches it as a plain Intent:
                // LogisticsCenter.completion fills in the destination class, and the phone and
                // mode extras are copied over, so the result comes back through
                // resetPwdResultLauncher.
                String phone = LoginData.getInstance().getLoginData().getPhone();
                Postcard postcard = ARouter.getInstance()
                        .build("/login/pwd_reset")
                        .withString("extra_mobile", phone)
                        .withBoolean("extra_mode", false);

                LogisticsCenter.completion(postcard);
                Intent resetPwdIntent = new Intent(this, postcard.getDestination());
                resetPwdIntent.putExtras(postcard.getExtras());
                resetPwdResultLauncher.launch(resetPwdIntent);



                break;
            case R.id.setting_safety:// 账号安全
                intent= AccountSecurityActivity.Companion.newIntent(this);
                startActivity(intent);
                break;
            case R.id.setting_unbind_wx:// 解绑微信
                // 查询是否已绑定微信
                if (!TextUtils.isEmpty(viewModel.getWeChatBindStatus().getValue())) {
                    // A non-empty WeChat status holds the bound phone number, which is passed on
                    // to the unbind page.
                    startActivity(UnBindWeiXinActivity.Companion.newIntent(this,viewModel.getWeChatBindStatus().getValue(),false));
                } else {
                    // An empty or null status means unbound, and the view model handles the tap.
                    viewModel.onWithDrawOrLastMonthClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the unbind page for a bound ID, waiting on REQUEST_CODE_UNBIND, or the ID-card auth
     * flow for an unbound one; UNKNOWN and CHECK_FAILED do nothing here.
     */
    private void dispatchPageByBindStatus() {
        if (bindStatus == BIND_STATUS_BIND) {
            startActivityForResult(new Intent(this, UnBindIdPage.class), REQUEST_CODE_UNBIND);
        } else if (bindStatus == BIND_STATUS_UNBIND) {
            AppRouter.INSTANCE.navToIdCardAuth(this, REQUEST_CODE_BIND_ID);
        }
    }

    /**
     * Packs the stored version code and the given texts into AppUpdateInfo; flashUpdate becomes 1
     * or 0, and this screen always passes false.
     */
    private void showNewUpdateDialog(String updateUrl, String updateDescription, boolean flashUpdate, String versionUrl) {
        AppUpdateInfo appUpdateInfo = new AppUpdateInfo(mUpdateVersionCode, updateDescription, updateUrl, versionUrl, flashUpdate ? 1 : 0);
        AppUpdateDialog.Companion.show(this, appUpdateInfo);
    }

    /**
     * Confirming only broadcasts the logout event; cancel dismisses with no action, and the lambda
     * returns null as the callback's result.
     */
    private void showLogoutDialog(final Context context) {
        UIExtKt.showAlert(context, "确定要登出吗?", "取消", null, "确定", dialog -> {
            BroadcastUtil.sendLogoutEvent();
            return null;
        });

    }

    /**
     * Clears Glide's disk cache and the app cache on a worker thread, then Glide's memory cache on
     * the main thread, as Glide requires for each call.
     */
    class LogoClearTask extends AsyncTask<String, String, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            Glide.get(BaseApplication.get()).clearDiskCache();
            boolean succ = FileManager.clearCache(SettingActivity.this);
            if (succ) {
                // Returns a string resource id rather than text, so onPostExecute can pass it to
                // the Toast overload that takes a resource id.
                return R.string.toast_clear_cache_succes;
            } else {
                return R.string.toast_clear_cache_failed;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            Glide.get(BaseApplication.get()).clearMemory();
            // A fresh FileSizeTask is needed because the earlier one has already run; it shows the
            // size left after clearing.
            mFileSizeTask = new FileSizeTask();
            mFileSizeTask.execute("");
            Toast.makeText(SettingActivity.this, result, Toast.LENGTH_SHORT)
                    .show();
        }

    }


    /**
     * Sums the cache folder under FileSystem's root dir and formats the total with unit MB for
     * tv_size.
     */
    private class FileSizeTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            File rootDirFile = FileSystem.getRootDirFile();
            File cacheDirFile = new File(rootDirFile, "cache");
            long temp = FileManager.getFolderSize(cacheDirFile);
            return FileManager.getFileSize(temp, "MB");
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
        // Lets ShareManager release what it holds for this activity.
        ShareManager.Companion.getInstance().release(this);
    }

    /**
     * 分享应用
     */
    public static void show(final Activity act) {

        // Shares the download page to ShareManager's default platforms with the logo bitmap and
        // toasts success, failure or cancel; act must be a FragmentActivity or the cast throws
        // ClassCastException.
        ShareManager.Companion.getInstance().shareUrl(
                (FragmentActivity) act,
                ShareManager.Companion.getDEFAULT_SHARE_PLATFORMS(),
                "速递助手",
                "免费下载速递助手收件端",
                "http://dl.courier-app.example/app",
                BitmapFactory.decodeResource(act.getResources(), R.drawable.logonew),
                new IShareCallback() {
                    @Override
                    public void onStart(@NonNull SharePlatform platform) {
                    }

                    @Override
                    public void onSuccess(@NonNull SharePlatform platform) {
                        ToastExtKt.toast("分享成功");
                    }

                    @Override
                    public void onError(@NonNull SharePlatform platform, @NonNull Throwable throwable) {

                        ToastExtKt.toast("分享失败");
                    }

                    @Override
                    public void onCancel(@NonNull SharePlatform platform) {
                        ToastExtKt.toast("取消分享");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded first, so share callbacks get their result whatever the request code.
        ShareManager.Companion.getInstance().onActivityResult(this, requestCode, resultCode, data);
        // After an unbind, the label and LoginData's auth flag go to unbound (0), then name and
        // alive status are fetched again.
        if (requestCode == REQUEST_CODE_UNBIND && resultCode == RESULT_OK) {// 解绑成功
            mTvBindStatus.setText(TEXT_UNBIND);
            bindStatus = BIND_STATUS_UNBIND;
            LoginData.getInstance().setIsCardNumAuth(0);
            refreshNameAndAliveStatus();
        } else if (requestCode == REQUEST_CODE_BIND_ID && resultCode == RESULT_OK) {// 绑定成功
            mTvBindStatus.setText(TEXT_BIND);
            bindStatus = BIND_STATUS_BIND;
            LoginData.getInstance().setIsCardNumAuth(1);
        }
    }

    private void refreshNameAndAliveStatus() {
        HttpParams params = new HttpParams();
        params.put("method", "getcourierinfo");
        // Takes the first element of the data array; a missing or empty array changes nothing,
        // otherwise name and alive are written into LoginData.
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                JSONArray info = json.optJSONArray("data");
                if (info == null || info.length() == 0) {
                    return;
                }
                JSONObject object = info.optJSONObject(0);
                String name = object.optString("name");
                int alive = object.optInt("alive");

                LoginData.getInstance().setName(name);
                LoginData.getInstance().setAlive(alive);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Routes back presses through finish so isChanged is honoured.
        finish();
    }

    @Override
    public void finish() {
        // Starts HomeActivity before closing when the send switch was flipped on this screen.
        if (isChanged) {
            Intent intent = new Intent(this, HomeActivity.class);
            this.startActivity(intent);
        }
        super.finish();
    }

    // 点击事件经 AOP 切点转发到 onClick$$...$$AndroidAOP
    @Override
    @AopKeep
    public void onClick(View v) {
        // Builds the join point once, under a lock on this activity with a second null check,
        // bound to the AndroidAOP body, the MatchOnClick cut and one View argument; each click
        // then runs joinPointExecute with v.
        try {
            if (onClick$$78f460f65a9166392a5b55fbe1fdf394$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$78f460f65a9166392a5b55fbe1fdf394$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_SettingActivity$Invokeebafe0c4b31e80d6fda834e4b5617197",
                                SettingActivity.class, "onClick",
                                "onClick$$78f460f65a9166392a5b55fbe1fdf394$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new SettingActivity$Invokeebafe0c4b31e80d6fda834e4b5617197(), false);
                        onClick$$78f460f65a9166392a5b55fbe1fdf394$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$78f460f65a9166392a5b55fbe1fdf394$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // Any throwable, checked ones included, is rethrown unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // 生命周期经 AOP 切点转发到 onResume$$...$$AndroidAOP
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Same lazy setup as onClick, with no arguments and the MatchActLifecycle cut; the
            // body it invokes calls super.onResume.
            if (onResume$$765dac1180da86ee50c9040d4092b034$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$765dac1180da86ee50c9040d4092b034$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_SettingActivity$Invoke50cae188aab4c903d00da93342610fb4",
                                SettingActivity.class, "onResume",
                                "onResume$$765dac1180da86ee50c9040d4092b034$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new SettingActivity$Invoke50cae188aab4c903d00da93342610fb4(), false);
                        onResume$$765dac1180da86ee50c9040d4092b034$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$765dac1180da86ee50c9040d4092b034$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // 不经声明直接抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked throwable passes through without a
        // throws clause; the RuntimeException return type lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Bound in onCreate and shown or hidden on each onResume.
     */
    private TextView mTvSafetyNewTip;

}
