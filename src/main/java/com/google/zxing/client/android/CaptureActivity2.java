/*
 * Runs a camera barcode scanner screen whose behavior depends on mode flags read from the
 * launching Intent. The modes cover weighed scan-out and scan-in lists, batch pickup with fee
 * entry and payment, stamp printing, identity lookup by tracking number, quick collection,
 * printer-box and web-print QR lookup, or simply returning the scanned text. onCreate picks a
 * layout and builds the mode's bottom panel. resumeDo opens the camera through CameraManager2 and
 * a CaptureActivityHandler2, and each decoded Result arrives in handleDecode, which routes the
 * text by mode to local database saves, server queries through RxVolleyHttpHelper, or setResult
 * and finish. The list under the viewfinder is the shared data list, reloaded from the database by
 * refreshData, and restartPreviewAfterDelay re-arms scanning after each result; the many empty
 * protected hooks take effect only when overridden.
 */
package com.google.zxing.client.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.duoyi.qrdecode.DecodeEntry;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPoint;
import com.google.zxing.bean.ExportNumberInfo;
import com.google.zxing.callback.MyHttpCallBack;
import com.google.zxing.client.android.camera.CameraManager2;
import com.google.zxing.client.android.history.HistoryManager;
import com.google.zxing.dialog.ChoosePaywayDialog;
import com.google.zxing.dialog.InputGetAlotOrdersInfoDialog;
import com.google.zxing.dialog.InputNumberDailog;
import com.google.zxing.widget.ActivityEditOrderDialog;
import com.google.zxing.widget.OrderInfoTitle;
import com.eltara.constants.Constants;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.api.manager.PrimaryHttpResultParse;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.db.sqlite.Company;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.StringUtils;
import com.eltara.util.ThreadPoolManager;
import com.eltara.util.ToggleLog;
import com.eltara.util.WeakAsyncTask;
import com.eltara.widget.dialog.AddWeightDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaptureActivity2 extends FragmentActivity implements SurfaceHolder.Callback,
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private static final String TAG = CaptureActivity2.class.getSimpleName();

    /**
     * Prefixes that isZXingURL accepts. A launch data string starting with either one sets source
     * to ZXING_LINK, and resumeDo then reads the decode formats and hints from that URI's query.
     */
    private static final String[] ZXING_URLS = {"http://zxing.appspot.com/scan",
            "zxing://scan/"};
    public static final int HISTORY_REQUEST_CODE = 0x0000bacc;
    /**
     * The mode flags are static, so static isFrameUp can read them without an instance. onCreate
     * reassigns every flag from each launching Intent, with false when an extra is absent, so a
     * value left by an earlier instance does not carry into the new screen.
     */
    private static boolean isExport = true;
    private static boolean isGetAlot;

    /**
     * Result code that checkInfo sets in isScanCheckInfo mode, together with a "data" extra
     * holding the first order object returned by the lookup, just before finishing.
     */
    public static int RESULTCODE_CHECKINFO_SUCCESS = 0;
    private static boolean isScanCheckInfo;
    private static boolean isScanInput = true;
    public static boolean isFromStamp;
    public static final int TYPE_STORAGE = 1;
    public static final int TYPE_EXPORT = 2;
    public static final int TYPE_COPY_NAME = 1;
    public static final int TYPE_COPY_ID_NUMBER = 2;
    private ViewfinderView2 viewfinderView;
    private boolean hasSurface;
    private CaptureActivityHandler2 handler;
    private com.google.zxing.Result savedResultToShow;
    private IntentSource source;
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private InputNumberDailog inputNumberDailog;
    private ProgressDialog dialog;
    private ProgressDialog mDialog;
    private HistoryManager historyManager;
    private ChoosePaywayDialog choosePaywayDialog;
    private List<JSONObject> mDatas;
    private ImageView mIvStartOrPause;
    private boolean isPlay;
    private TextView tv_status_tips;
    private TextView tv_status_view;
    private int type;

    protected boolean chooseBlueToothPrinter;
    protected boolean chooseCloudPrinter;
    protected String chooseMachineId;
    protected String choosePrinter;
    protected boolean defaultChoose;

    public static boolean isPrintBox;

    /**
     * True when the active mode needs the bottom panel under the viewfinder. initExtrasUI builds
     * the panel only when this is true and otherwise hides the header bar. adjustSwitchPosition
     * uses it to choose between getFramingRect2 and getFramingRect. isPrintBox, isFromWebPrint and
     * isScanCheckInfo are not part of the test, so those modes get the plain viewfinder.
     */
    public static boolean isFrameUp() {
        return isExport || isScanInput || isGetAlot || isFromStamp || isFromIdInfo || isFromScanGetOrderQuick;
    }

    /**
     * Holds one of the four ACCESS_STATE_* values. Access-state broadcasts and showStateStop set
     * it, isAccessOpen treats only RUNNING as open, and the tool-item branch of onClick maps each
     * value to a different broadcast or dialog.
     */
    protected int accessState;
    protected final int ACCESS_STATE_STOP = 0;
    protected final int ACCESS_STATE_CLOSE = 1;
    protected final int ACCESS_STATE_SLEEP = 2;
    protected final int ACCESS_STATE_RUNNING = 3;

    private com.google.zxing.Result lastResult;
    private TextView mExportOrInput;
    private TextView mHowMany;
    private ListView mNumberList;
    // 相机对象
    public static Camera currentCamera;

    /**
     * Backing list for ExportItemAdapter and the source for uploads, batch payment, fee totals and
     * duplicate checks. LoadToUploadOrder rebuilds it by inserting each database row at index 0,
     * so the newest rows sit at the top. It is final and never null, but it can be empty.
     */
    private final List<ExportNumberInfo> data = new ArrayList<>();
    private ExportItemAdapter mAdapter;
    private TextView mClear;
    private TextView mInputHand;
    private ImageView mFlashLight;
    /**
     * Torch state as tracked by the flash button. It flips on every click while a camera exists,
     * and onDestroy turns the torch off when it is still true.
     */
    private boolean lightOpen;
    /**
     * Weight picked from the kg radio buttons in onCheckedChanged, or typed into the add-weight
     * dialog opened from the add button.
     */
    private String weight = null;
    private JSONObject jsonOrder = null;
    protected InputGetAlotOrdersInfoDialog inputInfoDialog;
    private BeepManager beepManager;
    private AmbientLightManager2 ambientLightManager;
    protected String thisOrderSign;
    private boolean isFromWebPrint; //是否来自于前端打印
    private String kuaidiNumber;
    String[] companynumbers = Constants.COMPANY_NUMBERS;
    private String sign;
    protected int operation;
    protected static final int OPERATION_MODIFY = 0;
    protected static final int OPERATION_CREATE = 1;
    /**
     * When true and lastweight is non-empty, handleDecode stores the scanned number with
     * lastweight in mMapJson instead of opening the weight dialog.
     */
    private boolean isReuseWeight; //是否重用重量
    private CheckBox cb_reuse_weight;
    /**
     * Weight most recently saved through setWeight's dialog. It is the value that the reuse-weight
     * path in handleDecode copies into each new order.
     */
    private String lastweight;
    protected String expid;
    private String myRobId;
    public static boolean isFromAddFriend;
    public static boolean isFromScanGetOrderQuick;
    /**
     * Map from tracking number to its order JSON. handleDecode fills it on the reuse-weight path,
     * and both paraseResult variants read it to attach company fields.
     * adjustButtonClickThingAndText creates it, so it stays null in any mode that skips that
     * method.
     */
    private Map<String, JSONObject> mMapJson = null;
    /**
     * Counts handleDecode calls and is used only in that method's log line.
     */
    private int count = 0;

    private CameraManager2 cameraManager;

    /**
     * When set by the launching Intent, onCreate uses the simpler capture3 layout with only a
     * title, a back button and a flash button. No bottom panel, order list or mode wiring is built
     * in that case.
     */
    private boolean useCapture3_xml = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Sent before any mode flag is read, so every launch announces that the scan page is open,
        // whatever its mode.
        notifyOpen();

        // Each flag falls back to false when its extra is missing. This resets the static flags
        // left by a previous instance of this activity.
        if (getIntent() != null) {
            isPrintBox = getIntent().getBooleanExtra("isPrintBox", false);
            isExport = getIntent().getBooleanExtra("isExport", false);
            isFromStamp = getIntent().getBooleanExtra("isFromStamp", false);
            isFromWebPrint = getIntent().getBooleanExtra("FROM_WEB_PRINT", false);
            isFromIdInfo = getIntent().getBooleanExtra("FROM_ID_INFO_SCAN", false);
            isGetAlot = getIntent().getBooleanExtra("getalot", false);
            isScanInput = getIntent().getBooleanExtra("scanInput", false);
            isScanCheckInfo = getIntent().getBooleanExtra("scanCheckInfo", false);
            myRobId = getIntent().getStringExtra("myRobId");

            useCapture3_xml = getIntent().getBooleanExtra("useCapture3_xml", false);

            isFromAddFriend = getIntent().getBooleanExtra("isFromAddFriend", false);

            isFromScanGetOrderQuick = getIntent().getBooleanExtra(FROM_SCAN_GET_ORDER_QUICK, false);
        }

        // Each receiver is registered only in its own mode. onDestroy unregisters the shared
        // receiver field under the same isFromStamp or isFromIdInfo condition.
        if (isFromStamp) {
            registerBroadCast();
        }
        if (isFromIdInfo) {
            registerIdBroadCast();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        cameraManager = new CameraManager2(getApplication());

        // The capture2 branch looks up the other-scan views before initExtrasUI, because
        // addAddPart resizes mOtherScanShow while it attaches the panel. initExportOrInputData
        // runs only after initExtrasUI has found the list and button views it wires.
        if (useCapture3_xml) {
            setContentView(R.layout.capture3);
            viewfinderView = (ViewfinderView2) findViewById(R.id.viewfinder_view);
            initCapture3();
        } else {
            setContentView(R.layout.capture2);
            mOtherScanSwitch = (SwitchButton) findViewById(R.id.capture2_switch_other_scan);
            mOtherScanShow = (RelativeLayout) findViewById(R.id.capture2_part_other_scan_show);
            mOtherScanShowSupportDesc = (TextView) findViewById(R.id.capture2_part_other_scan_show_support_desc);
            viewfinderView = (ViewfinderView2) findViewById(R.id.viewfinder_view);
            initExtrasUI();
            if (isFrameUp()) {
                initExportOrInputData();
            }
        }

        // Both text hooks return false here. The tip under the scan frame is later positioned in
        // resumeDo through adjustTipsPosition, and the bottom text forwards its clicks to
        // underTextClick.
        if (ifShowTextUnderScan()) {
            tipsAboutWebPrint = (TextView) findViewById(R.id.tips_about_web_print);
            tipsAboutWebPrint.setVisibility(View.VISIBLE);
            tipsAboutWebPrint.setTextSize(getUnderScanTextSize());
            tipsAboutWebPrint.setTextColor(getUnderScanTextColor());
            tipsAboutWebPrint.setText(getUnderScanTextContent());
        }

        if (ifShowTextBottom()) {
            knowMoreAboutWebPrint = (TextView) findViewById(R.id.know_more_about_web_print);
            knowMoreAboutWebPrint.setVisibility(View.VISIBLE);
            knowMoreAboutWebPrint.setTextSize(getBottomTextSize());
            knowMoreAboutWebPrint.setTextColor(getBottomTextColor());
            knowMoreAboutWebPrint.setText(getBottomTextContent());
            knowMoreAboutWebPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    underTextClick();
                }
            });
        }

        // hasSurface stays false until surfaceCreated. resumeDo uses it to decide whether to open
        // the camera at once or to wait for the surface callback.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        ambientLightManager = new AmbientLightManager2(this);

        // With readAgain false, the stored defaults are written only when they have not been
        // applied before, so values the user already changed are kept.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        // Printer setup runs only in stamp mode, after initExtrasUI has found mChoosePrinter for
        // that mode's panel.
        if (isFromStamp) {
            initPrintMenu();
            tryGetFirstPrinter();
        }
    }

    /**
     * Returns 1 pixel here. OrderInfoItemDecoration uses it as the bottom gap below every row of
     * the order info list.
     */
    protected int get1dp() {
        return 1;
    }

    /**
     * Targets 5/8 of the given size, clamped to [hardMin, hardMax]. Examples: 1080 gives 675,
     * which equals the 675 maximum; 1920 gives 1200; 300 gives 187, which is raised to the 240
     * minimum.
     */
    private int findDesiredDimensionInRange(int resolution, int hardMin, int hardMax) {
        int dim = 5 * resolution / 8; // Target 5/8 of each dimension
        if (dim < hardMin) {
            return hardMin;
        }
        if (dim > hardMax) {
            return hardMax;
        }
        return dim;
    }

    /**
     * Id-info mode receiver for four actions: access-state updates, a state-change request that
     * re-runs checkAccessServiceIfAlive, a page check that re-sends notifyOpen, and a close
     * request that finishes this page. It is registered as not exported, so apps other than this
     * one cannot deliver to it.
     */
    private void registerIdBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "com.eltara.access_state":
                        // 服务状态变化
                        boolean isSleep = intent.getBooleanExtra("isSleep", false);
                        boolean showIcon = intent.getBooleanExtra("showIcon", false);
                        if (isSleep && (!showIcon)) {
                            accessState = ACCESS_STATE_CLOSE;
                            toggleClose();
                        } else if (isSleep) {
                            accessState = ACCESS_STATE_SLEEP;
                            toggleOpen();
                        } else {
                            accessState = ACCESS_STATE_RUNNING;
                            toggleOpen();
                        }
                        break;
                    case "com.eltara.access_state_change":
                        checkAccessServiceIfAlive();
                        break;
                    case "com.eltara.check_scan_page":
                        notifyOpen();
                        break;
                    case "com.eltara.scan_page_close":
                        ToggleLog.d("openScanPage", "接到关闭广播，正在关闭");
                        CaptureActivity2.this.finish();
                        break;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.eltara.access_state");
        intentFilter.addAction("com.eltara.access_state_change");
        intentFilter.addAction("com.eltara.check_scan_page");
        intentFilter.addAction("com.eltara.scan_page_close");
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Returns false and does nothing here. resumeDo in id mode and the state-change broadcast both
     * call it and ignore the result.
     */
    protected boolean checkAccessServiceIfAlive() {
        return false;
    }

    protected SwitchButton mOtherScanSwitch;
    private RelativeLayout mOtherScanShow;
    private TextView mOtherScanShowSupportDesc;

    /**
     * The description text is always set, and only the visibility of the other-scan panel depends
     * on showSupportDesc.
     */
    protected void syncPageUI(boolean showSupportDesc, String supportDesc) {
        mOtherScanShowSupportDesc.setText(supportDesc);
        if (showSupportDesc){
            mOtherScanShow.setVisibility(View.VISIBLE);
        }else {
            mOtherScanShow.setVisibility(View.GONE);
        }
    }

    public static final String FROM_SCAN_GET_ORDER_QUICK = "fromScanGetOrderQuick";

    /**
     * Every close goes through here, including the back button, the title-bar back and the close
     * broadcast. Each one therefore sends the close-done broadcast after super.finish.
     */
    @Override
    public void finish() {
        super.finish();
        ToggleLog.d("openScanPage", "调用finish,发送完成关闭广播");
        sendBroadcast(new Intent("com.eltara.scan_page_close_done"));
    }

    /**
     * Broadcast announcing that the scan page is open. onCreate sends it, and in id mode it is
     * sent again in answer to the page-check broadcast.
     */
    private void notifyOpen() {
        Intent intent = new Intent();
        intent.setAction("com.eltara.scan_open");
        sendBroadcast(intent);
    }

    private BroadcastReceiver receiver;
    private TextView tipsAboutWebPrint;
    private TextView knowMoreAboutWebPrint;

    /**
     * Text hooks for the tip under the scan frame and the bottom link. They default to empty text,
     * hidden views, white and blue resource colors and a size of 14 in TextView's default sp unit.
     * onCreate reads them only when the matching ifShow method returns true.
     */
    protected String getUnderScanTextContent() {
        return "";
    }

    protected boolean ifShowTextUnderScan() {
        return false;
    }

    protected int getUnderScanTextColor() {
        return getResources().getColor(R.color.white);
    }

    protected int getUnderScanTextSize() {
        return 14;
    }

    protected int getBottomTextColor() {
        return getResources().getColor(R.color.blue_kuaidi100);
    }

    protected int getBottomTextSize() {
        return 14;
    }

    protected boolean ifShowTextBottom() {
        return false;
    }

    protected String getBottomTextContent() {
        return "";
    }

    /**
     * Stamp-mode receiver for the Bluetooth connection action. It shows the connectName extra as
     * the current printer through setPrinter, which sets hasPrinter so that checkPrinter lets
     * later scans proceed. It then calls the setPrintMenuPrinter hook.
     */
    private void registerBroadCast() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String address = intent.getStringExtra("connectName");
                setPrinter(address);
                setPrintMenuPrinter();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("KD100_COURIER_HELPER_BLUE_TOOTH_CONNECT"); //连接蓝牙
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Accessors used by the handler and decode classes to reach the viewfinder and the camera
     * manager that this activity owns.
     */
    ViewfinderView2 getViewfinderView() {
        return viewfinderView;
    }

    /**
     * @return the camera manager
     */
    CameraManager2 getCameraManager() {
        return cameraManager;
    }

    private static boolean isFromIdInfo;
    private RelativeLayout mItemIdTool;
    private TextView mInputExpressNumber;

    private OrderInfoAdapter mOrderInfoAdapter;
    private final ArrayList<OrderInfoItemInfo> mOrderInfoData = new ArrayList<>();

    /**
     * Holds the views of one order info row. onBindViewHolder touches only mDividerContent for
     * divider rows and only mTitle and mContent for field rows.
     */
    private class OrderInfoViewHolder extends RecyclerView.ViewHolder {
        private final OrderInfoTitle mTitle;
        private final TextView mContent;
        private final TextView mDividerContent;

        public OrderInfoViewHolder(View view) {
            super(view);
            mTitle = (OrderInfoTitle) view.findViewById(R.id.item_order_info_title);
            mContent = (TextView) view.findViewById(R.id.item_order_info_content);
            mDividerContent = (TextView) view.findViewById(R.id.item_order_info_divider_content);
        }
    }

    /**
     * Adapter over mOrderInfoData. View type 0 inflates the divider layout and type 1 inflates the
     * field layout, matching the values that getItemViewType returns.
     */
    private class OrderInfoAdapter extends RecyclerView.Adapter<OrderInfoViewHolder> {

        @Override
        public OrderInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            LayoutInflater inflate = getLayoutInflater();
            if (viewType == 0) {
                view = inflate.inflate(R.layout.item_order_info_divider, parent, false);
            } else {
                view = inflate.inflate(R.layout.item_order_info, parent, false);
            }
            return new OrderInfoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final OrderInfoViewHolder holder, int position) {
            final OrderInfoItemInfo info = mOrderInfoData.get(position);
            if (info.isDivider) {
                holder.mDividerContent.setText(info.dividerContent);
            } else {
                holder.mTitle.setContent(info.showTitle + "：");
                holder.mContent.setText(info.info);
                // Tapping a field row passes its value and title to copyInfo, which is empty here.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyInfo(info.info, info.showTitle);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mOrderInfoData.size();
        }

        @Override
        public int getItemViewType(int position) {
            OrderInfoItemInfo info = mOrderInfoData.get(position);
            if (info.isDivider) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    protected void copyInfo(String info, String title) {

    }

    /**
     * A row is either a divider with a section label (isDivider true, dividerContent) or a field
     * with showTitle and the info value shown beside it.
     */
    private class OrderInfoItemInfo {

        private boolean isDivider;
        private String dividerContent;

        private String showTitle;
        private String info;
    }

    /**
     * Adds get1dp() pixels below every row, which draws a thin gap between the rows.
     */
    private class OrderInfoItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, get1dp());
        }
    }

    protected void tryFindSaveOrder() {

    }

    /**
     * Id mode only. Sets up a vertical linear list over mOrderInfoData with the one-pixel row gap,
     * after initExtrasUI has found mList.
     */
    private void initList() {
        mOrderInfoAdapter = new OrderInfoAdapter();
        mList.setAdapter(mOrderInfoAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(CaptureActivity2.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(manager);
        mList.addItemDecoration(new OrderInfoItemDecoration());
    }

    protected void showNoInfo() {
        mList.setVisibility(View.GONE);
        mNoIdInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the list in a fixed order: four sections (identity, sender, receiver, order), each
     * a divider followed by its fields read from the JSON keys shown. Missing keys show as empty
     * values. When info is not valid JSON the catch only prints the stack trace, after
     * mOrderInfoData has already been cleared.
     */
    protected void showInfo(String info) {
        mList.setVisibility(View.VISIBLE);
        try {
            mOrderInfoData.clear();

            JSONObject infoJson = new JSONObject(info);
            ToggleLog.d("orderInfo", "info=" + info);

            addDividerToShowData("身份信息");
            addToShowData(infoJson, "姓名", "realname");
            addToShowData(infoJson, "身份证号", "cardno");
            addToShowData(infoJson, "证件地址", "cardaddr");

            addDividerToShowData("寄件人信息");
            addToShowData(infoJson, "姓名", "sendName");
            addToShowData(infoJson, "手机号码", "sendmobile");
            addToShowData(infoJson, "固话", "sendtel");
            addToShowData(infoJson, "地区", "sendxzq");
            addToShowData(infoJson, "详细地址", "sendaddr");

            addDividerToShowData("收件人信息");
            addToShowData(infoJson, "姓名", "recName");
            addToShowData(infoJson, "手机号码", "recmobile");
            addToShowData(infoJson, "固话", "rectel");
            addToShowData(infoJson, "地区", "recxzq");
            addToShowData(infoJson, "详细地址", "recaddr");

            addDividerToShowData("订单信息");
            addToShowData(infoJson, "快递单号", "kuaidiNum");
            addToShowData(infoJson, "物品名称", "cargo");
            addToShowData(infoJson, "重量", "weight");
            addToShowData(infoJson, "运费", "price");

            mOrderInfoAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addDividerToShowData(String info) {
        OrderInfoItemInfo showInfo = new OrderInfoItemInfo();
        showInfo.isDivider = true;
        showInfo.dividerContent = info;
        mOrderInfoData.add(showInfo);
    }

    /**
     * optString returns an empty string for a missing key, and any value that StringUtils.noValue
     * reports is also shown as an empty string.
     */
    private void addToShowData(JSONObject info, String title, String tag) {
        OrderInfoItemInfo showInfo = new OrderInfoItemInfo();
        showInfo.isDivider = false;
        showInfo.showTitle = title;
        showInfo.info = info.optString(tag);
        if (StringUtils.noValue(showInfo.info)) {
            showInfo.info = "";
        }
        mOrderInfoData.add(showInfo);
    }

    /**
     * Only the RUNNING state counts as open. SLEEP, CLOSE and STOP all return false.
     */
    protected boolean isAccessOpen() {
        return accessState == ACCESS_STATE_RUNNING;
    }

    protected void showStateStop() {
        accessState = ACCESS_STATE_STOP;
        toggleClose();
    }

    /**
     * The toggle knob moves by getOpenLeftMargin, which is 0 here. Unless that is overridden, only
     * the background color shows the difference between open and closed.
     */
    private void toggleOpen() {
        mToggleBack.setBackgroundResource(R.drawable.toggle_back_green);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mToggleCircle.getLayoutParams();
        params.leftMargin = getOpenLeftMargin();
        mToggleCircle.setLayoutParams(params);
    }

    private void toggleClose() {
        mToggleBack.setBackgroundResource(R.drawable.toggle_back_white);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mToggleCircle.getLayoutParams();
        params.leftMargin = 0;
        mToggleCircle.setLayoutParams(params);
    }

    protected int getOpenLeftMargin() {
        return 0;
    }

    /**
     * Shows the name and id rows only when both values pass StringUtils.noValue. Otherwise it
     * shows the no-info tip and hides the copy tip and both rows.
     */
    protected void showNameAndIdNumber(String name, String idNumber) {
        if (!StringUtils.noValue(name) && !StringUtils.noValue(idNumber)) {
            mNoIdInfo.setVisibility(View.GONE);
            mTipCopy.setVisibility(View.VISIBLE);
            mItemName.setVisibility(View.VISIBLE);
            mName.setText(name);
            mItemNumber.setVisibility(View.VISIBLE);
            mIDNumber.setText(idNumber);
        } else {
            mNoIdInfo.setVisibility(View.VISIBLE);
            mTipCopy.setVisibility(View.GONE);
            mItemName.setVisibility(View.GONE);
            mItemNumber.setVisibility(View.GONE);
        }
    }

    private RelativeLayout mSParent;
    private LinearLayout mLinearLayoutCircle;
    private RecyclerView recyclerView1;
    private View mViewPagerItem1;
    private RecyclerView recyclerView2;
    private View mViewPagerItem2;
    private ViewPager mViewPager;
    private SparseArray<View> mViewList;
    private SparseArray<ImageView> mCircles;
    private TextView mCopyName;
    private TextView mCopyIDNumber;
    private RecyclerView mRecyclerView;

    private LinearLayout mLlSteelyard;
    private TextView mTvSteelyard;

    private View resultView;

    /**
     * Id mode has no number list, so it returns before any list wiring. The other frame-up modes
     * load the stored rows first and then attach the click handlers, which read data by position.
     */
    private void initExportOrInputData() {
        if (isFromIdInfo) {
            return;
        }
        refreshData();
        mNumberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Export and scan-in rows open the edit activity with request code 1, and a
                // RESULT_OK reply makes onActivityResult reload the list. Batch pickup rows reopen
                // the fee dialog filled with the stored values. A fee of exactly 0 hides its row
                // and any other value is shown.
                if (isExport || isScanInput) {
                    ExportNumberInfo eInfo = data.get(position);
                    Intent intent = new Intent(CaptureActivity2.this, ActivityEditOrderDialog.class);
                    intent.putExtra("nu", eInfo.nu);
                    intent.putExtra("weight", eInfo.weight);
                    intent.putExtra("id", eInfo.id);
                    startActivityForResult(intent, 1);
                } else if (isGetAlot) {
                    ExportNumberInfo eInfo = data.get(position);
                    initInputInfoDailog();
                    expid = eInfo.expid;
                    inputInfoDialog.setExpid(expid);
                    inputInfoDialog.setNumber(eInfo.nu);
                    inputInfoDialog.setWeight(eInfo.weight);
                    double visitFee = Double.parseDouble(eInfo.visitfee);
                    if (visitFee == 0) {
                        inputInfoDialog.hideVisitFee();
                    } else {
                        inputInfoDialog.showVisitFee(visitFee);
                    }
                    double transFee = Double.parseDouble(eInfo.transfee);
                    if (transFee == 0) {
                        inputInfoDialog.hideTransFee();
                    } else {
                        inputInfoDialog.showTransFee(transFee);
                    }
                    inputInfoDialog.setOtherFee(eInfo.otherfee);
                    inputInfoDialog.setTotalFee(eInfo.price);
                    // MODIFY makes the dialog's saveClick update the stored row for this expid
                    // instead of inserting a new one.
                    operation = OPERATION_MODIFY;
                    inputInfoDialog.show(false);
                }
            }
        });
        // The delete confirmation appears only in the three list modes; other modes return false
        // so the click is not consumed. Export and scan-in rows are deleted by tracking number,
        // batch pickup rows by expid, and refreshData then reloads the list.
        mNumberList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (!needLongClick()) {
                    return false;
                }
                new AlertDialog.Builder(CaptureActivity2.this).setMessage("是否要删除该单")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isExport) {
                                    DBHelper.deleteExportOrderByKuaidiNum(CaptureActivity2.this, data.get(position).nu);
                                } else if (isScanInput) {
                                    DBHelper.deleteInputOrderByKuaidiNum(CaptureActivity2.this, data.get(position).nu);
                                } else {
                                    DBHelper.deleteGetALotOrderByExpid(CaptureActivity2.this, data.get(position).expid);
                                }
                                refreshData();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                return true;
            }
        });
        // In batch pickup mode the ensure button starts payment. In export and scan-in modes it
        // posts method manualopt with every row as {weight, kuaidinum}; for example two rows give
        // params=[{"weight":"1","kuaidinum":"A"},{"weight":"2","kuaidinum":"B"}]. Scan-in mode
        // also sends opt=OUTPUTWAIT. An empty list only shows a toast.
        if (isExport || isScanInput || isGetAlot) {
            mExportOrInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isGetAlot) {
                        toGetALot();
                        return;
                    }
                    if (data != null && !data.isEmpty()) {
                        showLoading();
                        HttpParams httpParams = new HttpParams();
                        JSONArray array = new JSONArray();
                        try {
                            for (int i = 0; i < data.size(); i++) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("weight", data.get(i).weight);
                                jsonObject.put("kuaidinum", data.get(i).nu);
                                array.put(jsonObject);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        httpParams.put("method", "manualopt");
                        httpParams.put("params", array.toString());
                        if (isScanInput) {
                            httpParams.put("opt", "OUTPUTWAIT");
                        }
                        // On success deleteAndUpdate reconciles the local table with the server
                        // reply. On failure nothing local changes and a network toast is shown.
                        RxVolleyHttpHelper.easyPost(httpParams, new HttpCallback() {
                            @Override
                            public void onSuccess(String t) {
                                dismissDialog();
                                deleteAndUpdate(t);
                                ToggleLog.d("exportall", "result=" + t);
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                                dismissDialog();
                                Toast.makeText(CaptureActivity2.this, "请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }
                    ToastExtKt.toast("无单号可上传");
                }
            });
        }
        // Manual entry by mode. Export and scan-in open the edit activity in hand-input mode.
        // Batch pickup opens the number dialog, which rejects duplicates and then runs the same
        // lookup as a scan. Stamp mode needs a chosen printer first. Quick collection opens the
        // express number dialog.
        mInputHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExport || isScanInput) {
                    Intent intent = new Intent(CaptureActivity2.this, ActivityEditOrderDialog.class);
                    intent.putExtra("isInputHand", true);
                    intent.putExtra("isExport", isExport);
                    startActivityForResult(intent, 1);
                } else if (isGetAlot) {
                    if (inputNumberDailog == null) {
                        inputNumberDailog = new InputNumberDailog(CaptureActivity2.this);
                        inputNumberDailog.setOnEnsureClickListener(new InputNumberDailog.OnEnsureClickListener() {
                            @Override
                            public void onEnsureClick(String kuaiDiNum) {
                                // A number already in data is rejected before any server lookup,
                                // and the preview restarts after one second.
                                if (AlreadyExist(kuaiDiNum)) {
                                    Toast.makeText(CaptureActivity2.this, "该单号已存在", Toast.LENGTH_SHORT).show();
                                    restartPreviewAfterDelay(1000);
                                    return;
                                }
                                checkNumber(kuaiDiNum);
                            }
                        });
                    }
                    inputNumberDailog.show();
                } else if (isFromStamp) {
                    if (checkPrinter()) {
                        return;
                    }
                    showInputStampDialog();
                } else if (isFromScanGetOrderQuick) {
                    showInputExpressNumber();
                }
            }
        });
        // The icon and lightOpen flip on every click while a camera exists. tryOpenTheLight and
        // tryCloseTheLight change the torch only when hasFlash reports a usable flash.
        mFlashLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCamera == null) {
                    return;
                }

                if (lightOpen) {
                    tryCloseTheLight();
                    mFlashLight.setImageResource(R.drawable.falsh_light_close);
                } else {
                    tryOpenTheLight();
                    mFlashLight.setImageResource(R.drawable.falsh_light_open);
                }
                lightOpen = !lightOpen;
            }
        });
        // Only stamp mode has the printer picker, because initExtrasUI finds mChoosePrinter only
        // in that panel.
        if (isFromStamp) {
            mChoosePrinter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPrintMenu();
                }
            });
        }
    }

    /**
     * Long-click deletion applies only to the three list modes that keep weighed or priced rows.
     */
    private boolean needLongClick() {
        return isExport || isGetAlot || isScanInput;
    }

    /**
     * Each price must parse as a double before it is summed. The first bad price aborts with a
     * toast naming that order's number. The sum uses BigDecimal on the original strings, so "12.5"
     * plus "7.3" gives exactly 19.8 before the conversion to double for the payment dialog.
     */
    private void toGetALot() {
        if (data != null && !data.isEmpty()) {
            BigDecimal total = new BigDecimal("0");
            for (int i = 0; i < data.size(); i++) {
                ExportNumberInfo eInfo = data.get(i);
                String price = eInfo.price;
                try {
                    Double.parseDouble(price);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "请确认单号为" + eInfo.nu + "的订单价格是否正确", Toast.LENGTH_LONG).show();
                    return;
                }
                total = total.add(new BigDecimal(price));
            }
            showChoosePaywayDialog(total.doubleValue());
            return;
        }
        ToastExtKt.toast("无订单可取件");
    }

    /**
     * The payment dialog and its listener are created once and reused. Each save posts batchpay
     * with the comma-joined expids and the per-order fee array. CONSIGNEE payment clears the local
     * batch table at once. Other payments open the QR activity by class name with the fee
     * breakdown from getInfo and a pay URL taken from codeUrl for QR_WEIXIN, otherwise from
     * message. A later result code 666 from any activity makes onActivityResult clear the table.
     */
    protected void showChoosePaywayDialog(double totalPrice) {
        if (choosePaywayDialog == null) {
            choosePaywayDialog = new ChoosePaywayDialog(this);
            choosePaywayDialog.setSaveClickListener(new ChoosePaywayDialog.SaveClickListener() {
                @Override
                public void saveClick(final String payment, final String payway, String extraA, String extraB) {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("method", "batchpay");
                    httpParams.put("ids", getIds());
                    httpParams.put("isall", "false");
                    httpParams.put("payment", payment);
                    httpParams.put("payway", payway);
                    httpParams.put("type", "disunity");
                    httpParams.put("params", getHttpParams());
                    dialogShow("正在批量取件...");
                    RxVolleyHttpHelper.easyPost(httpParams, new MyHttpCallBack() {
                        @Override
                        public void suc(JSONObject volleyResult) {
                            choosePaywayDialog.dismiss();
                            dialogHide();
                            if (payment.equals("CONSIGNEE")) {
                                DBHelper.deleteAllGetALotOrder(CaptureActivity2.this);
                                refreshData();
                                Toast.makeText(CaptureActivity2.this, "批量取件成功", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(CaptureActivity2.this, "二维码已生成", Toast.LENGTH_SHORT).show();
                            Intent intent;
                            try {
                                intent = new Intent(CaptureActivity2.this,
                                        Class.forName("com.eltara.courier.QRcodeActivity"));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                                intent = null;
                            }
                            if (payway.equals("QR_WEIXIN")) {
                                intent.putExtra("paytype", "QR_WEIXIN");
                            } else {
                                intent.putExtra("paytype", "QR_ZHIFUBAO");
                            }
                            double[] info = getInfo();
                            intent.putExtra("isalot", true);
                            intent.putExtra("price", "" + info[0]);
                            intent.putExtra("freight", "" + info[1]);
                            intent.putExtra("valinspay", "" + info[2]);
                            intent.putExtra("visitfee", "" + info[3]);
                            intent.putExtra("transfee", "" + info[4]);
                            intent.putExtra("otherfee", "" + info[5]);
                            intent.putExtra("priceJsonBack", "{}");
                            if (payway.equals("QR_WEIXIN")) {
                                intent.putExtra("payurl", volleyResult.optString("codeUrl"));
                            } else {
                                intent.putExtra("payurl", volleyResult.optString("message"));
                            }
                            intent.putExtra("orderid", volleyResult.optString("orderid"));
                            startActivityForResult(intent, 1);
                            super.suc(volleyResult);
                        }

                        @Override
                        public void notSuc(String msg) {
                            dialogHide();
                            Toast.makeText(CaptureActivity2.this, "批量取件失败，" + msg, Toast.LENGTH_SHORT).show();
                            super.notSuc(msg);
                        }
                    });
                }
            });
        }
        // Shows the dialog with a fixed personal-order label and the total as a string, for
        // example "19.8". The two remaining arguments are null.
        choosePaywayDialog.show("个人件", "" + totalPrice, null, null);
    }

    /**
     * Sums the six fee fields over all rows, treating null, and for otherfee also the empty
     * string, as 0. If the total price differs from freight + valinspay + visitfee + transfee +
     * otherfee, the whole price is reported as freight and the other parts as 0. Example: price
     * 20, freight 15, visitfee 3 gives parts of 18, so the result is [20,20,0,0,0,0]; with freight
     * 17 the parts match and stay as summed.
     */
    protected double[] getInfo() {
        double[] result = new double[6];
        BigDecimal price = new BigDecimal("0.0");
        BigDecimal freight = new BigDecimal("0.0");
        BigDecimal valinspay = new BigDecimal("0.0");
        BigDecimal visitfee = new BigDecimal("0.0");
        BigDecimal transfee = new BigDecimal("0.0");
        BigDecimal otherfee = new BigDecimal("0.0");
        for (int i = 0; i < data.size(); i++) {
            ExportNumberInfo eInfo = data.get(i);
            price = price.add(new BigDecimal(eInfo.price == null ? "0" : eInfo.price));
            freight = freight.add(new BigDecimal(eInfo.freight == null ? "0" : eInfo.freight));
            valinspay = valinspay.add(new BigDecimal(eInfo.valinspay == null ? "0" : eInfo.valinspay));
            visitfee = visitfee.add(new BigDecimal(eInfo.visitfee == null ? "0" : eInfo.visitfee));
            transfee = transfee.add(new BigDecimal(eInfo.transfee == null ? "0" : eInfo.transfee));
            otherfee = otherfee.add(new BigDecimal(eInfo.otherfee != null && eInfo.otherfee.length() != 0
                    ? eInfo.otherfee : "0"));
        }
        double priceValue = price.doubleValue();
        double freightValue = freight.doubleValue();
        double valinspayValue = valinspay.doubleValue();
        double visitfeeValue = visitfee.doubleValue();
        double transfeeValue = transfee.doubleValue();
        double otherfeeValue = otherfee.doubleValue();
        // 各项之和与总价不符时，全部计入运费
        if (priceValue != freight.add(valinspay).add(visitfee).add(transfee).add(otherfee).doubleValue()) {
            valinspayValue = 0.0;
            freightValue = priceValue;
            visitfeeValue = 0.0;
            transfeeValue = 0.0;
            otherfeeValue = 0.0;
        }
        result[0] = priceValue;
        result[1] = freightValue;
        result[2] = valinspayValue;
        result[3] = visitfeeValue;
        result[4] = transfeeValue;
        result[5] = otherfeeValue;
        return result;
    }

    protected String getHttpParams() {
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < data.size(); i++) {
                ExportNumberInfo info = data.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("expid", toDouble(info.expid));
                jsonObject.put("weight", toDouble(info.weight));
                jsonObject.put("baggingfee", 0);
                jsonObject.put("otherfee", toDouble(info.otherfee));
                jsonObject.put("visitfee", toDouble(info.visitfee));
                jsonObject.put("transfee", toDouble(info.transfee));
                jsonObject.put("price", toDouble(info.price));
                array.put(jsonObject);
            }
            return array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Any parse failure gives 0.0, including a null value, whose NullPointerException is also
     * caught by the Exception handler.
     */
    private double toDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    /**
     * Joins every row's expid with commas and no trailing comma. For example "11","12","13" gives
     * "11,12,13", one row gives "11", and an empty list gives "".
     */
    protected String getIds() {
        StringBuilder builder = new StringBuilder();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            builder.append(data.get(i).expid);
            if (size > 1 && i != size - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Runs on a ThreadPoolManager worker so the database writes stay off the main thread. Only a
     * reply that PrimaryHttpResultParse.isSuccess accepts changes anything, and the list reload is
     * posted back with runOnUiThread because the adapter must be touched on the main thread.
     */
    private void deleteAndUpdate(final String t) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    if (PrimaryHttpResultParse.isSuccess(jsonObject)) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        // When the reply lists numbers, each one gets its message stored, and a
                        // quoted list of those numbers is passed to the two-argument delete. A
                        // missing or empty data array goes to the one-argument delete for the
                        // whole table instead.
                        if (array != null && array.length() != 0) {
                            StringBuffer buffer = new StringBuffer();
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject item = array.optJSONObject(i);
                                String kuaidinum = item.optString("kuaidinum");
                                String message = item.optString("message");
                                if (isExport) {
                                    DBHelper.updateExportOrder(CaptureActivity2.this, kuaidinum, message);
                                } else {
                                    DBHelper.updateInputOrder(CaptureActivity2.this, kuaidinum, message);
                                }
                                // Quotes each number and separates them with commas; for example A
                                // and B give 'A','B'. This string is the argument of the
                                // two-argument delete.
                                buffer.append("'").append(kuaidinum);
                                if (i != length - 1) {
                                    buffer.append("',");
                                } else {
                                    buffer.append("'");
                                }
                            }
                            System.out.print(buffer);
                            if (isExport) {
                                DBHelper.deleteAllExportOrder(CaptureActivity2.this, buffer.toString());
                            } else {
                                DBHelper.deleteAllInputOrder(CaptureActivity2.this, buffer.toString());
                            }
                        } else if (isExport) {
                            DBHelper.deleteAllExportOrder(CaptureActivity2.this);
                        } else {
                            DBHelper.deleteAllInputOrder(CaptureActivity2.this);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshData();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates a new progress dialog on every upload. dismissDialog closes only the one most
     * recently stored in the dialog field.
     */
    private void showLoading() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在上传...");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Minimal capture3 setup: the title, a back button that finishes, and the flash toggle. No
     * order list or mode panel is built.
     */
    private void initCapture3() {
        mTvTitle = findViewById(R.id.common_layout_head_bar_title);
        mTvTitle.setText("扫一扫");
        findViewById(R.id.common_layout_head_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFlashLight = (ImageView) findViewById(R.id.flash_light);
        mFlashLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCamera == null) {
                    return;
                }

                if (lightOpen) {
                    tryCloseTheLight();
                    mFlashLight.setImageResource(R.drawable.falsh_light_close);
                } else {
                    tryOpenTheLight();
                    mFlashLight.setImageResource(R.drawable.falsh_light_open);
                }
                lightOpen = !lightOpen;
            }
        });

    }

    protected TextView mTvTitle;

    /**
     * Modes for which isFrameUp is false get no panel and have the header hidden. Otherwise the
     * panel is chosen by mode: the stamp panel, the id-info panel, or the shared export panel that
     * the export, scan-in, batch pickup and quick-collection modes all use.
     */
    private void initExtrasUI() {
        if (!isFrameUp()) {
            hideAllView();
        } else {
            //主容器
            mSParent = (RelativeLayout) findViewById(R.id.capture_super_parent);
            mFlashLight = (ImageView) findViewById(R.id.flash_light);

            View rootView;
            if (isFromStamp) {
                //扫描或手输一段页面
                rootView = View.inflate(this, R.layout.capture_add_part_stamp, null);

                mNumberList = (ListView) rootView.findViewById(R.id.add_part_stamp_list);
                mInputHand = (TextView) rootView.findViewById(R.id.add_part_stamp_hand);
                mClear = (TextView) rootView.findViewById(R.id.add_part_stamp_clear);
                mChoosePrinter = (TextView) rootView.findViewById(R.id.add_part_stamp_choose_printer);
                initPrinterTextColor();
            } else if (isFromIdInfo) {
                //身份验证
                rootView = View.inflate(this, R.layout.capture_add_part_id_info, null);

                mItemIdTool = (RelativeLayout) rootView.findViewById(R.id.capture_add_part_id_info_item_id_tool);
                mInputExpressNumber = (TextView) rootView.findViewById(R.id.capture_add_part_id_info_input_express_number);
                mInputExpressNumber.setOnClickListener(this);
                mTipAccessTool = (TextView) rootView.findViewById(R.id.capture_add_part_id_info_tip_access_tool);
                // showAccessItem is false here, so the access tool row and its tip stay in their
                // layout state unless the hook is overridden.
                if (showAccessItem()) {
                    mItemIdTool.setVisibility(View.VISIBLE);
                    mTipAccessTool.setVisibility(View.VISIBLE);
                }
                mItemIdTool.setOnClickListener(this);

                mList = (RecyclerView) rootView.findViewById(R.id.capture_add_part_id_info_list);
                initList();

                mToggleBack = (RelativeLayout) rootView.findViewById(R.id.capture_add_part_id_info_toggle_back);
                mNoIdInfo = (LinearLayout) rootView.findViewById(R.id.capture_add_part_id_info_tip_no_id_info);
                mToggleCircle = (ImageView) rootView.findViewById(R.id.capture_add_part_id_info_toggle_circle);
                mTipCopy = (TextView) rootView.findViewById(R.id.capture_add_part_id_info_tip_copy);

                // Hook run after every id-info view has been found, so an override can fill the
                // list or the toggle at once.
                tryFindSaveOrder();
            } else {
                rootView = View.inflate(this, R.layout.export_add_part, null);

                mNumberList = (ListView) rootView.findViewById(R.id.export_add_part_list);
                mHowMany = (TextView) rootView.findViewById(R.id.export_add_part_how_many);
                mExportOrInput = (TextView) rootView.findViewById(R.id.export_add_part_ensure);
                mClear = (TextView) rootView.findViewById(R.id.export_add_part_clear);
                mInputHand = (TextView) rootView.findViewById(R.id.export_add_part_input_hand);
                mLlSteelyard = (LinearLayout) rootView.findViewById(R.id.scan_enter_ll_steelyard);
                mTvSteelyard = (TextView) rootView.findViewById(R.id.scan_enter_tv_steelyard);
                mLlSteelyard.setVisibility(View.GONE);
            }
            // The panel is attached before the button wiring and adjustSomeView, because
            // adjustSomeView adds its tip to the same parent layout.
            addAddPart(rootView);
            // adjustButtonClickThingAndText creates mAdapter and the scan collections. Id mode
            // skips it, and it never touches the number list.
            if (!isFromIdInfo) {
                //扫描或手输一段，不是身份验证页面
                adjustButtonClickThingAndText();
            }

            if (isFromScanGetOrderQuick) {
                adjustSomeView();
            }
            //公共，标题
            findViewById(R.id.common_layout_head_bar_back).setOnClickListener(this);
            mTvTitle = (TextView) findViewById(R.id.common_layout_head_bar_title);
            adjustTitle();
        }
    }


    /**
     * Quick collection reuses the export panel. It hides the count and ensure button, widens the
     * clear button to full width, adds a scan tip, relabels manual entry, and shows the scale row,
     * whose clicks go to steelyardClicked.
     */
    private void adjustSomeView() {
        mHowMany.setVisibility(View.GONE);
        mExportOrInput.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = mClear.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mClear.setLayoutParams(params);
        mClear.setGravity(Gravity.CENTER_HORIZONTAL);

        setScanBottomTip("请扫描快递面单条码");
        mInputHand.setText("手工输入订单");

        mLlSteelyard.setVisibility(View.VISIBLE);
        mLlSteelyard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steelyardClicked();
            }
        });
    }

    /**
     * Inserts the hidden empty view right after the list in the same parent. ListView.setEmptyView
     * then shows it whenever the adapter has no rows.
     */
    protected void setListEmptyView(View emptyView) {
        emptyView.setVisibility(View.GONE);
        ViewGroup viewGroup = (ViewGroup) mNumberList.getParent();
        int childIndex = viewGroup.indexOfChild(mNumberList);
        int emptyViewIndex = childIndex + 1;
        viewGroup.addView(emptyView, emptyViewIndex);
        mNumberList.setEmptyView(emptyView);
    }

    protected void setTvSteelyardContent(String steelyardContent) {
        mTvSteelyard.setText(steelyardContent);
    }

    protected void steelyardClicked() {

    }

    /**
     * Places the tip with a top margin of a quarter of the screen height plus 74 dp, and a height
     * of 20 dp, both converted by CameraManager2.dp2px. On a 1920 px tall screen that is 480 px
     * plus the converted 74 dp. An empty or null tip adds nothing.
     */
    private void setScanBottomTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            TextView textView = new TextView(this);
            textView.setText(tip);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#FF7F02"));
            textView.setGravity(Gravity.CENTER);

            mSParent.addView(textView);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();

            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            int topMargin = screenHeight / 4;
            int bottomTipHeight = CameraManager2.dp2px(74, this);
            int viewHeight = CameraManager2.dp2px(20, this);

            params.height = viewHeight;
            params.topMargin = topMargin + bottomTipHeight;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            textView.setLayoutParams(params);
        }
    }

    /**
     * Relabels the ensure button for scan-in and batch pickup, and asks for confirmation before
     * ClearAllOrder empties the mode's table. It creates mAdapter here, which must exist before a
     * LoadToUploadOrder finishes, since onPostExecute calls mAdapter.notifyDataSetChanged.
     * onCreate keeps that order by running this before initExportOrInputData's refreshData.
     */
    private void adjustButtonClickThingAndText() {
        if (isScanInput) {
            mExportOrInput.setText("确认入库");
        } else if (isGetAlot) {
            mExportOrInput.setText("确认取件");
        }
        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && !data.isEmpty()) {
                    new AlertDialog.Builder(CaptureActivity2.this)
                            .setMessage("是否清空所有数据")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    new ClearAllOrder(CaptureActivity2.this).execute();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                    return;
                }
                ToastExtKt.toast("无需清空");
            }
        });
        mAdapter = new ExportItemAdapter();
        mNumberList.setAdapter(mAdapter);
        mScanArray = new ArrayList<>();
        mScanSparseArray = new SparseArray<>();
        mMapJson = new HashMap<>();
    }

    /**
     * The panel starts a quarter of the screen height plus 74 dp plus 20 dp down, just below the
     * scan tip area, and fills the rest of the parent. The other-scan overlay is sized to that
     * same offset minus 54 dp.
     */
    private void addAddPart(View addPart) {
        mSParent.addView(addPart);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addPart.getLayoutParams();
        int topMargin = getWindowManager().getDefaultDisplay().getHeight() / 4
                + CameraManager2.dp2px(74, this) + CameraManager2.dp2px(20, this);
        params.topMargin = topMargin;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        addPart.setLayoutParams(params);
        ViewGroup.LayoutParams showParams = mOtherScanShow.getLayoutParams();
        showParams.height = topMargin - CameraManager2.dp2px(54, this);
        mOtherScanShow.setLayoutParams(showParams);
    }

    /**
     * The checks run in sequence without else, so when several flags are true the last matching
     * one sets the title.
     */
    private void adjustTitle() {
        if (isScanInput) {
            mTvTitle.setText("扫描入库");
        }
        if (isExport) {
            mTvTitle.setText("扫描出库");
        }
        if (isGetAlot) {
            mTvTitle.setText("扫描取件");
        }
        if (isFromStamp) {
            mTvTitle.setText("扫描打印");
        }
        if (isFromIdInfo) {
            mTvTitle.setText("扫描单号查实名");
        }
        if (isFromScanGetOrderQuick) {
            mTvTitle.setText("快速收款");
        }
    }

    /**
     * Printer, access-tip and input-dialog hooks are empty here. Stamp mode and quick collection
     * rely on overrides of them for printer menus and their own dialogs.
     */
    protected void setPrintMenuPrinter() {

    }

    protected void setPrintMenuPrinter(String kong, String kongV, String kongQ) {

    }

    protected void showAccessTipDialog() {

    }

    protected void tryGetFirstPrinter() {

    }

    protected void tryGetLastPrinter() {

    }

    protected void initPrintMenu() {

    }

    protected void showPrintMenu() {

    }

    protected void showInputStampDialog() {

    }

    protected void showScanGetOrderQuickInputInfoDialog(JSONObject mBean) {

    }

    /**
     * Null from resumeDo until initCamera creates the handler, and again after pauseDo or
     * closeNativeCamera.
     */
    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToggleLog.d("ScanTime", "onResume");

        // While the alternative decoder is active, the built-in camera pipeline is neither started
        // nor stopped by the lifecycle.
        if (!otherScanOpen) {
            resumeDo();
        }
    }

    /**
     * Returns the orientation that matches the current display, so setRequestedOrientation locks
     * it in place. Landscape with rotation 0 or 90 gives LANDSCAPE and any other rotation gives
     * REVERSE_LANDSCAPE. Portrait with rotation 0 or 270 gives PORTRAIT; for example rotation 180
     * gives REVERSE_PORTRAIT.
     */
    private int getCurrentOrientation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_90) {
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        if (rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_270) {
            return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Null gives false. Otherwise it is a plain prefix match against ZXING_URLS.
     */
    private static boolean isZXingURL(String dataString) {
        if (dataString == null) {
            return false;
        }
        for (String url : ZXING_URLS) {
            if (dataString.startsWith(url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!otherScanOpen) {
            pauseDo();
        }
    }

    /**
     * Resets handler and lastResult so that initCamera builds a fresh handler. It then applies the
     * orientation preference (locking the current orientation by default), restarts the sound,
     * light and inactivity helpers, and decides the decode formats from the Intent before the
     * camera opens.
     */
    protected void resumeDo() {
        ToggleLog.d("scanBug", "resumeDo");

        if (isFromIdInfo) {
            checkAccessServiceIfAlive();
        }

        historyManager = new HistoryManager(this);
        historyManager.trimHistory();

        viewfinderView.setAnim(true);

        viewfinderView.setCameraManager(cameraManager);
        resultView = findViewById(R.id.result_view);
        handler = null;
        lastResult = null;

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "preferences_orientation", true)) {

            this.setRequestedOrientation(this.getCurrentOrientation());

        } else {

            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        }

        resetStatusView();

        beepManager.updatePrefs();
        ambientLightManager.start(cameraManager);
        inactivityTimer.onResume();

        Intent intent = getIntent();

        // source, formats and character set are reset on every resume, so values from an earlier
        // resume cannot leak into this one.
        source = IntentSource.NONE;
        decodeFormats = null;
        characterSet = null;

        if (intent != null) {
            String action = intent.getAction();

            String dataString = intent.getDataString();

            if ("com.google.zxing.client.android.SCAN".equals(action)) {

                // Scan the formats the intent requested.
                source = IntentSource.NATIVE_APP_INTENT;
                decodeFormats = DecodeFormatManager.parseDecodeFormats(intent);
                decodeHints = DecodeHintManager.parseDecodeHints(intent);

                // A manual framing size is applied only when both extras are present and both are
                // positive. A camera id is applied only when it is 0 or more.
                if (intent.hasExtra("SCAN_WIDTH")
                        && intent.hasExtra("SCAN_HEIGHT")) {
                    int width = intent.getIntExtra("SCAN_WIDTH", 0);
                    int height = intent.getIntExtra("SCAN_HEIGHT", 0);
                    if (width > 0 && height > 0) {
                        cameraManager.setManualFramingRect(width, height);
                    }
                }

                if (intent.hasExtra("SCAN_CAMERA_ID")) {
                    int cameraId = intent.getIntExtra("SCAN_CAMERA_ID", -1);
                    if (cameraId >= 0) {
                        cameraManager.setManualCameraId(cameraId);
                    }
                }

                intent.getStringExtra("PROMPT_MESSAGE");

            } else if (dataString != null
                    && dataString.contains("http://www.google")
                    && dataString.contains("/m/products/scan")) {

                // Scan only products.
                source = IntentSource.PRODUCT_SEARCH_LINK;
                decodeFormats = DecodeFormatManager.PRODUCT_FORMATS;

            } else if (isZXingURL(dataString)) {

                // Scan formats requested in query string (all formats if none
                // specified).
                source = IntentSource.ZXING_LINK;
                Uri inputUri = Uri.parse(dataString);
                decodeFormats = DecodeFormatManager.parseDecodeFormats(inputUri);
                // Allow a sub-set of the hints to be specified by the caller.
                decodeHints = DecodeHintManager.parseDecodeHints(inputUri);

            }
            // Read for every Intent, and null when the extra is absent.
            characterSet = intent.getStringExtra("CHARACTER_SET");

        }

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore surfaceCreated() won't be called, so init the
            // camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
        }

        // adjustTipsPosition uses the display size, so it runs here on each resume.
        if (ifShowTextUnderScan()) {
            adjustTipsPosition();
        }
        // If the camera is still waiting for surfaceCreated, handler is null, no restart message
        // is queued, and only the status view is reset.
        restartPreviewAfterDelay(0L);
    }

    /**
     * Works out the square scan frame side as the smaller of the clamped width and height, centers
     * it vertically, and puts the tip 10 px below it. For a 1080 x 1920 display: width 675, height
     * 1200, side 675, top margin (1920-675)/2 + 675 = 1297, plus 10 gives 1307.
     */
    private void adjustTipsPosition() {
        Display display = getWindowManager().getDefaultDisplay();
        int width = findDesiredDimensionInRange(display.getWidth(), 240, 675);
        int height = findDesiredDimensionInRange(display.getHeight(), 240, 1200);
        if (width >= height) {
            width = height;
        }
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        int topMargin = (screenHeight - width) / 2 + width;
        topMargin += 10;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tipsAboutWebPrint.getLayoutParams();
        params.topMargin = topMargin;
        tipsAboutWebPrint.setLayoutParams(params);
    }

    /**
     * Stops the handler's decoding with quitSynchronously before closing the camera driver.
     * Without a surface it also removes the surface callback, so that a surfaceCreated arriving
     * while paused cannot open the camera.
     */
    protected void pauseDo() {
        ToggleLog.d("scanBug", "pauseDo");

        viewfinderView.setAnim(false);

        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        ambientLightManager.stop();
        beepManager.close();
        cameraManager.closeDriver();
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    /**
     * Starts the built-in pipeline directly on the preview surface and re-arms decoding, without
     * the history, preference and Intent handling that resumeDo does.
     */
    protected void openNativeCamera() {
        viewfinderView.setAnim(true);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        initCamera(surfaceHolder);
        restartPreviewAfterDelay(0L);
    }

    /**
     * Mirror of the camera part of pauseDo. It stops decoding and closes the driver but leaves the
     * timer, light and sound helpers running.
     */
    protected void closeNativeCamera() {
        viewfinderView.setAnim(false);
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        cameraManager.closeDriver();
    }

    /**
     * Unregistering is wrapped in try because unregisterReceiver throws when the receiver is not
     * registered. Clearing the AddWeightDialog statics drops their references to this activity.
     * The torch is turned off before the static camera is released, and pending handler messages
     * such as delayed preview restarts are removed.
     */
    @Override
    protected void onDestroy() {

        if (isFromStamp || isFromIdInfo) {
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isFromIdInfo) {
            Intent intent = new Intent();
            intent.setAction("com.eltara.scan_close");
            sendBroadcast(intent);
        }
        inactivityTimer.shutdown();

        AddWeightDialog.mContext = null;
        AddWeightDialog.mAddWeightDialog = null;
        AddWeightDialog.mAddWeightCallBack = null;

        if (lightOpen) {
            tryCloseTheLight();
        }
        if (currentCamera != null) {
            currentCamera.release();
            currentCamera = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private InactivityTimer inactivityTimer;

    @Override
    public void onBackPressed() {

        // The three list modes ask before leaving when rows are still unconfirmed. Every other
        // mode finishes at once.
        if (isExport || isScanInput || isGetAlot) {
            ensureList();
        } else {
            finish();
        }
    }

    /**
     * Builds the confirmation title from the mode name. An empty list finishes without asking, and
     * cancelling the dialog keeps the page open.
     */
    private void ensureList() {
        String typeName;
        if (isExport) {
            typeName = "出库";
        } else if (isScanInput) {
            typeName = "入库";
        } else {
            typeName = "取件";
        }
        if (data == null || data.size() == 0) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("有订单尚未确认" + typeName + "，是否退出？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("取消", null);
            builder.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Focus and camera keys are consumed, volume down and up switch the torch off and on
        // through cameraManager, and back is handled by source and state.
        switch (keyCode) {
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Handle these events so they don't launch the Camera app
                return true;
            // Use volume up/down to turn on light
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                cameraManager.setTorch(false);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                cameraManager.setTorch(true);
                return true;
            case KeyEvent.KEYCODE_BACK:
                // With the alternative decoder active, back gets the default handling. A native
                // scan Intent returns RESULT_CANCELED. For NONE or ZXING_LINK sources with a
                // result still shown, back restarts the preview instead of leaving; lastResult is
                // cleared by resetStatusView.
                if (otherScanOpen) {
                    return super.onKeyDown(keyCode, event);
                }
                if (source == IntentSource.NATIVE_APP_INTENT) {
                    setResult(RESULT_CANCELED);
                    finish();
                    return true;
                }
                if ((source == IntentSource.NONE || source == IntentSource.ZXING_LINK)
                        && lastResult != null) {
                    restartPreviewAfterDelay(0L);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Without a handler the result is kept for later. With a handler, any kept or given result is
     * sent as decode_succeeded and then cleared. initCamera calls this with null to flush a result
     * kept before the handler existed.
     */
    private void decodeOrStoreSavedBitmap(Bitmap bitmap, com.google.zxing.Result result) {
        if (handler == null) {
            savedResultToShow = result;
        } else {
            if (result != null) {
                savedResultToShow = result;
            }
            if (savedResultToShow != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded, savedResultToShow);
                handler.sendMessage(message);
            }
            savedResultToShow = null;
        }
    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     *
     * @param rawResult   The contents of the barcode.
     * @param scaleFactor amount by which thumbnail was scaled
     * @param barcode     A greyscale bitmap of the camera data which was decoded.
     */
    public void handleDecode(com.google.zxing.Result rawResult, Bitmap barcode, float scaleFactor) {
        // Entry point for every decoded result, from the camera handler or from
        // decodeOtherScanData. It resets the inactivity timer and then dispatches on the mode
        // flags in the order checked below.
        count++;
        ToggleLog.d("handleDecode", "here comes.    " + count);
        inactivityTimer.onActivity();
        lastResult = rawResult;
        // Then not from history, so beep/vibrate and we have an image to draw
        // on
        boolean fromLiveScan = (barcode != null);
        if (fromLiveScan) {
            beepManager.playBeepSoundAndVibrate();
            drawResultPoints(barcode, scaleFactor, rawResult);
        }

        if (barcode != null) {
            viewfinderView.drawResultBitmap(barcode);
        }

        // Export and scan-in modes reject numbers already in data. They record each accepted
        // number under key size(), so the keys run 0..n-1 in scan order as batchRecongize's get(i)
        // expects, and then either reuse lastweight or ask for a weight through setWeight.
        if (isExport || isScanInput) {
            jsonOrder = new JSONObject();
            String expressNumber = rawResult.getText();

            // 如果该编号已经存在，直接返回
            if (alreadyIn(expressNumber)) {
                ToastExtKt.toast("已经存在该单号");
                restartPreviewAfterDelay(500);
                return;
            }

            try {
                mScanSparseArray.append(mScanSparseArray.size(), expressNumber);
                jsonOrder.put("kuaidinum", expressNumber);
                // The reuse path keeps the order only in mMapJson and writes nothing to the
                // database, then re-arms scanning after one second.
                if (isReuseWeight && !TextUtils.isEmpty(lastweight)) {
                    try {
                        jsonOrder.put("weight", lastweight);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (mMapJson != null) {
                        mMapJson.put(expressNumber, jsonOrder);
                    }
                    restartPreviewAfterDelay(1000);
                } else {
                    ToggleLog.d("scan", "text=" + expressNumber);
                    setWeight(expressNumber, jsonOrder);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (isGetAlot) {
            String text = rawResult.getText();

            // 如果该编号已经存在，直接返回
            if (AlreadyExist(text)) {
                Toast.makeText(this, "该单号已存在", Toast.LENGTH_SHORT).show();
                restartPreviewAfterDelay(1000);
                return;
            }
            checkNumber(text);

        } else {

            // Check-info and quick-collection modes both store the number and run the checkInfo
            // lookup. Stamp mode needs a chosen printer before checkStampInfo runs.
            if (isScanCheckInfo) {
                String text = rawResult.getText();
                kuaidiNumber = text;
                checkInfo(text);
                return;
            }

            if (isFromScanGetOrderQuick) {
                String text = rawResult.getText();
                kuaidiNumber = text;
                checkInfo(text);
                return;
            }

            if (isFromStamp) {
                String text = rawResult.getText();
                if (checkPrinter()) {
                    return;
                }
                checkStampInfo(text);
                return;
            }

            // Printer QR codes must contain siid or sn. The text after the last '?' is split on
            // '&' and the value of that key is taken; for example "p?siid=AB12&t=1" gives "AB12".
            // Print-box mode returns it as the "siid" extra. Web-print mode passes it to
            // webPrintScanGetInfo. Any exception, such as a key written without '=', shows the
            // no-printer toast and restarts scanning.
            if (isPrintBox || isFromWebPrint) {
                String text = rawResult.getText();
                if (text.contains("siid") || text.contains("sn")) {
                    try {
                        String[] urlParts = text.split("\\?");
                        String query = urlParts[urlParts.length - 1];
                        String[] params = query.split("&");
                        String siid = "";
                        if (text.contains("siid")) {
                            siid = find("siid", params);
                        } else {
                            siid = find("sn", params);
                        }
                        if (isPrintBox) {
                            Intent intent = new Intent();
                            intent.putExtra("siid", siid);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (isFromWebPrint) {
                            webPrintScanGetInfo(siid);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(CaptureActivity2.this, "没有找到可用的打印机", Toast.LENGTH_SHORT).show();
                        restartPreviewAfterDelay(1000);
                    }
                } else {
                    Toast.makeText(CaptureActivity2.this, "没有找到可用的打印机", Toast.LENGTH_SHORT).show();
                    restartPreviewAfterDelay(1000);
                }
                return;
            }

            // All remaining modes either run the id lookup hook or return the raw text as the
            // "text" extra with RESULT_OK.
            String result = rawResult.getText();
            if (isFromIdInfo) {
                checkIdInfo(result);
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("text", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Empty here; id-info scans and manual entries reach this hook with the tracking number.
     */
    protected void checkIdInfo(String text) {

    }

    protected void toast(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * Re-arms scanning after one second, the same delay that most error paths in this class use.
     */
    protected void reset() {
        restartPreviewAfterDelay(1000);
    }

    protected void progressShow(String msg) {
        progressShow(msg, true);
    }

    /**
     * A single progress dialog is created lazily and reused. It is not shown while the activity is
     * finishing, because showing a window for a finishing activity can fail.
     */
    protected void progressShow(String msg, boolean cancel) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancel);
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void progressHide() {
        if (!isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private ProgressDialog progressDialog;

    /**
     * Returns the value of the first parameter whose key matches exactly, or "" when none does.
     * For example, key siid with ["a=1","siid=9"] gives "9". A value containing '=' keeps only its
     * first part, so "k=a=b" gives "a".
     */
    private String find(String key, String[] params) {
        for (int i = 0; i < params.length; i++) {
            String[] pair = params[i].split("=");
            if (key.equals(pair[0])) {
                return pair[1];
            }
        }
        return "";
    }

    private boolean hasPrinter = false;
    private TextView mChoosePrinter;
    private RecyclerView mList;
    private LinearLayout mNoIdInfo;
    private TextView mName;
    private TextView mIDNumber;
    private RelativeLayout mItemName;
    private RelativeLayout mItemNumber;
    private TextView mTipCopy;
    private RelativeLayout mToggleBack;
    private ImageView mToggleCircle;
    private TextView mToolState;

    /**
     * Returns true when scanning must stop because no printer has been chosen, after a toast and a
     * one-second restart. Callers return on true.
     */
    private boolean checkPrinter() {
        if (!hasPrinter) {
            Toast.makeText(CaptureActivity2.this, "请先选择打印机", Toast.LENGTH_SHORT).show();
            restartPreviewAfterDelay(1000);
            return true;
        }
        return false;
    }

    private void initPrinterTextColor() {
        Spanned spanned = Html.fromHtml("<font color=#333333>打印机：</font><font color=#317ee7>请先选择打印机</font>");
        mChoosePrinter.setText(spanned);
    }

    /**
     * A URL scan is reduced to its stampid parameter, and plain text is used as it is. printinfo
     * is queried with that value and only the first order returned is used. An order whose expid
     * is already in the print table goes to the confirmation hook; any other goes straight to
     * printOrder.
     */
    protected void checkStampInfo(String text) {

        String kuaidiNumber = text;
        if (text.contains("http")) {
            kuaidiNumber = getStampIdFromUrl(text);
        }

        ToggleLog.d("stampInfo", "info=" + text);

        dialogShow("正在查询订单信息...");

        MyHttpParams myHttpParams = new MyHttpParams();
        myHttpParams.put("method", "printinfo");
        myHttpParams.put("qrcode", kuaidiNumber);
        RxVolleyHttpHelper.easyGet(myHttpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject volleyResult) {
                dialogHide();
                super.suc(volleyResult);

                JSONArray array = volleyResult.optJSONArray("data");
                if (array == null || array.length() == 0) {
                    Toast.makeText(CaptureActivity2.this, "没有查询到订单信息", Toast.LENGTH_SHORT).show();
                    restartPreviewAfterDelay(1000);
                    return;
                }

                JSONObject object = array.optJSONObject(0);

                if (checkIfInDataBase(object)) {
                    showEnsurePrintDialog(object);
                } else {
                    printOrder(object);
                }
            }

            @Override
            public void notSuc(String msg) {
                dialogHide();
                super.notSuc(msg);
                Toast.makeText(CaptureActivity2.this, "查询订单信息失败，" + msg, Toast.LENGTH_SHORT).show();
                restartPreviewAfterDelay(1000);
            }
        });
    }

    private boolean checkIfInDataBase(JSONObject object) {
        String expid = object.optString("expid");
        return DBHelper.checkIfInPrintDB(this, expid);
    }

    protected void showEnsurePrintDialog(JSONObject object) {
        Toast.makeText(this, "未复写", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the query after the first '?' and returns the stampid value. For example
     * "x?a=1&stampid=77" gives "77". When the key is missing or the text has no '?', it returns
     * "".
     */
    private String getStampIdFromUrl(String text) {
        try {
            String url = text;
            String[] split = url.split("\\?");
            String info = split[1];
            String[] split1 = info.split("&");
            for (int i = 0; i < split1.length; i++) {
                String[] split2 = split1[i].split("=");
                if (split2[0].equals("stampid")) {
                    return split2[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Saves the print record, reloads the list and re-arms scanning after one second.
     */
    protected void saveStamp(String phone, String name, String mKuaidiNumber, int printStatus) {
        DBHelper.saveStamp(this, phone, name, mKuaidiNumber, printStatus);

        refreshData();
        restartPreviewAfterDelay(1000);
    }

    protected void printOrder(JSONObject object) {
        Toast.makeText(this, "未复写", Toast.LENGTH_SHORT).show();
    }

    /**
     * Marks a printer as chosen, which lifts the checkPrinter block, and shows the name in the
     * picker label.
     */
    protected void setPrinter(String printerName) {
        Spanned spanned = Html.fromHtml("<font color=#333333>打印机：</font><font color=#317ee7>" + printerName + "</font>");
        hasPrinter = true;
        mChoosePrinter.setText(spanned);
    }

    /**
     * The fee dialog is created and given the number before the lookup, so checkFee and checkInfo
     * can show it or fill in its fee rows later.
     */
    private void checkNumber(String number) {
        initInputInfoDailog();

        inputInfoDialog.setNumber(number);
        this.kuaidiNumber = number;

        checkInfo(number);
    }

    /**
     * Exact string match of the number against every row, with no trimming or case folding.
     * alreadyIn below applies the same rule.
     */
    private boolean AlreadyExist(String text) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).nu.equals(text)) {
                return true;
            }
        }
        return false;
    }

    private TextView mTvTotalStorage;

    /**
     * Created once. saveClick inserts a row with the payment sign from checkInfo and the dialog's
     * sign when operation is CREATE, or updates the row for expid when it is MODIFY. It then
     * re-arms scanning and reloads the list. Cancel only re-arms scanning.
     */
    protected void initInputInfoDailog() {
        if (inputInfoDialog == null) {
            inputInfoDialog = new InputGetAlotOrdersInfoDialog(this);
            inputInfoDialog.setClickListener(new InputGetAlotOrdersInfoDialog.ClickListener() {
                @Override
                public void cancelClick() {
                    restartPreviewAfterDelay(1000);
                }

                @Override
                public void saveClick(String weight, String totalPrice, String visitFee, String transFee, String insureFee,
                                      String number, String sign, String valinsfee) {
                    if (operation == OPERATION_CREATE) {
                        DBHelper.saveToGetAlotData(CaptureActivity2.this, expid, number, weight, totalPrice, visitFee, transFee, insureFee, thisOrderSign, sign, valinsfee);
                    } else if (operation == OPERATION_MODIFY) {
                        DBHelper.updateToGetAlotData(CaptureActivity2.this, expid, number, weight, totalPrice, visitFee, transFee, insureFee, thisOrderSign);
                    }
                    inputInfoDialog.dismiss();
                    restartPreviewAfterDelay(1000);
                    refreshData();
                }
            });
        }
    }

    /**
     * One progress dialog is reused. A second call while it is showing only replaces the message,
     * so chained requests such as checkInfo followed by checkFee keep one dialog on screen.
     */
    protected void dialogShow(String msg) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
        }
        mDialog.setMessage(msg);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    protected void dialogHide() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private boolean alreadyIn(String text) {
        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).nu.equals(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks the order up with getdetailvianum. The order is accepted only when status is 200, data
     * is non-empty, and the user is a manager or gotcourier is "0" or equals myRobId. Every
     * rejection and error path hides the dialog, shows a toast and re-arms scanning, except the
     * quick-collection branches that open showCanNotOperateDialog.
     */
    private void checkInfo(String kuaidiNum) {
        ToggleLog.d("scan", "kuaidiNumber=" + kuaidiNum);
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "getdetailvianum");
        httpParams.put("kuaidinum", kuaidiNum);
        dialogShow("正在查询信息...");
        RxVolleyHttpHelper.easyGet(httpParams, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ToggleLog.d("checkinfo", "result=" + t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    if (jsonObject.optInt("status") == 200) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        if (array == null || array.length() == 0) {
                            dialogHide();
                            Toast.makeText(CaptureActivity2.this, "找不到该快递单", Toast.LENGTH_SHORT).show();
                            restartPreviewAfterDelay(1000);
                            return;
                        }
                        JSONObject object = array.optJSONObject(0);
                        String gotcourier = object.optString("gotcourier");
                        if (LoginData.isManager() || gotcourier.equals("0") || gotcourier.equals(myRobId)) {
                            // Check-info mode returns the first order object to the caller and
                            // finishes.
                            if (isScanCheckInfo) {
                                dialogHide();
                                Intent intent = new Intent();
                                intent.putExtra("data", object.toString());
                                setResult(RESULTCODE_CHECKINFO_SUCCESS, intent);
                                finish();
                            } else {
                                if (isGetAlot || isFromScanGetOrderQuick) {
                                    // Quick collection always, and batch pickup for PERSONAL
                                    // orders, reject paid orders, CONSIGNEE orders and orders with
                                    // a PINEXP flag of 1. Batch pickup orders of any other
                                    // sentunit go straight to getByKuaidiNumber.
                                    if (isFromScanGetOrderQuick || object.optString("sentunit").equals("PERSONAL")) {
                                        if (object.optString("paystatus").equals("PAYED")) {
                                            dialogHide();
                                            restartPreviewAfterDelay(1000);
                                            Toast.makeText(CaptureActivity2.this, "该单已支付", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        expid = object.optString("expid");
                                        thisOrderSign = object.optString("payment");

                                        if (thisOrderSign.equals("CONSIGNEE")) {
                                            dialogHide();
                                            if (isFromScanGetOrderQuick) {
                                                showCanNotOperateDialog("（到付件）", expid);
                                            } else {
                                                restartPreviewAfterDelay(1000);
                                                Toast.makeText(CaptureActivity2.this, "到付件暂不支持批量收款", Toast.LENGTH_SHORT).show();
                                            }
                                            return;
                                        }

                                        JSONObject smsStatusMap = object.optJSONObject("smsStatusMap");
                                        boolean isJiePin = smsStatusMap.optInt("PINEXP") == 1;
                                        if (isJiePin) {
                                            dialogHide();
                                            if (isFromScanGetOrderQuick) {
                                                showCanNotOperateDialog("（拼单件）", expid);
                                            } else {
                                                restartPreviewAfterDelay(1000);
                                                Toast.makeText(CaptureActivity2.this, "拼单件暂不支持批量收款", Toast.LENGTH_SHORT).show();
                                            }
                                            return;
                                        }

                                        if (isFromScanGetOrderQuick) {
                                            showScanGetOrderQuickInputInfoDialog(object);
                                        } else {
                                            // checkFee uses only the weight and expid arguments,
                                            // so the fee lookup is made at a weight of "1".
                                            String weight = "1";
                                            String price = null;
                                            String visitFee = null;
                                            String transFee = null;
                                            checkFee(weight, price, visitFee, transFee, expid);
                                        }

                                    } else {
                                        dialogShow("正在完成取件");
                                        getByKuaidiNumber(kuaidiNumber);
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(CaptureActivity2.this, "该订单已被他人接取", Toast.LENGTH_SHORT).show();
                            dialogHide();
                            restartPreviewAfterDelay(1000);
                        }
                    } else {
                        dialogHide();
                        Toast.makeText(CaptureActivity2.this, t, Toast.LENGTH_SHORT).show();
                        restartPreviewAfterDelay(1000);
                    }
                } catch (JSONException e) {
                    dialogHide();
                    e.printStackTrace();
                    Toast.makeText(CaptureActivity2.this, "json异常", Toast.LENGTH_SHORT).show();
                    restartPreviewAfterDelay(1000);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                dialogHide();
                Toast.makeText(CaptureActivity2.this, "查询订单信息失败，请检查网络", Toast.LENGTH_SHORT).show();
                restartPreviewAfterDelay(2000);
            }
        });
    }

    protected void showCanNotOperateDialog(String hint, String expid) {

    }

    /**
     * Asks sentpricenewbatch for the one order's fees. On success a zero fee hides its row and any
     * other value shows it, and the dialog opens in CREATE mode. On failure with COURIER_TYPE 131,
     * scanning just restarts; with any other type, the dialog still opens with all three fee rows
     * hidden.
     */
    private void checkFee(String weight, String price, String visitFee, String transFee, String expid) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "sentpricenewbatch");
        httpParams.put("ids", expid);
        httpParams.put("isall", "false");
        httpParams.put("weight", weight);
        dialogShow("正在查询上门费，送货费");
        RxVolleyHttpHelper.easyPost(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject volleyResult) {
                dialogHide();
                double visitFee = volleyResult.optDouble("visitfee");
                if (visitFee == 0) {
                    inputInfoDialog.hideVisitFee();
                } else {
                    inputInfoDialog.showVisitFee(visitFee);
                }
                double transFee = volleyResult.optDouble("transfee");
                if (transFee == 0) {
                    inputInfoDialog.hideTransFee();
                } else {
                    inputInfoDialog.showTransFee(transFee);
                }
                operation = OPERATION_CREATE;
                inputInfoDialog.setExpid(CaptureActivity2.this.expid);
                inputInfoDialog.show();
                super.suc(volleyResult);
            }

            @Override
            public void notSuc(String msg) {
                dialogHide();
                Toast.makeText(CaptureActivity2.this, "查询上门费，送货费失败\r\n" + msg, Toast.LENGTH_SHORT).show();
                if (Constants.COURIER_TYPE == 131) {
                    restartPreviewAfterDelay(1000);
                } else {
                    operation = OPERATION_CREATE;
                    inputInfoDialog.setExpid(CaptureActivity2.this.expid);
                    inputInfoDialog.hideTransFee();
                    inputInfoDialog.hideVisitFee();
                    inputInfoDialog.hideOtherFee();
                    inputInfoDialog.show();
                }
                super.notSuc(msg);
            }
        });
    }

    /**
     * Picks up the order at once through batchgotexp, with the method in the query string and the
     * login token and courier id in the body. The result flag picks a success toast or the server
     * message. Every outcome re-arms scanning after two seconds.
     */
    private void getByKuaidiNumber(String kuaidiNumber) {
        ToggleLog.d("scan", "number=" + kuaidiNumber);
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginData.getInstance().getLoginData().getToken());
        httpParams.put("courierid", LoginData.getInstance().getLoginData().getCourierId());
        httpParams.put("kuaidinums", kuaidiNumber);
        RxVolleyHttpHelper.post(HttpConfig.host + HttpConfig.path + "?method=batchgotexp", httpParams, new HttpCallback() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                Toast.makeText(CaptureActivity2.this, "公司件取件失败，请检查网络", Toast.LENGTH_SHORT).show();
                dialogHide();
                restartPreviewAfterDelay(2000);
            }

            @Override
            public void onSuccess(String t) {
                dialogHide();
                ToggleLog.d("scan", "result=" + t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    boolean result = jsonObject.optBoolean("result");
                    String message = jsonObject.optString("message");
                    if (result) {
                        Toast.makeText(CaptureActivity2.this, "公司件取件成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CaptureActivity2.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CaptureActivity2.this, "公司件取件失败（E）", Toast.LENGTH_SHORT).show();
                }
                restartPreviewAfterDelay(2000);
            }
        });
    }

    /**
     * Asks for a weight. Save remembers it as lastweight, writes the order to the export or input
     * table by mode, reloads the list and re-arms scanning after one second. Cancel re-arms
     * scanning after half a second.
     */
    private void setWeight(final String text, final JSONObject jsonObject) {
        ToggleLog.d("scan", "setWeight number=" + text);
        AddWeightDialog.showAddWeightDialog(isExport, this, null, new AddWeightDialog.DialogCallBack() {
            @Override
            public void save(String weight) {
                lastweight = weight;

                if (isExport) {
                    DBHelper.saveExportOrder(CaptureActivity2.this, weight, text);
                } else {
                    DBHelper.saveInputOrder(CaptureActivity2.this, weight, text);
                }

                refreshData();
                restartPreviewAfterDelay(1000);
            }

            @Override
            public void cancel() {
                restartPreviewAfterDelay(500);
            }
        });
    }

    /**
     * Inserts at index 0 so the newest row appears first, the same order that LoadToUploadOrder
     * produces.
     */
    private void addToListAndNotify(String kuaidiNum, String weight) {
        ExportNumberInfo mExportInfo = new ExportNumberInfo();
        mExportInfo.nu = kuaidiNum;
        mExportInfo.weight = weight;
        data.add(0, mExportInfo);
        mAdapter.notifyDataSetChanged();
    }

    private ArrayList<JSONObject> mScanArray;
    private SparseArray<String> mScanSparseArray;

    /**
     * Sends every scanned number in scan order as one comma-joined kuaidinum value; for example
     * "A" and "B" give "A,B". On success the same array goes to SaveScanDataToDb_change so the
     * reply can be matched back by index. With nothing scanned it shows a toast and finishes.
     */
    private void batchRecongize() {
        if (mScanSparseArray == null || mScanSparseArray.size() == 0) {
            ToastExtKt.toast("无数据可保存");
            finish();
            return;
        }
        JSONObject mJsonObject = new JSONObject();
        final JSONArray array = new JSONArray();
        for (int i = 0; i < mScanSparseArray.size(); i++) {
            array.put(mScanSparseArray.get(i));
        }
        try {
            mJsonObject.put("list", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginData.getInstance().getLoginData().getToken());
        httpParams.put("courierid", LoginData.getInstance().getLoginData().getCourierId());
        ToggleLog.d("CCC", "courierid=" + LoginData.getInstance().getLoginData().getCourierId());
        httpParams.put("method", "getkuaidicom");

        JSONArray list = mJsonObject.optJSONArray("list");
        StringBuffer stringBuffer = new StringBuffer();
        try {
            ToggleLog.d("CCC", "length=" + list.length());
            for (int i = 0; i < list.length(); i++) {
                stringBuffer.append(list.get(i));
                if (i != list.length() - 1) {
                    stringBuffer.append(",");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ToggleLog.d("CCC", "num=" + stringBuffer);
        httpParams.put("kuaidinum", stringBuffer.toString());

        ToggleLog.d("CCC", array.toString());
        RxVolleyHttpHelper.post(HttpConfig.host + HttpConfig.path, httpParams, new HttpCallback() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }

            @Override
            public void onSuccess(String s) {
                ToggleLog.d("CCC", "new =" + s);
                new SaveScanDataToDb_change(CaptureActivity2.this, s, array).execute();
            }
        });

    }

    /**
     * 解析扫描结果
     */
    private ArrayList<JSONObject> paraseResult(String res) {
        try {
            JSONObject jobj = new JSONObject(res);
            int length = jobj.length();
            if (length > 0) {
                ArrayList<JSONObject> datas = new ArrayList<JSONObject>();
                if (PrimaryHttpResultParse.isSuccess(jobj)) {
                    JSONObject resultJson = jobj.optJSONObject("result");
                    Iterator<String> keys = resultJson.keys();
                    Map<String, String> map = new HashMap<>();

                    while (keys.hasNext()) {
                        String keyOfResult = keys.next();
                        JSONObject jsonObject = mMapJson.get(keyOfResult);
                        JSONObject object = resultJson.optJSONObject(keyOfResult);

                        JSONArray autoArray = object == null ? null : object.optJSONArray("auto");
                        int lengthA = autoArray == null ? 0 : autoArray.length();
                        for (int i = 0; i < lengthA; i++) {
                            JSONObject jsonObjectNew = autoArray.optJSONObject(i);
                            String comCodeNew = jsonObjectNew == null ? null : jsonObjectNew.optString("comCode");
                            if (!TextUtils.isEmpty(comCodeNew) && mMapJson.containsKey(keyOfResult)) {
                                Company company = DBHelper.getCompanyByNumber(CaptureActivity2.this, comCodeNew);
                                String logo = company == null ? "" : company.getLogoUrl();
                                String companyName = company == null ? "" : company.getShortName();
                                jsonObject.put("companynumber", comCodeNew);
                                jsonObject.put("companylogo", logo);
                                jsonObject.put("companyname", companyName);
                                break;
                            }
                        }
                        System.out.println(jsonObject.toString());
                        datas.add(jsonObject);
                    }

                    return datas;
                }

            }
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * 解析扫描结果
     */
    private ArrayList<JSONObject> paraseResult_change(String res, JSONArray list) {
        try {
            JSONObject jobj = new JSONObject(res);
            JSONArray array = jobj.optJSONArray("data");
            ToggleLog.d("scan", "array=" + array.toString());
            ToggleLog.d("scan", "array=" + list);
            Set<Map.Entry<String, JSONObject>> entrys = mMapJson.entrySet();
            for (Map.Entry entry : entrys) {
                ToggleLog.d("scan", "key=" + (String) entry.getKey());
                ToggleLog.d("scan", "value=" + entry.getValue());
            }
            int length = jobj.length();
            if (length > 0) {
                ArrayList<JSONObject> datas = new ArrayList<JSONObject>();
                if (PrimaryHttpResultParse.isSuccess(jobj)) {
                    for (int i = 0; i < list.length(); i++) {
                        String kuaidinum = list.getString(i);
                        JSONObject jsonObject = mMapJson.get(kuaidinum);
                        String comCodeNew = (String) array.get(i);
                        Company company = DBHelper.getCompanyByNumber(CaptureActivity2.this, comCodeNew);
                        String logo = company == null ? "" : company.getLogoUrl();
                        String companyName = company == null ? "" : company.getShortName();
                        jsonObject.put("companynumber", comCodeNew);
                        jsonObject.put("companylogo", logo);
                        jsonObject.put("companyname", companyName);
                        datas.add(jsonObject);
                    }

                    return datas;
                }

            }
        } catch (JSONException | ClassCastException e) {
        }
        return null;
    }


    /**
     * Superimpose a line for 1D or dots for 2D to highlight the key features of
     * the barcode.
     *
     * @param barcode     A bitmap of the captured image.
     * @param scaleFactor amount by which thumbnail was scaled
     * @param rawResult   The decoded results which contains the points to draw.
     */
    private void drawResultPoints(Bitmap barcode, float scaleFactor,
                                  com.google.zxing.Result rawResult) {
        ResultPoint[] points = rawResult.getResultPoints();
        if (points != null && points.length > 0) {
            Canvas canvas = new Canvas(barcode);
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.result_points));
            if (points.length == 2) {
                paint.setStrokeWidth(4.0f);
                drawLine(canvas, paint, points[0], points[1], scaleFactor);
            } else if (points.length == 4
                    && (rawResult.getBarcodeFormat() == BarcodeFormat.UPC_A || rawResult
                    .getBarcodeFormat() == BarcodeFormat.EAN_13)) {
                // Hacky special case -- draw two lines, for the barcode and
                // metadata
                drawLine(canvas, paint, points[0], points[1], scaleFactor);
                drawLine(canvas, paint, points[2], points[3], scaleFactor);
            } else {
                paint.setStrokeWidth(10.0f);
                for (ResultPoint point : points) {
                    if (point != null) {
                        canvas.drawPoint(scaleFactor * point.getX(), scaleFactor
                                * point.getY(), paint);
                    }
                }
            }
        }
    }

    /**
     * Skips the line when either point is null, so a partial result draws nothing for that pair.
     */
    private static void drawLine(Canvas canvas, Paint paint, ResultPoint a,
                                 ResultPoint b, float scaleFactor) {
        if (a != null && b != null) {
            canvas.drawLine(scaleFactor * a.getX(), scaleFactor * a.getY(),
                    scaleFactor * b.getX(), scaleFactor * b.getY(), paint);
        }
    }

    /**
     * A camera that is already open makes this return early, which guards against a late surface
     * callback opening it twice. The handler is built once per resume with the formats from
     * resumeDo, and then any result kept earlier is delivered. An IOException or RuntimeException
     * shows the framework error dialog, whose button and cancel both finish the activity.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler2(this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
            decodeOrStoreSavedBitmap(null, null);
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }

    private void displayFrameworkBugMessageAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    /**
     * The flag is set only on the first callback. The camera is opened here only when neither the
     * alternative decoder is active nor lastUseIsOtherScan reports true.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ToggleLog.d("ScanTime", "surfaceCreated");
        if (holder == null) {
            Log.e(TAG,
                    "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        if (!hasSurface) {
            hasSurface = true;
            if (!otherScanOpen && !lastUseIsOtherScan()) {
                initCamera(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    protected boolean lastUseIsOtherScan() {
        return false;
    }

    /**
     * Resetting the flag makes the next resume wait for surfaceCreated instead of opening the
     * camera on a destroyed surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    protected void playBeepSoundAndVibrate() {
        if (beepManager != null) {
            beepManager.playBeepSoundAndVibrate();
        }
    }

    private RadioGroup mBottomKgChooseRadioGroup;
    private RadioButton mBottomKg_0_5;
    private RadioButton mBottomkg_1_5;
    private RadioButton mBottomKg_1;
    private RadioButton mBottomKg_add;

    /**
     * The background follows the checked state. The add button opens the weight dialog only while
     * its tag is still "add"; after a save its tag holds the typed weight, so it then selects that
     * weight like the fixed buttons do.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.setBackgroundResource(isChecked ? R.drawable.btn_kg_pressed : R.drawable.btn_kg_normal);
        if (buttonView == mBottomKg_add && isChecked && buttonView.getTag().equals("add")) {
            showAddOrModifyWeightDialog(buttonView, null);
        } else {
            if (isChecked) {
                weight = (String) buttonView.getTag();
            }
        }
    }

    /**
     * Save stores the weight, writes it into the button's tag and label, for example "2.5kg", and
     * removes the radio drawable. Cancel only shows a toast.
     */
    private void showAddOrModifyWeightDialog(final CompoundButton buttonView, String oldWeight) {
        AddWeightDialog.showAddWeightDialog(CaptureActivity2.this, oldWeight, new AddWeightDialog.DialogCallBack() {
            @Override
            public void save(String str) {
                weight = str;
                buttonView.setTag(str);
                buttonView.setText(str + "kg");
                buttonView.setButtonDrawable(null);
            }

            @Override
            public void cancel() {
                ToastExtKt.toast("您未输入重量");
            }
        });
    }

    /**
     * Splits the number into groups of four separated by spaces. For example "1234567890" has
     * length 10, so 3 groups give "1234 5678 90". A length of 8 gives "1234 5678", and an empty
     * string gives "".
     */
    private String beWider(String kuaidinum) {
        int len = kuaidinum.length();
        int lenze = len / 4;
        if (len % 4 != 0) {
            lenze += 1;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lenze; i++) {
            if (i != lenze - 1) {
                builder.append(kuaidinum.substring(i * 4, (i + 1) * 4)).append(" ");
            } else {
                builder.append(kuaidinum.substring(i * 4, len));
            }
        }
        return builder.toString();
    }

    /**
     * Row labels count down from data.size(), so with the newest row on top the top row of three
     * shows "3." and the bottom row shows "1.". Row 0 is drawn orange at 20 with the top line and
     * arrow, and the other rows are grey at 18.
     */
    private class ExportItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExportItemHolder holder;
            if (convertView == null) {
                convertView = View.inflate(CaptureActivity2.this,
                        R.layout.item_export_number, null);
                holder = new ExportItemHolder();
                holder.printStatus = (TextView) convertView.findViewById(R.id.item_export_number_print_status);
                holder.queue = (TextView) convertView.findViewById(R.id.item_export_number_queue);
                holder.price = (TextView) convertView.findViewById(R.id.item_export_number_price);
                holder.number = (TextView) convertView.findViewById(R.id.item_export_number_number);
                holder.weight = (TextView) convertView.findViewById(R.id.item_export_number_weight);
                holder.message = (TextView) convertView.findViewById(R.id.item_export_number_message);
                holder.lineTop = convertView.findViewById(R.id.item_export_number_line_top);
                holder.lineBottom = convertView.findViewById(R.id.item_export_number_line_bottom);
                holder.arrow = convertView.findViewById(R.id.item_export_number_arrow);
                holder.hideText = (TextView) convertView.findViewById(R.id.item_export_number_hide2);
                holder.rlMessagePart = (RelativeLayout) convertView.findViewById(R.id.item_export_rl_message);
                convertView.setTag(holder);
            } else {
                holder = (ExportItemHolder) convertView.getTag();
            }
            ExportNumberInfo eInfo = data.get(position);

            String queue = data.size() - position + ".";
            holder.queue.setText(queue);

            if (isExport || isScanInput || isGetAlot) {
                String number = beWider(eInfo.nu);
                holder.number.setText(number);
                String weight = eInfo.weight + "kg";
                holder.weight.setText(weight);
            } else if (isFromStamp) {
                holder.number.setText(eInfo.senderPhone + "（" + eInfo.senderName + "）");
            } else if (isFromScanGetOrderQuick) {
                // Quick collection masks the row in place. A name longer than 3 characters becomes
                // its first three plus "...", and a number longer than 4 becomes its first 2,
                // "****" and its last 2; for example "1234567890" gives "12****90". Masking that
                // result again gives the same text, so rebinding a row is stable.
                if (eInfo.recName.length() > 3) {
                    eInfo.recName = eInfo.recName.substring(0,3) + "...";
                }
                if (eInfo.nu.length() > 4) {
                    eInfo.nu = eInfo.nu.substring(0,2) + "****" + eInfo.nu.substring(eInfo.nu.length() - 2);
                }
                String info = eInfo.recName + " " + eInfo.nu;
                holder.number.setText(info);
                holder.weight.setText(eInfo.weight + "Kg");

                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText(eInfo.price + "元");
            }

            // The message block appears only for rows whose message is non-empty, which export and
            // scan-in rows get from deleteAndUpdate.
            if (TextUtils.isEmpty(eInfo.message)) {
                holder.rlMessagePart.setVisibility(View.GONE);
            } else {
                holder.rlMessagePart.setVisibility(View.VISIBLE);
                holder.message.setText(eInfo.message);
            }

            if (isGetAlot) {
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText(eInfo.price + "元");
            }

            if (isFromStamp) {
                holder.weight.setVisibility(View.GONE);
                holder.printStatus.setVisibility(View.VISIBLE);
                holder.printStatus.setText(eInfo.printStatus == 1 ? "打印成功" : "打印失败");
            }

            int normalColor = getResources().getColor(R.color.orange_ff8522);
            ColorDrawable normalDrawable = new ColorDrawable(normalColor);
            int grey = getResources().getColor(R.color.grey);
            ColorDrawable greyDrawable = new ColorDrawable(grey);
            if (position == 0) {
                holder.lineTop.setVisibility(View.VISIBLE);
                holder.arrow.setVisibility(View.VISIBLE);
                holder.lineTop.setBackgroundDrawable(normalDrawable);
                holder.lineBottom.setBackgroundDrawable(normalDrawable);
                holder.number.setTextColor(normalColor);
                holder.weight.setTextColor(normalColor);
                holder.queue.setTextColor(normalColor);

                holder.number.setTextSize(20f);
                holder.weight.setTextSize(20f);
                holder.queue.setTextSize(20f);
                holder.hideText.setTextSize(20f);
            } else {
                holder.lineTop.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.INVISIBLE);
                holder.lineBottom.setBackgroundDrawable(greyDrawable);
                holder.number.setTextColor(grey);
                holder.weight.setTextColor(grey);
                holder.queue.setTextColor(grey);

                holder.number.setTextSize(18f);
                holder.weight.setTextSize(18f);
                holder.queue.setTextSize(18f);
                holder.hideText.setTextSize(18f);
            }

            return convertView;
        }

        /**
         * In the three list modes it refreshes the count text before notifying the list, so the
         * count always matches data.size().
         */
        @Override
        public void notifyDataSetChanged() {
            if (isScanInput || isGetAlot || isExport) {
                Spanned spanned = Html.fromHtml("<font color=#BEBEBE>已录入</font><font color=#ff8522>" + data.size() + "</font><font color=#BEBEBE>单</font>");
                mHowMany.setText(spanned);
            }

            super.notifyDataSetChanged();
        }
    }

    private class ExportItemHolder {
        public TextView queue;
        public TextView price;
        public TextView number;
        public TextView weight;
        public View lineTop;
        public View lineBottom;
        public View arrow;
        public TextView message;
        public TextView hideText;
        public TextView printStatus;
        public RelativeLayout rlMessagePart;
    }

    /**
     * Empties the current mode's table off the main thread, holding the context weakly, then
     * reloads the list so the screen shows the empty result.
     */
    class ClearAllOrder extends WeakAsyncTask<Void, Void, Void, Context> {
        ProgressDialog dialog = null;

        public ClearAllOrder(Context target) {
            super(target);
        }

        @Override
        protected void onPreExecute(Context target) {
            dialog = new ProgressDialog(target);
            dialog.setMessage("正在清空...");
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Context target, Void... params) {
            if (isExport) {
                DBHelper.deleteAllExportOrder(target);
            } else if (isScanInput) {
                DBHelper.deleteAllInputOrder(target);
            } else if (isGetAlot) {
                DBHelper.deleteAllGetALotOrder(target);
            } else if (isFromStamp) {
                DBHelper.deleteAllStamp(target);
            } else if (isFromScanGetOrderQuick) {
                DBHelper.deleteAllGetQuick(target);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Context target, Void result) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            refreshData();
        }
    }

    /**
     * Guards against overlapping loads. A refreshData call made while a load is running is dropped
     * rather than queued.
     */
    private boolean loadingData;

    protected void refreshData() {
        if (!loadingData) {
            loadingData = true;
            new LoadToUploadOrder(this).execute();
        }
    }

    private TextView mTipAccessTool;

    /**
     * Reads all rows of the current mode's table off the main thread and rebuilds data on the main
     * thread, mapping each mode's own column names to ExportNumberInfo fields. A null result, when
     * no list mode is active, only closes the dialog.
     */
    class LoadToUploadOrder extends WeakAsyncTask<Void, Void, List<JSONObject>, Context> {

        ProgressDialog dialog = null;

        public LoadToUploadOrder(Context target) {
            super(target);
        }

        @Override
        protected void onPreExecute(Context target) {
            dialog = new ProgressDialog(target);
            dialog.setMessage("正在查询...");
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

        @Override
        protected List<JSONObject> doInBackground(Context target, Void... params) {

            if (isExport) {
                return DBHelper.getAllExportOrders(target);
            } else if (isScanInput) {
                return DBHelper.getAllInputOrders(target);
            } else if (isGetAlot) {
                return DBHelper.getAllGetALotOrders(target);
            } else if (isFromStamp) {
                return DBHelper.getAllStamp(target);
            } else if (isFromScanGetOrderQuick) {
                return DBHelper.getAllGetQuick(target);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Context target, List<JSONObject> result) {
            if (result == null) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            data.clear();
            for (int i = 0, length = result.size(); i < length; i++) {
                JSONObject jsonObject = result.get(i);
                ExportNumberInfo eInfo = new ExportNumberInfo();

                if (isGetAlot) {
                    eInfo.weight = jsonObject.optString("weight");
                    eInfo.nu = jsonObject.optString("number");
                    eInfo.expid = jsonObject.optString("expid");
                    eInfo.price = jsonObject.optString("price");
                    eInfo.transfee = jsonObject.optString("transfee");
                    eInfo.visitfee = jsonObject.optString("visitfee");
                    eInfo.otherfee = jsonObject.optString("otherfee");
                    eInfo.sign = jsonObject.optString("sign");
                    eInfo.valinspay = jsonObject.optString("valinspay");
                    eInfo.freight = jsonObject.optString("freight");

                    // In batch pickup mode, sign takes the sign of the first row read while it is
                    // null, and becomes null again when the list comes back empty.
                    if (sign == null) {
                        sign = eInfo.sign;
                    }
                } else if (isExport || isScanInput) {
                    eInfo.weight = jsonObject.optString("weight");
                    eInfo.nu = jsonObject.optString("kuaidinum");
                    eInfo.id = jsonObject.optLong("id");
                    eInfo.message = jsonObject.optString("message");
                } else if (isFromStamp) {
                    eInfo.senderPhone = jsonObject.optString("senderPhone");
                    eInfo.senderName = jsonObject.optString("senderName");
                    eInfo.printStatus = jsonObject.optLong("printStatus");
                } else if (isFromScanGetOrderQuick) {
                    eInfo.recName = jsonObject.optString("name");
                    eInfo.nu = jsonObject.optString("kuaidinum");
                    eInfo.weight = jsonObject.optString("weight");
                    eInfo.price = jsonObject.optString("price");
                }

                data.add(0, eInfo);
                ToggleLog.d("refreshData", "add info=" + eInfo);
            }

            if (isGetAlot) {
                if (data.size() == 0) {
                    sign = null;
                }
            }

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            mAdapter.notifyDataSetChanged();

            loadingData = false;
        }
    }

    /**
     * Does nothing while the alternative decoder is active. With a handler it queues
     * restart_preview after delayMS; without one it only resets the status view.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (!otherScanOpen) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(R.id.restart_preview,
                        delayMS);
            }
            resetStatusView();
        }
    }

    /**
     * Clearing lastResult makes the back key leave normally instead of restarting the preview.
     */
    private void resetStatusView() {
        viewfinderView.setVisibility(View.VISIBLE);
        lastResult = null;
    }

    /**
     * Both variants hide the result view and keep the viewfinder visible; they differ only in the
     * header bar.
     */
    private void showAllView() {
        findViewById(R.id.common_layout_head_bar_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.result_view).setVisibility(View.GONE);
        findViewById(R.id.viewfinder_view).setVisibility(View.VISIBLE);
        lastResult = null;
    }

    private void hideAllView() {
        findViewById(R.id.common_layout_head_bar_layout).setVisibility(View.GONE);
        findViewById(R.id.result_view).setVisibility(View.GONE);
        findViewById(R.id.viewfinder_view).setVisibility(View.VISIBLE);
        lastResult = null;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * RESULT_OK from any request reloads the list. Result code 666 clears the batch pickup table
     * and then reloads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            refreshData();
        }
        if (resultCode == 666) {
            DBHelper.deleteAllGetALotOrder(this);
            refreshData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected ViewGroup getParentView() {
        return mSParent;
    }

    protected void toSystemAccessSettingPage() {

    }

    /**
     * True while frames are decoded by the alternative decoder. Lifecycle methods,
     * restartPreviewAfterDelay and surfaceCreated then leave the built-in pipeline alone, and the
     * back key gets its default handling.
     */
    protected boolean otherScanOpen = false;

    /**
     * Decodes a raw frame over its full width and height with the two format codes added. A
     * non-empty result is wrapped in a Result without bytes, points or format and passed to
     * handleDecode on the UI thread with no bitmap. An empty result asks for the next frame
     * through otherScanWantNextPic.
     */
    protected void decodeOtherScanData(final byte[] data, final int width, final int height) {
        com.duoyi.qrdecode.BarcodeFormat decodeFormat = new com.duoyi.qrdecode.BarcodeFormat();
        decodeFormat.add(2);
        decodeFormat.add(1);
        String result = DecodeEntry.getDecodeResult(decodeFormat, data, width, height, 0, 0, width, height);

        ToggleLog.d("OtherScanDecode", "result=" + result);

        if (!TextUtils.isEmpty(result)) {
            final com.google.zxing.Result finalRawResult = new com.google.zxing.Result(result, null, null, null);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressHide();

                    handleDecode(finalRawResult, null, 0);
                }
            });
        } else {
            otherScanWantNextPic();
        }
    }

    protected void underTextClick() {

    }

    protected void otherScanWantNextPic() {

    }

    /**
     * Handles the back button in the header, the access tool row and the express-number entry. The
     * tool row shows the tip dialog when stopped, broadcasts open when closed, and broadcasts
     * close when sleeping or running.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_layout_head_bar_back) {
            if (isExport || isScanInput || isGetAlot) {
                ensureList();
            } else {
                finish();
            }
        } else if (id == R.id.capture_add_part_id_info_item_id_tool) {
            switch (accessState) {
                case ACCESS_STATE_STOP:
                    showAccessTipDialog();
                    break;
                case ACCESS_STATE_CLOSE:
                    sendBroadcast(new Intent("com.eltara.access_open"));
                    break;
                case ACCESS_STATE_SLEEP:
                    sendBroadcast(new Intent("com.eltara.access_close"));
                    break;
                case ACCESS_STATE_RUNNING:
                    sendBroadcast(new Intent("com.eltara.access_close"));
                    break;
            }
        } else if (id == R.id.capture_add_part_id_info_input_express_number) {
            showInputExpressNumber();
        }
    }

    protected boolean showAccessItem() {
        return false;
    }

    /**
     * The number dialog is shared with batch pickup's manual entry, and its listener is fixed when
     * it is first created. Since a screen's mode never changes after onCreate, the listener always
     * matches the mode.
     */
    private void showInputExpressNumber() {
        if (inputNumberDailog == null) {
            inputNumberDailog = new InputNumberDailog(this);
            inputNumberDailog.setOnEnsureClickListener(new InputNumberDailog.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String kuaiDiNum) {
                    if (isFromScanGetOrderQuick) {
                        checkInfo(kuaiDiNum);
                    } else {
                        checkIdInfo(kuaiDiNum);
                    }
                }
            });
        }
        inputNumberDailog.show();
    }

    protected void webPrintScanGetInfo(String siid) {

    }

    /**
     * Closes the activity only when the parsed orders were saved.
     */
    class SaveScanDataToDb_change extends WeakAsyncTask<Void, Void, Void, Context> {

        String result;
        ProgressDialog dialog;
        JSONArray array;
        boolean saved;

        public SaveScanDataToDb_change(Context context, String s, JSONArray array) {
            super(context);
            this.result = s;
            this.array = array;
        }

        @Override
        protected void onPreExecute(Context context) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("正在保寸出库订单...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Context context, Void... voids) {
            ArrayList<JSONObject> jsonObjects = paraseResult_change(result, array);
            saved = saveScanResult(jsonObjects);
            return null;
        }

        @Override
        protected void onPostExecute(Context context, Void aVoid) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            if (saved) {
                finish();
            } else {
                ToastExtKt.toast("保存失败");
            }

        }
    }

    /**
     * Uses the key-based parser and finishes after saving whether or not anything was saved.
     */
    class SaveScanDataToDb extends WeakAsyncTask<Void, Void, Void, Context> {

        String result;
        ProgressDialog dialog;

        public SaveScanDataToDb(Context context, String s) {
            super(context);
            this.result = s;
        }

        @Override
        protected void onPreExecute(Context context) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("正在保寸出库订单...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Context context, Void... voids) {
            ArrayList<JSONObject> jsonObjects = paraseResult(result);
            saveScanResult(jsonObjects);
            return null;
        }

        @Override
        protected void onPostExecute(Context context, Void aVoid) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            finish();
        }
    }

    /**
     * A null or empty list returns false without touching the database.
     */
    private boolean saveScanResult(ArrayList<JSONObject> data) {
        if (data == null || data.isEmpty()) {
            return false;
        }
        DBHelper.saveOrderBatch(this, data);
        return true;
    }

    /**
     * Pixel size of the default display taken from its DisplayMetrics.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Waits for the first layout pass so the switch has a measured size, and removes the listener
     * so the placement runs once. It aligns the switch's right edge with the scan frame's right
     * edge and its top with the frame top; for example a frame right of 900 and a switch width of
     * 120 give a left margin of 780.
     */
    protected void adjustSwitchPosition() {
        mOtherScanSwitch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mOtherScanSwitch.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int switchWidth = mOtherScanSwitch.getMeasuredWidth();
                int switchHeight = mOtherScanSwitch.getMeasuredHeight();

                CameraManager2 cameraManager = new CameraManager2(getApplication());
                Rect frame;
                if (isFrameUp()) {
                    frame = cameraManager.getFramingRect2();
                } else {
                    frame = cameraManager.getFramingRect();
                }

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mOtherScanSwitch.getLayoutParams();
                params.leftMargin = frame.right - switchWidth;
                params.topMargin = frame.top;

                mOtherScanSwitch.setLayoutParams(params);
            }
        });
    }

    /**
     * Turns the torch on only when hasFlash accepts the static camera, by setting FLASH_MODE_TORCH
     * in its parameters.
     */
    private void tryOpenTheLight() {
        if (hasFlash(CaptureActivity2.currentCamera)) {
            //得到相机的参数，获得LIGHT_MODE_TORCH参数
            android.hardware.Camera.Parameters params = CaptureActivity2.currentCamera.getParameters();
            params.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_TORCH);
            //最后设置参数setParameters
            CaptureActivity2.currentCamera.setParameters(params);
        }
    }

    private void tryCloseTheLight() {
        //检测是否有闪光灯
        if (hasFlash(CaptureActivity2.currentCamera)) {
            //得到相机的参数，获得LIGHT_MODE_OFF参数
            android.hardware.Camera.Parameters params = CaptureActivity2.currentCamera.getParameters();
            params.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
            //最后设置参数setParameters
            CaptureActivity2.currentCamera.setParameters(params);
        }
    }

    /**
     * Returns false for a null camera, a null current flash mode, a null or empty list of
     * supported modes, a list containing only FLASH_MODE_OFF, or any exception while reading the
     * parameters. Otherwise it returns true.
     */
    private boolean hasFlash(Camera camera) {
        if (camera == null)
            return false;
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getFlashMode() == null)
                return false;
            List<String> supportedFlashModes = parameters
                    .getSupportedFlashModes();
            if (supportedFlashModes == null || supportedFlashModes.isEmpty()
                    || (supportedFlashModes.size() == 1
                    && supportedFlashModes.get(0).equals(
                    Camera.Parameters.FLASH_MODE_OFF))) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
