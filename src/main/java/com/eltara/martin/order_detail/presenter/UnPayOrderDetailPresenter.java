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

/**
 * Holds the state of one unpaid-order detail screen. Most fields are mutable and unguarded, so
 * they are expected to be read and written from a single thread.
 */
public class UnPayOrderDetailPresenter {

    /**
     * Unlike the other menu labels, this one is static and public, so it can be read without an
     * instance.
     */
    public static final String MORE_OPERATION_ITEM_PASS_ORDER_2 = "转单给速达平台";
    /**
     * The string is the stored key, not the constant name. Its word order differs from the name,
     * so search by the string when tracing where it is used.
     */
    public static final String KEY_NEED_SHOW_STAMP_TIP = "KEY_STAMP_TIP_NEED_SHOW";
    private static final String KEY_NEED_SHOW_AUTH_TIP = "KEY_AUTH_TIP_NEED_SHOW";
    private static final String KEY_NEED_SHOW_NOT_AUTH_TIP = "KEY_NOT_AUTH_TIP_NEED_SHOW";
    private static final String KEY_NEED_SHOW_MORE_FEE_TIP = "KEY_MORE_FEE_TIP_NEED_SHOW";

    private static final String PRINT_TYPE = "PRINT_TYPE";
    /**
     * PRINT_TYPE maps to one of these two values, 0 for cloud and 1 for Bluetooth. Keep them
     * distinct.
     */
    private static final int PRINT_TPYE_CLOUD = 0;
    private static final int PRINT_TPYE_BLUE_TOOTH = 1;

    /**
     * These and the TYPE_ fields below are blank finals. Every constructor must assign each of
     * them exactly once, and they cannot change afterward.
     */
    private final String MORE_OPERATION_ITEM_PASS_ORDER;
    private final String MORE_OPERATION_ITEM_SEND_SMS;
    private final String MORE_OPERATION_ITEM_PRINT_RECORD;
    private final String MORE_OPERATION_ITEM_EXCEPTION_TELL;

    private final String MORE_OPERATION_ITEM_PRINT_COPY;
    private final String MORE_OPERATION_ITEM_ELE_SAVE;
    private final String MORE_OPERATION_ITEM_CANCEL_ORDER;
    private final String MORE_OPERATION_ITEM_APPLY_RESET;
    private final String MORE_OPERATION_ITEM_SHARE_NUMBER_BY_SMS;
    private final String MORE_OPERATION_ITEM_SHARE_NUMBER_BY_WX;

    private static final String SPECIAL_REASON_TAG = "ERR:";
    private final int TYPE_COM_CHANGE;
    private final int TYPE_SERVICE_TYPE_CHANGE;
    private final int TYPE_WEIGHT_CHANGE;
    private final int TYPE_VALINS_CHANGE;
    private final int TYPE_NOTHING;
    private final int TYPE_FEE_ACCOUNT_CHANGE;
    private final int TYPE_PAYMENT_CHANGE;
    private final int TYPE_ADDRESS_CHANGE;
    private int mGetPriceType;
    private boolean queringPrice;
    public static final String FROM_WAIT_GET = "FROM_WAIT_GET";
    private static final long TIME = 2000l;
    public String comcode;
    private String payment;
    private String expressNumber;
    private String expressNumberLast;
    private ExpressNumberManager expressNumberManager;
    private int paymentLast;
    private String valins;
    private String valinsLast;
    private String expid;
    private String source;
    private String partnerId;
    private String partnerName;
    private Intent intent;
    private double prePayedMoney;
    private boolean isPayed;
    private boolean isRobed;
    private JSONObject jo;
    private String priceFromQuick;
    private String priceJson;
    private String payTypeStrFromQuickMenu;
    private String realName;
    private int prepayFlag;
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
    private String sendAddr;
    private String recAddr;
    private CancelOrderManager cancelOrderManager;
    private boolean everPrint;
    private OrderInfoSyncManager orderInfoSyncManager;
    String payAccountId;
    private PassOrderManager passOrderManager;
    private MineYesOrNotDialog ifChangePayWayDialog;
    private MineYesOrNotDialog noEleOrderDialog;
    private PassOrderDialog mPassOrderDialog;
    private String serviceType;
    private String gotAddress;
    private boolean canPassToOtherCourier;
    private CompanyManager companyManager;
    private CompanySupportTable companySupportTable;
    private RobTipDialog mRobTipDialog;
    private PriceQueryManager priceQueryManager;
    /**
     * These two fields are static, so they are shared by every instance. A cache filled on one
     * screen is still seen by the next one until it is reset.
     */
    private static boolean needRefreshCompanySupprotCache;
    private static CompanySupportData companySupportData;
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
    public PayWayChooseMenu payWayChooseMenu;
    private PayWayEnsureMenuBeforePay payWayEnsureMenuBeforePay;
    private String paywayFromMenuBeforePay;
    private MineYesOrNotDialog ifGiveOffDialog;
    private boolean needCheckSteelyard;
    /**
     * These two values tell the money-collection paths apart and must stay different.
     */
    private static final int GET_MONEY_FROM_ENSURE_PAYWAY_MENU = 1;
    private static final int GET_MONEY_FROM_OTHER = 2;
    private int accountType;
    /**
     * The request codes in this class run from 110 to 131 and must stay unique among themselves.
     * If two requests shared a code, their results could not be told apart.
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
     * Shares the value 131 with REQUEST_CODE_OPEN_ONLINE_PAY. A result code and a request code
     * only stay apart if each is compared against its own parameter and never against the other.
     */
    public static final int RESULT_KILL_BY_SYSTEM = 131;
    private boolean fromWaitGet;
    private MineYesOrNotDialog toTaoBaoAuthDialog;
    private boolean isWaitingPC2;
    private MineYesOrNotDialog authAccountNotSameDialog;
    private boolean isSendTogetherType;
    private boolean auth;
    /**
     * TIME_DELAY_VALINS_CHANGE is declared int while the other delays are long. It widens to long
     * without loss wherever a long is expected.
     */
    private static final long TIME_DELAY_PRICE_QUERY = 1000l;
    private Handler handler;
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
    /**
     * The copy types use 20 to 23 and the tip types use 30 to 33. The two ranges do not overlap,
     * so a value from one set is never mistaken for one from the other.
     */
    private static final int COPY_TYPE_SENDER_INFO = 20;
    private static final int COPY_TYPE_RECEIVER_INFO = 21;
    private static final int COPY_TYPE_ID_INFO = 22;
    private static final int COPY_TYPE_EXPRESS_NUMBER = 23;
    /**
     * Holds the same string as KEY_NEED_RESUME_DATA, so both constants name one entry. A value
     * stored under either key replaces the value stored under the other.
     */
    public static final String KEY_NEED_RESUME_HAS_TRANS_INFO = "NEED_RESUME_DATA";
    public static final String KEY_NEED_RESUME_EXPID = "NEED_RESUME_EXPID";
    public static final String KEY_NEED_RESUME_DATA = "NEED_RESUME_DATA";
    private boolean isRunning;
    private boolean isWeiXinPayScore;
    public boolean isPlatformValins;
    private Runnable calcValinsPlatformTask;
    private static final int TIP_TYPE_MORE_FEE = 30;
    private static final int TIP_TYPE_AUTH = 31;
    private static final int TIP_TYPE_NOT_AUTH = 32;
    private static final int TIP_TYPE_STAMP = 33;
    /**
     * Blank final array. The reference is fixed once the constructor assigns it, but its elements
     * can still be changed.
     */
    private final String[] CANNOT_GET_NUMBER;
    private final String[] NONEED_SERVICETYPE_LIST;
    private final String[] NO_PRICE_LIST;
    private String getNumberAddr;
    private String steelyardWeight;
    private BlueToothSteelyardManager.OnWeightCallback weightSyncer;
    private BlueToothSteelyardManager.DisconnectCallBack steelyardDisconnectCallBack;
    private Runnable showIfChangeExpressNumberDialogTask;
    private DeliveryServiceDetailData currentDeliveryServiceData;
    public String price;
    private boolean testDialog;
    private PhoneCallGuideDialog phoneCallGuideDialog;
    private OrderPrintMenu mPMenu;
    private String lastPackageCount;
    private String thingImageUrl;
    private String noTouchImageUrl;
    JSONArray picUrls;
    private MineYesOrNotDialog needValinsPicDialog;
    private String currentCusId;
    private String company;
    boolean bindStampSuccess;
    private static final int REQUEST_CODE_TAKE_PIC = 113;
    private static final int REQUEST_CODE_QR_WEIXIN = 114;
    private static final int REQUEST_CODE_QR_ZHIFUBAO = 115;
    private String freight;
    private String paystatus;
    private boolean isFromQuick;
    public boolean shouldRefreshData;
    private boolean needRefreshCompanyAndServiceTypeInfo;
    List<JSONObject> batchPrintData;
    private boolean isBatchModel;
    private String mSenderUserid;
    private JSONObject authJson;
    private String prePayFreight;
    private boolean mRedDotIsShow;
    private static final int REQUEST_CODE_EXPRESS_NUMBER = 110;
    private String betterSendFee;
    private static final int REQUEST_CODE_STAMP = 111;
    private PDOBusinessOrderHelper businessOrderHelper;
    boolean isPrivate;
    private SoundPool mSoundPoll;
    /**
     * This is a constant false, so any code guarded only by it never runs.
     */
    private static final boolean PREPAY_FIRST_ENABLE = false;
    private boolean getNumberFinishThenGetMoney;
    /**
     * These are boxed Longs and can be null. Unboxing a null one to long throws a
     * NullPointerException.
     */
    private Long optStatus;
    private Long optRss;
    public boolean isBetterSend;
    boolean isBusinessSend;
    boolean isCabinet;
    private boolean isPDOOrder;
    private boolean ifReceivedOrder;
    UnPayOrderDetailViewInterface view;
    private MineYesOrNotDialog ifGetNumberDialog;
    private String weight;
    private boolean enableExpressNumberNotInputListener;
    private boolean ifUploadGetCode;
    private String getCode;
    private boolean ifGetOrder;
    private boolean hasThingPic;
    private boolean hasNoTouchPic;
    private boolean withLiquid;
    private boolean withBattery;
    private boolean hasBackUpPic;
    private boolean mHasUpdateAddress;
    private boolean dataIsGet;
    private boolean isGetGive;
    private String cardNo;
    private boolean isDarkOrder;
    private double darkOrderFee;
    private boolean firstQuery;
    private boolean isWaitingPC1;
    private double off;
    private SpecialReasonCanNotUploadDialog specialReasonCanNotUploadDialog;
    private boolean sendPCTaskFromButton;
}
