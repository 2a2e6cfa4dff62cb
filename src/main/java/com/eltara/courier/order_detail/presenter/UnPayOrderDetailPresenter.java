package com.eltara.courier.order_detail.presenter;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Handler;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardHelper;
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.courier.order.helper.OrderEleDialogHelper;
import com.eltara.courier.order.helper.OrderPrintHelper;
import com.eltara.courier.order.model.vo.SingleOrderRequestPayInfo;
import com.eltara.courier.order_detail.bean.CompanySupportData;
import com.eltara.courier.order_detail.bean.DeliveryServiceDetailData;
import com.eltara.courier.order_detail.helper.NormalOrderHelper;
import com.eltara.courier.order_detail.model.CancelOrderManager;
import com.eltara.courier.order_detail.model.CompanyManager;
import com.eltara.courier.order_detail.model.CompanySupportTable;
import com.eltara.courier.order_detail.model.ExpressNumberManager;
import com.eltara.courier.order_detail.model.FeeAccountManager;
import com.eltara.courier.order_detail.model.OrderInfoSyncManager;
import com.eltara.courier.order_detail.model.PassOrderManager;
import com.eltara.courier.order_detail.model.PeopleInfoManager;
import com.eltara.courier.order_detail.model.PriceAddManager;
import com.eltara.courier.order_detail.model.PriceQueryManager;
import com.eltara.courier.order_detail.model.StampManager;
import com.eltara.courier.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.courier.order_detail.widget.IfChangeExpressNumberDialog;
import com.eltara.courier.order_detail.widget.PayWayChooseMenu;
import com.eltara.courier.order_detail.widget.PayWayEnsureMenuBeforePay;
import com.eltara.courier.order_detail.widget.SpecialReasonCanNotUploadDialog;
import com.eltara.courier.pdo.helper.OrderDetailConfigHelper;
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper;
import com.eltara.courier.pdo.helper.PDOOrderHelper;
import com.eltara.courier.print.ui.OrderPrintMenu;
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

/**
 * Presenter of the unpaid order detail screen.
 */
public class UnPayOrderDetailPresenter {
    /**
     * Unlike the other item labels, this one is static and public, so other classes can match
     * against it without a presenter instance.
     */
    public static final String MORE_OPERATION_ITEM_PASS_ORDER_2 = "转单给快递100平台";
    public static final String FROM_WAIT_GET = "FROM_WAIT_GET";
    /**
     * The item labels from here through MORE_OPERATION_ITEM_SHARE_QUERY_PKG_CODE are blank finals,
     * so every constructor must assign each of them exactly once or the class will not compile.
     */
    private final String MORE_OPERATION_ITEM_PASS_ORDER;
    private final String MORE_OPERATION_ITEM_REACHABLE;
    private final String MORE_OPERATION_ITEM_SEND_SMS;
    private final String MORE_OPERATION_ITEM_PRINT_RECORD;
    private final String MORE_OPERATION_ITEM_EXCEPTION_TELL;
    private final String MORE_OPERATION_ITEM_PRINT_COPY;
    private final String MORE_OPERATION_ITEM_ELE_SAVE;
    private final String MORE_OPERATION_ITEM_CANCEL_ORDER;
    private final String MORE_OPERATION_ITEM_APPLY_RESET;
    private final String MORE_OPERATION_ITEM_SHARE_NUMBER_BY_SMS;
    private final String MORE_OPERATION_ITEM_SHARE_NUMBER_BY_WX;
    private final String MORE_OPERATION_ITEM_SHARE_QUERY_PKG_CODE;
    /**
     * Android hands the request code back to onActivityResult, so every REQUEST_CODE_* value must
     * stay unique among themselves to tell the results apart.
     */
    private static final int REQUEST_CODE_EXPRESS_NUMBER = 110;
    private static final int REQUEST_CODE_STAMP = 111;
    private static final int REQUEST_CODE_TAKE_PIC = 113;
    private static final int REQUEST_CODE_QR_WEIXIN = 114;
    private static final int REQUEST_CODE_QR_ZHIFUBAO = 115;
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
    public static final int RESULT_KILL_BY_SYSTEM = 131;

    /**
     * Marks which path started a money collection; the two values must stay distinct.
     */
    private static final int GET_MONEY_FROM_ENSURE_PAYWAY_MENU = 1;
    private static final int GET_MONEY_FROM_OTHER = 2;
    /**
     * Compile-time constant, so any branch guarded by it is fixed at build time and cannot be
     * toggled at run time.
     */
    private static final boolean PREPAY_FIRST_ENABLE = false;
    /**
     * An int field that is never assigned reads as 0, which equals PRINT_TPYE_CLOUD rather than
     * the Bluetooth value.
     */
    private static final int PRINT_TPYE_BLUE_TOOTH = 1;
    private static final int PRINT_TPYE_CLOUD = 0;
    private static final String PRINT_TYPE = "PRINT_TYPE";
    /**
     * A literal prefix string; any check against it must keep the trailing colon.
     */
    private static final String SPECIAL_REASON_TAG = "ERR:";

    private OrderDetailConfigHelper orderConfigHelper;
    private ChildNumsDialog childNumsDialog;
    private CopyOrderDialog copyOrderDialog;
    private GetQuicklyMenu getQuicklyMenu;
    private EleBillAccountSimpleData eleBillAccount;
    private MineYesOrNotDialog ifGiveOffDialog;
    private MineYesOrNotDialog ifGetNumberDialog;
    private MineYesOrNotDialog needValinsPicDialog;
    private MineYesOrNotDialog ensureValinsChangeDialog;
    private MineYesOrNotDialog ensureExchangeDialog;
    private MineYesOrNotDialog noEleOrderDialog;
    private MineYesOrNotDialog ensureUploadExpressNumberDialog;
    private MineYesOrNotDialog ifChangePayWayDialog;
    private MineYesOrNotDialog authAccountNotSameDialog;
    private MineYesOrNotDialog toTaoBaoAuthDialog;
    private IfChangeExpressNumberDialog ifChangeExpressNumberDialog;
    private SpecialReasonCanNotUploadDialog specialReasonCanNotUploadDialog;
    private PassOrderDialog mPassOrderDialog;
    private RobTipDialog mRobTipDialog;
    private WheelDialogNew shopsWheelDialogNew;
    private WheelDialogNew workersWheelDialogNew;
    private PhoneCallGuideDialog phoneCallGuideDialog;
    private final UnPayOrderDetailViewInterface view;
    private Intent intent;
    private CompanyManager companyManager;
    private PassOrderManager passOrderManager;
    private CancelOrderManager cancelOrderManager;
    private PriceAddManager priceAddManager;
    private StampManager stampManager;
    private OrderInfoSyncManager orderInfoSyncManager;
    private FeeAccountManager feeAccountManager;
    private ExpressNumberManager expressNumberManager;
    private PeopleInfoManager peopleInfoManager;
    private CompanySupportTable companySupportTable;
    private PriceQueryManager priceQueryManager;
    private String realName;
    private String note;
    private String payment;
    private int paymentLast;
    private String cargo;
    private String valins;
    private String valinsLast;
    private String stampNumber;
    private String weight;
    private String serviceType;
    private String recAddr;
    private String expressNumber;
    private String expressNumberLast;
    private NormalOrderHelper normalOrderHelper;
    private boolean firstQuery;
    private PDOOrderHelper pdoOrderHelper;
    private PDOBusinessOrderHelper businessOrderHelper;
    private EleOrderLeftCountMenu eleOrderLeftCountMenu;
    private OrderEleDialogHelper eleDialogHelper;
    private MoreOperationMenu moreOperationMenu;
    private OrderPrintMenu mPMenu;
    private OrderPrintHelper orderPrintHelper;
    public PayWayChooseMenu payWayChooseMenu;
    private PayWayEnsureMenuBeforePay payWayEnsureMenuBeforePay;
    private String paywayFromMenuBeforePay;

    private String priceJson;
    private String currentCusId;

    private static final String KEY_NEED_SHOW_MORE_FEE_TIP = "KEY_MORE_FEE_TIP_NEED_SHOW";
    private static final String KEY_NEED_SHOW_AUTH_TIP = "KEY_AUTH_TIP_NEED_SHOW";
    private static final String KEY_NEED_SHOW_NOT_AUTH_TIP = "KEY_NOT_AUTH_TIP_NEED_SHOW";
    public static final String KEY_NEED_SHOW_STAMP_TIP = "KEY_STAMP_TIP_NEED_SHOW";
    public static final String KEY_NEED_RESUME_EXPID = "NEED_RESUME_EXPID";
    public static final String KEY_NEED_RESUME_DATA = "NEED_RESUME_DATA";
    public static final String KEY_NEED_RESUME_HAS_TRANS_INFO = "NEED_RESUME_DATA";

    private static final String KEY_KUAISHOU_ELEC_PRINT_TIP_SHOW = "KEY_KUAISHOU_ELEC_PRINT_TIP_SHOW";
    private static final String KEY_DOUYIN_ELEC_PRINT_TIP_SHOW = "KEY_DOUYIN_ELEC_PRINT_TIP_SHOW";

    /**
     * The COPY_TYPE_* values (20 to 23) and the TIP_TYPE_* values (30 to 33) use separate ranges,
     * so a value from one group can never equal a value from the other.
     */
    private static final int COPY_TYPE_SENDER_INFO = 20;
    private static final int COPY_TYPE_RECEIVER_INFO = 21;
    private static final int COPY_TYPE_ID_INFO = 22;
    private static final int COPY_TYPE_EXPRESS_NUMBER = 23;

    /**
     * Delay values for the tasks posted on the handler. TIME_DELAY_VALINS_CHANGE is an int while
     * the others are long; Java widens it automatically wherever a long is expected.
     */
    private static final long TIME_DELAY_PRICE_QUERY = 1000;
    private static final long TIME_DELAY_NOTE_CHANGE = 3000;
    private static final long TIME_DELAY_CARGO_CHANGE = 3000;
    private static final int TIME_DELAY_VALINS_CHANGE = 2000;
    private static final long TIME_DELAY_NUMBER_CHANGE = 2000;
    private static final long TIME_DELAY_STAMP_CHANGE = 2000;

    /**
     * Final, so the handler and every final Runnable below must be created in the constructor
     * before any of them is posted.
     */
    private final Handler handler;
    private static final long TIME = 2000;
    private String lastPackageCount;
    /**
     * Public and mutable, so code outside this class can change this flag between presenter calls.
     */
    public boolean shouldRefreshData;
    private boolean ifReceivedOrder;
    boolean isBusinessSend;
    boolean isCabinet;

    private boolean fromWaitGet;
    private boolean getNumberFinishThenGetMoney;
    String payAccountId;
    private String prePayFreight;
    private double prePayedMoney;

    private int prepayFlag;
    private String gotAddress;
    private String gotcourier;
    private int accountType;
    private JSONObject jo;
    private boolean isRobed;
    private boolean isDarkOrder;
    private double darkOrderFee;

    private boolean isWeiXinPayScore;

    private String thingImageUrl;
    private String noTouchImageUrl;
    private boolean hasThingPic;
    private boolean hasNoTouchPic;
    private boolean hasBackUpPic;
    private boolean withLiquid;
    private boolean withBattery;
    public boolean isPlatformValins;
    private boolean canPassToOtherCourier;
    JSONArray picUrls;
    private final Runnable calcValinsPlatformTask;
    private final Runnable checkStampTask;

    /**
     * Static fields are shared by all presenter instances. Data cached here therefore outlives any
     * single screen, and the refresh flag affects every instance.
     */
    private static CompanySupportData companySupportData;
    private static boolean needRefreshCompanySupprotCache;

    private final Runnable syncOrderInfoTask;

    private final Runnable uploadPackageCountTask;
    private final Runnable showNeedNewExpressNumberTask;
    private final Runnable showIfChangeExpressNumberDialogTask;
    private final Runnable cargoUploadTask;
    private final Runnable noteUploadTask;
    private final Runnable queryPriceTask;
    private final Runnable uploadValins;
    /**
     * These three booleans default to false until assigned.
     */
    private boolean ifUploadGetCode, ifGetOrder, enableExpressNumberNotInputListener;
    private String getCode;
    private boolean isPDOOrder;
    private String freight;
    private boolean isPayed;
    private SingleOrderRequestPayInfo currentRequestPayParams;
    private String cardNo;
    private String partnerId;
    private String partnerName;
    public String price;
    public String comcode;
    private String company;
    private DeliveryServiceDetailData currentDeliveryServiceData;
    private BottomMenu moreOperationMenuNew;
    private BlueToothSteelyardHelper btSteelyardHelper;
    private boolean needCheckSteelyard;
    private String steelyardWeight;
    private int weightId;
    private boolean enableMineCopyExpressNumber;

    private static final int TIP_TYPE_MORE_FEE = 30;
    private static final int TIP_TYPE_AUTH = 31;
    private static final int TIP_TYPE_NOT_AUTH = 32;
    private static final int TIP_TYPE_STAMP = 33;

    boolean isPrivate;
    private boolean isGetGive;
    /**
     * Final array references that each constructor must assign. Only the reference is fixed, so
     * the array contents can still change.
     */
    private final String[] NONEED_SERVICETYPE_LIST;

    private final String[] CANNOT_GET_NUMBER;

    private final String[] NO_PRICE_LIST;

    private String getNumberAddr;

    /**
     * 重量监听
     */
    private final BlueToothSteelyardManager.OnWeightCallback weightSyncer;

    private final BlueToothSteelyardManager.DisconnectCallBack steelyardDisconnectCallBack;
    private boolean currentPrintIsPrintCopy;
    private List<JSONObject> batchPrintData;
    private boolean isBatchModel;

    private Runnable r;

    private final Runnable showEnsureUploadExpressNumberTask;
    private final Runnable clearExpressNumberTask;
    private final Runnable numberUploadTask;

    private boolean auth;
    private JSONObject authJson;
    private boolean sendPCTaskFromButton;
    private boolean isWaitingPC1;
    private boolean isWaitingPC2;
    public boolean isBetterSend;
    private String betterSendFee;

    /**
     * Blank final price-query trigger types. Each constructor gives them their values, and they
     * must stay distinct so that mGetPriceType can tell the triggers apart.
     */
    private final int TYPE_COM_CHANGE;
    private final int TYPE_SERVICE_TYPE_CHANGE;
    private final int TYPE_WEIGHT_CHANGE;
    private final int TYPE_VALINS_CHANGE;
    private final int TYPE_NOTHING;
    private final int TYPE_FEE_ACCOUNT_CHANGE;
    private final int TYPE_PAYMENT_CHANGE;
    private final int TYPE_ADDRESS_CHANGE;

    /**
     * Holds one of the TYPE_* values above; it reads as 0 until assigned.
     */
    private int mGetPriceType;
    private boolean queringPrice;

    private final Runnable showEnsureValinsChangeDialog;
    private SoundPool mSoundPoll;

    private String[] childNums;
    private String expid;
    private String payTypeStrFromQuickMenu;
    private String priceFromQuick;
    private boolean mHasUpdateAddress;
    private String sendAddr;

    private boolean everPrint;
    private boolean isRunning;
    private boolean isSendTogetherType;
    private String mSenderUserid;
    /**
     * A primitive double, so it cannot be null and starts at 0.0.
     */
    private double off;
    /**
     * Boxed Long fields start as null, and auto-unboxing a null Long to long throws
     * NullPointerException.
     */
    private Long optRss;
    private Long optStatus;
    private String source;
    /**
     * Like paystatus and testDialog, this is a blank final, so it is fixed once in the constructor
     * and never changes for the life of the presenter.
     */
    private final boolean dataIsGet;
    boolean bindStampSuccess;
    private final String paystatus;
    private boolean isFromQuick;
    private boolean needRefreshCompanyAndServiceTypeInfo;
    private boolean mRedDotIsShow;
    private final boolean testDialog;
}
