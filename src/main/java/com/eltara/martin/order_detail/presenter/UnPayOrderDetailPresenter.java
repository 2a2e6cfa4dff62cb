/*
 * Drives the detail page of an order that has not been paid yet. loadData fetches the order JSON
 * into jo and the company support flags, then calls view.loadDataEnd; initPageInfo copies jo into
 * fields and fills the view. Edits to weight, insured value, express number, package count, note,
 * cargo and fees post delayed Runnables on one Handler that upload the value or re-query the
 * price. The price reply is merged into the fee fields according to mGetPriceType, and
 * calcPriceTotal rebuilds the total from the view. Server callbacks keep fields such as
 * expressNumberLast, valinsLast, paymentLast and lastPackageCount equal to the last accepted
 * values, which cancelled or failed steps put back into the page. The Activity forwards results to
 * acBack and calls onDestroy to drop pending tasks.
 */
package com.eltara.martin.order_detail.presenter;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Handler;
import com.eltara.courier.pdo.helper.OrderDetailConfigHelper;
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper;
import com.eltara.courier.pdo.helper.PDOOrderHelper;
import com.eltara.courier.print.ui.OrderPrintMenu;
import com.eltara.martin.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.martin.order_detail.bean.CompanySupportData;
import com.eltara.martin.order_detail.bean.DeliveryServiceDetailData;
import com.eltara.martin.order_detail.helper.NormalOrderHelper;
import com.eltara.martin.order_detail.model.CancelOrderManager;
import com.eltara.martin.order_detail.model.CompanyManager;
import com.eltara.martin.order_detail.model.CompanySupportTable;
import com.eltara.martin.order_detail.model.ExpressNumberManager;
import com.eltara.martin.order_detail.model.FeeAccountManager;
import com.eltara.martin.order_detail.model.OrderInfoSyncManager;
import com.eltara.martin.order_detail.model.PassOrderManager;
import com.eltara.martin.order_detail.model.PeopleInfoManager;
import com.eltara.martin.order_detail.model.PriceAddManager;
import com.eltara.martin.order_detail.model.PriceQueryManager;
import com.eltara.martin.order_detail.model.StampManager;
import com.eltara.martin.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.martin.order_detail.widget.IfChangeExpressNumberDialog;
import com.eltara.martin.order_detail.widget.PayWayChooseMenu;
import com.eltara.martin.order_detail.widget.PayWayEnsureMenuBeforePay;
import com.eltara.martin.order_detail.widget.SpecialReasonCanNotUploadDialog;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.EleOrderLeftCountMenu;
import com.eltara.widget.GetQuicklyMenu;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.dialog.ChildNumsDialog;
import com.eltara.widget.dialog.CopyOrderDialog;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.PassOrderDialog;
import com.eltara.widget.dialog.PhoneCallGuideDialog;
import com.eltara.widget.dialog.RobTipDialog;
import com.eltara.widget.dialog.WheelDialogNew;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import android.text.TextUtils;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.martin.order_detail.widget.TellWillMakeMomChildOrderDialog;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpParams;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import android.media.AudioManager;
import android.text.InputFilter;
import android.text.Spanned;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.martin.mine.view.price.BaoJiaIntroDialog;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.OrderInfoUtil;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.View;
import android.widget.RelativeLayout;
import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.SystemIntent;
import com.eltara.martin.mine.view.getcash.CollectionProtocolActivity;
import com.eltara.martin.order_detail.view.TellCanRealNameView;
import java.math.BigDecimal;
import org.json.JSONException;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.bean.GetNumberBackBean;
import com.eltara.courier.ele.EleAcctAuthActivity;
import com.eltara.courier.ele.EleAcctTypeActivity;
import com.eltara.courier.print.data.AccountType;
import com.eltara.courier.scan.OtherScanSupportBase;
import com.eltara.martin.order_detail.bean.CompanyAndServiceTypeInfo;
import com.eltara.util.CourierListUtil;
import com.dornemex.mylibrary.db.AddressBook;
import com.eltara.constants.WebHelper;
import com.eltara.courier.address.ModifyAddressActivity;
import com.eltara.data.entity.BusinessType;
import com.eltara.martin.mine.view.platform_dispatch_orders.GetCodeScanPage;
import com.eltara.martin.mine.view.platform_dispatch_orders.InputGetCodePage;
import com.eltara.martin.order_detail.view.PicsForValinsPageFromUnPay;
import com.eltara.martin.order_detail.widget.InputVolumeDialog;
import com.eltara.widget.IfPrintCopyDialog;
import java.util.Iterator;
import java.util.UUID;
import com.eltara.courier.GetOrderHelper;
import com.eltara.courier.print.SimplePrintListener;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.data.CloudPrinter;
import com.eltara.courier.print.ui.OnClickListener;
import com.eltara.util.UmengEventCountHelper;
import com.eltara.widget.SendOrderToClientDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.SpannableUtil;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.util.HttpFunction;
import android.provider.Settings;
import com.eltara.courier.TakePicIntroActivity;
import com.eltara.courier.base.ui.PicturePreviewActivity;
import com.eltara.courier.mktcourier.setting.view.SteelyardSettingActivity;
import com.eltara.martin.PrepayActivity;
import com.eltara.martin.mine.view.platform_dispatch_orders.PlacementSettingActivity;
import com.eltara.martin.order_detail.widget.BackupPhotoDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import com.dornemex.mylibrary.util.EncodeHelper;
import com.eltara.courier.CancelReasonPage;
import com.eltara.courier.QRcodeActivity;
import com.eltara.courier.elesave.EleSavePage;
import com.eltara.martin.mine.view.platform_dispatch_orders.CancelPageForPDO;
import com.eltara.martin.order_detail.view.PrintRecordPage;
import com.eltara.bean.KuaidiMarketInfo;
import com.eltara.courier.newcourier.module.friends.FriendsActivity;
import com.eltara.courier.tools.share.ShareData;
import com.eltara.courier.tools.share.SocialShareData;
import com.eltara.courier.tools.share.SocialShareHelper;
import com.eltara.martin.call.PhoneCallDurationCheckInfo;
import com.eltara.martin.mine.view.exception_tell.ExceptionTellPage;
import com.eltara.martin.mine.view.platform_dispatch_orders.CallSenderDialog;
import com.eltara.martin.mine.view.platform_dispatch_orders.OrderTransferActivity;
import com.eltara.martin.mine.view.platform_dispatch_orders.PlatTransferActivity;
import com.eltara.martin.mine.view.platform_dispatch_orders.widget.TransferReasonDialog;
import kotlin.jvm.functions.Function2;
import com.eltara.martin.GetIdCardInfoActivity;

/**
 * 这是把”待支付页面”大部分的业务逻辑合并写到这里
 */

/**
 * Presenter for the unpaid order detail page: runs order transfers (same store, other store,
 * friend, platform), the more-operations menu and sender calls, and sets shouldRefreshData after a
 * successful transfer.
 */
// Presenter for the detail page of unpaid orders.
/*
 * Order-detail logic for unpaid orders: syncing the sender/receiver and payment views,
 * initialising order parameters from the JSON, and handling payment-way changes.
 */
public class UnPayOrderDetailPresenter {

    public static final String MORE_OPERATION_ITEM_PASS_ORDER_2 = "转单给速达平台";
    /**
     * SharedPreferences key read with default true by initShowInfo and set to false by
     * signTipNotShow(33). Both places write the same text as a literal rather than this constant,
     * so the literal and the constant must stay equal.
     */
    public static final String KEY_NEED_SHOW_STAMP_TIP = "KEY_STAMP_TIP_NEED_SHOW";
    private static final String KEY_NEED_SHOW_AUTH_TIP = "KEY_AUTH_TIP_NEED_SHOW";
    private static final String KEY_NEED_SHOW_NOT_AUTH_TIP = "KEY_NOT_AUTH_TIP_NEED_SHOW";
    private static final String KEY_NEED_SHOW_MORE_FEE_TIP = "KEY_MORE_FEE_TIP_NEED_SHOW";

    /**
     * Preference key for the last print channel. saveLastPrint stores 0 after a cloud print and 1
     * after a Bluetooth print; isLastCloud reads it with default 1, so a device that never printed
     * counts as Bluetooth.
     */
    private static final String PRINT_TYPE = "PRINT_TYPE";
    private static final int PRINT_TPYE_CLOUD = 0;
    private static final int PRINT_TPYE_BLUE_TOOTH = 1;

    /**
     * Menu labels. showMoreOperationMenuNew adds items and matches clicks by equal string
     * literals, so an item is handled only when the text it is added with and its switch case are
     * identical.
     */
    private final String MORE_OPERATION_ITEM_PASS_ORDER = "转单给好友";
    private final String MORE_OPERATION_ITEM_SEND_SMS = "寄件后短信通知客户";
    private final String MORE_OPERATION_ITEM_PRINT_RECORD = "打印记录";
    private final String MORE_OPERATION_ITEM_EXCEPTION_TELL = "异常反馈";

    private final String MORE_OPERATION_ITEM_PRINT_COPY = "打印底单";
    private final String MORE_OPERATION_ITEM_ELE_SAVE = "电子存根";
    private final String MORE_OPERATION_ITEM_CANCEL_ORDER = "取消订单";
    private final String MORE_OPERATION_ITEM_APPLY_RESET = "申请改派";
    private final String MORE_OPERATION_ITEM_SHARE_NUMBER_BY_SMS = "短信发送单号给客户";
    private final String MORE_OPERATION_ITEM_SHARE_NUMBER_BY_WX = "微信发送单号给客户";

    /**
     * Prefix of server messages that carry a reason for a dialog. numberUploadTask tests the
     * literal "ERR:" and cuts the first four characters, which is this prefix's length.
     */
    private static final String SPECIAL_REASON_TAG = "ERR:";
    //价格变化监听
    private final int TYPE_COM_CHANGE = 31;
    private final int TYPE_SERVICE_TYPE_CHANGE = 32;
    private final int TYPE_WEIGHT_CHANGE = 33;
    private final int TYPE_VALINS_CHANGE = 34;
    private final int TYPE_NOTHING = 35;
    private final int TYPE_FEE_ACCOUNT_CHANGE = 36;//计费账户改变
    private final int TYPE_PAYMENT_CHANGE = 37;//支付方式改变
    private final int TYPE_ADDRESS_CHANGE = 38;//地址改变
    /**
     * Reason for the next price query. Callers set the raw numbers 31 (company), 32 (service
     * type), 33 (weight), 34 (insured value), 36 (fee account), 37 (payer) and 38 (address) before
     * posting queryPriceTask, and queryPriceSuc reads the reason to decide which fee fields the
     * reply may overwrite. Nothing resets it to TYPE_NOTHING, so the last reason stays in force
     * for later queries.
     */
    private int mGetPriceType = TYPE_NOTHING;//价格变化的原因
    /**
     * True while a price query is in flight. queryPriceTask returns at once while it is set, and
     * both query callbacks clear it, so at most one query runs at a time. A trigger that arrives
     * during a query is not queued.
     */
    private boolean queringPrice = false;//是否正在查价格
    public static final String FROM_WAIT_GET = "FROM_WAIT_GET";
    private static final long TIME = 2000l;
    /**
     * Company code of the order, taken from jo and replaced in companyAndServiceChange. Price
     * queries, number fetching, support flags and many literal comparisons read it.
     */
    public String comcode;
    private String payment;
    /**
     * expressNumber follows the input field. expressNumberLast is the number the server last
     * accepted (fetched, uploaded or cleared), and cancel or failure paths write it back into the
     * page.
     */
    private String expressNumber;
    private String expressNumberLast;
    //单号
    private ExpressNumberManager expressNumberManager;
    /**
     * Payment code last confirmed by the server: 0 for SHIPPER, 1 for CONSIGNEE, 2 for MONTHLY and
     * -1 for anything else. checkIfPayWayChange compares the menu choice with it, and backPayment
     * restores it.
     */
    private int paymentLast;
    /**
     * valins is the insured value being edited. valinsLast is the value last accepted by the
     * server or by the platform premium call, and the confirm dialog or a failed calculation
     * writes it back.
     */
    private String valins;
    private String valinsLast;
    // 派单信息
    private String expid;
    private String source;
    private String partnerId;
    private String partnerName;
    /**
     * Intent passed to loadData. needShowToNormalDialog reads its showToNormal extra.
     */
    private Intent intent;
    private double prePayedMoney;
    private boolean isPayed;
    private boolean isRobed;
    /**
     * Order JSON parsed by loadData. Local edits are mirrored into it with refreshJson or put, so
     * later reads such as the modify pages, the print menu and eleSaveClick see the current values
     * without reloading.
     */
    private JSONObject jo;
    private String priceFromQuick;
    private String priceJson;
    private String payTypeStrFromQuickMenu;
    private String paymentFromQuickMenu;
    private String realName;
    /**
     * Order flag from prepayFlag. isPrepaid treats only the value 1 as prepaid.
     */
    private int prepayFlag;
    /**
     * Sound id returned by SoundPool.load in initSound; weightGetSound plays it.
     */
    private int weightId;
    private String note;
    private String cargo;
    private String stampNumber;
    private MoreOperationMenu moreOperationMenu;
    private BottomMenu moreOperationMenuNew;
    private GetQuicklyMenu getQuicklyMenu;
    private EleOrderLeftCountMenu eleOrderLeftCountMenu;
    private ChildNumsDialog childNumsDialog;
    private String[] childNums;
    /**
     * Sender and receiver region strings. They are sent with every price query, and recAddr is
     * compared with getNumberAddr to decide whether the express number must be fetched again.
     */
    private String sendAddr;
    private String recAddr;
    private CancelOrderManager cancelOrderManager;
    /**
     * Set from the PRINT flag in smsStatusMap and after a completed print. checkIfPrintEver then
     * asks whether to print a copy instead of opening the print menu directly.
     */
    private boolean everPrint;
    private OrderInfoSyncManager orderInfoSyncManager;
    /**
     * Fee account sent with price queries, payment uploads and getOrder. It is taken from jo and
     * replaced by the pay-way menu or the fee-account wheel.
     */
    String payAccountId;
    private PassOrderManager passOrderManager;
    private MineYesOrNotDialog ifChangePayWayDialog;
    private MineYesOrNotDialog noEleOrderDialog;
    /**
     * 转单dialog
     */
    private PassOrderDialog mPassOrderDialog;
    private String serviceType;
    private String gotAddress;
    private boolean canPassToOtherCourier;
    private CompanyManager companyManager;
    private CompanySupportTable companySupportTable;
    private RobTipDialog mRobTipDialog;
    private PriceQueryManager priceQueryManager;
    /**
     * Static, so every presenter instance shares it. loadCompanySupportData reuses
     * companySupportData until signNeedRefreshCompanySupportCache sets this flag.
     */
    private static boolean needRefreshCompanySupprotCache;
    /**
     * Support flags per company code, queried with bit values 2 (package count), 4 (collection), 8
     * (receiver pays) and 32 (manual number input). Any method that reads it runs only after
     * loadData has filled it.
     */
    private static CompanySupportData companySupportData;
    /**
     * Wheel dialogs cached after their first build. The shop list is fetched only on the first
     * shop click that finds no dialog, and later clicks reuse it without refetching.
     */
    private WheelDialogNew shopsWheelDialogNew;
    private WheelDialogNew workersWheelDialogNew;
    private PriceAddManager priceAddManager;
    private FeeAccountManager feeAccountManager;
    private StampManager stampManager;
    private OrderDetailConfigHelper orderConfigHelper;
    private PDOOrderHelper pdoOrderHelper;
    NormalOrderHelper normalOrderHelper;
    private boolean enableMineCopyExpressNumber;
    private PeopleInfoManager peopleInfoManager;
    /***
     * 付款方式
     */
    public PayWayChooseMenu payWayChooseMenu;
    private PayWayEnsureMenuBeforePay payWayEnsureMenuBeforePay;
    /**
     * Pay way chosen in the pre-pay confirm menu. getOrderDifferentWay(1) sends it instead of the
     * pay-way menu's choice.
     */
    private String paywayFromMenuBeforePay;
    private MineYesOrNotDialog ifGiveOffDialog;
    /**
     * Set by onStop so that the next onResume re-reads the scale connection. The first onResume
     * does nothing because initPageInfo already checked it.
     */
    private boolean needCheckSteelyard;
    /**
     * Values of the from argument of doGetMoneyThing. Callers pass the literals 1 and 2; 1 makes
     * getOrderDifferentWay use payment 0 with paywayFromMenuBeforePay.
     */
    private static final int GET_MONEY_FROM_ENSURE_PAYWAY_MENU = 1;
    private static final int GET_MONEY_FROM_OTHER = 2;
    /***
     * 实名认证加面单账号的accountType
     */
    private int accountType;
    /**
     * Request codes for startActivityForResult. The calls and acBack write the same numbers as
     * literals (110 number scan, 111 stamp scan, 113 photo page, 114 and 115 QR pages, and 116 to
     * 131 as named), so a change must be made in every place.
     */
    private static final int REQUEST_CODE_CANCEL = 116;
    private static final int REQUEST_CODE_MODIFY_SENDER_INFO = 117;
    private static final int REQUEST_CODE_MODIFY_RECEIVER_INFO = 118;
    private static final int REQUEST_CODE_CALL = 119;
    public static final int REQUEST_CODE_PRICE_TABLE = 120;
    private static final int REQUEST_CODE_GET_ID_INFO = 121;
    private static final int REQUEST_CODE_TAO_BAO_AUTH = 122;
    private static final int REQUEST_CODE_EXCHANGE_ORDER = 123;
    private static final int REQUEST_CODE_EXCEPTION_TELL = 124;
    private static final int REQUEST_CODE_INPUT_GET_CODE = 125;
    private static final int REQUEST_CODE_SCAN_GET_CODE = 126;
    private static final int REQUEST_CODE_CHANGE_VALINS_PIC = 127;
    private static final int REQUEST_CODE_TRANSFER_INNER = 128;
    private static final int REQUEST_CODE_OPEN_PREPAY_SERVICE = 129;
    private static final int REQUEST_CODE_SET_NOTOUCH_PLACEMENT = 130;
    private static final int REQUEST_CODE_OPEN_ONLINE_PAY = 131;
    /**
     * A result code, not a request code. It has the same value as REQUEST_CODE_OPEN_ONLINE_PAY,
     * which does not clash because acBack switches on request codes and isKilledBySystem only
     * passes it to setResult.
     */
    public static final int RESULT_KILL_BY_SYSTEM = 131;
    /**
     * 订单是否是“待取件”状态
     */
    private boolean fromWaitGet;
    private MineYesOrNotDialog toTaoBaoAuthDialog;
    /**
     * True while uploadPackageCountTask is scheduled because the count changed on an order without
     * an express number. getNumberClick then runs that task at once instead of fetching.
     */
    private boolean isWaitingPC2;
    private MineYesOrNotDialog authAccountNotSameDialog;
    /**
     * Set from the PINEXP flag in smsStatusMap. It switches totals to calcTotalWithOff and makes
     * collection check the grouped-order count first.
     */
    private boolean isSendTogetherType;
    private boolean auth;
    private static final long TIME_DELAY_PRICE_QUERY = 1000l;
    /**
     * Created on the constructing thread, so every posted task and every callback that posts runs
     * on that thread's Looper. The tasks call the view, so the presenter has to be built on the
     * main thread.
     */
    private android.os.Handler handler;
    /**
     * Current Heartbeat instance; getPayStatus removes it once the server reports payment.
     */
    private Runnable r;
    private static final int TIME_DELAY_VALINS_CHANGE = 2000;
    private static final long TIME_DELAY_STAMP_CHANGE = 2000l;
    private Runnable queryPriceTask;
    private Runnable checkStampTask;
    private Runnable cargoUploadTask;
    private static final long TIME_DELAY_NOTE_CHANGE = 3000l;
    private Runnable noteUploadTask;
    private static final long TIME_DELAY_NUMBER_CHANGE = 2000l;
    private Runnable numberUploadTask;
    private static final long TIME_DELAY_CARGO_CHANGE = 3000l;
    private Runnable clearExpressNumberTask;
    private Runnable showEnsureUploadExpressNumberTask;
    private Runnable showNeedNewExpressNumberTask;
    private Runnable uploadPackageCountTask;
    private Runnable syncOrderInfoTask;
    private Runnable showEnsureValinsChangeDialog;
    private Runnable uploadValins;
    private IfChangeExpressNumberDialog ifChangeExpressNumberDialog;
    private MineYesOrNotDialog ensureUploadExpressNumberDialog;
    private CopyOrderDialog copyOrderDialog;
    private MineYesOrNotDialog ensureExchangeDialog;
    private MineYesOrNotDialog ensureValinsChangeDialog;
    private static final int COPY_TYPE_SENDER_INFO = 20;
    private static final int COPY_TYPE_RECEIVER_INFO = 21;
    private static final int COPY_TYPE_ID_INFO = 22;
    private static final int COPY_TYPE_EXPRESS_NUMBER = 23;
    public static final String KEY_NEED_RESUME_HAS_TRANS_INFO = "NEED_RESUME_HAS_TRANS_INFO";
    public static final String KEY_NEED_RESUME_EXPID = "NEED_RESUME_EXPID";
    public static final String KEY_NEED_RESUME_DATA = "NEED_RESUME_DATA";
    /**
     * Keeps Heartbeat rescheduling itself. It is cleared by a paid reply and by onDestroy.
     */
    private boolean isRunning;
    //是否为微信预付分单
    private boolean isWeiXinPayScore = false;//是否是微信支付分订单
    /**
     * From premiumType "1". In this mode the premium comes from calcValinsPlatformTask, price
     * replies never overwrite it, and the premium is subtracted from the amount sent to getOrder.
     */
    public boolean isPlatformValins = false;//是否平台保价
    private Runnable calcValinsPlatformTask;
    /**
     * Tip ids used with signTipNotShow, which maps 30 to 33 to their preference keys; the clicks
     * pass the raw numbers.
     */
    private static final int TIP_TYPE_MORE_FEE = 30;
    private static final int TIP_TYPE_AUTH = 31;
    private static final int TIP_TYPE_NOT_AUTH = 32;
    private static final int TIP_TYPE_STAMP = 33;
    private final String[] CANNOT_GET_NUMBER = new String[]{"tnt", "fedex", "ups", "dhl"};
    private final String[] NONEED_SERVICETYPE_LIST = new String[]{"tnt", "fedex", "ups", "dhl"};
    private final String[] NO_PRICE_LIST = new String[]{"debangwuliu", "dhl", "tnt", "ups", "fedex"};
    /**
     * Receiver region at the time the current number was loaded or fetched. It starts empty, so
     * isDifferent reports a change when an order without a number has its receiver edited.
     */
    private String getNumberAddr = "";
    private String steelyardWeight;
    //蓝牙秤
    private BlueToothSteelyardManager.OnWeightCallback weightSyncer;
    private BlueToothSteelyardManager.DisconnectCallBack steelyardDisconnectCallBack;
    private Runnable showIfChangeExpressNumberDialogTask;
    /**
     * First delivery option returned for the company and service type, or null when none came
     * back. The delivery row click reads its key and descriptions.
     */
    private DeliveryServiceDetailData currentDeliveryServiceData = null;//当前网点下选择的数据
    /***
     * 快递费
     */
    public String price;
    private boolean testDialog = false;
    private PhoneCallGuideDialog phoneCallGuideDialog;
    private OrderPrintMenu mPMenu;
    /**
     * Package count last saved or loaded. Cancel and failure paths write it back into the page.
     */
    private String lastPackageCount;
    private String thingImageUrl;
    private String noTouchImageUrl;
    /**
     * URLs of the photos for platform insurance, parsed from premiumPicUrls and replaced by the
     * photo page result; null or empty shows the default image.
     */
    JSONArray picUrls;
    private MineYesOrNotDialog needValinsPicDialog;
    private String currentCusId;
    private String company;
    /**
     * True once a stamp is bound or loaded from jo; stampScanClick then refuses to scan again.
     */
    boolean bindStampSuccess = false;//判断是否绑定成功了
    private static final int REQUEST_CODE_TAKE_PIC = 113;
    private static final int REQUEST_CODE_QR_WEIXIN = 114;
    private static final int REQUEST_CODE_QR_ZHIFUBAO = 115;
    private String freight;
    private String paystatus = "UNPAY";//订单支付状态
    /**
     * True while collection started from the quick menu. toCodePage then sends the quick-menu
     * price and freight, and doGetMoneyThing clears it.
     */
    private boolean isFromQuick = false;//是否从快捷派单界面过来
    /**
     * 标记转单后需要刷新订单详情页
     */
    public boolean shouldRefreshData = false;//是否数据有改变，需要刷新列表
    /**
     * Set when the price-table page returns. The next companyClick then refetches companies and
     * service types instead of reusing what the view has.
     */
    private boolean needRefreshCompanyAndServiceTypeInfo = false;//是否需要重新拉公司和业务类型的信息
    /**
     * Orders for a batch print. Batch mode is set per showPrintMenu call and needs this list
     * filled, because the print callbacks read its size.
     */
    List<JSONObject> batchPrintData = null;
    private boolean isBatchModel = false;//是否是批量打印
    private String mSenderUserid;
    private JSONObject authJson;
    //预付运费
    private String prePayFreight;
    private boolean mRedDotIsShow = false;//标志，判断红点是否显示
    private static final int REQUEST_CODE_EXPRESS_NUMBER = 110;
    private String betterSendFee;
    private static final int REQUEST_CODE_STAMP = 111;
    private PDOBusinessOrderHelper businessOrderHelper;
    boolean isPrivate;
    private android.media.SoundPool mSoundPoll;
    private static final boolean PREPAY_FIRST_ENABLE = false;
    /**
     * Set when a payment change confirmed from the collect button requires a new number. A
     * successful fetch then continues with doGetMoneyThing(2), and every failure on the way clears
     * it.
     */
    private boolean getNumberFinishThenGetMoney;
    /**
     * Raw status values from jo. businessOrderHelper tests them to allow printing after a failed
     * sync for payscore orders whose payment was initiated but not completed.
     */
    private Long optStatus;
    private Long optRss;
    /**
     * Defaults are overwritten in initParams from kdType and orderType before anything reads them.
     */
    public boolean isBetterSend = true;//是否更快更近派单
    /**
     * 商服已分配订单
     */
    boolean isBusinessSend = false;
    //是否是智能柜
    boolean isCabinet = false;//是否是智能柜
    //标记该订单是否是pdo订单
    private boolean isPDOOrder = true;//是正常订单还是PDO
    /**
     * dispatchStatus 6 or above.
     */
    private boolean ifReceivedOrder = false;//是否已确认接单，区分PDO订单使用
    UnPayOrderDetailViewInterface view;
    private MineYesOrNotDialog ifGetNumberDialog;
    private String weight;
    /**
     * True when the company's support flags forbid manual number input; expressNumberItemClick
     * then shows a toast.
     */
    private boolean enableExpressNumberNotInputListener = false;//单号非手动填写后的监听
    /**
     * 如果订单数据上传了取货码
     */
    private boolean ifUploadGetCode = false;//收件码是否已上传
    //小件码，已经上传小件码时展示
    private String getCode = "XXXX";// 收件码，默认XXXX
    /**
     * Set by the view through setIsGetOrder. For PDO orders it adds print record and electronic
     * stub to the more menu.
     */
    private boolean ifGetOrder = false;//是否预取单
    private boolean hasThingPic = true;//寄件前是否拍照了
    private boolean hasNoTouchPic = true;//是否拍了非接触配送照片
    private boolean withLiquid = false;
    /**
     * Parsed from the limit text of PDO orders and passed to view.syncLabel.
     */
    private boolean withBattery = false;//寄件需要拍摄的照片类型标记位
    private boolean hasBackUpPic = false;
    /***
     * 取件地址是否被修改
     */
    private boolean mHasUpdateAddress;
    private boolean dataIsGet = true;//整个界面的数据是否已经显示
    private boolean isGetGive;
    private String cardNo;
    //是否是暗标品
    private boolean isDarkOrder = true;//是否是黑网点
    //暗标品费用
    //暗单服务费
    private double darkOrderFee = 0;//黑网点费用
    //一些标记位
    private boolean firstQuery;
    //包裹件数相关的等待标记
    private boolean isWaitingPC1;
    /**
     * Discount for grouped orders, pinDiscountPCT divided by 10 to one decimal place: 85 gives
     * 8.5, and 0 gives 0, which hides the discount row.
     */
    private double off;
    private SpecialReasonCanNotUploadDialog specialReasonCanNotUploadDialog;
    /**
     * True only when the package-count upload was forced by the get-number button, so that a count
     * of 1 also fetches a number; packageCountIsChange resets it.
     */
    private boolean sendPCTaskFromButton;

    /**
     * Builds the Runnables that the change listeners post with a delay. Each edit removes the
     * pending copy and posts it again, so only the last edit within the delay is acted on. view is
     * assigned after the Runnables are built, which works because they read it only when they run.
     * The helpers are bound last because their bind calls need view.getAc().
     */
    public UnPayOrderDetailPresenter(UnPayOrderDetailViewInterface view) {
        handler = new Handler();

        //初始化runnable
        //清空单号
        clearExpressNumberTask = new Runnable() {
            @Override
            public void run() {
                expressNumberManager.clearExpressNumber(expid, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        view.toast("单号已清空");
                        view.changeIfHasChildOrderSign(0);
                        expressNumberLast = "";
                        shouldRefreshData = true;
                    }

                    @Override
                    public void notSuc(String msg) {
                        view.toast("单号清空失败，" + msg);
                    }
                });
            }
        };
        //需要弹框提示，询问是否真的要修改单号
        showEnsureUploadExpressNumberTask = new Runnable() {
            @Override
            public void run() {
                if (ensureUploadExpressNumberDialog == null) {
                    ensureUploadExpressNumberDialog = new MineYesOrNotDialog(view.getAc());
                    ensureUploadExpressNumberDialog.setCancelable(false);//不可取消
                    ensureUploadExpressNumberDialog.setEndEqualsLeftButton(true);
                    ensureUploadExpressNumberDialog.setDialogTitle("订单号已被修改，是否保存修改后的单号？");
                    ensureUploadExpressNumberDialog.setLeftButtonText("取消");
                    ensureUploadExpressNumberDialog.setRightButtonText("保存");
                    ensureUploadExpressNumberDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                        @Override
                        public void leftButtonClick() {
                            view.setExpressNumber(expressNumberLast);
                        }

                        @Override
                        public void rightButtonClick() {
                            handler.post(numberUploadTask);
                        }
                    });
                }
                ensureUploadExpressNumberDialog.show();
            }
        };

        //将单号上传至服务器
        numberUploadTask = new Runnable() {
            @Override
            public void run() {
                if (StringUtils.noValue(expressNumber)) {
                    view.toast("单号不能为空");
                    return;
                }
                view.proShow("正在上传单号...");
                // Captured before the request because expressNumber may change while it is in
                // flight. Only the value actually sent becomes expressNumberLast.
                final String uploadExpressNumber = expressNumber;
                expressNumberManager.uploadExpressNumber(expid, comcode, expressNumber, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        view.proHide();
                        view.toast("单号已保存");
                        view.changeIfHasChildOrderSign(0);
                        expressNumberLast = uploadExpressNumber;
                        shouldRefreshData = true;
                    }

                    @Override
                    public void notSuc(String msg) {
                        view.proHide();
                        view.setExpressNumber(expressNumberLast);
                        // A message starting with ERR: carries a reason for a dialog; substring(4)
                        // removes exactly that prefix, so "ERR:abc" shows "abc".
                        if (msg.startsWith("ERR:")) {
                            showSpecialReasonCanNotUploadDialog(msg.substring(4));
                        } else {
                            view.toast("单号保存失败，" + msg);
                        }

                        // A duplicate-number message also empties the field after the old number
                        // was restored.
                        if (msg.equals("该快递单号已经存在"))
                            view.clearExpressNumber();
                    }
                });
            }
        };

        //上传包裹数之前需要询问是否重新获取单号
        showNeedNewExpressNumberTask = new Runnable() {
            // Kept in the anonymous Runnable's own field, so it is built once per presenter.
            private MineYesOrNotDialog needNewExpressNumberDialog;
            @Override
            public void run() {
                isWaitingPC1 = false;
                if (needNewExpressNumberDialog == null) {
                    needNewExpressNumberDialog = new MineYesOrNotDialog(view.getAc());
                    needNewExpressNumberDialog.setDialogTitle("包裹件数已经修改，需要重新获取单号");
                    needNewExpressNumberDialog.setLeftButtonText("取消");
                    needNewExpressNumberDialog.setRightButtonText("获取单号");
                    needNewExpressNumberDialog.setCancelable(false);//不可取消
                    needNewExpressNumberDialog.setEndEqualsLeftButton(true);
                    needNewExpressNumberDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                        @Override
                        public void leftButtonClick() {
                            view.setPackageCount(lastPackageCount);
                        }

                        @Override
                        public void rightButtonClick() {
                            savePackageCount(view.getPackageCount(), true, false);
                        }
                    });
                }
                needNewExpressNumberDialog.show();
            }
        };

        //上传包裹数
        lastPackageCount = "1";
        // Uploads the package count for an order without a number. Its warning dialog is cached in
        // the Runnable the same way.
        uploadPackageCountTask = new Runnable() {
            private TellWillMakeMomChildOrderDialog tellWillMakeMomChildOrderDialog;
            @Override
            public void run() {
                isWaitingPC2 = false;
                String packageCount = view.getPackageCount();
                // Input that fails to parse leaves pc at 0 and falls into the last branch, so
                // empty or non-numeric text is rejected the same way as 0.
                int pc = 0;
                try {
                    pc = Integer.parseInt(packageCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Counts above 1 show a warning unless the preference notTellWillMakeMomChildOrder
                // is set; with the preference set, the count is saved at once and a number is
                // fetched only when the get-number button started the task.
                if (pc > 1) {
                    boolean notTell = SharedPrefsUtil.getValue(view.getAc(), "notTellWillMakeMomChildOrder", false);
                    if (notTell) {
                        savePackageCount(view.getPackageCount(), false, sendPCTaskFromButton);
                        return;
                    }

                    if (tellWillMakeMomChildOrderDialog == null) {
                        tellWillMakeMomChildOrderDialog = new TellWillMakeMomChildOrderDialog(view.getAc());
                        tellWillMakeMomChildOrderDialog.setCallBack(new TellWillMakeMomChildOrderDialog.CallBack() {
                            @Override
                            public void isCancel() {
                                view.setPackageCount(lastPackageCount);
                            }

                            @Override
                            public void isEnsure() {
                                // The one-argument overload passes false for both flags, so a
                                // count confirmed in this dialog is saved without fetching a
                                // number.
                                savePackageCount(view.getPackageCount());
                            }
                        });
                    }
                    tellWillMakeMomChildOrderDialog.show();
                } else if (pc == 1) {
                    savePackageCount("1", false, sendPCTaskFromButton);
                } else {
                    view.toast("包裹件数最少为1");
                    view.setPackageCount(lastPackageCount);
                }
            }
        };

        //将物品名称上传至服务器
        cargoUploadTask = new Runnable() {
            @Override
            public void run() {
                HttpParams params = new HttpParams();
                params.put("method", "modcargo");
                params.put("expid", expid);
                try {
                    params.put("cargo", URLEncoder.encode(cargo, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        refreshJson(UnPayOrderDetailPresenter.this.jo, "cargo", cargo);
                        view.toast("物品名称保存成功");
                        shouldRefreshData = true;
                    }

                    @Override
                    public void notSuc(String msg) {
                        view.toast("物品名称保存失败\r\n" + msg);
                    }
                });
            }
        };

        //同步数据，就是刷新界面
        syncOrderInfoTask = new Runnable() {
            @Override
            public void run() {
                view.proShow("正在同步数据...");
                syncOrderInfo(new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        view.proHide();
                        view.toast("数据已同步");
                    }

                    @Override
                    public void notSuc(String msg) {
                        view.proHide();
                        view.toast("数据同步失败，" + msg);
                    }
                });
            }
        };

        // Asks the server for the premium of the declared value shown in the page when insurance
        // is the platform's.
        calcValinsPlatformTask = new Runnable() {
            @Override
            public void run() {
                valins = view.getValinsInPage();
                //返回保费
                CourierHelperApi.calcPlatformValins(expid, valins, new CourierHelperApi.CalcPlatformValinsCallBack() {
                    @Override
                    public void calcPlatformValinsSuc(String valinsPay) {
                        //页面上已有保费时不覆盖
                        if (StringUtils.noValue(view.getValinsPay())) {
                            // A premium already in the page is kept, so a value typed by the user
                            // is not replaced; valinsLast still takes the new value.
                            view.setValinsPay(valinsPay);
                        }
                        valinsLast = valins;
                        calcPriceTotal();
                    }

                    @Override
                    public void calcPlatformValinsFail(String msg) {
                        // On failure the declared value returns to valinsLast, and the total is
                        // recomputed from the fields as they are.
                        view.setValins(valinsLast);//保价失败，则将保价金额置为上次金额
                        if (!firstQuery)
                            view.toast("计算保价失败，" + msg);
                        calcPriceTotal();
                    }
                });
            }
        };

        //查询价格的线程
        queryPriceTask = new Runnable() {
            @Override
            public void run() {
                if (queringPrice == true)
                    return;

                // Company, service type and weight come from the view. If any of them is empty the
                // task ends before setting queringPrice, so a later trigger can still query.
                company = view.getCompany();
                if (TextUtils.isEmpty(company)) {
                    ToggleLog.d("calcPriceTotal", "没有公司");
                    return;
                }
                serviceType = view.getServiceType();
                if (TextUtils.isEmpty(serviceType)) {
                    ToggleLog.d("calcPriceTotal", "没有业务类型");
                    return;
                }

                weight = view.getWeight();
                if (weight == null || weight.length() == 0) {
                    ToggleLog.d("calcPriceTotal", "没有重量");
                    return;
                }

                valins = view.getValins();
                // The private noValue treats "0" like empty text, so a declared value of 0 is sent
                // as null.
                if (noValue(valins))
                    valins = null;

                queringPrice = true;
                // The payer argument is the negation of isChooseMonth: true for every payer choice
                // except monthly settlement. payAccountId is the one chosen last in the menu or
                // fee-account wheel.
                priceQueryManager.queryPrice(comcode, sendAddr, recAddr, weight, valins, serviceType, ! payWayChooseMenu.isChooseMonth(), payAccountId, expid, new PriceQueryManager.QueryPriceCallBack() {
                    @Override
                    public void queryPriceSuc(PriceQueryManager.PriceQueryInfo info) {
                        queringPrice = false;//价格获取完成，设置为false打开接口
                        firstQuery = false;
                        // The full reply is kept and later passed to the QR page as priceJsonBack.
                        priceJson = info.backInfo;//获取所有的数据
                        //需要更新运费的几种条件
                        if (mGetPriceType == TYPE_WEIGHT_CHANGE
                                || mGetPriceType == TYPE_FEE_ACCOUNT_CHANGE
                                || mGetPriceType == TYPE_SERVICE_TYPE_CHANGE
                                || mGetPriceType == TYPE_COM_CHANGE
                                || mGetPriceType == TYPE_PAYMENT_CHANGE
                                || mGetPriceType == TYPE_ADDRESS_CHANGE
                                || StringUtils.noValue(view.getFreight())) {
                            // Freight is replaced when the query was caused by weight, fee
                            // account, service type, company, payer or address, or when the
                            // freight field is empty. A query caused only by an insured-value
                            // change (34) keeps a freight typed by hand. Example: weight 2 to 3
                            // sets 33, and the queried freight replaces the field.
                            view.setFreight(info.freight);
                            // A company change also replaces visit and transfer fees, and the
                            // premium unless the insurance is the platform's.
                            if (mGetPriceType == TYPE_COM_CHANGE) {
                                //判断是平台保价还是协议月结保价
                                if (! isPlatformValins)
                                    view.setValinsPay(info.valinsPay);
                                view.setVisitFee(info.visitFee);
                                view.setTransFee(info.transFee);
                            }
                        }
                        // Outside platform insurance, the premium is replaced after an
                        // insured-value change or when its field is empty, so a typed premium
                        // survives other re-queries.
                        if (!isPlatformValins && (mGetPriceType == TYPE_VALINS_CHANGE || StringUtils.noValue(view.getValinsPay())))
                            view.setValinsPay(info.valinsPay);
                        if (info.noVisitAndTransFee)
                            view.hideVisitAndTransFee();
                        else
                            view.showVisitAndTransFee();

                        //上门费、中转费为空或者为0时才使用查到的值
                        String visitFee = view.getVisitFee();
                        String transFee = view.getTransFee();
                        if (StringUtils.noValue(visitFee) || StringUtils.isZero(visitFee))
                            view.setVisitFee(info.visitFee);
                        if (StringUtils.noValue(transFee) || StringUtils.isZero(transFee))
                            view.setTransFee(info.transFee);

                        calcPriceTotal();
                    }
                    @Override
                    public void queryPriceFail(String msg) {
                        // Failure clears the guard, stays silent on the first automatic query, and
                        // still recomputes the total so the page stays consistent with its fields.
                        queringPrice = false;//价格获取失败，设置为false打开接口
                        if (!firstQuery)
                            view.toast("获取价格失败，" + msg);
                        firstQuery = false;
                        calcPriceTotal();
                    }
                });
            }
        };

        //修改保价前弹框确认
        showEnsureValinsChangeDialog = new Runnable() {
            @Override
            public void run() {
                if (ensureValinsChangeDialog == null) {
                    ensureValinsChangeDialog = new MineYesOrNotDialog(view.getAc());
                    ensureValinsChangeDialog.setCancelable(false);//不可取消
                    ensureValinsChangeDialog.setEndEqualsLeftButton(true);
                    ensureValinsChangeDialog.setDialogTitle("修改保价金额，会重新获取单号，是否确认修改？");
                    ensureValinsChangeDialog.setLeftButtonText("取消");
                    ensureValinsChangeDialog.setRightButtonText("确认修改");
                    ensureValinsChangeDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                        @Override
                        public void leftButtonClick() {
                            view.setValins(valinsLast);
                        }

                        @Override
                        public void rightButtonClick() {
                            handler.post(uploadValins);
                        }
                    });
                }
                ensureValinsChangeDialog.show();
            }
        };

        //上传保价，成功后重新查价并获取单号
        uploadValins = new Runnable() {
            @Override
            public void run() {
                view.proShow("正在上传保价金额...");
                MyHttpParams params = new MyHttpParams();
                // Empty insured value is sent as 0 and shown as "0"; the premium field is also set
                // to "0" in that case, before it is read for the request.
                if (StringUtils.noValue(valins)) {
                    view.setValins("0");
                    params.put("valins", 0);
                } else {
                    params.put("valins", valins);
                }
                if (StringUtils.noValue(valins)) {
                    view.setValinsPay("0");
                }
                String valinsPay = view.getValinsPay();
                if (TextUtils.isEmpty(valinsPay)) {
                    params.put("valinspay", 0);
                } else {
                    params.put("valinspay", valinsPay);
                }
                params.put("method", "modbeforepay");
                params.put("expid", expid);
                // valinsonly 1 together with method modbeforepay.
                params.put("valinsonly", 1);
                RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        view.proHide();
                        // On success valinsLast takes the saved value, the number is cleared, a
                        // price query is posted and getNumberClick runs at once. The posted query
                        // runs only after this callback returns, so it starts after getNumberClick
                        // has begun its sync.
                        valinsLast = valins;
                        shouldRefreshData = true;
                        view.clearExpressNumber();
                        ToggleLog.d("queryPriceTask", "sendQueryPriceTask valins is change");
                        handler.post(queryPriceTask);
                        getNumberClick();
                    }

                    @Override
                    public void notSuc(String msg) {
                        view.proHide();
                        view.toast("保价金额上传失败\r\n" + msg);
                    }
                });
            }
        };

        //检查并绑定邮码
        checkStampTask = new Runnable() {
            @Override
            public void run() {
                // Posted 2 s after the stamp text changes; empty text does nothing.
                if (StringUtils.noValue(stampNumber))
                    return;
                view.proShow("正在检查邮码有效性...");
                stampManager.checkStampIfIsUseable(stampNumber, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        view.proShow("正在绑定邮码...");
                        stampManager.bindStamp(expid, comcode, stampNumber, new MyHttpCallBack() {
                            @Override
                            public void suc(JSONObject json) {
                                view.proHide();
                                bindStampSuccess = true;
                                view.disableStamp();
                                if (TextUtils.isEmpty(view.getExpressNumber()))
                                    getExpressNumber();
                                view.toast("邮码已绑定");
                                shouldRefreshData = true;
                            }

                            @Override
                            public void notSuc(String msg) {
                                view.proHide();
                                view.toast("邮码绑定失败，" + msg);
                            }
                        });
                    }

                    @Override
                    public void notSuc(String msg) {
                        view.proHide();
                        view.toast("检查邮码失败，" + msg);
                    }
                });
            }
        };

        //保存备注
        noteUploadTask = new Runnable() {
            @Override
            public void run() {
                uploadNote(note);
            }
        };

        //蓝牙秤称重后同步到页面
        weightSyncer = new BlueToothSteelyardManager.OnWeightCallback() {
            @Override
            public void onWeightChanged(String weightValue) {
                view.setWeight(weightValue);
                weightGetSound();
            }
        };

        // Only updates the status icon; the callbacks stay registered.
        steelyardDisconnectCallBack = new BlueToothSteelyardManager.DisconnectCallBack() {
            @Override
            public void disConnect() {
                view.setSteelyardStatus(false);
            }
        };

        showIfChangeExpressNumberDialogTask = new Runnable() {
            @Override
            public void run() {
                showIfChangeExpressNumberDialog();
            }
        };

        // Assigned before the init calls below, which call view.getAc(). The Runnables above read
        // view only when they run.
        this.view = view;
        initSomeSubordinates();
        initBusinessOrderHelper();
        initPDOOrderHelper();
        initOrderConfigHelper();
        initNormalOrderHelper();
    }

    private void savePackageCount(String packageCount) {
        savePackageCount(packageCount, false, false);
    }

    //保存包裹件数，成功后按参数决定是否重新获取单号
    private void savePackageCount(String packageCount, boolean hasExpressNumberEver, boolean needGetNumber) {
        view.proShow("正在保存包裹件数...");
        CourierHelperApi.savePackageCount(expid, view.getWeight(), packageCount, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject object) {
                view.proHide();
                view.toast("包裹件数保存成功");

                lastPackageCount = view.getPackageCount();

                if (hasExpressNumberEver) {
                    //清空再获取
                    view.clearExpressNumber();
                    getNumberClick();
                } else if (needGetNumber) {
                    //本来没单号，那就是直接获取
                    getNumberClick();
                }
            }

            @Override
            public void notSuc(String details) {
                view.proHide();
                view.toast("包裹件数保存失败，" + details);
                view.setPackageCount(lastPackageCount);
            }
        });
    }

    /**
     * Built once; the reason text is replaced on each call.
     */
    private void showSpecialReasonCanNotUploadDialog(String reason) {
        if (specialReasonCanNotUploadDialog == null)
            specialReasonCanNotUploadDialog = new SpecialReasonCanNotUploadDialog(view.getAc());
        specialReasonCanNotUploadDialog.setReason(reason);
        specialReasonCanNotUploadDialog.show();
    }

    /**
     * True for empty text and for any number equal to zero ("0", "0.00"). Text that is not a
     * number, such as "abc", prints a stack trace and returns false. This differs from
     * StringUtils.noValue, which the rest of the class uses.
     */
    private boolean noValue(String value) {
        if (TextUtils.isEmpty(value))
            return true;

        try {
            if (Double.parseDouble(value) == 0)
                return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Wires the delivery-service helper. Its list result fills currentDeliveryServiceData, and a
     * changed delivery type clears the number and fetches a new one.
     */
    private void initNormalOrderHelper() {
        normalOrderHelper = new NormalOrderHelper()
                .bind(view.getAc());

        normalOrderHelper.setGetDeliveryServiceListener((list) -> {
            // An empty or null list hides the delivery row and sets currentDeliveryServiceData to
            // null.
            if (list == null || list.size() == 0) {
                view.dealDeliveryTypeShow(false, "");
                currentDeliveryServiceData = null;
            } else {
                currentDeliveryServiceData = list.get(0);

                String desc = "";

                try {
                    // desc first takes the option's first description, then the text stored in jo
                    // under addedService.delivery for the option's key. If addedService or
                    // delivery is missing, optJSONObject returns null and the caught
                    // NullPointerException keeps the first description. If only the key is
                    // missing, optString yields "".
                    if (currentDeliveryServiceData.getDesc() != null && currentDeliveryServiceData.getDesc().size() != 0)
                        desc = currentDeliveryServiceData.getDesc().get(0);

                    desc = jo.optJSONObject("addedService").optJSONObject("delivery").optString(currentDeliveryServiceData.getKey());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                view.dealDeliveryTypeShow(true, desc);
            }

            return null;
        });

        // A different delivery type needs a different number, so the number is cleared, the button
        // is reset and a fetch starts.
        normalOrderHelper.setModifyDeliveryListener((key, desc) -> {

            view.dealDeliveryTypeShow(true, desc);

            //派送方式改变后需要重新获取单号
            view.clearExpressNumber();
            view.setBottomLeftButtonText("获取单号");

            getNumberClick();

            return null;
        });
    }

    private void initOrderConfigHelper() {
        orderConfigHelper = new OrderDetailConfigHelper()
                .bind(view.getAc());

        // Stores the red-dot state and pushes it to the view.
        orderConfigHelper.setCheckShowRedDotListener((isShow) -> {
            mRedDotIsShow = isShow;
            view.setRightTopRedDotIsShow(mRedDotIsShow);
            return null;
        });
    }

    private void initPDOOrderHelper() {
        pdoOrderHelper = new PDOOrderHelper()
                .bind(view.getAc());
    }

    private void initBusinessOrderHelper() {
        businessOrderHelper = new PDOBusinessOrderHelper()
                .bind(view.getAc());

        // A confirmed pickup code starts collection for business orders with the current weight
        // and package fee. A successful start shows a toast and closes the page.
        businessOrderHelper.setCheckedPickUpCodeListener((code, checked) -> {
            if (checked) {
                businessOrderHelper.businessOrderInitiatePaid(expid, weight, view.getPackageFee());
            }
            return null;
        });

        businessOrderHelper.setInitiatePaidSuccessListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (aBoolean) {
                    ToastUtils.showLong("发起收款成功");
                    view.getAc().finish();
                }
                return null;
            }
        });
    }

    private void initSomeSubordinates() {
        companyManager = new CompanyManager();
        expressNumberManager = new ExpressNumberManager();
        priceQueryManager = new PriceQueryManager();
        priceAddManager = new PriceAddManager();
        stampManager = new StampManager();
        feeAccountManager = new FeeAccountManager();
        passOrderManager = new PassOrderManager();
        peopleInfoManager = new PeopleInfoManager();
        orderInfoSyncManager = new OrderInfoSyncManager();
        companySupportTable = new CompanySupportTable();
        cancelOrderManager = new CancelOrderManager();
    }

    //初始化页面显示信息，包含显示信息和事件监听
    public void initPageInfo() {
        try {
            initParams();
            initShowInfo();
            initExpressNumberInputFilter();
            initBlueToothSteelyardThing(false);

            //一些需要跳转时操作
            if (needShowToNormalDialog())
                showToNormalDialog();

            // The photo record entry stays hidden until the backup-photo query answers; a null or
            // empty list keeps it hidden.
            view.dealPhotoRecordShow(false);

            orderConfigHelper.getOrderBankUpPic(false, expid, (res) -> {
                hasBackUpPic = !(res == null || res.size() == 0);

                view.dealPhotoRecordShow(hasBackUpPic);

                return null;
            });

        } catch (Exception e) {
            e.printStackTrace();
            view.toast("出错了");
        }
    }

    private boolean needShowToNormalDialog() {
        return intent != null && intent.getBooleanExtra("showToNormal", false);
    }

    /**
     * Rejects each inserted chunk that contains anything other than ASCII letters, digits or
     * hyphens. Returning "" drops the whole chunk, so pasting "AB 12" inserts nothing rather than
     * "AB12". Deletions pass because an empty source matches.
     */
    private void initExpressNumberInputFilter() {
        view.getExpressNumberInputView().setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (!getPattern().matcher(source.toString()).matches()) {
                    return "";
                }
                return source;
            }
        }});
    }

    /**
     * The star makes the empty string match; the same pattern checks scanned numbers in acBack.
     */
    private Pattern getPattern() {
        return Pattern.compile("^[0-9a-zA-Z-]*$");
    }

    /**
     * Registers the weight and disconnect callbacks and loads the sound only when Bluetooth is on
     * and the scale manager reports a connection. initPageOutSide true, from onResume, only
     * updates the status icon; false, from first load, lays out the weight row for the scale.
     */
    private void initBlueToothSteelyardThing(boolean initPageOutSide) {
        boolean connected = false;

        if (!BlueToothChecker.isBlueDisable() && BlueToothSteelyardManager.getInstance().isConnected()) {
            connected = true;

            initBlueToothSteelyardStatusSyncer();
            initSound();
            initBlueToothSteelyardReceiver();
        }

        if (initPageOutSide)
            view.setSteelyardStatus(connected);
        else
            view.adjustWeightUIWithSteelyardStatus(connected);
    }

    /**
     * One stream on the ring channel, loaded once per presenter; onDestroy releases it.
     */
    private void initSound() {
        if (mSoundPoll == null) {
            mSoundPoll = new SoundPool(1, AudioManager.STREAM_RING, 0);
            weightId = mSoundPoll.load(view.getAc(), R.raw.weight_get, 0);
        }
    }

    private void initBlueToothSteelyardStatusSyncer() {
        BlueToothSteelyardManager.getInstance().setDisconnectCallBack(steelyardDisconnectCallBack);
    }

    private void initBlueToothSteelyardReceiver() {
        BlueToothSteelyardManager.getInstance().setOnWeightCallback(weightSyncer);
    }

    private void initShowInfo() {
        // Platform insurance with a declared value shows the intro dialog every time the page is
        // set up.
        if (isPlatformValins && StringUtils.hasValue(valins)) {
            new BaoJiaIntroDialog().show(view.getAc().getSupportFragmentManager(), null);
        }

        //设置底部按钮可见性
        setBottomButtonVisibility();

        //如果是预付下单界面，则隐藏复制按钮
        if (isPrepaid())
            view.hideCopy();

        //如果是pdo订单，则直接隐藏复制按钮
        if (isPDOOrder || isBetterSend) {
            //移除复制
            view.hideCopy();

            //没有上传小件码时隐藏寄件人手机号，否则展示小件码
            if (!ifUploadGetCode)
                view.hideSenderPhone();
            else
                view.showGetCode(getCode);

            // Dark orders have a positive night fee. The fee row's second flag is true only for
            // PDO orders with a prepayment that are not payscore orders.
            if (isDarkOrder) {
                view.showDarkHead();
                view.showDarkOrderFee(darkOrderFee + "", isPDOOrder && !isWeiXinPayScore && prePayedMoney > 0);
            }
        }

        if (isPDOOrder) {
            //PDO订单展示标签信息及图片
            view.syncLabel(withLiquid, withBattery);

            if (hasThingPic)
                view.showThingPic();

            // Business and cabinet orders skip the no-touch photo and address button. The button
            // is shown in its changed state once the address was updated, and in its unchanged
            // state while no pickup code exists; otherwise the view keeps it as it is.
            if (!isBusinessSend && !isCabinet) {

                if (hasNoTouchPic)
                    view.showNoTouchPic();

                //设置无接触服务修改地址按钮
                if (mHasUpdateAddress) {
                    view.showNoTouchAddressSettingBtn(true);
                } else if (!ifUploadGetCode) {
                    view.showNoTouchAddressSettingBtn(false);
                }
            }
        }

        //如果存在运费预付，则新增运费预付条目
        if (StringUtils.hasValue(prePayFreight)) {
            //微信订单分单不存在运费预付
            if (!isWeiXinPayScore && NumberExtKt.toDouble(prePayFreight, 0d) > 0) {
                // A prepay row is added only when the prepay minus night fee is positive and the
                // order is not a payscore order.
                view.addFreightPrePayView(prePayFreight);
            }
        }

        if (isBetterSend) {
            view.showBetterSendFee(betterSendFee);
            view.showBottomTip("注意：顺心寄必须线上收款，否则将无法完成订单。");
        }

        if (canOnlyMinusOtherFee()) {
            //该模式下只能修改其它费用（减免）
            view.setOtherFeeSetting();
        }

        //同步体积展示信息
        syncVolumeShowState();
        //同步包裹件数展示信息
        syncPackageCountShowState();
        //同步代收信息展示
        syncCollectionShowState();

        //显示一些标记信息
        view.changeIfHasChildOrderSign(childNums == null ? 0 : childNums.length);

        //显示优惠

        if (isSendTogetherType()) {
            // The discount row appears only for grouped orders with a nonzero discount.
            if (off != 0)
                view.showOff(off);
        }

        //显示实名认证信息
        if (LoginData.getInstance().getMktInfo().getCersend() == 1) {
            // Real-name state comes from whether jo has a card number. The tip key depends on that
            // state, and each key defaults to true, so each tip shows until its own dismissal.
            auth = !StringUtils.noValue(jo.optString("cardno"));
            view.showAuthIcon(auth);
            boolean isTipNeedShow = SharedPrefsUtil.getValue(view.getAc(), auth ? "KEY_AUTH_TIP_NEED_SHOW" : "KEY_NOT_AUTH_TIP_NEED_SHOW", true);
            if (isTipNeedShow) {
                view.showAuthTips(auth);
            }

            // For two specific company codes the real-name pointer is requested once per code: the
            // preference canRealName_ plus the code is written true before asking the view, so it
            // is not requested again.
            if (comcode.equals("ane66")
                    || comcode.equals("huitongkuaidi")) {
                boolean isShowCanRealName =
                        SharedPrefsUtil.getValue(view.getAc(), "canRealName_" + comcode, false);
                if (!isShowCanRealName) {
                    SharedPrefsUtil.putValue(view.getAc(), "canRealName_" + comcode, true);
                    view.readyToShowCanRealName();
                }
            }
        }

        boolean isStampTipNeedShow = SharedPrefsUtil.getValue(view.getAc(), "KEY_STAMP_TIP_NEED_SHOW", true);
        if (!isPDOOrder && isStampTipNeedShow)
            view.showStampTip();

        boolean isMoreFeeTipNeedShow = SharedPrefsUtil.getValue(view.getAc(), "KEY_MORE_FEE_TIP_NEED_SHOW", true);
        if (isMoreFeeTipNeedShow)
            view.showMoreFeeTip();

        //显示右上角按钮
        view.showRightTopButton();
        //寄件人地址
        initSenderInfo();
        //收件人地址
        initReceiverInfo();

        //最基本的信息展示
        view.setWeight(OrderInfoUtil.getWeight(jo));
        // A local variable that shadows the cargo field, which cargoIsChange uses for uploads.
        String cargo = OrderInfoUtil.getCargo(jo);

        ToggleLog.d("crashOccur", cargo);
        view.setCargoName(cargo);
        view.adjustCargoLabel();

        view.setCreateTime(OrderInfoUtil.getCreateTime(jo));
        view.setNote(OrderInfoUtil.getNote(jo));
        view.setGetPackageAddress(gotAddress = OrderInfoUtil.getGotAddress(jo));
        view.setVolume(OrderInfoUtil.getVolume(jo));
        // lastPackageCount starts from jo, so the first cancelled count change returns to the
        // loaded value.
        view.setPackageCount(lastPackageCount = OrderInfoUtil.getPackageCount(jo));
        view.setCollection(OrderInfoUtil.getCollection(jo));

        //业务类型，现展示公司信息获取业务类型
        view.setCompanyNameAndServiceType(company, "");
        // Without a stored service type, the first one for the company is fetched and the first
        // price query waits for it. On failure no query is made and only the total is recomputed.
        // With a stored type, the query is posted at once.
        if (StringUtils.noValue(serviceType)) {
            companyManager.getFirstServiceType(expid, view.getAc(), company, new CompanyManager.GetFirstServiceTypeCallBack() {
                @Override
                public void getFirstServiceTypeSuc(String serviceType) {
                    UnPayOrderDetailPresenter.this.serviceType = serviceType;
                    view.setCompanyNameAndServiceType(company, serviceType);
                    ToggleLog.d("queryPriceTask", "sendQueryPriceTask first");
                    handler.post(queryPriceTask);
                }

                @Override
                public void getFirstServiceTypeFail(String details) {
                    view.setCompanyNameAndServiceType(company, "");
                    view.toast("获取业务类型失败，" + details);

                    calcPriceTotal();
                }
            });
        } else {
            view.setCompanyNameAndServiceType(OrderInfoUtil.getCompany(view.getAc(), jo), OrderInfoUtil.getServiceType(jo));
            ToggleLog.d("queryPriceTask", "sendQueryPriceTask first");
            handler.post(queryPriceTask);
        }

        //订单编号
        expressNumber = OrderInfoUtil.getExpressNumber(jo);
        expressNumberLast = expressNumber;
        if (expressNumber.equals("")) {
            //还没有获取单号
            view.setBottomLeftButtonText("获取单号");
        } else {
            //已经获取单号
            getNumberAddr = recAddr;
            view.setExpressNumber(expressNumber);
            view.setBottomLeftButtonText("打印");
        }

        //如果有绑定单号权限
        if (!isPDOOrder && LoginData.getInstance().hasStamp()) {
        } else {
            // The stamp row stays usable only for non-PDO orders with stamp permission; otherwise
            // it is hidden and locked.
            view.hideStamp();
            view.disableStamp();
        }
        // A stamp already in jo locks the input and marks it bound, so stampScanClick refuses.
        String stampid = jo.optString("stampid");
        if (!StringUtils.noValue(stampid)) {
            view.setStampNumber(stampid);
            view.disableStamp();
            bindStampSuccess = true;
        }

        view.setFreight(OrderInfoUtil.getFreight(jo));

        view.setPackageFee(OrderInfoUtil.getPackageFee(jo));
        // Platform insurance reads declared value and premium from its own fields; better-send
        // orders pass a fixed text as the empty-premium fallback.
        view.setValins(isPlatformValins ? OrderInfoUtil.getValinsPlatform(jo) : OrderInfoUtil.getValins(jo));
        view.setValinsPay(isPlatformValins ? OrderInfoUtil.getValinsPayPlatform(jo, isBetterSend ? "免保费" : "") : OrderInfoUtil.getValinsPay(jo));
        view.setOtherFee(OrderInfoUtil.getOtherFee(jo));

        setFreightIfCanChange();

        // The premium cannot be edited by hand for the JD-send login mode or for platform
        // insurance.
        if (LoginData.isJDSEND() || isPlatformValins) {
            view.setValinsPayCanNotChange();
            view.setValinsPayCanInputText();
        }

        setExpressNumberIfCanChange();

        //如果有MoreFee标记，则改变more标记
        if (OrderInfoUtil.hasMoreFee(jo))
            view.changeMoreFeeShowState();

        // Preselects the payer: better-send orders always pay now; otherwise personal senders pay
        // now, and company senders get monthly settlement with the stored account and department.
        // A CONSIGNEE payment then overrides either choice.
        if (isBetterSend) {
            payWayChooseMenu.chooseNowGive();
        } else {
            if (isPrivate) {
                //寄付
                payWayChooseMenu.chooseNowGive();
            } else {
                //月结
                payWayChooseMenu.chooseMonth();
                payWayChooseMenu.setFeeAccount(OrderInfoUtil.getStringFromJson(jo, "payaccountname"));
                payWayChooseMenu.setDepartment(OrderInfoUtil.getStringFromJson(jo, "paycomment"));
            }
            if (isGetGive) {
                payWayChooseMenu.chooseGetGive();
            }
        }
        view.setPayWayText(payWayChooseMenu.getPayWayStr());

        // Set after the first query was posted. Posted tasks run only after this method returns,
        // so that query still sees true and stays silent on failure.
        firstQuery = true;

        if (isPayed) {
            view.isPayed();
        }

        payWayChooseMenu.startPayerWatcher();

        // 处理底部浮窗提示语
        processBottomTip();

        // Business orders show the sender phone and their own layout and freight tip.
        if (isBusinessSend) {
            view.showSenderPhone();
            view.dealBusinessSendShow();
            view.dealFreightRightTipShow("运费与补贴");
        }

        if (isCabinet) {
            // 智能柜订单
            view.dealCabinetSendShow();
        }
    }

    /**
     * 处理底部浮窗提示语，目前都不显示浮窗
     */
    private void processBottomTip() {
        isCommonOrder();
        view.hideBottomTip();
    }

    /**
     * 顺心寄订单只能减免其它费用
     *
     * @return true:只能修改其它费用（减免）
     */
    private boolean canOnlyMinusOtherFee() {
        return isBetterSend;
    }

    /**
     * PDO and better-send orders show the pickup-code part until a code is uploaded, unless they
     * are business or cabinet orders. All other orders get the print and get-number part.
     */
    private void setBottomButtonVisibility() {
        if (isPDOOrder || isBetterSend) {
            //pdo订单，先判断有没有小件码
            if (ifUploadGetCode || isBusinessSend || isCabinet) {
                //已上传小件码
                view.showPrintAndGetPart();
            } else {
                //未上传小件码
                view.showGetCodePart();
            }
        } else {
            //不是pdo订单，获取单号和打印
            view.showPrintAndGetPart();

        }
    }

    /**
     * Continuation run after the negative-amount notice is acknowledged.
     */
    private interface OnNextActionListener{
        public void onNext();
    }

    /**
     * Package count is offered only for non-PDO orders whose company is listed in the local table
     * or has support flag 2. companySupportData must already be loaded.
     */
    private void syncPackageCountShowState() {
        boolean isSupportPackageCount = !isPDOOrder && (companySupportTable.ifSupportPackageCount(comcode) || companySupportData.ifSupport(comcode, 2L));
        view.changePackageCountShowState(isSupportPackageCount);
    }

    /**
     * Volume is shown for test accounts and for one specific company code.
     */
    private void syncVolumeShowState() {
        // 测试账号或京东单显示体积
        boolean shouldShow = LoginData.isTestAccount() || TextUtils.equals(comcode, "jd");
        view.changeVolumeShowState(shouldShow);
    }

    /**
     * Adds the real-name hint over the page and points it at the given position ratios.
     */
    private void showTellCanRealNameView(int horizontalRatio, int verticalRatio) {
        // The overlay covers the whole parent layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        TellCanRealNameView tellCanRealNameView = new TellCanRealNameView(view.getAc());
        tellCanRealNameView.setCom(DBHelper.getShortNameByComcode(view.getAc(), comcode));
        view.addView(tellCanRealNameView, layoutParams);
        tellCanRealNameView.pointTo(horizontalRatio, verticalRatio);
    }

    /**
     * For the JD-send login mode, PDO and better-send orders, the number is read-only and long
     * press copies it. Other orders follow the company's manual-input flag.
     */
    private void setExpressNumberIfCanChange() {
        if (LoginData.isJDSEND() || isPDOOrder || isBetterSend) {
            view.setCanNotChangeExpressNumber();
            enableMineCopyExpressNumber = true;
        } else {
            syncIfExpressNumberIfCanInput();
        }
    }

    private void setFreightIfCanChange() {
        view.setIfCanChangeFreight(ifFreightCanChange());
    }

    /**
     * Checked in order: paid, PDO and JD-send mode forbid edits; then the freight permission is
     * required. In inside mode only companies in NO_PRICE_LIST may edit, for example a listed code
     * returns true and any other false. Outside that mode, permission alone allows it.
     */
    private boolean ifFreightCanChange() {
        if (isPayed) {
            //已支付
            return false;
        }
        if (isPDOOrder) {
            return false;
        }
        if (LoginData.isJDSEND()) {
            return false;
        }
        //权限
        if (!LoginData.getInstance().getLoginData().enableModFreight()) {
            return false;
        }
        if (LoginData.isInside()) {
            //存在于启用黑名单
            for (String noPriceCompany : NO_PRICE_LIST) {
                if (noPriceCompany.equals(comcode)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    //初始化收件人信息
    private void initReceiverInfo() {
        view.setReceiverAddress(OrderInfoUtil.getCompleteReceiverAddress(jo));
        view.setReceiverName(OrderInfoUtil.getReceiverName(jo));
        view.setReceiverContactInformation(OrderInfoUtil.getReceiverContact(jo));
    }

    //初始化寄件人信息
    private void initSenderInfo() {
        view.setSenderAddress(OrderInfoUtil.getCompleteSenderAddress(jo));
        view.setSenderName(OrderInfoUtil.getSenderName(jo));
        view.setSenderContactInformation(OrderInfoUtil.getSenderContact(jo));
    }

    private void initParams() {
        // kdType "3" marks business orders and "13" cabinet orders. Both force orderType "1" in jo
        // before isPDOOrder is read below, so they are also handled as PDO orders.
        isBusinessSend = jo.optString("kdType").equals("3");
        isCabinet = jo.optString("kdType").equals("13");
        if (isBusinessSend || isCabinet) {
            refreshJson(jo, "orderType", "1");
        }
        currentCusId = jo.optString("cusId");
        optRss = jo.optLong("optRss");
        optStatus = jo.optLong("optStatus");
        isBetterSend = jo.optString("kdType").equals("2");//优寄单
        betterSendFee = jo.optString("wishesSentFee");

        //平台保价
        isPlatformValins = jo.optString("premiumType").equals("1");
        if (isPlatformValins) {
            view.showPlatformValinsView();
            view.setBenefitValinsPayHint();
            try {
                // Unparseable photo JSON leaves picUrls null, which shows the default image.
                picUrls = new JSONArray(jo.optString("premiumPicUrls"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            syncValinsPicViewShow();
        }
        isPDOOrder = jo.optString("orderType").equals("1");
        if (isPDOOrder || isBetterSend) {
            int dispatchStatus = jo.optInt("dispatchStatus");
            // dispatchStatus above 8 means the pickup code was uploaded, and 6 or more means the
            // order was received. For example, 9 sets both and 8 sets only the second.
            ifUploadGetCode = dispatchStatus > 8;
            ifReceivedOrder = dispatchStatus >= 6;
            if (ifUploadGetCode) {
                getCode = jo.optString("gotcode");
            }
            // optDouble gives NaN for a missing key, and NaN > 0 is false, so such orders are not
            // dark.
            darkOrderFee = jo.optDouble("nightFee");
            isDarkOrder = darkOrderFee > 0;
            String prepayWay = jo.optString("prePayway");
            isWeiXinPayScore = prepayWay.equals("WXAPP_PAYAFTER");
        }
        if (isPDOOrder) {
            priceQueryManager.setIsPDOOrder(true);
            thingImageUrl = jo.optString("imageUrl");
            hasThingPic = StringUtils.hasValue(thingImageUrl);//如果imageUrl字段有值，就说明存在物品图片
            String extInfo = jo.optString("extInfo");
            JSONObject obj = null;
            try {
                obj = new JSONObject(extInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The no-touch photo URL is read from the extInfo JSON string. Missing or invalid
            // extInfo leaves it null, which hasValue reports as no photo.
            if (obj != null) noTouchImageUrl = obj.optString("imgUrl");
            hasNoTouchPic = StringUtils.hasValue(noTouchImageUrl);//如果imgUrl字段有值，就说明存在拍我不碰的图片
            mHasUpdateAddress = jo.optBoolean("updateGotaddr2");
            String limit = jo.optString("limit");
            withLiquid = limit.contains("含液体");
            withBattery = limit.contains("含电池");
        }

        prePayedMoney = jo.optDouble("prepay");
        // Prepaid freight is the prepayment minus the night fee, so a prepayment of 12 with a
        // night fee of 3 gives 9. The night fee stays 0 outside PDO and better-send orders, so
        // there it is just the prepayment.
        prePayFreight = priceAddManager.calcTotal(prePayedMoney + "", (-darkOrderFee) + "");
        // jo must contain smsStatusMap. Without it, the NullPointerException is caught by
        // initPageInfo and the rest of the setup is skipped.
        JSONObject smsStatusMap = jo.optJSONObject("smsStatusMap");
        isSendTogetherType = smsStatusMap.optInt("PINEXP") == 1;
        everPrint = smsStatusMap.optInt("PRINT") == 1;//是否打过单
        // Integer division by 10 kept to one decimal with half-up rounding, for example 85 gives
        // 8.5.
        off = new BigDecimal(jo.optInt("pinDiscountPCT")).divide(new BigDecimal(10), 1, BigDecimal.ROUND_HALF_UP).doubleValue();

        // Read from the hosting Activity's intent rather than from the intent passed to loadData.
        fromWaitGet = view.getAc().getIntent().getBooleanExtra("FROM_WAIT_GET", false);
        comcode = jo.optString("comcode");
        serviceType = jo.optString("servicetype");
        company = DBHelper.getShortNameByComcode(view.getAc(), comcode);
        expid = jo.optString("expid");
        weight = jo.optString("weight");
        sendAddr = jo.optString("sendaddr");
        recAddr = jo.optString("recaddr");
        payAccountId = jo.optString("payaccount");
        valins = isPlatformValins ? jo.optString("selfDeclareValue") : jo.optString("valins");
        valinsLast = valins;
        price = jo.optString("price");
        isPrivate = jo.optString("sentunit").equals("PERSONAL");
        source = jo.optString("source");
        String gotCourier = jo.optString("gotcourier");
        // Transfer to another courier is allowed unless gotcourier is "0"; the order counts as
        // already taken when gotcourier has any value.
        canPassToOtherCourier = !gotCourier.equals("0");
        isPayed = jo.optString("paystatus").equals("PAYED");
        payment = jo.optString("payment");
        // optString never returns null, so the string switch receives a value; unknown payments
        // map to -1.
        paymentLast = getPaymentIntValue(payment);
        isGetGive = payment.equals("CONSIGNEE");
        isRobed = !StringUtils.noValue(gotCourier);
        mSenderUserid = jo.optString("senderUserid");
        realName = jo.optString("realname");
        cardNo = jo.optString("cardno");
        prepayFlag = jo.optInt("prepayFlag");

        // Order matters: the freight check needs isPayed, isPDOOrder and comcode set above; the
        // menu needs the grouped-order flag and discount; adjustPayWay needs the menu and
        // companySupportData.
        setFreightIfCanChange();
        initPayWayChooseDialog();
        payWayChooseMenu.setToPayerItem(source);
        payWayChooseMenu.setRecordType(jo.optString("recordtype"));
        adjustPayWay(company, serviceType);

        childNums = OrderInfoUtil.getChildNumsArray(jo);

        // Delivery options are fetched only for ordinary orders; the result arrives through the
        // listener set in initNormalOrderHelper.
        if (!isPDOOrder) {
            //查询运费计算参数
            normalOrderHelper.getDeliveryServiceDetail(false, comcode, serviceType, "delivery");
        }
    }

    /**
     * 费用在前
     */
    private boolean isPrepaid() {
        return prepayFlag == 1;
    }

    private boolean isCommonOrder() {
        return !isPDOOrder && !isBetterSend;
    }

    /**
     * No photos clears Glide for the Activity and shows the default image; otherwise the first URL
     * is loaded into the photo view.
     */
    private void syncValinsPicViewShow() {
        if (picUrls == null || picUrls.length() <= 0) {
            Glide.with(view.getAc()).onDestroy();
            view.setValinsPicShowDefault();
        } else {
            Glide.with(view.getAc())
                    .load(picUrls.optString(0))
                    .placeholder(cn.udesk.R.drawable.udesk_defalut_image_loading)
                    .error(com.eltara.courier.R.drawable.pic_load_fail_50)
                    .into(view.getValinsPicView());
        }
    }

    /**
     * Collection is offered only for non-PDO orders whose company has support flag 4.
     */
    private void syncCollectionShowState() {
        // 查询是否允许使用线上收款
        // 普通的单允许，，代取件不允许
        boolean isSupportCollection = !isPDOOrder && companySupportData.ifSupport(comcode, 4L);
        // 判断物流公司是否可以使用线上收款
        view.syncCollectionShowState(isSupportCollection);
    }

    private int getPaymentIntValue(String payment) {
        switch (payment) {
            case "SHIPPER":
                return 0;
            case "CONSIGNEE":
                return 1;
            case "MONTHLY":
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Creates the pay-way menu, adds it over the whole page and hides it until
     * showChoosePayWayDialog calls appear. Its callbacks feed price queries, payment uploads and
     * collection.
     */
    private void initPayWayChooseDialog() {
        payWayChooseMenu = new PayWayChooseMenu(view.getAc());
        payWayChooseMenu.setIsSendTogetherType(isSendTogetherType());
        payWayChooseMenu.setIsPDOType(isPDOOrder);
        payWayChooseMenu.setIsBetterSend(isBetterSend);
        payWayChooseMenu.setIsPrepaid(isPrepaid());
        payWayChooseMenu.setIsUseScorePay(isWeiXinPayScore && isCommonOrder());
        if (isSendTogetherType) {
            payWayChooseMenu.setOff(off);
        }
        payWayChooseMenu.setCallBack(new PayWayChooseMenu.CallBack() {
            @Override
            public void appearTrigger() {
                coopAppear();
            }

            @Override
            public void disappearTrigger(String payWay) {
                coopDisappear();
                view.setPayWayText(payWay);
            }

            @Override
            public void getMoneyClick() {
                // Paying now (0) with any pay way other than CASH needs the online collection
                // service. A manager without it is sent to the protocol page with request 131, and
                // acBack retries requestCollectMoney on RESULT_OK. Other staff get an alert that
                // can call the store manager. A null status does nothing.
                if (payWayChooseMenu.getPayment() == 0 && !TextUtils.equals(payWayChooseMenu.getPayWay(), "CASH")) {
                    normalOrderHelper.checkHasOpenOnlinePay(hasOpenOnlinePay -> {
                        if (hasOpenOnlinePay != null) {
                            if (hasOpenOnlinePay.getOpenStatus()) {
                                requestCollectMoney();
                            } else {
                                if (LoginData.isManager()) {
                                    view.getAc().startActivityForResult(CollectionProtocolActivity.Companion.newIntent(view.getAc(), false), 131);
                                } else {
                                    UIExtKt.showAlert(
                                            view.getAc(),
                                            null,
                                            "请先让店长开通“线上收款服务” 您才能使用线上收款。",
                                            "关闭",
                                            null,
                                            "电话联系店长",
                                            ac -> {
                                                SystemIntent.Companion.startCall(view.getAc(), LoginData.getInstance().getMktInfo().getPhone(), -1);
                                                return null;
                                            },
                                            null
                                    );
                                }
                            }
                        }
                        return null;
                    });
                } else {
                    requestCollectMoney();
                }
            }

            @Override
            public void payerIsChange(int position, String payWayStr) {
                // 37 is TYPE_PAYMENT_CHANGE, so the reply may replace the freight.
                mGetPriceType = 37;
                ToggleLog.d("queryPriceTask", "sendQueryPriceTask payer is change");
                handler.post(queryPriceTask);

            }

            @Override
            public void feeAccountIsChange() {
                // 36 is TYPE_FEE_ACCOUNT_CHANGE. payAccountId is updated first because the posted
                // query reads it.
                mGetPriceType = 36;
                //为了存储选择的支付账户
                payAccountId = payWayChooseMenu.getPayAccountId();
                ToggleLog.d("queryPriceTask", "sendQueryPriceTask feeAccount is change");
                handler.post(queryPriceTask);
            }

            @Override
            public void cancelTrigger() {
                backPayment();
            }

            @Override
            public void ensureTrigger() {
                checkIfPayWayChange(false);
            }
        });
        // -1 is MATCH_PARENT in both directions.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        view.addView(payWayChooseMenu, layoutParams);
        payWayChooseMenu.setVisibility(View.GONE);
    }

    /**
     * A prepaid order with a negative total first shows the notice; collection continues only
     * after its button.
     */
    private void requestCollectMoney() {
        if (isPrepaid() && checkIfSmallThanZero()) {

            showAmountSmallThanZeroDialog(new OnNextActionListener() {
                @Override
                public void onNext() {
                    checkIfPayWayChange(true);
                }
            });

        } else {
            checkIfPayWayChange(true);
        }
    }

    //检查支付方式是否变化
    private void checkIfPayWayChange(boolean isGetMoney) {
        // Companies that cannot fetch numbers stop here, so neither a payment upload nor
        // collection happens from this path.
        if (cannotGetNumber()) {
            return;
        }

        int payment = payWayChooseMenu.getPayment();
        // Same payment as the last accepted one: only collecting continues, through
        // doGetMoneyThing(2).
        if (payment == paymentLast) {
            //方式没有变化
            if (isGetMoney) {
                doGetMoneyThing(2);
            }
        } else {
            // Moving into or out of receiver pays (1) needs a new number. With a number, the
            // confirm dialog decides. Without one, collecting is refused and a plain save uploads
            // silently. Example: last 0, choice 1 and a number present shows the dialog.
            if (payment == 1 || paymentLast == 1) {
                //改为到付或由到付改出,需要获取新单号
                if (view.hasExpressNumber()) {
                    showIfChangePayWayDialog(payment, isGetMoney);
                } else {
                    if (isGetMoney) {
                        view.toast("单号不能为空");
                    } else {
                        uploadPayment(payment, false);
                    }
                }

            } else {
                // Other changes, such as 0 to 2, either upload silently or go straight to
                // collecting; getOrderDifferentWay(2) then reads the new choice from the menu.
                if (isGetMoney) {
                    doGetMoneyThing(2);
                } else {
                    uploadPayment(payment, false);
                }
            }
        }
    }

    private void uploadPayment(final int payment, final boolean finalShowProgress) {
        if (finalShowProgress) {
            view.proShow("正在修改支付方式...");
        }
        orderInfoSyncManager.syncPayment(expid, payment, payWayChooseMenu.getPayAccountId(), payWayChooseMenu.getDepartment(), new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                // Updates jo, isPrivate and the pay button text to match the confirmed payment;
                // values outside 0 to 2 only update the shared state below.
                switch (payment) {
                    case 0:
                        view.setPreText("收款");
                        try {
                            jo.put("payment", "SHIPPER");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        isPrivate = true;
                        break;
                    case 1:
                        view.setPreText("完成");
                        try {
                            jo.put("payment", "CONSIGNEE");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        isPrivate = true;
                        break;
                    case 2:
                        view.setPreText("完成");
                        try {
                            jo.put("payment", "MONTHLY");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        isPrivate = false;
                        break;
                }
                shouldRefreshData = true;
                paymentLast = payment;
                if (finalShowProgress) {
                    view.proHide();
                }
                // Only the dialog path passes true: it clears the number and fetches a new one. If
                // the collect button started it, getNumberFinishThenGetMoney then carries on to
                // collecting after the fetch.
                if (finalShowProgress) {
                    view.clearExpressNumber();
                    view.setBottomLeftButtonText("获取单号");
                    getNumberClick();
                }
            }

            @Override
            public void notSuc(String errMsg) {
                if (finalShowProgress) {
                    view.proHide();
                }
                getNumberFinishThenGetMoney = false;
                view.toast("支付方式修改失败，" + errMsg);
            }
        });
    }

    private void showIfChangePayWayDialog(final int payment, final boolean fromGetMoneyButton) {
        if (ifChangePayWayDialog == null) {
            ifChangePayWayDialog = new MineYesOrNotDialog(view.getAc());
            ifChangePayWayDialog.setCancelable(false);
            ifChangePayWayDialog.setEndEqualsLeftButton(true);
            ifChangePayWayDialog.setDialogTitle("修改付款方式，会重新获取单号，是否继续修改？");
            ifChangePayWayDialog.setLeftButtonText("取消");
            ifChangePayWayDialog.setRightButtonText("继续修改");
        }
        // 每次都重新设置，使按钮使用本次选择的支付方式
        ifChangePayWayDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {
                backPayment();
            }

            @Override
            public void rightButtonClick() {
                if (fromGetMoneyButton) {
                    getNumberFinishThenGetMoney = true;
                }
                uploadPayment(payment, true);
            }
        });
        ifChangePayWayDialog.show();
    }

    //恢复最后一次成功提交到服务器的payment
    private void backPayment() {
        // Puts the menu back to the last accepted payment; -1 leaves it unchanged. The pay-way
        // text and a price query follow in every case.
        switch (paymentLast) {
            case 0:
                payWayChooseMenu.chooseNowGive();
                break;
            case 1:
                payWayChooseMenu.chooseGetGive();
                break;
            case 2:
                payWayChooseMenu.chooseMonth();
                break;
        }
        view.setPayWayText(payWayChooseMenu.getPayWayStr());
        ToggleLog.d("queryPriceTask", "sendQueryPriceTask backPayment");
        handler.post(queryPriceTask);
    }

    private void companyClick() {
        if (isBusinessSend) {
            view.toast("暂不支持修改快递公司");
            return;
        }

        if (isCabinet) {
            view.toast("暂不支持修改快递公司");
            return;
        }

        // Refetches companies when the price table changed or the view has none yet; otherwise
        // passes null to the view to show what it already has.
        if (needRefreshCompanyAndServiceTypeInfo || !view.hasCompanyInfo()) {
            view.proShow("正在获取公司信息...");
            companyManager.getCompaniesAndServiceTypes(expid, view.getAc(), new CompanyManager.GetDataCallBack() {
                @Override
                public void getCompaniesAndServiceTypesSuc(List<CompanyAndServiceTypeInfo> result) {
                    needRefreshCompanyAndServiceTypeInfo = false;
                    view.proHide();
                    view.showCompanyAndServiceTypeDialog(result);
                }

                @Override
                public void getCompaniesAndServiceTypesFail(String errorMsg) {
                    view.proHide();
                    view.toast("获取公司信息失败，" + errorMsg);
                }
            });
        } else {
            view.showCompanyAndServiceTypeDialog(null);
        }
    }

    /**
     * Every edit cancels all three pending number tasks, then schedules one of them 2 s later:
     * empty text clears the number on the server, a first number uploads directly, and a number
     * replacing an accepted one asks first. Example: typing 12345 over an accepted 99999 shows the
     * replace dialog after 2 s without further typing.
     */
    public void expressNumberIsChange(String newExpressNumber) {
        expressNumber = newExpressNumber;

        handler.removeCallbacks(clearExpressNumberTask);
        handler.removeCallbacks(numberUploadTask);
        handler.removeCallbacks(showIfChangeExpressNumberDialogTask);

        if (StringUtils.noValue(newExpressNumber)) {
            view.setBottomLeftButtonText("获取单号");
            handler.postDelayed(clearExpressNumberTask, 2000);
        } else {
            view.setBottomLeftButtonText("打印");
            if (StringUtils.noValue(expressNumberLast)) {
                handler.postDelayed(numberUploadTask, 2000);
            } else {
                // 已有获取到的单号时，先询问是否替换
                handler.postDelayed(showIfChangeExpressNumberDialogTask, 2000);
            }
        }
    }

    /**
     * Built once. Here the left button uploads the new number and the right one restores
     * expressNumberLast. The dialog is shown with the old and new numbers.
     */
    private void showIfChangeExpressNumberDialog() {
        if (null == ifChangeExpressNumberDialog) {
            ifChangeExpressNumberDialog = new IfChangeExpressNumberDialog(view.getAc(), new IfChangeExpressNumberDialog.CallBack() {
                @Override
                public void leftClick() {
                    handler.post(numberUploadTask);

                }

                @Override
                public void rightClick() {
                    view.setExpressNumber(expressNumberLast);
                }
            });
            ifChangeExpressNumberDialog.setWidthScale(0.90909094f);
        }

        ifChangeExpressNumberDialog.show(expressNumberLast, expressNumber);
    }

    public void expressScanClick() {
        toScanPage(110);
    }

    /**
     * Opens the scanner; the request code tells acBack whether the result is an express number
     * (110) or a stamp (111).
     */
    private void toScanPage(int scanRequestCode) {
        Intent it = new Intent(view.getAc(), OtherScanSupportBase.class);
        view.getAc().startActivityForResult(it, scanRequestCode);
    }

    public void stampNumberIsChange(String stampNumber) {
        this.stampNumber = stampNumber;

        handler.removeCallbacks(checkStampTask);
        handler.postDelayed(checkStampTask, 2000);
    }

    /**
     * Fetches a number for the current company and service type. On success the number becomes
     * both current and accepted, recAddr becomes getNumberAddr and the child numbers are stored.
     * Then collection continues if flagged, otherwise the remaining-count menu opens.
     */
    private void getExpressNumber() {
        if (StringUtils.noValue(comcode)) {
            view.toast("请先选择快递公司");
            return;
        }
        view.proShow("正在获取单号...");
        expressNumberManager.getExpressNumber(expid, comcode, serviceType, new CourierHelperApi
                .GetNumberCallBack() {
            @Override
            public void getNumberSuc(GetNumberBackBean data) {
                view.proHide();
                getNumberAddr = recAddr;
                expressNumber = data.expressNumber;
                expressNumberLast = data.expressNumber;
                view.setExpressNumber(data.expressNumber);
                view.setBottomLeftButtonText("打印");
                view.changeIfHasChildOrderSign(data.childOrderCount);
                childNums = data.childNums;

                if (getNumberFinishThenGetMoney) {
                    doGetMoneyThing(2);
                } else {
                    showEleOrderLeftCountMenu(data);
                }

                shouldRefreshData = true;
            }

            @Override
            public void getNumberFail(String errorCode, String errorMsg, String errCause,
                                      final JSONObject authJson) {
                // Any failure cancels a pending collect-after-fetch before the guide or toast.
                getNumberFinishThenGetMoney = false;

                view.proHide();

                if (!dispatchGuide(errorCode, errorMsg, errCause, authJson)) {
                    view.toast("获取单号失败，" + errorMsg);
                }
            }
        });
    }

    /**
     * Maps fetch errors to guidance. The missing-account message or code 600 shows the setup guide
     * if canShowEleAccountGuide allows it. 610 shows authorisation with type 0 for one specific
     * errCause, else 1; 613 uses type 3; 623 uses type 4 for one specific errCause, else 5.
     * Returns true only when a dialog was shown, so the caller toasts otherwise; for example, 600
     * for a non-manager without needmktelec returns false.
     */
    private boolean dispatchGuide(String errorCode, String errorMsg, String errCause, JSONObject authJson) {
        boolean showGuideUI = false;

        if (errorMsg.equals("未配置电子面单账号") || (errorCode != null && errorCode.equals("600"))) {
            if (canShowEleAccountGuide()) {
                showNoEleAccountGuide();
                showGuideUI = true;
            }
        } else if (errorCode != null && errorCode.equals("610") && errCause != null) {
            int accountType;
            if (errCause.equals("cainiao")) {
                accountType = 0;
            } else {
                accountType = 1;
            }
            showToAuthDialog(accountType, authJson);
            showGuideUI = true;
        } else if (errorCode != null && errorCode.equals("613") && errCause != null) {

            showToAuthDialog(3, authJson);
            showGuideUI = true;
        } else if (errorCode != null && errorCode.equals("623") && errCause != null) {
            int accountType;
            if (errCause.equals("pinduoduo")) {
                accountType = 4;
            } else {
                accountType = 5;
            }
            showToAuthDialog(accountType, authJson);
            showGuideUI = true;
        }
        return showGuideUI;
    }

    private boolean canShowEleAccountGuide() {
        // Only for courier type 132: managers, or staff whose needmktelec info is "1".
        if (Constant.COURIER_TYPE == 132) {
            if (LoginData.getInstance().getLoginData().getPosition().equals("MANAGER")) {
                return true;
            } else {
                String needMkTelec = CourierListUtil.getMyInfo("needmktelec", String.class);
                if (needMkTelec != null && needMkTelec.equals("1")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores the type, JSON and partner from the error, which authJson must contain, because the
     * accept button and the later result check in acBack read these fields. The dialog is built
     * once; its title is rebuilt on every call.
     */
    private void showToAuthDialog(final int accountType, JSONObject authJson) {
        this.accountType = accountType;
        this.authJson = authJson;
        this.partnerId = authJson.optString("partnerId");
        this.partnerName = authJson.optString("partnerName");
        if (null == toTaoBaoAuthDialog) {
            toTaoBaoAuthDialog = new MineYesOrNotDialog(view.getAc());

            toTaoBaoAuthDialog.setLeftButtonText("取消");
            toTaoBaoAuthDialog.setRightButtonText("去授权");
            toTaoBaoAuthDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {

                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    Intent intent = new Intent(view.getAc(), EleAcctAuthActivity.class);
                    // 对话框会复用，取最近一次设置的账号类型
                    intent.putExtra("accountType", UnPayOrderDetailPresenter.this.accountType);
                    view.getAc().startActivityForResult(intent, 122);
                }
            });
        }
        toTaoBaoAuthDialog.setDialogTitle("您的" + AccountType.getAccountName(accountType)
                + "电子面单账号（" + partnerName + "）授权已过期，请先授权后再使用");
        toTaoBaoAuthDialog.show();
    }

    private void showNoEleAccountGuide() {
        if (null == noEleOrderDialog) {
            noEleOrderDialog = new MineYesOrNotDialog(view.getAc());
            noEleOrderDialog.setDialogTitle("未设置电子面单，无法获取单号");

            noEleOrderDialog.setLeftButtonText("使用纸质面单");
            noEleOrderDialog.setRightButtonText("启用电子面单");

            noEleOrderDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener
                    () {

                @Override
                public void leftButtonClick() {
                    // Paper label: focuses the number field and opens the keyboard 500 ms later,
                    // after the dialog has closed.
                    view.toast("请输入单号或扫描快递面单");
                    final EditText etOrder = view.getExpressNumberInputView();
                    etOrder.requestFocus();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showKeyboard(etOrder);
                        }
                    }, 500);
                }

                @Override
                public void rightButtonClick() {
                    Intent intent = new Intent(view.getAc(), EleAcctTypeActivity.class);
                    intent.putExtra("operationType", 0);
                    intent.putExtra("comcode", comcode);
                    view.getAc().startActivity(intent);
                }
            });
        }

        // Not shown while the Activity is finishing.
        if (!view.getAc().isFinishing())
            noEleOrderDialog.show();
    }

    private void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) view.getAc().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Built and added to the page once, then shown with each fetch result; its print button opens
     * the print menu.
     */
    private void showEleOrderLeftCountMenu(GetNumberBackBean data) {
        if (null == eleOrderLeftCountMenu) {
            eleOrderLeftCountMenu = new EleOrderLeftCountMenu(view.getAc());
            eleOrderLeftCountMenu.setOnToPrintClickListener(new EleOrderLeftCountMenu.OnToPrintClickListener() {
                @Override
                public void toPrintClick() {
                    showPrintMenu();
                }
            });
            eleOrderLeftCountMenu.setDisappearTriggerListener(new EleOrderLeftCountMenu.AppearStateListener() {
                @Override
                public void disappearTrigger() {
                    coopDisappear();
                }

                @Override
                public void appearTrigger() {
                    coopAppear();
                }
            });

            view.addView(eleOrderLeftCountMenu);
        }

        eleOrderLeftCountMenu.appear(data);
    }

    private void coopAppear() {
        stateCoop(true);
        titleAnim(true);
    }

    private void coopDisappear() {
        stateCoop(false);
        titleAnim(false);
    }

    /**
     * With transparent true the status colour is defense_status, otherwise blue_kuaidi100;
     * stateAnim uses only its second argument.
     */
    private void stateCoop(boolean transparent) {
        stateAnim(com.eltara.courier.R.color.defense_status,
                transparent ? com.eltara.courier.R.color.defense_status : com.eltara.courier.R.color.blue_kuaidi100);
    }

    public void stampScanClick() {
        if (bindStampSuccess) {
            view.toast("已绑定邮码");
            return;
        }
        toScanPage(111);
    }

    /**
     * Marks the reason as a weight change and queries 1 s after the last weight edit.
     */
    public void weightIsChange(String weight) {
        mGetPriceType = 33;
        this.weight = weight;
        handler.removeCallbacks(queryPriceTask);
        ToggleLog.d("queryPriceTask", "sendQueryPriceTask weight is change");
        handler.postDelayed(queryPriceTask, 1000);
    }

    public void valinsIsChange(String valins) {
        this.valins = valins;
        // Platform insurance recalculates the premium 1 s after the last edit. Otherwise the
        // reason becomes 34 and the confirm dialog opens 2 s after the last edit, because saving
        // forces a new number.
        if (isPlatformValins) {
            handler.removeCallbacks(calcValinsPlatformTask);
            handler.postDelayed(calcValinsPlatformTask, 1000);
        } else {
            mGetPriceType = 34;
            handler.removeCallbacks(showEnsureValinsChangeDialog);
            handler.postDelayed(showEnsureValinsChangeDialog, 2000);
        }
    }

    public void freightIsChange() {
        calcPriceTotal();
    }

    public void visitFeeIsChange() {
        calcPriceTotal();
    }

    public void transFeeIsChange() {
        calcPriceTotal();
    }

    public void packageFeeIsChange() {
        calcPriceTotal();
    }

    /**
     * Passes 1 so the better-send check for a total below 1 applies, then keeps the confirm menu's
     * discount text in step.
     */
    public void otherFeeIsChange() {
        calcPriceTotal(1);
        if (payWayEnsureMenuBeforePay != null && showSetCheapPart()) {
            payWayEnsureMenuBeforePay.showAndSyncCheapText(view.getOtherFee());
        }
    }

    public void valinsPayIsChange() {
        calcPriceTotal();
    }

    private void calcPriceTotal() {
        calcPriceTotal(-1);
    }

    /**
     * Sums freight, premium, visit, transfer, package and other fees into price, then shows a
     * total that depends on the order kind. For grouped orders the discount is applied. Business
     * orders show the plain sum. Better-send orders add the better-send fee and night fee. Other
     * orders subtract the prepaid freight when there is one.
     */
    private void calcPriceTotal(int whichIsChanged) {
        // 运费 + 保价 + 上门费 + 中转费 + 包装费 + 其它
        price = priceAddManager.calcTotal(view.getFreight(),
                view.getValinsPayInPage(),
                view.getVisitFee(),
                view.getTransFee(),
                view.getPackageFee(),
                view.getOtherFee());
        if (isSendTogetherType()) {
            String toTotalPriceTemp = priceAddManager.calcTotalWithOff(price, off);
            ToggleLog.d("calcPriceTotal", "设置总价=" + toTotalPriceTemp);

            view.setTotalPrice(toTotalPriceTemp, false, true);
        } else if (isBusinessSend) {
            // Business orders pass false as the last flag, unlike every other branch.
            view.setTotalPrice(price, false, false);
        } else if (isBetterSend) {
            String toTotalPriceTemp = priceAddManager.calcTotal(price, betterSendFee, "" + darkOrderFee);

            ToggleLog.d("calcPriceTotal", "设置总价=" + toTotalPriceTemp);
            view.setTotalPrice(toTotalPriceTemp, false, true);

            // When an edited other fee brings the sum below 1, it is reset to "0". Example:
            // freight 10 and other fee -9.5 give 0.5, so the toast shows and the other fee is
            // cleared.
            if (whichIsChanged == 1 && Double.parseDouble(price) < 1 && StringUtils.hasValue(view.getOtherFee())) {// 优惠后价格低于1元
                view.toast("优惠价过高，请保证运费不低于1元");
                view.setOtherFee("0");
            }

        } else {
            // Example: a sum of 15 with prepaid freight 9 is computed as 15 plus "-9", giving 6;
            // the first flag tells the view it is a PDO order.
            if (StringUtils.hasValue(prePayFreight)) {
                // 总价中扣除预付运费
                String toTotalPriceTemp = priceAddManager.calcTotal(price, "-" + prePayFreight);

                ToggleLog.d("calcPriceTotal", "设置总价=" + toTotalPriceTemp);

                view.setTotalPrice(toTotalPriceTemp, isPDOOrder, true);
            } else {
                ToggleLog.d("calcPriceTotal", "设置总价=" + price);
                view.setTotalPrice(price, false, true);
            }
        }

        // Keeps the pre-pay confirm menu's amounts, with and without discount, equal to the page
        // total.
        if (payWayEnsureMenuBeforePay != null) {
            payWayEnsureMenuBeforePay.syncMoneyPay(view.getPriceTotal(), getMoneyWithOutCheap());
        }
    }

    public void feeAccountClick() {
        view.proShow("正在获取费用账号...");
        feeAccountManager.getFeeAccount(new FeeAccountManager.GetFeeAccountCallBack() {
            @Override
            public void getFeeAccountSuc(FeeAccountManager.FeeAccountData result) {
                view.proHide();
                WheelDialogNew wdn = new WheelDialogNew(view.getAc(), result.feeAccountNameArray);
                wdn.setDialogTitle("请选择费用账号");
                wdn.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                    @Override
                    public void onEnsureClick(String account) {
                        view.setAccountName(account);
                        // The account id is looked up by name. mGetPriceType is left as before, so
                        // the freight is replaced only if the previous reason or an empty field
                        // allows it.
                        payAccountId = feeAccountManager.getId(account);
                        handler.post(queryPriceTask);
                    }
                });
                wdn.show();
            }

            @Override
            public void getFeeAccountFail(String errorMsg) {
                view.proHide();
                view.toast("获取费用账号失败，" + errorMsg);
            }
        });
    }

    public void showExchangeEnsureDialog() {
        if (null == ensureExchangeDialog) {
            ensureExchangeDialog = new MineYesOrNotDialog(view.getAc());
            ensureExchangeDialog.setDialogTitle("您确认要调换寄件人和收件人的信息？");
            ensureExchangeDialog.setLeftButtonText("取消");
            ensureExchangeDialog.setRightButtonText("确定");
            ensureExchangeDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {

                @Override
                public void leftButtonClick() {
                }

                @Override
                public void rightButtonClick() {
                    exchangeInfoAction();
                }
            });
        }
        ensureExchangeDialog.show();
    }

    private void exchangeInfoAction() {
        view.proShow("\u6b63\u5728\u4ea4\u6362\u6536\u5bc4\u4ef6\u4eba\u4fe1\u606f...");
        peopleInfoManager.exchangeSenderReceiverInfo(expid, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                view.proHide();
                view.toast("\u4ea4\u6362\u6536\u5bc4\u4ef6\u4eba\u4fe1\u606f\u6210\u529f");
                try {
                    // Works from a copy of jo, because each write overwrites a field that a later
                    // line still has to read; swapping in place would give both sides the
                    // receiver's data.
                    JSONObject tempOrderJson = new JSONObject(jo.toString());

                    refreshJson(jo, "sendname", tempOrderJson.optString("recname"));
                    refreshJson(jo, "sendaddr", tempOrderJson.optString("recaddr"));
                    refreshJson(jo, "sendmobile", tempOrderJson.optString("recmobile"));
                    refreshJson(jo, "sendtel", tempOrderJson.optString("rectel"));
                    refreshJson(jo, "sendaddrdet", tempOrderJson.optString("recaddrdet"));
                    refreshJson(jo, "sendxzq", tempOrderJson.optString("recxzq"));

                    refreshJson(jo, "recname", tempOrderJson.optString("sendname"));
                    refreshJson(jo, "recaddr", tempOrderJson.optString("sendaddr"));
                    refreshJson(jo, "recmobile", tempOrderJson.optString("sendmobile"));
                    refreshJson(jo, "rectel", tempOrderJson.optString("sendtel"));
                    refreshJson(jo, "recaddrdet", tempOrderJson.optString("sendaddrdet"));
                    refreshJson(jo, "recxzq", tempOrderJson.optString("sendxzq"));

                    view.addAdjustExchangeLinesListener();
                    initSenderInfo();
                    initReceiverInfo();

                    // The address fields are re-read so that price queries and the number check
                    // use the swapped regions.
                    recAddr = jo.optString("recaddr");
                    sendAddr = jo.optString("sendaddr");

                    shouldRefreshData = true;

                    //开启判定重新获取单号机制
                    checkIfRecAddressChangeNeedNewExpressNumber();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void notSuc(String msg) {
                view.proHide();
                view.toast("\u4ea4\u6362\u6536\u5bc4\u4ef6\u4eba\u4fe1\u606f\u5931\u8d25\uff0c" + msg);
            }
        });
    }

    private void checkIfRecAddressChangeNeedNewExpressNumber() {
        // When the receiver region differs from the one the number was fetched for and a number
        // exists, the number is cleared and the user is asked to fetch again. isDifferent compares
        // both ways alike, so the argument order does not matter.
        if (isDifferent(getNumberAddr, recAddr) && (view.hasExpressNumber())) {
            view.clearExpressNumber();
            showIfGetNumberDialog("\u6536\u4ef6\u4eba\u7701\u5e02\u533a\u5df2\u88ab\u4fee\u6539\uff0c\u9700\u8981\u91cd\u65b0\u83b7\u53d6\u5355\u53f7");
        }
    }

    /**
     * 是否省市区不同
     */
    private boolean isDifferent(String recAddr, String getNumberAddr) {
        // Both strings lose spaces and three fixed characters before comparing, so "A B" and "AB"
        // count as the same region.
        recAddr = cutSomething(recAddr, " ", "\u7701", "\u5e02", "\u533a");
        getNumberAddr = cutSomething(getNumberAddr, " ", "\u7701", "\u5e02", "\u533a");
        return !recAddr.equals(getNumberAddr);
    }

    private String cutSomething(String address, String... args) {
        for (int i = 0; i < args.length; i++) {
            // replaceAll treats each argument as a regular expression; the callers pass single
            // characters with no special meaning.
            address = address.replaceAll(args[i], "");
        }
        return address;
    }

    public void onClick(View view) {
        notNeedInterceptClickEventsDispatch();
        // Every handled click is ignored once the order is paid or the data is not yet shown.
        if (shouldIntercept()) return;
        needInterceptClickEventsDispatch(view);
    }

    private void needInterceptClickEventsDispatch(View v) {
        switch (v.getId()) {
            case R.id.page_unpay_order_detail_exchange:
            case R.id.page_unpay_order_detail_ll_exchange:
                // Swapping sender and receiver is not offered for PDO or better-send orders.
                if (isPDOOrder || isBetterSend) return;
                showExchangeEnsureDialog();
                break;
            case R.id.page_unpay_order_detail_receiver_info:
                if(isCabinet) return;

                // For PDO and better-send orders, addresses can be changed only after the pickup
                // code was uploaded, except for business orders; cabinet orders never open the
                // edit page.
                if ((isPDOOrder || isBetterSend) && !ifUploadGetCode && !isBusinessSend) {
                    this.view.toast("\u8bf7\u8f93\u5165\u53d6\u4ef6\u7801\u540e\u518d\u4fee\u6539\u6536\u4ef6\u4eba\u4fe1\u606f");
                } else {
                    toModifyPeopleInfoPage(false);
                }
                break;
            case R.id.page_unpay_order_detail_sender_info:
                if(isCabinet) return;

                if ((isPDOOrder || isBetterSend) && !ifUploadGetCode && !isBusinessSend) {
                    this.view.toast("\u8bf7\u8f93\u5165\u53d6\u4ef6\u7801\u540e\u518d\u4fee\u6539\u5bc4\u4ef6\u4eba\u4fe1\u606f");
                } else {
                    toModifyPeopleInfoPage(true);
                }
                // Clicking the sender also dismisses the real-name tip for good.
                signAuthTipNotShow();
                break;
            case R.id.page_unpay_order_detail_container_valins_camera:
                toTakeThingsPicForValinsPage();
                break;
            case R.id.page_unpay_order_detail_container_valins_tell:
                WebHelper.openWeb(view.getAc(), "https://m.parcel-service.example/order/app/insuranceDesc.html");
                break;
            case R.id.page_unpay_order_detail_payer:
                showChoosePayWayDialog();
                break;

            case R.id.page_unpay_order_detail_volume:
                showInputVolumeDialog();
                break;
            case R.id.page_unpay_order_detail_company:
                companyClick();
                break;
            case R.id.page_unpay_order_detail_rl_more_fee:
                view.changeMoreFeeShowState();
                signTipNotShow(30);
                this.view.hideMoreFeeTip();
                break;
            case R.id.page_unpay_order_detail_tip_more_fee:
                signTipNotShow(30);
                this.view.hideMoreFeeTip();
                break;
            case R.id.page_unpay_order_detail_input_get_code_text:
                Intent textGetCodeIntent = new Intent(view.getAc(), InputGetCodePage.class);
                textGetCodeIntent.putExtra("expid", expid);
                view.getAc().startActivityForResult(textGetCodeIntent, 125);
                break;
            case R.id.page_unpay_order_detail_input_get_code_scan:
                Intent scanGetCodeIntent = new Intent(view.getAc(), GetCodeScanPage.class)
                        .putExtra("expid", expid)
                        .putExtra("extra_type", (isBetterSend ? BusinessType.WishesSent : BusinessType.YouXuan).name());
                view.getAc().startActivityForResult(scanGetCodeIntent, 126);
                break;
            case R.id.page_unpay_order_detail_tip_auth:
                signTipNotShow(auth ? 31 : 32);
                this.view.hideAuthTip();
                break;
            case R.id.page_unpay_order_detail_tip_stamp:
                signTipNotShow(33);
                this.view.hideStampTip();
                break;
            case R.id.page_unpay_order_detail_delivery:
                // Reads currentDeliveryServiceData, which is null when no delivery option came
                // back.
                normalOrderHelper.showDeliveryServiceDialog(
                        expid,
                        currentDeliveryServiceData.getKey(),
                        currentDeliveryServiceData.getDesc()
                );
                break;
            default:
                break;
        }
    }

    /**
     * Passes the current photos as a JSON string, or null when there are none; the returned list
     * replaces picUrls in acBack case 127.
     */
    private void toTakeThingsPicForValinsPage() {
        Intent intent = new Intent(view.getAc(), PicsForValinsPageFromUnPay.class);
        intent.putExtra("expid", expid);
        intent.putExtra("pics", picUrls != null ? picUrls.toString() : null);
        view.getAc().startActivityForResult(intent, 127);
    }

    private void showInputVolumeDialog() {
        final InputVolumeDialog inputVolumeDialog = new InputVolumeDialog(view.getAc());
        inputVolumeDialog.setWidthScale(0.909090909f);
        inputVolumeDialog.setCallBack(new InputVolumeDialog.CallBack() {
            @Override
            public void volumeWeightCalcSuc(String weightCalcResult, String lengthText, String widthText, String heightText) {
                // The weight becomes the larger of the volume weight and the current weight.
                // Example: calculated "3.2" against "2" gives "3.2". The volume is stored as
                // length*width*height and pushed with a sync that has no callback.
                weight = getBiggerWeight(weightCalcResult, weight);
                view.setWeight(weight);
                view.setVolume(lengthText + "*" + widthText + "*" + heightText);
                syncVolume();
            }
        });

        inputVolumeDialog.show(comcode, view.getServiceType());
        //弹框打开后延迟为长度输入框弹出键盘
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(inputVolumeDialog.getLengthView());
            }
        }, 500);
    }

    private void syncVolume() {
        syncOrderInfo(null);
    }

    /**
     * 取包裹和订单上的重量中较大的
     */
    private String getBiggerWeight(String weight, String weightInOrder) {
        // Empty text counts as 0. The result comes from String.valueOf(float), so ("3", "2")
        // returns "3.0". Text that is not a number throws NumberFormatException to the caller.
        weight = TextUtils.isEmpty(weight) ? "0" : weight;
        weightInOrder = TextUtils.isEmpty(weightInOrder) ? "0" : weightInOrder;
        return String.valueOf(
                Math.max(
                        Float.parseFloat(weight),
                        Float.parseFloat(weightInOrder)
                )
        );
    }

    private void signAuthTipNotShow() {
        if (this.view.isAuthTipShowing()) {
            signTipNotShow(auth ? 31 : 32);
            this.view.hideAuthTip();
        }
    }

    private void showChoosePayWayDialog() {
        payWayChooseMenu.appear();
    }

    /**
     * 30 to 33 turn off the more-fee, auth, not-auth and stamp tips; other values do nothing.
     */
    private void signTipNotShow(int status) {
        switch (status) {
            case 30:
                SharedPrefsUtil.putValue(view.getAc(), "KEY_MORE_FEE_TIP_NEED_SHOW", false);
                break;
            case 31:
                SharedPrefsUtil.putValue(view.getAc(), "KEY_AUTH_TIP_NEED_SHOW", false);
                break;
            case 32:
                SharedPrefsUtil.putValue(view.getAc(), "KEY_NOT_AUTH_TIP_NEED_SHOW", false);
                break;
            case 33:
                SharedPrefsUtil.putValue(view.getAc(), "KEY_STAMP_TIP_NEED_SHOW", false);
                break;
        }
    }

    private void toModifyPeopleInfoPage(boolean isSender) {
        String peopleXzq = jo.optString(isSender ? "sendxzq" : "recxzq");
        // Region parts are stored with "#" in jo and handed to the edit page with ",".
        if (peopleXzq != null) {
            peopleXzq = peopleXzq.replaceAll("#", ",");
        }
        AddressBook addressBook = new AddressBook();
        addressBook.setGuid(UUID.randomUUID().toString());
        addressBook.setName(isSender ? view.getSenderName() : view.getReceiverName());
        addressBook.setXzqName(peopleXzq);

        String senderNumber = isSender ? view.getSenderPhone() : view.getReceiverPhone();

        // A number is classified as mobile or fixed line; one matching neither is not passed on.
        if (com.dornemex.mylibrary.util.StringUtils.isCellPhone(senderNumber)) {
            addressBook.setPhone(senderNumber);
        } else if (com.dornemex.mylibrary.util.StringUtils.isFixedPhone(senderNumber)) {
            addressBook.setFixedPhone(senderNumber);
        }

        addressBook.setAddress(jo.optString(isSender ? "sendaddrdet" : "recaddrdet"));

        Intent intent = new Intent(view.getAc(), ModifyAddressActivity.class);
        intent.putExtra("SEND_ADDRESS", addressBook);

        intent.putExtra("title", isSender ? "\u4fee\u6539\u5bc4\u4ef6\u4eba\u4fe1\u606f" : "\u4fee\u6539\u6536\u4ef6\u4eba\u4fe1\u606f");
        intent.putExtra("company", jo.optString(isSender ? "sendcompany" : "reccompany"));
        intent.putExtra("needLocate", false);
        if (isBusinessSend) {
            intent.putExtra("EXTRA_CHOOSE_AREA_ABLE", false);
        }
        // 117 and 118 return to acBack, which sends the edit through method_contactsmod with
        // SENDER or ADDRESSEE.
        view.getAc().startActivityForResult(intent, isSender ? 117 : 118);
    }

    private boolean shouldIntercept() {
        return (isPayed) || (!dataIsGet);
    }

    public void printClick() {
        if (needServiceType() && StringUtils.noValue(view.getServiceType())) {
            view.toast("\u8bf7\u9009\u62e9\u4e1a\u52a1\u7c7b\u578b");
            return;
        }

        if ((payWayChooseMenu.isGetGive())&&(StringUtils.noValue(view.getFreight()))) {
            view.toast("\u8bf7\u8f93\u5165\u8fd0\u8d39");
            return;
        }

        //体积未填写 不可打印 (京东)
        if (LoginData.isJDSEND() && comcode.equals("jd") &&StringUtils.noValue(view.getVolume())) {
            view.toast("\u8bf7\u8f93\u5165\u4f53\u79ef");
            return;
        }

        // A pending question about a changed package count is shown first; printing waits for the
        // user to confirm it.
        if (isWaitingPC1) {
            handler.removeCallbacks(showNeedNewExpressNumberTask);
            handler.post(showNeedNewExpressNumberTask);
        } else {
            view.proShow("\u6b63\u5728\u540c\u6b65\u6570\u636e...");
            // All page fields are synced before printing. On failure, a payscore order whose
            // payment was started but not completed still reaches the print menu.
            syncOrderInfo(new MyHttpCallBack() {
                @Override
                public void suc(JSONObject jsonObject) {
                    view.proHide();
                    checkShowWhichMenu();
                }

                @Override
                public void notSuc(String msg) {
                    view.proHide();
                    view.toast("\u540c\u6b65\u6570\u636e\u5931\u8d25\uff0c" + msg);

                    // 同步数据失败时，若为微信支付分、已发起支付且尚未付款，仍走打印流程
                    if (isWeiXinPayScore
                            && (businessOrderHelper.isInitiatePayed(optRss))
                            && (!businessOrderHelper.isPayed(optStatus))
                            ) {
                        checkShowWhichMenu();
                    }
                }
            });
        }
    }

    private void checkShowWhichMenu() {
        // A stored preference skips the copy question and opens the print menu directly.
        if (SharedPrefsUtil.getValue(view.getAc(), "ifPrintCopyDialogNotShow", false)) {
            showPrintMenu();
        } else {
            checkIfPrintEver();
        }
    }

    private void checkIfPrintEver() {
        if (everPrint) {
            showIfPrintCopyMenu();
        } else {
            showPrintMenu();
        }
    }

    private void showIfPrintCopyMenu() {
        IfPrintCopyDialog ifPrintCopyDialog = new IfPrintCopyDialog();
        ifPrintCopyDialog.setCallback(new IfPrintCopyDialog.CallBack() {
            @Override
            public void printCopyClick() {
                showPrintMenu(true, false);
            }

            @Override
            public void printNormalClick() {
                showPrintMenu();
            }
        });
        ifPrintCopyDialog.show(view.getAc().getSupportFragmentManager(), null);
    }

    private boolean checkIfIsBackOrder() {
        boolean isBackOrder;
        JSONObject smsStatusMap = jo.optJSONObject("smsStatusMap");
        // Orders with BACKCHECK 1 cannot be printed over Bluetooth; only that path calls this
        // check.
        isBackOrder = smsStatusMap != null && smsStatusMap.optInt("BACKCHECK") == 1;

        if (isBackOrder) {
            view.toast("\u8be5\u5355\u4e3a\u56de\u5355\uff0c\u6682\u4e0d\u53ef\u5728\u79fb\u52a8\u7aef\u6253\u5370");
        }
        return isBackOrder;
    }

    private void showPrintMenu() {
        showPrintMenu(false,false);
    }

    private String getPrintPrice() {
        // Better-send orders print the full sum including night fee and better-send fee; others
        // print the field price.
        if (isBetterSend) {
            return priceAddManager.calcTotal(view.getFreight(),
                    view.getValinsPayInPage(),
                    view.getVisitFee(),
                    view.getTransFee(),
                    view.getPackageFee(),
                    view.getOtherFee(),
                    darkOrderFee + "",
                    betterSendFee);
        } else {
            return price;
        }
    }

    private JSONObject makePrintInfo(JSONObject jsonObject) {
        try {
            // Copies every key of the source into a new object, then overwrites the print fields
            // with the page values. Any exception returns the source unchanged.
            JSONObject newJsonObject = new JSONObject();
            Iterator<String> keys = jsonObject.keys();
            String key;
            while (keys.hasNext()) {
                key = keys.next();
                newJsonObject.put(key, jsonObject.opt(key));
            }
            newJsonObject.put("comcode", comcode);
            newJsonObject.put("kuaidicom", view.getCompany());
            newJsonObject.put("kuaidinum", view.getExpressNumber());
            newJsonObject.put("weight", view.getWeight());
            newJsonObject.put("comment", view.getComment());
            newJsonObject.put("price", getPrintPrice());
            newJsonObject.put("valins", view.getValins());
            newJsonObject.put("valinspay", view.getValinsPay());
            newJsonObject.put("payment", getPaymentEn());
            newJsonObject.put("servicetype", view.getServiceType());
            newJsonObject.put("cargo", view.getCargo());
            newJsonObject.put("freight", view.getFreight());
            return newJsonObject;
        } catch (Exception e) {
            return jsonObject;
        }
    }

    final void showPrintMenu(boolean fromLongClick, boolean isBatchModel) {
        // Stored in the field because the listener reads the field at click time, so each call's
        // batch mode applies.
        this.isBatchModel = isBatchModel;
        // The menu and its listener are built once; later calls only refresh the extra data and
        // show it.
        if (mPMenu == null) {

            mPMenu = new OrderPrintMenu(view.getAc());
            mPMenu.setOnClickListener(new OnClickListener() {

                @Override
                public void cloudPrintClick(CloudPrinter printer) {
                    saveLastPrint(0);
                    // Batch mode prints the expid of every entry in batchPrintData and clears the
                    // list when done. Single prints pass a null listener, so onPrintComplete does
                    // not run for them.
                    if (UnPayOrderDetailPresenter.this.isBatchModel) {//批量打印
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < batchPrintData.size(); i++) {
                            list.add(batchPrintData.get(i).optString("expid"));
                        }
                        mPMenu.cloudPrint(list, new SimplePrintListener() {
                            @Override
                            public void onComplete() {
                                batchPrintData = null;
                                onPrintComplete(fromLongClick);
                            }

                            @Override
                            public void onFail(Throwable e) {

                            }
                        });
                    } else {//单个打印
                        List<String> ls = new ArrayList<>();
                        ls.add(expid);
                        mPMenu.cloudPrint(ls, null);
                    }
                }

                @Override
                public void blueToothPrintClick(BlueToothPrinter printer) {
                    // The return-order check comes before the channel is saved, so a refused print
                    // does not change the stored preference.
                    if (checkIfIsBackOrder()) {
                        return;
                    }
                    saveLastPrint(1);
                    if (UnPayOrderDetailPresenter.this.isBatchModel) {//批量打印
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < batchPrintData.size(); i++) {
                            list.add(batchPrintData.get(i).optString("expid"));
                        }
                        mPMenu.blueToothPrint(list, new SimplePrintListener() {
                            @Override
                            public void onComplete() {
                                batchPrintData = null;
                                onPrintComplete(fromLongClick);
                            }

                            @Override
                            public void onFail(Throwable e) {

                            }
                        });
                    } else {//单个打印
                        mPMenu.blueToothPrint(jo.optString("expid"), null);
                    }
                }
            });
        }
        // The extra map carries only the current company code.
        mPMenu.setExtra(getExtra(comcode));
        mPMenu.show(fromLongClick);
    }

    private void onPrintComplete(boolean fromLongClick) {
        if (view.getAc() == null || view.getAc().isFinishing()) {
            return;
        }
        if (isBatchModel) {
            return;
        }

        // Marks the order as printed so the next print asks about printing a copy.
        everPrint = true;
        if ("PAYED".equals(paystatus)) return;

        //从是否需要取件这里打印完，就不用再弹取件菜单了
        if (!shouldShowGetQuick() || fromLongClick) {
            // The quick get menu follows a print only for orders without extra fees and only when
            // the print did not start from the copy path.
            return;
        }

        showGetQuicklyDialog();
    }

    private Map<String, String> getExtra(String comcode) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("comcode", comcode);
        return stringStringMap;
    }

    /**
     * True only for ordinary orders whose insured value and all extra fee fields are empty.
     */
    private boolean shouldShowGetQuick() {
        return !isBetterSend && !isPDOOrder && StringUtils.noValue(view.getValins())
                && StringUtils.noValue(view.getValinsPay()) && StringUtils.noValue(view.getVisitFee())
                && StringUtils.noValue(view.getTransFee()) && StringUtils.noValue(view.getPackageFee())
                && StringUtils.noValue(view.getOtherFee());
    }

    /**
     * 0 and any value outside 1 and 2 map to SHIPPER.
     */
    private String getPaymentEn() {
        switch (payWayChooseMenu.getPayment()) {
            default:
                return "SHIPPER";
            case 1:
                return "CONSIGNEE";
            case 2:
                return "MONTHLY";
        }
    }

    private void titleAnim(boolean toShow) {
        view.titleAnim(toShow);
    }

    private void stateAnim(int toPrepaid, int toUnpaid) {
        view.setStateColor(view.getAc().getResources().getColor(toUnpaid));
    }

    private void showGetQuicklyDialog() {
        if (getQuicklyMenu == null) {
            getQuicklyMenu = new GetQuicklyMenu(view.getAc(), off);
            // The quick menu sends its own price, weight, pay way and payment text. These are
            // stored for a later grouped-order check, then validated with checker type 0.
            getQuicklyMenu.setGetMoneyClickListener((price, weight, payWay, payment) -> {
                isFromQuick = true;
                priceFromQuick = price;
                payTypeStrFromQuickMenu = payWay;
                paymentFromQuickMenu = payment;
                // A false result from the checker stops collection.
                if (!GetOrderValueChecker.checkValue(0, UnPayOrderDetailPresenter.this, view)) {
                    return;
                }
                if (isSendTogetherType()) {
                    checkIfEnoughCount();
                } else {
                    quickMenuGetOrder(weight, payTypeStrFromQuickMenu, payment);
                }
            });
            getQuicklyMenu.setDisappearTriggerListener(new GetQuicklyMenu.AppearStateListener() {
                @Override
                public void disappearTrigger() {
                    coopDisappear();
                }

                @Override
                public void appearTrigger() {
                    coopAppear();
                }
            });
            getQuicklyMenu.setSendOrderSmsListener(() -> {
                UmengEventCountHelper.countEvent("send_message_after_printing_01");
                new SendOrderToClientDialog().setOrderExpId(expid).show(view.getAc().getSupportFragmentManager(), null);
            });
            view.addView(getQuicklyMenu);
        }
        // Refreshed on every show, because company, service type, addresses, payer and weight can
        // change between shows.
        getQuicklyMenu.setComCode(comcode);
        getQuicklyMenu.setServiceType(view.getServiceType());
        getQuicklyMenu.setRecAddress(recAddr);
        getQuicklyMenu.setIsPrivate(isPrivate);
        getQuicklyMenu.setPayment(jo.optString("payment"));
        getQuicklyMenu.setSource(source);
        getQuicklyMenu.setPayAccountId(payAccountId);
        getQuicklyMenu.setFreightEditable(view.canChangeFreight());
        getQuicklyMenu.setWeight(view.getWeight());
        getQuicklyMenu.appear();
    }

    private void quickMenuGetOrder(String weight, String payWay, String payment) {
        // Maps the payment text to 0, 1 or 2; any other text is sent as -1.
        int realPayment = -1;
        switch (payment) {
            case "SHIPPER":
                realPayment = 0;
                break;
            case "CONSIGNEE":
                realPayment = 1;
                break;
            case "MONTHLY":
                realPayment = 2;
                break;
        }
        view.proShow("正在取件...");
        // The quick path sends "0" for visit, transfer, insured value, premium, package and other
        // fees, and the price minus the platform premium when that applies.
        GetOrderHelper.getOrder(isPDOOrder, isBetterSend, expid, isPayed, getGetMoneyNeedPrice(priceFromQuick),
                realPayment, payWay, view.getServiceType(), weight, "0", "0",
                "0", "0", "0", "0", payAccountId, payWayChooseMenu.getDepartment(),
                new GetOrderHelper.GetOrderCallBack() {
                    @Override
                    public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
                        view.proHide();
                        getOrderSucDispatch(getOrderInfo);
                    }

                    @Override
                    public void getOrderFail(String msg) {
                        view.proHide();
                        view.toast("取件失败，" + msg);
                    }

                    @Override
                    public void getOrderErrorInfo(String errorCode, String errorMsg) {

                    }

                });
    }

    /*
     * 保存上一次的打印方式(蓝牙打印还是云打印)
     * */
    private void saveLastPrint(int type) {
        SharedPrefsUtil.putValue(view.getAc(), "PRINT_TYPE", type);
    }

    /**
     * 判断是云打印还是蓝牙打印
     */
    private boolean isLastCloud() {
        // Default 1 means an unset preference counts as Bluetooth.
        int currentpackmode = SharedPrefsUtil.getValue(view.getAc(), "PRINT_TYPE", 1);
        return currentpackmode == 0;
    }

    private boolean needServiceType() {
        boolean flag = true;
        //特殊单号需要去掉服务类型
        for (String comcode1 : NONEED_SERVICETYPE_LIST) {
            if (comcode1.equals(comcode)) {
                return false;
            }
        }
        return flag;
    }

    public void getNumberClick() {
        // For the JD-send login mode on one specific company, a number needs a volume first.
        if (LoginData.isJDSEND() && comcode.equals("jd")) {
            if (StringUtils.noValue(view.getVolume())) {
                view.toast("请输入体积");
                return;
            }
        }
        // Cancels a pending manual upload so that it cannot race the fetch started here.
        handler.removeCallbacks(numberUploadTask);
        // Companies that cannot fetch numbers use expid as the express number and clear the button
        // text.
        if (cannotGetNumber()) {
            view.toast("该单暂无法获取单号，将以下单号作为快递单号");
            view.setExpressNumber(expid);
            view.setBottomLeftButtonText("");
        } else if (isWaitingPC1) {
            //需要马上展示
            handler.removeCallbacks(showNeedNewExpressNumberTask);
            // A pending package-count question with a number runs at once instead of after its
            // delay.
            handler.post(showNeedNewExpressNumberTask);
        } else if (isWaitingPC2) {
            //手动上传
            sendPCTaskFromButton = true;
            //需要马上发送
            handler.removeCallbacks(uploadPackageCountTask);
            // A pending package-count upload runs at once, marked as started by the button, so a
            // count of 1, or a confirmed count with the warning turned off, fetches a number after
            // saving.
            handler.post(uploadPackageCountTask);
        } else {
            // Otherwise the page is synced and a number fetched.
            syncWeight();
        }
    }

    /**
     * 重量同步
     */
    private void syncWeight() {
        view.proShow("正在同步数据...");
        syncOrderInfo(new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                view.proHide();
                getExpressNumber();
            }

            @Override
            public void notSuc(String msg) {
                view.proHide();
                view.toast("同步数据失败，" + msg);
            }
        });
    }

    /**
     * Sends weight, every fee, volume and collection from the page in one request; the callback
     * may be null.
     */
    private void syncOrderInfo(MyHttpCallBack callBack) {
        orderInfoSyncManager.syncInfo(expid, view.getWeight(), view.getFreight(),
                view.getValinsPay(), view.getVisitFee(), view.getTransFee(), view.getPackageFee(),
                view.getOtherFee(), view.getVolume(), view.getCollection(), callBack);
    }

    //特殊单号需要前端处理单号
    private boolean cannotGetNumber() {
        // For one specific company code the service type decides: one type can fetch and another
        // cannot, and any other type falls through to the list check.
        if (comcode != null && comcode.equals("debangwuliu")) {
            if (serviceType != null) {
                if (this.serviceType.equals("德邦快递")) {
                    return false;
                }
                if (this.serviceType.equals("德邦物流")) {
                    return true;
                }
            }
        }
        for (String comcode1 : CANNOT_GET_NUMBER) {
            if (comcode1.equals(comcode)) {
                return true;
            }
        }
        return false;
    }

    public void getMoneyClick() {
        // Business orders collect only after a number exists and while not paid; the pickup-code
        // query then drives collection through the listener set in initBusinessOrderHelper.
        if (isBusinessSend) {
            if (StringUtils.noValue(expressNumber)) {
                ToastUtils.showLong("请先获取单号");
            } else {
                if (!businessOrderHelper.isPayed(optStatus)) {
                    businessOrderHelper.queryHasCheckCode(currentCusId);
                } else {
                    ToastUtils.showLong("当前订单已发起收款");
                }
            }
            return;
        }
        // Prepaid orders with a negative total go through the same route as below, but only after
        // the notice is acknowledged.
        if(isPrepaid() && checkIfSmallThanZero()){
            showAmountSmallThanZeroDialog(new OnNextActionListener() {
                @Override
                public void onNext() {
                    String priceTotal = view.getPriceTotal();
                    if (shouldShowEnsurePayWayMenuBeforePay() && StringUtils.hasValue(priceTotal)) {
                        showEnsurePayWayMenu();
                    } else {
                        if (!isPDOOrder) {
                            showChoosePayWayDialog();
                        } else {
                            doGetMoneyThing(2);
                        }
                    }
                }
            });
            return;
        }

        String priceTotal = view.getPriceTotal();
        // PDO and better-send orders that are neither payscore nor cabinet orders, with a total,
        // use the pre-pay confirm menu. Other ordinary orders open the pay-way menu; remaining PDO
        // orders collect directly.
        if (shouldShowEnsurePayWayMenuBeforePay() && StringUtils.hasValue(priceTotal)) {
            showEnsurePayWayMenu();
        } else {
            if (!isPDOOrder) {
                showChoosePayWayDialog();
            } else {
                doGetMoneyThing(2);
            }
        }
    }

    private boolean shouldShowEnsurePayWayMenuBeforePay() {
        return (isPDOOrder || isBetterSend) && !isWeiXinPayScore && !isCabinet;
    }

    private void showEnsurePayWayMenu() {
        // Built once; the push status and the discount part are set only then, and later amount
        // changes reach it through calcPriceTotal. Choosing a pay way collects with from 1.
        if (payWayEnsureMenuBeforePay == null) {
            payWayEnsureMenuBeforePay = new PayWayEnsureMenuBeforePay(view.getAc());
            payWayEnsureMenuBeforePay.syncPushStatus(source);
            payWayEnsureMenuBeforePay.syncMoneyPay(view.getPriceTotal(), getMoneyWithOutCheap());
            if (showSetCheapPart()) {
                payWayEnsureMenuBeforePay.showSetCheapPart();
                payWayEnsureMenuBeforePay.showAndSyncCheapText(view.getOtherFee());
            }
            payWayEnsureMenuBeforePay.setCallBack(new PayWayEnsureMenuBeforePay.CallBack() {
                @Override
                public void paywayEnsure(String payWay) {
                    paywayFromMenuBeforePay = payWay;
                    doGetMoneyThing(1);
                }

                @Override
                public void cheapTextIsCorrect(String cheapText) {
                    view.setOtherFee(cheapText);
                }
            });
        }
        if (isBetterSend) {
            payWayEnsureMenuBeforePay.showCouponAndTip();
        } else {
            payWayEnsureMenuBeforePay.hideCouponAndTip();
        }

        payWayEnsureMenuBeforePay.appear();
    }

    private boolean showSetCheapPart() {
        return isBetterSend;
    }

    private void doGetMoneyThing(int from) {
        // Checker type 1 validates the page before collecting; false stops.
        if (!GetOrderValueChecker.checkValue(1, this, view)) {
            return;
        }
        // Collection from here uses the page fees, not the quick-menu values.
        isFromQuick = false;
        if (isSendTogetherType()) {
            checkIfEnoughCount();
        } else {
            getOrderDifferentWay(from);
        }
    }

    private void getOrderDifferentWay() {
        getOrderDifferentWay(2);
    }

    private void getOrderDifferentWay(int from) {
        int realPayment = 0;
        // from 1 always sends payment 0 with the pay way from the pre-pay menu; otherwise the
        // payment comes from the pay-way menu.
        if (from == 1) {
            realPayment = 0;
        } else {
            realPayment = payWayChooseMenu.getPayment();
        }

        // For an order already marked paid, getOrder is sent with the pay way stored in jo.
        if (isPayed) {
            view.proShow("正在取件...");
            GetOrderHelper.getOrder(isPDOOrder, isBetterSend, expid, isPayed, getGetMoneyNeedPrice(price),
                    realPayment, jo.optString("payway"), view.getServiceType(), view.getWeight(),
                    view.getVisitFee(), view.getTransFee(), view.getValins(), view.getValinsPay(),
                    view.getPackageFee(), view.getOtherFee(), payAccountId, payWayChooseMenu.getDepartment(),
                    new GetOrderHelper.GetOrderCallBack() {
                        @Override
                        public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
                            view.proHide();
                            getOrderSucDispatch(getOrderInfo);
                        }

                        @Override
                        public void getOrderFail(String msg) {
                            view.proHide();
                            view.toast("取件失败，" + msg);
                        }

                        @Override
                        public void getOrderErrorInfo(String errorCode, String errorMsg) {

                        }
                    });
        }

        // Paying now sends a pay way and shows the online-payment error dialog for ordinary
        // orders. Other payments send no pay way. Both mark the list for refresh on success.
        if (realPayment == 0) {
            String payWay = from == 1 ? paywayFromMenuBeforePay : payWayChooseMenu.getPayWay();
            view.proShow("正在收款");
            GetOrderHelper.getOrder(isPDOOrder, isBetterSend, expid, isPayed, getGetMoneyNeedPrice(price),
                    realPayment, payWay, view.getServiceType(), view.getWeight(),
                    view.getVisitFee(), view.getTransFee(), view.getValins(), view.getValinsPay(),
                    view.getPackageFee(), view.getOtherFee(), payAccountId, payWayChooseMenu.getDepartment(),
                    new GetOrderHelper.GetOrderCallBack() {
                        @Override
                        public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
                            view.proHide();
                            shouldRefreshData = true;
                            getOrderSucDispatch(getOrderInfo);
                        }

                        @Override
                        public void getOrderFail(String msg) {
                            view.proHide();
                            view.toast("取件失败，" + msg);
                        }

                        @Override
                        public void getOrderErrorInfo(String errorCode, String errorMsg) {
                            // Error details are shown only for ordinary orders.
                            if (!isPDOOrder) {
                                normalOrderHelper.showOnlinePayErrorDialog(errorCode, errorMsg);
                            }
                        }
                    });
        } else {
            view.proShow("正在取件...");
            GetOrderHelper.getOrder(isPDOOrder, isBetterSend, expid, isPayed, getGetMoneyNeedPrice(price),
                    realPayment, null, view.getServiceType(), view.getWeight(),
                    view.getVisitFee(), view.getTransFee(), view.getValins(), view.getValinsPay(),
                    view.getPackageFee(), view.getOtherFee(), payAccountId, payWayChooseMenu.getDepartment(),
                    new GetOrderHelper.GetOrderCallBack() {
                        @Override
                        public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
                            view.proHide();
                            shouldRefreshData = true;
                            getOrderSucDispatch(getOrderInfo);
                        }

                        @Override
                        public void getOrderFail(String msg) {
                            view.proHide();
                            view.toast("取件失败，" + msg);
                        }

                        @Override
                        public void getOrderErrorInfo(String errorCode, String errorMsg) {

                        }
                    });

        }
    }

    private String getGetMoneyNeedPrice(String priceFromQuickMenu) {
        // With platform insurance the premium is not part of the amount sent. Example: 25 with a
        // premium of 3 is sent as 22. Otherwise the price is passed unchanged.
        return isPlatformValins ? priceAddManager.calcTotal(priceFromQuickMenu, "-" + view.getValinsPayInPage())
                : priceFromQuickMenu;
    }

    public void acBack(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 110:
                if (resultCode == Activity.RESULT_OK) {
                    expressNumber = data.getExtras().getString("text");
                    // A scanned number containing any character outside letters, digits and
                    // hyphens is rejected with a toast instead of filling the field.
                    if(getPattern().matcher(expressNumber).matches()){
                        view.setExpressNumber(expressNumber, true);
                    }else {
                        view.toast("\u542b\u6709\u4e0d\u53ef\u7528\u5b57\u7b26");
                    }

                }
                break;
            case 111:
                if (resultCode == Activity.RESULT_OK) {
                    stampNumber = data.getExtras().getString("text");
                    view.setStampNumber(stampNumber);
                }
                break;
            // The photo page closes this page whatever its result.
            case 113:
                view.getAc().finish();
                shouldRefreshData = true;
                break;
            // 114 and 115 are the QR pages started by toCodePage; RESULT_OK moves on with pay type
            // 1 or 2.
            case 114:
                if (resultCode == Activity.RESULT_OK) {
                    toGetFinishPage(1);
                }
                break;
            case 115:
                if (resultCode == Activity.RESULT_OK) {
                    toGetFinishPage(2);
                }
                break;
            case 116:
                if (resultCode == Activity.RESULT_OK) {
                    shouldRefreshData = true;
                    view.getAc().finish();
                } else if (resultCode == 202) {
                    String newPrice = data.getStringExtra("fill_info_price");
                    price = newPrice;
                    view.setTotalPrice(newPrice, false, true);
                    view.removeExpressWatcher();
                    final String expressNumber = data.getStringExtra("fill_info_number");
                    view.setExpressNumber(expressNumber);
                    view.proShow("\u6b63\u5728\u53d6\u4ef6...");
                    /***
                     * 单号上传成功后再取件
                     */

                    expressNumberManager.uploadExpressNumber(expid, comcode, expressNumber, new MyHttpCallBack() {
                        @Override
                        public void suc(JSONObject json) {

                            // A local copy of the field for the getOrder call.
                            boolean isPDOOrder
                                    = UnPayOrderDetailPresenter.this.isPDOOrder;
                            GetOrderHelper.getOrder(isPDOOrder, isBetterSend, expid, isPayed, getGetMoneyNeedPrice(price), 0, "CASH", view.getServiceType(),
                                    view.getWeight(), view.getVisitFee(), view.getTransFee(), view.getValins(),
                                    view.getValinsPay(), view.getPackageFee(), view.getOtherFee(),
                                    payAccountId, payWayChooseMenu.getDepartment(),
                                    new GetOrderHelper.GetOrderCallBack() {

                                        @Override
                                        public void getOrderSuc(GetOrderHelper.GetOrderInfo info) {
                                            view.proHide();
                                            getOrderSucDispatch(info);
                                        }

                                        @Override
                                        public void getOrderErrorInfo(final String errorCode, final String errorInfo) {
                                        }

                                        @Override
                                        public void getOrderFail(final String failInfo) {

                                            view.proHide();
                                            view.toast("\u53d6\u4ef6\u5931\u8d25\uff0c" + failInfo);
                                        }
                                    });
                        }

                        @Override
                        public void notSuc(String resultMsg) {

                            view.proHide();
                            view.toast("\u4e0a\u4f20\u5355\u53f7\u5931\u8d25\uff0c" + resultMsg);
                        }
                    });
                }
                break;
            case 117:
                if (resultCode == Activity.RESULT_OK) {
                    AddressBook addressBook = data.getParcelableExtra("SEND_ADDRESS");
                    String company = data.getStringExtra("company");
                    if (addressBook != null)
                        method_contactsmod(addressBook, "SENDER", company);
                }
                break;
            case 118:
                if (resultCode == Activity.RESULT_OK) {
                    AddressBook addressBook = data.getParcelableExtra("SEND_ADDRESS");
                    String company = data.getStringExtra("company");
                    if (addressBook != null)
                        method_contactsmod(addressBook, "ADDRESSEE", company);
                }
                break;
            case 119:
                // The call guide appears only for orders opened from the waiting list that no one
                // has taken yet.
                if (!fromWaitGet) {
                    return;
                }
                if (isRobed) {
                    return;
                }
                if (phoneCallGuideDialog == null) {
                    phoneCallGuideDialog = new PhoneCallGuideDialog(view.getAc());
                    phoneCallGuideDialog.setWidthScale(0.90909094f);
                    phoneCallGuideDialog.setClickListener(new PhoneCallGuideDialog.ClickListener() {

                        @Override
                        public void getOrderClick() {
                            view.proShow("\u6b63\u5728\u63a5\u5355...");
                            // robOrder runs on its own thread; every view update goes back through
                            // runOnUiThread.
                            new Thread() {
                                public void run() {
                                    String result = HttpFunction.robOrder(expid);
                                    view.getAc().runOnUiThread(() -> view.proHide());
                                    try {
                                        final JSONObject json = new JSONObject(result);
                                        // Only status "200" counts as success and marks the order
                                        // as taken; any other status shows the server message, and
                                        // unparseable text shows a fixed error.
                                        if (json.optString("status").equals("200")) {
                                            view.getAc().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    isRobed = true;
                                                    if (mRobTipDialog == null) {
                                                        mRobTipDialog = new RobTipDialog(view.getAc());
                                                        mRobTipDialog.setWidthScale(0.8f);
                                                        mRobTipDialog.setWidthHeightScale(0.78909093f);
                                                    }
                                                    mRobTipDialog.show();
                                                    shouldRefreshData = true;
                                                }
                                            });
                                        } else {
                                            final String message = json.optString("message");
                                            view.getAc().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    view.toast("\u62a2\u5355\u5931\u8d25\r\n" + message);
                                                }
                                            });
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        view.getAc().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.toast("\u62a2\u5355\u5931\u8d25\uff08E\uff09");
                                            }
                                        });
                                    }
                                }
                            }.start();
                        }

                        @Override
                        public void canNotConnectClick() {

                            view.proShow("\u6b63\u5728\u77ed\u4fe1\u901a\u77e5\u5ba2\u6237...");
                            CourierHelperApi.sendMsgToSender(expid, new CourierHelperApi.SendMsgToSenderCallBack() {

                                @Override
                                public void sendMsgToSenderSuc() {

                                    view.proHide();
                                    view.toast("\u5df2\u77ed\u4fe1\u901a\u77e5\u5ba2\u6237");
                                }

                                @Override
                                public void sendMsgToSenderFail(String failInfo) {

                                    view.proHide();
                                    view.toast("\u77ed\u4fe1\u901a\u77e5\u5ba2\u6237\u5931\u8d25\uff0c" + failInfo);
                                }
                            });
                        }

                        @Override
                        public void cancelClick() {
                            cancelOrder();
                        }
                    });
                }
                phoneCallGuideDialog.show();
                break;
            case 120:
                needRefreshCompanyAndServiceTypeInfo = true;
                break;
            case 121:
                if (resultCode == Activity.RESULT_OK) {
                    auth = true;
                    view.showAuthIcon(true);
                    realName = data.getStringExtra("name");
                    cardNo = data.getStringExtra("cardno");
                    refreshJson(jo, "realname", realName);
                    refreshJson(jo, "cardno", cardNo);
                    try {
                        // The card number is masked as its first 8 characters, eight asterisks and
                        // its last 2, so an 18-character number keeps 18 characters. A number
                        // shorter than 8 characters, or null, throws inside the try, and the
                        // masked field is not updated.
                        refreshJson(jo, "encryptcardinfo", "\u5b9e\u540d\u5bc4\u4ef6\uff1a" + realName + " " + cardNo.substring(0, 8) + "********" + cardNo.substring(cardNo.length() - 2));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 122:
                //授权
                if (resultCode == 0 && data != null) {
                    // Authorisation reports back with result code 0. The partner id in the
                    // returned JSON must equal the one from the fetch error; any other id shows
                    // the mismatch dialog, and a parse failure is swallowed.
                    try {
                        String want = data.getStringExtra("want");
                        String partnerId = new JSONObject(want).optJSONArray("data").optJSONObject(0).optString("partnerId");
                        if (this.partnerId != null && this.partnerId.equals(partnerId)) {
                            view.toast("\u83b7\u53d6\u6388\u6743\u6210\u529f");
                        } else {
                            showAuthAccountNotSameDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 123:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    long fid = data.getLongExtra("fid", 0);
                    long courierid = data.getLongExtra("courierid", 0);
                    // fid arrives as u_id and courierid as f_id, so the manager receives expid,
                    // courierid and fid in that order.
                    passToFriend(fid, courierid);
                }
                break;
            case 124:
            case 128:
                if (resultCode == Activity.RESULT_OK) {
                    view.getAc().finish();
                }
                break;
            case 125:
            case 126:
                if (resultCode == Activity.RESULT_OK) {
                    // A code was uploaded: the sender phone shows, the more menu is dropped so its
                    // next build uses the new state, and the bottom buttons switch to print. A
                    // returned number and code fill the page.
                    ifUploadGetCode = true;
                    view.showSenderPhone();
                    moreOperationMenuNew = null;
                    setBottomButtonVisibility();
                    if (data != null) {
                        String kuaidiNumber = data.getStringExtra("kuaidiNumber");
                        if (StringUtils.hasValue(kuaidiNumber)) {
                            view.setExpressNumber(kuaidiNumber);
                            view.setBottomLeftButtonText("\u6253\u5370");
                        }
                        String getCode = data.getStringExtra("getCode");
                        if (StringUtils.hasValue(getCode)) {
                            this.getCode = getCode;
                            view.showGetCode(getCode);
                        }
                        // A dark order that the result reports as normal loses its night fee from
                        // the total, hides its views and tells the user why.
                        if (darkOrderChangeToNormalOrder(data)) {
                            isDarkOrder = false;
                            calcPriceTotal();
                            view.hideDarkView();
                            showToNormalDialog();
                        }

                    }
                }
                break;
            case 127:
                // Reads the photo list from the result; invalid JSON leaves the old list.
                String pics = data.getStringExtra("pics");
                try {
                    picUrls = new JSONArray(pics);
                    syncValinsPicViewShow();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 129:
                if (resultCode == Activity.RESULT_OK) {
                    processBottomTip();
                }
                break;
            case 130:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The new pickup address is stored in jo together with updateGotaddr2, so
                    // setNoTouchPlacement refuses a second change.
                    String newAddressInfo = data.getStringExtra("RETURN_EXTRA_ADDRESS");
                    view.setGetPackageAddress(newAddressInfo);
                    mHasUpdateAddress = true;
                    //显示修改地址按钮并把gotaddr的值设置为新地址
                    view.showNoTouchAddressSettingBtn(true);
                    try {
                        jo.put("gotaddr", newAddressInfo);
                        jo.put("updateGotaddr2", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 131:

                // Back from the online-collection protocol page: RESULT_OK retries collection,
                // anything else shows a toast.
                if (resultCode == Activity.RESULT_OK) {
                    requestCollectMoney();
                } else {
                    ToastExtKt.toast("\u672a\u5f00\u901a\u7ebf\u4e0a\u6536\u6b3e\u529f\u80fd");
                }
                break;
        }
    }

    /**
     * A one-button notice whose title depends on isBetterSend.
     */
    private void showToNormalDialog() {
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(view.getAc());
        if (isBetterSend){
            dialog.setDialogTitle("\u56e0\u60a8\u7684\u53d6\u4ef6\u65f6\u95f4\u8d85\u65f6\uff0c\u591c\u95f4\u4ef6\u5df2\u53d8\u4e3a\u666e\u901a\u4ef6");
        }else {
            dialog.setDialogTitle("\u56e0\u60a8\u7684\u53d6\u4ef6\u65f6\u95f4\u8d85\u65f6\uff0c\u591c\u95f4\u53d6\u4ef6\u8d39\u5df2\u81ea\u52a8\u9000\u8fd8\u7ed9\u5ba2\u6237");
        }
        dialog.hideRightButton();
        dialog.setLeftButtonText("\u77e5\u9053\u4e86");
        dialog.show();
    }

    /**
     * Unparseable totals count as 0, so they are never treated as negative.
     */
    private boolean checkIfSmallThanZero() {
        return NumberExtKt.toDouble(view.getPriceTotal(), 0.0) < 0;
    }

    private void showAmountSmallThanZeroDialog(final OnNextActionListener onNextActionListener) {
        // Shows nothing unless the total is negative, and then onNext is never called, so callers
        // check the total first. The message puts the edited total and the prepaid freight in
        // orange.
        if (NumberExtKt.toDouble(view.getPriceTotal(), 0.0) < 0) {
            MineYesOrNotDialog dialog = new MineYesOrNotDialog(view.getAc());
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("\u60a8\u5df2\u5c06\u5feb\u9012\u8d39\u6539\u4e3a");
            sb.append(SpannableUtil.color(
                    ContextExtKt.color(com.eltara.courier.R.color.font_color_orange),
                    view.getPriceTotal() + "\u5143"));
            sb.append(",\u5e73\u53f0\u5c06\u7ee7\u7eed\u6309\u5ba2\u6237\u9884\u4ed8\u7684");
            sb.append(SpannableUtil.color(ContextExtKt.color(com.eltara.courier.R.color.font_color_orange),
                    prePayFreight + "\u5143"));
            sb.append("\u6536\u6b3e,\u8bf7\u5c06\u591a\u4f59\u8d39\u7528\u4ee5\u5176\u4ed6\u65b9\u5f0f\u8fd4\u8fd8\u5ba2\u6237\u3002");
            dialog.setDialogTitle(sb);
            dialog.setDialogTitleSize(18);
            dialog.setContent("(\u7ebf\u4e0a\u6536\u6b3e\u4e0d\u5141\u8bb8\u5c0f\u4e8e\u9884\u4ed8\u6b3e)");
            dialog.setContentColor(ContextExtKt.color(com.eltara.courier.R.color.font_color_gray));
            dialog.setContentSize(16);
            dialog.hideLeftButton();
            dialog.setRightButtonText("\u77e5\u9053\u4e86");
            dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {

                    if (onNextActionListener != null) {
                        onNextActionListener.onNext();
                    }
                }

                @Override
                public void leftButtonClick() {

                }
            });
            dialog.show();
        }
    }

    private boolean darkOrderChangeToNormalOrder(Intent intent) {
        // True only for an order that was dark and whose result carries isNormal true.
        return isDarkOrder
                && intent.getBooleanExtra("isNormal", false);
    }

    private void showAuthAccountNotSameDialog() {
        if (authAccountNotSameDialog == null) {
            authAccountNotSameDialog = new MineYesOrNotDialog(view.getAc());
            authAccountNotSameDialog.setLeftButtonText("\u6211\u8981\u66f4\u6362\u8d26\u53f7");
            authAccountNotSameDialog.setRightButtonText("\u91cd\u65b0\u6388\u6743");
            authAccountNotSameDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                    view.getAc().startActivity(ExpressBrandManageActivity.Companion.newIntent(view.getAc()));
                }

                @Override
                public void rightButtonClick() {

                    Intent intent = new Intent(view.getAc(), EleAcctAuthActivity.class);
                    intent.putExtra("accountType", accountType);
                    view.getAc().startActivityForResult(intent, 122);
                }
            });
        }
        authAccountNotSameDialog.setDialogTitle("\u6388\u6743\u5931\u8d25\uff0c\u60a8\u4f7f\u7528\u7684\u7535\u5b50\u9762\u5355\u8d26\u53f7\u4e0e\u4e4b\u524d\u8d26\u53f7\uff08" + partnerName + "\uff09\u4e0d\u4e00\u81f4");
        authAccountNotSameDialog.show();
    }

    private void getOrderSucDispatch(GetOrderHelper.GetOrderInfo info) {
        // Action 0 opens the QR page, 1 the finish page with the pay type, 2 closes the page;
        // other values do nothing.
        switch (info.action) {
            case 0:
                toCodePage(info);
                break;
            case 1:
                toGetFinishPage(info.payType);
                break;
            case 2:
                view.getAc().finish();
                break;
        }
    }

    /**
     * Polls the payment status of one order every 2 s while isRunning is true. Each run checks the
     * flag before rescheduling itself, so clearing it stops the loop after at most one more run.
     */
    private class Heartbeat implements Runnable {

        String hExpid;

        Heartbeat(String expid) {

            this.hExpid = expid;
        }

        @Override
        public void run() {

            if (isRunning) {
                getPayStatus(hExpid);
                handler.postDelayed(this, 2000);
            }
        }
    }

    private void heartBeatCheck() {

        isRunning = true;
        r = new Heartbeat(expid);
        handler.postDelayed(r, 2000);
    }

    public void getSteelyardWeight() {

        // Takes the scale's last reading; an empty reading only shows a toast.
        steelyardWeight = BlueToothSteelyardManager.getInstance().getLastWeight();
        if (StringUtils.noValue(steelyardWeight)) {

            view.toast("\u5f53\u524d\u672a\u83b7\u53d6\u5230\u91cd\u91cf");
            return;
        }
        view.setWeight(steelyardWeight);
        view.toast("\u83b7\u53d6\u91cd\u91cf " + steelyardWeight);
        weightGetSound();
    }

    private void weightGetSound() {

        // Needs mSoundPoll, which initSound creates only when the scale was connected during setup
        // or resume.
        mSoundPoll.play(weightId, 1, 1, 1, 0, 1);
    }

	public void steelyardStatusClick() {
		if (BlueToothChecker.isBlueDisable()) {
			view.toast("请先开启蓝牙");
			view.getAc().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
		} else {
			view.getAc().startActivity(SteelyardSettingActivity.Companion.getSteelyardSettingIntent(view.getAc()));
		}
	}

	/**
	 * Only after an onStop, so the first resume does not repeat the check made during setup.
	 */
	public void onResume() {
		if (needCheckSteelyard) {
			initBlueToothSteelyardThing(true);
		}
	}

	public void onStop() {
		needCheckSteelyard = true;
	}

	public void isKilledBySystem() {
		isKilledBySystem(false);
	}

	public void isKilledBySystem(boolean needResumeData) {
		shouldRefreshData = true;
		Intent intent = new Intent();
		intent.putExtra("expid", expid);
		// Result code 131 carries expid back to the caller. The preferences record the resume flag,
		// the trans-info flag and the expid.
		view.getAc().setResult(131, intent);
		SharedPrefsUtil.putValue(view.getAc(), "NEED_RESUME_DATA", true);
		SharedPrefsUtil.putValue(view.getAc(), KEY_NEED_RESUME_HAS_TRANS_INFO, needResumeData);
		SharedPrefsUtil.putValue(view.getAc(), "NEED_RESUME_EXPID", expid);
		view.getAc().finish();
	}

	public void loadData(Intent intent) {
		this.intent = intent;
		this.expid = intent.getStringExtra("expid");

		// An order already loaded is not fetched again; only the support data is checked before
		// loadDataEnd.
		if (jo == null) {
			CourierHelperApi.findOrderInfoByExpidNew(expid, new CourierHelperApi.FindOrderInfoByExpidCallBack() {
				@Override
				public void findOrderInfoByExpidSuc(String jsonStr) {
					try {
						jo = new JSONObject(jsonStr);
					} catch (Exception e) {
						e.printStackTrace();
						view.toast("数据异常");
						view.showLoadFail();
						return;
					}
					loadCompanySupportData();
				}

				@Override
				public void findOrderInfoByExpidFail(String str) {
					view.toast("查询订单信息失败，" + str);
					view.showLoadFail();
				}
			});
		} else {
			loadCompanySupportData();
		}
	}

	private void loadCompanySupportData() {
		// Loaded once for all presenters and reused until signNeedRefreshCompanySupportCache marks
		// it stale.
		if (companySupportData == null || needRefreshCompanySupprotCache) {
			CourierHelperApi.loadCompanySupportData(new CourierHelperApi.LoadCompanySupportDataCallBack() {
				@Override
				public void loadCompanySupportDataSuc(CompanySupportData obj) {
					companySupportData = obj;
					needRefreshCompanySupprotCache = false;
					view.loadDataEnd();
				}

				@Override
				public void loadCompanySupportDataFail(String str) {
					view.toast("获取公司信息失败，" + str);
					view.showLoadFail();
				}
			});
		} else {
			view.loadDataEnd();
		}
	}

	public void showCanRealNameAndPointTo(int nowRealNamePos, int nowPointToPos) {
		showTellCanRealNameView(nowRealNamePos, nowPointToPos);
	}

	public void packageCountIsChange(String packageCount) {
		sendPCTaskFromButton = false;
		String expressNumber = view.getExpressNumber();

		handler.removeCallbacks(showNeedNewExpressNumberTask);
		handler.removeCallbacks(uploadPackageCountTask);
		// With a number, the question about fetching a new one follows 2 s after the last change;
		// without one, the upload follows 2 s after it. Both flags tell getNumberClick and
		// printClick which task is pending.
		if (StringUtils.hasValue(expressNumber)) {
			isWaitingPC1 = true;
			handler.postDelayed(showNeedNewExpressNumberTask, 2000);
		} else {
			isWaitingPC2 = true;
			handler.postDelayed(uploadPackageCountTask, 2000);
		}
	}

	public void expressNumberLongClick() {
		// Copying by long press is enabled only while the number cannot be typed.
		if (enableMineCopyExpressNumber && StringUtils.hasValue(view.getExpressNumber())) {
			copyInfo(23);
		}
	}

	public void hasChildClick() {
		showChildNums();
	}

	private void showChildNums() {
		if (childNums != null) {
			childNumsDialog = new ChildNumsDialog(view.getAc(), childNums);
			childNumsDialog.show();
		} else {
			view.toast("无子单数据");
		}
	}

	public void collectionIsChange(String collection) {
		// The argument is not used; the delayed sync reads the collection and every fee from the
		// page.
		handler.removeCallbacks(syncOrderInfoTask);
		handler.postDelayed(syncOrderInfoTask, 1000);
	}

	public static void signNeedRefreshCompanySupportCache() {
		needRefreshCompanySupprotCache = true;
	}

	public void expressNumberItemClick() {
		if (enableExpressNumberNotInputListener) {
			view.toast("该品牌暂不支持手动输入单号");
		}
	}

	/**
	 * Allowed once per order: the first successful change sets mHasUpdateAddress.
	 */
	public void setNoTouchPlacement() {
		if (mHasUpdateAddress) {
			view.toast("每个订单只允许设置一次无接触寄件");
		} else {
			UmengEventCountHelper.countEvent("no-touch-express_detail-page");
			view.getAc().startActivityForResult(PlacementSettingActivity.Companion.newIntent(view.getAc(), true, expid), 130);
		}
	}

	public void showBackUpPicDialog() {
		orderConfigHelper.getOrderBankUpPic(true, expid, images -> {
			// The dialog receives the backup photos and the cargo. On dismiss, a different cargo
			// is written to jo and the page, and the photo flag takes the returned value, with
			// null counting as false.
			hasBackUpPic = (images != null && images.size() != 0);
			view.dealPhotoRecordShow(hasBackUpPic);
			BackupPhotoDialog backupPhotoDialog = BackupPhotoDialog.Companion.newInstance(expid, view.getCargo(), images);
			backupPhotoDialog.setOnDismissListener((cargo, aBoolean) -> {
				if (!TextUtils.equals(view.getCargo(), cargo)) {
					refreshJson(jo, "cargo", cargo);
					view.setCargoName(cargo);
					shouldRefreshData = true;
				}
				hasBackUpPic = aBoolean == null ? false : aBoolean;
				view.dealPhotoRecordShow(aBoolean);
				return null;
			});
			backupPhotoDialog.show(view.getAc().getSupportFragmentManager(), null);
			return null;
		});
	}

	public void thingPicClick() {
		ArrayList<String> urlArrayList = new ArrayList<>();
		if (!TextUtils.isEmpty(thingImageUrl)) {
			urlArrayList.add(thingImageUrl);
		}
		if (!TextUtils.isEmpty(noTouchImageUrl)) {
			urlArrayList.add(noTouchImageUrl);
		}
		// Opens the preview only when at least one of the two photo URLs exists.
		if (urlArrayList.size() != 0) {
			PicturePreviewActivity.Companion.start(view.getAc(), urlArrayList, 0);
		}
	}

	public void setIsGetOrder() {
		ifGetOrder = true;
	}

	public void showNeedValinsPicDialog() {
		if (needValinsPicDialog == null) {
			needValinsPicDialog =  new MineYesOrNotDialog(view.getAc());
			needValinsPicDialog.setDialogTitle("保价大于1000元必须先拍摄并上传物品图片，才能完成收款");
			needValinsPicDialog.setLeftButtonText("取消");
			needValinsPicDialog.setRightButtonText("马上拍摄");
			needValinsPicDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
				@Override
				public void leftButtonClick() {

				}

				@Override
				public void rightButtonClick() {
					toTakeThingsPicForValinsPage();
				}
			});
		}
		needValinsPicDialog.show();
	}

	private boolean isPrepayServiceOpened() {
		return LoginData.getInstance().getLoginData().isPrepaidServiceOpened();
	}

	public void bottomTipClick() {
		if (isCommonOrder() && !isPrepayServiceOpened()) {
			Intent intent = new Intent(view.getAc(), PrepayActivity.class);
			view.getAc().startActivityForResult(intent, 129);
		}
	}

	private void getPayStatus(final String expid) {
		// 向服务器查询是否已经支付成功
		CourierHelperApi.getPayStatus(expid, new CourierHelperApi.GetPayStatusCallBack() {
			@Override
			public void payed() {
				// A paid reply stops polling and sends the broadcast; nothing happens if the
				// Activity is gone.
				isRunning = false;
				handler.removeCallbacks(r);
				Intent intent = new Intent();
				intent.setAction("com.eltara.zhifubao");
				if (view.getAc() == null) {
					return;
				}
				view.getAc().sendBroadcast(intent);
			}

			@Override
			public void notPayed() {
			}

			@Override
			public void getPayStatusFail(String str) {
			}
		});
	}

	/**
	 * Business orders change addresses through the business helper; all others use changeInfo.
	 */
	private void method_contactsmod(AddressBook addressBook, final String type, final String company) {
		if (isBusinessSend) {
			changeBusinessAddress(type, addressBook.getName(), addressBook.getPhone(),
					addressBook.getFixedPhone(), company, addressBook.getXzqName(), addressBook.getAddress());
		} else {
			changeInfo(type, addressBook.getName(), addressBook.getPhone(),
					addressBook.getFixedPhone(), company, addressBook.getXzqName(), addressBook.getAddress());
		}
	}

	private void changeBusinessAddress(String shipTag, String name, String mobile, String tel, String company, String addressWithXZQ, String detailAddress) {
		// The helper expects region parts joined with "#".
		addressWithXZQ = addressWithXZQ.replaceAll(",", "#");
		if (TextUtils.equals(shipTag, "SENDER")) {
			businessOrderHelper.modifySendInfo(expid, name, mobile, detailAddress, addressWithXZQ, tel, company);
		} else {
			businessOrderHelper.modifyReceiveInfo(expid, name, mobile, detailAddress, addressWithXZQ, tel, company);
		}
		// The listener is replaced on every call. It needs at least two "#" parts: "P#C#D" sets
		// province P and city C in jo, while a single part throws ArrayIndexOutOfBoundsException.
		businessOrderHelper.setModifySuccessListener((isSender, userID, senderName, senderMobile,
													  senderDetailAddress, addressWithXZQ_, senderTel, senderCompanyName) -> {
			shouldRefreshData = true;
			String[] strings = addressWithXZQ_.split("#");
			refreshJson(jo, "province", strings[0]);
			refreshJson(jo, "city", strings[1]);
			view.addAdjustExchangeLinesListener();
			if (isSender) {
				view.toast("修改寄件人信息成功");
				String addr = addressWithXZQ_.replaceAll("#", " ");
				refreshJson(jo, "sendxzq", addressWithXZQ_);
				refreshJson(jo, "sendcompany", senderCompanyName);
				refreshJson(jo, "sendaddr", addr);
				sendAddr = addr;
				refreshJson(jo, "sendname", senderName);
				refreshJson(jo, "sendmobile", senderMobile);
				refreshJson(jo, "sendtel", senderTel);
				refreshJson(jo, "sendaddrdet", senderDetailAddress);
				initSenderInfo();
			} else {
				view.toast("修改收件人信息成功");
				String addr = addressWithXZQ_.replaceAll("#", " ");
				refreshJson(jo, "recxzq", addressWithXZQ_);
				refreshJson(jo, "reccompany", senderCompanyName);
				refreshJson(jo, "recaddr", addr);
				recAddr = addr;
				refreshJson(jo, "recname", senderName);
				refreshJson(jo, "recmobile", senderMobile);
				refreshJson(jo, "rectel", senderTel);
				refreshJson(jo, "recaddrdet", senderDetailAddress);
				initReceiverInfo();
			}
			// An address change re-queries the price with reason 38, which may replace the
			// freight, and checks whether the number must be fetched again.
			mGetPriceType = 38;
			handler.post(queryPriceTask);
			checkIfRecAddressChangeNeedNewExpressNumber();

			return null;
		});
	}

	private void changeInfo(final String type, final String name, final String mobile, final String tel, final String companyName, final String xzq, final String addr) {
		MyHttpParams params = new MyHttpParams();

		params.put("shiptag", type);
		params.put("expid", expid);
		params.put("name", name);
		params.put("mobile", mobile);
		params.put("tel", tel);
		params.put("company", companyName);

		// Region parts are split on "," and sent by position as province, city and district; extra
		// parts are ignored.
		String[] strings = com.dornemex.mylibrary.util.StringUtils.getString(xzq).split(",");
		int i = 0;
		for (String string : strings) {
			ToggleLog.e("contactsmod", string);
			if (i == 0) {
				params.put("province", string);
			} else if (i == 1) {// 市
				params.put("city", string);
			} else if (i == 2) {// 区
				params.put("district", string);
			}
			i++;
		}
		params.put("addr", addr);
		RxVolleyHttpHelper.easyPost("contactsmod", params, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject jsonObject) {
				shouldRefreshData = true;
				// After success only province and city are written back to jo. The side's region
				// is stored with "#" and the address with spaces, so "P,C,D" becomes sendxzq
				// "P#C#D" and sendaddr "P C D".
				for (int i = 0; i < strings.length; i++) {
					if (i == 0) {
						refreshJson(jo, "province", strings[i]);
					} else if (i == 1) {
						refreshJson(jo, "city", strings[i]);
					}
				}
				view.addAdjustExchangeLinesListener();
				if ("SENDER".equals(type)) {
					view.toast("修改寄件人信息成功");
					String xzqAddr = com.dornemex.mylibrary.util.StringUtils.getString(xzq).replaceAll(",", " ");
					refreshJson(jo, "sendxzq", com.dornemex.mylibrary.util.StringUtils.getString(xzq).replaceAll(",", "#"));
					refreshJson(jo, "sendcompany", companyName);
					refreshJson(jo, "sendaddr", xzqAddr);
					sendAddr = xzqAddr;
					refreshJson(jo, "sendname", name);
					refreshJson(jo, "sendmobile", mobile);
					refreshJson(jo, "sendtel", tel);
					refreshJson(jo, "sendaddrdet", addr);
					initSenderInfo();
				} else if ("ADDRESSEE".equals(type)) {
					view.toast("修改收件人信息成功");
					String xzqAddr = com.dornemex.mylibrary.util.StringUtils.getString(xzq).replaceAll(",", " ");
					refreshJson(jo, "recxzq", com.dornemex.mylibrary.util.StringUtils.getString(xzq).replaceAll(",", "#"));
					refreshJson(jo, "reccompany", companyName);
					refreshJson(jo, "recaddr", xzqAddr);
					recAddr = xzqAddr;
					refreshJson(jo, "recname", name);
					refreshJson(jo, "recmobile", mobile);
					refreshJson(jo, "rectel", tel);
					refreshJson(jo, "recaddrdet", addr);
					initReceiverInfo();
				}
				// Same follow-up as the business path: a price query with reason 38, then the
				// number check.
				mGetPriceType = 38;
				handler.post(queryPriceTask);
				checkIfRecAddressChangeNeedNewExpressNumber();
			}

			@Override
			public void notSuc(String str) {
				view.toast("修改失败," + str);
			}
		});
	}

	private void refreshJson(JSONObject json, String name, String value) {
		try {
			json.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void toGetFinishPage(int payType) {
		if (view.getAc() == null || view.getAc().isFinishing()) {
			return;
		}
		// Marks the order paid. If backup photos already exist the page closes; otherwise the
		// photo intro page opens with request 113, whose return also closes the page.
		isPayed = true;
		if (hasBackUpPic) {
			ToastExtKt.toast("取件成功");
			view.getAc().finish();
			shouldRefreshData = true;
		} else {
			Intent intent = new Intent(view.getAc(), TakePicIntroActivity.class);
			intent.putExtra("expid", expid);
			intent.putExtra("paytype", payType);
			intent.putExtra("source", source);
			view.getAc().startActivityForResult(intent, 113);
		}
	}

    private void toCodePage(GetOrderHelper.GetOrderInfo res) {
        Activity ac = view.getAc();
        if (ac == null || ac.isFinishing())
            return;

        Intent intent = new Intent(ac, QRcodeActivity.class);
        // Code type 10 selects the QR_WEIXIN page with request 114; any other type selects
        // QR_ZHIFUBAO with 115.
        boolean isWeiChat = res.codeType == 10;
        intent.putExtra("paytype", isWeiChat ? "QR_WEIXIN" : "QR_ZHIFUBAO");
        intent.putExtra("price", isFromQuick ? priceFromQuick : price);
        intent.putExtra("couponPrice", res.couponPrice);

        // Collection from the page sends every fee; from the quick menu only its price, also as
        // freight, with an empty price JSON.
        if (!isFromQuick) {
            intent.putExtra("weight", view.getWeight());
            intent.putExtra("freight", view.getFreight());
            intent.putExtra("valins", view.getValins());
            intent.putExtra("valinspay", view.getValinsPay());
            intent.putExtra("visitfee", view.getVisitFee());
            intent.putExtra("transfee", view.getTransFee());
            intent.putExtra("packagefee", view.getPackageFee());
            intent.putExtra("otherfee", view.getOtherFee());
        } else {
            intent.putExtra("freight", priceFromQuick);
        }

        if (isPDOOrder && res.hasPrepay()) {
            intent.putExtra("prePayedMoney", res.getPrepayFloat());
        }

        if (isDarkOrder)
            intent.putExtra("darkOrderFee", darkOrderFee);

        if (isFromQuick) {
            intent.putExtra("priceJsonBack", "{}");
        } else {
            intent.putExtra("priceJsonBack", priceJson != null ? priceJson : "{}");
        }

        // The discount is passed only when the reply has one and it is nonzero.
        if (res.hasOff && res.off != 0) {
            intent.putExtra("hasOff", true);
            intent.putExtra("off", res.off);
        }

        intent.putExtra("payurl", res.code);
        if (isPlatformValins) {
            intent.putExtra("valinsPayPlatform", view.getValinsPayInPage());
        }

        if (isBetterSend) {
            intent.putExtra("isBetterSend", true);
            if (StringUtils.hasValue(betterSendFee))

                intent.putExtra("betterSendFee", betterSendFee);
        }

        // false 表示不是聚合下单
        intent.putExtra("orderid", expid);
        // Tells the QR page this order is collected alone.
        intent.putExtra("alot", false);
        ac.startActivityForResult(intent, isWeiChat ? 114 : 115);
    }

    public void senderInfoLongClick() {
        copyInfo(20);
    }

    private void copyInfo(int senderData) {
        String infoNeedCopy;
        String conString;
        // 20 sender, 21 receiver, 22 name and card number, 23 express number; other values copy an
        // empty string.
        ClipboardManager cmc = (ClipboardManager) view.getAc().getSystemService(Context.CLIPBOARD_SERVICE);
        switch (senderData) {
            case 20:
                infoNeedCopy = view.getSenderAddress() + " " + view.getSenderName() + " " + view.getSenderPhone();
                conString = "寄方信息";

                break;
            case 21:
                infoNeedCopy = view.getReceiverAddress() + " " + view.getReceiverName() + " " + view.getReceiverPhone();
                conString = "收方信息";
                break;

            case 23:
                infoNeedCopy = view.getExpressNumber();
                conString = "快递单号";
                break;
            case 22:
                infoNeedCopy = realName + " " + cardNo;
                conString = "身份证信息";
                break;

            default:
                infoNeedCopy = "";
                conString = "不知道什么东西";
        }
        cmc.setPrimaryClip(ClipData.newPlainText(null, infoNeedCopy));
        view.toast(conString + "已复制到剪切板");
    }

    public void receiverInfoLongClick() {
        copyInfo(21);
    }

    public void addChildClick() {
        // PDO orders cannot be copied.
        if (isPDOOrder) {
            view.toast("不能复制");
            return;
        }

        if (copyOrderDialog == null) {
            copyOrderDialog = new CopyOrderDialog(view.getAc(), expid);
            // Built once. The dialog's print callback only syncs the page fields; its arguments
            // are not used here.
            copyOrderDialog.setOnCopyPrintListener((printData, addChildNumber) -> {
                view.proShow("正在同步数据...");
                syncOrderInfo(new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject response) {
                        view.proHide();
                    }

                    @Override
                    public void notSuc(String reason) {
                        view.proHide();
                        view.toast(reason);
                    }
                });
            });
        }
        copyOrderDialog.show();

    }

    final ArrayList<JSONObject> dealPrintData(JSONArray printData) {
        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
        for (int i = 0; i < printData.length(); i++) {
            JSONObject jsonObject = printData.optJSONObject(i);
            try {
                // Copies kuaidiCom into comcode in each entry in place, so the print code finds
                // the company under the key it reads.
                jsonObject.put("comcode", jsonObject.optString("kuaidiCom"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObjects.add(jsonObject);
        }
        return jsonObjects;
    }

    //备注改动，开始倒计时
    public void noteIsChange(String note) {
        this.note = note;
        handler.removeCallbacks(noteUploadTask);
        handler.postDelayed(noteUploadTask, 3 * 1000);
    }

    //上传备注
    private void uploadNote(final String note) {
        MyHttpParams params = new MyHttpParams();
        params.put("method", "comment");
        params.put("expid", expid);
        // The note is encoded for the GET request, while jo stores the plain text.
        params.put("comment", EncodeHelper.encode(note));
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                view.toast("备注保存成功");
                try {
                    jo.put("comment", note);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                shouldRefreshData = true;
            }

            @Override
            public void notSuc(String errorStr) {
                view.toast("备注保存失败\r\n" + errorStr);
            }
        });
    }

    //货物信息改动，开始倒计时
    public void cargoIsChange(String cargo) {
        this.cargo = cargo;
        handler.removeCallbacks(cargoUploadTask);
        handler.postDelayed(cargoUploadTask, 3 * 1000);
    }

    public void companyAndServiceChange(String newCompany, String serviceType) {
        // No change in company or service type does nothing. Any change clears the number, because
        // numbers belong to one company and service type.
        if (company.equals(newCompany) && this.serviceType.equals(serviceType)) {
            //如果服务与品牌都没有变化，直接返回，什么都不做
            return;
        }

        view.clearExpressNumber();
        view.setBottomLeftButtonText("获取单号");

        // A company change sets reason 31, which also replaces the fees; a service type change
        // alone sets 32.
        if (!company.equals(newCompany)) {
            //如果快递品牌发生变化，则需要查询快递品牌价格
            mGetPriceType = 31;
        } else if (!this.serviceType.equals(serviceType)) {
            mGetPriceType = 32;
        }

        ToggleLog.d("queryPriceTask", "sendQueryPriceTask company and service change");
        // The query runs after this method returns, so it already sees the new comcode and service
        // type set below.
        handler.post(queryPriceTask);

        String newComCode = DBHelper.getComcodeByChName(view.getAc(), newCompany);
        // When the company code changes and the package count is not "1", the count is reset to 1
        // and saved.
        if (!this.comcode.equals(newComCode)) {
            if (!view.getPackageCount().equals("1")) {
                //品牌变化且综合件数不是1的时候，变成1份
                setPackageCountOne();
                view.changeIfHasChildOrderSign(1);
            }
        }
        company = newCompany;
        comcode = newComCode;
        this.serviceType = serviceType;

        syncVolumeShowState();

        // needCheck true makes adjustPayWay upload a payment that the new company forced to
        // change.
        adjustPayWay(newCompany, serviceType, true);
        syncCollectionShowState();
        syncPackageCountShowState();
        setFreightIfCanChange();
        setExpressNumberIfCanChange();

        // PDO orders without a pickup code, and not business or cabinet orders, report the new
        // brand to the server.
        if (isPDOOrder && !isBusinessSend && !isCabinet && !ifUploadGetCode) {
            pdoOrderHelper.pdoUpdateExpressBrand(expid, newComCode, serviceType);
        }

        if (!isPDOOrder) {
            normalOrderHelper.getDeliveryServiceDetail(true, comcode, serviceType, "delivery");
        }
    }

    private void syncIfExpressNumberIfCanInput() {
        // Support flag 32 allows typing the number; without it the field accepts only scans and
        // long press copies.
        if (!companySupportData.ifSupport(comcode, 32L)) {
            view.expressNumberNotSupportInput();
            view.setExpressNumberHint("请扫描快递单号");
            enableMineCopyExpressNumber = true;
            enableExpressNumberNotInputListener = true;
        } else {
            view.setExpressNumberHint("请扫描或输入快递单号");
            view.expressNumberSupportInput();
            enableMineCopyExpressNumber = false;
            enableExpressNumberNotInputListener = false;
        }
    }

    private void setPackageCountOne() {
        view.setPackageCount("1");
        savePackageCount("1");
    }

    private void showIfGetNumberDialog(String title) {
        if (ifGetNumberDialog == null) {
            ifGetNumberDialog = new MineYesOrNotDialog(view.getAc());
            ifGetNumberDialog.setLeftButtonText("取消");
            ifGetNumberDialog.setRightButtonText("获取电子面单");
            ifGetNumberDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    getNumberClick();
                }
            });
        }
        // A null title asks whether to fetch a label from the current company; the dialog is
        // reused and its title set on each call.
        if (title == null)
            ifGetNumberDialog.setDialogTitle("是否获取" + view.getCompany() + "电子面单");
        else
            ifGetNumberDialog.setDialogTitle(title);
        ifGetNumberDialog.show();
    }

    private void showIfGetNumberDialog() {
        showIfGetNumberDialog(null);
    }

    private void adjustPayWay(String company, String serviceType) {
        adjustPayWay(company, serviceType, false);
    }

    private void adjustPayWay(String company, String serviceType, boolean needCheck) {
        // One specific service type allows only receiver pays. Otherwise support flag 8 allows
        // every payer except for grouped orders; without the flag, receiver pays is removed.
        if (serviceType.equals("京东到付")) {
            payWayChooseMenu.onlyGetGive();
        } else {
            if (companySupportData.ifSupport(comcode, 8L)) {
                if (isSendTogetherType) {
                    payWayChooseMenu.canNotGetGive(isPrivate);
                } else {
                    payWayChooseMenu.allPayWay(isPrivate);
                }
            } else {
                payWayChooseMenu.canNotGetGive(isPrivate);
            }
        }
        view.setPayWayText(payWayChooseMenu.getPayWayStr());
        // The pay button text depends on whether paying now is selected.
        if (payWayChooseMenu.isNowGive()) {
            view.setPreText("收款");
        } else {
            view.setPreText("完成");
        }
        if (needCheck) {
            checkIfPayWayChange(false);
        }
    }

    private void eleSaveClick() {
        String expressNumber = view.getExpressNumber();
        if (StringUtils.noValue(expressNumber)) {
            view.toast("没有单号");
            return;
        }
        Intent intent = new Intent(view.getAc(), EleSavePage.class);
        String company = view.getCompany();
        intent.putExtra("company", StringUtils.noValue(company) ? "" : company);
        String serviceType = view.getServiceType();
        intent.putExtra("serviceType", StringUtils.noValue(serviceType) ? "" : serviceType);
        intent.putExtra("info", jo.toString());
        String weight = view.getWeight();
        // Empty values are sent as empty text; others get their unit appended.
        intent.putExtra("weight", StringUtils.noValue(weight) ? "" : weight + "kg");
        String freight = view.getFreight();
        intent.putExtra("freight", StringUtils.noValue(freight) ? "" : freight + "元");
        String valins = view.getValins();
        intent.putExtra("valins", StringUtils.noValue(valins) ? "" : valins + "元");
        intent.putExtra("expressNumber", expressNumber);
        intent.putExtra("comcode", comcode);
        intent.putExtra("expid", expid);
        view.getAc().startActivity(intent);
    }

    private void cancelOrder() {
        // The JD-send login mode cannot cancel.
        if (LoginData.isJDSEND()) {
            view.toast("当前身份不可取消订单");
            return;
        }
        // 走平台推送下来的单子 取消单子跟正常推送来的下单不一样
        if (isPDOOrder || isBetterSend) {
            // PDO and better-send orders use their own cancel page; others first ask the server
            // whether cancelling is allowed.
            Intent i = new Intent();
            i.setClass(view.getAc(), CancelPageForPDO.class);
            i.putExtra("expid", expid);
            view.getAc().startActivityForResult(i, 116);
        } else {
            view.proShow("正在检查该单信息...");
            cancelOrderManager.checkIfCanCancel(expid, new CancelOrderManager.CheckIfCanCancelCallBack() {
                @Override
                public void checkFail(String reason) {
                    view.proHide();
                    view.toast("检查失败，" + reason);
                }

                @Override
                public void canCancel() {
                    view.proHide();
                    normalCancel();
                }

                @Override
                public void canNotCancel() {
                    view.proHide();
                    showCanNotCancelDialog();
                }
            });
        }
    }

    private void showCanNotCancelDialog() {
        MineYesOrNotDialog mineYesOrNotDialog = new MineYesOrNotDialog(view.getAc());
        mineYesOrNotDialog.setDialogTitle("为避免用户投诉，取消平台推送的订单需要先与寄件用户联系，其它订单无此强制要求。");
        mineYesOrNotDialog.setLeftButtonText("暂不取消");
        mineYesOrNotDialog.setRightButtonText("马上联系客户");
        mineYesOrNotDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {

            }

            @Override
            public void rightButtonClick() {
                callWithPhone(view.getSenderPhone());
            }
        });
        mineYesOrNotDialog.show();
    }

    private void normalCancel() {
        Intent i = new Intent();
        i.setClass(view.getAc(), CancelReasonPage.class);
        String expressNumber = view.getExpressNumber();
        i.putExtra("fill_info_maybe_number", expressNumber);
        String priceTotal = view.getPriceTotal();
        i.putExtra("fill_info_maybe_price", priceTotal);

        // The restore option is hidden for orders opened from the waiting list.
        i.putExtra("showRecover", !fromWaitGet);

        i.putExtra("showAlreadyGetItem", true);
        i.putExtra("expid", expid);
        i.putExtra("source", source);
        view.getAc().startActivityForResult(i, 116);
    }

    public void rightTopButtonClick() {
        UmengEventCountHelper.countEvent("order_details_more");
        showMoreOperationMenuNew();

    }

    private void toPrintRecordPage() {
        Intent i = new Intent(view.getAc(), PrintRecordPage.class);
        i.putExtra("expid", expid);
        view.getAc().startActivity(i);
    }

    /***
     * 转单
     */
    private void passOrderInside(){
        // Built once. A shop choice clears the worker; a different shop can only receive the whole
        // order, and the same shop needs a chosen worker.
        if(mPassOrderDialog == null){
            mPassOrderDialog = new PassOrderDialog(view.getAc());
            mPassOrderDialog.setWidthScale(10f/11);
            mPassOrderDialog.setWidthHeightScale(0.78909093f);
            mPassOrderDialog.setShopContent(LoginData.getInstance().getMktInfo().getMktName());
            mPassOrderDialog.setWorkerHeadAndName(null,"");
            mPassOrderDialog.setOnContentClickListener(new PassOrderDialog.OnContentClickListener() {

                /***
                 * 店铺转单
                 */
                @Override
                public void onShopClick() {
                    // Transfer to another shop needs inside mode and a payer other than monthly
                    // settlement.
                    if(!LoginData.isInside()){
                        view.toast("该订单不支持跨店转单");
                        return;
                    }

                    if(payWayChooseMenu.isChooseMonth()){
                        view.toast("公司件不支持跨店转单");
                        return;
                    }

                    if(shopsWheelDialogNew == null){
                        view.proShow("正在获取店铺信息...");
                        passOrderManager.getShops(new PassOrderManager.GetShopsCallBack() {
                            @Override
                            public void getShopsSuc(ArrayList<KuaidiMarketInfo> arrayList, String[] stringArray) {
                                view.proHide();
                                shopsWheelDialogNew = new WheelDialogNew(view.getAc(),stringArray);
                                shopsWheelDialogNew.setDialogTitle("请选择店铺");
                                shopsWheelDialogNew.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                                    @Override
                                    public void onEnsureClick(String str) {
                                        mPassOrderDialog.setShopContent(str);
                                        mPassOrderDialog.setWorkerHeadAndName(null,"");
                                    }
                                });
                                shopsWheelDialogNew.show();

                            }

                            @Override
                            public void getShopsFail(String msg) {
                                view.proHide();
                                view.toast("获取店铺信息失败，"+msg);
                            }
                        });
                    }else{
                        shopsWheelDialogNew.show();
                    }

                }

                /***
                 * 快递员转单
                 */
                @Override
                public void onWorkerClick() {
                    if(LoginData.getInstance().getMktInfo().getMktName().equals(mPassOrderDialog.getShowMarket())){
                        showWorkers();
                    }else{
                        view.toast("跨店转单不支持指定快递员");
                    }

                }
            });

            mPassOrderDialog.setOnCancelEnsureClickListener(new PassOrderDialog.OnCancelEnsureClickListener() {
                @Override
                public void onCancelClick() {
                    mPassOrderDialog.dismiss();
                }

                /***
                 * 转单
                 */
                @Override
                public void onEnsureClick() {
                    String market = mPassOrderDialog.getShowMarket();
                    if(LoginData.getInstance().getMktInfo().getMktName().equals(market)){
                        String workerName = mPassOrderDialog.getName();
                        // An empty worker name means no recipient was chosen yet.
                        if(workerName.equals("")){
                            view.toast("请选择订单接收者");
                        }else{
                            passToOtherWorker(workerName);
                            mPassOrderDialog.dismiss();
                        }

                    }else{
                        // Passing to another shop keeps this page open; only the refresh flag is
                        // set.
                        view.proShow("正在转给指定门店...");
                        passOrderManager.passToOtherMarket(expid, market, new MyHttpCallBack() {
                            @Override
                            public void suc(JSONObject json) {
                                view.proHide();
                                view.toast("转店成功");
                                shouldRefreshData = true;
                            }

                            @Override
                            public void notSuc(String msg) {
                                view.proHide();
                                view.toast("转店失败，"+msg);
                            }
                        });
                    }

                }
            });
        }
        mPassOrderDialog.show();
    }

    /***
     * 转单给同店另外快递员
     * @param workerName 要转到的快递员名字
     */
    private void passToOtherWorker(String workerName){
        view.proShow("正在转单...");
        passOrderManager.passToOtherWorker(expid, workerName, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                view.proHide();
                view.toast("转单成功");
                shouldRefreshData = true;
                // A transfer to a worker returns RESULT_OK and closes the page.
                view.getAc().setResult(Activity.RESULT_OK);
                view.getAc().finish();
            }

            @Override
            public void notSuc(String msg) {
                view.proHide();
                view.toast("转单失败，"+msg);
            }
        });
    }

    /***
     * 转单给好友
     */
    private void passToFriend(long u_id,long f_id){
        view.proShow("正在转单...");
        passOrderManager.passToFriend(expid, f_id, u_id, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                view.proHide();
                view.toast("转单成功");
                shouldRefreshData = true;
            }

            @Override
            public void notSuc(String msg) {
                view.proHide();
                view.toast("转单失败，"+msg);
            }
        });
    }

    private void showWorkers(){
        if(workersWheelDialogNew == null){
            // The wheel is built once with the names the pass manager holds at that time. In
            // inside mode a choice fills the transfer dialog; otherwise it transfers at once.
            workersWheelDialogNew = new WheelDialogNew(view.getAc(),passOrderManager.getWorkersNames());
            workersWheelDialogNew.setDialogTitle("请选择订单接收人");
            workersWheelDialogNew.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String str) {
                    if(LoginData.isInside()){
                        mPassOrderDialog.setWorkerHeadAndName(passOrderManager.getWorkerHeadUrl(str),str);
                    }else{
                        passToOtherWorker(str);
                    }
                }
            });
        }
        workersWheelDialogNew.show();
    }

    private boolean canShareNumber(){
        return StringUtils.hasValue(expressNumber);
    }

    private void showMoreOperationMenuNew() {
        if (moreOperationMenuNew == null) {
            moreOperationMenuNew = new BottomMenu(view.getAc());

            List<String> menuList = new ArrayList<>();

            if (isPDOOrder) {
                // Built once per presenter, or again after acBack drops it. PDO orders get friend
                // transfer and reassignment only at dispatchStatus 8, with print record and stub
                // only when ifGetOrder is set.
                int dispatchStatus = jo.optInt("dispatchStatus");

                if (dispatchStatus == 8) {
                    menuList.add("转单给好友");
                }

                if (dispatchStatus == 8) {
                    menuList.add("申请改派");
                }

                if (ifGetOrder) {
                    menuList.add("打印记录");
                    menuList.add("打印底单");
                    menuList.add("电子存根");
                    menuList.add("取消订单");
                } else {
                    menuList.add("打印底单");
                    menuList.add("取消订单");
                }
            } else {
                // Ordinary orders add the platform transfer, friend transfer and the two share
                // items only when their checks pass; the other items are always added, except the
                // copy print for orders from the waiting list.
                if (canPassOrderToPlatform()) {
                    menuList.add("转单给快递100平台-赚赏金");
                }

                if (canPassOrderToFriend()) {
                    menuList.add("转单给好友");
                }

                if (canShareNumber()) {
                    menuList.add("短信发送单号给客户");
                    menuList.add("微信发送单号给客户");
                }

                menuList.add("打印记录");

                if (!fromWaitGet) {
                    //对于待取件状态，取消打印底单按钮
                    menuList.add("打印底单");
                }

                menuList.add("电子存根");
                menuList.add("取消订单");
            }

            //商服已分配订单不允许转单给好友、申请改派和取消订单
            if (isBusinessSend) {
                // Business orders lose friend transfer, reassignment and cancel, whatever added
                // them.
                menuList.remove("转单给好友");
                menuList.remove("申请改派");
                menuList.remove("取消订单");
            }

            moreOperationMenuNew.setItems(menuList);
            moreOperationMenuNew.setItemClickListener(new BottomMenu.ItemClickListener() {
                @Override
                public void itemClick(String item) {
                    switch (item) {
                        case "打印底单":
                            // Copy printing syncs the page first. It still prints after a failed
                            // sync for payscore orders whose payment was started but not
                            // completed.
                            view.proShow("正在同步数据...");
                            syncOrderInfo(new MyHttpCallBack() {
                                @Override
                                public void suc(JSONObject response) {
                                    view.proHide();

                                    showPrintMenu(true, false);
                                }

                                @Override
                                public void notSuc(String reason) {
                                    view.proHide();
                                    view.toast("同步数据失败，" + reason);
                                    //微信支付分订单已发起支付但未支付时，同步失败也允许打印
                                    if (isWeiXinPayScore && businessOrderHelper.isInitiatePayed(optRss) && !businessOrderHelper.isPayed(optStatus)) {
                                        showPrintMenu(true, false);
                                    }
                                }
                            });
                            break;
                        case "电子存根":
                            eleSaveClick();
                            break;
                        case "取消订单":
                            cancelOrder();
                            break;
                        case "申请改派":
                            // expid must parse as a long; the page returns through request 128,
                            // which closes this page on RESULT_OK.
                            view.getAc().startActivityForResult(new Intent(view.getAc(), PlatTransferActivity.class)
                                    .putExtra("expid", Long.parseLong(expid))
                                    .putExtra("sendxzq", jo.optString("sendaddr"))
                                    .putExtra("sendaddr", jo.optString("sendaddrdet"))
                                    .putExtra("limit", jo.optString("limit"))
                                    .putExtra("gotaddr", OrderInfoUtil.getGotAddress(jo))
                                    .putExtra("comcode", comcode), 128);
                            break;
                        case "转单给快递100平台-赚赏金":
                            Intent transferIntent = new Intent(view.getAc(), OrderTransferActivity.class);
                            transferIntent.putExtra("expid", Long.parseLong(expid));
                            transferIntent.putExtra("sendxzq", jo.optString("sendaddr"));
                            transferIntent.putExtra("sendaddr", jo.optString("sendaddrdet"));
                            transferIntent.putExtra("gotaddr", OrderInfoUtil.getGotAddress(jo));
                            view.getAc().startActivity(transferIntent);
                            break;
                        case "转单给好友":
                            // PDO orders ask for a reason and open the friend list with type 7;
                            // others pick a friend with type 3 and return through 123.
                            if (isPDOOrder) {
                                dealYXTransferOrder();
                            } else {
                                view.getAc().startActivityForResult(FriendsActivity.Companion.newIntent(view.getAc(), "转单", 3), 123);
                            }
                            break;
                        case "打印记录":
                            toPrintRecordPage();
                            break;
                        case "短信发送单号给客户":
                            UmengEventCountHelper.countEvent("send_message_after_printing_03");

                            new SendOrderToClientDialog().setOrderExpId(expid).show(view.getAc().getSupportFragmentManager(), null);
                            break;
                        case "微信发送单号给客户":
                            UmengEventCountHelper.countEvent("send_message_after_printing_04");

                            ShareData shareData = SocialShareData.shareExpressNumber(view.getAc(), expressNumber);
                            new SocialShareHelper().bind(view.getAc()).share(shareData);
                            break;
                        case "异常反馈":

                            Intent intent = new Intent(view.getAc(), ExceptionTellPage.class);
                            intent.putExtra("expid", expid);
                            view.getAc().startActivityForResult(intent, 124);

                            break;
                    }
                }
            });
        }
        moreOperationMenuNew.appear();
    }

    private void dealYXTransferOrder() {
        TransferReasonDialog transferReasonDialog = new TransferReasonDialog();
        transferReasonDialog.setOnConfirmClickedListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String reason) {
                try {
                    // A non-numeric expid shows a toast instead of opening the page.
                    Long orderNum = Long.parseLong(expid);
                    view.getAc().startActivity(FriendsActivity.Companion.newIntent(view.getAc(),"转单",7,orderNum,reason));
                } catch (Exception e) {
                    ToastUtils.showLong("订单号异常，转单失败");
                    e.printStackTrace();
                }
                return null;
            }
        });
        transferReasonDialog.show(view.getAc().getSupportFragmentManager(), null);
    }

    /**
     * 非isBetterSend且非预付的订单才可以转单给好友
     */
    private boolean canPassOrderToFriend() {
        return !isBetterSend && !isPrepaid();
    }

    /***
     * 是否能转单给快递100平台
     * @return true可以；false不可以
     */
    private boolean canPassOrderToPlatform(){
        // All six must hold: outside mode, manager, a sender source from the mini program or the
        // app, opened from the waiting list and not better-send, inside the reassignment area, and
        // not prepaid.
        boolean isOutside = LoginData.isOutside();
        boolean isManager = LoginData.isManager();
        boolean fromMKT = ("微信小程序寄件".equals(source) || "APP寄件".equals(source));
        boolean ifBetterSend = fromWaitGet && !isBetterSend;
        boolean ifInChangeDispatchArea = LoginData.getInstance().getLoginData().ifInChangeDispatchArea();

        boolean isPrepaid = isPrepaid();
        return isOutside && isManager && fromMKT && ifBetterSend && ifInChangeDispatchArea && !isPrepaid;
    }

    private void callWithPhone(String phoneNum){
        // Ordinary orders record the number and expid for the call-duration check. The call
        // returns through 119, where acBack may show the call guide.
        if (!isPDOOrder) {
            PhoneCallDurationCheckInfo.getInstance().setCallPhone(phoneNum);
            PhoneCallDurationCheckInfo.getInstance().setExpid(expid);
        }

        SystemIntent.Companion.startCall(view.getAc(), phoneNum, 119);
    }

    public void onPhoneClick() {
        // PDO orders without a pickup code call through the sender dialog instead of the sender
        // phone.
        if (isPDOOrder) {
            if(!ifUploadGetCode) {
                showVirtualPhoneDialog();
                return;
            }
        }
        String phoneNumber = view.getSenderPhone();
        if (phoneNumber != null) {
            callWithPhone(phoneNumber);
        }
    }

    private void showVirtualPhoneDialog() {
        // expid must parse as a long; the dialog supplies the number to call.
        long expId = Long.parseLong(expid);
        new CallSenderDialog()
                .expId(expId)
                .callClickListener(new Function2<String, CallSenderDialog, Unit>() {
            @Override
            public Unit invoke(String phoneNum, CallSenderDialog dialog) {
                callWithPhone(phoneNum);
                return null;
            }
        }).show(view.getAc().getSupportFragmentManager(), null);
    }

    public void authLongClick(){
        // Long press dismisses the tip and copies the card data only when real-name information
        // exists.
        signAuthTipNotShow();
        if (auth) {
            copyInfo(22);
        }
    }

    public void authClick(){
        signAuthTipNotShow();
        Intent intent = new Intent(view.getAc(), GetIdCardInfoActivity.class);
        intent.putExtra("customerid", mSenderUserid);
        intent.putExtra("expid",expid);
        intent.putExtra("auth",auth);
        if(auth){
            intent.putExtra("name",realName);
            intent.putExtra("no",cardNo);
        }

        view.getAc().startActivityForResult(intent, 121);
    }

    /***
     *
     * @return 返回true表示自己处理，返回false则通知上游继续处理
     */
    public boolean backPress() {

        // Closes the first visible menu in this order and consumes the press; false lets the
        // Activity handle it.
        if(payWayChooseMenu != null && payWayChooseMenu.getVisibility() == View.VISIBLE){
            payWayChooseMenu.cancelClick();
            return true;
        }
        if(moreOperationMenu != null && moreOperationMenu.getVisibility() == View.VISIBLE){
            moreOperationMenu.disappear();
            return true;
        }
        if(getQuicklyMenu != null && getQuicklyMenu.getVisibility() == View.VISIBLE){
            getQuicklyMenu.disappear();
            return true;
        }
        if(eleOrderLeftCountMenu != null && eleOrderLeftCountMenu.getVisibility() == View.VISIBLE){
            eleOrderLeftCountMenu.disappear();
            return true;
        }
        return false;
    }

    //是否要展现“服务类型”，行业版中属于NO_PRICE_LIST的快递公司不显示，其他情况显示
    public boolean shouldHasServiceType(String comName){
        boolean needHide = false;
        String comCode = DBHelper.getComcodeByChName(view.getAc(),comName);
        // Only inside mode hides the service type, and only for companies in NO_PRICE_LIST.
        if(LoginData.isInside()){//行业版
            for (int i = 0; i < NO_PRICE_LIST.length; i++) {
                if(comCode.equals(NO_PRICE_LIST[i])){
                    needHide = true;
                    break;
                }
            }
        }
        return !needHide;
    }

    public void onDestroy(){
        if(mSoundPoll != null){
            mSoundPoll.release();
        }
        // Stops the heartbeat, drops the scale callback and removes every pending delayed task, so
        // none of them touches the view after destruction.
        isRunning = false;
        if(!BlueToothChecker.isBlueDisable()){
            BlueToothSteelyardManager.getInstance().clearOnWeightCallback();
        }
        handler.removeCallbacks(syncOrderInfoTask);
        handler.removeCallbacks(uploadValins);
        handler.removeCallbacks(noteUploadTask);
        handler.removeCallbacks(checkStampTask);
        handler.removeCallbacks(cargoUploadTask);
        handler.removeCallbacks(clearExpressNumberTask);
        handler.removeCallbacks(numberUploadTask);
        handler.removeCallbacks(showEnsureUploadExpressNumberTask);
        handler.removeCallbacks(showNeedNewExpressNumberTask);
        handler.removeCallbacks(uploadPackageCountTask);
        handler.removeCallbacks(showIfChangeExpressNumberDialogTask);
        handler.removeCallbacks(showEnsureValinsChangeDialog);
        handler.removeCallbacks(calcValinsPlatformTask);
        handler.removeCallbacks(queryPriceTask);
    }

    //调用该方法表示选择的支付方式，传入的参数表示首行按钮改为那种支付方式
    public void bottomRightTextIsChange(String firstBtnPaytype,String firstBtnPayType){
        // Only the first argument is forwarded to the menu.
        payWayChooseMenu.syncButtonText(firstBtnPaytype);
    }

    //不含优惠的总金额
    private String getMoneyWithOutCheap() {
        // Every fee except the other fee, which holds the discount, plus the better-send fee and
        // the night fee.
        return priceAddManager.calcTotal(view.getFreight(),view.getValinsPayInPage(),view.getVisitFee(),
                view.getTransFee(),view.getPackageFee(),betterSendFee,darkOrderFee +"");
    }

    private boolean isSendTogetherType() {
        return isSendTogetherType;
    }

    //抢单之前，检查是否满足拼单优惠的条件，不满足时提示是否主动给予优惠
    private void checkIfEnoughCount() {
        view.proShow("正在检查是否满足拼单优惠...");
        // A grouped order meeting its count continues along the path that started it. Otherwise
        // the user decides between ignoring the count and granting the discount.
        CourierHelperApi.checkIFEnoughCount(expid, new CourierHelperApi.CheckIFEnoughCountCallBack() {
            @Override
            public void isEnough() {
                view.proHide();
                if(isFromQuick){
                    quickMenuGetOrder(weight,payTypeStrFromQuickMenu,paymentFromQuickMenu);
                }else{
                    getOrderDifferentWay();
                }
            }
            @Override
            public void notEnough() {
                view.proHide();
                showIfGiveOffDialog();
            }

            @Override
            public void checkFail(String errorMsg) {
                view.proHide();
                view.toast("检查是否满足拼单优惠失败，" + errorMsg);
            }
        });
    }

    //拼单中，是否给予优惠
    private void showIfGiveOffDialog() {
        if(ifGiveOffDialog == null){
            ifGiveOffDialog = new MineYesOrNotDialog(view.getAc());
            ifGiveOffDialog.setDialogTitle("订单正在拼单中，提前收款可能会导致客户不能享受优惠。");
            ifGiveOffDialog.setLeftButtonText("忽略该提示");
            ifGiveOffDialog.setRightButtonText("主动给优惠");
            ifGiveOffDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                    //忽略
                    if(isFromQuick){
                        quickMenuGetOrder(weight,payTypeStrFromQuickMenu,paymentFromQuickMenu);
                    }else{
                        getOrderDifferentWay();
                    }
                }

                @Override
                public void rightButtonClick() {
                    // Granting the discount calls the server first and then collects.
                    letItOff();
                }
            });
        }
        ifGiveOffDialog.show();
    }

    //给予优惠
    private void letItOff() {
        view.proShow("正在给予优惠...");
        CourierHelperApi.letItOff(expid, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                view.proHide();
                // Always continues with getOrderDifferentWay, which uses the page fees even when
                // the quick menu started the flow.
                getOrderDifferentWay();
            }

            @Override
            public void notSuc(String s) {
                view.proHide();
                view.toast("给予优惠失败，" + s);
            }
        });
    }

    public boolean getIsPDOOrder(){
        return  isPDOOrder;
    }

    /**
     * Empty hook run before the intercept check in onClick.
     */
    private void notNeedInterceptClickEventsDispatch(){};

}
