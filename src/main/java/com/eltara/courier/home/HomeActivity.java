/*
 * The courier app's main screen. It hosts the bottom tabs (receive, send/dispatch, platform
 * orders, mine) as fragments, and drives the batch bar for orders selected in the receive lists:
 * print, collect payment, delete, get numbers and change brand. It also routes push and deep-link
 * intents to pages, and runs delayed startup checks (update, overtime orders, platform orders,
 * data resume) whose dialogs go through HomeDialogPriorityScheduler. A phone-state listener
 * uploads call durations. Most batch flows read the selection from receiveFragment and the shared
 * ReceiveManagerViewModel, then call resetStatus or a view-model refresh to leave edit mode once a
 * server call or child page succeeds.
 */
package com.eltara.courier.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ALotActionBean;
import com.eltara.bean.OverTimeOrder;
import com.eltara.constants.Constants;
import com.eltara.constants.WebHelper;
import com.eltara.courier.CancelOrderInfoPage;
import com.eltara.courier.CancelReasonPage;
import com.eltara.courier.DetailPayedActivityNew;
import com.eltara.courier.GetOrderHelper;
import com.eltara.courier.QRcodeActivity;
import com.eltara.courier.R;
import com.eltara.courier.advert.TTAdManagerHolder;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.result.EventObserverJava;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.base.ext.CollectionExtKt;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.base.ui.TextTipWindow;
import com.eltara.courier.base.util.PermissionNeed;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.base.widget.ActionSheet;
import com.eltara.courier.call.PhoneCallDurationCheckHelper;
import com.eltara.courier.call.PhoneCallDurationCheckInfo;
import com.eltara.courier.call.PhoneCallStateListener;
import com.eltara.courier.decoder.OcrDecoder;
import com.eltara.courier.event.EventScanResult;
import com.eltara.courier.geofence.CourierLocationMapActivity;
import com.eltara.courier.home.dialog.HomeDialogPriorityScheduler;
import com.eltara.courier.home.dialog.HomeDialogUpdateFrequency;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.mainlist.DeliveryBaseFragment;
import com.eltara.courier.mainlist.HasExpressNumberFragment;
import com.eltara.courier.mainlist.HasGotManagerFragment;
import com.eltara.courier.mainlist.NoExpressNumberFragment;
import com.eltara.courier.mainlist.PendingOrderFragment;
import com.eltara.courier.mainlist.ReceiveManagerViewModel;
import com.eltara.courier.market.address.AddressData;
import com.eltara.courier.mine.MineFragment;
import com.eltara.courier.mine.view.ele.ApplyAccountListPage;
import com.eltara.courier.mine.view.getcash.CollectionAgreementActivity;
import com.eltara.courier.mine.view.getcash.WalletBalanceActivity;
import com.eltara.courier.mine.view.month.WaitToPayAndAlreadyPayBillPage;
import com.eltara.courier.mine.view.platformorders.PlatFormOrdersPage;
import com.eltara.courier.mine.view.platformorders.PlatformOrdersTipDialog;
import com.eltara.courier.mine.view.steelyard.BTStatusBroadcastReceiver;
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.courier.newcourier.module.dispatch.DispatchFragment;
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig;
import com.eltara.courier.order.helper.OrderPrintHelper;
import com.eltara.courier.order.helper.PayCodeRefreshHelper;
import com.eltara.courier.order.helper.PollingNewOrderManager;
import com.eltara.courier.order.model.vo.BatchOrderRequestPayInfo;
import com.eltara.courier.order.view.OrderDetailActivity;
import com.eltara.courier.order.view.WaitGotActivity;
import com.eltara.courier.order_detail.helper.NormalOrderHelper;
import com.eltara.courier.pdo.list.PlatOrderFragment;
import com.eltara.courier.pdo.model.entity.ApplyType;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.BatchPrintTaskHelper;
import com.eltara.courier.print.PrintRouter;
import com.eltara.courier.print.SimplePrintListener;
import com.eltara.courier.print.data.BTPrintProtocolData;
import com.eltara.courier.print.data.BatchPrintTaskStatus;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.data.CloudPrinter;
import com.eltara.courier.print.db.SupportedPrinterCache;
import com.eltara.courier.print.task.BatchPrintTaskManager;
import com.eltara.courier.print.ui.OrderPrintMenu;
import com.eltara.courier.receive.ReceiveFragment;
import com.eltara.courier.receive.list.PrivateOrderAdapter;
import com.eltara.courier.receive.list.group.GroupOrderFragment;
import com.eltara.courier.receive.scan.model.vo.OrderFee;
import com.eltara.courier.receive.scan.view.ScanPickUpActivity;
import com.eltara.courier.trace.TraceReportService;
import com.eltara.courier.update.model.AppUpdateInfo;
import com.eltara.courier.update.view.AppUpdateDialog;
import com.eltara.data.api.BusinessConfig;
import com.eltara.data.live.WorkerStatus;
import com.eltara.idletask.NotificationIdleHandler;
import com.eltara.idletask.VideoDataIdleTask;
import com.eltara.mine.vip.helper.VipHelper;
import com.eltara.module_login_api.api.LoginService;
import com.eltara.order.changebrand.ChangeBrandActivity;
import com.eltara.order.collection.InputWeightCollectionActivity;
import com.eltara.order.collection.PushSuccessActivity;
import com.eltara.order.collection.dialog.PushPayConfirmDialog;
import com.eltara.order.collection.dialog.PushSameWeightDialog;
import com.eltara.order.collection.dialog.PushTotalMoneyDialog;
import com.eltara.pushsdk.push.utils.PushLogUtils;
import com.eltara.share.base.ShareManager;
import com.eltara.util.AnimUtil;
import com.eltara.util.ApiUtil;
import com.eltara.util.AppInfo;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.LogOutUtil;
import com.eltara.util.ResumeDataUtil;
import com.eltara.util.SpannableUtil;
import com.eltara.util.StringUtils;
import com.eltara.widget.IfPrintCopyDialog;
import com.eltara.widget.dialog.ChoosePayWayDialog;
import com.eltara.widget.dialog.CompleteMarketInfoDialog;
import com.eltara.widget.dialog.ConfirmDialog;
import com.eltara.widget.dialog.InputGetALotOrdersInfoDialog;
import com.eltara.widget.dialog.InputMoneyTotalDialog;
import com.eltara.widget.dialog.PhoneCallGuideDialog;
import com.eltara.widget.dialog.WhatAdjustDialog;
import com.eltara.widget.dialog.overtime.CancelAllOvertimeExpDialog;
import com.eltara.widget.dialog.overtime.OvertimeExpDialog;
import com.eltara.widget.dialog.overtime.OvertimeSP;
import com.eltara.widget.floating.FloatingX;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.vellarex.baidu.speech.SpeechExtKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class HomeActivity extends BaseAppCompatActivity implements RadioGroup.OnCheckedChangeListener, ReceiveFragment.OnButtonClickListener, View.OnClickListener, NoExpressNumberFragment.PrintTaskListener, HasExpressNumberFragment.WaitToGetTaskListener {
    /**
     * onActivityResult uses this request code to offer the post-call guide dialog for the order
     * that was just phoned.
     */
    public static final int REQUEST_CODE_CALL = 321;
    /**
     * Result code for ChangeBrandActivity. Only RESULT_OK triggers a list reset or a group update.
     */
    private static final int REQUEST_CODE_CHANGE_BRAND = 323;
    private static final String TAG_BETTER_SEND = "better_send";
    /**
     * Fragments are added under these tags in switchContent and friends, and initData finds them
     * again by the same tags after the activity is recreated.
     */
    private static final String TAG_MINE = "mine";
    private static final String TAG_DELIVERY = "delivery";
    private static final String TAG_DISPATCH = "dispatch";
    private static final String TAG_PLATFORM_ORDER = "platform_order";

    protected FragmentManager mFragmentManager;

    private int updateVersionCode;

    private TextView mPrintAll;
    private FrameLayout mBottomPart;
    /**
     * Set by countBack: true once the order total loaded, false when it failed with -1.
     * chooseCountChange only updates the count text while this is true.
     */
    private boolean getOrderTotal;
    /**
     * Dimming overlay over the bottom bar. It is built on the first global layout in initUI and
     * stays null until then, which is why onBackPressed checks for null.
     */
    private View mSurface;
    /**
     * True only while switchContent has the mine tab shown. Every tab switch resets it first.
     */
    public boolean isMineShow = false;
    private RadioGroup bottomRadioGroup;
    private RadioButton rb_express_send;
    private RadioButton rb_plat_order;
    private RadioButton rb_express_rec;
    private RadioButton rb_mine;
    private ReceiveFragment receiveFragment;
    private MineFragment mineFragmentNew;
    private DispatchFragment dispatchFragment;
    private PlatOrderFragment platOrderFragment;
    /**
     * action() compares the batch button's visible label with these strings, so the label that
     * onEditChange sets also picks the action that runs.
     */
    public static final String TEXT_DELETE = "删除";
    public static final String TEXT_GET = "收款";
    public static final String TEXT_PRINT = "打印";
    private FrameLayout rootView;


    private TextView mNoSelect;
    private LinearLayout mSomeoneSelect;
    private TextView mLeftCount;
    private ImageView mPicSelectAll;
    private TextView mTextSelectAll;
    private QMUIRoundButton mBtDelete;
    private QMUIRoundButton mBtGetNumber;
    private QMUIRoundButton mBtChangeBrand;
    private LinearLayout ll_bottom_get;
    private TextView tv_get_complete;
    /**
     * Lazily filled with three per-page selection states by getBean. List pages that share a state
     * share an index.
     */
    private List<ALotActionBean> beanList;
    /**
     * Selected ids captured when the 收款 action starts. The later payment dialogs and requests read
     * this list, so action() must run first.
     */
    private List<String> getAlotData;

    private TextTipWindow mTipAboutSend;
    private InputGetALotOrdersInfoDialog mInputInfoDialog;
    private ChoosePayWayDialog choosePaywayDialog;
    private String mUpdateVersionDetail;
    private String mUpdateUrl;
    private boolean mMustUpdate;
    /**
     * Created on the activity's thread. onDestroy removes every pending callback, so delayed
     * checks never run on a dead activity.
     */
    private final Handler handler = new Handler();
    /**
     * Kept in fields so onActivityResult can tell the open overtime dialogs that a cancel page
     * returned (request codes 123 and 124).
     */
    OvertimeExpDialog overtimeExpDialog = null;
    CancelAllOvertimeExpDialog cancelAllOvertimeExpDialog = null;
    private CompleteMarketInfoDialog completeMarketInfoDialog;
    private ProgressHelper progressHelper;
    private BTStatusBroadcastReceiver mStatusReceive;
    private PhoneCallStateListener phoneCallStateListener;
    private PhoneCallGuideDialog phoneCallGuideDialog;
    /**
     * Records whether phoneCallGuideDialog was built with the pending-order listeners or the
     * delivery-list listeners. The dialog is rebuilt when the kind of list changes.
     */
    private boolean phoneCallGuideForPending;

    /**
     * Ring buffer of the last two clicks on the receive tab, used by onClick to detect a double
     * tap within TRIGGER_TIME.
     */
    private final long[] clickTime = new long[2];//最近两次点击的时间
    private static final long TRIGGER_TIME = 1000;//触发两次之间的毫秒数

    private OrderPrintHelper orderPrintHelper;
    private ActivityResultLauncher<Intent> launcherForPushCollection;
    private OrderPrintMenu mBatchPrintController;

    /**
     * Parameters of the last QR batch-pay request, handed to PayCodeRefreshHelper so the pay page
     * can reissue the code with the same values.
     */
    private BatchOrderRequestPayInfo currentRequestPayParams = null;

    /**
     * Pending request from a dispatchList push to open the platform-order tab. It is consumed once
     * that tab is visible, by checkPDOTab or showDispatchOrderTab.
     */
    private boolean needSwitchToPDO;
    /**
     * Holds at most one overtime dialog that was ready while another tab was showing. A later one
     * replaces it, and switchContent shows it when the receive tab opens.
     */
    private Dialog delayShowDialog;
    private TextView dot_plat_order;
    private NormalOrderHelper normalOrderHelper;
    private BatchPrintTaskHelper printTaskHelper;
    private ReceiveManagerViewModel managerViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. The view model must exist before initObservers subscribes to it,
        // and the helpers are bound before any batch action can use them.
        super.onCreate(savedInstanceState);
        managerViewModel = ExtensionsKt.getViewModel(this, ReceiveManagerViewModel.class);
        initObservers();
        normalOrderHelper = new NormalOrderHelper().bind(this);
        orderPrintHelper = new OrderPrintHelper().bind(this);

        CourierApplication.getInstance().initPushService();
        progressHelper = new ProgressHelper(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        BaseApplication.alreadyToMain = false;
        BaseApplication.alreadyShowLoginOutToast = false;

        printTaskHelper = new BatchPrintTaskHelper().bind(this);
        // The lambda reads rb_express_rec only when the helper calls it. By then initUI has bound
        // the view, even though this line runs before setContentView.
        printTaskHelper.observePrintTaskStatus(() -> rb_express_rec.isChecked());

        // Activity-result launchers must be registered before the activity starts, so this happens
        // in onCreate. A successful weight-entry page resets the list's edit state.
        launcherForPushCollection = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                receiveFragment.resetStatus();
            }
        });

        setContentView(R.layout.home_activity);
        // Opens the dialog scheduling session before any reportReady or reportSkip can arrive from
        // the delayed checks below.
        HomeDialogPriorityScheduler.ensureHomeSession(Constants.COURIER_TYPE == 132);
        // initData must run before initUI. Checking the initial tab in initUI fires switchContent,
        // and fragments restored by tag have to be in their fields already, or new copies would be
        // added over them.
        initData(savedInstanceState);
        initUI();

        // Startup work deferred by 1000 ms. The handler callbacks are dropped in onDestroy if the
        // activity goes away first.
        handler.postDelayed(() -> {
            //以下为延时的处理
            openService();
            checkUpdate();
            checkIfNeedResumeData();
            checkIfEverGetPrinter();

            SupportedPrinterCache.Companion.syncPrintersFromRemote();
            SupportedPrinterCache.Companion.syncBrandRuleFromRemote();

            createNotificationChannel();
            syncVideoData();
            dealBatchTaskStatus();
            VipHelper.Companion.getINSTANCE().syncVipCategoryData();
        }, 1000);

        //监听新订单，用于语音播报
        PollingNewOrderManager.Companion.getINSTANCE().getPollingNewOrder().observeForever(new EventObserverJava<Integer>() {
            @Override
            protected void handle(@NonNull Integer orderSize) {
                // Announces the new-order count. Counts above ten are spoken as "n", so 3 gives
                // 新订单3 and 12 gives 新订单n.
                SpeechExtKt.speaking("新订单" + (orderSize > 10 ? "n" : orderSize.toString()));
            }
        });
        // Polling for new orders only starts when the voice-notification setting is on. It counts
        // as on if it was never stored.
        if (UserPref.INSTANCE.getBoolean(Constants.AUDIO_NOTIFY_STATUS_KET, true)) {
            PollingNewOrderManager.Companion.getINSTANCE().startQueryNewOrder(0);
        }

        // Only for COURIER_TYPE 132, the same type passed to ensureHomeSession. Managers first get
        // the platform-order check, which itself falls back to checkOverTimeOrders when it has
        // nothing to show. Other couriers go straight to the overtime check.
        if (Constants.COURIER_TYPE == 132) {
            if (LoginData.isManager()) {
                checkPlatFormOrderInfo();
            } else {
                checkOverTimeOrders();
            }
        }
        syncState(LoginData.isMktOpen());
        // The adjust dialog shows only on version name 4.4.0 and only while its per-version
        // preference flag is still false.
        boolean is440 = getVersionName().equals("4.4.0");
        boolean isShow = !SharedPrefsUtil.getValue(HomeActivity.this, SharedPrefsUtil.getThisVersionAdjustDialogShowKey(), false);
        if (is440 && isShow) {
            showWhatAdjustDialog();
        }
        // Routes the launch intent. Later intents arrive through onNewIntent, which routes them
        // the same way.
        checkSource(getIntent());
        BusinessConfig.Companion.fetchFromServer();
        // The dispatch tab is shown if either personal or business dispatch is enabled. Its red
        // dot is hidden when either status equals 1. Example: personal 0 and business 1 hide the
        // dot, while 0 and 0 show it.
        WorkerStatus.INSTANCE.observe(this, status -> {
            if (status != null) {
                boolean enablePersonalDispatch = WorkerStatus.INSTANCE.isDispatchEnable(ApplyType.PERSONAL);
                if (enablePersonalDispatch || WorkerStatus.INSTANCE.isDispatchEnable(ApplyType.BUSINESS)) {
                    showDispatchOrderTab();
                    int personalStatus = status.getPersonalStatus();
                    int businessStatus = status.getBusinessStatus();
                    int visibility = personalStatus == 1 || businessStatus == 1 ? View.GONE : View.VISIBLE;
                    dot_plat_order.setVisibility(visibility);
                } else {
                    hideDispatchOrderTab();
                    dot_plat_order.setVisibility(View.GONE);
                }

            }
        });

        // Keeps the dot pinned to the tab on every layout: x is 56 percent across the tab and y is
        // its top. A tab spanning left 200 to right 400 puts the dot at x 312.
        rb_plat_order.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            dot_plat_order.setX(left + (right - left) * 0.56F);
            dot_plat_order.setY(top);
        });


        initPhoneListener();
        // Failures from ad setup are caught here so they cannot stop the home screen from opening.
        try {
            TTAdManagerHolder.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listens for Bluetooth adapter state changes for the steelyard. It is unregistered in
        // onDestroy.
        mStatusReceive = new BTStatusBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mStatusReceive, intentFilter);
        BlueToothSteelyardManager.resetBackgroundCloseFlag();
    }

    private void initObservers() {
        // Any change to the selected ids refreshes the "已选择N个订单" text for whichever receive
        // sub-page is current.
        managerViewModel.getSelectedOrderIds().observe(this, lis -> {
            dealSelectionTextShow();
        });
        managerViewModel.getEventGetBatchListError().observe(this, new EventObserverJava<Unit>() {
            @Override
            protected void handle(@NonNull Unit unit) {
                // A failed batch-list load replaces the count text with a failure message and
                // hides the select-all controls.
                mNoSelect.setVisibility(View.GONE);
                mSomeoneSelect.setVisibility(View.VISIBLE);
                mPicSelectAll.setVisibility(View.GONE);
                mTextSelectAll.setVisibility(View.GONE);
                mLeftCount.setText("获取订单数量失败");
            }
        });
    }

    private void dealSelectionTextShow() {
        // Reads only the ids for the current sub-page type. Zero ids falls back to the
        // no-selection state, and otherwise the count is shown; for example, 4 ids shows 已选择4个订单.
        // This needs receiveFragment to be set.
        List<String> curIds = managerViewModel.getSelectedOrderId(receiveFragment.getCurFragmentType());
        if (curIds.size() == 0) {
            noChoose();
        } else {
            mTextSelectAll.setVisibility(View.GONE);
            mPicSelectAll.setVisibility(View.GONE);
            mSomeoneSelect.setVisibility(View.VISIBLE);
            mNoSelect.setVisibility(View.GONE);
            String text = "已选择" + curIds.size() + "个订单";
            mLeftCount.setText(text);
        }
    }

    private void dealBatchTaskStatus() {
        BatchPrintTaskManager.Companion.getINSTANCE().startLoadTaskStatus(200);
    }


    private void showDispatchOrderTab() {
        rb_plat_order.setVisibility(View.VISIBLE);
        // Completes a dispatchList push that arrived while this tab was still hidden, then clears
        // the request so it fires once.
        if (needSwitchToPDO) {
            rb_plat_order.setChecked(true);
            needSwitchToPDO = false;
        }
    }

    private void initPhoneListener() {
        // On hang-up, the call-log read waits 3000 ms before it requests permission. Any failure
        // to register the listener is only logged.
        TelephonyManager mTelephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        if (mTelephonyManager != null) {
            try {
                phoneCallStateListener = new PhoneCallStateListener();
                phoneCallStateListener.setCallListener(() -> {
                    Timber.d("监听到电话挂断");
                    handler.postDelayed(this::checkPermission, 3000);
                });
                mTelephonyManager.listen(phoneCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                Timber.d("initPhoneListener exception");
                e.printStackTrace();
            }
        }
    }

    private void checkPermission() {
        // This runs from a delayed post, so it returns when the activity is already finishing or
        // destroyed.
        if (!isActivityEnable()) {
            return;
        }
        // The call-log permission has to be granted before the duration is read.
        // getTimeAndSendToServlet runs only from the grant callback.
        PermissionTools.Companion.request(this, PermissionNeed.PERMISSIONS_READ_CALL_LOG, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getTimeAndSendToServlet();
                return null;
            }
        });
    }

    public boolean isActivityEnable() {
        return !isDestroyed() && !isFinishing();
    }

    private void getTimeAndSendToServlet() {
        // A return of -1 means no usable duration. The shared call info is cleared before the
        // upload, so a later hang-up without a new call cannot report the same order again.
        long time = PhoneCallDurationCheckHelper.getThisPhoneTalkTime(this);
        Timber.d("获取到通话时间为%s", time);
        if (time == -1) {
            return;
        }

        String expid = PhoneCallDurationCheckInfo.getInstance().getExpid();
        String callPhone = PhoneCallDurationCheckInfo.getInstance().getCallPhone();
        PhoneCallDurationCheckInfo.getInstance().clearInfo();
        CourierHelperApi.uploadTalkInfo(expid, callPhone, time);
    }

    private void initTipPosition() {
        //如果已经点击了,则不再显示
        if (SharedPrefsUtil.getValue(HomeActivity.this, "tipAboutSendInMain", false)) {
            return;
        }
        if (LoginData.isInside()) {
            return;
        }
        //如果没有开通快递包裹寄件功能,就不显示
        if (LoginData.getInstance().isCloseSend()) {
            return;
        }
        // The tip anchors above the send tab inside rootView. Tapping it stores the dismissed flag
        // and hides it.
        mTipAboutSend = new TextTipWindow(this, rootView);
        mTipAboutSend.setText("扫一扫录入手机号码，秒发短信");
        mTipAboutSend.setOnClickListener(v -> {
            SharedPrefsUtil.putValue(HomeActivity.this, "tipAboutSendInMain", true);
            mTipAboutSend.hide();
        });
        mTipAboutSend.show(rb_express_send, 0);
    }

    private void showCompleteMarketInfoDialog(String mktInfo) {
        // Built once and not cancelable by the user. Each call only swaps in the latest market
        // info before showing it.
        if (completeMarketInfoDialog == null) {
            completeMarketInfoDialog = new CompleteMarketInfoDialog(this);
            completeMarketInfoDialog.setWidthScale(0.90909094F);
            completeMarketInfoDialog.setCancelable(false);
        }
        completeMarketInfoDialog.setMktInfo(mktInfo);
        completeMarketInfoDialog.show();
    }

    private void checkIfMarketInfoComplete() {
        // Runs from onResume after a 1 s delay. When the info is complete, a per-courier flag is
        // stored and any open completion dialog is closed. A failed check changes nothing.
        CourierHelperApi.checkIfNeedCompleteMarketInfo(new CourierHelperApi.CheckIfNeedCompleteMarketInfoCallBack() {
            @Override
            public void isCompleted() {
                SharedPrefsUtil.putValue(HomeActivity.this, "completeMarketInfo_" + LoginData.getInstance().getLoginData().getCourierId(), true);
                if (completeMarketInfoDialog != null) {
                    if (completeMarketInfoDialog.isShowing()) {
                        completeMarketInfoDialog.dismiss();
                    }
                }
            }

            @Override
            public void checkFail(String error) {
            }

            @Override
            public void notCompleted(String mktInfo) {
                showCompleteMarketInfoDialog(mktInfo);
            }

        });
    }

    private void checkIfEverGetPrinter() {
        // The callback clears PrintRouter.everGetPrinter, which other print code reads.
        CourierHelperApi.checkIfEverGetPrinter(() -> PrintRouter.everGetPrinter = false);
    }

    private void showWhatAdjustDialog() {
        WhatAdjustDialog dialog = new WhatAdjustDialog(HomeActivity.this);
        dialog.setWidthScale(0.90909094F);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 检查是否需要恢复数据.
     */
    private void checkIfNeedResumeData() {
        // Runs only when both preference values are present: the resume flag is true and an expid
        // to resume is stored. Each callback returns early if the activity is finishing, so no
        // progress or toast goes to a closing window.
        boolean needResumeData = SharedPrefsUtil.getValue(HomeActivity.this, "NEED_RESUME_DATA", false);
        if (!needResumeData) {
            return;
        }
        String to = SharedPrefsUtil.getValue(HomeActivity.this, "NEED_RESUME_EXPID", "");
        if (StringUtils.noValue(to)) {
            return;
        }
        ResumeDataUtil.resumeData(HomeActivity.this, to, new ResumeDataUtil.ResumeCallBack() {
            @Override
            public void resumeStart() {
                if (isFinishing()) {
                    return;
                }
                showProgress("正在恢复数据...");
            }

            @Override
            public void resumeComplete() {
                if (isFinishing()) {
                    return;
                }
                hideProgress();
                showToast("数据已恢复");
            }

            @Override
            public void resumeFail(String error) {
                if (isFinishing()) {
                    return;
                }
                hideProgress();
                showToast("恢复数据失败，" + error);
            }
        });
    }

    /**
     * 验证是否有未处理的平台推单
     */
    private void checkPlatFormOrderInfo() {
        // When the platform-order dialog is due, the overtime slot is reported as skipped, so the
        // scheduler knows no overtime dialog will come this session. Otherwise the overtime check
        // runs instead.
        normalOrderHelper.checkPlatformOrderInfo(info -> {
            if (info.shouldShowDialog()) {
                HomeDialogPriorityScheduler.reportSkip(
                        HomeDialogPriorityScheduler.DialogType.OVERTIME,
                        "平台推单优先");
                // The tip type depends on which minimum failed. Both met gives 0. A missing count
                // gives 1, whether or not the percentage is met. A met count but missing
                // percentage gives 2.
                int tipType = 0;
                if ((info.recMinCount() && info.recMinPct())) {
                    tipType = 0;
                } else if (!info.recMinCount()) {
                    tipType = 1;
                } else if (!info.recMinPct()) {
                    tipType = 2;
                }
                PlatformOrdersTipDialog dialog = new PlatformOrdersTipDialog(HomeActivity.this, tipType);
                dialog.setWidthScale(0.90909094F);
                dialog.show();
            } else {
                checkOverTimeOrders();
            }
            return null;
        });
    }

    /**
     * 超时率告警部分的处理
     */
    private void checkOverTimeOrders() {
        // Three states decide what runs. If the overtime dialog was not deferred ("handle later"),
        // current overtime orders are looked up. If it was deferred but the cancel-all dialog has
        // not been shown yet, history orders are looked up. If both have happened, the overtime
        // slot is reported as skipped.
        if (!OvertimeSP.getInstance().isHandleItLater()) {
            findOverTimeExp(false);
            return;
        }
        if (!OvertimeSP.getInstance().hasShowCancelAllOrder()) {
            findOverTimeExp(true);
            return;
        }
        HomeDialogPriorityScheduler.reportSkip(
                HomeDialogPriorityScheduler.DialogType.OVERTIME,
                "当日已稍后且已弹全部取消");
    }

    private void showNewUpdateDialog(String mUpdateUrl, String mUpdateVersionDetail, boolean mMustUpdate, String versionUrl) {
        // The version code comes from the updateVersionCode field that checkUpdate fills. The
        // boolean is passed on as 1 for a mandatory update and 0 otherwise.
        AppUpdateInfo updateInfo = new AppUpdateInfo(updateVersionCode,
                mUpdateVersionDetail, mUpdateUrl,
                versionUrl,
                mMustUpdate ? 1 : 0);
        AppUpdateDialog.Companion.show(this, updateInfo);
    }

    /**
     * 查找超时订单
     */
    private void findOverTimeExp(final boolean isHistory) {
        // The server JSON is parsed into OverTimeOrder. In current mode, an empty result falls
        // through to the history (cancel-all) lookup unless that dialog was already shown. The
        // dialogs are only built here. The scheduler runs the show callback, which parks the
        // dialog in delayShowDialog if the receive tab is not on screen.
        normalOrderHelper.findOverTimeOrder(isHistory, (jsonObject) -> {
            Timber.e(jsonObject.toString());
            Gson gson = new GsonBuilder().create();
            OverTimeOrder obj = gson.fromJson(jsonObject.toString(), OverTimeOrder.class);
            if (!isHistory) {
                if (obj == null || obj.getTotal() <= 0 || obj.getData() == null) {
                    if (!OvertimeSP.getInstance().hasShowCancelAllOrder()) {
                        findOverTimeExp(true);
                    } else {
                        HomeDialogPriorityScheduler.reportSkip(
                                HomeDialogPriorityScheduler.DialogType.OVERTIME,
                                "无超时单且当日已弹全部取消");
                    }
                    return null;
                }
                overtimeExpDialog = new OvertimeExpDialog(this, obj, 1);
                HomeDialogPriorityScheduler.reportReady(
                        HomeDialogPriorityScheduler.DialogType.OVERTIME,
                        () -> {
                            if (isShowingDeliveryPage()) {
                                overtimeExpDialog.show();
                            } else {
                                setToDelayShowDialog(overtimeExpDialog);
                            }
                        }
                );
            } else {
                // History mode shows the cancel-all dialog only for a positive total. A null
                // result or a total of 0 reports a skip, so the scheduler does not wait for this
                // slot.
                if (obj != null && obj.getTotal() > 0) {
                    cancelAllOvertimeExpDialog = new CancelAllOvertimeExpDialog(this, obj.getTotal());
                    HomeDialogPriorityScheduler.reportReady(
                            HomeDialogPriorityScheduler.DialogType.OVERTIME,
                            () -> {
                                if (isShowingDeliveryPage()) {
                                    cancelAllOvertimeExpDialog.show();
                                } else {
                                    setToDelayShowDialog(cancelAllOvertimeExpDialog);
                                }
                            }
                    );
                } else {
                    HomeDialogPriorityScheduler.reportSkip(
                            HomeDialogPriorityScheduler.DialogType.OVERTIME,
                            "无全部取消超时单数据");
                }
            }
            return null;
        });
    }

    private void setToDelayShowDialog(Dialog dialog) {
        // This is a single slot, so a second parked dialog replaces the first. switchContent
        // clears it after showing it.
        delayShowDialog = dialog;
    }

    private boolean isShowingDeliveryPage() {
        // The receive tab is the page the overtime dialogs belong to. They are only shown directly
        // while it is checked.
        return rb_express_rec.isChecked();
    }

    private void dialogShow(String msg) {
        // The progress dialog is made non-cancelable so the user cannot dismiss it while a batch
        // request is still running.
        progressHelper.cancelable(false);
        progressHelper.show(msg);
    }

    private void dialogHide() {
        progressHelper.hide();
    }

    @Override
    public void loginOutAction() {
        super.loginOutAction();
        LogOutUtil.logOut();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The delayed market-info check runs on every resume, so the blocking dialog returns until
        // the server reports the info complete.
        setNameBottom();
        handler.postDelayed(() ->
                checkIfMarketInfoComplete(), 1000);
        checkPDOTab();
        // Business accounts label the receive tab 订单 and others label it 收件. The tab visibility is
        // re-applied only when the label actually flips, which means the account type changed.
        if (LoginData.isBusiness()) {
            String receiveText = "收件";
            if (rb_express_rec.getText().equals(receiveText)) {
                rb_express_rec.setText("订单");
                closeDispatchPackage(LoginData.getInstance().isCloseSend());
            }
        } else {
            String orderText = "订单";
            if (rb_express_rec.getText().equals(orderText)) {
                rb_express_rec.setText("收件");
                closeDispatchPackage(LoginData.getInstance().isCloseSend());
            }
        }
    }

    private void checkPDOTab() {
        // If the tab is still hidden, the request stays pending until WorkerStatus shows the tab.
        if (needSwitchToPDO) {
            if (rb_plat_order.getVisibility() == View.VISIBLE) {
                rb_plat_order.setChecked(true);
                needSwitchToPDO = false;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("newIntent");
        // Tab visibility is re-applied from the current LoginData before routing, so a route to a
        // closed tab does not land on a hidden page.
        closeDispatchPackage(LoginData.getInstance().isCloseSend());
        closeReceive(LoginData.getInstance().isCloseGot());
        checkSource(intent);
    }

    HashMap<String, String> pushMap;

    void initHashMap(Uri appLinkData) {
        // Each query parameter is copied into pushMap. For a name that appears more than once,
        // Uri.getQueryParameter returns its first value only.
        pushMap = new HashMap<>();
        Set<String> keys = appLinkData.getQueryParameterNames();
        if (keys != null && keys.size() > 0) {
            for (String key : keys) {
                pushMap.put(key, appLinkData.getQueryParameter(key));
            }
        }
    }

    private void checkSource(Intent intent) {
        // The repeat counters start fresh for each intent. A comma-separated action extra such as
        // "toReceive,pushToWeb" is routed one action at a time. With no action, an expid from the
        // push (or plain expid) opens its order detail.
        clearActionCount();
        String action = intent.getStringExtra("action");
        if (StringUtils.hasValue(action)) {
            String[] actions = action.split(",");
            for (String aAction : actions) {
                dispatchByAction(intent, aAction);
            }
        } else {
//没有action就根据expid直接进订单详情页
            String expid = intent.getStringExtra("expidFromPush");
            if (TextUtils.isEmpty(expid)) {
                expid = intent.getStringExtra("expid");//试图兼容 来自通知 进详情
            }
            if (!TextUtils.isEmpty(expid)) {
                findInfo(expid);
            }
        }
        // A pushFromXM string replaces the intent data, so the link block below parses it as if it
        // had come in as the intent's URI.
        if (intent.getStringExtra("pushFromXM") != null) {
            intent.setData(Uri.parse(intent.getStringExtra("pushFromXM")));
        }
        Uri appLinkData = intent.getData();
        if (appLinkData != null) {
            PushLogUtils.d("homeActivity中解析的AppLink为-->" + appLinkData);
            // Only links with the app's custom scheme and the pushcenter host are routed. Their
            // query parameters take the place of intent extras.
            if ("courier100".equals(appLinkData.getScheme())) {
                if ("pushcenter".equals(appLinkData.getHost())) {
                    initHashMap(appLinkData);
                    // The counters are reset again so the link's repeated keys are numbered from
                    // the start, independent of any extras handled above.
                    clearActionCount();
                    String actionList = pushMap.get("action");
                    if (StringUtils.hasValue(actionList)) {
                        String[] actions = actionList.split(",");
                        for (String aAction : actions) {
                            dispatchByAction(pushMap, aAction);
                        }
                    } else {
//没有action就根据expid直接进订单详情页
                        String expid = pushMap.get("expidFromPush");
                        if (TextUtils.isEmpty(expid)) {
                            expid = pushMap.get("expid");//试图兼容 来自通知 进详情
                        }
                        if (!TextUtils.isEmpty(expid)) {
                            findInfo(expid);
                        }
                    }
                }
            }
        }
    }

    private void clearActionCount() {
        actionCountsMap = new HashMap<>();
    }

    private HashMap<String, Integer> actionCountsMap;

    private void dispatchByAction(HashMap<String, String> hashMap, String fromNotifyAction) {
        // An applink parameter takes precedence over the action. Its path becomes an ARouter route
        // and the method returns before the switch.
        if (hashMap.containsKey("applink")) {
            Uri uri = Uri.parse(hashMap.get("applink"));
            Postcard postcard = ARouter.getInstance().build(uri.getPath());
            Set<String> parameterNames = uri.getQueryParameterNames();
            if (parameterNames != null) {
                for (String name : parameterNames) {
                    String value = uri.getQueryParameter(name);
                    // The values "true" and "false", in any case, become boolean extras. Every
                    // other value is passed as a string, so "1" stays the string "1".
                    if ("true".equalsIgnoreCase(value)) {
                        postcard.withBoolean(name, true);
                    } else if ("false".equalsIgnoreCase(value)) {
                        postcard.withBoolean(name, false);
                    } else {
                        postcard.withString(name, value);
                    }
                }
            }
            postcard.navigation();
            return;
        }
        if (StringUtils.noValue(fromNotifyAction)) {
            return;
        }
        switch (fromNotifyAction) {
            case "toSend":
                //首先要判断是否是发件工作人员
                pushToSend();
                break;
            case "toAccount":
                pushToMine();
                break;
            case "toReceive":
                pushToReceive();
                break;
            case "orderCancel":
                // A cancellation push opens the cancel-info page for its order, not the normal
                // detail page.
                String expid = hashMap.get("cancelExpid");
                if (!StringUtils.noValue(expid)) {
                    findInfo(expid, true);
                }
                break;
            case "dispatchList":
                // This only records the request. checkPDOTab switches at once if the tab is
                // visible, and otherwise the WorkerStatus observer switches later.
                needSwitchToPDO = true;
                checkPDOTab();
                break;
            case "pushToWeb":
                // Repeated pushToWeb actions in one list read webUrl, webUrl2, webUrl3 and so on
                // in order, through getKeyWithCount.
                String webUrl = hashMap.get(getKeyWithCount("webUrl"));
                if (StringUtils.noValue(webUrl)) {
                    return;
                }
                WebHelper.openWeb(HomeActivity.this, webUrl, "快递100");
                break;
            case "pushToPage":
                //可能从主页面切到别的页面中
                try {
                    // The page name is treated as a fully qualified class name. Any failure to
                    // load it or start it is caught and only printed.
                    String pageName = hashMap.get(getKeyWithCount("pageName"));
                    Class cls = Class.forName(pageName);
                    startActivity(new Intent(HomeActivity.this, cls));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "pushToPlatformOrders":
                startActivity(new Intent(HomeActivity.this, PlatFormOrdersPage.class));
                break;
            case "pushToPolyline":
                startActivity(new Intent(HomeActivity.this, CourierLocationMapActivity.class));
                break;
            case "pushToWDApplyRecord":
                Intent intent = new Intent(HomeActivity.this, ApplyAccountListPage.class);
                intent.putExtra("comcode", hashMap.get("comcode"));
                startActivity(intent);
                break;
            case "getMoney":
                // Company and multi-personal payments use customerId only. Single-personal also
                // opens the detail of payedExpid first. Any other moneyType ends routing with no
                // page opened.
                String key = hashMap.get("moneyType");
                if (StringUtils.noValue(key)) return;
                String cid, gotExpid;
                switch (key) {
                    case "company":
                    case "multiPersonal":
                        cid = hashMap.get("customerId");
                        break;
                    case "singlePersonal":
                        gotExpid = hashMap.get("payedExpid");
                        if (!TextUtils.isEmpty(gotExpid)) {
                            findInfo(gotExpid);
                        }
                        cid = hashMap.get("customerId");
                        break;
                    default:
                        return;
                }
                // The bill page gets the customer id and a source of 1.
                Intent toPay = new Intent(HomeActivity.this, WaitToPayAndAlreadyPayBillPage.class);
                toPay.putExtra("customerId", cid);
                toPay.putExtra("source", 1);
                startActivity(toPay);
                break;
            case "toChat":
                break;
        }
    }

    private void dispatchByAction(Intent intent, String action) {
        // The same routing as the map version, but it reads intent extras. Both switches need
        // matching cases, or a push would behave differently by transport.
        if (intent.hasExtra("applink")) {
            Uri uri = Uri.parse(intent.getStringExtra("applink"));
            Postcard postcard = ARouter.getInstance().build(uri.getPath());
            Set<String> parameterNames = uri.getQueryParameterNames();
            if (parameterNames != null) {
                for (String name : parameterNames) {
                    String value = uri.getQueryParameter(name);
                    if ("true".equalsIgnoreCase(value)) {
                        postcard.withBoolean(name, true);
                    } else if ("false".equalsIgnoreCase(value)) {
                        postcard.withBoolean(name, false);
                    } else {
                        postcard.withString(name, value);
                    }
                }
            }
            postcard.navigation();
            return;
        }
        if (StringUtils.noValue(action)) {
            return;
        }
        switch (action) {
            case "toSend":
                //首先要判断是否是发件工作人员
                pushToSend();
                break;
            case "toAccount":
                pushToMine();
                break;
            case "toReceive":
                pushToReceive();
                break;
            case "orderCancel":
                String expid = intent.getStringExtra("cancelExpid");
                if (!StringUtils.noValue(expid)) {
                    findInfo(expid, true);
                }
                break;
            case "dispatchList":
                needSwitchToPDO = true;
                checkPDOTab();
                break;
            case "toChat":
                break;
            case "pushToWeb":
                String webUrl = intent.getStringExtra(getKeyWithCount("webUrl"));
                if (StringUtils.noValue(webUrl)) {
                    return;
                }
                WebHelper.openWeb(HomeActivity.this, webUrl, "快递100");
                break;
            case "pushToPage":
                //可能从主页面切到别的页面中
                try {
                    String pageName = intent.getStringExtra(getKeyWithCount("pageName"));
                    Class cls = Class.forName(pageName);
                    startActivity(new Intent(HomeActivity.this, cls));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "pushToPlatformOrders":
                startActivity(new Intent(HomeActivity.this, PlatFormOrdersPage.class));
                break;
            case "pushToPolyline":
                startActivity(new Intent(HomeActivity.this, CourierLocationMapActivity.class));
                break;
            case "pushToWDApplyRecord":
                Intent intent1 = new Intent(HomeActivity.this, ApplyAccountListPage.class);
                intent1.putExtra("comcode", intent.getStringExtra("comcode"));
                startActivity(intent1);
                break;
            case "getMoney":
                String key = intent.getStringExtra("moneyType");
                if (StringUtils.noValue(key)) return;
                String cid, gotExpid;
                switch (key) {
                    case "company":
                    case "multiPersonal":
                        cid = intent.getStringExtra("customerId");
                        break;
                    case "singlePersonal":
                        gotExpid = intent.getStringExtra("payedExpid");
                        if (!TextUtils.isEmpty(gotExpid)) {
                            findInfo(gotExpid);
                        }
                        cid = intent.getStringExtra("customerId");
                        break;
                    default:
                        return;

                }
                Intent toPay = new Intent(HomeActivity.this, WaitToPayAndAlreadyPayBillPage.class);
                toPay.putExtra("customerId", cid);
                toPay.putExtra("source", 1);
                startActivity(toPay);
                break;
        }
    }

    //同一key重复出现时，依次在key后追加序号
    private String getKeyWithCount(String key) {
        // Counts how many times each key was asked for in the current pass. The first request
        // returns the key unchanged and later ones get the count appended. Example: webUrl, then
        // webUrl2, then webUrl3. No key ever ends in 1.
        Integer count = actionCountsMap.get(key);
        if (count == null) {
            actionCountsMap.put(key, 1);
        } else {
            count = count + 1;
            actionCountsMap.put(key, count);
            key = key + count;
        }
        return key;
    }

    public void pushToDispatch(int tab) {
        // Does nothing when sending is closed for this login. Otherwise it stores the sub-tab for
        // DispatchFragment to read, then checks the send tab, which runs switchContent.
        if (LoginData.getInstance().isCloseSend()) {
            return;
        }
        DispatchConfig.Companion.setTabPosition(tab);
        bottomRadioGroup.check(R.id.rb_express_send);
    }

    private void pushToMine() {
        // Checking a radio id goes through onCheckedChanged, so switchContent loads the page the
        // same way as a user tap.
        bottomRadioGroup.check(R.id.rb_mine);
    }

    private void pushToReceive() {
        bottomRadioGroup.check(R.id.rb_express_rec);
    }

    private void pushToSend() {
        if (LoginData.getInstance().isCloseSend()) {
            return;
        }
        bottomRadioGroup.check(R.id.rb_express_send);
    }

    private void findInfo(String expid) {
        findInfo(expid, false);
    }

    /**
     * 查询出订单详情页面
     *
     * @param cancel 是否是从取消订单消息点进来的
     */
    private void findInfo(final String expid, final boolean cancel) {
        // Looks up the order by expid and opens the matching page on success. A failed lookup is
        // ignored, so nothing opens.
        CourierHelperApi.findOrderInfoByExpidNew(expid, new CourierHelperApi.FindOrderInfoByExpidCallBack() {
            @Override
            public void findOrderInfoByExpidSuc(String extraData) {
                toDetailPage(extraData, cancel);
            }

            @Override
            public void findOrderInfoByExpidFail(String error) {
            }

        });
    }

    private void toDetailPage(String extraData, boolean cancel) {
        try {
            // Routing order: a cancel push opens the cancel page with the raw JSON. Otherwise
            // tabId GOTWAIT opens the wait-got page, paystatus PAYED opens the paid detail, and
            // anything else opens the general detail page. Bad JSON is caught and nothing starts.
            JSONObject json = new JSONObject(extraData);
            String tabId = json.optString("tabId");
            Intent intent;
            if (cancel) {
                intent = new Intent(HomeActivity.this, CancelOrderInfoPage.class);
                intent.putExtra("detail", extraData);
            } else {
                String paystatus = json.optString("paystatus");
                if (tabId.equals("GOTWAIT")) {
                    //待上门取件订单
                    intent = WaitGotActivity.Companion.newIntent(this, json.optString("expid"));
                } else if (paystatus.equals("PAYED")) {
                    intent = new Intent(HomeActivity.this, DetailPayedActivityNew.class);
                } else {
                    intent = OrderDetailActivity.Companion.newIntent(this, json.optString("expid"), 2);
                }
                intent.putExtra("expid", json.optString("expid"));
            }
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setNameBottom() {
        // Names longer than three characters are cut to three plus an ellipsis. For example, a
        // five-character name shows its first three followed by "...". Shorter names show in full.
        if (LoginData.getInstance().getLoginData().getName() != null) {
            String name = LoginData.getInstance().getLoginData().getName();
            if (name.length() > 3) {
                String nameShow = name.substring(0, 3) + "...";
                rb_mine.setText(nameShow);
            } else {
                rb_mine.setText(name);
            }
        }
    }

    /**
     * 打开Service(轨迹上报)
     */
    private void openService() {
        // Starting the trace-report service may throw, for example when the app is in the
        // background. The exception is caught and printed so the delayed startup batch continues.
        try {
            Intent intent = new Intent(HomeActivity.this, TraceReportService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createNotificationChannel() {
        // Both setups run as idle handlers, so they wait until the main queue has no pending
        // messages after launch.
        Looper.myQueue().addIdleHandler(new NotificationIdleHandler());
    }

    private void syncVideoData() {
        Looper.myQueue().addIdleHandler(new VideoDataIdleTask());
    }

    @Override
    protected void onDestroy() {
        Timber.e("onDestroy");
        // The scheduler is told before super.onDestroy, whether or not this is a real finish, so
        // it can keep or clear its session.
        HomeDialogPriorityScheduler.onHomeDestroyed(isFinishing());
        super.onDestroy();
        ShareManager.Companion.getInstance().release(this);
        if (mStatusReceive != null) {
            unregisterReceiver(mStatusReceive);
        }
        BlueToothSteelyardManager.resetBackgroundCloseFlag();
        TelephonyManager mTelephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        mTelephonyManager.listen(phoneCallStateListener, PhoneStateListener.LISTEN_NONE);
        phoneCallStateListener = null;
        // Drops every delayed post (startup batch, market check, permission check, guide dialogs)
        // so none of them touch views after destruction.
        handler.removeCallbacksAndMessages(null);
        // Resets the receive-guide auto-show flag, so the guide may auto-show again in the next
        // home session.
        UserPref.INSTANCE.putBoolean("SP_KEY_RECEIVE_GUIDE_HAS_AUTO_SHOWED", false);
        OcrDecoder.destroy();
        FloatingX.control().hide();

        BatchPrintTaskManager.Companion.getINSTANCE().release();
        PollingNewOrderManager.Companion.getINSTANCE().release();
    }

    private void initData(Bundle savedInstanceState) {
        mFragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores fragments itself. They
        // are re-bound to the fields by tag, so switchContent shows them instead of adding
        // duplicates.
        if (savedInstanceState != null) {
            receiveFragment = (ReceiveFragment) mFragmentManager.findFragmentByTag(TAG_DELIVERY);
            mineFragmentNew = (MineFragment) mFragmentManager.findFragmentByTag(TAG_MINE);
            dispatchFragment = (DispatchFragment) mFragmentManager.findFragmentByTag(TAG_DISPATCH);
            platOrderFragment = (PlatOrderFragment) mFragmentManager.findFragmentByTag(TAG_PLATFORM_ORDER);
        }
    }

    private void toast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    private void initUI() {
        rootView = findViewById(R.id.activity_root);
        mPrintAll = findViewById(R.id.helper_main_print);
        mBtDelete = findViewById(R.id.main_order_delete);
        mBtGetNumber = findViewById(R.id.main_order_get_number);
        mBtChangeBrand = findViewById(R.id.main_order_change_brand);
        mBtDelete.setChangeAlphaWhenPress(true);
        mBtDelete.setOnClickListener(this);
        mBtGetNumber.setChangeAlphaWhenPress(true);
        mBtGetNumber.setOnClickListener(this);
        mBtChangeBrand.setChangeAlphaWhenPress(true);
        mBtChangeBrand.setOnClickListener(this);
        mPrintAll.setOnClickListener(this);

        mNoSelect = findViewById(R.id.helper_main_no_select);
        mSomeoneSelect = findViewById(R.id.helper_main_someone_select);
        mLeftCount = findViewById(R.id.helper_main_left_count);
        mPicSelectAll = findViewById(R.id.helper_main_pic_select_all);
        mTextSelectAll = findViewById(R.id.helper_main_text_select_all);

        mBatchPrintController = new OrderPrintMenu(this);
        dot_plat_order = findViewById(R.id.dot_plat_order);
        bottomRadioGroup = (RadioGroup) findViewById(R.id.rg_bottom_menus);
        bottomRadioGroup.setOnCheckedChangeListener(this);
        rb_express_send = (RadioButton) findViewById(R.id.rb_express_send);
        rb_plat_order = (RadioButton) findViewById(R.id.rb_plat_order);
        rb_express_rec = (RadioButton) findViewById(R.id.rb_express_rec);
        rb_mine = (RadioButton) findViewById(R.id.rb_mine);

        tv_get_complete = findViewById(R.id.tv_get_complete);
        tv_get_complete.setOnClickListener(this);
        ll_bottom_get = findViewById(R.id.ll_bottom_get);

        ll_bottom_get.setVisibility(View.GONE);
        mBottomPart = findViewById(R.id.bottom_part);
        // The overlay needs the bottom part's measured height, so it is built on the first global
        // layout pass. The listener removes itself afterwards, so only one overlay is ever added.
        mBottomPart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                int h = mBottomPart.getMeasuredHeight();
                mSurface = new View(HomeActivity.this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h);
                if (ApiUtil.isSupportApi(16)) {
                    mSurface.setBackground(new ColorDrawable(ContextCompat.getColor(HomeActivity.this, R.color.defense)));
                } else {
                    mSurface.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(HomeActivity.this, R.color.defense)));
                }
                mBottomPart.addView(mSurface, params);
                mSurface.setVisibility(View.GONE);
                // Tapping the dimmed overlay closes the scan menu. onScanMenuClick then hides the
                // overlay again.
                mSurface.setOnClickListener(v -> {
                    surfaceClick();
                });
                if (ApiUtil.isSupportApi(16)) {
                    mBottomPart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mBottomPart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        // A click listener is set in addition to the group's check listener, because a repeat tap
        // on an already-checked radio fires no check change. onClick uses it for the double-tap
        // trigger.
        rb_express_rec.setOnClickListener(this);
        closeDispatchPackage(LoginData.getInstance().isCloseSend());
        closeReceive(LoginData.getInstance().isCloseGot());
        // The initial tab is receive if it is visible, otherwise send. Checking it fires
        // onCheckedChanged and loads the first fragment.
        if (rb_express_rec.getVisibility() == View.VISIBLE) {
            rb_express_rec.setChecked(true);
        } else if (rb_express_send.getVisibility() == View.VISIBLE) {
            rb_express_send.setChecked(true);
        }
    }

    private void surfaceClick() {
        if (receiveFragment != null) {
            receiveFragment.hideScanMenu();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every tab change refreshes the login info and decides on the floating print-task widget.
        // The widget shows only when the task center is enabled, the receive tab is chosen, and a
        // cached task status exists that is not finished. In every other case it is hidden.
        LoginService.Companion.updateLoginInfo();
        BatchPrintTaskStatus statusCache = BatchPrintTaskManager.Companion.getINSTANCE().getPrintTaskStatusData();
        if (BatchPrintTaskManager.isTaskCenterEnabled()
                && checkedId == R.id.rb_express_rec
                && statusCache != null
                && !statusCache.isTaskFinished()) {
            FloatingX.control().show(this);
        } else {
            FloatingX.control().hide();
        }
        switchContent(checkedId);
    }

    @Override
    public void onEditChange(boolean isEdit, Fragment fragment) {
        Timber.d("helperMain editChange");
        // Edit mode shows the batch bar and makes the tab group INVISIBLE, not GONE, so the layout
        // height stays the same.
        ll_bottom_get.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // View-model-backed pages read their selection from managerViewModel. The older pages
        // restore it from their ALotActionBean. Leaving edit mode clears that bean.
        if (isEdit) {
            if (receiveFragment.getCurFragment() instanceof PendingOrderFragment
                    || receiveFragment.getCurFragment() instanceof GroupOrderFragment
                    || receiveFragment.getCurFragment() instanceof HasGotManagerFragment) {
                dealSelectionTextShow();
            } else {
                syncSelectText();
            }
        } else {
            clearData();
        }

        // The extra buttons and the red style are reset first. Then each page type turns on only
        // what it supports, so nothing carries over from the previous page.
        mBtDelete.setVisibility(View.GONE);
        mBtGetNumber.setVisibility(View.GONE);
        mBtChangeBrand.setVisibility(View.GONE);
        tv_get_complete.setBackgroundResource(R.drawable.button_orange);
//根据不同的Fragment显示不同的按钮
        if (fragment instanceof NoExpressNumberFragment) {
            mPrintAll.setVisibility(View.GONE);
            tv_get_complete.setText(TEXT_PRINT);
            mBtDelete.setVisibility(View.VISIBLE);
            mBtGetNumber.setVisibility(View.VISIBLE);
            mBtChangeBrand.setVisibility(View.VISIBLE);
        } else if (fragment instanceof HasExpressNumberFragment) {
            HasExpressNumberFragment hasExpressNumberFragment = (HasExpressNumberFragment) fragment;
            final int tab = hasExpressNumberFragment.getCurTab();
            // On HasExpressNumberFragment, tab 2 always prints. Other tabs map the operation type:
            // 1 or 3 give 收款, 0 gives 打印, 2 gives 删除 with a red button, and any other value gives
            // 错误.
            boolean printTab = tab == 2;
            if (printTab) {
                tv_get_complete.setText(TEXT_PRINT);
            } else {
                int operationType = hasExpressNumberFragment.getOperationType();

                if (operationType == 1 || operationType == 3) {
                    tv_get_complete.setText(TEXT_GET);
                } else if (operationType == 0) {
                    tv_get_complete.setText(TEXT_PRINT);
                } else if (operationType == 2) {
                    tv_get_complete.setText(TEXT_DELETE);
                    tv_get_complete.setBackgroundResource(R.drawable.button_red);
                } else {
                    tv_get_complete.setText("错误");
                }
            }
            mPrintAll.setVisibility(View.GONE);
        } else if (fragment instanceof PendingOrderFragment || fragment instanceof GroupOrderFragment) {
            mPrintAll.setVisibility(View.GONE);
            tv_get_complete.setText(TEXT_PRINT);
            mBtDelete.setVisibility(View.VISIBLE);
            mBtGetNumber.setVisibility(View.VISIBLE);
            mBtChangeBrand.setVisibility(View.VISIBLE);
        } else if (fragment instanceof HasGotManagerFragment) {
            // On the manager got-list, the PAYED secondary tab always prints. Other secondary tabs
            // map the view model's operation type for list 1 with the BATCH_OPERATION constants.
            if (TextUtils.equals(managerViewModel.getCurrentSecondaryTab(), "PAYED")) {
                tv_get_complete.setText(TEXT_PRINT);
            } else {
                int operationType = managerViewModel.getCurrentOperationType(1);
                if (operationType == Constants.BATCH_OPERATION_GET) {
                    tv_get_complete.setText(TEXT_GET);
                } else if (operationType == Constants.BATCH_OPERATION_PRINT) {
                    tv_get_complete.setText(TEXT_PRINT);
                } else if (operationType == Constants.BATCH_OPERATION_DELETE) {
                    tv_get_complete.setText(TEXT_DELETE);
                    tv_get_complete.setBackgroundResource(R.drawable.button_red);
                } else {
                    tv_get_complete.setText("错误");
                }
            }
            mPrintAll.setVisibility(View.GONE);
        }
        bottomRadioGroup.setVisibility(isEdit ? View.INVISIBLE : View.VISIBLE);
    }

    private void clearData() {
        // Resets the current page's bean, so the next edit session starts with no count, no total
        // and type 0.
        ALotActionBean bean = getBean();
        if (bean == null) return;
        bean.chooseCount = 0;
        bean.countTotal = 0;
        bean.type = 0;
    }

    /**
     * 编辑开关打开时，按保存的状态复原左下角的文案
     */
    private void syncSelectText() {
        // Restores the left-hand text from the page's bean. Type 1 re-shows the saved count and
        // type 0 shows the no-selection text. Any other type leaves the current text unchanged.
        ALotActionBean bean = getBean();
        if (bean == null) {
            return;
        }
        if (bean.type == 1) {
            chooseCountChange(bean.chooseCount);
        } else {
            if (bean.type == 0) {
                noChoose();
            }
        }
    }

    @Override
    public void onScanMenuClick(boolean isShowing) {
        if (isShowing) {
            // The overlay fades over 600 ms. This relies on the first layout having created
            // mSurface before the scan menu can be opened.
            mSurface.setVisibility(View.VISIBLE);
            AnimUtil.aAnim(mSurface, 0, 1, 600);
        } else {
            mSurface.setVisibility(View.GONE);
            AnimUtil.aAnim(mSurface, 1, 0, 600);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.helper_main_print:
                // The button's own label selects the action, through the TEXT_ constants matched
                // in action().
                String printName = mPrintAll.getText().toString();
                action(printName);
                break;
            case R.id.main_order_delete:
                actionDelete(false);
                break;
            case R.id.main_order_get_number:
                actionBatchGetNumber();
                break;
            case R.id.main_order_change_brand:
                actionChangeBrand();
                break;
            case R.id.tv_get_complete:
                String getName = tv_get_complete.getText().toString();
                action(getName);
                break;
            case R.id.rb_express_rec:
                //已选中时快速连续点击触发事件
                if (rb_express_rec.isChecked()) {
                    //将数组向前移1位
                    System.arraycopy(clickTime, 1, clickTime, 0, clickTime.length - 1);
                    //给最后一位赋值
                    clickTime[clickTime.length - 1] = System.currentTimeMillis();
                    long interval = clickTime[clickTime.length - 1] - clickTime[0];
                    if (interval < TRIGGER_TIME) {
                        trigger();
                    }
                }
                break;
        }
    }

    private void actionChangeBrand() {
        // Needs at least one selected order. The ids are sent comma-joined, and the result comes
        // back under REQUEST_CODE_CHANGE_BRAND.
        List<String> ids = receiveFragment.getPrintData();
        if (ids == null || ids.size() == 0) {
            Toast.makeText(this, "请选择订单", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(ChangeBrandActivity.Companion.newIntent(this, getBatchIdsString(ids)), REQUEST_CODE_CHANGE_BRAND);

    }

    private void action(String actionText) {
        // Printing needs a selection. Group pages run their own batch print and call
        // checkIfOrderEverPrint when ready. Other pages refuse a selection that mixes
        // electronic-waybill types before going on to the print menu.
        if ("打印".equals(actionText)) {
            List<String> expids = receiveFragment.getPrintData();
            if (expids == null || expids.size() == 0) {
                Toast.makeText(this, "请选择订单", Toast.LENGTH_SHORT).show();
                return;
            }
            Fragment curFragment = receiveFragment.getCurFragment();
            if (curFragment instanceof GroupOrderFragment) {
                ((GroupOrderFragment) curFragment).handleBatchPrint(expids, this::checkIfOrderEverPrint);
                return;
            }
            boolean hasOtherEleType = receiveFragment.checkHasOtherEleType();
            if (hasOtherEleType) {
                UIExtKt.showTip2(
                        this,
                        "批量选择打印提示",
                        "当前选择了多个电子面单类型，不支持批量打印。请重新选择同一个类型电子面单进行打印任务",
                        "我知道了",
                        null
                );
                return;
            }
            checkIfOrderEverPrint(expids);
        } else if ("收款".equals(actionText)) {
            // The selection is stored in getAlotData for the payment steps that follow. Personal
            // orders get a pricing menu. On HasExpressNumberFragment operation type 3, the server
            // first checks whether all orders belong to one user. Company orders complete
            // collection directly.
            getAlotData = receiveFragment.getGetALotData();
            if (getAlotData == null || getAlotData.size() == 0) {
                Toast.makeText(this, "请选择订单", Toast.LENGTH_SHORT).show();
                return;
            }
            boolean isPersonal = "个人件".equals(getType());
            if (isPersonal) {
                Fragment fragment = receiveFragment.getCurFragment();
                if (fragment instanceof HasExpressNumberFragment
                        && ((HasExpressNumberFragment) fragment).getOperationType() == 3) {
                    normalOrderHelper.checkIsSameUser(CollectionExtKt.joinTarget(receiveFragment.getGetALotData(), ","),
                            isSame -> {
                                showPushPayAction(isSame);
                                return null;
                            });
                } else {
                    showIfInfoSameMenu();
                }
            } else {
                ReceiveFragment fragments = ((ReceiveFragment) getSupportFragmentManager().findFragmentByTag(TAG_DELIVERY));
                if (fragments != null) {
                    fragments.completeGet();
                }
            }
        } else if (TEXT_DELETE.equals(actionText)) {
            actionDelete(true);
        }
    }

    private static final int REQUEST_CODE_CANCEL = 322;
    private void showPushPayAction(Boolean isSame) {
        // Only the items that apply are added. When the orders are not all from one user, the
        // total-price item is left out and every later item moves up one index.
        List<Spannable> menuItem = new ArrayList<>();
        SpannableStringBuilder allPriceBuilder = new SpannableStringBuilder();
        if (isSame) {
            allPriceBuilder.append("按所有");
            allPriceBuilder.append(SpannableUtil.color(ContextExtKt.color(R.color.font_color_orange), "包裹总价"));
            allPriceBuilder.append("收取运费");
            menuItem.add(allPriceBuilder);
        }
        SpannableStringBuilder sameWeightBuilder = new SpannableStringBuilder();
        sameWeightBuilder.append("所有包裹");
        sameWeightBuilder.append(SpannableUtil.color(ContextExtKt.color(R.color.font_color_orange), "重量一致"));
        menuItem.add(sameWeightBuilder);

        SpannableStringBuilder differWeightBuilder = new SpannableStringBuilder();
        differWeightBuilder.append("所有包裹");
        differWeightBuilder.append(SpannableUtil.color(ContextExtKt.color(R.color.font_color_orange), "重量不同"));
        menuItem.add(differWeightBuilder);

        String expIds = CollectionExtKt.joinTarget(receiveFragment.getGetALotData(), ",");
        ActionSheet actionSheet = new ActionSheet()
                .actionItems(menuItem)
                .autoDismiss(true)
                .actionClickListener((actionSheet1, index) -> {

                    // Index meaning depends on isSame. When true: 0 total price, 1 same weight, 2
                    // per-order weights. When false: 0 same weight, 1 per-order weights.
                    switch ((int) index) {
                        case 0:
                            if (isSame) {
                                showPushTotalPriceDialog(expIds);
                            } else {
                                showPushSameWeightDialog(expIds);
                            }
                            break;
                        case 1:
                            if (isSame) {
                                showPushSameWeightDialog(expIds);
                            } else {
                                launcherForPushCollection.launch(InputWeightCollectionActivity.Companion.newIntent(HomeActivity.this, expIds));
                                // The list is reset right after launching the weight page. The
                                // launcher's callback resets it again if the page returns
                                // RESULT_OK.
                                receiveFragment.resetStatus();
                            }
                            break;
                        case 2:
                            launcherForPushCollection.launch(InputWeightCollectionActivity.Companion.newIntent(HomeActivity.this, expIds));
                            receiveFragment.resetStatus();
                            break;
                        default:
                            break;
                    }
                    return null;
                });
        actionSheet.show(getSupportFragmentManager(), null);
    }

    private void actionDelete(boolean recycle) {
        // Uses the same selection as printing. The bottom delete button passes false and hides the
        // recycle option. The batch 删除 button passes true and shows it.
        List<String> ids = receiveFragment.getPrintData();
        if (ids == null || ids.size() == 0) {
            Toast.makeText(this, "请选择订单", Toast.LENGTH_SHORT).show();
            return;
        }
        showDeleteTip(ids, recycle);
    }

    private void actionBatchGetNumber() {
        List<String> ids = receiveFragment.getPrintData();
        if (ids == null || ids.size() == 0) {
            Toast.makeText(this, "请选择订单", Toast.LENGTH_SHORT).show();
            return;
        }
        Fragment curFragment = receiveFragment.getCurFragment();
        // Group pages get numbers through the view model, using list type 5. Other pages use the
        // helper, which resets the list with the same flags whether the run completes or is
        // interrupted.
        if (curFragment instanceof GroupOrderFragment) {
            managerViewModel.requestGroupBatchGetNumber(5, ids);
            return;
        }
        normalOrderHelper.batchGetOrderNumber(ids, 0, () -> {
            ToastExtKt.toast("获取单号完成");
            receiveFragment.resetStatus(true, true);
            return null;
        }, () -> {
            ToastExtKt.toast("获取单号中断");
            receiveFragment.resetStatus(true, true);
            return null;
        }, null);
    }

    /**
     * 展示删除提示弹框
     *
     * @param recycle true 代表显示回收单号选项
     */
    private void showDeleteTip(List<String> ids, boolean recycle) {
        // On confirm, the cancel request carries the comma-joined ids, the recycle checkbox state
        // (true only when the dialog is a ConfirmDialog with the box ticked) and the page source
        // label. On success, group pages drop the ids from the view model and other pages reset.
        new ConfirmDialog().setDialogData(
                "温馨提示", "是否确认删除订单？删除后，订单将被取消，需前往电脑端查看。",
                "确认", dialog -> {
                    normalOrderHelper.requestCancelOrder(getBatchIdsString(ids),
                            dialog instanceof ConfirmDialog && ((ConfirmDialog) dialog).getCbStatus(),
                            getPageSource(), () -> {
                                ToastExtKt.toast("删除成功");
                                Fragment curFragment = receiveFragment.getCurFragment();
                                if (curFragment instanceof GroupOrderFragment) {
                                    managerViewModel.notifyGroupBatchOrdersRemoved(ids);
                                } else {
                                    receiveFragment.resetStatus();
                                }
                                return null;
                            });
                    dialog.dismiss();
                    return null;
                },
                "取消", null)
                .setTextSize(17F, 17F, 16F, 16F)
                .setCbOptionShow(recycle, "回收单号")
                .setTextColor(null, ContextExtKt.color(R.color.black_333333), null, null)
                .showDialog(getSupportFragmentManager(), null);
    }

    @Nullable
    private String getPageSource() {
        // Gives the label of the list the delete came from. HasExpressNumber tab 0 or PAYBUILDWAIT
        // gives 待确定快递费, and tab 1 or WAITUSERPAY gives 待支付. The pending-type pages give 待揽件.
        // Anything else gives null.
        Fragment fragment = (receiveFragment).getCurFragment();
        if (fragment == null) {
            return null;
        }
        if (fragment instanceof HasExpressNumberFragment) {
            int tab = ((HasExpressNumberFragment) fragment).getCurTab();
            if (tab == 0) {
                return "待确定快递费";
            }
            if (tab == 1) {
                return "待支付";
            }
        } else if (fragment instanceof NoExpressNumberFragment) {
            return "待揽件";
        } else if (fragment instanceof PendingOrderFragment) {
            return "待揽件";
        } else if (fragment instanceof GroupOrderFragment) {
            return "待揽件";
        } else if (fragment instanceof HasGotManagerFragment) {
            if (TextUtils.equals(managerViewModel.getCurrentSecondaryTab(), "PAYBUILDWAIT")) {
                return "待确定快递费";
            }
            if (TextUtils.equals(managerViewModel.getCurrentSecondaryTab(), "WAITUSERPAY")) {
                return "待支付";
            }
        }
        return null;
    }


    private String getBatchIdsString(List<String> ids) {
        // Joins the ids with commas and no trailing comma. ["a","b","c"] gives "a,b,c", and an
        // empty list gives "".
        String params = "";
        for (int i = 0; i < ids.size(); i++) {
            if (i == ids.size() - 1) {
                params = params + ids.get(i);
            } else {
                params = params + ids.get(i) + ",";
            }
        }
        return params;

    }

    private void showPrintMenu(List<String> ids, boolean printCopy) {

        // The Bluetooth print protocol is fetched before the menu opens. Listeners are set again
        // on every open, so the callbacks capture this call's ids. Agreeing records consent and
        // clears the protocol banner.
        orderPrintHelper.getBtPrintProtocol(true, new Function1<BTPrintProtocolData, Unit>() {
            @Override
            public Unit invoke(BTPrintProtocolData btPrintProtocolData) {
                if (mBatchPrintController != null) {

                    mBatchPrintController.setOnClickListener(new com.eltara.courier.print.ui.OnClickListener() {
                        @Override
                        public void cloudPrintClick(CloudPrinter cloudPrinter) {
                            cloudPrint(ids, cloudPrinter);
                        }

                        @Override
                        public void blueToothPrintClick(BlueToothPrinter blueToothPrinter) {
                            blueToothPrint(ids);
                        }
                    });
                    mBatchPrintController.setOnProtocolClickListener(isAgree -> {
                        if (isAgree) {
                            orderPrintHelper.agreeBtPrintProtocol(false);
                            mBatchPrintController.setPrintProtocolData(null);
                        } else {
                            ToastExtKt.toast("请勾选同意后，开始打印");
                        }

                        return null;
                    });
                    mBatchPrintController.setOnVipProblemListener(e -> {
                        VipHelper.Companion.dealServerVipErrorShow(HomeActivity.this, e.getMessage());
                        mBatchPrintController.dismiss();
                        return null;
                    });

                    if (btPrintProtocolData != null) {
                        mBatchPrintController.setPrintProtocolData(btPrintProtocolData);
                        // If the protocol deadline has passed and the selected orders match one of
                        // the two types checked by checkIsCNEleType, the menu opens on the cloud
                        // tab first.
                        if (btPrintProtocolData.exceedingDeadLine() && checkIsCNEleType()) {
                            mBatchPrintController.setSkipToCloudTabFirst(true);
                        }
                    }
                    mBatchPrintController.setBatchMode(true);
                    mBatchPrintController.setClickEvent("批量操作路径");
                    mBatchPrintController.show(printCopy);
                }
                return null;
            }
        });


    }

    private boolean checkIsCNEleType() {
        if (receiveFragment == null) {
            return false;
        }
        // Compares the selected orders' electronic-waybill type with two fixed type strings.
        // Returns false without a receive fragment.
        String type = receiveFragment.getChooseOrdersElecType();
        return TextUtils.equals(type, "taobao") || TextUtils.equals(type, "cainiao");
    }

    private void cloudPrint(List<String> expids, CloudPrinter cloudPrinter) {
        // When the job is not on someone else's printer, the task-start tip is shown and
        // task-status loading is restarted, so the floating task widget can follow it. The current
        // list is updated in both cases.
        mBatchPrintController.cloudPrint(expids, true, true, new SimplePrintListener() {
            @Override
            public void onExpressNumGotProgress(String extra) {

            }

            @Override
            public void onComplete() {
                if (!cloudPrinter.isOthersPrinter()) {
                    //除却他人打印机 都需要显示
                    BatchPrintTaskManager.Companion.getINSTANCE().showTaskStartTip(HomeActivity.this);
                    BatchPrintTaskManager.Companion.getINSTANCE().startLoadTaskStatus(200);
                }
                onBatchPrintCompleteForCurrentList(expids);

            }
        });
    }

    private void blueToothPrint(List<String> expids) {
        mBatchPrintController.blueToothPrint(expids, true, new SimplePrintListener() {
            @Override
            public void onExpressNumGotProgress(String extra) {

            }

            @Override
            public void onComplete() {
                // Bluetooth printing has no task tip. Completion only updates the current list.
                onBatchPrintCompleteForCurrentList(expids);
            }
        });
    }

    /**
     * 收件批量打印完成后的回调处理。
     *
     * @param printedExpIds 当前页成功送出的 expId（蓝牙/云打印后传入）。
     */
    private void onBatchPrintCompleteForCurrentList(@Nullable List<String> printedExpIds) {
        // Group pages tell the view model which ids were printed; null becomes an empty list.
        // Other pages just leave edit mode through resetStatus.
        if (receiveFragment == null) {
            return;
        }
        Fragment curFragment = receiveFragment.getCurFragment();
        if (curFragment instanceof GroupOrderFragment) {
            managerViewModel.requestGroupBatchPrintFinished(
                    5,
                    printedExpIds == null ? new ArrayList<>() : printedExpIds
            );
            return;
        }
        receiveFragment.resetStatus();
    }

    private void checkIfOrderEverPrint(List<String> ids) {
        // If any selected order was printed before, the user first chooses between a copy and a
        // normal print. Otherwise the normal print menu opens directly.
        if (hasPrintedOrder()) {
            showIfPrintCopyMenu(ids);
        } else {
            showPrintMenu(ids, false);
        }
    }

    private boolean hasPrintedOrder() {
        return receiveFragment.getIfHasPrintedOrder();
    }

    private void showIfPrintCopyMenu(List<String> expIds) {
        IfPrintCopyDialog dialog = new IfPrintCopyDialog();
        dialog.showCopyTip(false);
        dialog.setCallback(new IfPrintCopyDialog.CallBack() {
            @Override
            public void printCopyClick() {
                showPrintMenu(expIds, true);
            }

            @Override
            public void printNormalClick() {
                showPrintMenu(expIds, false);
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    private void showInputTotalPriceDialog() {
        InputMoneyTotalDialog dialog = new InputMoneyTotalDialog(this);
        dialog.setWidthScale(0.90909094F);
        // The total must work out to at least 0.01 per order. The weight is sent as "0" and the
        // price marked as a typed-in total, which requestBatchPay turns into a "total" request.
        dialog.setSaveClickListener((money, dialog1) -> {
            if (!checkMoneyIfOk(money, getAlotData.size() + "")) {
                Toast.makeText(HomeActivity.this, "每单金额不能小于0.01", Toast.LENGTH_SHORT).show();
                return;
            }
            OrderFee orderFee = new OrderFee();
            orderFee.setPrice(money);
            showChoosePayWayDialog(getIds(), "0", orderFee, true);
            dialog1.dismiss();
        });
        dialog.show();
    }

    private void showPushTotalPriceDialog(String expIds) {
        PushTotalMoneyDialog pushTotalMoneyDialog = new PushTotalMoneyDialog();
        pushTotalMoneyDialog.setExpIds(expIds);
        // Creating the push opens the confirm dialog with the returned data. Confirming resets the
        // list and opens the success page. The create dialog closes once the confirm dialog is up.
        pushTotalMoneyDialog.
                setOnPushCreateSuccess((data, dialog) -> {
                    new PushPayConfirmDialog().setBatchData(data).
                            setOnPushSuccessListener(dialog2 -> {
                                dialog2.dismissAllowingStateLoss();
                                receiveFragment.resetStatus();
                                startActivity(PushSuccessActivity.Companion.newIntent(HomeActivity.this));
                                return null;
                            }).show(HomeActivity.this.getSupportFragmentManager(), "PushPayConfirmDialog");
                    dialog.dismissAllowingStateLoss();
                    return null;
                }).show(getSupportFragmentManager(), "PushTotalMoneyDialog");

    }

    private void showPushSameWeightDialog(String expIds) {

        PushSameWeightDialog sameWeightDialog = new PushSameWeightDialog();
        sameWeightDialog.setExpIds(expIds);
        // Same two-step flow as the total-price push, but the same-weight dialog gathers the
        // input.
        sameWeightDialog.
                setOnPushCreateSuccess((data, dialog) -> {
                    new PushPayConfirmDialog().setBatchData(data).
                            setOnPushSuccessListener(dialog2 -> {
                                dialog2.dismissAllowingStateLoss();
                                receiveFragment.resetStatus();
                                startActivity(PushSuccessActivity.Companion.newIntent(this));
                                return null;
                            }).show(HomeActivity.this.getSupportFragmentManager(), "PushPayConfirmDialog");
                    dialog.dismissAllowingStateLoss();
                    return null;
                }).show(getSupportFragmentManager(), "PushSameWeightDialog");
    }

    private boolean checkMoneyIfOk(String money, String num) {
        // Divides the total by the order count to 2 decimals, always rounding down, and needs at
        // least 0.01. "0.05" over 6 gives 0.00 and fails. "0.06" over 6 gives 0.01 and passes. Any
        // parse or division error counts as invalid.
        try {
            return new BigDecimal(money).divide(new BigDecimal(num), 2, BigDecimal.ROUND_FLOOR).compareTo(new BigDecimal("0.01")) >= 0;
        } catch (Exception e) {
            return false;
        }
    }

    private void queryFeeAndShowFeeInputDialog() {
        // Probes fees with only the first selected id and weight 1. Only the returned visit fee
        // and transport fee are used, to set up the input dialog.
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
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), "/open/test/mktcourier.do", params.getUrlParams().toString());
            }

            @Override
            public void suc(org.json.JSONObject jsonObject) {
                super.suc(jsonObject);
                dialogHide();
                double visit = jsonObject.optDouble("visitfee");
                double trans = jsonObject.optDouble("transfee");
                showFeeInputDialog(visit, trans);
            }

            @Override
            public void notSuc(String string) {
                super.notSuc(string);
                dialogHide();
                ToastExtKt.toast("获取价格失败，" + string);
            }
        });
    }

    private void showFeeInputDialog(double visitFee, double transFee) {
        // Built once and reused. A fee of 0 hides its field, and any other value shows it
        // prefilled.
        if (mInputInfoDialog == null) {
            mInputInfoDialog = new InputGetALotOrdersInfoDialog(this);
            mInputInfoDialog.setWidthScale(0.90909094F);
            mInputInfoDialog.setClickListener(new InputGetALotOrdersInfoDialog.ClickListener() {
                @Override
                public void saveClick(String weight, String goFee, String sendFee, String otherFee) {
                    calculateTotalFee(getIds(), weight, goFee, sendFee, otherFee);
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
     * @param ids     多个订单id以英文逗号隔开
     * @param weight  重量
     * @param goFee   上门费
     * @param sendFee 运输费
     */
    private void calculateTotalFee(final String ids, String weight, String goFee, String sendFee, String otherFee) {
        // Sends the entered weight and fees for all ids. A success closes the input dialog and
        // passes the server's breakdown to the pay-way choice as a per-order ("unity") request.
        HttpParams params = new HttpParams();
        params.put("method", "sentpricenewbatch");
        params.put("ids", ids);
        params.put("isall", "false");
        params.put("weight", weight);
        params.put("bagginfee", "0");
        params.put("otherfee", otherFee);
        params.put("visitfee", goFee);
        params.put("transfee", sendFee);
        dialogShow("正在计算价格...");
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
            @Override
            public UploadLogParamsData getUploadLogParams() {
                return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), "/open/test/mktcourier.do", params.getUrlParams().toString());
            }

            @Override
            public void suc(org.json.JSONObject jsonObject) {
                super.suc(jsonObject);
                dialogHide();
                mInputInfoDialog.dismiss();
                ToastExtKt.toast("计算价格成功");
                OrderFee orderFee = new OrderFee();
                orderFee.setValinsPay(jsonObject.optString("valinspay"));
                orderFee.setFreight(jsonObject.optString("freight"));
                orderFee.setTransFee(jsonObject.optString("totaltransfee"));
                orderFee.setVisitFee(jsonObject.optString("totalvisitfee"));
                orderFee.setOtherFee(jsonObject.optString("otherfee"));
                orderFee.setPrice(jsonObject.optString("price"));
                showChoosePayWayDialog(ids, weight, orderFee, false);
            }

            @Override
            public void notSuc(String string) {
                super.notSuc(string);
                dialogHide();
                ToastExtKt.toast("计算价格失败，" + string);
            }
        });
    }

    private void showChoosePayWayDialog(String ids, String weight, OrderFee orderFee, boolean isInputTotalPrice) {
        if (choosePaywayDialog == null) {
            choosePaywayDialog = new ChoosePayWayDialog(this);
            choosePaywayDialog.setWidthScale(0.90909094F);
        }
        // The dialog is reused, so the listener is set again each time to capture this call's ids,
        // weight and fees.
        choosePaywayDialog.setSaveClickListener((payment, payway) -> {
            dialogShow("正在批量收款...");
            requestBatchPay(ids, weight, payment, payway, orderFee, isInputTotalPrice);
        });
        choosePaywayDialog.show(getType(), orderFee.getPrice());
    }

    private void requestBatchPay(final String ids, String weight, String payment, String payWay, OrderFee orderFee, boolean isInputTotalPrice) {
        // Only personal orders are paid here. A typed-in total sends type total with totalprice.
        // Otherwise type unity sends weight and the fee breakdown.
        if ("个人件".equals(getType())) {
            HttpParams params = new HttpParams();
            params.put("method", "batchpay");
            params.put("ids", ids);
            params.put("isall", "false");
            params.put("payment", payment);
            params.put("payway", payWay);
            String type;
            if (isInputTotalPrice) {
                type = "total";
                params.put("type", type);
                params.put("totalprice", orderFee.getPrice());
            } else {
                type = "unity";
                params.put("type", type);
                params.put("weight", weight);
                params.put("baggingfee", "0");
                params.put("visitfee", orderFee.getVisitFee());
                params.put("transfee", orderFee.getTransFee());
                params.put("otherfee", orderFee.getOtherFee());
            }
            String finalParamsTypeCache = type;
            RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
                @Override
                public UploadLogParamsData getUploadLogParams() {
                    return new UploadLogParamsData("", System.currentTimeMillis(), "I", "", "快递100收件端—Android", "", ActivityUtils.getCurrentActivityName(), LoginData.getInstance().getLoginData().getCourierId(), "/open/test/mktcourier.do", params.getUrlParams().toString());
                }

                @Override
                public void suc(JSONObject jsonObject) {
                    super.suc(jsonObject);
                    dialogHide();
                    choosePaywayDialog.dismiss();
                    // Consignee payment and cash both finish right away and reset the list. Only
                    // the QR pay ways go on to the code page.
                    if ("CONSIGNEE".equals(payment)) {
                        ToastExtKt.toast("批量取件成功");
                        receiveFragment.resetStatus();
                        return;
                    }
                    if ("CASH".equals(payWay)) {
                        receiveFragment.resetStatus();
                        ToastExtKt.toast("已完成收款");
                        return;
                    }
                    ToastExtKt.toast("二维码已生成");

                    // The request values are cached so PayCodeRefreshHelper can later reissue the
                    // code for this class name with the same parameters.
                    currentRequestPayParams = new BatchOrderRequestPayInfo();
                    currentRequestPayParams.setIds(ids);
                    currentRequestPayParams.setIsall(false);
                    currentRequestPayParams.setPayment(payment);
                    currentRequestPayParams.setPayway(payWay);
                    currentRequestPayParams.setType(finalParamsTypeCache);
                    currentRequestPayParams.setTotalprice(orderFee.getPrice());
                    currentRequestPayParams.setWeight(weight);
                    currentRequestPayParams.setBaggingfee("0");
                    currentRequestPayParams.setVisitfee(orderFee.getVisitFee());
                    currentRequestPayParams.setTransfee(orderFee.getTransFee());
                    currentRequestPayParams.setOtherfee(orderFee.getOtherFee());

                    Intent intent = new Intent(HomeActivity.this, QRcodeActivity.class);
                    // The code URL is read from codeUrl for QR_WEIXIN and from message for any
                    // other pay way.
                    if ("QR_WEIXIN".equals(payWay)) {
                        intent.putExtra("paytype", "QR_WEIXIN");
                    } else {
                        intent.putExtra("paytype", "QR_ZHIFUBAO");
                    }
                    intent.putExtra("price", orderFee.getPrice());
                    intent.putExtra("isalot", true);
                    intent.putExtra("count", getAlotData.size());
                    intent.putExtra("weight", weight);
                    intent.putExtra("freight", orderFee.getFreight());
                    intent.putExtra("valinspay", orderFee.getValinsPay());
                    intent.putExtra("visitfee", orderFee.getVisitFee());
                    intent.putExtra("transfee", orderFee.getTransFee());
                    intent.putExtra("otherfee", orderFee.getOtherFee());
                    intent.putExtra("priceJsonBack", "{}");
                    if ("QR_WEIXIN".equals(payWay)) {
                        intent.putExtra("payurl", jsonObject.optString("codeUrl"));
                    } else {
                        intent.putExtra("payurl", jsonObject.optString("message"));
                    }

                    intent.putExtra("KEY_CREATE_PAY_CODE_CLASS", HomeActivity.class.getName());
                    intent.putExtra("KEY_PAY_FOR_SINGLE_ORDER", false);
                    if (currentRequestPayParams != null) {
                        PayCodeRefreshHelper.Companion.getINSTANCE().updateBatchOrderRequestPayInfo(HomeActivity.class.getName(), currentRequestPayParams);
                    }

                    intent.putExtra("orderid", jsonObject.optString("orderid"));
                    // Request code 1 makes onActivityResult reset the list when the QR page
                    // returns, however it ended.
                    startActivityForResult(intent, 1);
                }

                @Override
                public void notSuc(String string) {
                    super.notSuc(string);
                    dialogHide();
                    // A 203 code offers pages to open collection or check its progress. A 204 code
                    // shows the server message as a tip. Any other failure is a toast.
                    if (TextUtils.equals(getCode(), "203")) {
                        UIExtKt.showAlert2(
                                HomeActivity.this,
                                "收款提示",
                                string,
                                "前往开通",
                                bottomAlertDialog -> {
                                    startActivity(CollectionAgreementActivity.Companion.newIntent(HomeActivity.this, null));
                                    bottomAlertDialog.dismiss();
                                    return null;
                                },
                                "查看进度",
                                bottomAlertDialog -> {
                                    startActivity(WalletBalanceActivity.Companion.newIntent(HomeActivity.this));
                                    bottomAlertDialog.dismiss();
                                    return null;
                                }
                        );
                    } else if (TextUtils.equals(getCode(), "204")) {
                        UIExtKt.showTip2(HomeActivity.this, "收款提示", string, "确认", null);
                    } else {
                        ToastExtKt.toast("批量收款失败，" + string);
                    }

                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1 comes from the QR pay page. The list is reset on any result.
        if (requestCode == 1) {
            receiveFragment.resetStatus();
        } else if (requestCode == REQUEST_CODE_CHANGE_BRAND && resultCode == RESULT_OK) {
            // On group pages, the ids that got numbers are removed from the view model. With no
            // ids returned, only the group batch operation is ended. Other pages reset.
            Fragment curFragment = receiveFragment.getCurFragment();
            if (curFragment instanceof GroupOrderFragment) {
                ArrayList<String> succeededExpIds = data == null
                        ? null
                        : data.getStringArrayListExtra("succeeded_get_number_exp_ids");
                if (succeededExpIds != null && !succeededExpIds.isEmpty()) {
                    managerViewModel.notifyGroupBatchOrdersRemoved(succeededExpIds);
                } else {
                    managerViewModel.finishGroupWaitGotBatchOperation();
                }
            } else {
                receiveFragment.resetStatus();
            }
        } else if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
            final String text = data.getStringExtra("text");
            EventScanResult result = new EventScanResult();
            result.result = text;
            EventBus.getDefault().post(result);
        } else if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                if (overtimeExpDialog != null) {
                    overtimeExpDialog.cancelSuccess();
                }
            }
        } else if (requestCode == 124) {
            if (resultCode == RESULT_OK) {
                if (cancelAllOvertimeExpDialog != null) {
                    cancelAllOvertimeExpDialog.dismiss();
                }
            }
        } else if (requestCode == REQUEST_CODE_CALL) {
            // After a call, the guide dialog applies only to NoExpressNumber delivery pages and to
            // pending-order pages. Other delivery pages return. Group pages only notify the view
            // model. Nothing shows if the called order was already grabbed.
            if (receiveFragment == null) return;
            Fragment fragment = receiveFragment.getCurFragment();
            if (fragment == null) return;
            if (fragment instanceof DeliveryBaseFragment) {

                if (!(fragment instanceof NoExpressNumberFragment)) {
                    return;
                }
                PrivateOrderAdapter orderAdapter = ((DeliveryBaseFragment) fragment).getAdapter();
                if (orderAdapter == null) return;
                boolean isRobed = orderAdapter.isPhoneCallOrderRobed();
                if (isRobed) {

                    return;
                }
                // The dialog is rebuilt when none exists or when the last one was built for
                // pending orders, since its listeners target a different data source.
                if (phoneCallGuideDialog == null || phoneCallGuideForPending) {
                    phoneCallGuideDialog = new PhoneCallGuideDialog(HomeActivity.this);
                    phoneCallGuideForPending = false;
                    phoneCallGuideDialog.setWidthScale(0.90909094F);
                    phoneCallGuideDialog.setClickListener(new PhoneCallGuideDialog.ClickListener() {
                        @Override
                        public void getOrderClick() {
                            ((DeliveryBaseFragment) receiveFragment.getCurFragment()).getAdapter().phoneCallDialogRob();
                        }

                        @Override
                        public void canNotConnectClick() {
                            showProgress("正在短信通知客户...");
                            CourierHelperApi.sendMsgToSender(((DeliveryBaseFragment) receiveFragment.getCurFragment()).getAdapter().getPhoneCallExpId(), new CourierHelperApi.SendMsgToSenderCallBack() {
                                @Override
                                public void sendMsgToSenderSuc() {
                                    hideProgress();
                                    toast("已通知客户");
                                }

                                @Override
                                public void sendMsgToSenderFail(String error) {
                                    hideProgress();
                                    toast("通知客户失败，" + error);
                                }

                            });
                        }

                        @Override
                        public void cancelClick() {
                            Intent intent = new Intent(HomeActivity.this, CancelReasonPage.class);
                            intent.putExtra("expid", ((DeliveryBaseFragment) receiveFragment.getCurFragment()).getAdapter().getPhoneCallExpId());
                            intent.putExtra("showAlreadyGetItem", true);
                            startActivityForResult(intent, REQUEST_CODE_CANCEL);
                        }
                    });
                }
                // Shown after a 1 s delay. The post is cancelled with the other callbacks in
                // onDestroy.
                handler.postDelayed(() -> phoneCallGuideDialog.show(), 1000);
            } else if (fragment instanceof PendingOrderFragment) {
                if (managerViewModel.checkCallOrderHasRobed(5)) {
                    return;
                }
                // The mirror case: rebuilt when none exists or the last one was for delivery
                // pages. Grab, SMS and cancel all go through managerViewModel with list type 5.
                if (phoneCallGuideDialog == null || !phoneCallGuideForPending) {
                    phoneCallGuideDialog = new PhoneCallGuideDialog(HomeActivity.this);
                    phoneCallGuideForPending = true;
                    phoneCallGuideDialog.setWidthScale(0.90909094F);
                    phoneCallGuideDialog.setClickListener(new PhoneCallGuideDialog.ClickListener() {
                        @Override
                        public void getOrderClick() {
                            managerViewModel.requestGrabOrder(5);
                        }

                        @Override
                        public void canNotConnectClick() {
                            showProgress("正在短信通知客户...");
                            CourierHelperApi.sendMsgToSender(managerViewModel.getCurrentPhoneCallExpId(), new CourierHelperApi.SendMsgToSenderCallBack() {
                                @Override
                                public void sendMsgToSenderSuc() {
                                    hideProgress();
                                    toast("已通知客户");
                                }

                                @Override
                                public void sendMsgToSenderFail(String error) {
                                    hideProgress();
                                    toast("通知客户失败，" + error);
                                }

                            });
                        }

                        @Override
                        public void cancelClick() {
                            Intent intent = new Intent(HomeActivity.this, CancelReasonPage.class);
                            intent.putExtra("expid", managerViewModel.getCurrentPhoneCallExpId());
                            intent.putExtra("showAlreadyGetItem", true);
                            startActivityForResult(intent, REQUEST_CODE_CANCEL);
                        }
                    });
                }
                handler.postDelayed(() -> phoneCallGuideDialog.show(), 1000);
            } else if (fragment instanceof GroupOrderFragment) {
                managerViewModel.notifyGroupPhoneCallReturned();
            }
        } else if (requestCode == REQUEST_CODE_CANCEL) {
            Fragment curFragment = receiveFragment.getCurFragment();
            // On RESULT_OK from the cancel page, the current list is refreshed. Code 202 means the
            // order was picked up instead. Price and number come back in the data and are sent to
            // the cash pick-up call.
            if (resultCode == RESULT_OK) {
                if (curFragment instanceof DeliveryBaseFragment) {
                    ((DeliveryBaseFragment) curFragment).refreshData();
                } else if (curFragment instanceof PendingOrderFragment) {
                    managerViewModel.refreshOrderList(5, false);
                } else if (curFragment instanceof GroupOrderFragment) {
                    managerViewModel.refreshOrderList(5, false);
                } else if (curFragment instanceof HasGotManagerFragment) {
                    managerViewModel.refreshOrderList(1, false);
                }
            } else if (resultCode == 202) {
                String price = data.getStringExtra("fill_info_price");
                String number = data.getStringExtra("fill_info_number");
                showProgress("正在取件...");
                // The order JSON comes from wherever the called order lives: the delivery adapter,
                // list 5 or list 1 in the view model, or an empty string for any other page.
                GetOrderHelper.getOrderCash(
                        curFragment instanceof DeliveryBaseFragment ? ((DeliveryBaseFragment) curFragment).getAdapter().getPhoneCallJson() :
                                curFragment instanceof PendingOrderFragment ? managerViewModel.getCelledOrderJson(5) :
                                        curFragment instanceof HasGotManagerFragment ? managerViewModel.getCelledOrderJson(1) : "",
                        number,
                        price,
                        new GetOrderHelper.getOrderCashCallBack() {

                            @Override
                            public void getOrderCashSuc() {
                                hideProgress();
                                toast("已取件");
                                Fragment curFragment = receiveFragment.getCurFragment();
                                if (curFragment instanceof DeliveryBaseFragment) {
                                    ((DeliveryBaseFragment) curFragment).refreshData();
                                } else if (curFragment instanceof PendingOrderFragment) {
                                    managerViewModel.refreshOrderList(5, false);
                                } else if (curFragment instanceof HasGotManagerFragment) {
                                    managerViewModel.refreshOrderList(1, false);
                                }
                            }

                            @Override
                            public void getOrderCashFail(String error) {
                                hideProgress();
                                toast("取件失败," + error);
                            }
                        });
            }
        }
        // super runs after the local handling. ShareManager also receives every result, so share
        // callbacks see request codes this activity ignores.
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.Companion.getInstance().onActivityResult(this, requestCode, resultCode, data);

    }

    /**
     * 获取类型 公司件 个人件
     */
    private String getType() {
        // Delivery pages decide from the stored selection, and other pages ask the view model
        // about list 1. Returns null when there is no receive fragment or the check throws.
        try {
            if (receiveFragment == null) return null;
            Fragment fragment = receiveFragment.getCurFragment();
            if (fragment instanceof DeliveryBaseFragment) {
                boolean isPersonal = ((DeliveryBaseFragment) fragment).isPersonal(getAlotData);
                return isPersonal ? "个人件" : "公司件";
            } else {
                boolean isPersonal = managerViewModel.checkSelectedOrderIsPersonal(1);
                return isPersonal ? "个人件" : "公司件";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取订单号
     */
    private String getIds() {
        // Joins getAlotData with commas and no trailing comma. ["1","2"] gives "1,2", a single id
        // gives "1", and a failure while reading gives whatever was built so far.
        StringBuilder ids = new StringBuilder();
        try {
            int size = getAlotData.size();
            for (int i = 0; i < size; i++) {
                ids.append(getAlotData.get(i));
                if (size > 1 && i < size - 1) {
                    ids.append(",");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids.toString();
    }

    private void showIfInfoSameMenu() {
        // The fixed three-item pricing menu for personal collection: 0 total price, 1 same weight
        // (fees from the server), 2 reset the list and open the scan pick-up page.
        List<Spannable> menuItem = new ArrayList<>();


        SpannableStringBuilder allPriceBuilder = new SpannableStringBuilder();
        allPriceBuilder.append("按所有");
        allPriceBuilder.append(SpannableUtil.color(ContextExtKt.color(R.color.font_color_orange), "包裹总价"));
        allPriceBuilder.append("收取运费");
        menuItem.add(allPriceBuilder);


        SpannableStringBuilder sameWeightBuilder = new SpannableStringBuilder();
        sameWeightBuilder.append("所有包裹");
        sameWeightBuilder.append(SpannableUtil.color(ContextExtKt.color(R.color.font_color_orange), "重量一致"));
        menuItem.add(sameWeightBuilder);


        SpannableStringBuilder differWeightBuilder = new SpannableStringBuilder();
        differWeightBuilder.append("所有包裹");
        differWeightBuilder.append(SpannableUtil.color(ContextExtKt.color(R.color.font_color_orange), "重量不同"));
        menuItem.add(differWeightBuilder);
        ActionSheet actionSheet = new ActionSheet()
                .actionItems(menuItem)
                .autoDismiss(true)
                .actionClickListener((actionSheet1, index) -> {

                    switch ((int) index) {
                        case 0:
                            showInputTotalPriceDialog();
                            break;
                        case 1:
                            queryFeeAndShowFeeInputDialog();
                            break;
                        case 2:
                            receiveFragment.resetStatus();
                            ScanPickUpActivity.Companion.showScanPickUpAct(HomeActivity.this);

                            break;
                        default:
                            break;
                    }
                    return null;
                });
        actionSheet.show(getSupportFragmentManager(), null);

    }


    private void trigger() {
        Timber.d("触发事件");
        // A double tap on the already-checked receive tab is passed to the receive fragment.
        receiveFragment.triggerDoubleClickEvent();
    }

    public void refreshData() {
        if (receiveFragment != null) {
            receiveFragment.refreshWaitPrint();
        }
    }

    public boolean isShowing(int type) {
        if (receiveFragment != null) {
            return receiveFragment.isShowing(type);
        }
        return false;
    }

    public void syncState(boolean isOpen) {
        // The mine tab's selected state (not its checked state) mirrors whether the market is
        // open.
        rb_mine.setSelected(isOpen);
    }

    public void switchContent(int checkId) {
        // All exclusive tabs are unchecked first, then only the target is checked again. Because
        // the group listener fires for programmatic checks, every branch commits its own
        // transaction.
        isMineShow = false;
        rb_mine.setChecked(false);
        rb_express_rec.setChecked(false);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //将所有的Fragment都置为隐藏状态。
        hideAllFragment(transaction);
        switch (checkId) {
            case R.id.rb_express_rec:
                // An overtime dialog parked while another tab was showing is shown once, on the
                // next visit to receive.
                if (delayShowDialog != null) {
                    delayShowDialog.show();
                    delayShowDialog = null;
                }
                rb_express_rec.setChecked(true);
                //收件
                if (receiveFragment == null) {
                    receiveFragment = new ReceiveFragment();
                    Bundle bundle = new Bundle();
                    receiveFragment.setArguments(bundle);
                    receiveFragment.setOnEditClickListener(this);
                    transaction.add(R.id.content_frame, receiveFragment, TAG_DELIVERY);
                } else {
                    transaction.show(receiveFragment);
                }
                transaction.commit();

                break;
            case R.id.rb_mine:
                //我的
                isMineShow = true;

                JAnalyticsUtil.countEvent("my");
                if (mineFragmentNew == null) {
                    mineFragmentNew = new MineFragment();
                    transaction.add(R.id.content_frame, mineFragmentNew, TAG_MINE);
                } else {
                    transaction.show(mineFragmentNew);
                }
                rb_mine.setChecked(true);
                transaction.commit();
                break;
            case R.id.rb_express_send:
                //寄件
                SharedPrefsUtil.putValue(HomeActivity.this, "tipAboutSendInMain", true);
                if (mTipAboutSend != null) {
                    mTipAboutSend.hide();
                }
                showDeliveryFragment(transaction);
                break;
            case R.id.rb_plat_order:
                rb_plat_order.setChecked(true);
                showPlatformOrder(transaction);
                break;
            default:
                break;
        }
    }

    void hideAllFragment(FragmentTransaction transaction) {
        if (receiveFragment != null) {
            transaction.hide(receiveFragment);
        }
        if (mineFragmentNew != null) {
            transaction.hide(mineFragmentNew);
        }
        if (dispatchFragment != null) {
            // The dispatch fragment is detached rather than hidden, so its view is torn down and
            // rebuilt on the next attach. The other fragments keep their views.
            transaction.detach(dispatchFragment);
        }

        if (platOrderFragment != null) {
            transaction.hide(platOrderFragment);
        }

    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Each exit path reports to the scheduler: a skip for bad status, a missing version,
        // version code 0, an invalid URL, frequency limits, JSON errors or network failure. A
        // ready report comes only when a dialog is due. The same response also stores the pxUrl
        // and authTip values and starts the address data load when a URL and non-zero version are
        // given.
        CourierHelperApi.checkUpdate(new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    final JSONObject obj = new JSONObject(t);
                    if (obj.optInt("status") != 200) {
                        Timber.d("返回码非200，网络错误");
                        HomeDialogPriorityScheduler.reportSkip(HomeDialogPriorityScheduler.DialogType.UPDATE, "版本接口status非200");
                        return;
                    }
                    UserPref.INSTANCE.putString("miui", obj.optString("pxUrl"));
                    UserPref.INSTANCE.putString(Constants.KET_PROFILE_AUTH_TIP, obj.optString("authTip"));
                    String xzqUrl = obj.optString("xzqUrl");
                    int xzqVersion = obj.optInt("xzqVersion");
                    if (!TextUtils.isEmpty(xzqUrl) && xzqVersion != 0) {
                        AddressData.Companion.startLoad(xzqUrl, xzqVersion);
                    }
                    JSONObject object = obj.optJSONObject("version");
                    if (object == null) {
                        HomeDialogPriorityScheduler.reportSkip(HomeDialogPriorityScheduler.DialogType.UPDATE, "无version字段");
                        return;
                    }
                    updateVersionCode = object.optInt("versionCode");
                    Timber.d("updateVersionCode=%s", updateVersionCode);
                    if (updateVersionCode == 0) {
                        Timber.d("无新版本");
                        HomeDialogPriorityScheduler.reportSkip(HomeDialogPriorityScheduler.DialogType.UPDATE, "无新版本");
                        return;
                    }
                    mUpdateVersionDetail = object.optString("description");
                    mUpdateUrl = object.optString("downloadurl");
                    String versionUrl = object.optString("versionUrl");
                    if (mUpdateUrl.startsWith("cdn.")) {
                        mUpdateUrl = "http://" + mUpdateUrl;
                    }
                    mMustUpdate = object.optInt("mustupgradeV2") != 0;
                    if (StringUtils.isURL(mUpdateUrl)) {
                        // The current values are copied into locals, so the scheduled callback
                        // shows what this response said even if the fields change before it runs.
                        String updateDetailCache = mUpdateVersionDetail;
                        String updateUrlCache = mUpdateUrl;
                        boolean mustUpdateCache = mMustUpdate;
                        int updateVersionCodeCache = updateVersionCode;
                        // A mandatory update uses a forced slot and bypasses the frequency check.
                        // An optional one is shown only if allowed for this version code, and the
                        // showing is recorded only when the callback actually runs.
                        if (mMustUpdate) {
                            HomeDialogPriorityScheduler.reportForceReady(
                                    HomeDialogPriorityScheduler.DialogType.UPDATE,
                                    () -> showNewUpdateDialog(updateUrlCache, updateDetailCache, true, versionUrl)
                            );
                        } else if (HomeDialogUpdateFrequency.canShow(updateVersionCode)) {
                            HomeDialogPriorityScheduler.reportReady(
                                    HomeDialogPriorityScheduler.DialogType.UPDATE,
                                    () -> {
                                        showNewUpdateDialog(updateUrlCache, updateDetailCache, false, versionUrl);
                                        HomeDialogUpdateFrequency.recordShown(updateVersionCodeCache);
                                    }
                            );
                        } else {
                            HomeDialogPriorityScheduler.reportSkip(
                                    HomeDialogPriorityScheduler.DialogType.UPDATE,
                                    "普通更新频控拒绝");
                        }
                    } else {
                        HomeDialogPriorityScheduler.reportSkip(HomeDialogPriorityScheduler.DialogType.UPDATE, "下载地址非法");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Timber.d("json转换异常");
                    HomeDialogPriorityScheduler.reportSkip(HomeDialogPriorityScheduler.DialogType.UPDATE, "版本接口JSON异常");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Timber.d("网络错误 " + errorNo + " 信息:" + strMsg);
                HomeDialogPriorityScheduler.reportSkip(HomeDialogPriorityScheduler.DialogType.UPDATE, "版本接口网络失败");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open scan menu, then lets a visible platform-order page handle
        // back. Only after that does it ask to exit, and on confirm it disconnects a connected
        // steelyard when Bluetooth is on.
        if (mSurface != null && mSurface.getVisibility() == View.VISIBLE) {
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
        new AlertDialog.Builder(this)
                .setMessage("确定退出？版本:" + getVersionName() + "(code:" + getVersionCode() + ")")
                .setPositiveButton("确定", (dialog, which) -> {
                    if (BlueToothSteelyardManager.hasInstance()) {
                        if (!BlueToothChecker.isBlueDisable()) {
                            if (BlueToothSteelyardManager.getInstance().isConnected()) {
                                BlueToothSteelyardManager.getInstance().disConnect();
                            }
                        }
                    }
                    HomeActivity.this.finish();
                })
                .setCancelable(true)
                .show();
    }

    private String getVersionName() {
        return AppInfo.getVersionName();
    }

    private int getVersionCode() {
        return AppInfo.getAppVersionCode(this);
    }

    public void closeDispatchPackage(boolean isClose) {
        // When sending is closed, a non-business account is moved to the receive tab if that tab
        // is visible. The dispatch fragment is then removed and dropped, so a reopened send tab
        // starts fresh.
        rb_express_send.setVisibility(isClose ? View.GONE : View.VISIBLE);
        if (isClose) {
            if (rb_express_rec.getVisibility() == View.VISIBLE) {
                if (!LoginData.isBusiness()) {
                    rb_express_rec.setChecked(true);
                }
                if (dispatchFragment != null) {
                    mFragmentManager.beginTransaction().remove(dispatchFragment).commitAllowingStateLoss();
                    dispatchFragment = null;
                }
            }
        }
    }

    private void hideDispatchOrderTab() {
        // If the platform tab is checked when it disappears, selection moves to receive first. The
        // fragment is removed, so it is rebuilt when the tab returns.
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

    public void closeReceive(boolean isCloseGot) {
        // When receiving is closed, selection moves to the send tab if that tab is visible.
        rb_express_rec.setVisibility(isCloseGot ? View.GONE : View.VISIBLE);
        if (isCloseGot) {
            if (rb_express_send.getVisibility() == View.VISIBLE) {
                rb_express_send.setChecked(true);
            }
        }
    }

    @Override
    public void taskStart() {
        // Called when a count query starts. countBack hides this progress dialog.
        dialogShow("正在查询...");
    }

    @Override
    public void countBack(int count) {
        // A count of -1 means the query failed, so only the failure text shows and
        // chooseCountChange updates stay off. Otherwise the bean's current choice count is shown
        // and its type becomes 1, which syncSelectText restores later.
        dialogHide();
        ALotActionBean bean = getBean();
        if (bean == null) return;
        bean.countTotal = count;
        mNoSelect.setVisibility(View.GONE);
        mSomeoneSelect.setVisibility(View.VISIBLE);
        if (count == -1) {
            mPicSelectAll.setVisibility(View.GONE);
            mTextSelectAll.setVisibility(View.GONE);
            mLeftCount.setText("获取订单数量失败");
            getOrderTotal = false;
        } else {
            mTextSelectAll.setVisibility(View.GONE);
            mPicSelectAll.setVisibility(View.GONE);
            getOrderTotal = true;
            if (receiveFragment == null) return;
            Fragment fragment = receiveFragment.getCurFragment();
            if (fragment == null) return;
            String showText = "已选择" + bean.chooseCount + "个订单";
            bean.type = 1;
            mLeftCount.setText(showText);
        }
    }

    private ALotActionBean getBean() {
        // Maps the current list page to a bean. NoExpressNumber, pending and group pages share
        // index 0. HasExpressNumber and the manager got-list share index 1. Any other page, or no
        // page, gives null.
        if (receiveFragment == null) return null;
        Fragment fragment = receiveFragment.getCurFragment();
        if (fragment == null) return null;
        if (beanList == null) {
            beanList = new ArrayList<>();
            beanList.add(new ALotActionBean());
            beanList.add(new ALotActionBean());
            beanList.add(new ALotActionBean());
        }
        //批量操作
        if (fragment instanceof NoExpressNumberFragment) {
            return beanList.get(0);
        } else if (fragment instanceof HasExpressNumberFragment) {
            return beanList.get(1);
        } else if (fragment instanceof PendingOrderFragment
                || fragment instanceof GroupOrderFragment) {
            return beanList.get(0);
        } else if (fragment instanceof HasGotManagerFragment) {
            return beanList.get(1);
        }
        return null;

    }

    @Override
    public void noChoose() {
        // Type 0 makes syncSelectText restore the no-selection text the next time edit mode opens.
        ALotActionBean bean = getBean();
        if (bean != null) {
            bean.type = 0;
        }
        mNoSelect.setVisibility(View.VISIBLE);
        mSomeoneSelect.setVisibility(View.INVISIBLE);
    }

    @Override
    public void chooseCountChange(int count) {
        // The count is always stored in the bean. The text and type 1 are only set once the total
        // loaded (getOrderTotal), so a failed count query keeps its failure message.
        mSomeoneSelect.setVisibility(View.VISIBLE);
        mNoSelect.setVisibility(View.GONE);
        ALotActionBean bean = getBean();
        if (bean == null) return;
        bean.chooseCount = count;
        if (getOrderTotal) {
            if (receiveFragment == null) return;
            Fragment fragment = receiveFragment.getCurFragment();
            if (fragment == null) return;
            String showText = "已选择" + count + "个订单";
            bean.type = 1;
            mLeftCount.setText(showText);
        }
    }

    private void showDeliveryFragment(FragmentTransaction transaction) {
        // Attach is paired with the detach in hideAllFragment, which rebuilds the fragment's view
        // each time the send tab opens.
        if (dispatchFragment == null) {
            dispatchFragment = DispatchFragment.Companion.newInstance();
            transaction.add(R.id.content_frame, dispatchFragment, TAG_DISPATCH);
        } else {
            transaction.attach(dispatchFragment);
        }
        rb_express_send.setChecked(true);
        transaction.commit();

    }

    private void showPlatformOrder(FragmentTransaction transaction) {
        // Created on first use and then only hidden and shown, so its state lasts across tab
        // switches until hideDispatchOrderTab removes it.
        if (platOrderFragment == null) {
            platOrderFragment = PlatOrderFragment.Companion.newInstance();
            transaction.add(R.id.content_frame, platOrderFragment, TAG_PLATFORM_ORDER);

        } else {
            transaction.show(platOrderFragment);
        }

        transaction.commit();
    }

    /**
     * Transparent, so content can draw under the status bar.
     */
    @Override
    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }
}
