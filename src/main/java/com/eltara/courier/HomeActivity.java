/*
 * Hosts the courier app's main screen: a bottom RadioGroup switches the content frame between the
 * receive, dispatch, platform-order and mine fragments. It also routes push and deep-link intents
 * to pages, and drives the receive fragment's batch print and batch collection flows through a
 * chain of dialogs and HTTP calls. It reports call durations after hang-ups and queues
 * overtime-order dialogs until the receive tab is showing. onCreate must run initData before
 * initUI, because selecting the first tab already calls switchContent, and that needs any restored
 * fragments. Shared state includes the selected ids in getAlotData, the per-list ALotActionBean
 * counters and the pending tab switch flag.
 */
package com.eltara.courier;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.GsonBuilder;
import com.google.zxing.common.StringUtils;
import com.kd100.im.uikit.api.KimUIKit;
import com.kd100.imlib.sdk.RequestCallbackWrapper;
import com.kd100.imlib.sdk.auth.LoginInfo;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.customwidget.zrclistview.APIUtil;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.CourierApplication;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ALotActionBean;
import com.eltara.bean.OverTimeOrder;
import com.eltara.constants.WebHelper;
import com.eltara.courier.advert.TTAdManagerHolder;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.ui.TextTipWindow;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.base.util.SpannableUtil;
import com.eltara.courier.base.widget.ActionSheet;
import com.eltara.courier.event.EventScanResult;
import com.eltara.courier.geofence.CourierLocationMapActivity;
import com.eltara.courier.market.address.AddressData;
import com.eltara.courier.newcourier.module.dispatch.DispatchFragment;
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig;
import com.eltara.courier.pdo.list.PlatOrderFragment;
import com.eltara.courier.pdo.model.entity.ApplyType;
import com.eltara.courier.print.PrintRouter;
import com.eltara.courier.print.SimplePrintListener;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.data.CloudPrinter;
import com.eltara.courier.print.db.SupportedPrinterCache;
import com.eltara.courier.print.ui.OnClickListener;
import com.eltara.courier.print.ui.OrderPrintMenu;
import com.eltara.courier.push.UpsPushManager;
import com.eltara.courier.receive.list.PrivateOrderAdapter;
import com.eltara.courier.receive.scan.model.vo.OrderFee;
import com.eltara.courier.receive.scan.view.ScanPickUpActivity;
import com.eltara.courier.trace.TraceReportService;
import com.eltara.courier.user.MineFragment;
import com.eltara.courier.user.login.model.LoginService;
import com.eltara.data.api.BusinessConfig;
import com.eltara.data.live.WorkerStatus;
import com.eltara.im.SessionActivity;
import com.eltara.courier.CancelOrderInfoPage;
import com.eltara.courier.receive.ReceiveFragment;
import com.eltara.courier.call.PhoneCallDurationCheckHelper;
import com.eltara.courier.call.PhoneCallDurationCheckInfo;
import com.eltara.courier.call.PhoneCallStateListener;
import com.eltara.courier.mainlist.DeliveryBaseFragment;
import com.eltara.courier.mainlist.HasExpressNumberFragment;
import com.eltara.courier.mainlist.NoExpressNumberFragment;
import com.eltara.courier.mine.view.ele.ApplyAccountListPage;
import com.eltara.courier.mine.view.getcash.CollectionProtocolActivity;
import com.eltara.courier.mine.view.month.WaitToPayAndAlreadyPayBillPage;
import com.eltara.courier.mine.view.platformorders.PlatFormOrdersPage;
import com.eltara.courier.mine.view.platformorders.PlatformOrderCheckInfo;
import com.eltara.courier.mine.view.platformorders.PlatformOrdersTipDialog;
import com.eltara.courier.order_detail.helper.NormalOrderHelper;
import com.eltara.courier.order_detail.view.UnPayOrderDetailPage;
import com.eltara.courier.order_detail.view.UnPayOrderDetailWithTransPage;
import com.eltara.permission.PermissionInterface;
import com.eltara.permission.PermissionNeed;
import com.eltara.permission.PermissionRequestHelper;
import com.eltara.permission.PermissionUtil;
import com.eltara.util.AnimUtil;
import com.eltara.util.AppInfo;
import com.eltara.util.ResumeDataUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.widget.IfPrintCopyDialog;
import com.eltara.widget.dialog.ChoosePayWayDialog;
import com.eltara.widget.dialog.CompleteMarketInfoDialog;
import com.eltara.widget.dialog.InputGetALotOrdersInfoDialog;
import com.eltara.widget.dialog.InputMoneyTotalDialog;
import com.eltara.widget.dialog.PhoneCallGuideDialog;
import com.eltara.widget.dialog.UpdateDialog;
import com.eltara.widget.dialog.WhatAdjustDialog;
import com.eltara.widget.dialog.overtime.CancelAllOvertimeExpDialog;
import com.eltara.widget.dialog.overtime.OvertimeExpDialog;
import com.eltara.widget.dialog.overtime.OvertimeSP;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Acts as the tab listener, the click handler, the receive fragment's edit and scan callback, the
 * print and count task callback of the two delivery lists, and the permission result sink for
 * PermissionRequestHelper.
 */
public class HomeActivity extends BaseAppCompatActivity implements RadioGroup.OnCheckedChangeListener,
        ReceiveFragment.OnButtonClickListener, View.OnClickListener, NoExpressNumberFragment.PrintTaskListener, HasExpressNumberFragment.WaitToGetTaskListener, PermissionInterface {

    /**
     * The action button's visible label is also its dispatch key: action() compares the button
     * text with these constants to choose between the batch-collect and batch-print flows.
     */
    public static final String TEXT_GET = "收款";
    public static final String TEXT_PRINT = "打印";
    /**
     * Public, so code outside this class can start a call screen with this request code;
     * onActivityResult answers it with the phone-call guide dialog.
     */
    public static final int REQUEST_CODE_CALL = 321;
    /**
     * Request code for CancelReasonPage; its result either refreshes the list or, on result code
     * 202, picks the order up with the entered cash and weight.
     */
    private static final int REQUEST_CODE_CANCEL = 322;
    /**
     * Double-tap window in milliseconds, used by the receive tab click handler.
     */
    private static final long TRIGGER_TIME = 1000;
    /**
     * Passed to permissionRequestHelper for the call-log request and matched again in requestSuc
     * to upload the call duration.
     */
    public static final int REQUEST_CODE_PERMISSION_READ_CALL_LOG = 1;

    /**
     * Created during activity construction on the main thread, so its delayed tasks run on the UI
     * thread; onDestroy removes every pending callback.
     */
    private final Handler handler = new Handler();
    /**
     * Fragment tags let initData find fragments the FragmentManager restored after recreation,
     * instead of adding duplicates.
     */
    private static final String TAG_DELIVERY = "delivery";
    private static final String TAG_MINE = "mine";
    private static final String TAG_BETTER_SEND = "better_send";
    private static final String TAG_DISPATCH = "dispatch";
    private static final String TAG_PLATFORM_ORDER = "platform_order";

    /**
     * Created once and reused; its save listener is replaced on every showChoosePayWayDialog call,
     * so it always uses the latest ids and fee.
     */
    private ChoosePayWayDialog choosePaywayDialog;

    protected FragmentManager mFragmentManager;
    private RadioGroup bottomRadioGroup;
    private TextView mPrintAll, mNoSelect, mLeftCount, mTextSelectAll, dot_plat_order;
    private LinearLayout mSomeoneSelect, ll_bottom_get;
    private ImageView mPicSelectAll;
    /**
     * Ids picked for batch collection, captured in action(); getIds, getType, the money check and
     * the QR page count all read this same list.
     */
    private List<String> getAlotData;
    //是否获取了订单总数
    private boolean getOrderTotal;
    /**
     * Created lazily in getBean; each delivery list keeps its own selection counters here.
     */
    private List<ALotActionBean> beanList;
    private RadioButton rb_express_send, rb_mine, rb_express_rec,rb_plat_order;
    private TextView tv_get_complete;
    private FrameLayout mBottomPart;
    private View mSurface;
    /**
     * Registered with TelephonyManager in initPhoneListener and unregistered with LISTEN_NONE in
     * onDestroy.
     */
    private PhoneCallStateListener phoneCallStateListener;
    private PhoneCallGuideDialog phoneCallGuideDialog;

    /**
     * Built and bound once; later calls only toggle the fee fields and show it again.
     */
    private InputGetALotOrdersInfoDialog mInputInfoDialog;
    private ProgressHelper progressHelper;
    private PermissionRequestHelper permissionRequestHelper;
    private ReceiveFragment receiveFragment;
    private NormalOrderHelper normalOrderHelper;
    private DispatchFragment dispatchFragment;
    private PlatOrderFragment platOrderFragment;
    private MineFragment mineFragmentNew;
    private TextTipWindow mTipAboutSend;
    private CompleteMarketInfoDialog completeMarketInfoDialog;
    private OrderPrintMenu mBatchPrintController;
    /**
     * Pending request to open the platform-order tab; set by the dispatchList action and cleared
     * by whichever of showDispatchOrderTab or checkPDOTab first finds the tab visible.
     */
    private boolean needSwitchToPDO;
    private FrameLayout rootView;

    /**
     * Kept as fields so onActivityResult can tell them about results for request codes 123 and
     * 124.
     */
    OvertimeExpDialog overtimeExpDialog = null;
    CancelAllOvertimeExpDialog cancelAllOvertimeExpDialog = null;

    /**
     * Filled from the update response in checkUpdate; a versionCode of 0 means no update is
     * offered.
     */
    private int updateVersionCode;
    private String mUpdateUrl;
    private String mUpdateVersionDetail;
    private boolean mMustUpdate;
    //同名参数在本次推送动作中出现的次数
    private HashMap<String, Integer> actionCountsMap;

    //最近两次点击收件tab的时间，用于判断双击
    private long[] clickTime = new long[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Push registration happens before any view work, so the alias set one second later has a
        // registered client.
        super.onCreate(savedInstanceState);
        UpsPushManager.register(getApplicationContext());
        progressHelper = new ProgressHelper(this);
        permissionRequestHelper = new PermissionRequestHelper(this, this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Clears application-wide flags that other screens read to avoid reopening main or
        // repeating the logout toast.
        CourierApplication.alreadyToMain = false;
        CourierApplication.alreadyShowLoginOutToast = false;
        setContentView(R.layout.home_activity);
        // Restore fragments first; initUI checks a tab, and the resulting switchContent call would
        // otherwise add fresh fragments next to the restored ones.
        initData(savedInstanceState);
        initUI();
        // Needs rootView and rb_express_send, which initUI has just bound.
        initTipPosition();
        // Network and background work is deferred one second after creation; onDestroy removes
        // this callback if the activity dies first.
        handler.postDelayed(() -> {
            openService();
            UpsPushManager.setAlias(CourierApplication.getInstance().getApplicationContext(), LoginData.getInstance().getLoginData().getPhone());

            checkUpdate();

            checkIfNeedResumeData();

            checkIfEverGetPrinter();

            SupportedPrinterCache.Companion.syncPrintersFromRemote();
        }, 1000);

        //登录IM
        KimUIKit.login(new LoginInfo(LoginData.getInstance().getLoginData().getName(),
                LoginData.getInstance().getLoginData().getToken()), new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int code, LoginInfo result, Throwable exception) {
            }
        });

        // For this courier type, managers go through checkPlatFormOrderInfo, which falls back to
        // checkOverTimeOrders when no tip dialog is needed.
        if (Constant.COURIER_TYPE == 132) {
            if (LoginData.isManager()) {
                //管理员 校验平台单是否需要弹窗引导
                checkPlatFormOrderInfo();
            } else {
                //非管理员 检查是否有未处理的超时快递
                checkOverTimeOrders();
            }
        }

        // Mirrors the market-open flag onto the mine tab's selected state.
        syncState(LoginData.isMktOpen());

        // The adjustment dialog appears only on one specific version name, and only while the
        // per-version preference flag is unset.
        boolean needShowAdjust = getVersionName().equals("4.4.0");
        boolean thisVersionDialogShow = !SharedPrefsUtil.getValue(this, SharedPrefsUtil.getThisVersionAdjustDialogShowKey(), false);
        if (needShowAdjust && thisVersionDialogShow) {
            showWhatAdjustDialog();
        }

        // The launch intent goes through the same routing as intents later delivered to
        // onNewIntent.
        checkSource(getIntent());

        //获取线上环境的业务类型
        BusinessConfig.Companion.fetchFromServer();


        // The platform-order tab is shown when either personal or business dispatch is enabled;
        // the red dot shows only when neither status equals 1.
        WorkerStatus.INSTANCE.observe(this, status -> {
            if (status == null) {
                return;
            }
            if (WorkerStatus.INSTANCE.isDispatchEnable(ApplyType.PERSONAL) || WorkerStatus.INSTANCE.isDispatchEnable(ApplyType.BUSINESS)) {
                //可以派件，展示平台单Tab
                showDispatchOrderTab();
                // For example, personal 0 and business 1 hide the dot, while 0 and 0 show it.
                dot_plat_order.setVisibility(status.getPersonalStatus() == 1 ||
                        status.getBusinessStatus() == 1 ? View.GONE : View.VISIBLE);
            } else {
                //不能派件，隐藏平台单Tab
                hideDispatchOrderTab();
                dot_plat_order.setVisibility(View.GONE);
            }
        });

        // Keeps the dot pinned to the tab after each layout: left 100 and right 300 put it at x =
        // 100 + 200 * 0.56 = 212, level with the tab's top edge.
        rb_plat_order.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            dot_plat_order.setX(left + (right - left) * 0.56f);
            dot_plat_order.setY(top);
        });

        initPhoneListener();

        // Granting calls the ad manager's own permission request; denying shows a tip whose button
        // finishes the activity.
        String[] requestPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionTools.Companion.request(this, requestPermissions, () -> {
                    try {
                        // Ad SDK errors are caught so they cannot crash the home screen.
                        TTAdManagerHolder.get().requestPermissionIfNecessary(HomeActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                },
                () -> {
                    UIExtKt.showTip(this, "提示", "没有存储权限无法正常使用App", "知道了", () -> {
                        finish();
                        return null;
                    }, null);
                    return null;
                });

        // Bound here for the online-payment check in showChoosePayWayDialog.
        normalOrderHelper = new NormalOrderHelper().bind(this);
    }

    /**
     * Called from the WorkerStatus observer; it also serves a dispatchList request that arrived
     * before the tab was visible.
     */
    private void showDispatchOrderTab() {
        rb_plat_order.setVisibility(View.VISIBLE);
        if (needSwitchToPDO) {
            rb_plat_order.setChecked(true);
            needSwitchToPDO = false;
        }
    }

    /**
     * On hang-up it waits three seconds before reading the call log, through checkPermission.
     */
    private void initPhoneListener() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        //无权限时，此处可能返回空对象
        if (telephonyManager != null) {
            try {
                phoneCallStateListener = new PhoneCallStateListener();
                phoneCallStateListener.setCallListener(() -> {
                    Timber.d("监听到电话挂断");
                    handler.postDelayed(this::checkPermission, 3000);
                });
                telephonyManager.listen(phoneCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null result from getNotGetPermission is treated as all granted; otherwise the missing ones
     * are requested and requestSuc continues after the grant.
     */
    private void checkPermission() {
        String[] notGetPermission = PermissionUtil.getNotGetPermission(this, PermissionNeed.PERMISSIONS_READ_CALL_LOG);
        if (notGetPermission == null) {
            getTimeAndSendToServlet();
        } else {
            permissionRequestHelper.requestPermission(notGetPermission, REQUEST_CODE_PERMISSION_READ_CALL_LOG);
        }
    }

    /**
     * Reads this call's talk time; -1 stops without uploading. The order id and phone are read
     * before clearInfo, then sent together with the duration.
     */
    private void getTimeAndSendToServlet() {
        long time = PhoneCallDurationCheckHelper.getThisPhoneTalkTime(this);
        Timber.d("获取到通话时间为%s", time);
        if (time == -1) return;
        String expid = PhoneCallDurationCheckInfo.getInstance().getExpid();
        String phone = PhoneCallDurationCheckInfo.getInstance().getCallPhone();
        PhoneCallDurationCheckInfo.getInstance().clearInfo();
        CourierHelperApi.uploadTalkInfo(expid, phone, time);
    }

    /**
     * The hint shows until it is tapped or the send tab is opened; both paths set the same
     * preference flag.
     */
    private void initTipPosition() {
        boolean hasShow = SharedPrefsUtil.getValue(this, "tipAboutSendInMain", false);
        // It is skipped for inside accounts and when sending is closed, since the send tab it
        // points at may then be hidden.
        if (!hasShow && !LoginData.isInside() && !LoginData.getInstance().isCloseSend()) {
            mTipAboutSend = new TextTipWindow(this, rootView);
            mTipAboutSend.setText("扫一扫录入手机号码，秒发短信");
            mTipAboutSend.setOnClickListener(v -> {
                SharedPrefsUtil.putValue(this, "tipAboutSendInMain", true);
                mTipAboutSend.hide();
            });
            mTipAboutSend.show(rb_express_send, 0);
        }
    }

    /**
     * The dialog is created once and cannot be cancelled; only the isCompleted branch of a later
     * check dismisses it.
     */
    private void showCompleteMarketInfoDialog(String originName) {
        if (completeMarketInfoDialog == null) {
            completeMarketInfoDialog = new CompleteMarketInfoDialog(this);
            completeMarketInfoDialog.setWidthScale(0.90909094f);
            completeMarketInfoDialog.setCancelable(false);
        }
        completeMarketInfoDialog.setMktInfo(originName);
        completeMarketInfoDialog.show();
    }

    /**
     * Runs on every onResume, so once the courier finishes the market info and comes back,
     * isCompleted stores a per-courier flag and closes the dialog. A failed check changes nothing.
     */
    private void checkIfMarketInfoComplete() {
        CourierHelperApi.checkIfNeedCompleteMarketInfo(new CourierHelperApi.CheckIfNeedCompleteMarketInfoCallBack() {
            @Override
            public void isCompleted() {
                SharedPrefsUtil.putValue(HomeActivity.this, "completeMarketInfo_" + LoginData.getInstance().getLoginData().getCourierId(), true);
                if (completeMarketInfoDialog != null && completeMarketInfoDialog.isShowing())
                    completeMarketInfoDialog.dismiss();
            }

            @Override
            public void notCompleted(String originName) {
                showCompleteMarketInfoDialog(originName);
            }

            @Override
            public void checkFail(String msg) {
            }
        });
    }

    /**
     * The callback clears PrintRouter.everGetPrinter; the route's other code reads that static
     * flag.
     */
    private void checkIfEverGetPrinter() {
        CourierHelperApi.checkIfEverGetPrinter(() -> PrintRouter.everGetPrinter = false);
    }

    private void showWhatAdjustDialog() {
        WhatAdjustDialog dialog = new WhatAdjustDialog(this);
        dialog.setWidthScale(0.90909094f);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 查询数据需要恢复，跳到该方法进入自动恢复流程
     */
    private void checkIfNeedResumeData() {
        // Recovery needs both the flag and a non-empty order id; a missing id counts as no flag.
        boolean needResume = SharedPrefsUtil.getValue(this, "NEED_RESUME_DATA", false);
        if (!needResume) return;
        String expid = SharedPrefsUtil.getValue(this, "NEED_RESUME_EXPID", "");
        if (StringUtils.noValue(expid)) {
            //如果单号为空就当作没有标记
            return;
        }
        // Each callback returns early when the activity is finishing, so it does no UI work on a
        // closing screen.
        ResumeDataUtil.resumeData(this, expid, new ResumeDataUtil.ResumeCallBack() {
            @Override
            public void resumeStart() {
                if (isFinishing())
                    return;
                showProgress("正在恢复数据...");
            }

            @Override
            public void resumeComplete() {
                if (isFinishing())
                    return;
                hideProgress();
                showToast("数据已恢复");
            }

            @Override
            public void resumeFail(String msg) {
                if (isFinishing())
                    return;
                hideProgress();
                showToast("恢复数据失败，" + msg);
            }
        });
    }

    /**
     * 检查是否应该提示自动领取平台单数据是否有异常
     */
    private void checkPlatFormOrderInfo() {
        // Manager path. Type 0 means both thresholds are met, type 1 means the count is not met,
        // and type 2 means the count is met but the percentage is not.
        CourierHelperApi.checkPlatformOrderInfo(true, new CourierHelperApi.CheckPlatformOrderInfoCallBack() {
            @Override
            public void checkPlatformOrderInfoSuc(PlatformOrderCheckInfo info) {
                // For example, recMinCount true and recMinPct false gives type 2. When no dialog
                // is needed, the overtime check runs instead; a failed request does nothing.
                if (info.shouldShowDialog()) {
                    int type = 0;
                    if (info.recMinCount() && info.recMinPct()) {
                        type = 0;
                    } else if (!info.recMinCount()) {
                        type = 1;
                    } else {
                        //包裹数满足而占比不满足
                        type = 2;
                    }
                    PlatformOrdersTipDialog dialog = new PlatformOrdersTipDialog(HomeActivity.this, type);
                    dialog.setWidthScale(0.90909094f);
                    dialog.show();
                } else
                    checkOverTimeOrders();
            }

            @Override
            public void checkPlatformOrderInfoFail(String msg) {
            }
        });
    }

    /**
     * 检查是否有未处理的超时快递
     */
    private void checkOverTimeOrders() {
        // Without a postponed choice, new overtime orders are queried. With one, only the history
        // is queried, and only if the cancel-all prompt has never been shown.
        if (!OvertimeSP.getInstance().isHandleItLater()) {
            //非延迟处理的情况查询新的超时订单
            findOverTimeExp(false);
        } else {
            //延迟处理时，未展示过全部取消提示才查询历史订单
            if (!OvertimeSP.getInstance().hasShowCancelAllOrder())
                findOverTimeExp(true);
        }
    }

    /**
     * 展示新版本提示框
     *
     * @param url          下载地址
     * @param content      更新内容
     * @param mMustUpdate  是否强制更新
     */
    private void showNewUpdateDialog(String url, String content, boolean mMustUpdate) {
        // The description is split on newlines, and each line becomes one entry in the dialog.
        UpdateDialog dialog = new UpdateDialog(this, url, mMustUpdate);
        dialog.setCancelable(false);
        dialog.setWidthScale(0.875f);
        dialog.setContent(content.split("\\n"));
        dialog.show();
    }

    /**
     * 查询超时订单
     *
     * @param isHistory 是否查询历史数据
     */
    private void findOverTimeExp(boolean isHistory) {
        // With isHistory false and no new orders, the call chains to the history query unless the
        // cancel-all prompt was already shown. Either dialog shows at once on the receive tab;
        // otherwise it is parked until switchContent selects that tab.
        MyHttpParams params = new MyHttpParams();
        params.put("ishistory", isHistory + "");
        RxVolleyHttpHelper.easyPost("findovertimeexp", params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                Timber.e(obj.toString());
                // A null parse result, a non-positive total or null data all count as no orders.
                OverTimeOrder fromJson = new GsonBuilder().create().fromJson(obj.toString(), OverTimeOrder.class);
                if (!isHistory) {
                    if (fromJson == null || fromJson.getTotal() <= 0 || fromJson.getData() == null) {
                        //没有新订单，但是历史订单没查
                        if (!OvertimeSP.getInstance().hasShowCancelAllOrder())
                            findOverTimeExp(true);
                        return;
                    }
                    overtimeExpDialog = new OvertimeExpDialog(HomeActivity.this, fromJson, 1);
                    if (isShowingDeliveryPage()) {
                        overtimeExpDialog.show();
                        return;
                    }
                    // Only one dialog can be parked; a later call overwrites an earlier one that
                    // was never shown.
                    setToDelayShowDialog(overtimeExpDialog);
                } else {
                    if (fromJson == null || fromJson.getTotal() <= 0)
                        return;
                    cancelAllOvertimeExpDialog = new CancelAllOvertimeExpDialog(HomeActivity.this, fromJson.getTotal());
                    if (isShowingDeliveryPage()) {
                        cancelAllOvertimeExpDialog.show();
                        return;
                    }
                    setToDelayShowDialog(cancelAllOvertimeExpDialog);
                }
            }

            @Override
            public void notSuc(String errMsg) {
                super.notSuc(errMsg);
            }
        });
    }

    /**
     * 暂存即将弹出的超时提示框
     *
     * @param delayShowDialog 超时提示框
     */
    private void setToDelayShowDialog(Dialog delayShowDialog) {
        // switchContent shows this dialog and clears it the next time the receive tab is selected.
        this.delayShowDialog = delayShowDialog;
    }

    /**
     * 当前是否显示收件页
     *
     * @return 收件tab选中时，true
     */
    private boolean isShowingDeliveryPage() {
        // The receive tab's RadioButton check state stands in for which page is visible.
        return rb_express_rec.isChecked();
    }

    /**
     * Batch flows use a non-cancelable progress dialog so the user cannot act on the list while a
     * request runs.
     */
    private void dialogShow(String msg) {
        progressHelper.cancelable(false);
        progressHelper.show(msg);
    }

    private void dialogHide() {
        progressHelper.hide();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Refreshes the tab name, re-checks market info, and serves a pending platform-tab switch once
     * the tab has become visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setNameBottom();
        checkIfMarketInfoComplete();
        checkPDOTab();
    }

    /**
     * Needs both the pending flag and a visible tab; otherwise the flag stays set for
     * showDispatchOrderTab.
     */
    private void checkPDOTab() {
        if (needSwitchToPDO && rb_plat_order.getVisibility() == View.VISIBLE) {
            rb_plat_order.setChecked(true);
            needSwitchToPDO = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("newIntent");
        checkSource(intent);
        closeDispatchPackage(LoginData.getInstance().isCloseSend());
        closeReceive(LoginData.getInstance().isCloseGot());
    }

    private static final String TEXT_ACTION = "action";

    /**
     * The action extra may list several comma-separated actions, for example "toSend,pushToWeb",
     * and each is dispatched in order. Without one, expidFromPush opens that order's detail.
     */
    private void checkSource(Intent intent) {
        //先清理动作计数
        clearActionCount();
        String action = intent.getStringExtra(TEXT_ACTION);
        if (StringUtils.hasValue(action)) {
            String[] actions = action.split(",");
            for (String a : actions) {
                dispatchByAction(intent, a);
            }
        } else {
            String expidFromPush = intent.getStringExtra("expidFromPush");
            if (!TextUtils.isEmpty(expidFromPush))
                findInfo(expidFromPush);
        }
    }

    private void clearActionCount() {
        actionCountsMap = new HashMap<>();
    }

    /**
     * An applink extra takes precedence over the action name. Each query parameter becomes a
     * boolean extra when it reads true or false in any case, and a string extra otherwise.
     */
    private void dispatchByAction(Intent intent, String action) {
        if (intent.hasExtra("applink")) {

            Uri uri = Uri.parse(intent.getStringExtra("applink"));

            Postcard postcard = ARouter.getInstance().build(uri.getPath());

            Set<String> params = uri.getQueryParameterNames();
            if (params != null) {
                for (String param : params) {
                    String value = uri.getQueryParameter(param);
                    if ("true".equalsIgnoreCase(value)) {
                        postcard.withBoolean(param, true);
                    } else if ("false".equalsIgnoreCase(value)) {
                        postcard.withBoolean(param, false);
                    } else {
                        postcard.withString(param, value);
                    }
                }
            }

            postcard.navigation();
            return;
        }

        // Without an applink, blank actions are ignored.
        if (StringUtils.noValue(action)) {
            return;
        }
        if (action.equals("pushToWDApplyRecord")) {
            Intent intentRecord = new Intent(this, ApplyAccountListPage.class);
            intentRecord.putExtra("comcode", intent.getStringExtra("comcode"));
            startActivity(intentRecord);
        } else if (action.equals("pushToPolyline")) {
            startActivity(new Intent(this, CourierLocationMapActivity.class));
        } else if (action.equals("pushToWeb")) {
            // Repeated actions in one intent read numbered keys (webUrl, webUrl2, and so on)
            // through getKeyWithCount.
            String url = intent.getStringExtra(getKeyWithCount("webUrl"));
            if (!StringUtils.noValue(url)) {
                WebHelper.openWeb(this, url, "快递100");
            }
        } else if (action.equals("pushToPlatformOrders")) {
            startActivity(new Intent(this, PlatFormOrdersPage.class));
        } else if (action.equals("getMoney")) {
            // company and multiPersonal go straight to the bill page; singlePersonal first opens
            // the paid order's detail; any other or missing type opens nothing.
            String moneyType = intent.getStringExtra("moneyType");
            if (StringUtils.noValue(moneyType))
                return;
            switch (moneyType) {
                case "company":
                case "multiPersonal":
                    break;
                case "singlePersonal":
                    String payedExpid = intent.getStringExtra("payedExpid");
                    if (!TextUtils.isEmpty(payedExpid))
                        findInfo(payedExpid);
                    break;
                default:
                    return;
            }
            String customerId = intent.getStringExtra("customerId");
            Intent toPage = new Intent(this, WaitToPayAndAlreadyPayBillPage.class);
            toPage.putExtra("customerId", customerId);
            toPage.putExtra("source", 1);
            startActivity(toPage);
        } else if (action.equals("orderCancel")) {
            String expid = intent.getStringExtra("cancelExpid");
            if (!StringUtils.noValue(expid))
                findInfo(expid, true);

        } else if (action.equals("pushToPage")) {
            try {
                // Loads the target class by name from the extra; an unknown or non-activity name
                // is caught and printed.
                String pageName = intent.getStringExtra(getKeyWithCount("pageName"));
                Intent toPage = new Intent(this, Class.forName(pageName));
                startActivity(toPage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals("toSend")) {
            pushToSend();
        } else if (action.equals("toReceive")) {
            pushToReceive();
        } else if (action.equals("toAccount")) {
            pushToMine();
        } else if (action.equals("dispatchList")) {
            // Opens the platform-order tab now if it is visible; otherwise the switch waits for
            // the WorkerStatus observer or onResume.
            needSwitchToPDO = true;
            checkPDOTab();
        } else if (TextUtils.equals(action, "toChat")) {
            // Without a contact id the session list opens; with one, a direct chat with that
            // contact opens.
            String contactId = intent.getStringExtra("contactId");
            if (TextUtils.isEmpty(contactId)) {
                startActivity(SessionActivity.Companion.newIntent(this));
            } else {
                KimUIKit.startP2PSession(this, contactId);
            }
        }
    }

    /**
     * Counts how many times a key has been asked for in the current intent: the first call returns
     * "webUrl", the second returns "webUrl2", the third "webUrl3".
     */
    private String getKeyWithCount(String key) {
        Integer count = actionCountsMap.get(key);
        if (count == null) {
            actionCountsMap.put(key, 1);
        } else {
            count++;
            String newKey = key + count;
            actionCountsMap.put(key, count);
            return newKey;
        }
        return key;
    }

    /**
     * The tab position is stored for DispatchFragment even when the send tab ends up checked
     * without recreating the fragment. It does nothing when sending is closed.
     */
    public void pushToDispatch(int chooseTab) {
        //站点关闭派件员投递任务，不能切换到发送tab
        if (LoginData.getInstance().isCloseSend()) {
            return;
        }
        DispatchConfig.Companion.setTabPosition(chooseTab);
        bottomRadioGroup.check(R.id.rb_express_send);
    }

    private void pushToMine() {
        bottomRadioGroup.check(R.id.rb_mine);
    }

    private void pushToReceive() {
        bottomRadioGroup.check(R.id.rb_express_rec);
    }

    private void pushToSend() {
        //站点关闭了发件的投递任务，不能切换到发送tab
        if (LoginData.getInstance().isCloseSend()) {
            return;
        }
        bottomRadioGroup.check(R.id.rb_express_send);
    }

    private void findInfo(String expid) {
        findInfo(expid, false);
    }

    /**
     * isCancel picks the cancelled-order page; a failed lookup opens nothing.
     */
    private void findInfo(String expid, boolean isCancel) {
        CourierHelperApi.findOrderInfoByExpidNew(expid, new CourierHelperApi.FindOrderInfoByExpidCallBack() {
            @Override
            public void findOrderInfoByExpidSuc(String detail) {
                toDetailPage(detail, isCancel);
            }

            @Override
            public void findOrderInfoByExpidFail(String msg) {

            }
        });
    }

    /**
     * Cancelled orders get the raw detail JSON. Otherwise tabId GOTWAIT picks the unpaid page,
     * paystatus PAYED the paid page, and anything else the unpaid-with-transport page; those
     * receive only the expid.
     */
    private void toDetailPage(String detail, boolean isCancel) {
        try {
            JSONObject object = new JSONObject(detail);
            String tabId = object.optString("tabId");
            Intent toDetail;
            if (isCancel) {
                toDetail = new Intent(this, CancelOrderInfoPage.class);
                toDetail.putExtra("detail", detail);
            } else {
                String paystatus = object.optString("paystatus");
                if (tabId.equals("GOTWAIT"))
                    toDetail = new Intent(this, UnPayOrderDetailPage.class);
                else if (paystatus.equals("PAYED"))
                    toDetail = new Intent(this, DetailPayedActivityNew.class);
                else
                    toDetail = new Intent(this, UnPayOrderDetailWithTransPage.class);
                toDetail.putExtra("expid",
                        object.optString("expid"));
            }
            startActivity(toDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Names longer than three characters are cut, so "ABCDE" shows as "ABC..."; a null name leaves
     * the tab label unchanged.
     */
    private void setNameBottom() {
        if (null != LoginData.getInstance().getLoginData().getName()) {
            String name = LoginData.getInstance().getLoginData().getName();
            if (name.length() > 3) {
                name = name.substring(0, 3) + "...";
                rb_mine.setText(name);
            } else {
                rb_mine.setText(name);
            }
        }
    }

    /**
     * Failures to start the trace service are caught and printed so startup continues.
     */
    private void openService() {
        try {
            startService(new Intent(this, TraceReportService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unregisters the call listener and drops every pending handler task, so the delayed startup,
     * call-log and guide-dialog tasks never run after destroy. It also resets the receive guide's
     * auto-shown flag.
     */
    @Override
    protected void onDestroy() {
        Timber.e("onDestroy");
        super.onDestroy();
        UMShareAPI.get(this).release();
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneCallStateListener, PhoneStateListener.LISTEN_NONE);
        phoneCallStateListener = null;
        handler.removeCallbacksAndMessages(null);

        UserPref.INSTANCE.putBoolean("SP_KEY_RECEIVE_GUIDE_HAS_AUTO_SHOWED", false);
    }

    /**
     * Overtime dialog waiting for the receive tab; set by setToDelayShowDialog and consumed in
     * switchContent.
     */
    private Dialog delayShowDialog;

    /**
     * After recreation the FragmentManager has already re-added the fragments; looking them up by
     * tag lets switchContent show or attach them instead of adding copies.
     */
    private void initData(Bundle savedInstanceState) {
        mFragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            receiveFragment = (ReceiveFragment) mFragmentManager.findFragmentByTag(TAG_DELIVERY);
            mineFragmentNew = (MineFragment) mFragmentManager.findFragmentByTag(TAG_MINE);
            dispatchFragment = (DispatchFragment) mFragmentManager.findFragmentByTag(TAG_DISPATCH);
            platOrderFragment = (PlatOrderFragment) mFragmentManager.findFragmentByTag(TAG_PLATFORM_ORDER);
        }
    }

    private void toast(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds views, builds the scan-menu overlay after the first layout, applies the close flags,
     * then checks the receive tab, or the send tab if receive is hidden.
     */
    private void initUI() {
        rootView = findViewById(R.id.activity_root);
        mPrintAll = (TextView) findViewById(R.id.helper_main_print);
        mPrintAll.setOnClickListener(this);
        mNoSelect = (TextView) findViewById(R.id.helper_main_no_select);
        mSomeoneSelect = (LinearLayout) findViewById(R.id.helper_main_someone_select);
        mLeftCount = (TextView) findViewById(R.id.helper_main_left_count);
        mPicSelectAll = (ImageView) findViewById(R.id.helper_main_pic_select_all);
        mTextSelectAll = (TextView) findViewById(R.id.helper_main_text_select_all);
        mBatchPrintController = new OrderPrintMenu(this);
        dot_plat_order = findViewById(R.id.dot_plat_order);
        bottomRadioGroup = (RadioGroup) findViewById(R.id.bottom_menu);
        bottomRadioGroup.setOnCheckedChangeListener(this);
        rb_express_send = (RadioButton) findViewById(R.id.rb_express_send);
        rb_plat_order = (RadioButton) findViewById(R.id.rb_plat_order);
        rb_express_rec = (RadioButton) findViewById(R.id.rb_express_rec);
        rb_mine = (RadioButton) findViewById(R.id.rb_mine);
        tv_get_complete = (TextView) findViewById(R.id.tv_get_complete);
        tv_get_complete.setOnClickListener(this);
        ll_bottom_get = (LinearLayout) findViewById(R.id.ll_bottom_get);
        ll_bottom_get.setVisibility(View.GONE);
        mBottomPart = (FrameLayout) findViewById(R.id.bottom_part);
        // The overlay is added after the first global layout, because the bottom bar's measured
        // height is only known then.
        mBottomPart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The overlay gets the bottom bar's measured height, so it exactly covers the tab
                // area while the scan menu is open.
                int width = mBottomPart.getMeasuredHeight();
                mSurface = new View(HomeActivity.this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
                if (APIUtil.isSupport(16))
                    mSurface.setBackground(new ColorDrawable(ContextCompat.getColor(HomeActivity.this, R.color.defense)));
                else
                    mSurface.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(HomeActivity.this, R.color.defense)));
                mBottomPart.addView(mSurface, params);
                mSurface.setVisibility(View.GONE);
                mSurface.setOnClickListener(v -> surfaceClick());
                // Removing the listener keeps later layouts from stacking extra overlays.
                if (APIUtil.isSupport(16))
                    mBottomPart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    mBottomPart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // A click listener on top of the group's check listener; onClick uses it to detect double
        // taps on an already selected tab.
        rb_express_rec.setOnClickListener(this);

        closeDispatchPackage(LoginData.getInstance().isCloseSend());
        closeReceive(LoginData.getInstance().isCloseGot());

        // Checking a tab fires onCheckedChanged, which creates or shows that tab's fragment.
        if (rb_express_rec.getVisibility() == View.VISIBLE) {
            rb_express_rec.setChecked(true);
        } else if (rb_express_send.getVisibility() == View.VISIBLE) {
            rb_express_send.setChecked(true);
        }
    }

    private void surfaceClick() {
        if (receiveFragment != null)
            receiveFragment.hideScanMenu();
    }

    /**
     * Refreshes login info on every tab change before the content switches.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        LoginService.Companion.updateLoginInfo();
        switchContent(checkedId);
    }

    /**
     * Edit mode swaps the tab bar for the action bar, using INVISIBLE so the bar keeps its space.
     * The action label is print for the no-express-number list and the waybill tab; otherwise
     * operation type 1 gives collect and type 0 gives print.
     */
    @Override
    public void onEditChange(boolean isInEditMode, DeliveryBaseFragment curFragment) {
        Timber.d("helperMain editChange");
        ll_bottom_get.setVisibility(isInEditMode ? View.VISIBLE : View.GONE);
        if (isInEditMode) {
            syncSelectText();
        } else {
            clearData();
        }
        if (curFragment instanceof NoExpressNumberFragment) {
            mPrintAll.setVisibility(View.GONE);
            tv_get_complete.setText(TEXT_PRINT);
        } else if (curFragment instanceof HasExpressNumberFragment) {
            boolean ifWayBillNumberTab = ((HasExpressNumberFragment) curFragment).getCurTab() == 2;
            if (ifWayBillNumberTab) {
                tv_get_complete.setText(TEXT_PRINT);
            } else {
                int type = ((HasExpressNumberFragment) curFragment).getOperationType();
                if (type == 1) {
                    tv_get_complete.setText(TEXT_GET);
                } else if (type == 0) {
                    tv_get_complete.setText(TEXT_PRINT);
                } else {
                    tv_get_complete.setText("错误");
                }
            }
            mPrintAll.setVisibility(View.GONE);
        }
        bottomRadioGroup.setVisibility(isInEditMode ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Leaving edit mode resets the current list's counters so the next edit session starts at
     * zero.
     */
    private void clearData() {
        ALotActionBean bean = getBean();
        if (bean == null) {
            return;
        }
        bean.chooseCount = 0;
        bean.countTotal = 0;
        bean.type = 0;
    }

    /**
     * Type 1 restores the chosen-count text, and type 0 restores the nothing-selected state for
     * the list now in front.
     */
    private void syncSelectText() {
        ALotActionBean bean = getBean();
        if (bean == null) {
            return;
        }
        if (bean.type == 1) {
            chooseCountChange(bean.chooseCount);
        } else if (bean.type == 0) {
            noChoose();
        }

    }

    @Override
    public void onScanMenuClick(boolean show) {
        if (show) {
            mSurface.setVisibility(View.VISIBLE);
            AnimUtil.aAnim(mSurface, 0, 1, 600);
        } else {
            mSurface.setVisibility(View.GONE);
            AnimUtil.aAnim(mSurface, 1, 0, 600);
        }
    }

    /**
     * The two action buttons dispatch on their current label. A receive tab tap counts only if the
     * tab was already checked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.helper_main_print:
                CharSequence text = mPrintAll.getText();
                action(text.toString());
                break;
            case R.id.tv_get_complete:
                CharSequence text1 = tv_get_complete.getText();
                action(text1.toString());
                break;
            case R.id.rb_express_rec:
                if (!rb_express_rec.isChecked()) {
                    return;
                }
                // Keeps the last two tap times: taps at 5000 ms and 5600 ms differ by 600, which
                // is under TRIGGER_TIME, so trigger runs.
                System.arraycopy(clickTime, 1, clickTime, 0, clickTime.length - 1);// 数组左移一位
                clickTime[clickTime.length - 1] = System.currentTimeMillis();

                if ((clickTime[clickTime.length - 1] - clickTime[0]) < TRIGGER_TIME) {
                    trigger();
                }
                break;
        }
    }

    /**
     * Print asks about reprinting only when the selection contains an already printed order.
     * Collect sends personal orders to the pricing menu and company orders to the fragment's
     * completeGet.
     */
    private void action(String text) {
        if (TEXT_PRINT.equals(text)) {
            List<String> printData = receiveFragment.getPrintData();
            if (printData == null || printData.size() == 0) {
                Toast.makeText(this, "请选择订单", Toast.LENGTH_SHORT).show();
                return;
            }

            checkIfOrderEverPrint(printData);
        } else if (TEXT_GET.equals(text)) {
            getAlotData = receiveFragment.getGetALotData();
            if (getAlotData == null || getAlotData.size() == 0) {
                Toast.makeText(this, "请选择订单", Toast.LENGTH_SHORT).show();
                return;
            }
            // getType returns null on failure, and null fails this equals check, so that case
            // takes the company branch.
            if ("个人件".equals(getType())) {
                showIfInfoSameMenu();
            } else {
                //公司件
                ReceiveFragment fragment = (ReceiveFragment) getSupportFragmentManager().findFragmentByTag(TAG_DELIVERY);
                if (fragment != null) {
                    fragment.completeGet();
                }
            }

        }
    }

    /**
     * The listener is replaced on each call so both print paths capture this batch's ids;
     * ifPrintCopy marks a reprint.
     */
    private void showPrintMenu(final List<String> expIds, boolean ifPrintCopy) {
        if (mBatchPrintController != null) {
            mBatchPrintController.setOnClickListener(new OnClickListener() {
                @Override
                public void cloudPrintClick(CloudPrinter printer) {
                    cloudPrint(expIds);
                }

                @Override
                public void blueToothPrintClick(BlueToothPrinter printer) {
                    blueToothPrint(expIds);
                }
            });
            mBatchPrintController.setBatchMode();
            mBatchPrintController.show(ifPrintCopy);
        }
    }

    /**
     * Prints in batch mode and resets the receive list's selection state when done; the Bluetooth
     * path below does the same.
     */
    private void cloudPrint(List<String> expIds) {
        mBatchPrintController.cloudPrint(expIds, true, new SimplePrintListener() {
            @Override
            public void onComplete() {
                if (receiveFragment != null) {
                    receiveFragment.resetStatus();
                }
            }
        });
    }

    private void blueToothPrint(List<String> expIds) {
        mBatchPrintController.blueToothPrint(expIds, true, new SimplePrintListener() {
            @Override
            public void onComplete() {
                if (receiveFragment != null) {
                    receiveFragment.resetStatus();
                }
            }
        });
    }

    /**
     * hasPrintedOrder asks receiveFragment directly, so it must exist whenever the print label is
     * active.
     */
    private void checkIfOrderEverPrint(List<String> expIds) {
        if (hasPrintedOrder()) {
            showIfPrintCopyMenu(expIds);
        } else {
            showPrintMenu(expIds, false);
        }
    }

    private boolean hasPrintedOrder() {
        return receiveFragment.getIfHasPrintedOrder();
    }

    private void showIfPrintCopyMenu(final List<String> expIds) {
        new IfPrintCopyDialog().showCopyTip(false).setCallback(new IfPrintCopyDialog.CallBack() {
            @Override
            public void printCopyClick() {
                showPrintMenu(expIds, true);
            }

            @Override
            public void printNormalClick() {
                showPrintMenu(expIds, false);
            }
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * 显示输入总金额的提示框
     */
    private void showInputTotalPriceDialog() {
        // Total-price mode: the amount entered covers all selected orders, so weight is sent as
        // "0" and ifTotal as true.
        InputMoneyTotalDialog dialog = new InputMoneyTotalDialog(this);
        dialog.setWidthScale(0.90909094f);
        dialog.setSaveClickListener((money, saveDialog) -> {
            // Rejects totals that give less than 0.01 per order, with the order count taken from
            // getAlotData.
            if (!checkMoneyIfOk(money, getAlotData.size() + "")) {
                Toast.makeText(this, "每单金额不能小于0.01", Toast.LENGTH_SHORT).show();
                return;
            }
            OrderFee fee = new OrderFee();
            fee.setPrice(money);
            showChoosePayWayDialog(getIds(), "0", fee, true);
            saveDialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 校验每单金额是否不小于0.01
     *
     * @param money 金额
     * @param count 包裹数量
     * @return 是否不小于0.01
     */
    private boolean checkMoneyIfOk(String money, String count) {
        // Divides the total by the count, keeps two decimals rounded down, and compares with 0.01.
        // For "0.05" over "6", 0.0083 becomes 0.00 and fails; "0.06" over "6" gives 0.01 and
        // passes.
        try {
            BigDecimal bigMoney = new BigDecimal(money), bigCount = new BigDecimal(count);
            BigDecimal big = bigMoney.divide(bigCount, 2, BigDecimal.ROUND_FLOOR);
            BigDecimal test = new BigDecimal("0.01");
            return big.compareTo(test) >= 0;
        } catch (Exception e) {
            // Unparsable input, or a count of "0" (which makes the divide throw), returns false.
            return false;
        }
    }

    /**
     * Quotes only the first selected order at weight 1 with zero extra fees, to learn whether
     * visit and transport fees apply before the input dialog opens.
     */
    private void queryFeeAndShowFeeInputDialog() {
        HttpParams params = new HttpParams();
        params.put("method", "sentpricenewbatch");
        params.put("ids", getAlotData.get(0));
        params.put("isall", "false");
        params.put("weight", "1");
        params.put("bagginfee", "0");
        params.put("otherfee", "0");
        dialogShow("正在查找上门费，送货费");
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                super.suc(jsonObject);
                dialogHide();
                double visitFee = jsonObject.optDouble("visitfee");
                double transFee = jsonObject.optDouble("transfee");
                showFeeInputDialog(visitFee, transFee);
            }

            @Override
            public void notSuc(String errMsg) {
                super.notSuc(errMsg);
                dialogHide();
                ToastExtKt.toast("获取价格失败，" + errMsg);
            }
        });
    }

    /**
     * A fee of exactly 0 hides its input field; any other value shows the field with that value.
     */
    private void showFeeInputDialog(double visitFee, double transFee) {
        if (mInputInfoDialog == null) {
            mInputInfoDialog = new InputGetALotOrdersInfoDialog(this);
            mInputInfoDialog.setWidthScale(0.90909094f);
            mInputInfoDialog.setClickListener(new InputGetALotOrdersInfoDialog.ClickListener() {
                @Override
                public void saveClick(String weight, String visitMoney, String transMoney, String otherMoney) {
                    calculateTotalFee(getIds(), weight, visitMoney, transMoney, otherMoney);
                }

                @Override
                public void cancelClick() {

                }
            });
        }
        if (visitFee == 0) {
            mInputInfoDialog.hideVisitFee();
        } else {
            mInputInfoDialog.showVisitFee(visitFee);
        }
        if (transFee == 0) {
            mInputInfoDialog.hideTransFee();
        } else {
            mInputInfoDialog.showTransFee(transFee);
        }
        mInputInfoDialog.show();
    }

    /**
     * Prices the whole selection with the entered weight and fees. On success it copies the
     * response amounts into an OrderFee and opens the pay-way dialog in per-order mode.
     */
    private void calculateTotalFee(final String expIds, final String weight, String visitMoney, String transMoney, String otherMoney) {
        HttpParams params = new HttpParams();
        params.put("method", "sentpricenewbatch");
        params.put("ids", expIds);
        params.put("isall", "false");
        params.put("weight", weight);
        params.put("bagginfee", "0");
        params.put("otherfee", otherMoney);
        params.put("visitfee", visitMoney);
        params.put("transfee", transMoney);
        dialogShow("正在计算价格...");
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                super.suc(jsonObject);
                dialogHide();
                mInputInfoDialog.dismiss();
                ToastExtKt.toast("计算价格成功");
                OrderFee fee = new OrderFee();
                fee.setValinsPay(jsonObject.optString("valinspay"));
                fee.setFreight(jsonObject.optString("freight"));
                fee.setTransFee(jsonObject.optString("totaltransfee"));
                fee.setVisitFee(jsonObject.optString("totalvisitfee"));
                fee.setOtherFee(jsonObject.optString("otherfee"));
                fee.setPrice(jsonObject.optString("price"));
                showChoosePayWayDialog(expIds, weight, fee, false);
            }

            @Override
            public void notSuc(String errMsg) {
                super.notSuc(errMsg);
                dialogHide();
                ToastExtKt.toast("计算价格失败，" + errMsg);
            }
        });
    }

    /**
     * Collection by anyone other than the shipper, or cash from the shipper, is charged directly.
     * Other shipper payments first require online collection to be open.
     */
    private void showChoosePayWayDialog(final String expIds, final String weight, OrderFee fee, final boolean ifTotal) {
        if (choosePaywayDialog == null) {
            choosePaywayDialog = new ChoosePayWayDialog(this);
            choosePaywayDialog.setWidthScale(0.90909094f);
        }

        choosePaywayDialog.setSaveClickListener((payment, payWay) -> {
            if (!TextUtils.equals(payment, "SHIPPER") ||
                    TextUtils.equals(payWay, "CASH")) {
                dialogShow("正在批量收款...");
                requestBatchPay(expIds, weight, payment, payWay, fee, ifTotal);
                return;
            }
            //校验是否开通在线收款
            normalOrderHelper.checkHasOpenOnlinePay(status -> {
                // When online collection is closed, managers go to the collection agreement and
                // other accounts get a tip; nothing is charged.
                if (status.getOpenStatus()) {
                    dialogShow("正在批量收款...");
                    requestBatchPay(expIds, weight, payment, payWay, fee, ifTotal);
                } else {
                    //管理员 直接跳转支付协议
                    if (LoginData.isManager()) {
                        startActivity(CollectionProtocolActivity.Companion.newIntent(HomeActivity.this, false));
                        return null;
                    }
                    //非管理账号 显示提示框
                    normalOrderHelper.showOnlinePayOpenTip();
                }
                return null;
            });
        });
        choosePaywayDialog.show(getType(), fee.getPrice());
    }

    /**
     * 发起批量收款请求
     *
     * @param expIds    快递单号
     * @param weight    重量
     * @param payment   付款方式
     * @param payWay    付款渠道
     * @param fee       费用
     * @param ifTotal   是否是总额
     */
    private void requestBatchPay(final String expIds, final String weight, final String payment, final String payWay, final OrderFee fee, final boolean ifTotal) {
        if ("个人件".equals(getType())) {
            HttpParams params = new HttpParams();
            params.put("method", "batchpay");
            params.put("ids", expIds);
            params.put("isall", "false");
            params.put("payment", payment);
            params.put("payway", payWay);
            if (ifTotal) {
                params.put("type", "total");
                params.put("totalprice", fee.getPrice());
            } else {
                params.put("type", "unity");
                params.put("weight", weight);
                params.put("baggingfee", "0");
                params.put("visitfee", fee.getVisitFee());
                params.put("transfee", fee.getTransFee());
                params.put("otherfee", fee.getOtherFee());
            }
            RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject jsonObject) {
                    super.suc(jsonObject);
                    dialogHide();
                    choosePaywayDialog.dismiss();
                    // Consignee payment and cash complete immediately and reset the list. Other
                    // pay ways open the QR page with request code 1, whose result resets the list.
                    if ("CONSIGNEE".equals(payment)) {
                        ToastExtKt.toast("批量取件成功");
                        receiveFragment.resetStatus();
                    } else if ("CASH".equals(payWay)) {
                        receiveFragment.resetStatus();
                        ToastExtKt.toast("已完成收款");
                    } else {
                        ToastExtKt.toast("二维码已生成");
                        Intent toQRCodePage = new Intent(HomeActivity.this, QRcodeActivity.class);
                        if ("QR_WEIXIN".equals(payWay)) {
                            toQRCodePage.putExtra("paytype", "QR_WEIXIN");
                        } else {
                            toQRCodePage.putExtra("paytype", "QR_ZHIFUBAO");
                        }
                        toQRCodePage.putExtra("price", fee.getPrice());
                        toQRCodePage.putExtra("isalot", true);
                        toQRCodePage.putExtra("count", getAlotData.size());
                        toQRCodePage.putExtra("weight", weight);
                        toQRCodePage.putExtra("freight", fee.getFreight());
                        toQRCodePage.putExtra("valinspay", fee.getValinsPay());
                        toQRCodePage.putExtra("visitfee", fee.getVisitFee());
                        toQRCodePage.putExtra("transfee", fee.getTransFee());
                        toQRCodePage.putExtra("otherfee", fee.getOtherFee());
                        toQRCodePage.putExtra("priceJsonBack", "{}");
                        // The pay URL is read from codeUrl for one QR type and from message for
                        // the other.
                        if ("QR_WEIXIN".equals(payWay)) {
                            toQRCodePage.putExtra("payurl", jsonObject.optString("codeUrl"));
                        } else {
                            toQRCodePage.putExtra("payurl", jsonObject.optString("message"));
                        }
                        toQRCodePage.putExtra("orderid", jsonObject.optString("orderid"));
                        startActivityForResult(toQRCodePage, 1);
                    }
                }

                @Override
                public void notSuc(String errMsg) {
                    super.notSuc(errMsg);
                    dialogHide();
                    ToastExtKt.toast("批量收款失败，" + errMsg);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            receiveFragment.resetStatus();
        } else if (requestCode == 111 && resultCode == RESULT_OK && data != null) { //扫描二维码/条形码回传
            String orderNo = data.getStringExtra("text");
            EventScanResult result = new EventScanResult();
            result.result = orderNo;
            EventBus.getDefault().post(result);
        } else if (requestCode == 123 && resultCode == RESULT_OK) {
            if (overtimeExpDialog != null)
                overtimeExpDialog.cancelSuccess();
        } else if (requestCode == 124 && resultCode == RESULT_OK) {
            if (cancelAllOvertimeExpDialog != null)
                cancelAllOvertimeExpDialog.dismiss();
        } else if (requestCode == REQUEST_CODE_CALL) {
            if (receiveFragment == null || receiveFragment.getCurFragment() == null)
                return;
            DeliveryBaseFragment curFrag = receiveFragment.getCurFragment();
            if (!(curFrag instanceof NoExpressNumberFragment))
                return;
            PrivateOrderAdapter adapter = curFrag.getAdapter();
            if (adapter == null)
                return;
            //接口通知收到订单，不弹
            if (adapter.isPhoneCallOrderRobed())
                return;
            // Built once; every button reads the current sub-fragment's adapter when clicked, not
            // when the dialog was built.
            if (phoneCallGuideDialog == null) {
                phoneCallGuideDialog = new PhoneCallGuideDialog(this);
                phoneCallGuideDialog.setWidthScale(0.90909094f);
                phoneCallGuideDialog.setClickListener(new PhoneCallGuideDialog.ClickListener() {
                    @Override
                    public void getOrderClick() {
                        receiveFragment.getCurFragment().getAdapter().phoneCallDialogRob();
                    }

                    @Override
                    public void canNotConnectClick() {
                        showProgress("正在短信通知客户...");
                        CourierHelperApi.sendMsgToSender(receiveFragment.getCurFragment().getAdapter().getPhoneCallExpId(), new CourierHelperApi.SendMsgToSenderCallBack() {
                            @Override
                            public void sendMsgToSenderSuc() {
                                hideProgress();
                                toast("已通知客户");
                            }

                            @Override
                            public void sendMsgToSenderFail(String msg) {
                                hideProgress();
                                toast("通知客户失败，" + msg);
                            }
                        });
                    }

                    @Override
                    public void cancelClick() {
                        Intent toCancelPage = new Intent(HomeActivity.this, CancelReasonPage.class);
                        toCancelPage.putExtra("expid", receiveFragment.getCurFragment().getAdapter().getPhoneCallExpId());
                        toCancelPage.putExtra("showAlreadyGetItem", true);
                        startActivityForResult(toCancelPage, REQUEST_CODE_CANCEL);
                    }
                });
            }
            // Shown after a one-second delay; onDestroy's removeCallbacksAndMessages drops it if
            // the activity goes first.
            handler.postDelayed(() -> phoneCallGuideDialog.show(), 1000);
        } else if (requestCode == REQUEST_CODE_CANCEL) {
            if (resultCode == RESULT_OK) {
                receiveFragment.getCurFragment().refreshData();
            } else if (resultCode == 202) {
                String cash = data.getStringExtra("fill_info_price");
                String weight = data.getStringExtra("fill_info_number");
                showProgress("正在取件...");
                GetOrderHelper.getOrderCash(receiveFragment.getCurFragment().getAdapter().getPhoneCallJson(), weight, cash, new GetOrderHelper.getOrderCashCallBack() {
                    @Override
                    public void getOrderCashSuc() {
                        hideProgress();
                        toast("已取件");
                        receiveFragment.getCurFragment().refreshData();
                    }

                    @Override
                    public void getOrderCashFail(String msg) {
                        hideProgress();
                        toast("取件失败," + msg);
                    }
                });
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Classifies the current selection as personal or company through the current sub-fragment; a
     * missing fragment or any exception returns null.
     */
    private String getType() {
        try {
            if (receiveFragment == null) {
                return null;
            }

            if (receiveFragment.getCurFragment().isPersonal(getAlotData)) {
                return "个人件";
            } else {
                return "公司件";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins the selected ids with commas, so ["A", "B", "C"] becomes "A,B,C" and a single id has
     * no comma. A failure leaves whatever was already appended.
     */
    private String getIds() {
        StringBuilder sb = new StringBuilder();
        try {
            int size = getAlotData.size();
            for (int i = 0; i < size; i++) {
                sb.append(getAlotData.get(i));
                if (size > 1 && i < size - 1) {
                    sb.append(",");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Index 0 asks for one total price, index 1 quotes fees for same-weight parcels, and index 2
     * resets the list and opens scan pickup for parcels of different weights.
     */
    private void showIfInfoSameMenu() {
        List items = new ArrayList();
        SpannableStringBuilder totalBuilder = new SpannableStringBuilder();
        totalBuilder.append("按所有");
        totalBuilder.append(SpannableUtil.color(ContextExtKt.color(R.color.font_color_orange), "包裹总价"));
        totalBuilder.append("收取运费");
        items.add(totalBuilder);

        SpannableStringBuilder oneBuilder = new SpannableStringBuilder();
        oneBuilder.append("所有包裹");
        oneBuilder.append(SpannableUtil.color(ContextExtKt.color(R.color.font_color_orange), "重量一致"));
        items.add(oneBuilder);

        SpannableStringBuilder diffBuilder = new SpannableStringBuilder();
        diffBuilder.append("所有包裹");
        diffBuilder.append(SpannableUtil.color(ContextExtKt.color(R.color.font_color_orange), "重量不同"));
        items.add(diffBuilder);

        new ActionSheet().actionItems(items).autoDismiss(true)
                .actionClickListener((actionSheet, index) -> {
                    switch (index) {
                        case 0:
                            showInputTotalPriceDialog();
                            break;
                        case 1:
                            queryFeeAndShowFeeInputDialog();
                            break;
                        case 2:
                            receiveFragment.resetStatus();
                            ScanPickUpActivity.Companion.showScanPickUpAct(this);
                            break;
                    }
                    return null;
                })
                .show(getSupportFragmentManager(), null);
    }

    /**
     * Reached from onClick's double-tap check; receiveFragment exists there because the receive
     * tab is checked.
     */
    private void trigger() {
        Timber.d("触发事件");
        receiveFragment.triggerDoubleClickEvent();
    }

    /**
     * Public hooks for other screens; each does nothing or returns false while the receive
     * fragment does not exist.
     */
    public void refreshData() {
        if (receiveFragment != null) {
            receiveFragment.refreshWaitPrint();
        }
    }

    public boolean isShowing(int position) {
        if (receiveFragment != null) {
            return receiveFragment.isShowing(position);
        }
        return false;
    }

    /**
     * Selected, not checked, state; it drives the tab's look without switching tabs.
     */
    public void syncState(boolean isOpen) {
        if (isOpen) {
            rb_mine.setSelected(true);
        } else {
            rb_mine.setSelected(false);
        }
    }

    /**
     * Forwards results so PermissionRequestHelper can call requestSuc or requestFail.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        permissionRequestHelper.permissionRequestResult(requestCode, permissions, grantResults);
    }

    @Override
    public void requestSuc(int requestCode) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_READ_CALL_LOG:
                getTimeAndSendToServlet();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestFail(int requestCode) {
        // Any refused request falls back to the helper's standard permission dialog.
        permissionRequestHelper.defaultPermissionDialog(this);
    }

    /**
     * Public flag, true only while the mine tab is the one shown.
     */
    public boolean isMineShow = false;

    /**
     * Clears the check marks, hides or detaches every fragment, then shows the chosen one and
     * re-checks its button. Receive and platform fragments are hidden and shown, keeping their
     * views; mine and dispatch are detached and attached, so their views are rebuilt. The default
     * case commits nothing.
     */
    public void switchContent(int checkedId) {
        isMineShow = false;
        rb_mine.setChecked(false);
        rb_express_rec.setChecked(false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideAllFragment(ft);
        switch (checkedId) {
            case R.id.rb_express_rec:
                // A parked overtime dialog is shown once when the receive tab appears, then
                // cleared.
                if (delayShowDialog != null) {
                    delayShowDialog.show();
                    delayShowDialog = null;
                }
                rb_express_rec.setChecked(true);
                if (receiveFragment == null) {
                    receiveFragment = new ReceiveFragment();
                    Bundle bundle = new Bundle();

                    receiveFragment.setArguments(bundle);
                    receiveFragment.setOnEditClickListener(this);
                    ft.add(R.id.content_frame, receiveFragment, TAG_DELIVERY);
                } else
                    ft.show(receiveFragment);
                ft.commit();
                break;
            case R.id.rb_express_send:
                // Opening the send tab counts as having seen the send hint.
                SharedPrefsUtil.putValue(this, "tipAboutSendInMain", true);
                if (mTipAboutSend != null) mTipAboutSend.hide();
                showDeliveryFragment(ft);
                break;
            case R.id.rb_mine:
                isMineShow = true;
                // Records an analytics event for opening the mine tab.
                MobclickAgent.onEvent(this, "my");
                if (mineFragmentNew == null) {
                    mineFragmentNew = new MineFragment();
                    ft.add(R.id.content_frame, mineFragmentNew, TAG_MINE);
                } else {
                    ft.attach(mineFragmentNew);
                }
                rb_mine.setChecked(true);
                ft.commit();
                break;
            case R.id.rb_plat_order:
                rb_plat_order.setChecked(true);
                showPlatformOrder(ft);
                break;
            default:
                break;
        }
    }

    /**
     * Adds the dispatch fragment on first use and reattaches it afterwards.
     */
    private void showDeliveryFragment(FragmentTransaction ft) {
        if (dispatchFragment == null) {
            dispatchFragment = DispatchFragment.Companion.newInstance();
            ft.add(R.id.content_frame, dispatchFragment, TAG_DISPATCH);
        } else {
            ft.attach(dispatchFragment);
        }
        rb_express_send.setChecked(true);
        ft.commit();
    }

    /**
     * Added on first use; later calls only show the existing fragment.
     */
    private void showPlatformOrder(FragmentTransaction ft) {
        if (platOrderFragment == null) {
            platOrderFragment = PlatOrderFragment.Companion.newInstance();
            ft.add(R.id.content_frame, platOrderFragment, TAG_PLATFORM_ORDER);
        } else {
            ft.show(platOrderFragment);
        }
        ft.commit();
    }

    /**
     * Must match the show calls: hide pairs with show for receive and platform, and detach pairs
     * with attach for mine and dispatch.
     */
    void hideAllFragment(FragmentTransaction ft) {
        if (receiveFragment != null) {
            ft.hide(receiveFragment);
        }
        if (mineFragmentNew != null) {
            ft.detach(mineFragmentNew);
        }
        if (dispatchFragment != null) {
            ft.detach(dispatchFragment);
        }
        if (platOrderFragment != null) {
            ft.hide(platOrderFragment);
        }
    }

    /**
     * Any status other than 200 stops processing. Region data loads only with a URL and a non-zero
     * version; versionCode 0 means no update.
     */
    private void checkUpdate() {
        final HttpCallback listener = new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                JSONObject result;
                try {
                    result = new JSONObject(s);
                    if (result.optInt("status") != 200) {
                        Timber.d("返回码非200，网络错误");
                        return;
                    }
                    String xzqUrl = result.optString("xzqUrl");
                    int xzqVersion = result.optInt("xzqVersion");
                    if (!TextUtils.isEmpty(xzqUrl) && xzqVersion != 0) {
                        //拉取行政区域
                        AddressData.Companion.startLoad(xzqUrl, xzqVersion);
                    }
                    JSONObject updateObj = result.optJSONObject("version");
                    if (updateObj == null) return;
                    updateVersionCode = updateObj.optInt("versionCode");

                    Timber.d("updateVersionCode=%s", updateVersionCode);

                    if (updateVersionCode == 0) {
                        Timber.d("无新版本");
                        return;
                    }
                    mUpdateVersionDetail = updateObj.optString("description");
                    mUpdateUrl = updateObj.optString("downloadurl");
                    // Download URLs starting with "cdn." get an http scheme so the URL check and
                    // download can use them.
                    if (mUpdateUrl.startsWith("cdn.")) {
                        mUpdateUrl = "http://" + mUpdateUrl;
                    }
                    // Any non-zero mustupgrade value makes the update mandatory.
                    mMustUpdate = updateObj.optInt("mustupgrade") != 0;
                    if (com.dornemex.mylibrary.util.StringUtils.isURL(mUpdateUrl)) {
                        showNewUpdateDialog(mUpdateUrl, mUpdateVersionDetail, mMustUpdate);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Timber.d("json转换异常");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Timber.d("网络错误 " + errorNo + " 信息:" + strMsg);
            }
        };
        CourierHelperApi.checkUpdate(listener);
    }

    /**
     * Back first closes the scan overlay, then lets a visible platform fragment consume it, and
     * only then asks to confirm exit, showing the version name and code.
     */
    @Override
    public void onBackPressed() {
        if (mSurface.getVisibility() == View.VISIBLE) {
            if (receiveFragment != null) {
                receiveFragment.hideScanMenu();
            }
            return;
        }

        if (platOrderFragment != null && platOrderFragment.isVisible()) {
            if (platOrderFragment.onBackPressed()) {
                return;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setMessage("确定退出？版本:" + getVersionName() + "(code:" + getVersionCode() + ")").
                setPositiveButton("确定", (dialog, which) -> finish()).
                setCancelable(true).
                show();
    }

    private String getVersionName() {
        return AppInfo.getVersionName();
    }

    private int getVersionCode() {
        return AppInfo.getAppVersionCode(this);
    }

    /**
     * Hides the send tab. If receive is available it switches there and removes the dispatch
     * fragment, using commitAllowingStateLoss because onNewIntent may call this after state was
     * saved.
     */
    public void closeDispatchPackage(boolean isClose) {
        rb_express_send.setVisibility(isClose ? View.GONE : View.VISIBLE);
        if (isClose && rb_express_rec.getVisibility() == View.VISIBLE) {
            rb_express_rec.setChecked(true);
            if (dispatchFragment != null) {
                mFragmentManager.beginTransaction().remove(dispatchFragment).commitAllowingStateLoss();
                dispatchFragment = null;
            }
        }
    }

    /**
     * Moves off the platform tab before hiding it, then removes its fragment so a later show
     * builds a new one.
     */
    private void hideDispatchOrderTab() {
        if (rb_plat_order.isChecked()) {
            selectReceiveTab();
        }
        rb_plat_order.setVisibility(View.GONE);
        dot_plat_order.setVisibility(View.GONE);
        if (platOrderFragment != null) {
            mFragmentManager.beginTransaction().remove(platOrderFragment).commitAllowingStateLoss();
            platOrderFragment = null;
        }
    }

    private void selectReceiveTab() {
        if (rb_express_rec.getVisibility() == View.VISIBLE) {
            rb_express_rec.setChecked(true);
        }
    }

    /**
     * When receiving is closed and sending is available, the send tab is checked.
     */
    public void closeReceive(boolean isClose) {
        rb_express_rec.setVisibility(isClose ? View.GONE : View.VISIBLE);
        if (isClose && rb_express_send.getVisibility() == View.VISIBLE)
            rb_express_send.setChecked(true);
    }

    /**
     * Shows a non-cancelable progress dialog while the delivery list counts its orders; countBack
     * hides it.
     */
    @Override
    public void taskStart() {
        dialogShow("正在查询...");
    }

    @Override
    public void countBack(int countTotal) {
        dialogHide();
        ALotActionBean bean = getBean();
        if (bean == null) {
            return;
        }

        bean.countTotal = countTotal;
        mNoSelect.setVisibility(View.GONE);
        mSomeoneSelect.setVisibility(View.VISIBLE);
        if (countTotal == -1) {
            mPicSelectAll.setVisibility(View.GONE);
            mTextSelectAll.setVisibility(View.GONE);
            mLeftCount.setText("获取订单数量失败");
            getOrderTotal = false;
        } else {
            mTextSelectAll.setVisibility(View.GONE);
            mPicSelectAll.setVisibility(View.GONE);
            getOrderTotal = true;
            if (receiveFragment == null) {
                return;
            }
            if (receiveFragment.getCurFragment() == null)
                return;
            String left;
            left = "已选择" + bean.chooseCount + "个订单";
            bean.type = 1;
            mLeftCount.setText(left);
        }
    }

    /**
     * Returns the counter for the current list: index 0 for the no-express-number list and index 1
     * for the express-number list. Other fragments, or no fragment, get null.
     */
    private ALotActionBean getBean() {
        if (receiveFragment == null) {
            return null;
        }
        DeliveryBaseFragment curFragment = receiveFragment.getCurFragment();
        if (curFragment == null) {
            return null;
        }
        if (beanList == null) {
            beanList = new ArrayList<>();
            beanList.add(new ALotActionBean());
            beanList.add(new ALotActionBean());
            beanList.add(new ALotActionBean());
        }
        if (curFragment instanceof NoExpressNumberFragment) {
            return beanList.get(0);
        } else if (curFragment instanceof HasExpressNumberFragment) {
            return beanList.get(1);
        } else {
            return null;
        }

    }

    /**
     * Type 0 makes syncSelectText show the nothing-selected state when this list comes back.
     */
    @Override
    public void noChoose() {
        ALotActionBean bean = getBean();
        if (bean == null) {
            return;
        }
        bean.type = 0;
        mNoSelect.setVisibility(View.VISIBLE);
        mSomeoneSelect.setVisibility(View.GONE);
    }

    @Override
    public void chooseCountChange(int chooseCount) {
        mSomeoneSelect.setVisibility(View.VISIBLE);
        mNoSelect.setVisibility(View.GONE);
        ALotActionBean bean = getBean();
        if (bean == null) {
            return;
        }
        bean.chooseCount = chooseCount;
        if (getOrderTotal) {
            if (receiveFragment == null) {
                return;
            }
            if (receiveFragment.getCurFragment() == null)
                return;
            String left;
            left = "已选择" + chooseCount + "个订单";
            bean.type = 1;
            mLeftCount.setText(left);
        }

    }

    @Override
    protected int getStatusBarColor() {
        return 0; //Color.TRANSPARENT
    }

}
