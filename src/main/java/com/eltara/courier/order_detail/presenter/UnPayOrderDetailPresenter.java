/*
 * Drives the unpaid order detail screen. loadData fetches the order JSON into jo when none is
 * held, then loads the company support table into a static cache and calls view.loadDataEnd.
 * initPageInfo copies jo into fields and fills the page, so it must run only after jo is set.
 * Edits reported by the view are debounced on one main-thread Handler, whose Runnables upload the
 * change, query the price and recompute the total. The bottom buttons either fetch an express
 * number and print, or collect money through GetOrderHelper, and acBack handles what the started
 * pages return.
 */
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
import android.text.TextUtils;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.martin.order_detail.widget.TellWillMakeMomChildOrderDialog;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpParams;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import android.media.AudioManager;
import android.text.InputFilter;
import android.text.Spanned;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.GsonExtKt;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.OrderInfoUtil;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.bumptech.glide.Glide;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.order_detail.view.TellCanRealNameView;
import java.math.BigDecimal;
import org.json.JSONException;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import com.eltara.bean.GetNumberBackBean;
import com.eltara.constants.Constants;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.ele.EleAcctAuthActivity;
import com.eltara.courier.ele.EleAcctTypeActivity;
import com.eltara.courier.order_detail.bean.CompanyAndServiceTypeInfo;
import com.eltara.courier.print.data.AccountType;
import com.eltara.courier.router.AppRouter;
import com.eltara.courier.scan.OtherScanSupportBase;
import com.eltara.mine.vip.helper.VipHelper;
import com.eltara.util.CourierListUtil;
import com.eltara.widget.dialog.ConfirmDialog;
import com.eltara.constants.WebHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.brand.dialog.EleBillAccountChooseDialog;
import com.eltara.courier.brand.dialog.MyOnAccountChosenListener;
import com.eltara.courier.mine.view.platform_dispatch_orders.GetCodeScanPage;
import com.eltara.courier.mine.view.platform_dispatch_orders.InputGetCodePage;
import com.eltara.courier.order.model.mapper.OrderPlaintextMapper;
import com.eltara.courier.order.model.vo.OrderDetailData;
import com.eltara.courier.order.viewmodel.OrderTypeCheck;
import com.eltara.courier.order_detail.view.PicsForValinsPageFromUnPay;
import com.eltara.courier.order_detail.widget.InputVolumeDialog;
import com.eltara.data.entity.BusinessType;
import kotlin.jvm.functions.Function0;
import com.eltara.courier.address.add.ModifyAddressActivity;
import com.eltara.courier.base.cache.OrderPlaintextData;
import com.eltara.courier.base.cache.PlaintextDataCacheManager;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.db.sqlite.AddressBook;
import com.eltara.courier.print.BTPrinterManager;
import com.eltara.courier.print.SimplePrintListener;
import com.eltara.courier.print.data.BTPrintProtocolData;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.data.BlueXMLTemplate;
import com.eltara.courier.print.data.CloudPrinter;
import com.eltara.courier.print.params.OrderData;
import com.eltara.courier.print.task.PrintTask;
import com.eltara.courier.print.ui.OnClickListener;
import com.eltara.courier.print.ui.dialog.BTPrintFeedbackDialog;
import com.eltara.widget.IfPrintCopyDialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import com.eltara.courier.GetOrderHelper;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.widget.SendOrderToClientDialog;
import android.app.Activity;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.courier.ele.EleBillManageActivity;
import com.eltara.courier.mine.view.steelyard.SteelyardBeepHelper;
import com.eltara.courier.mktcourier.setting.view.SteelyardSettingActivity;
import com.eltara.util.HttpFunction;
import com.eltara.util.SpannableUtil;
import com.eltara.util.ThreadPoolManager;
import com.eltara.courier.PrepayActivity;
import com.eltara.courier.base.ui.PicturePreviewActivity;
import com.eltara.courier.mine.view.platform_dispatch_orders.PlacementSettingActivity;
import com.eltara.courier.order_detail.widget.BackupPhotoDialog;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function8;
import android.content.ClipData;
import android.content.ClipboardManager;
import com.eltara.courier.QRcodeActivity;
import com.eltara.courier.TakePicIntroActivity;
import com.eltara.courier.elesave.EleSavePage;
import com.eltara.courier.mine.view.platform_dispatch_orders.CancelPageForPDO;
import com.eltara.courier.order.helper.PayCodeRefreshHelper;
import com.eltara.courier.receive.order.VolumeWeightRatioHelper;
import com.eltara.util.EncodeHelper;
import com.eltara.bean.KuaidiMarketInfo;
import com.eltara.courier.CancelReasonPage;
import com.eltara.courier.mine.view.exception_tell.ExceptionTellPage;
import com.eltara.courier.mine.view.platform_dispatch_orders.OrderTransferActivity;
import com.eltara.courier.mine.view.platform_dispatch_orders.PlatTransferActivity;
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.TransferReasonDialog;
import com.eltara.courier.mine_new.helper.QueryPkgCodeShareHelper;
import com.eltara.courier.newcourier.module.friends.FriendsActivity;
import com.eltara.courier.order_detail.view.PrintRecordPage;
import com.eltara.courier.tools.share.ShareData;
import com.eltara.courier.tools.share.SocialShareData;
import com.eltara.courier.tools.share.SocialShareHelper;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.base.util.SystemIntent;
import com.eltara.courier.call.PhoneCallDurationCheckInfo;
import com.eltara.courier.mine.view.platform_dispatch_orders.CallSenderDialog;
import com.eltara.courier.user.GetIdCardInfoActivity;

/**
 * 未支付订单详情页Presenter
 */

/**
 * 未支付订单的详情 的Presenter
 */
/**
 * Presenter of the unpaid order detail screen.
 */
public class UnPayOrderDetailPresenter {
    /**
     * Its text equals one case label in the item switch of showMoreOperationMenuNew, which
     * compares item names as literals. The menu list itself adds a longer label that falls through
     * to the same branch.
     */
    public static final String MORE_OPERATION_ITEM_PASS_ORDER_2 = "转单给快递100平台";
    /**
     * Intent extra key; initParams reads it from the activity's own intent into fromWaitGet.
     */
    public static final String FROM_WAIT_GET = "FROM_WAIT_GET";
    /**
     * These labels match the literal strings that build and dispatch the more-operations menu. The
     * menu code uses literals, not these constants, so changing a constant alone does not change
     * the menu.
     */
    private final String MORE_OPERATION_ITEM_PASS_ORDER = "转单给好友";
    private final String MORE_OPERATION_ITEM_REACHABLE = "地址可达检测";
    private final String MORE_OPERATION_ITEM_SEND_SMS = "寄件后短信通知客户";
    private final String MORE_OPERATION_ITEM_PRINT_RECORD = "打印记录";
    private final String MORE_OPERATION_ITEM_EXCEPTION_TELL = "异常反馈";
    private final String MORE_OPERATION_ITEM_PRINT_COPY = "打印底单";
    private final String MORE_OPERATION_ITEM_ELE_SAVE = "电子存根";
    private final String MORE_OPERATION_ITEM_CANCEL_ORDER = "取消订单";
    private final String MORE_OPERATION_ITEM_APPLY_RESET = "申请改派";
    private final String MORE_OPERATION_ITEM_SHARE_NUMBER_BY_SMS = "短信发送单号给客户";
    private final String MORE_OPERATION_ITEM_SHARE_NUMBER_BY_WX = "微信发送单号给客户";
    private final String MORE_OPERATION_ITEM_SHARE_QUERY_PKG_CODE = "分享自助查单码";
    /**
     * Request codes passed to startActivityForResult and matched in acBack. They must stay
     * distinct from each other, because a switch cannot hold two equal case labels.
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
    /**
     * Public, so another component can start a page with it. In acBack this result only sets
     * needRefreshCompanyAndServiceTypeInfo, so the next companyClick reloads the company list.
     */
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
     * This is a result code, not a request code, so sharing 131 with REQUEST_CODE_OPEN_ONLINE_PAY
     * causes no clash. isKilledBySystem passes it to setResult together with the expid.
     */
    public static final int RESULT_KILL_BY_SYSTEM = 131;

    /**
     * doGetMoneyThing and getOrderDifferentWay take these values as raw ints. With 1 the payment
     * is forced to 0 and the payway comes from PayWayEnsureMenuBeforePay. With 2 the payment and
     * payway come from payWayChooseMenu.
     */
    private static final int GET_MONEY_FROM_ENSURE_PAYWAY_MENU = 1;
    private static final int GET_MONEY_FROM_OTHER = 2;
    private static final boolean PREPAY_FIRST_ENABLE = false;
    /**
     * An int field that is never assigned reads as 0, which equals PRINT_TYPE_CLOUD rather than
     * the Bluetooth value.
     */
    private static final int PRINT_TYPE_BLUE_TOOTH = 1;
    private static final int PRINT_TYPE_CLOUD = 0;
    /**
     * SharedPreferences key for the last print channel. saveLastPrint writes it when a print
     * button is pressed, and isLastCloud reads it with Bluetooth as the default.
     */
    private static final String PRINT_TYPE = "PRINT_TYPE";
    /**
     * numberUploadTask checks this four-character prefix as a literal and strips it with
     * substring(4), so the tag and that offset must change together.
     */
    private static final String SPECIAL_REASON_TAG = "ERR:";

    // 订单配置帮助类
    private OrderDetailConfigHelper orderConfigHelper;
    private ChildNumsDialog childNumsDialog;
    private CopyOrderDialog copyOrderDialog;
    private GetQuicklyMenu getQuicklyMenu;
    // 所使用的电子面单账号
    private EleBillAccountSimpleData eleBillAccount;
    private MineYesOrNotDialog ifGiveOffDialog;
    private MineYesOrNotDialog ifGetNumberDialog;
    private MineYesOrNotDialog needValinsPicDialog;
    private MineYesOrNotDialog ensureValinsChangeDialog;
    // 交互弹框 交换收寄件人确定弹框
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
    /**
     * Built on the first successful shop fetch and then reused, so the shop list is requested once
     * per presenter.
     */
    private WheelDialogNew shopsWheelDialogNew;
    private WheelDialogNew workersWheelDialogNew;
    private PhoneCallGuideDialog phoneCallGuideDialog;
    // view
    private final UnPayOrderDetailViewInterface view;
    private Intent intent;
    private CompanyManager companyManager;
    private PassOrderManager passOrderManager;
    private CancelOrderManager cancelOrderManager;
    private PriceAddManager priceAddManager;
    private StampManager stampManager;
    private OrderInfoSyncManager orderInfoSyncManager;
    // 费用账号管理类
    private FeeAccountManager feeAccountManager;
    private ExpressNumberManager expressNumberManager;
    // 人信息管理类
    private PeopleInfoManager peopleInfoManager;
    private CompanySupportTable companySupportTable;
    private PriceQueryManager priceQueryManager;
    private String realName;
    private String note;
    private String payment;
    // the value can update dynamically
    private int paymentLast;
    private String cargo;
    private String valins;
    /**
     * Declared value last accepted by the server or read from jo. Failed platform calculations and
     * a cancelled confirm dialog put this value back into the page.
     */
    private String valinsLast;
    private String stampNumber;
    // 重量
    private String weight;
    private String serviceType;
    // 收件人地址
    private String recAddr;
    private String expressNumber;
    /**
     * Number last saved on the server or loaded from jo. expressNumberIsChange uses it to choose
     * between a direct upload (when empty) and a confirm-change dialog. A failed upload restores
     * it into the page.
     */
    private String expressNumberLast;
    private NormalOrderHelper normalOrderHelper;
    /**
     * initShowInfo sets it to true. The first price query or platform valins calculation that
     * fails then skips its toast, and queryPriceTask clears the flag after its first answer.
     */
    private boolean firstQuery;
    private PDOOrderHelper pdoOrderHelper;
    private PDOBusinessOrderHelper businessOrderHelper;
    private EleOrderLeftCountMenu eleOrderLeftCountMenu;
    private OrderEleDialogHelper eleDialogHelper;
    private MoreOperationMenu moreOperationMenu;
    private OrderPrintMenu mPMenu;
    private OrderPrintHelper orderPrintHelper;
    // 支付方式选择弹框
    public PayWayChooseMenu payWayChooseMenu;
    private PayWayEnsureMenuBeforePay payWayEnsureMenuBeforePay;
    /**
     * Payway picked in PayWayEnsureMenuBeforePay. getOrderDifferentWay reads it only when called
     * with from == 1.
     */
    private String paywayFromMenuBeforePay;

    /**
     * Raw backInfo of the last successful price query. toCodePage forwards it as priceJsonBack, or
     * "{}" when no query has succeeded or the order came from the quick menu.
     */
    private String priceJson;
    /**
     * Customer id from jo's cusId. The business-send get-money path uses it to ask whether a
     * pickup check code exists.
     */
    private String currentCusId;

    private static final String KEY_NEED_SHOW_MORE_FEE_TIP = "KEY_MORE_FEE_TIP_NEED_SHOW";
    private static final String KEY_NEED_SHOW_AUTH_TIP = "KEY_AUTH_TIP_NEED_SHOW";
    private static final String KEY_NEED_SHOW_NOT_AUTH_TIP = "KEY_NOT_AUTH_TIP_NEED_SHOW";
    public static final String KEY_NEED_SHOW_STAMP_TIP = "KEY_STAMP_TIP_NEED_SHOW";
    /**
     * isKilledBySystem writes these three keys, two of them through identical literals, so the
     * resume flag, the expid and the trans-info flag outlive the finished activity.
     */
    public static final String KEY_NEED_RESUME_EXPID = "NEED_RESUME_EXPID";
    public static final String KEY_NEED_RESUME_DATA = "NEED_RESUME_DATA";
    public static final String KEY_NEED_RESUME_HAS_TRANS_INFO = "NEED_RESUME_HAS_TRANS_INFO";

    private static final String KEY_KUAISHOU_ELEC_PRINT_TIP_SHOW = "KEY_KUAISHOU_ELEC_PRINT_TIP_SHOW";
    private static final String KEY_DOUYIN_ELEC_PRINT_TIP_SHOW = "KEY_DOUYIN_ELEC_PRINT_TIP_SHOW";

    /**
     * copyInfo switches on these values to choose the label and the text it puts on the clipboard.
     */
    private static final int COPY_TYPE_SENDER_INFO = 20;
    private static final int COPY_TYPE_RECEIVER_INFO = 21;
    private static final int COPY_TYPE_ID_INFO = 22;
    private static final int COPY_TYPE_EXPRESS_NUMBER = 23;

    /**
     * Debounce delays in milliseconds. Each setter removes its pending Runnable and posts it
     * again, so only the last edit inside the window is acted on. A 1500 ms weight edit after 900
     * ms restarts the 1000 ms wait.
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
    // handler
    private final Handler handler = new Handler();
    private static final long TIME = 2000;
    /**
     * Package count last saved or loaded. Every rejected or cancelled count edit writes this back
     * into the page. It stays "1" until initShowInfo reads the order's count.
     */
    private String lastPackageCount = "1";
    /**
     * Public and mutable, so code outside this class can change this flag between presenter calls.
     */
    // 是否需要刷新数据
    public boolean shouldRefreshData = false;//上一步用户的操作是否需要 刷新订单页面
    private boolean ifReceivedOrder = false;
    /**
     * initParams sets it when kdType is "3", as it sets isCabinet for "13". Both kinds also get
     * orderType forced to "1" in jo before isPDOOrder is computed, so isPDOOrder becomes true for
     * them.
     */
    boolean isBusinessSend = false;
    // 是否属于快递柜的单
    boolean isCabinet = false;

    private boolean fromWaitGet;
    // flag whether from get number button jump to doGetMoney
    private boolean getNumberFinishThenGetMoney = false;
    String payAccountId;
    private String prePayFreight;
    private double prePayedMoney;

    /**
     * isPrepaid is true only when this equals 1.
     */
    private int prepayFlag;
    private String gotAddress;
    private String gotcourier;
    /**
     * Stored by showToAuthDialog. The auth-mismatch dialog's re-authorise button sends it to
     * EleAcctAuthActivity again.
     */
    private int accountType;
    // 大的数据源
    private JSONObject jo;
    /**
     * True when jo has a gotcourier value or after a successful grab. The REQUEST_CODE_CALL branch
     * of acBack returns early while it is set.
     */
    private boolean isRobed;
    //暗访单
    private boolean isDarkOrder = true;
    private double darkOrderFee = 0;

    //微信寄付
    private boolean isWeiXinPayScore = false;

    private String thingImageUrl;
    private String noTouchImageUrl;
    private boolean hasThingPic = true;
    /**
     * Defaults to true, and initParams recomputes it only for PDO orders, so for other orders the
     * no-touch picture flag stays set.
     */
    private boolean hasNoTouchPic = true;
    /**
     * Set when the backup photo lookup returns at least one image. toGetFinishPage then finishes
     * the activity directly instead of opening the photo page.
     */
    private boolean hasBackUpPic = false;
    private boolean withLiquid = false;
    private boolean withBattery = false;
    /**
     * Set when premiumType is "1". The declared value then comes from selfDeclareValue, value
     * edits go to calcValinsPlatformTask instead of the confirm dialog, queryPriceTask leaves
     * valins pay alone, and getGetMoneyNeedPrice subtracts the page's valins pay.
     */
    public boolean isPlatformValins = false;
    private boolean canPassToOtherCourier;
    // 图片
    JSONArray picUrls;
    private final Runnable calcValinsPlatformTask = new Runnable() {
        @Override
        public void run() {
            // Reads the declared value through getValinsInPage, a different getter from the one
            // queryPriceTask uses, so the value sent here is whatever the page field holds at run
            // time.
            valins = view.getValinsInPage();

            CourierHelperApi.calcPlatformValins(expid, valins, new CourierHelperApi.CalcPlatformValinsCallBack() {
                @Override
                public void calcPlatformValinsSuc(String valinsPay) {

                    // The returned fee fills the page only when the valins pay field is empty, so
                    // a fee already shown is kept.
                    if (StringUtils.noValue(view.getValinsPay())) {
                        view.setValinsPay(valinsPay);
                    }
                    valinsLast = valins;
                    calcPriceTotal();
                }

                @Override
                public void calcPlatformValinsFail(String reason) {
                    // A failed calculation rolls the declared value back to the last accepted one
                    // before the total is recomputed.
                    view.setValins(valinsLast);
                    if (!firstQuery) {
                        view.toast("计算保价失败，" + reason);
                    }

                    calcPriceTotal();
                }
            });

        }
    };
    /**
     * Runs 2 s after the last stamp edit. It first checks that the stamp is usable, then binds it
     * to the order's expid and comcode. An empty stampNumber ends the run with no request.
     */
    private final Runnable checkStampTask = new Runnable() {
        @Override
        public void run() {
            //先检查邮码是否可用 再绑定邮码

            if (StringUtils.noValue(stampNumber)) {
                return;
            }

            view.proShow("正在检查邮码有效性...");
            stampManager.checkStampIfIsUseable(stampNumber, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject object) {
                    // The second proShow only changes the progress text; no hide happens between
                    // the two steps.
                    view.proShow("正在绑定邮码...");
                    stampManager.bindStamp(expid, comcode, stampNumber, new MyHttpCallBack() {
                        @Override
                        public void suc(JSONObject object) {
                            view.proHide();
                            // Once bound, stampScanClick refuses further scans and the stamp field
                            // stays disabled for the life of this presenter.
                            bindStampSuccess = true;
                            //邮码可用 绑定之后 不能再编辑邮码
                            view.disableStamp();
                            // An order still without an express number fetches one as soon as the
                            // stamp is bound.
                            if (TextUtils.isEmpty(view.getExpressNumber())) {
                                getExpressNumber();
                            }
                            view.toast("邮码已绑定");
                            shouldRefreshData = true;//绑定邮码操作 需要刷新订单
                        }

                        @Override
                        public void notSuc(String info) {
                            view.proHide();
                            view.toast("邮码绑定失败，" + info);
                        }
                    });
                }

                @Override
                public void notSuc(String info) {
                    view.proHide();
                    view.toast("检查邮码失败，" + info);
                }
            });
        }
    };

    /**
     * Shared across all instances, so one load serves every order detail page.
     */
    //各快递公司支持的功能配置
    private static CompanySupportData companySupportData;
    /**
     * Set by signNeedRefreshCompanySupportCache and cleared after a successful load. Because both
     * fields are static, a refresh request made anywhere makes the next loadCompanySupportData of
     * any instance reload the table.
     */
    private static boolean needRefreshCompanySupprotCache;

    /**
     * Posted 1 s after the last collection edit. It pushes every amount on the page through
     * syncOrderInfo, not only the collection value, and reports the result with a toast.
     */
    private final Runnable syncOrderInfoTask = new Runnable() {
        @Override
        public void run() {
            view.proShow("正在同步数据...");
            syncOrderInfo(new MyHttpCallBack() {
                @Override
                public void suc(JSONObject object) {
                    view.proHide();
                    view.toast("数据已同步");
                }

                @Override
                public void notSuc(String info) {
                    view.proHide();
                    view.toast("数据同步失败，" + info);
                }
            });
        }
    };

    /**
     * 件数大于1时 先提示将生成子母单 再保存件数
     */
    private final Runnable uploadPackageCountTask = new Runnable() {

        private TellWillMakeMomChildOrderDialog tellWillMakeMomChildOrderDialog;

        @Override
        public void run() {

            // Clears the pending flag first, so getNumberClick no longer routes through this task.
            // A count that does not parse stays 0 and falls into the minimum-count branch: "abc"
            // gives 0, a toast, and the page goes back to lastPackageCount.
            isWaitingPC2 = false;
            String pc = view.getPackageCount();
            int packageCount = 0;
            try {
                packageCount = Integer.parseInt(pc);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (packageCount > 1) {

                // With the persisted opt-out set, the count is saved at once, and
                // sendPCTaskFromButton is passed as needGetNumber, so a run started from the
                // get-number button fetches a number afterwards. The dialog's confirm path saves
                // with both flags false.
                boolean notTellWillMakeMomChildOrder = SharedPrefsUtil.getValue(view.getAc(), "notTellWillMakeMomChildOrder", false);
                if (notTellWillMakeMomChildOrder) {
                    savePackageCount(view.getPackageCount(), false, sendPCTaskFromButton);
                } else {
                    // The dialog is built once per presenter. Its callbacks read the page count at
                    // click time, and cancelling restores lastPackageCount.
                    if (tellWillMakeMomChildOrderDialog == null) {
                        tellWillMakeMomChildOrderDialog = new TellWillMakeMomChildOrderDialog(view.getAc());
                        tellWillMakeMomChildOrderDialog.setCallBack(new TellWillMakeMomChildOrderDialog.CallBack() {
                            @Override
                            public void isEnsure() {
                                savePackageCount(view.getPackageCount());
                            }

                            @Override
                            public void isCancel() {
                                view.setPackageCount(lastPackageCount);
                            }
                        });
                    }
                    tellWillMakeMomChildOrderDialog.show();
                }
            } else if (packageCount == 1) {
                // A count of exactly 1 is saved as the literal "1", so the page value is not
                // re-read here.
                savePackageCount("1", false, sendPCTaskFromButton);
            } else {
                //当前件数 最小是1
                view.toast("包裹件数最少为1");
                view.setPackageCount(lastPackageCount);
            }
        }
    };
    /**
     * Shown 2 s after a count edit when the page already has a number, or at once from
     * getNumberClick and printClick while that edit waits. Confirming saves with
     * hasExpressNumberEver true, which clears the number and fetches a new one. Cancelling
     * restores lastPackageCount.
     */
    private final Runnable showNeedNewExpressNumberTask = new Runnable() {

        private MineYesOrNotDialog needNewExpressNumberDialog;

        @Override
        public void run() {
            isWaitingPC1 = false;
            if (needNewExpressNumberDialog == null) {
                needNewExpressNumberDialog = new MineYesOrNotDialog(view.getAc());
                needNewExpressNumberDialog.setDialogTitle("包裹件数已经修改，需要重新获取单号");
                needNewExpressNumberDialog.setLeftButtonText("取消");
                needNewExpressNumberDialog.setRightButtonText("获取单号");
                // Not cancelable, and a dismiss counts as the left button, so closing the dialog
                // always restores the count.
                needNewExpressNumberDialog.setCancelable(false);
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
    private final Runnable showIfChangeExpressNumberDialogTask = new Runnable() {
        @Override
        public void run() {
            showIfChangeExpressNumberDialog();
        }
    };
    /**
     * Sends method=modcargo with the cargo URL-encoded as UTF-8. Every Java platform must support
     * UTF-8, so the catch is not reached in practice. On success jo's cargo is updated to match
     * what was sent.
     */
    private final Runnable cargoUploadTask = new Runnable() {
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
                public void suc(JSONObject object) {
                    refreshJson(jo, "cargo", cargo);
                    view.toast("物品名称保存成功");
                    shouldRefreshData = true;//物品名称保存成功 需要刷新订单
                }

                @Override
                public void notSuc(String info) {
                    view.toast("物品名称保存失败\r\n" + info);
                }
            });
        }
    };
    /**
     * Reads the note field at run time, so only the text from the last edit within the 3 s window
     * is uploaded.
     */
    private final Runnable noteUploadTask = new Runnable() {
        @Override
        public void run() {
            uploadNote(note);
        }
    };
    // 查询价格的任务
    private final Runnable queryPriceTask = new Runnable() {
        @Override
        public void run() {
            // While a query is in flight, another trigger returns here and is dropped without
            // being retried. Both callbacks clear the guard.
            if (queringPrice) {
                return;
            }

            // Company, service type and weight are re-read from the page. If any is missing the
            // run ends without querying and without clearing mGetPriceType.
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
            // An empty or numerically zero declared value is sent as null: "0.00" makes noValue
            // true, so null is sent.
            valins = view.getValins();
            if (noValue(valins)) {
                valins = null;
            }

            queringPrice = true;

            // The boolean argument is true unless the pay menu is on monthly settlement. Both
            // addresses, the fee account and expid go along with the weight and service type.
            priceQueryManager.queryPrice(comcode, sendAddr, recAddr, weight, valins, serviceType, !payWayChooseMenu.isChooseMonth(), payAccountId, expid, new PriceQueryManager.QueryPriceCallBack() {
                @Override
                public void queryPriceSuc(PriceQueryManager.PriceQueryInfo priceQueryInfo) {
                    queringPrice = false;
                    firstQuery = false;

                    priceJson = priceQueryInfo.backInfo;

                    // Page freight is overwritten only when the trigger was a weight, fee account,
                    // service type, company, payment or address change, or when the field is
                    // empty. A value-only change (TYPE_VALINS_CHANGE) keeps freight the user
                    // typed. mGetPriceType is not reset, so the last trigger kind applies to later
                    // queries too.
                    if (mGetPriceType == TYPE_WEIGHT_CHANGE
                            || mGetPriceType == TYPE_FEE_ACCOUNT_CHANGE
                            || mGetPriceType == TYPE_SERVICE_TYPE_CHANGE
                            || mGetPriceType == TYPE_COM_CHANGE
                            || mGetPriceType == TYPE_PAYMENT_CHANGE
                            || mGetPriceType == TYPE_ADDRESS_CHANGE
                            || StringUtils.noValue(view.getFreight())) {
                        view.setFreight(priceQueryInfo.freight);

                        // Only a company change also replaces valins pay (outside platform valins)
                        // and both visit and transfer fees, even if the user had typed them.
                        if (mGetPriceType == TYPE_COM_CHANGE) {
                            if (!isPlatformValins) {
                                view.setValinsPay(priceQueryInfo.valinsPay);
                            }
                            view.setVisitFee(priceQueryInfo.visitFee);
                            view.setTransFee(priceQueryInfo.transFee);
                        }
                    }
                    if (!isPlatformValins) {
                        if (mGetPriceType == TYPE_VALINS_CHANGE || StringUtils.noValue(view.getValinsPay())) {
                            view.setValinsPay(priceQueryInfo.valinsPay);
                        }
                    }
                    // The service reports whether visit and transfer fees apply, and the two
                    // fields are hidden or shown to match.
                    if (priceQueryInfo.noVisitAndTransFee) {
                        view.hideVisitAndTransFee();
                    } else {
                        view.showVisitAndTransFee();
                    }
                    //上门费和中转费为空或为0时用查询结果填充
                    String visitFee = view.getVisitFee();
                    String transFee = view.getTransFee();
                    if (StringUtils.noValue(visitFee) || StringUtils.isZero(visitFee)) {
                        view.setVisitFee(priceQueryInfo.visitFee);
                    }
                    if (StringUtils.noValue(transFee) || StringUtils.isZero(transFee)) {
                        view.setTransFee(priceQueryInfo.transFee);
                    }

                    // Every answer, good or failed, ends by recomputing the total, so the total
                    // always reflects the fields as they now stand.
                    calcPriceTotal();
                }

                @Override
                public void queryPriceFail(String info) {
                    queringPrice = false;
                    if (!firstQuery) {
                        view.toast("获取价格失败，" + info);
                    }
                    firstQuery = false;
                    calcPriceTotal();
                }
            });
        }
    };
    /**
     * Posted from the value-change confirm dialog. An empty value is shown and sent as 0 and also
     * zeroes the valins pay field; an empty valins pay is sent as 0. The request carries method
     * modbeforepay, valinsonly 1, expid and, when one is chosen, the electronic bill account id.
     */
    private final Runnable uploadValins = new Runnable() {
        @Override
        public void run() {
            view.proShow("正在上传保价金额...");
            MyHttpParams params = new MyHttpParams();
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

            if (eleBillAccount != null) {
                params.put("elecId", eleBillAccount.getId());
            }
            params.put("expid", expid);
            params.put("valinsonly", 1);

            RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject object) {
                    view.proHide();
                    valinsLast = valins;
                    shouldRefreshData = true;//更改了保价金额 需要刷新订单
                    // A changed value invalidates the current number. The page number is cleared,
                    // a price query is posted, and getNumberClick asks for a new number straight
                    // away.
                    view.clearExpressNumber();
                    ToggleLog.d("queryPriceTask", "sendQueryPriceTask valins is change");
                    handler.post(queryPriceTask);
                    getNumberClick();
                }

                @Override
                public void notSuc(String info) {
                    view.proHide();
                    view.toast("保价金额上传失败\r\n" + info);
                }
            });
        }
    };
    /**
     * Set only by setIsGetOrder. It stops reachability checks after address edits and exchanges,
     * and changes which items a PDO order's more-operations menu offers.
     */
    private boolean ifGetOrder = false;
    // 是否上传了取件码
    private boolean ifUploadGetCode = false;
    /**
     * Set when the company does not allow typing a number. expressNumberItemClick then toasts
     * instead of allowing input.
     */
    private boolean enableExpressNumberNotInputListener = false;
    private String getCode = "XXXX";
    /**
     * Defaults to true until initParams reads orderType. Anything that runs before initParams sees
     * a PDO order.
     */
    private boolean isPDOOrder = true;
    private String freight;
    // 业务电子面单相关
    private boolean isPayed;
    /**
     * Filled when an online payment request returns action 0. toCodePage hands it to
     * PayCodeRefreshHelper, keyed by the activity class name.
     */
    private SingleOrderRequestPayInfo currentRequestPayParams = null;
    private String cardNo;
    private String partnerId;
    private String partnerName;
    /**
     * Sum of the page amounts as computed by calcPriceTotal, before the combined-order discount,
     * prepay deduction or better-send fees are applied for display. The get-money requests send
     * it, minus platform valins pay when that applies.
     */
    public String price;
    // 快递公司编码
    public String comcode;
    private String company;
    // 时效服务
    /**
     * 当前正在展示的订单的派送服务详情
     */
    private DeliveryServiceDetailData currentDeliveryServiceData = null;
    /**
     * 查看并获取更多的操作选项
     */
    private BottomMenu moreOperationMenuNew;
    private BlueToothSteelyardHelper btSteelyardHelper;
    /**
     * onStop sets it so that the next onResume checks the scale connection again.
     */
    private boolean needCheckSteelyard;
    private String steelyardWeight;
    /**
     * Sound id returned by SoundPool.load in initSound. weightGetSound plays it.
     */
    private int weightId;
    /**
     * True when the number field cannot be edited. Only then does a long press copy the number.
     */
    private boolean enableMineCopyExpressNumber;

    private static final int TIP_TYPE_MORE_FEE = 30;
    private static final int TIP_TYPE_AUTH = 31;
    private static final int TIP_TYPE_NOT_AUTH = 32;
    private static final int TIP_TYPE_STAMP = 33;

    /**
     * True when sentunit is "PERSONAL". It picks pay-on-send as the default pay way, and
     * uploadPayment sets it true for payments 0 and 1 and false for 2.
     */
    boolean isPrivate;
    private boolean isGetGive;
    /**
     * needServiceType returns false for these comcodes, so printClick skips its service-type check
     * for them.
     */
    private final String[] NONEED_SERVICETYPE_LIST = new String[] {
            "tnt", "fedex", "ups", "dhl"
    };

    /**
     * cannotGetNumber returns true for these comcodes. getNumberClick then uses the expid as the
     * express number.
     */
    private final String[] CANNOT_GET_NUMBER = new String[] {
            "tnt", "fedex", "ups", "dhl"
    };

    /**
     * For inside accounts, ifFreightCanChange allows editing freight only for these comcodes, and
     * shouldHasServiceType returns false for them.
     */
    private final String[] NO_PRICE_LIST = new String[] {
            "debangwuliu", "dhl", "tnt", "ups", "fedex"
    };

    // 获取单号时的地址
    private String getNumberAddr = "";

    /**
     * 重量监听
     */
    // 连接蓝牙称重模块相关
    /**
     * 蓝牙秤重量变化时 更新页面重量并播放提示音
     */
    private final BlueToothSteelyardManager.OnWeightCallback weightSyncer = new BlueToothSteelyardManager.OnWeightCallback() {

        // Registered in initBlueToothSteelyardThing right after initSound, so the sound pool
        // exists before the first weight arrives here.
        @Override
        public void onWeightChanged(String weight) {
            view.setWeight(weight);

            weightGetSound(weight);
        }
    };

    // -------------------------------- 连接蓝牙称重模块相关 -------------------------------
    private final BlueToothSteelyardManager.DisconnectCallBack steelyardDisconnectCallBack = new BlueToothSteelyardManager.DisconnectCallBack() {
        @Override
        public void disConnect() {
            view.setSteelyardStatus(false);
        }};
    /**
     * Set each time the print menu opens. showPrintFeedbackDialog gives no feedback for copy
     * prints.
     */
    private boolean currentPrintIsPrintCopy = false;
    /**
     * Filled by the copy-order flow in addChildClick and cleared after a batch print completes.
     * Both batch branches return early when it is empty.
     */
    private List<JSONObject> batchPrintData = null;
    /**
     * Read by the print menu's listeners at click time, not captured when the menu is built, so
     * each showPrintMenu call sets the mode for the next print. onPrintComplete skips the quick
     * menu in batch mode.
     */
    private boolean isBatchModel = false;

    private Runnable payStatusPollTask;

    /**
     * Lazily builds a non-cancelable dialog. Confirming posts numberUploadTask; cancelling or
     * dismissing puts expressNumberLast back into the page.
     */
    private final Runnable showEnsureUploadExpressNumberTask = new Runnable() {
        @Override
        public void run() {
            if (ensureUploadExpressNumberDialog == null) {
                ensureUploadExpressNumberDialog = new MineYesOrNotDialog(view.getAc());
                ensureUploadExpressNumberDialog.setCancelable(false);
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
    /**
     * 清空单号的Task
     */
    private final Runnable clearExpressNumberTask = new Runnable() {
        @Override
        public void run() {
            // Runs 2 s after the number field becomes empty. On success expressNumberLast becomes
            // empty, so the next typed number is uploaded straight away without a confirm dialog.
            // On failure nothing is rolled back and the field stays empty.
            expressNumberManager.clearExpressNumber(expid, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject obj) {
                    view.toast("单号已清空");
                    view.changeIfHasChildOrderSign(0);
                    expressNumberLast = "";
                    shouldRefreshData = true;
                }

                @Override
                public void notSuc(String info) {

                    view.toast("单号清空失败，" + info);
                }
            });
        }
    };
    private final Runnable numberUploadTask = new Runnable() {
        @Override
        public void run() {
            if (StringUtils.noValue(expressNumber)) {
                view.toast("单号不能为空");
                return;
            }
            view.proShow("正在上传单号...");
            // expressNumber is copied before the call, so a keystroke during the request cannot
            // change which value becomes expressNumberLast on success.
            final String uploadExpressNumber = expressNumber;
            expressNumberManager.uploadExpressNumber(expid, comcode, expressNumber, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject object) {
                    view.proHide();
                    view.toast("单号已保存");
                    view.changeIfHasChildOrderSign(0);
                    expressNumberLast = uploadExpressNumber;
                    shouldRefreshData = true;//单号上传成功 需要刷新订单信息
                }

                @Override
                public void notSuc(String info) {
                    view.proHide();
                    // A rejected upload first restores the previous number. An ERR: message then
                    // opens the special-reason dialog with the prefix cut off, and this one exact
                    // message empties the field.
                    view.setExpressNumber(expressNumberLast);
                    if (info.startsWith("ERR:")) {
                        showSpecialReasonCanNotUploadDialog(info.substring(4));
                    } else {
                        view.toast("单号保存失败，" + info);
                    }
                    if (info.equals("该快递单号已经存在")) {
                        view.clearExpressNumber();//单号已经存在时清空输入框
                    }
                }
            });
        }
    };

    /**
     * True when jo has a cardno or after the ID page returns OK. It picks which auth tip key is
     * written and whether a long press copies ID info.
     */
    private boolean auth;
    private JSONObject authJson;
    /**
     * Set only by getNumberClick before it posts uploadPackageCountTask. packageCountIsChange
     * clears it, so a debounced run does not fetch a number.
     */
    private boolean sendPCTaskFromButton;
    /**
     * Set by packageCountIsChange while a count edit waits out its 2 s delay. PC1 is used when the
     * page had a number, so the new-number dialog is pending; PC2 when it had none, so the count
     * upload is pending. getNumberClick and printClick check them so a pending edit is handled
     * first.
     */
    private boolean isWaitingPC1;
    private boolean isWaitingPC2;
	// 运力专送相关
	public boolean isBetterSend = false;
    private String betterSendFee;

    /**
     * Kinds of trigger for the next price query. Several callers assign the raw literals 31 to 38
     * instead of these names, for example weightIsChange sets 33, which equals TYPE_WEIGHT_CHANGE,
     * so the values must not be renumbered on their own.
     */
    private final int TYPE_COM_CHANGE = 31;
    private final int TYPE_SERVICE_TYPE_CHANGE = 32;
    private final int TYPE_WEIGHT_CHANGE = 33;
    private final int TYPE_VALINS_CHANGE = 34;
    private final int TYPE_NOTHING = 35;
    private final int TYPE_FEE_ACCOUNT_CHANGE = 36;
    private final int TYPE_PAYMENT_CHANGE = 37;
    private final int TYPE_ADDRESS_CHANGE = 38;

    private int mGetPriceType = TYPE_NOTHING;
    /**
     * Guard set while queryPriceTask waits for its answer and cleared in both callbacks.
     */
    private boolean queringPrice = false;

    /**
     * Used for non-platform value edits after a 2 s pause. Cancelling, or dismissing the
     * non-cancelable dialog, restores valinsLast. Confirming posts uploadValins, which also
     * fetches a new number.
     */
    private final Runnable showEnsureValinsChangeDialog = new Runnable() {
        @Override
        public void run() {
            if (ensureValinsChangeDialog == null) {
                ensureValinsChangeDialog = new MineYesOrNotDialog(view.getAc());
                ensureValinsChangeDialog.setCancelable(false);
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
    private SoundPool mSoundPoll;

    /**
     * Child numbers from jo at start, replaced after each number fetch. While null, hasChildClick
     * only toasts.
     */
    private String[] childNums;
    // 快递单号
    private String expid;
    /**
     * Quick-menu values are kept so checkIfEnoughCount and the give-off dialog can repeat the
     * quick order after their asynchronous step.
     */
    private String payTypeStrFromQuickMenu;
    private String priceFromQuick;
    private String weightFromQuick;
    private String paymentFromQuick;
    //平台无接触寄件
    private boolean mHasUpdateAddress;
    // 寄件人地址
    private String sendAddr;

    /**
     * Read from smsStatusMap's PRINT flag. When true, printing first offers the copy-or-normal
     * choice. A completed non-batch print sets it.
     */
    private boolean everPrint;
    /**
     * Set by heartBeatCheck. Heartbeat keeps rescheduling itself only while this is true, and
     * payed() and onDestroy clear it.
     */
    private boolean isRunning;
    /**
     * True when smsStatusMap's PINEXP is 1. The total then uses the discount off, and money
     * collection first checks the combined-order count.
     */
    private boolean isSendTogetherType;
    private String mSenderUserid;
    /**
     * Discount factor from pinDiscountPCT divided by 10. A value of 0 means no discount, and
     * initShowInfo then skips showOff.
     */
    private double off;
    private Long optRss;
    private Long optStatus;
    private String source;
    private final boolean dataIsGet = true;
    /**
     * Set when a stamp is bound or jo already holds one. stampScanClick refuses further scans.
     */
    boolean bindStampSuccess = false;
    //以下是订单详情信息

    private final String paystatus = "UNPAY";
    private boolean isFromQuick = false;//普通下单为false，快捷单为true
    /**
     * Set when the price table page returns. companyClick then fetches the company list again and
     * clears the flag on success.
     */
    private boolean needRefreshCompanyAndServiceTypeInfo = false;
    private boolean mRedDotIsShow = false;//true 的时候是 红点已经显示，false 的时候是隐藏
    private final boolean testDialog = false;

    /**
     * Builds only managers and helpers; nothing here reads jo, so the presenter can be created
     * before loadData runs. Each helper is bound to view.getAc(), so the view must already have
     * its activity.
     */
    public UnPayOrderDetailPresenter(UnPayOrderDetailViewInterface view) {
        this.view = view;
        initSomeSubordinates();
        initBusinessOrderHelper();
        initPDOOrderHelper();
        initBTSteelyardHelper();
        initOrderConfigHelper();
        initNormalOrderHelper();
        initEleHelpDialog();
        orderPrintHelper = new OrderPrintHelper().bind(view.getAc());
    }

    //平台单标签

    private void savePackageCount(String packageCount) {
        savePackageCount(packageCount, false, false);
    }

    /**
     * Saves the count together with the page weight and the chosen electronic bill account. On
     * success lastPackageCount takes the page value, not the argument. hasExpressNumberEver clears
     * the old number and fetches another; needGetNumber alone only fetches one. On failure the
     * page count goes back to lastPackageCount.
     */
    private void savePackageCount(String packageCount, final boolean hasExpressNumberEver, final boolean needGetNumber) {
        view.proShow("正在保存包裹件数...");
        CourierHelperApi.savePackageCount(expid, view.getWeight(),
                packageCount, eleBillAccount, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        view.proHide();
                        view.toast("包裹件数保存成功");
                        lastPackageCount = view.getPackageCount();
                        if (hasExpressNumberEver) {
                            view.clearExpressNumber();
                            getNumberClick();
                        } else if (needGetNumber) {
                            getNumberClick();
                        }
                    }

                    @Override
                    public void notSuc(String info) {
                        view.proHide();
                        view.toast("包裹件数保存失败，" + info);
                        view.setPackageCount(lastPackageCount);
                    }
                });
    }

    /**
     * The dialog is built once, and its reason text is replaced on every call.
     */
    private void showSpecialReasonCanNotUploadDialog(String reason) {
        if (specialReasonCanNotUploadDialog == null)
            specialReasonCanNotUploadDialog = new SpecialReasonCanNotUploadDialog(view.getAc());
        specialReasonCanNotUploadDialog.setReason(reason);
        specialReasonCanNotUploadDialog.show();
    }

    /**
     * True for empty text and for anything that parses to zero, such as "0" or "0.0". Text that
     * fails to parse, such as "abc", counts as having a value.
     */
    private boolean noValue(String valins) {
        if (TextUtils.isEmpty(valins))
            return true;
        try {
            double price = Double.parseDouble(valins);
            if (price == 0)
                return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 员工分享更新电子面单信息
     */
    public void staffOpenShareCaseEleDataUpdate() {
        // Runs only under the electronic-bill gray flag. The error callback drops the account and
        // still shows the row with the default text. The success callback picks an account with
        // getSelectedEleBillAccount, passing the current one, stores it in jo's elecInfo, and
        // shows the row only for a non-empty list.
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            orderConfigHelper.queryEleBillAccountList(
                    false, comcode, expid, () -> {
                        // 查询出错的情况,清空;
                        eleBillAccount = null;
                        adapterEleBillAccount(true);
                        return null;
                    }, list -> {
                        eleBillAccount = orderConfigHelper.getSelectedEleBillAccount(list, eleBillAccount);
                        refreshJson(jo, "elecInfo", GsonExtKt.toJson(eleBillAccount));
                        adapterEleBillAccount(list.size() > 0);
                        return null;
                    });
        }
    }

    private void initEleHelpDialog() {
        eleDialogHelper = new OrderEleDialogHelper(view.getAc());
    }

    private void initNormalOrderHelper() {
        normalOrderHelper = new NormalOrderHelper().bind(view.getAc());
        // Uses the first service entry only. The key starts as that entry's first description and
        // is then replaced by jo's addedService.delivery value for the entry's key. A missing
        // addedService or delivery object throws inside the try and keeps the description; a
        // delivery object without that key yields an empty string.
        normalOrderHelper.setGetDeliveryServiceListener(serviceDataList -> {
                    if (serviceDataList != null && serviceDataList.size() != 0) {
                        currentDeliveryServiceData = serviceDataList.get(0);
                        String key = "";
                        try {
                            if (currentDeliveryServiceData.getDesc() != null && currentDeliveryServiceData.getDesc().size() != 0) {
                                key = currentDeliveryServiceData.getDesc().get(0);
                            }
                            // 订单里已选的派送服务优先，取不到时保留上面的描述
                            JSONObject addedService = jo.optJSONObject("addedService");
                            JSONObject delivery = addedService.optJSONObject("delivery");
                            key = delivery.optString(currentDeliveryServiceData.getKey());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        view.dealDeliveryTypeShow(true, key);
                    }
                    else {
                        view.dealDeliveryTypeShow(false, "");
                        currentDeliveryServiceData = null;
                    }
                    return null;
                }
        );
        // Picking another delivery service invalidates the number, so it is cleared and fetched
        // again at once.
        normalOrderHelper.setModifyDeliveryListener((data, key) -> {
            view.dealDeliveryTypeShow(true, key);
            view.clearExpressNumber();
            view.setBottomLeftButtonText("获取单号");
            getNumberClick();
            return null;
        });
    }

    private void initOrderConfigHelper() {
        orderConfigHelper = new OrderDetailConfigHelper().bind(view.getAc());
        // The listener stores whether the top-right red dot is visible and applies it to the view.
        orderConfigHelper.setCheckShowRedDotListener(
                (show) -> {
                    mRedDotIsShow = show;
                    view.setRightTopRedDotIsShow(show);
                    return null;
                }
        );
    }

    private void initPDOOrderHelper() {
        pdoOrderHelper = new PDOOrderHelper().bind(view.getAc());
    }

    private void initBTSteelyardHelper() {
        btSteelyardHelper = new BlueToothSteelyardHelper().bind(view.getAc());
    }

    private void initBusinessOrderHelper() {
        businessOrderHelper = new PDOBusinessOrderHelper().bind(view.getAc());
        // Once a pickup code is confirmed, collection starts with the weight field as last set by
        // initParams, weightIsChange or a price query, not re-read from the page. A successful
        // start finishes the activity.
        businessOrderHelper.setCheckedPickUpCodeListener((pickUpCode, checked) -> {
            if (checked) {
                businessOrderHelper.businessOrderInitiatePaid(expid, weight, view.getPackageFee());
            }
            return null;
        });
        businessOrderHelper.setInitiatePaidSuccessListener(
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean success) {
                        if (success) {
                            ToastUtils.showLong("发起收款成功");
                            view.getAc().finish();
                        }
                        return null;
                    }
                }
        );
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

    public void initPageInfo() {
        try {
            // Order matters: initParams fills the fields and creates payWayChooseMenu before
            // initShowInfo reads them. An exception anywhere in the chain is caught with only a
            // generic toast, so the page can be left half filled.
            initParams();
            initShowInfo();
            initExpressNumberInputFilter();
            initBlueToothSteelyardThing(false);
            if (needShowToNormalDialog()) {
                showToNormalDialog();
            }

            // The photo-record row starts hidden and appears only when the asynchronous lookup
            // returns at least one backup picture.
            view.dealPhotoRecordShow(false);
            //加载备份图片，有图片时展示照片记录
            orderConfigHelper.getOrderBankUpPic(false, expid, list -> {
                boolean hasPic = list != null && list.size() != 0;
                hasBackUpPic = hasPic;
                view.dealPhotoRecordShow(hasPic);
                return null;
            });

        } catch (Exception e) {
            e.printStackTrace();
            view.toast("出错了");
        }
    }

    private boolean needShowToNormalDialog() {
        // intent stays null until loadData stores it, so before that no to-normal dialog is shown.
        if (intent == null)
            return false;
        return intent.getBooleanExtra("showToNormal", false);
    }

    private void initExpressNumberInputFilter() {
        // Android passes only the inserted text as source, not the whole field. A chunk with any
        // character outside digits, ASCII letters and '-' is dropped whole: pasting "AB 12"
        // inserts nothing because of the space.
        view.getExpressNumberInputView().setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //返回""表示不接收输入的字符，输入无效
                Matcher matcher = getPattern().matcher(source.toString());
                return matcher.matches() ? source : "";
            }
        }});
    }

    /**
     * @return 只允许数字、字母和-
     */
    private Pattern getPattern() {
        // A new Pattern is compiled on every call. acBack reuses it to check scanned numbers, and
        // because of the * an empty string matches.
        return Pattern.compile("^[0-9a-zA-Z-]*$");
    }

    /**
     * 初始化蓝牙称重模块
     */
    private void initBlueToothSteelyardThing(boolean refresh) {
        // Connected only when Bluetooth is on and the shared scale manager reports a connection.
        // In that case the disconnect callback, the sound and the weight callback are all
        // registered.
        boolean connected = false;
        if (!BlueToothChecker.isBlueDisable()) {
            if (BlueToothSteelyardManager.getInstance().isConnected()) {
                connected = true;
                // 初始化蓝牙称重设备连接状态同步
                initBlueToothSteelyardStatusSyncer();
                // 初始化称重提示音
                initSound();
                // 初始化蓝牙称重数据接收者
                initBlueToothSteelyardReceiver();
            }
        }

        // With refresh true, only the status icon changes; the first call lays out the weight UI
        // for the scale state instead.
        if (refresh) {
            view.setSteelyardStatus(connected);
        } else {
            view.adjustWeightUIWithSteelyardStatus(connected);
        }
    }

    private void initSound() {
        if (mSoundPoll == null) {
            // One stream on the ring channel. load works asynchronously and returns the id that
            // weightGetSound later plays.
            mSoundPoll = new SoundPool(1, AudioManager.STREAM_RING, 0);
            weightId = mSoundPoll.load(view.getAc(), R.raw.weight_get, 0);
        }
    }

    private void initBlueToothSteelyardStatusSyncer() {
        BlueToothSteelyardManager.getInstance().setDisconnectCallBack(steelyardDisconnectCallBack);
    }

    private void initBlueToothSteelyardReceiver() {
        // 初始化 蓝牙称重设备称重数据接收者
        BlueToothSteelyardManager.getInstance().setOnWeightCallback(weightSyncer);
    }
// -------------------------------- 连接蓝牙称重模块相关 -------------------------------

    private void initShowInfo() {
        setBottomButtonVisibility();
        //预付 都隐藏了
        if (isPrepaid())
            view.hideCopy();
        // PDO and better-send orders hide the copy action and keep the sender phone hidden until a
        // get code is uploaded; after that the code is shown.
        if (isPDOOrder || isBetterSend) {

            view.hideCopy();

            if (!ifUploadGetCode) {
                view.hideSenderPhone();
            } else {
                view.showGetCode(getCode);
            }

            if (isDarkOrder) {
                view.showDarkHead();
                // The second argument is true only for a PDO order that is not on pay-score and
                // has a positive prepaid amount.
                view.showDarkOrderFee("" + darkOrderFee, isPDOOrder && !isWeiXinPayScore && prePayedMoney > 0);
            }
        }
        if (isPDOOrder) {
            view.syncLabel(withLiquid, withBattery);
            if (hasThingPic) {
                view.showThingPic();
            }
            // Business-send and cabinet orders skip the no-touch picture and the placement button.
            if (isBusinessSend || isCabinet) {

            } else {
                if (hasNoTouchPic) {
                    view.showNoTouchPic();
                }
                // An address already updated shows the placement button in its done state. Without
                // a get code it shows in its settable state, and with a code but no update it is
                // left as it was.
                if (mHasUpdateAddress) {
                    view.showNoTouchAddressSettingBtn(true);
                } else if (!ifUploadGetCode) {
                    view.showNoTouchAddressSettingBtn(false);
                }
            }
        }
        // The prepaid freight row appears only when the value is positive and the order is not
        // pay-score. Prepay 15 with night fee 3 shows 12.
        if (StringUtils.hasValue(prePayFreight) && !isWeiXinPayScore && NumberExtKt.toDouble(prePayFreight, 0) > 0) {
            view.addFreightPrePayView(prePayFreight);
        }

        if (isBetterSend) {
            view.showBetterSendFee(betterSendFee);
            view.showBottomTip("注意：顺心寄必须线上收款，否则将无法完成订单。");
        }
        if (canOnlyMinusOtherFee()) {
            view.setOtherFeeSetting();
        }

        // These three read the static companySupportData, so loadCompanySupportData must have
        // succeeded first.
        syncVolumeShowState();
        syncPackageCountShowState();
        syncCollectionShowState();

        // A null child array counts as zero children for the sign.
        view.changeIfHasChildOrderSign(childNums == null ? 0 : childNums.length);

        if (isSendTogetherType()) {
            if (off != 0)
                view.showOff(off);
        }
        if (LoginData.getInstance().getMktInfo().getCersend() == 1) {
            // Only with cersend enabled does the auth icon show. auth is true when jo has a
            // cardno, and the matching tip key decides whether its tip is still shown.
            auth = !StringUtils.noValue(jo.optString("cardno")) ;
            view.showAuthIcon(auth);

            if (SharedPrefsUtil.getValue(view.getAc(), auth ? "KEY_AUTH_TIP_NEED_SHOW" : "KEY_NOT_AUTH_TIP_NEED_SHOW", true))
                view.showAuthTips(auth);

            // For these two comcodes the real-name hint is shown once per comcode. The preference
            // is written before the view is asked, so later openings skip it.
            if (comcode.equals("ane66") || comcode.equals("huitongkuaidi")) {
                if (!SharedPrefsUtil.getValue(view.getAc(), "canRealName_" + comcode, false)) {
                    SharedPrefsUtil.putValue(view.getAc(), "canRealName_" + comcode, true);
                    view.readyToShowCanRealName();
                }

            }
        }

        // The stamp tip appears for non-PDO orders while its preference is still true.
        if (SharedPrefsUtil.getValue(view.getAc(), "KEY_STAMP_TIP_NEED_SHOW", true))
            if (!isPDOOrder) {
                view.showStampTip();
            }

        if (SharedPrefsUtil.getValue(view.getAc(), "KEY_MORE_FEE_TIP_NEED_SHOW", true))
            view.showMoreFeeTip();

        view.showRightTopButton();
        initSenderInfo();
        initReceiverInfo();

        view.setWeight(OrderInfoUtil.getWeight(jo));
        String cargo = OrderInfoUtil.getCargo(jo);

        ToggleLog.d("crashOccur", cargo);
        view.setCargoName(cargo);
        view.adjustCargoLabel();

        view.setCreateTime(OrderInfoUtil.getCreateTime(jo));
        view.setNote(OrderInfoUtil.getNote(jo));
        gotAddress = OrderInfoUtil.getGotAddress(jo);
        view.setGetPackageAddress(gotAddress);
        view.setVolume(OrderInfoUtil.getVolume(jo));
        // lastPackageCount is loaded before the page count is set, so later rollbacks return to
        // the order's stored count.
        lastPackageCount = OrderInfoUtil.getPackageCount(jo);
        view.setPackageCount(lastPackageCount);
        view.setCollection(OrderInfoUtil.getCollection(jo));

        view.setCompanyNameAndServiceType(company, "");
        // With no service type in jo, the first one for the company is fetched and the first price
        // query is posted only after it arrives. A failure still recomputes the total.
        // handler.post runs the query after this method returns, so it sees the freight and fees
        // set further down.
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
                public void getFirstServiceTypeFail(String info) {
                    view.setCompanyNameAndServiceType(company, "");
                    view.toast("获取业务类型失败，" + info);
                    calcPriceTotal();
                }
            });
        } else {
            view.setCompanyNameAndServiceType(OrderInfoUtil.getCompany(view.getAc(), jo), OrderInfoUtil.getServiceType(jo));
            ToggleLog.d("queryPriceTask", "sendQueryPriceTask first");
            handler.post(queryPriceTask);
        }

        expressNumber = OrderInfoUtil.getExpressNumber(jo);
        expressNumberLast = expressNumber;
        // OrderInfoUtil.getExpressNumber is compared with equals here, so it must return a
        // non-null value. A present number also records recAddr as the address it was fetched for.
        if (expressNumber.equals(""))
            view.setBottomLeftButtonText("获取单号");
        else {
            getNumberAddr = recAddr;
            view.setExpressNumber(expressNumber);
            view.setBottomLeftButtonText("打印");
        }
        // The stamp row is hidden and locked for PDO orders and for logins without stamp support.
        if (isPDOOrder || !LoginData.getInstance().hasStamp()) {
            view.hideStamp();
            view.disableStamp();
        }

        // A stamp already stored on the order locks the field and marks it bound, so a scan is
        // refused.
        String stampNumber = jo.optString("stampid");
        if (!StringUtils.noValue(stampNumber)) {
            view.setStampNumber(stampNumber);
            view.disableStamp();
            bindStampSuccess = true;
        }

        view.setFreight(OrderInfoUtil.getFreight(jo));
        view.setPackageFee(OrderInfoUtil.getPackageFee(jo));
        // Platform-valins orders read their declared value and fee from the platform fields;
        // better-send orders pass a fixed label as the fallback fee text.
        view.setValins(isPlatformValins ? OrderInfoUtil.getValinsPlatform(jo) : OrderInfoUtil.getValins(jo));
        view.setValinsPay(isPlatformValins ? OrderInfoUtil.getValinsPayPlatform(jo, isBetterSend ? "免保费" : "") : OrderInfoUtil.getValinsPay(jo));
        view.setOtherFee(OrderInfoUtil.getOtherFee(jo));
        setFreightIfCanChange();
        // With LoginData.isJDSEND() or platform valins, the valins pay field cannot be changed.
        if(LoginData.isJDSEND() || isPlatformValins){
            view.setValinsPayCanNotChange();
            view.setValinsPayCanInputText();
        }
        setExpressNumberIfCanChange();
        if (OrderInfoUtil.hasMoreFee(jo))
            view.changeMoreFeeShowState();

        // Better-send and personal orders default to pay-on-send. Others default to monthly
        // settlement with jo's fee account and department. A CONSIGNEE payment then overrides
        // either choice for non-better-send orders.
        if (isBetterSend) {
            payWayChooseMenu.chooseNowGive();
        } else {
            if (isPrivate) {
                payWayChooseMenu.chooseNowGive();
            } else {
                payWayChooseMenu.chooseMonth();
                payWayChooseMenu.setFeeAccount(OrderInfoUtil.getStringFromJson(jo, "payaccountname"));
                payWayChooseMenu.setDepartment(OrderInfoUtil.getStringFromJson(jo, "paycomment"));
            }
            if (isGetGive) payWayChooseMenu.chooseGetGive();
        }

        view.setPayWayText(payWayChooseMenu.getPayWayStr());

        // Set after the query above was posted but before it runs, since handler.post runs it
        // later on this thread, so the first query's failure toast is skipped.
        firstQuery = true;
        if (isPayed) {
            view.isPayed();
        }
        payWayChooseMenu.startPayerWatcher();

        processBottomTip();

        if (isBusinessSend) {
            view.showSenderPhone();
            view.dealBusinessSendShow();
            view.dealFreightRightTipShow(
                    "运费与补贴");
        }
        if (isCabinet) {
            view.dealCabinetSendShow();
        }

        // A PDO order with neither platform value nor platform fee hides the platform-valins
        // section.
        if (isPDOOrder && TextUtils.isEmpty(OrderInfoUtil.getValinsPlatform(jo))
                && TextUtils.isEmpty(OrderInfoUtil.getValinsPayPlatform(jo, ""))) {
            view.hidePlatformValins();
        }

    }

    private void initParams() {
        // kdType "3" marks business-send and "13" a cabinet order. Both get orderType "1" written
        // into jo before isPDOOrder is read.
        isBusinessSend = jo.optString("kdType").equals("3");
        isCabinet = jo.optString("kdType").equals("13");
        if (isBusinessSend || isCabinet) {
            refreshJson(jo, "orderType", "1");
        }
        currentCusId = jo.optString("cusId");
        optRss = jo.optLong("optRss");
        optStatus = jo.optLong("optStatus");
        isBetterSend = jo.optString("kdType").equals("2");
        betterSendFee = jo.optString("wishesSentFee");
        isPlatformValins = jo.optString("premiumType").equals("1");
        if (isPlatformValins) {
            view.showPlatformValinsView();
            view.setBenefitValinsPayHint();

            try {
                // premiumPicUrls arrives as a JSON string. If parsing fails, picUrls stays null
                // and the default picture is shown.
                picUrls = new JSONArray(jo.optString("premiumPicUrls"));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            syncValinsPicViewShow();
        }
        isPDOOrder = jo.optString("orderType").equals("1");
        if (isPDOOrder || isBetterSend) {
            // dispatchStatus above 8 means a get code exists and 6 or more marks the order
            // received; 8 gives received without code.
            int dispatchStatus = jo.optInt("dispatchStatus");
            ifUploadGetCode = dispatchStatus > 8;
            ifReceivedOrder = dispatchStatus >= 6;
            if (ifUploadGetCode) getCode = jo.optString("gotcode");
            // isDarkOrder holds only for a positive nightFee, and pay-score is read from
            // prePayway; both are set only on this PDO or better-send path.
            darkOrderFee = jo.optDouble("nightFee");
            isDarkOrder = darkOrderFee > 0;
            isWeiXinPayScore = jo.optString("prePayway").equals("WXAPP_PAYAFTER");
        }

        if (isPDOOrder) {
            priceQueryManager.setIsPDOOrder(true);

            thingImageUrl = jo.optString("imageUrl");
            hasThingPic = StringUtils.hasValue(thingImageUrl);

            // extInfo is itself a JSON string. A parse failure leaves noTouchImageUrl null, so
            // hasNoTouchPic becomes false.
            String extInfoStr = jo.optString("extInfo");
            JSONObject extInfoObject = null;
            try {
                extInfoObject = new JSONObject(extInfoStr);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (extInfoObject != null) {
                noTouchImageUrl = extInfoObject.optString("imgUrl");
            }
            hasNoTouchPic = StringUtils.hasValue(noTouchImageUrl);

            mHasUpdateAddress = jo.optBoolean("updateGotaddr2");

            // Both label flags are substring checks on jo's limit text.
            String limit = jo.optString("limit");
            withLiquid = limit.contains("含液体");
            withBattery = limit.contains("含电池");
        }
        prePayedMoney = jo.optDouble("prepay");
        // 预付运费 = 预付金额 - 夜间费
        prePayFreight = priceAddManager.calcTotal(prePayedMoney + "", (-darkOrderFee) + "");

        JSONObject smsStatusMap = jo.optJSONObject("smsStatusMap");
        // smsStatusMap is dereferenced directly, so jo must contain it. PINEXP and PRINT drive the
        // combined-order and already-printed flags.
        isSendTogetherType = smsStatusMap.optInt("PINEXP") == 1;
        everPrint = smsStatusMap.optInt("PRINT") == 1;
        // pinDiscountPCT 为 95 表示九五折，转为 9.5
        off = new BigDecimal(jo.optInt("pinDiscountPCT")).divide(new BigDecimal(10), 1, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Read from the activity's own intent, not the intent given to loadData.
        fromWaitGet = view.getAc().getIntent().getBooleanExtra("FROM_WAIT_GET", false);
        comcode = jo.optString("comcode");
        serviceType = jo.optString("servicetype");
        company = DBHelper.getShortNameByComcode(view.getAc(), comcode);
        String elecInfoJson = jo.optString("elecInfo");
        eleBillAccount = GsonExtKt.fromJson(elecInfoJson, EleBillAccountSimpleData.class);
        expid = jo.optString("expid");
        weight = jo.optString("weight");
        sendAddr = jo.optString("sendaddr");
        recAddr = jo.optString("recaddr");
        payAccountId = jo.optString("payaccount");
        // The declared value and valinsLast start from selfDeclareValue for platform valins and
        // from valins otherwise.
        valins = isPlatformValins
                ? jo.optString("selfDeclareValue")
                : jo.optString("valins");
        valinsLast = valins;
        price = jo.optString("price");
        isPrivate = jo.optString("sentunit").equals("PERSONAL");
        source = jo.optString("source");
        gotcourier = jo.optString("gotcourier");
        canPassToOtherCourier = !gotcourier.equals("0");
        isPayed = jo.optString("paystatus").equals("PAYED");
        payment = jo.optString("payment");
        // isGetGive is true for CONSIGNEE. isRobed is true once gotcourier has any value.
        paymentLast = getPaymentIntValue(payment);
        isGetGive = payment.equals("CONSIGNEE");
        isRobed = !StringUtils.noValue(gotcourier);
        mSenderUserid = jo.optString("senderUserid");
        realName = jo.optString("realname");
        cardNo = jo.optString("cardno");
        prepayFlag = jo.optInt("prepayFlag");
        setFreightIfCanChange();

        // The menu is built only here, after every flag it is given (combined, PDO, better-send,
        // prepaid, pay-score, off) has been set. adjustPayWay then needs comcode and the support
        // table.
        initPayWayChooseDialog();
        payWayChooseMenu.setToPayerItem(source);
        payWayChooseMenu.setRecordType(jo.optString("recordtype"));
        adjustPayWay(company, serviceType);

        childNums = OrderInfoUtil.getChildNumsArray(jo);

        // Delivery service details are fetched only for non-PDO orders. The listener in
        // initNormalOrderHelper fills currentDeliveryServiceData from the answer.
        if (!isPDOOrder) {
            normalOrderHelper.getDeliveryServiceDetail(false, comcode, serviceType, "delivery");
        }
        //电子面单快递圈 信息显示
        initEleBillAccountShow();

    }

    private void initEleBillAccountShow() {
        // Under the gray flag an order without an account asks for the list and picks the default
        // account, storing it in jo. An order that already has one just shows it.
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            if (eleBillAccount == null) {
                orderConfigHelper.queryEleBillAccountList(
                        false,
                        comcode,
                        expid,
                        () -> {
                            eleBillAccount = null;
                            adapterEleBillAccount(true);
                            return null;
                        },
                        list -> {
                            eleBillAccount = orderConfigHelper.getDefaultEleBillAccount(list);
                            refreshJson(jo, "elecInfo", GsonExtKt.toJson(eleBillAccount));
                            adapterEleBillAccount(list.size() > 0);
                            return null;
                        }
                );
            } else {
                adapterEleBillAccount(true);
            }
        } else {
            adapterEleBillAccount(false);
        }
    }

    /**
     * Shows the account's own description, or a default-bill text with the company short name when
     * no account or id is set. Without the gray flag the row is hidden.
     */
    private void adapterEleBillAccount(boolean show) {
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            String shortName = DBHelper.getShortNameByComcode(view.getAc(), comcode);
            String showTxt;
            if (eleBillAccount == null || TextUtils.isEmpty(eleBillAccount.getId())) {
                showTxt = "使用" + shortName + "默认面单打印";
            } else {
                showTxt = eleBillAccount.getEleBillAccountContent();
            }
            view.dealElecAccountShow(show, showTxt);
        } else {

            view.dealElecAccountShow(false,"");
        }
    }

    /**
     * 预付 订单
     */
    private boolean isPrepaid() {
        return prepayFlag == 1;
    }

    private boolean isCommonOrder() {
        return !isPDOOrder && !isBetterSend;
    }

    private boolean canOnlyMinusOtherFee() {
        return isBetterSend;
    }

    private void setBottomButtonVisibility() {
        // && binds tighter than ||, so the print part shows for common orders or once a get code
        // exists, business-send or cabinet; PDO and better-send orders without a code get the
        // get-code part.
        if (!isPDOOrder && !isBetterSend || ifUploadGetCode || isBusinessSend || isCabinet) {
            view.showPrintAndGetPart();
        } else {
            view.showGetCodePart();
        }
    }

    private void syncPackageCountShowState() {
        // Shown for non-PDO orders when either the local table or the server support data allows
        // package counts.
        boolean show = !isPDOOrder
                && (companySupportTable.ifSupportPackageCount(comcode) || companySupportData.ifSupport(comcode, CompanySupportData.SUPPORT_CHILD_ORDER));
        view.changePackageCountShowState(show);
    }

    private void syncVolumeShowState() {
        // Volume is shown for test accounts or when the comcode equals the literal checked here.
        boolean show = LoginData.isTestAccount() || TextUtils.equals(comcode, "jd");
        view.changeVolumeShowState(show);
    }

    private void syncCollectionShowState() {
        boolean show = (!isPDOOrder) && companySupportData.ifSupport(comcode, CompanySupportData.SUPPORT_COLLECTION);
        view.syncCollectionShowState(show);
    }

    private void syncValinsPicViewShow() {
        // Only the first picture is loaded into the thumbnail, with Glide placeholder and error
        // images.
        if (picUrls != null && picUrls.length() > 0) {
            Glide
                    .with(view.getAc())
                    .load(picUrls.optString(0))
                    .placeholder(com.eltara.courier.R.drawable.udesk_defalut_image_loading)
                    .error(com.eltara.courier.R.drawable.pic_load_fail_50)
                    .into(view.getValinsPicView());
        } else {
            view.setValinsPicShowDefault();
        }
    }

    /**
     * Any other payment text gives -1, which backPayment ignores and which never equals a menu
     * choice in checkIfPayWayChange.
     */
    private int getPaymentIntValue(String payment) {
        switch (payment) {
            case "CONSIGNEE":
                return 1;
            case "SHIPPER":
                return 0;
            case "MONTHLY":
                return 2;
        }
        return -1;
    }

    private void showIfChangePayWayDialog(final int payment, final boolean fromGetMoneyButton) {
        // The dialog is built once, but its listener is replaced on each call so it uses this
        // call's payment and fromGetMoneyButton. Cancelling restores the menu; confirming uploads
        // with progress, which clears and refetches the number.
        if (ifChangePayWayDialog == null) {
            ifChangePayWayDialog = new MineYesOrNotDialog(view.getAc());
            ifChangePayWayDialog.setCancelable(false);
            ifChangePayWayDialog.setEndEqualsLeftButton(true);
            ifChangePayWayDialog.setDialogTitle("修改付款方式，会重新获取单号，是否继续修改？");
            ifChangePayWayDialog.setLeftButtonText("取消");
            ifChangePayWayDialog.setRightButtonText("继续修改");
        }
        ifChangePayWayDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {
                backPayment();
            }

            @Override
            public void rightButtonClick() {
                if (fromGetMoneyButton) {
                    // With this flag set, the number fetched after the payment change continues
                    // straight into collecting money.
                    getNumberFinishThenGetMoney = true;
                }
                uploadPayment(payment, true);
            }
        });
        ifChangePayWayDialog.show();
    }

    private void processBottomTip() {
        isCommonOrder();
        view.hideBottomTip();
    }

    private void backPayment() {
        // Puts the menu back on the last saved payment; -1 leaves it as it is. A price query
        // follows with mGetPriceType unchanged.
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

    private void uploadPayment(final int payment, final boolean finalShowProgress) {
        if (finalShowProgress) {
            view.proShow("正在修改支付方式...");
        }
        // The payment is sent with the menu's fee account and department and the electronic bill
        // account.
        orderInfoSyncManager.syncPayment(expid, payment, payWayChooseMenu.getPayAccountId(), payWayChooseMenu.getDepartment(), eleBillAccount, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject mJo) {
                // Success mirrors the payment into jo and isPrivate: 0 and 1 set isPrivate true, 2
                // sets it false.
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

                // Only the confirmed path clears the number and fetches a new one; the quiet path
                // keeps the current number.
                if (finalShowProgress) {
                    // 付款方式修改后清空单号并重新获取
                    view.clearExpressNumber();
                    view.setBottomLeftButtonText("获取单号");
                    getNumberClick();
                }
            }

            @Override
            public void notSuc(String info) {
                if (finalShowProgress) {
                    view.proHide();
                }
                // A failed change drops any pending get-money continuation. jo and paymentLast
                // stay as they were.
                getNumberFinishThenGetMoney = false;
                view.toast("支付方式修改失败，" + info);
            }
        });
    }

    private void requestCollectMoney() {
        // A prepaid order whose total is below zero must acknowledge the negative-amount dialog
        // before the payment check runs.
        if (isPrepaid() && checkIfSmallThanZero()) {
            showAmountSmallThanZeroDialog(new OnNextActionListener() {
                @Override
                public void onNext() {
                    checkIfPayWayChange(true);
                }
            });
            return;
        }

        checkIfPayWayChange(true);
    }

    // pay way menu ensure callback
    // get money button click callback
    private void checkIfPayWayChange(boolean fromGetMoneyButton) {
        // Returns with no message for comcodes where cannotGetNumber is true.
        if (cannotGetNumber()) return;
        int payment = payWayChooseMenu.getPayment();
        if (payment != paymentLast) {
            // True when the new or the previous payment is 1, which getPaymentIntValue maps to
            // CONSIGNEE. With a number on the page this needs the confirm dialog; without one the
            // menu saves quietly, but the money button stops with a toast.
            final boolean ifMonthlySettlement = payment == 1 || paymentLast == 1;
            if (ifMonthlySettlement) {
                if (view.hasExpressNumber()) {
                    // to alter the payment
                    showIfChangePayWayDialog(payment, fromGetMoneyButton);
                } else {
                    if (!fromGetMoneyButton) {
                        uploadPayment(payment, false);
                    } else {
                        view.toast("单号不能为空");
                    }
                }
            } else {
                // Other differences are saved quietly from the menu. From the money button they go
                // straight to doGetMoneyThing(2) without saving.
                if (!fromGetMoneyButton) {
                    uploadPayment(payment, false);
                } else {
                    doGetMoneyThing(2);
                }
            }
        } else {
            if (fromGetMoneyButton) {
                doGetMoneyThing(2);
            }
        }
    }

    private interface OnNextActionListener {
        void onNext();
    }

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
        // payerIsChange sets 37, equal to TYPE_PAYMENT_CHANGE, and feeAccountIsChange sets 36,
        // equal to TYPE_FEE_ACCOUNT_CHANGE, before posting a price query.
        payWayChooseMenu.setCallBack(new PayWayChooseMenu.CallBack() {
            @Override
            public void appearTrigger() {
                coopAppear();
            }

            @Override
            public void disappearTrigger(String payWayStr) {
                coopDisappear();
                view.setPayWayText(payWayStr);
            }

            @Override
            public void getMoneyClick() {
                requestCollectMoney();
            }

            @Override
            public void payerIsChange(int payer, String costNum) {
                mGetPriceType = 37;
                ToggleLog.d("queryPriceTask", "sendQueryPriceTask payer is change");
                handler.post(queryPriceTask);
            }

            @Override
            public void feeAccountIsChange() {
                mGetPriceType = 36;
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
        // The menu is added full-size over the page and stays GONE until showChoosePayWayDialog
        // makes it appear.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.addView(payWayChooseMenu, lp);
        payWayChooseMenu.setVisibility(View.GONE);
    }

    private void initSenderInfo() {
        view.setSenderAddress(jo.optString("sendxzq"), jo.optString("sendaddr"), jo.optString("sendaddrdet"));
        view.setSenderName(OrderInfoUtil.getSenderName(jo));
        view.setSenderContactInformation(OrderInfoUtil.getSenderContact(jo));
    }

    private void initReceiverInfo() {
        view.setReceiverAddress(jo.optString("recxzq"), jo.optString("recaddr"), jo.optString("recaddrdet"));
        view.setReceiverName(OrderInfoUtil.getReceiverName(jo));
        view.setReceiverContactInformation(OrderInfoUtil.getReceiverContact(jo));
    }

    private void setFreightIfCanChange() {
        view.setIfCanChangeFreight(ifFreightCanChange());
    }

    private boolean ifFreightCanChange() {
        // A paid order never allows freight editing. PDO orders, LoginData.isJDSEND() logins and
        // logins without the freight permission are refused too. Inside accounts may edit only for
        // comcodes in NO_PRICE_LIST; all others may edit.
        if (isPayed) {
            return false;
        } else {

            if (isPDOOrder) return false;
            if (LoginData.isJDSEND()) return false;
            if (!(LoginData.getInstance().getLoginData().enableModFreight()))
                return false;

            if (LoginData.isInside()) {
                for (String noPriceComcode : NO_PRICE_LIST) {
                    if (noPriceComcode.equals(comcode)) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * The -1 values are MATCH_PARENT, so the overlay covers the page and points at the given
     * centre.
     */
    private void showTellCanRealNameView(int centerX, int centerY) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        TellCanRealNameView tellCanRealNameView = new TellCanRealNameView(view.getAc());
        tellCanRealNameView.setCom(DBHelper.getShortNameByComcode(view.getAc(), comcode));
        view.addView(tellCanRealNameView, layoutParams);
        tellCanRealNameView.pointTo(centerX, centerY);
    }

    private void setExpressNumberIfCanChange() {
        // When the field is locked, long-press copying is enabled instead. Otherwise the company's
        // support entry decides.
        if (LoginData.isJDSEND() || isPDOOrder || isBetterSend) {
            view.setCanNotChangeExpressNumber();
            enableMineCopyExpressNumber = true;
        } else {
            syncIfExpressNumberIfCanInput();
        }
    }

	private void companyClick() {
		if (isBusinessSend) {
			view.toast("暂不支持修改快递公司");
			return;
		} else if (isCabinet) {
			view.toast("暂不支持修改快递公司");
			return;
		}
		// The company list is fetched on first use or after the price table page returned.
		// Otherwise the dialog is opened with null and shows what the view already holds.
		if (needRefreshCompanyAndServiceTypeInfo || !view.hasCompanyInfo()) {
			view.proShow("正在获取公司信息...");

			companyManager.getCompaniesAndServiceTypes(expid, view.getAc(), new CompanyManager.GetDataCallBack() {
				@Override
				public void getCompaniesAndServiceTypesSuc(List<CompanyAndServiceTypeInfo> list) {
					needRefreshCompanyAndServiceTypeInfo = false;
					view.proHide();
					view.showCompanyAndServiceTypeDialog(list);
				}

				@Override
				public void getCompaniesAndServiceTypesFail(String msg) {
					view.proHide();
					view.toast("获取公司信息失败，" + msg);
				}
			});
		} else {
			view.showCompanyAndServiceTypeDialog(null);
		}
	}

	// 单号输入框变化
	public void expressNumberIsChange(String number) {
		expressNumber = number;
		// All three pending number tasks are cancelled, then exactly one is posted for 2 s later:
		// clear when the field is empty, upload when no number was saved, confirm otherwise.
		// Typing into an order with saved "A1" schedules the confirm dialog.
		handler.removeCallbacks(clearExpressNumberTask);
		handler.removeCallbacks(numberUploadTask);
		handler.removeCallbacks(showIfChangeExpressNumberDialogTask);

		if (StringUtils.noValue(number)) {
			view.setBottomLeftButtonText("获取单号");
			handler.postDelayed(clearExpressNumberTask, TIME_DELAY_NUMBER_CHANGE);
		} else {
			view.setBottomLeftButtonText("打印");
			if (StringUtils.noValue(expressNumberLast)) {
				handler.postDelayed(numberUploadTask, TIME_DELAY_NUMBER_CHANGE);
			} else {
				handler.postDelayed(showIfChangeExpressNumberDialogTask, TIME_DELAY_NUMBER_CHANGE);
			}
		}
	}

	private void showIfChangeExpressNumberDialog() {
		if (ifChangeExpressNumberDialog == null) {
			// Left uploads the new number through the handler; right puts the saved number back.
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
			ifChangeExpressNumberDialog.setWidthScale(0.909090909f);
		}
		ifChangeExpressNumberDialog.show(expressNumberLast, expressNumber);
	}

	public void expressScanClick() {
		toScanPage(REQUEST_CODE_EXPRESS_NUMBER);
	}

	private void toScanPage(int requestCode) {
		// The scanner's result comes back through acBack under the given request code.
		Intent intent = new Intent(view.getAc(), OtherScanSupportBase.class);
		view.getAc().startActivityForResult(intent, requestCode);
	}

	public void stampNumberIsChange(String number) {
		stampNumber = number;
		handler.removeCallbacks(checkStampTask);
		handler.postDelayed(checkStampTask, TIME_DELAY_STAMP_CHANGE);
	}

	private void getExpressNumber() {
		// Without a comcode nothing is requested. The fetch uses the current service type and
		// electronic bill account.
		if (StringUtils.noValue(comcode)) {
			view.toast("请先选择快递公司");
			return;
		}
		view.proShow("正在获取单号...");
		expressNumberManager.getExpressNumber(expid, comcode, serviceType, eleBillAccount, new CourierHelperApi.GetNumberCallBack() {
			@Override
			public void getNumberSuc(GetNumberBackBean getNumberBackBean) {
				view.proHide();
				// A new number also records the address it was fetched for, updates the saved
				// number and the child data, and marks the order as changed.
				getNumberAddr = recAddr;   //获取单号地址
				expressNumber = getNumberBackBean.expressNumber;   // 快递单号
				expressNumberLast = getNumberBackBean.expressNumber;
				view.setExpressNumber(getNumberBackBean.expressNumber);
				view.setBottomLeftButtonText("打印");
				view.changeIfHasChildOrderSign(getNumberBackBean.childOrderCount);
				childNums = getNumberBackBean.childNums;

				if (getNumberFinishThenGetMoney) {
					doGetMoneyThing(2);
				} else {
					showEleOrderLeftCountMenu(getNumberBackBean);
				}
				shouldRefreshData = true;
			}

			@Override
			public void getNumberFail(String errCode, String errMsg, String jsonType, JSONObject json) {
				getNumberFinishThenGetMoney = false;
				view.proHide();
				// dispatchGuide runs first and may show an auth or setup dialog. errCode "696"
				// adds a recharge prompt and "659" the VIP message. The plain failure toast
				// appears only when none of them handled it.
				boolean toTaoBaoAuth = dispatchGuide(errCode, errMsg, jsonType, json);
				boolean needToMall = TextUtils.equals(errCode, "696");
				if (needToMall){
					ConfirmDialog confirmDialog = UIExtKt.showAlert2(view.getAc(), null, "寄件金余额不足，未能获取单号，\n是否前往充值？", "去充值", fragment -> {
						AppRouter.INSTANCE.jumpMiniApp(view.getAc(), Uri.parse("sjd://app.example/wxminiapp?userName=YOUR_MINIAPP_ID&path=/pages/index/index?token=" + LoginData.getInstance().getLoginData().getToken()), "");
						fragment.dismiss();
						return null;
					}, "取消", null);
					if (confirmDialog != null) {
						confirmDialog.setGravity(null, Gravity.CENTER);
						confirmDialog.setLineSpacing(null, 11f);
						confirmDialog.setTextSize(null, 17f, null, null);
					}
					toTaoBaoAuth = true;
				}
				boolean vipErrorTriggered = false;
				if (TextUtils.equals(errCode, "659")){
					VipHelper.Companion.dealServerVipErrorShow(view.getAc(), errMsg);
					vipErrorTriggered = true;
				}
				if (!(toTaoBaoAuth | vipErrorTriggered)) {
					view.toast("获取单号失败，" + errMsg);
				}
			}
		});
	}

	private boolean dispatchGuide(String errCode, String errMsg, String jsonType, JSONObject json) {
		// An errCode of "600" or the exact no-account message shows the setup guide only when
		// canShowEleAccountGuide allows it. Otherwise false is returned and the caller toasts.
		// Other codes need a non-null jsonType and map to the account type passed to the auth
		// dialog.
		if (errMsg.equals("未配置电子面单账号") || errCode != null && errCode.equals("600")) {
			if (canShowEleAccountGuide()) {
				showNoEleAccountGuide();
				return true;
			}
		} else if (errCode != null && errCode.equals("610") && jsonType != null) {
			showToAuthDialog(jsonType.equals("cainiao") ? 0 : 1, json);
			return true;
		} else if (errCode != null && errCode.equals("613") && jsonType != null) {
			showToAuthDialog(3, json);
			return true;
		} else if (errCode != null && errCode.equals("623") && jsonType != null) { //拼多多
			showToAuthDialog(jsonType.equals("pinduoduo") ? 4 : 5, json);
			return true;
		} else if (errCode != null && errCode.equals("633") && jsonType != null) {
			showToAuthDialog(7, json);
			return true;
		} else if (errCode != null && errCode.equals("643") && jsonType != null) {
			showToAuthDialog(8, json);
			return true;
		}
		return false;
	}

	private boolean canShowEleAccountGuide() {
		// Only for COURIER_TYPE 132: managers always qualify, other positions only when
		// needmktelec is "1".
		if (Constants.COURIER_TYPE == 132) {
			if (LoginData.getInstance().getLoginData().getPosition().equals("MANAGER")) {
				return true;
			}
			String needmktelec = CourierListUtil.getMyInfo("needmktelec", String.class);
			return needmktelec != null && needmktelec.equals("1");
		}
		return false;
	}

	private void showToAuthDialog(final int accountType, JSONObject json) {
		this.accountType = accountType;
		authJson = json;
		// partnerId is kept so acBack can check that the account authorised later is the same one.
		// The title is rebuilt on each call with the account name and partnerName.
		partnerId = json.optString("partnerId");
		partnerName = json.optString("partnerName");
		if (toTaoBaoAuthDialog == null) {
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
					intent.putExtra("accountType", accountType);
					view.getAc().startActivityForResult(intent, REQUEST_CODE_TAO_BAO_AUTH);
				}
			});
		}
		toTaoBaoAuthDialog.setDialogTitle("您的" + AccountType.getAccountName(accountType) + "电子面单账号（" + partnerName + "）授权已过期，请先授权后再使用");
		toTaoBaoAuthDialog.show();
	}

	private void showNoEleAccountGuide() {
		if (noEleOrderDialog == null) {
			noEleOrderDialog = new MineYesOrNotDialog(view.getAc());
			noEleOrderDialog.setDialogTitle("未设置电子面单，无法获取单号");
			noEleOrderDialog.setLeftButtonText("使用纸质面单");
			noEleOrderDialog.setRightButtonText("启用电子面单");
			noEleOrderDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
				@Override
				public void leftButtonClick() {
					// Choosing paper bills focuses the number field and shows the keyboard 500 ms
					// later, after the dialog has closed.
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
		// The dialog is not shown while the activity is finishing.
		if (!view.getAc().isFinishing()) {
			noEleOrderDialog.show();
		}
	}

	private void showKeyboard(View contentView) {
		InputMethodManager manager = (InputMethodManager) view.getAc().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(contentView, InputMethodManager.SHOW_FORCED);
	}

	private void showEleOrderLeftCountMenu(GetNumberBackBean data) {
		if (eleOrderLeftCountMenu == null) {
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

		// The three callbacks handle error, loading and result. An error shows the count view with
		// -2; a result shows the returned count and text.
		eleDialogHelper.getEleBalance(
				expid,
				eleBillAccount,
				() -> {
					eleOrderLeftCountMenu.dealShowLoadingView(false);
					eleOrderLeftCountMenu.dealShowEleNumView(true, -2, "");
					return null;
				},
				() -> {
					eleOrderLeftCountMenu.dealShowLoadingView(true);
					eleOrderLeftCountMenu.dealShowEleNumView(false, 0, "");
					return null;
				},
				(i, s) -> {
					eleOrderLeftCountMenu.dealShowLoadingView(false);
					eleOrderLeftCountMenu.dealShowEleNumView(true, i, s);
					return null;
				}
		);
	}

	private void coopAppear() {
		stateCoop(true);
		titleAnim(true);
	}

	private void coopDisappear() {
		stateCoop(false);
		titleAnim(false);
	}

	private void stateCoop(boolean disable) {
		// While a bottom menu is up the status color is defense_status; when it closes it goes
		// back to the blue color. beforeColor is passed but stateAnim ignores it.
		stateAnim(R.color.defense_status, disable ? R.color.defense_status : R.color.blue_kuaidi100);
	}

	public void stampScanClick() {
		if (bindStampSuccess) {
			view.toast("已绑定邮码");
			return;
		}
		toScanPage(REQUEST_CODE_STAMP);
	}

	public void weightIsChange(String weight) {
		// 33 equals TYPE_WEIGHT_CHANGE, so the query due 1 s after the last edit overwrites
		// freight.
		mGetPriceType = 33;
		this.weight = weight;
		handler.removeCallbacks(queryPriceTask);
		ToggleLog.d("queryPriceTask", "sendQueryPriceTask weight is change");
		handler.postDelayed(queryPriceTask, TIME_DELAY_PRICE_QUERY);
	}

	public void valinsIsChange(String number) {
		valins = number;
		// Platform valins recalculates the fee after 1 s. Otherwise the trigger is 34, equal to
		// TYPE_VALINS_CHANGE, and the confirm dialog appears after 2 s.
		if (isPlatformValins) {
			handler.removeCallbacks(calcValinsPlatformTask);
			handler.postDelayed(calcValinsPlatformTask, 1000L);
		} else {
			mGetPriceType = 34;
			handler.removeCallbacks(showEnsureValinsChangeDialog);
			handler.postDelayed(showEnsureValinsChangeDialog, TIME_DELAY_VALINS_CHANGE);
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

	public void otherFeeIsChange() {
		// Flag 1 turns on the better-send minimum-freight check inside calcPriceTotal. An open
		// ensure menu also refreshes its discount text.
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

	private void calcPriceTotal(int flag) {
		// price is the plain sum of the six page amounts and is kept in the field for later
		// requests. The branches below only change what is shown as the total.
		price = priceAddManager.calcTotal(
				view.getFreight(),
				view.getValinsPayInPage(),
				view.getVisitFee(),
				view.getTransFee(),
				view.getPackageFee(),
				view.getOtherFee());
		// The branches are exclusive and tested in this order: combined order applies off;
		// business-send shows price plainly; better-send adds its fee and night fee; a prepaid
		// freight is subtracted; otherwise price is shown.
		if (isSendTogetherType()) {  //合单价格计算
			String priceTotal = priceAddManager.calcTotalWithOff(price, off);
			ToggleLog.d("calcPriceTotal", "设置总价=" + priceTotal);
			view.setTotalPrice(priceTotal, false, true);
		} else if (isBusinessSend) {
			view.setTotalPrice(price, false, false);
		} else if (isBetterSend) {
			String priceTotal = priceAddManager.calcTotal(price, betterSendFee, darkOrderFee + "");
			ToggleLog.d("calcPriceTotal", "设置总价=" + priceTotal);
			view.setTotalPrice(priceTotal, false, true);
			// Only on an other-fee edit: a base price below 1 with an other fee present shows a
			// toast and resets other fee to "0". A base of 0.5 triggers it.
			if (flag == 1 && Double.parseDouble(price) < 1 && StringUtils.hasValue(view.getOtherFee())) {
				view.toast("优惠价过高，请保证运费不低于1元");
				view.setOtherFee("0");
			}
		} else if (StringUtils.hasValue(prePayFreight)) {
			String priceTotal = priceAddManager.calcTotal(price, "-" + prePayFreight);
			ToggleLog.d("calcPriceTotal", "设置总价=" + priceTotal);
			view.setTotalPrice(priceTotal, isPDOOrder, true);
		} else {
			ToggleLog.d("calcPriceTotal", "设置总价=" + price);
			view.setTotalPrice(price, false, true);
		}
		// An open ensure menu is kept in step with the displayed total and the pre-discount
		// amount.
		if (payWayEnsureMenuBeforePay != null) {
			payWayEnsureMenuBeforePay.syncMoneyPay(view.getPriceTotal(), getMoneyWithOutCheap());
		}
	}

    // 获取费用账号
    public void feeAccountClick() {
        view.proShow("正在获取费用账号...");
        feeAccountManager.getFeeAccount(new FeeAccountManager.GetFeeAccountCallBack() {
            @Override
            public void getFeeAccountSuc(FeeAccountManager.FeeAccountData data) {
                view.proHide();
                // 弹个费用账号出来给用户选
                WheelDialogNew wdn = new WheelDialogNew(view.getAc(), data.feeAccountNameArray);
                wdn.setDialogTitle("请选择费用账号");
                wdn.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                    @Override
                    public void onEnsureClick(String currentItem) {
                        view.setAccountName(currentItem);
                        payAccountId = feeAccountManager.getId(currentItem);
                        handler.post(queryPriceTask);
                    }
                });
                wdn.show();
            }

            @Override
            public void getFeeAccountFail(String reason) {
                view.proHide();
                view.toast("获取费用账号失败，" + reason);
            }
        });
    }

    // 显示交换收寄件人确认弹框
    public void showExchangeEnsureDialog() {
        if (ensureExchangeDialog == null) {
            ensureExchangeDialog = new MineYesOrNotDialog(view.getAc());
            ensureExchangeDialog.
                    setDialogTitle("您确认要调换寄件人和收件人的信息？");
            ensureExchangeDialog.setLeftButtonText("取消");
            ensureExchangeDialog.setRightButtonText("确定");
            ensureExchangeDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    exchangeInfoAction();
                }

                @Override
                public void leftButtonClick() {
                }
            });
        }
        ensureExchangeDialog.show();
    }

    // 交换收寄件人
    private void exchangeInfoAction() {
        view.proShow("正在交换收寄件人信息...");
        peopleInfoManager.exchangeSenderReceiverInfo(expid, eleBillAccount, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject j) {
                view.proHide();
                view.toast("交换收寄件人信息成功");
                try {
                    // 去修改寄件人
                    JSONObject object = new JSONObject(jo.toString());
                    refreshJson(jo, "sendname", object.optString("recname"));
                    refreshJson(jo, "sendaddr", object.optString("recaddr"));
                    refreshJson(jo, "sendmobile", object.optString("recmobile"));
                    refreshJson(jo, "sendtel", object.optString("rectel"));
                    refreshJson(jo, "sendaddrdet", object.optString("recaddrdet"));
                    refreshJson(jo, "sendxzq", object.optString("recxzq"));
                    // 去修改收件人
                    refreshJson(jo, "recname", object.optString("sendname"));
                    refreshJson(jo, "recaddr", object.optString("sendaddr"));
                    refreshJson(jo, "recmobile", object.optString("sendmobile"));
                    refreshJson(jo, "rectel", object.optString("sendtel"));
                    refreshJson(jo, "recaddrdet", object.optString("sendaddrdet"));
                    refreshJson(jo, "recxzq", object.optString("sendxzq"));
                    // 通知缓存交换收寄件人的明文
                    OrderPlaintextMapper.exchangeSenderAndReceiverCache(expid);
                    // After the swap the plaintext cache is swapped too, the page is refilled and
                    // the addresses are re-read. A changed receiver region then clears the number
                    // and asks to fetch a new one.
                    view.addAdjustExchangeLinesListener();
                    initSenderInfo();
                    initReceiverInfo();
                    recAddr = jo.optString("recaddr");
                    sendAddr = jo.optString("sendaddr");
                    // 需要刷新数据
                    shouldRefreshData = true;
                    // 检查单号是否需要重新获取
                    checkIfRecAddressChangeNeedNewExpressNumber();
                    // 检查订单 是否可达
                    if (!isPDOOrder) {
                        // Non-PDO orders not yet taken check reachability again after a swap.
                        if (!ifGetOrder) {
                            normalOrderHelper.checkOrderReachable(expid, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void notSuc(String info) {
                view.proHide();
                view.toast("交换收寄件人信息失败，" + info);
            }
        });
    }

    private void checkIfRecAddressChangeNeedNewExpressNumber() {
        // Only when the page still has a number does a region change clear it and offer a new
        // fetch.
        if (isDifferent(getNumberAddr, recAddr) && view.hasExpressNumber()) {
            view.clearExpressNumber();
            showIfGetNumberDialog("收件人省市区已被修改，需要重新获取单号");
        }
    }

    private boolean isDifferent(String address1, String address2) {
        // Spaces and the three region suffix characters are removed before comparing, so "A省 B市"
        // and "AB" count as the same address.
        return !cutSomething(address1, " ", "省", "市", "区")
                .equals(cutSomething(address2, " ", "省", "市", "区"));
    }

    private String cutSomething(String address1, String... cutStrings) {
        for (int i = 0; i < cutStrings.length; i++) {
            // replaceAll takes each cut string as a regular expression; the ones passed here are
            // plain characters.
            address1 = address1.replaceAll(cutStrings[i], "");
        }
        return address1;
    }

    // 点击事件
    public void onClick(View v) {
        // 不需要拦截的
        notNeedInterceptClickEventsDispatch();
        // 需要拦截
        if (shouldIntercept()) {
            return;
        }
        // 需要拦截的
        needInterceptClickEventsDispatch(v);
    }

    // 需要拦截的点击事件的分发
    private void needInterceptClickEventsDispatch(View v) {
        switch (v.getId()) {
            // 收件人信息
            case R.id.page_unpay_order_detail_receiver_info:
                // Cabinet orders ignore the row. PDO and better-send orders need a get code before
                // editing, except business-send ones.
                if (!isCabinet) {
                    if ((isPDOOrder || isBetterSend) && !ifUploadGetCode && !isBusinessSend) {
                        view.toast("请输入取件码后再修改收件人信息");
                    } else {
                        // The edit page opens only after the view has the plaintext data, which
                        // toModifyPeopleInfoPage reads from the cache.
                        view.runWithPlaintextThen(() -> toModifyPeopleInfoPage(false));
                    }
                }
                break;
            // 寄件人信息
            case R.id.page_unpay_order_detail_sender_info:
                if (!isCabinet) {
                    if ((isPDOOrder || isBetterSend) && !ifUploadGetCode && !isBusinessSend) {
                        view.toast("请输入取件码后再修改寄件人信息");
                    } else {
                        view.runWithPlaintextThen(() -> {
                            toModifyPeopleInfoPage(true);
                        });
                    }
                    // Touching the sender row also marks the auth tip as seen.
                    signAuthTipNotShow();
                }
                break;
            case R.id.page_unpay_order_detail_container_valins_tell:
                // 保价说明
                WebHelper.openWeb(view.getAc(), "https://m.courier.example/order/app/insuranceDesc.html");
                break;
            case R.id.page_unpay_order_detail_container_valins_camera:
                toTakeThingsPicForValinsPage();
                break;
            case R.id.page_unpay_order_detail_volume:
                showInputVolumeDialog();
                break;
            // 认证提示
            case R.id.page_unpay_order_detail_tip_auth:
                signTipNotShow(auth ? TIP_TYPE_AUTH : TIP_TYPE_NOT_AUTH);
                view.hideAuthTip();
                break;
            // 印花提示
            case R.id.page_unpay_order_detail_tip_stamp:
                signTipNotShow(TIP_TYPE_STAMP);
                view.hideStampTip();
                break;
            // 更多费用提示
            case R.id.page_unpay_order_detail_tip_more_fee:
                signTipNotShow(TIP_TYPE_MORE_FEE);
                view.hideMoreFeeTip();
                break;
            // 显示更多费用
            case R.id.page_unpay_order_detail_rl_more_fee:
                view.changeMoreFeeShowState();
                signTipNotShow(TIP_TYPE_MORE_FEE);
                view.hideMoreFeeTip();
                break;
            // 支付方式
            case R.id.page_unpay_order_detail_payer:
                showChoosePayWayDialog();
                break;
            // company
            case R.id.page_unpay_order_detail_company:
                companyClick();
                break;
            // 电子面单账号
            case R.id.page_unpay_order_detail_elec_account:
                // Passing true asks the helper to load the list for display. A staff courier's
                // share switch decides isStaffShareCase, and an error in that check opens the
                // dialog with false.
                orderConfigHelper.queryEleBillAccountList(true,
                        comcode, expid, null, eleBillAccountList -> {
                            if (eleBillAccountList.isEmpty()) {
                                ToastExtKt.toast("暂无可用电子面单");
                            } else {
                                if (OrderTypeCheck.Companion.isStaff(gotcourier)) {
                                    eleDialogHelper.queryStaffElecSwitch(gotcourier, new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            showEleBillChooseDialog(eleBillAccountList, false);
                                            return null;
                                        }
                                    }, new Function1<Boolean, Unit>() {
                                        @Override
                                        public Unit invoke(Boolean aBoolean) {
                                            showEleBillChooseDialog(eleBillAccountList, aBoolean);
                                            return null;
                                        }
                                    });
                                } else {
                                    showEleBillChooseDialog(eleBillAccountList, false);
                                }
                            }
                            return null;
                        });

                break;
            // 时效服务
            case R.id.page_unpay_order_detail_delivery:
                // currentDeliveryServiceData is dereferenced here, so this row must only be
                // clickable after a delivery service was found.
                normalOrderHelper.showDeliveryServiceDialog(expid,
                        currentDeliveryServiceData.getKey(),
                        currentDeliveryServiceData.getDesc());
                break;
            // 寄收件人交换
            case R.id.page_unpay_order_detail_ll_exchange:
            case R.id.page_unpay_order_detail_exchange:
                // PDO and better-send orders cannot swap sender and receiver.
                if (isPDOOrder || isBetterSend) {
                    return;
                }
                showExchangeEnsureDialog();
                break;
            // 取件码扫一扫
            case R.id.page_unpay_order_detail_input_get_code_scan:
                // The scan page gets the order id and a business type name, WishesSent for
                // better-send and YouXuan otherwise.
                Intent intent = new Intent(view.getAc(), GetCodeScanPage.class).
                        putExtra("expid", expid)
                        .putExtra("extra_type",
                                (isBetterSend ?
                                        BusinessType.WishesSent
                                        : BusinessType.YouXuan).name());
                view.getAc().startActivityForResult(intent, REQUEST_CODE_SCAN_GET_CODE);
                break;
            //输入取件码
            case R.id.page_unpay_order_detail_input_get_code_text:
                Intent i = new Intent(view.getAc(), InputGetCodePage.class);
                i.putExtra("expid", expid);

                view.getAc().startActivityForResult(i, REQUEST_CODE_INPUT_GET_CODE);
                break;
            default:
                break;
        }
    }

    private void showEleBillChooseDialog(List<EleBillAccountSimpleData> eleBillAccountList, boolean isStaffShareCase) {
        // Tip texts depend on the fee account, jo's payment, the courier and the staff-share flag;
        // index 0 is the subtitle and 1 its alert text.
        String[] tipsTextString = OrderTypeCheck.Companion.getTipsTextString(payAccountId, getPayment(), gotcourier, isStaffShareCase);
        OrderDetailData data = new OrderDetailData();
        data.setGotcourier(gotcourier);
        data.setComcode(comcode);
        new EleBillAccountChooseDialog()
                .setSubTitle(tipsTextString[0])
                .setSubTitleAlertContent(tipsTextString[1])
                .setCurrentSelectedExpress(eleBillAccountList)
                .setOnAccountChosenListener(new MyOnAccountChosenListener
                        (view.getAc(), isStaffShareCase, data, view.getStaffShareOpenLauncher()) {
                    @Override
                    public Void invoke(EleBillAccountSimpleData data) {
                        super.invoke(data);
                        dealChoseEleBill(data);
                        return null;
                    }
                })
                .show(view.getAc().getSupportFragmentManager(), null);
    }

    private void dealChoseEleBill(EleBillAccountSimpleData data) {
        // A null current account compares as "". Only a different id replaces the account, stores
        // it in jo and clears the number so one is fetched with the new account.
        if (!TextUtils.equals(data.getId(), eleBillAccount != null ? eleBillAccount.getId() : "")) {
            // 刷新电子面单
            eleBillAccount = data;
            refreshJson(jo, "elecInfo", GsonExtKt.toJson(data));
            // 清空单号
            view.clearExpressNumber();
            view.setBottomLeftButtonText("获取单号");
            adapterEleBillAccount(true);
        }
    }

    // 拍照
    private void toTakeThingsPicForValinsPage() {
        Intent intent = new Intent(view.getAc(), PicsForValinsPageFromUnPay.class);
        intent.putExtra("expid", expid);
        // The current picture list goes along as a JSON string, or null when none was loaded.
        intent.putExtra("pics", picUrls != null ? picUrls.toString() : null);
        view.getAc().startActivityForResult(intent, REQUEST_CODE_CHANGE_VALINS_PIC);
    }

    private void showInputVolumeDialog() {
        InputVolumeDialog inputVolumeDialog = new InputVolumeDialog(view.getAc());
        inputVolumeDialog.setWidthScale(0.90909094F);
        inputVolumeDialog.setCallBack(new InputVolumeDialog.CallBack() {

            @Override
            public void volumeWeightCalcSuc(String volumeWeight,
                                            String length, String width, String height) {
                // Weight becomes the larger of the volume weight and the current weight, then the
                // volume text and all amounts are synced without a callback.
                weight = getBiggerWeight(volumeWeight, weight);
                view.setWeight(weight);
                // 设置体积
                view.setVolume(length + "*" + width + "*" + height);
                // 去同步体积 涉及到计算运费等东西
                syncVolume();
            }
        });
        inputVolumeDialog.show(comcode, view.getServiceType());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The keyboard is opened 500 ms later so the dialog's length field exists when
                // focus is requested.
                showKeyboard(inputVolumeDialog.getLengthView());
            }
        }, 500);
    }

    private void syncVolume() {
        syncOrderInfo(null);
    }

    private String getBiggerWeight(String weight1, String weight2) {
        // Empty values count as 0 and the result is a float string: "3" against "" gives max(3.0,
        // 0.0), which is "3.0". Non-numeric text makes parseFloat throw.
        weight1 = TextUtils.isEmpty(weight1) ? "0" : weight1;
        weight2 = TextUtils.isEmpty(weight2) ? "0" : weight2;
        return String.valueOf(Math.max(Float.parseFloat(weight1), Float.parseFloat(weight2)));
    }

    /**
     * 标记认证提示不再显示
     */
    private void signAuthTipNotShow() {
        // Writes the seen flag only while the auth tip is actually showing, using the key for the
        // current auth state.
        if (view.isAuthTipShowing()) {
            signTipNotShow(auth ? TIP_TYPE_AUTH : TIP_TYPE_NOT_AUTH);
            view.hideAuthTip();
        }
    }

    private void showChoosePayWayDialog() {
        payWayChooseMenu.appear();
    }

    // 标记 更多费用、认证和印花等tip信息不再显示
    private void signTipNotShow(int tipType) {
        switch (tipType) {
            case TIP_TYPE_MORE_FEE:// 标记不显示更多费用了
                SharedPrefsUtil.putValue(view.getAc(), "KEY_MORE_FEE_TIP_NEED_SHOW", false);
                break;
            case TIP_TYPE_AUTH:// 认证提示
                SharedPrefsUtil.putValue(view.getAc(), "KEY_AUTH_TIP_NEED_SHOW", false);
                break;
            case TIP_TYPE_NOT_AUTH:// 未认证提示
                SharedPrefsUtil.putValue(view.getAc(), "KEY_NOT_AUTH_TIP_NEED_SHOW", false);
                break;
            case TIP_TYPE_STAMP:// 印花提示
                SharedPrefsUtil.putValue(view.getAc(), "KEY_STAMP_TIP_NEED_SHOW", false);
                break;
            default:
                break;
        }
    }

    private void toModifyPeopleInfoPage(boolean isSender) {
        // Region text has '#' replaced by ',' for the edit page; acBack turns it back before
        // saving.
        String xzq = jo.optString(isSender ? "sendxzq" : "recxzq");
        if (xzq != null) {
            // 行政区中的“#”替换为“,”
            xzq = xzq.replaceAll("#", ",");
        }
        AddressBook bean = new AddressBook();
        bean.setGuid(UUID.randomUUID().toString());
        bean.setName(isSender ? view.getSenderName() : view.getReceiverName());
        bean.setXzqName(xzq);
        // 有明文缓存时，优先使用明文中的手机、固话和地址
        PlaintextDataCacheManager plaintextDataCacheManager = PlaintextDataCacheManager.Companion.getINSTANCE();
        OrderPlaintextData orderPlaintextData = plaintextDataCacheManager.getOrderPlaintext(jo.optString("expid"));

        // Cached plaintext is preferred field by field and empty fields are skipped. Without a
        // cache, the shown phone is sorted into mobile or fixed line and the detail address comes
        // from jo.
        if (orderPlaintextData != null) {
            if (isSender) {
                if (!TextUtils.isEmpty(orderPlaintextData.getSendmobile())) {
                    bean.setPhone(orderPlaintextData.getSendmobile());
                }

                if (!TextUtils.isEmpty(orderPlaintextData.getSendtel())) {
                    bean.setFixedPhone(orderPlaintextData.getSendtel());
                }

                if (!TextUtils.isEmpty(orderPlaintextData.getSendaddrdet())) {
                    bean.setAddress(orderPlaintextData.getSendaddrdet());
                }
            } else {
                if (!TextUtils.isEmpty(orderPlaintextData.getRecmobile())) {
                    bean.setPhone(orderPlaintextData.getRecmobile());
                }

                if (!TextUtils.isEmpty(orderPlaintextData.getRectel())) {
                    bean.setFixedPhone(orderPlaintextData.getRectel());
                }

                if (!TextUtils.isEmpty(orderPlaintextData.getRecaddrdet())) {
                    bean.setAddress(orderPlaintextData.getRecaddrdet());
                }
            }
        } else {
            String phone = isSender ? view.getSenderPhone() : view.getReceiverPhone();
            if (StringUtils.isCellPhone(phone)) {
                bean.setPhone(phone);
            } else if (StringUtils.isFixedPhone(phone)) {
                bean.setFixedPhone(phone);
            }
            bean.setAddress(jo.optString(isSender ? "sendaddrdet" : "recaddrdet"));
        }

        Intent intent = new Intent(view.getAc(), ModifyAddressActivity.class);
        intent.putExtra("SEND_ADDRESS", bean);
        intent.putExtra("title", isSender ? "修改寄件人信息" : "修改收件人信息");
        intent.putExtra("company", jo.optString(isSender ? "sendcompany" : "reccompany"));
        intent.putExtra("needLocate", false);
        if (isBusinessSend) {
            intent.putExtra("EXTRA_CHOOSE_AREA_ABLE", false);
        }
        view.getAc().startActivityForResult(intent, isSender ? REQUEST_CODE_MODIFY_SENDER_INFO : REQUEST_CODE_MODIFY_RECEIVER_INFO);
    }

    /**
     * 是否应该拦截点击事件，订单已支付时拦截
     *
     * @return true 拦截点击
     * false 不拦截
     */
    private boolean shouldIntercept() {
        return isPayed;
    }

    public void printClick() {

        // Printing needs a service type unless the comcode is exempt, a freight for consignee
        // payment, and a volume in the LoginData.isJDSEND() case for that comcode.
        if (needServiceType() && StringUtils.noValue(view.getServiceType())) {
            view.toast("请选择业务类型");
            return;
        }

        if (payWayChooseMenu.isGetGive() && StringUtils.noValue(view.getFreight())) {
            view.toast("请输入运费");
            return;
        }

        // 京东寄件需要输入体积
        if (LoginData.isJDSEND() && comcode.equals("jd")
                && StringUtils.noValue(view.getVolume())) {
            view.toast("请输入体积");
            return;
        }

        // A pending count change with a number on the page shows its dialog instead of printing.
        // Otherwise the amounts are synced before a menu opens.
        if (isWaitingPC1) {
            handler.removeCallbacks(showNeedNewExpressNumberTask);
            handler.post(showNeedNewExpressNumberTask);
        } else {
            view.proShow("正在同步数据...");
            syncOrderInfo(new MyHttpCallBack() {
                @Override
                public void suc(JSONObject jo) {
                    view.proHide();
                    checkShowWhichMenu();
                }

                @Override
                public void notSuc(String errmsg) {
                    view.proHide();
                    view.toast("同步数据失败，" + errmsg);
                    // If the sync fails, a pay-score order whose payment was initiated but not
                    // completed still reaches the print menu.
                    if (isWeiXinPayScore && businessOrderHelper.isInitiatePayed(optRss) && !businessOrderHelper.isPayed(optStatus)) {
                        // 微信支付分已发起代扣但未支付时，仍可进入打印菜单
                        checkShowWhichMenu();
                    }
                }
            });
        }
    }

    private void checkShowWhichMenu() {
        // The menu is skipped when the view no longer has an activity.
        if (view.getAc() != null) {
            checkIfPrintEver();
        }
    }

    private void checkIfPrintEver() {
        // An order printed before first offers a copy print or a normal print.
        if (everPrint) {
            showIfPrintCopyMenu();
        } else {
            showPrintMenu();
        }
    }

    private void showIfPrintCopyMenu() {
        new IfPrintCopyDialog()
                .showCopyTip(false)
                .setCallback(new IfPrintCopyDialog.CallBack() {
                    @Override
                    public void printCopyClick() {
                        showPrintMenu(true, false);
                    }

                    @Override
                    public void printNormalClick() {
                        showPrintMenu();
                    }
                })
                .show(view.getAc().getSupportFragmentManager(), null);
    }

    private boolean checkIfIsBackOrder() {
        JSONObject jsonObject = jo.optJSONObject("smsStatusMap");
        // A BACKCHECK flag of 1 blocks Bluetooth printing with a toast. The cloud path does not
        // call this check.
        boolean isBackOrder = (jsonObject != null && jsonObject.optInt("BACKCHECK") == 1);
        if (isBackOrder) {
            view.toast("该单为回单，暂不可在移动端打印");
        }
        return isBackOrder;
    }

    private void showPrintMenu() {
        showPrintMenu(false, false);
    }

    private String getPrintPrice() {
        // Better-send prints the page amounts plus night fee and its own fee; other orders print
        // price as last computed.
        if (isBetterSend) {
            return priceAddManager.calcTotal(view.getFreight(), view.getValinsPayInPage(), view.getVisitFee(), view.getTransFee(), view.getPackageFee(), view.getOtherFee(), darkOrderFee + "", betterSendFee);
        } else {
            return price;
        }
    }

    private JSONObject makePrintInfo(JSONObject baseInfo) {
        try {
            // Copies every key of baseInfo and overwrites the fields the page can change. Any
            // exception returns baseInfo unchanged.
            JSONObject object = new JSONObject();
            // 未改变的内容
            Iterator<String> iterator = baseInfo.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                object.put(key, baseInfo.opt(key));
            }

            // 下单时输入或者选择的内容
            object.put("comcode", comcode);
            object.put("kuaidicom", view.getCompany());
            object.put("kuaidinum", view.getExpressNumber());
            object.put("weight", view.getWeight());
            object.put("comment", view.getComment());
            object.put("price", getPrintPrice());
            object.put("valins", view.getValins());
            object.put("valinspay", view.getValinsPay());

            // 支付方式改变了,打印信息要改变,服务端里面提交的英文,如 "SHIPPER"
            object.put("payment", getPaymentEn());

            // 业务类型
            object.put("servicetype", view.getServiceType());

            // 内件名称
            object.put("cargo", view.getCargo());

            // 运费
            object.put("freight", view.getFreight());
            return object;
        } catch (Exception e) {
            return baseInfo;
        }
    }

    /**
     * @param isPrintCopy 是否打印副联
     */
    private void showPrintMenu(boolean isPrintCopy, boolean batchModel) {
        // The print protocol is fetched first and the menu is built once. Its listeners read
        // isBatchModel when a button is pressed, so the mode set by the latest call applies.
        orderPrintHelper.getBtPrintProtocol(true, new Function1<BTPrintProtocolData, Unit>() {

            @Override
            public Unit invoke(BTPrintProtocolData btPrintProtocolData) {
                isBatchModel = batchModel;
                if (mPMenu == null) {
                    mPMenu = new OrderPrintMenu(view.getAc());
                    mPMenu.setOnClickListener(new OnClickListener() {
                        @Override
                        public void cloudPrintClick(CloudPrinter printer) {
                            saveLastPrint(PRINT_TYPE_CLOUD);
                            // Batch mode prints every expid in batchPrintData and clears it on
                            // completion. Single mode prints only this order.
                            if (isBatchModel) {
                                if (batchPrintData == null || batchPrintData.size() == 0) {
                                    return;
                                }
                                List<String> expidArray = new ArrayList<>();
                                for (int i = 0; i < batchPrintData.size(); i++) {
                                    expidArray.add(batchPrintData.get(i).optString("expid"));
                                }
                                mPMenu.cloudPrint(expidArray, new SimplePrintListener() {
                                    @Override
                                    public void onComplete() {
                                        batchPrintData = null;
                                        onPrintComplete(isPrintCopy);
                                    }

                                    @Override
                                    public void onFail(Throwable t) {

                                    }
                                });
                            } else {
                                List<String> expidArray = new ArrayList<>();
                                expidArray.add(expid);
                                mPMenu.cloudPrint(expidArray, new SimplePrintListener() {
                                    @Override
                                    public void onComplete() {
                                        onPrintComplete(isPrintCopy);
                                    }
                                });
                            }
                        }

                        @Override
                        public void blueToothPrintClick(BlueToothPrinter printer) {
                            if (checkIfIsBackOrder()) {
                                return;
                            }
                            saveLastPrint(PRINT_TYPE_BLUE_TOOTH);
                            if (isBatchModel) {
                                if (batchPrintData == null || batchPrintData.size() == 0) {
                                    return;
                                }
                                List<String> verifyNums = new ArrayList<>();
                                for (int i = 0; i < batchPrintData.size(); i++) {
                                    verifyNums.add(batchPrintData.get(i).optString("expid"));
                                }
                                mPMenu.blueToothPrint(verifyNums, new SimplePrintListener() {
                                    @Override
                                    public void onComplete() {
                                        batchPrintData = null;
                                        onPrintComplete(isPrintCopy);
                                    }

                                    @Override
                                    public void onFail(Throwable t) {

                                    }
                                });

                            } else {
                                mPMenu.blueToothPrint(jo.optString("expid"), new SimplePrintListener() {
                                    @Override
                                    public void onComplete() {
                                        onPrintComplete(isPrintCopy);
                                    }

                                    @Override
                                    public void onPrintTaskSuccess(PrintTask printTask, int from) {
                                        super.onPrintTaskSuccess(printTask, from);
                                        Object data = printTask.data;
                                        // everPrint is captured before onPrintComplete can set it,
                                        // so the feedback dialog knows whether this order had been
                                        // printed before.
                                        boolean hasPrinted = everPrint;
                                        // Feedback is shown only when the task carries OrderData
                                        // and from is -1, and only 468 ms later through a fresh
                                        // Handler.
                                        if (data instanceof OrderData && from == -1) {
                                            new Handler().postDelayed(() ->
                                                    showPrintFeedbackDialog((OrderData) data, hasPrinted), 468L);
                                        }
                                    }
                                });
                            }
                        }
                    });

                    /**
                     * 提交打印协议
                     */
                    mPMenu.setOnProtocolClickListener(isChecked -> {
                        // Agreeing records consent and clears the protocol data from the menu;
                        // without the tick a toast asks for it.
                        if (isChecked) {
                            orderPrintHelper.agreeBtPrintProtocol(false);
                            mPMenu.setPrintProtocolData(null);
                        } else {
                            ToastExtKt.toast("请勾选同意后，开始打印");
                        }
                        return null;
                    });

                    mPMenu.setOnVipProblemListener(vipProblemException -> {
                        VipHelper.Companion.dealServerVipErrorShow(view.getAc(), vipProblemException.getMessage());
                        mPMenu.dismiss();
                        return null;
                    });
                }

                mPMenu.setExtra(getExtra(comcode));
                if (btPrintProtocolData != null) {
                    mPMenu.setPrintProtocolData(btPrintProtocolData);
                    // Once the protocol deadline has passed and the account is of the isCNEleType
                    // kind, the menu opens on the cloud tab.
                    if (btPrintProtocolData.exceedingDeadLine() && isCNEleType()) {
                        mPMenu.setSkipToCloudTabFirst(true);
                    }
                }
                // Tabs stay clickable only without an account or with an account that is neither
                // KS nor DY type.
                mPMenu.setTabClickable(eleBillAccount == null || (!eleBillAccount.isKSEleType() && !eleBillAccount.isDYEleType()), true);
                mPMenu.setClickEvent("订单详情路径");
                mPMenu.show(isPrintCopy);
                currentPrintIsPrintCopy = isPrintCopy;
                if (eleBillAccount != null) {
                    // The KS and DY warnings are each shown once; a UserPref flag records that
                    // they were shown.
                    if (eleBillAccount.isKSEleType() && !UserPref.INSTANCE.getBoolean("KEY_KUAISHOU_ELEC_PRINT_TIP_SHOW", false)) {
                        ToastExtKt.toastLong("快手面单不支持便携打印");
                        UserPref.INSTANCE.putBoolean("KEY_KUAISHOU_ELEC_PRINT_TIP_SHOW", true);
                    } else if (eleBillAccount.isDYEleType() && !UserPref.INSTANCE.getBoolean("KEY_DOUYIN_ELEC_PRINT_TIP_SHOW", false)) {
                        ToastExtKt.toastLong("抖音面单不支持便携打印");
                        UserPref.INSTANCE.putBoolean("KEY_DOUYIN_ELEC_PRINT_TIP_SHOW", true);
                    }
                }
                return null;
            }
        });
    }

    private boolean isCNEleType() {
        String elType = eleBillAccount != null ? eleBillAccount.getType() : "";
        // No account compares as "", so the result is false.
        return TextUtils.equals(elType, "taobao") || TextUtils.equals(elType, "cainiao");
    }

    /**
     * 打印完成
     *
     * @param isPrintCopy 是否打印的副联
     */
    private void onPrintComplete(boolean isPrintCopy) {
        // Nothing happens when the activity is gone or finishing, or in batch mode. Otherwise the
        // order counts as printed, and a normal print of a plain order opens the quick menu.
        if (view.getAc() != null && !view.getAc().isFinishing() && !isBatchModel) {
            everPrint = true;
            if (shouldShowGetQuick() && !isPrintCopy) {
                showGetQuicklyDialog();
            }
        }
    }

    private Map<String, String> getExtra(String comcode) {
        // The menu gets the comcode, plus the account type when an account is chosen.
        Map<String, String> extra = new HashMap<>();
        extra.put("comcode", comcode);
        if (eleBillAccount != null) {
            extra.put("extra_type", eleBillAccount.getType());
        }
        return extra;
    }

    /**
     * 打印反馈
     */
    private void showPrintFeedbackDialog(OrderData printerData, boolean hasPrinted) {
        BlueToothPrinter currentPrinter = BTPrinterManager.getInstance().getConnectedPrinter();
        BlueXMLTemplate blueXMLTemplate = printerData.xmlTemplate;
        String temId = (blueXMLTemplate != null ? blueXMLTemplate.id : "");
        String temName = (blueXMLTemplate != null ? blueXMLTemplate.customName : "");

        // Copy prints get no feedback. Otherwise feedback is shown when the order was printed
        // before, or when the connected printer's comma-separated custom names lack this
        // template's name, or its id when the name is empty.
        if (!currentPrintIsPrintCopy && (hasPrinted || (currentPrinter != null && !Arrays.asList(currentPrinter.getCustomNames().split(",")).contains(TextUtils.isEmpty(temName) ? temId : temName)))) {
            // 非副联打印，且已打印过或当前模板未在该打印机上用过时，进行打印反馈
            if (view.getAc() != null) {
                new BTPrintFeedbackDialog()
                        .setCurrentPrinter(currentPrinter)
                        .setCurrentKuaidiCom(printerData.getComCode())
                        .setCurrentTemId(temId)
                        .setCurrentTemplate(temName)
                        .setCurrentEleType(blueXMLTemplate != null ? blueXMLTemplate.thirdType : "")
                        .setOnChangeTempSuccess(() -> {
                            if (getQuicklyMenu != null) {
                                getQuicklyMenu.disappear();
                            }
                            showPrintMenu();
                            return null;
                        })
                        .show(view.getAc().getSupportFragmentManager(), null);
            }
        }
    }

    private boolean shouldShowGetQuick() {
        /*
         * 显示便捷下单的条件:
         * 非优配&&非pdo业务&&保价、代收货款、上门费、转寄费、包装费、其他费用 都无值;
         * */
        return !isBetterSend &&
                !isPDOOrder &&
                (StringUtils.noValue(view.getValins())
                        && StringUtils.noValue(view.getValinsPay())
                        && StringUtils.noValue(view.getVisitFee())
                        && StringUtils.noValue(view.getTransFee())
                        && StringUtils.noValue(view.getPackageFee())
                        && StringUtils.noValue(view.getOtherFee()));
    }

    private String getPayment() {
        // Falls back to "SHIPPER" when jo has no payment.
        return jo.optString("payment", "SHIPPER");
    }

    private String getPaymentEn() {
        // Menu values other than 1 and 2 are sent as "SHIPPER".
        switch (payWayChooseMenu.getPayment()) {
            case 1://收件人付款
                return "CONSIGNEE";
            case 2://月结
                return "MONTHLY";
            case 0://寄件人付款
            default:
                return "SHIPPER";
        }
    }

    private void titleAnim(boolean isBlue) {
        view.titleAnim(isBlue);
    }

    private void stateAnim(int beforeColor, int afterColor) {
        view.setStateColor(view.getAc().getResources().getColor(afterColor));
    }

	/**
	 * 点击了获取单号按钮
	 */
    public void getNumberClick(){

		// A LoginData.isJDSEND() login with that comcode needs a volume before any fetch.
		if (LoginData.isJDSEND() && comcode.equals("jd") && StringUtils.noValue(view.getVolume())) {
			view.toast("请输入体积");
			return;
		}

		// A pending upload of a typed number is cancelled, since the fetch will replace it.
		handler.removeCallbacks(numberUploadTask);
		// For comcodes that cannot get numbers, the order's expid is put in as the express number
		// and the button text is cleared.
		if(cannotGetNumber()) {
			view.toast("该单暂无法获取单号，将以下单号作为快递单号");
			view.setExpressNumber(expid);
			view.setBottomLeftButtonText("");
		}else {
			// A pending count edit is handled first. PC1 shows the new-number dialog; PC2 runs the
			// count upload marked as button-started, so it fetches a number after saving.
			if(isWaitingPC1) {
				handler.removeCallbacks(showNeedNewExpressNumberTask);
				handler.post(showNeedNewExpressNumberTask);
			}else if (isWaitingPC2) {
				// 标记该任务为按钮触发的
				sendPCTaskFromButton = true;
				handler.removeCallbacks(uploadPackageCountTask);
				handler.post(uploadPackageCountTask);
			}else {
				syncWeight();
			}
		}
	}

	private void syncWeight(){
		// Every page amount is synced before the fetch, not only the weight, and a sync failure
		// stops the fetch.
		view.proShow("正在同步数据...");
		syncOrderInfo(new MyHttpCallBack() {
			@Override
			public void suc(JSONObject jo) {
				view.proHide();
				getExpressNumber();
			}

			@Override
			public void notSuc(String info) {
				view.proHide();
				view.toast("同步数据失败，"+info);
			}
		});
	}

	private void syncOrderInfo(MyHttpCallBack myHttpCallBack) {
		// The gray flag picks the request that also carries the electronic bill account.
		if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
			orderInfoSyncManager.syncInfoNew(expid, view.getWeight(), view.getFreight(), view.getValinsPay(), view.getVisitFee(), view.getTransFee(),
					view.getPackageFee(), view.getOtherFee(), view.getVolume(), view.getCollection(), eleBillAccount, myHttpCallBack);
		} else {
			orderInfoSyncManager.syncInfo(expid, view.getWeight(), view.getFreight(), view.getValinsPay(), view.getVisitFee(), view.getTransFee(),
					view.getPackageFee(), view.getOtherFee(), view.getVolume(), view.getCollection(), myHttpCallBack);
		}
	}

	private boolean cannotGetNumber() {
		// This comcode is decided by service type: the first named type may fetch, the second may
		// not, and any other type falls through to the list check.
		if(comcode != null && comcode.equals("debangwuliu")) {
			if(serviceType != null) {
				if(serviceType.equals("德邦快递")) {
					return false;
				}else if(serviceType.equals("德邦物流")){
					return true;
				}
			}
		}
		for (String s : CANNOT_GET_NUMBER) {
			if (s.equals(comcode)) {
				return true;
			}
		}
		return false;
	}

	private void showGetQuicklyDialog() {
        // The menu is built once. Its comcode, service type, address, payment, fee account,
        // freight editability and weight are refreshed on each call.
        if(getQuicklyMenu == null) {
            getQuicklyMenu = new GetQuicklyMenu(view.getAc(), off);
            getQuicklyMenu.setGetMoneyClickListener((price, weight, payTypeStr, payment) -> {
                // isFromQuick and the quick values are stored before the check so toCodePage and
                // the combined-order flow can use them.
                isFromQuick = true;
                priceFromQuick = price;
                payTypeStrFromQuickMenu = payTypeStr;
                weightFromQuick = weight;
                paymentFromQuick = payment;
                // isFromQuick and the quick-menu price, pay type, weight and payment are stored
                // before the value check runs, so they keep the quick-menu values even when the
                // check stops the flow here.
                if (!GetOrderValueChecker.checkValue(0, this, view)) {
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
                JAnalyticsUtil.countEvent("send_message_after_printing_01");
                new SendOrderToClientDialog().setOrderExpId(expid).show(view.getAc().getSupportFragmentManager(), null);
            });
            view.addView(getQuicklyMenu);
        }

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

	private void quickMenuGetOrder(String weight, String payTypeStr, String payment) {
		// Unknown payment text becomes -1. All fee fields are sent as "0", so only the quick price
		// and weight count.
		int intPayment;
		switch (payment) {
			case "SHIPPER":
				intPayment = 0;
				break;
			case "CONSIGNEE":
				intPayment = 1;
				break;
			case "MONTHLY":
				intPayment = 2;
				break;
			default:
				intPayment = -1;
				break;
		}
		view.proShow("正在取件...");
		GetOrderHelper.getOrder(
				isPDOOrder, isBetterSend, expid, isPayed, getGetMoneyNeedPrice(priceFromQuick),
				intPayment, payTypeStr, view.getServiceType(), weight, "0", "0",
				"0", "0", "0", "0", payAccountId, payWayChooseMenu.getDepartment(), new GetOrderHelper.GetOrderCallBack() {
					@Override
					public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
						view.proHide();
						getOrderSucDispatch(getOrderInfo);
					}

					@Override
					public void getOrderFail(String reason) {
						view.proHide();
						view.toast("取件失败，" + reason);
					}

					@Override
					public void getOrderErrorInfo(String code, String info) {
					}
				});
	}

    private void saveLastPrint(int type) {
		SharedPrefsUtil.putValue(view.getAc(), PRINT_TYPE, type);
	}

	private boolean isLastCloud() {
		// A missing preference counts as Bluetooth, so the result is false until a cloud print has
		// been saved.
		int type = SharedPrefsUtil.getValue(view.getAc(), PRINT_TYPE, PRINT_TYPE_BLUE_TOOTH);
		return type == PRINT_TYPE_CLOUD;
	}

	private boolean needServiceType() {
		// Returns false only for the comcodes in NONEED_SERVICETYPE_LIST.
		for (String s : NONEED_SERVICETYPE_LIST) {
			if(s.equals(comcode)) {
				return false;
			}
		}
		return true;
	}

    public void getMoneyClick() {
		// Business-send orders need a number first. Then, if the pickup check has not completed
		// payment, it asks for a check code; otherwise it reports that collection already started.
		if(isBusinessSend) {
			if (StringUtils.noValue(expressNumber)) {
				ToastUtils.showLong("请先获取单号");
			} else if (!businessOrderHelper.isPayed(optStatus)) {
				businessOrderHelper.queryHasCheckCode(currentCusId);
			} else {
				ToastUtils.showLong("当前订单已发起收款");
			}
			return;
		}
		// 这里要判断一下是否支持现付，当是现付单且费用总和会小于0的时候，就要提示
		if (isPrepaid() && checkIfSmallThanZero()) {
			showAmountSmallThanZeroDialog(new OnNextActionListener() {
				@Override
				public void onNext() {
					String priceTotal = view.getPriceTotal();
					if(shouldShowEnsurePayWayMenuBeforePay() && StringUtils.hasValue(priceTotal)) {
						showEnsurePayWayMenu();
					}else {
						if(!isPDOOrder) {
							showChoosePayWayDialog();
						}else {
							doGetMoneyThing(2);
						}
					}
				}
			});
		} else {
			String priceTotal = view.getPriceTotal();
			if(shouldShowEnsurePayWayMenuBeforePay() && StringUtils.hasValue(priceTotal)) {
				showEnsurePayWayMenu();
			}else {
				if(!isPDOOrder) {
					showChoosePayWayDialog();
				}else {
					doGetMoneyThing(2);
				}
			}
		}
	}

	private boolean shouldShowEnsurePayWayMenuBeforePay() {
		// Used only for PDO or better-send orders that are neither pay-score nor cabinet.
		return (isPDOOrder || isBetterSend) && !isWeiXinPayScore && !isCabinet;
	}

	private void showEnsurePayWayMenu() {
		// The menu is built once, with the push status, the amounts and, for better-send, the
		// discount part. Later amount changes reach it through calcPriceTotal.
		if(payWayEnsureMenuBeforePay == null) {
			payWayEnsureMenuBeforePay = new PayWayEnsureMenuBeforePay(view.getAc());
			payWayEnsureMenuBeforePay.syncPushStatus(source);
			payWayEnsureMenuBeforePay.syncMoneyPay(view.getPriceTotal(), getMoneyWithOutCheap());
			if(showSetCheapPart()){
				payWayEnsureMenuBeforePay.showSetCheapPart();
				payWayEnsureMenuBeforePay.showAndSyncCheapText(view.getOtherFee());
			}
			payWayEnsureMenuBeforePay.setCallBack(new PayWayEnsureMenuBeforePay.CallBack() {
				/**
				 * 付款方式已经选定，进行下一步
				 */
				@Override
				public void paywayEnsure(String payway) {
					// The chosen payway is stored before doGetMoneyThing(1), which reads it in
					// getOrderDifferentWay.
					UnPayOrderDetailPresenter.this.paywayFromMenuBeforePay = payway;
					doGetMoneyThing(1);
				}

				@Override
				public void cheapTextIsCorrect(String cheapText) {
					view.setOtherFee(cheapText);
				}
			});
		}
		if(isBetterSend){
			payWayEnsureMenuBeforePay.showCouponAndTip();
		}else {
			payWayEnsureMenuBeforePay.hideCouponAndTip();
		}
		payWayEnsureMenuBeforePay.appear();
	}

	private boolean showSetCheapPart() {
		return isBetterSend;
	}

	/**
	 * 判断条件过了就把单发起来吧
	 * @param from 1表示来自付款前的付款方式确认菜单，其他值使用付款方式选择菜单
	 */
	private void doGetMoneyThing(int from) {
		// GetOrderValueChecker gets mode 1 here and mode 0 from the quick menu. A failed check
		// stops the flow before isFromQuick is reset.
		if (!GetOrderValueChecker.checkValue(1, this, view)) {
			return;
		}
		isFromQuick = false;
		if (isSendTogetherType()) {
			checkIfEnoughCount();
		} else {
			getOrderDifferentWay(from);
		}
	}

	/**
	 * 根据不同的下单进入不同的流程
	 */
	private void getOrderDifferentWay() {
		getOrderDifferentWay(2);
	}

	private void getOrderDifferentWay(int from) {
		// from == 1 forces payment 0 (pay on send); otherwise the menu's payment is used.
		int payment;
		if (from == 1) {
			payment = 0;
		} else {
			payment = payWayChooseMenu.getPayment();
		}

		// A paid order only completes pickup, with jo's payway and the page amounts.
		if (isPayed) {
			view.proShow("正在取件...");

			GetOrderHelper.getOrder(isPDOOrder,isBetterSend, expid, isPayed, getGetMoneyNeedPrice(price), payment, jo.optString("payway"), view.getServiceType(), view.getWeight(), view.getVisitFee(), view.getTransFee(), view.getValins(), view.getValinsPay(), view.getPackageFee(), view.getOtherFee(), payAccountId, payWayChooseMenu.getDepartment(), new GetOrderHelper.GetOrderCallBack() {
				@Override
				public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
					view.proHide();
					getOrderSucDispatch(getOrderInfo);
				}

				@Override
				public void getOrderFail(String reason) {
					view.proHide();
					view.toast("取件失败，" + reason);
				}

				@Override
				public void getOrderErrorInfo(String code, String info) {
				}
			});
			return;
		}

		// Payment 0 starts an online payment with the chosen payway. Action 0 stores the request,
		// so the QR page can refresh its code with the same parameters.
		if (payment == 0) {
			String payway;
			if(from == 1) {
				payway = paywayFromMenuBeforePay;
			}else {
				payway = payWayChooseMenu.getPayWay();
			}
			view.proShow("正在收款");
			GetOrderHelper.getOrder(isPDOOrder,isBetterSend, expid, isPayed, getGetMoneyNeedPrice(price), payment, payway, view.getServiceType(), view.getWeight(), view.getVisitFee(), view.getTransFee(), view.getValins(), view.getValinsPay(), view.getPackageFee(), view.getOtherFee(), payAccountId, payWayChooseMenu.getDepartment(), new GetOrderHelper.GetOrderCallBack() {
				@Override
				public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
					view.proHide();

					shouldRefreshData = true;

					if (getOrderInfo.action == 0) {
						currentRequestPayParams = new SingleOrderRequestPayInfo();
						currentRequestPayParams.setExpId(expid);
						currentRequestPayParams.setHasPayed(isPayed);
						currentRequestPayParams.setPrice(price);
						currentRequestPayParams.setPayment("SHIPPER");
						currentRequestPayParams.setPayway(payway);
						currentRequestPayParams.setSentunit("PERSONAL");
						currentRequestPayParams.setPayaccount(payAccountId);
						currentRequestPayParams.setDepartment(payWayChooseMenu.getDepartment());
						currentRequestPayParams.setServicetype(view.getServiceType());
						currentRequestPayParams.setWeight(view.getWeight());
						currentRequestPayParams.setVisitfee(view.getVisitFee());
						currentRequestPayParams.setTransfee(view.getTransFee());
						currentRequestPayParams.setBaggingfee(view.getPackageFee());
						currentRequestPayParams.setOtherfee(view.getOtherFee());
						currentRequestPayParams.setValins(view.getValins());
						currentRequestPayParams.setValinspay(view.getValinsPay());
						currentRequestPayParams.setNormalOrder(!isPDOOrder);
					}

					getOrderSucDispatch(getOrderInfo);
				}

				@Override
				public void getOrderFail(String reason) {
					view.proHide();
				}

				@Override
				public void getOrderErrorInfo(String code, String info) {
					// Payment errors show the online-pay error dialog for non-PDO orders and a
					// toast for PDO ones.
					if(!isPDOOrder) {
						normalOrderHelper.showOnlinePayErrorDialog(code, info);
					}else {
						view.toast("取件失败，" + info);
					}
				}
			});
		} else {
			view.proShow("正在取件...");
			GetOrderHelper.getOrder(isPDOOrder,isBetterSend, expid, isPayed, getGetMoneyNeedPrice(price), payment, null, view.getServiceType(), view.getWeight(), view.getVisitFee(), view.getTransFee(), view.getValins(), view.getValinsPay(), view.getPackageFee(), view.getOtherFee(), payAccountId, payWayChooseMenu.getDepartment(), new GetOrderHelper.GetOrderCallBack() {
				@Override
				public void getOrderSuc(GetOrderHelper.GetOrderInfo getOrderInfo) {
					view.proHide();

					shouldRefreshData = true;

					getOrderSucDispatch(getOrderInfo);
				}

				@Override
				public void getOrderFail(String reason) {
					view.proHide();
					view.toast("取件失败，" + reason);
				}

				@Override
				public void getOrderErrorInfo(String code, String info) {
				}
			});
		}
	}

	/**
	 * 平台保价时从价格中扣除页面上的保价费
	 *
	 * @param price 订单中的原始价格
	 * @return 在线支付时提交给服务器的价格
	 */
	private String getGetMoneyNeedPrice(String price) {
		// Example: price 30 and page valins pay 5 give calcTotal("30", "-5"), which is 25.
		if (isPlatformValins) {
			return priceAddManager.calcTotal(price, "-" + view.getValinsPayInPage());
		} else {
			return price;
		}
	}

    // Activity回调 结果 处理
    public void acBack(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_EXPRESS_NUMBER:
                if (resultCode == Activity.RESULT_OK) {
                    // Scanned text is checked against the same pattern as typed input; text that
                    // fails is not put in the field.
                    expressNumber = data.getExtras().getString("text");
                    if (getPattern().matcher(expressNumber).matches()) {
                        view.setExpressNumber(expressNumber, true);
                    } else {
                        view.toast("\u542b\u6709\u4e0d\u53ef\u7528\u5b57\u7b26");
                    }
                }
                break;
            case REQUEST_CODE_STAMP:
                if (resultCode == Activity.RESULT_OK) {
                    stampNumber = data.getExtras().getString("text");
                    view.setStampNumber(stampNumber);
                }
                break;
            case REQUEST_CODE_TAKE_PIC:
                // Returning from the photo page always finishes this activity, whatever the result
                // code.
                view.getAc().finish();
                shouldRefreshData = true;
                break;
            case REQUEST_CODE_QR_WEIXIN:
                if (resultCode == Activity.RESULT_OK) {
                    toGetFinishPage(1);
                }
                break;
            case REQUEST_CODE_QR_ZHIFUBAO:
                if (resultCode == Activity.RESULT_OK) {
                    toGetFinishPage(2);
                }
                break;
            case REQUEST_CODE_CANCEL:
                if (resultCode == Activity.RESULT_OK) {
                    shouldRefreshData = true;
                    view.getAc().finish();
                } else if (resultCode == 202) {// 输入单号一键取件
                    price=data.getStringExtra("fill_info_price");
                    view.setTotalPrice(price,false,true);

                    view.removeExpressWatcher();
                    String expno = data.getStringExtra("fill_info_number");
                    view.setExpressNumber(expno);

                    view.proShow("\u6b63\u5728\u53d6\u4ef6...");
                    expressNumberManager.uploadExpressNumber(expid, this.comcode, expno, new MyHttpCallBack() {
                        @Override
                        public void suc(JSONObject json) {
                            GetOrderHelper.getOrder(isPDOOrder, isBetterSend, expid, isPayed,
                                    getGetMoneyNeedPrice(price), 0, "CASH",
                                    view.getServiceType(), view.getWeight(), view.getVisitFee(), view.getTransFee(),
                                    view.getValins(), view.getValinsPay(), view.getPackageFee(), view.getOtherFee(),
                                    payAccountId, payWayChooseMenu.getDepartment(),
                                    new GetOrderHelper.GetOrderCallBack() {
                                        @Override
                                        public void getOrderSuc(GetOrderHelper.GetOrderInfo gotOrderInfo) {
                                            view.proHide();
                                            getOrderSucDispatch(gotOrderInfo);
                                        }

                                        @Override
                                        public void getOrderErrorInfo(String gotOrderErrorStatus,
                                                                      String gotOrderErrorMessage) {

                                        }

                                        @Override
                                        public void getOrderFail(String message) {
                                            view.proHide();
                                            view.toast("\u53d6\u4ef6\u5931\u8d25\uff0c" + message);
                                        }
                                    });

                        }

                        @Override
                        public void notSuc(String msg) {
                            view.proHide();
                            view.toast("\u4e0a\u4f20\u5355\u53f7\u5931\u8d25\uff0c" + msg);
                        }
                    });
                }
                break;
            case REQUEST_CODE_MODIFY_SENDER_INFO: {
                if (resultCode == Activity.RESULT_OK) {
                    AddressBook addressBook = data.getParcelableExtra("SEND_ADDRESS");
                    String company = data.getStringExtra("company");
                    if (addressBook != null) {
                        // Sender and receiver edits go to the business-send request or to
                        // contactsmod, depending on isBusinessSend.
                        method_contactsmod(addressBook, "SENDER", company);
                    }
                }
                break;
            }
            case REQUEST_CODE_MODIFY_RECEIVER_INFO: {
                if (resultCode == Activity.RESULT_OK) {
                    AddressBook addressBook = data.getParcelableExtra("SEND_ADDRESS");
                    String company = data.getStringExtra("company");
                    if (addressBook != null) {
                        method_contactsmod(addressBook, "ADDRESSEE", company);
                    }
                }
                break;
            }
            case REQUEST_CODE_CALL:
                // After a call, the guide appears only for orders opened from the waiting list
                // that nobody has taken yet.
                if (!fromWaitGet) {
                    return;
                }
                if (isRobed) {
                    return;
                }
                if (this.phoneCallGuideDialog == null) {
                    phoneCallGuideDialog = new PhoneCallGuideDialog(view.getAc());
                    phoneCallGuideDialog.setWidthScale(0.90909094F);
                    phoneCallGuideDialog.setClickListener(new PhoneCallGuideDialog.ClickListener() {
                        @Override
                        public void cancelClick() {
                            cancelOrder();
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
                                public void sendMsgToSenderFail(String error) {
                                    view.proHide();
                                    view.toast("\u77ed\u4fe1\u901a\u77e5\u5ba2\u6237\u5931\u8d25\uff0c" + error);
                                }
                            });
                        }

                        @Override
                        public void getOrderClick() {
                            view.proShow("\u6b63\u5728\u63a5\u5355...");
                            // robOrder is a blocking call, so it runs on the thread pool. Every
                            // view change is posted back to the UI thread.
                            ThreadPoolManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    final String json = HttpFunction.robOrder(expid);
                                    view.getAc().runOnUiThread(() -> view.proHide());

                                    try {
                                        JSONObject jo = new JSONObject(json);
                                        if (jo.optString("status").equals("200")) {
                                            view.getAc().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    isRobed = true;
                                                    if (mRobTipDialog == null) {
                                                        mRobTipDialog = new RobTipDialog(view.getAc());
                                                        mRobTipDialog.setWidthScale(0.8F);
                                                        mRobTipDialog.setWidthHeightScale(0.78909093F);
                                                    }
                                                    mRobTipDialog.show();
                                                    shouldRefreshData = true;
                                                }
                                            });
                                        } else {
                                            final String message = jo.optString("message");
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
                            });
                        }
                    });
                }
                phoneCallGuideDialog.show();
                break;
            case REQUEST_CODE_PRICE_TABLE:
                // 修改公司返回处理
                needRefreshCompanyAndServiceTypeInfo = true;
                break;
            case REQUEST_CODE_GET_ID_INFO:
                // 实名认证返回处理
                if (resultCode == Activity.RESULT_OK) {
                    // The ID page returns name and number; jo stores them plus a masked copy. The
                    // mask keeps the first 8 and last 2 characters with 8 asterisks, and a number
                    // shorter than 8 throws and is skipped.
                    auth = true;
                    view.showAuthIcon(true);
                    realName = data.getStringExtra("name");
                    cardNo = data.getStringExtra("cardno");

                    refreshJson(jo, "realname", realName);
                    refreshJson(jo, "cardno", cardNo);
                    try {
                        refreshJson(jo, "encryptcardinfo", "\u5b9e\u540d\u5bc4\u4ef6\uff1a" + realName + " " + cardNo.substring(0, 8) + "********" + cardNo.substring(cardNo.length() - 2));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_CODE_TAO_BAO_AUTH:
                if (resultCode == EleAcctAuthActivity.RESULT_CODE_GET_PARAMS_SUCCESS && data != null) {
                    try {
                        // Only the first account in the returned data is compared with the stored
                        // partnerId; a mismatch or a missing stored id opens the mismatch dialog.
                        String want = data.getStringExtra("want");
                        JSONObject jsonObject = new JSONObject(want);
                        JSONArray authAccounts = jsonObject.optJSONArray("data");
                        JSONObject firstAccount = authAccounts.optJSONObject(0);
                        String returnedPartnerId = firstAccount.optString("partnerId");
                        if (partnerId == null || !partnerId.equals(returnedPartnerId)) {
                            showAuthAccountNotSameDialog();
                        } else {
                            view.toast("\u83b7\u53d6\u6388\u6743\u6210\u529f");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_CODE_EXCHANGE_ORDER:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // fid arrives as eid and courierid as fnum in passToFriend, and both default
                    // to 0 when absent.
                    long fid = data.getLongExtra("fid", 0);
                    long courierid = data.getLongExtra("courierid", 0);
                    passToFriend(fid, courierid);
                }
                break;
            case REQUEST_CODE_EXCEPTION_TELL:
            case REQUEST_CODE_TRANSFER_INNER:
                if (resultCode == Activity.RESULT_OK) {
                    view.getAc().finish();

                }
                break;
            case REQUEST_CODE_INPUT_GET_CODE:
            case REQUEST_CODE_SCAN_GET_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    // With a get code uploaded, the sender phone is shown, the menu is cleared so
                    // it is rebuilt with new items, and the bottom buttons switch.
                    ifUploadGetCode = true;
                    view.showSenderPhone();
                    moreOperationMenuNew = null;
                    setBottomButtonVisibility();

                    //获取取件码
                    String kuaidiNumber;
                    String getCode;
                    if (data != null) {
                        kuaidiNumber = data.getStringExtra("kuaidiNumber");
                        if (StringUtils.hasValue(kuaidiNumber)) {
                            view.setExpressNumber(kuaidiNumber);
                            view.setBottomLeftButtonText("\u6253\u5370");
                        }

                        getCode = data.getStringExtra("getCode");
                        if (StringUtils.hasValue(getCode)) {
                            this.getCode = getCode;
                            view.showGetCode(getCode);
                        }

                        // When the code page reports the order as normal, the night fee leaves the
                        // total and a notice explains the change.
                        if (darkOrderChangeToNormalOrder(data)) {
                            isDarkOrder = false;
                            calcPriceTotal();

                            view.hideDarkView();
                            showToNormalDialog();
                        }
                    }
                }
                break;
            }
            case REQUEST_CODE_CHANGE_VALINS_PIC:
                // The picture list is replaced whenever data comes back, whatever the result code.
                if (data == null) break;
                String picStr = data.getStringExtra("pics");
                try {
                    picUrls = new JSONArray(picStr);
                    syncValinsPicViewShow();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CODE_OPEN_PREPAY_SERVICE:
                if (resultCode == Activity.RESULT_OK) {
                    processBottomTip();
                }
                break;
            case REQUEST_CODE_SET_NOTOUCH_PLACEMENT:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String address = data.getStringExtra("RETURN_EXTRA_ADDRESS");
                    view.setGetPackageAddress(address);
                    // A placement sets the pickup address in jo and marks the order so it cannot
                    // be placed again.
                    mHasUpdateAddress = true;
                    view.showNoTouchAddressSettingBtn(true);
                    try {
                        jo.put("gotaddr", address);
                        jo.put("updateGotaddr2", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_CODE_OPEN_ONLINE_PAY:
                if (resultCode == Activity.RESULT_OK) {
                    // With online pay now enabled, the collection flow restarts.
                    requestCollectMoney();
                } else {
                    ToastExtKt.toast("\u672a\u5f00\u901a\u7ebf\u4e0a\u6536\u6b3e\u529f\u80fd");
                }
                break;
        }
    }

    private void showToNormalDialog() {
        // A new one-button dialog is built per call, with text chosen by isBetterSend.
        MineYesOrNotDialog mineYesOrNotDialog = new MineYesOrNotDialog(view.getAc());
        if (isBetterSend) {
            mineYesOrNotDialog.setDialogTitle("\u56e0\u60a8\u7684\u53d6\u4ef6\u65f6\u95f4\u8d85\u65f6\uff0c\u591c\u95f4\u4ef6\u5df2\u53d8\u4e3a\u666e\u901a\u4ef6");
        } else {
            mineYesOrNotDialog.setDialogTitle("\u56e0\u60a8\u7684\u53d6\u4ef6\u65f6\u95f4\u8d85\u65f6\uff0c\u591c\u95f4\u53d6\u4ef6\u8d39\u5df2\u81ea\u52a8\u9000\u8fd8\u7ed9\u5ba2\u6237");
        }
        mineYesOrNotDialog.hideRightButton();
        mineYesOrNotDialog.setLeftButtonText("\u77e5\u9053\u4e86");
        mineYesOrNotDialog.show();
    }

    private boolean checkIfSmallThanZero() {
        // A total that does not parse counts as 0, which is not negative.
        if (NumberExtKt.toDouble(view.getPriceTotal(), 0.0) < 0) {
            return true;
        }
        return false;
    }

    private void showAmountSmallThanZeroDialog(final OnNextActionListener onNextActionListener) {
        // The total is checked again, so when it is no longer negative no dialog appears and
        // onNext is not called.
        if (NumberExtKt.toDouble(view.getPriceTotal(), 0.0) < 0) {
            MineYesOrNotDialog mineYesOrNotDialog = new MineYesOrNotDialog(view.getAc());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("\u60a8\u5df2\u5c06\u5feb\u9012\u8d39\u6539\u4e3a");
            builder.append(SpannableUtil.color(ContextExtKt.color(com.eltara.courier.R.color.font_color_orange), view.getPriceTotal() + "\u5143"));
            builder.append(",\u5e73\u53f0\u5c06\u7ee7\u7eed\u6309\u5ba2\u6237\u9884\u4ed8\u7684");
            builder.append(SpannableUtil.color(ContextExtKt.color(com.eltara.courier.R.color.font_color_orange), prePayFreight + "\u5143"));
            builder.append("\u6536\u6b3e,\u8bf7\u5c06\u591a\u4f59\u8d39\u7528\u4ee5\u5176\u4ed6\u65b9\u5f0f\u8fd4\u8fd8\u5ba2\u6237\u3002");
            mineYesOrNotDialog.setDialogTitle(builder);
            mineYesOrNotDialog.setDialogTitleSize(18);
            mineYesOrNotDialog.setContent("(\u7ebf\u4e0a\u6536\u6b3e\u4e0d\u5141\u8bb8\u5c0f\u4e8e\u9884\u4ed8\u6b3e)");
            mineYesOrNotDialog.setContentColor(ContextExtKt.color(com.eltara.courier.R.color.font_color_gray));
            mineYesOrNotDialog.setContentSize(16);
            mineYesOrNotDialog.hideLeftButton();
            mineYesOrNotDialog.setRightButtonText("\u77e5\u9053\u4e86");
            mineYesOrNotDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    if (onNextActionListener != null) {
                        onNextActionListener.onNext();
                    }
                }
            });
            mineYesOrNotDialog.show();
        }
    }

    private boolean darkOrderChangeToNormalOrder(Intent data) {
        // Only an order that is still a night order and gets isNormal true from the code page
        // changes to normal.
        return isDarkOrder && data.getBooleanExtra("isNormal", false);
    }

    private void showAuthAccountNotSameDialog() {
        if (authAccountNotSameDialog == null) {
            authAccountNotSameDialog = new MineYesOrNotDialog(view.getAc());
            authAccountNotSameDialog.setLeftButtonText("\u6211\u8981\u66f4\u6362\u8d26\u53f7");
            authAccountNotSameDialog.setRightButtonText("\u91cd\u65b0\u6388\u6743");
            authAccountNotSameDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                    // "Change account" opens the account manager picked by the gray flag.
                    // Re-authorising starts the auth page with the stored accountType.
                    if (LoginData.getMktGrayFlag().checkElecGrayFlag()){
                        view.getAc().startActivity(EleBillManageActivity.Companion.newIntent(view.getAc()));
                    }else{
                        view.getAc().startActivity(ExpressBrandManageActivity.Companion.newIntent(view.getAc()));
                    }
                }

                @Override
                public void rightButtonClick() {
                    Intent intent = new Intent(view.getAc(), EleAcctAuthActivity.class);
                    intent.putExtra("accountType", accountType);
                    view.getAc().startActivityForResult(intent, REQUEST_CODE_TAO_BAO_AUTH);
                }
            });
        }
        authAccountNotSameDialog.setDialogTitle("\u6388\u6743\u5931\u8d25\uff0c\u60a8\u4f7f\u7528\u7684\u7535\u5b50\u9762\u5355\u8d26\u53f7\u4e0e\u4e4b\u524d\u8d26\u53f7\uff08" + partnerName + "\uff09\u4e0d\u4e00\u81f4");
        authAccountNotSameDialog.show();
    }

    private void getOrderSucDispatch(GetOrderHelper.GetOrderInfo gotOrderInfo) {
        // Action 1 opens the finish flow, 0 the QR pay page and 2 closes the activity; other
        // values do nothing.
        switch (gotOrderInfo.action) {
            case 1://取件成功
                toGetFinishPage(gotOrderInfo.payType);
                break;
            case 0:
                toCodePage(gotOrderInfo);
                break;
            case 2:
                view.getAc().finish();
                break;

        }
    }

    /**
     * Each call builds a new Heartbeat for the current expid and replaces payStatusPollTask. The
     * first status check comes 2 seconds later, not at once.
     */
    private void heartBeatCheck() {
        isRunning = true;
        payStatusPollTask = new Heartbeat(expid);
        handler.postDelayed(payStatusPollTask, 2 * 1000);
    }

    /**
     * Reposts itself every 2 s while isRunning is true. It carries its own expid, so a later
     * heartBeatCheck does not change what an older instance polls.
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
                handler.postDelayed(this, 2 * 1000);
            }
        }
    }

    public void getSteelyardWeight() {
        // Uses the scale manager's last reading and plays the sound only when the value is
        // present.
        steelyardWeight = BlueToothSteelyardManager.getInstance().getLastWeight();
        if (StringUtils.noValue(steelyardWeight)) {
            view.toast("\u5f53\u524d\u672a\u83b7\u53d6\u5230\u91cd\u91cf");
        } else {
            view.setWeight(steelyardWeight);
            view.toast("\u83b7\u53d6\u91cd\u91cf " + steelyardWeight);

            weightGetSound(steelyardWeight);
        }
    }

    public void steelyardStatusClick() {
        //蓝牙未开启时先跳转到蓝牙设置
        if(BlueToothChecker.isBlueDisable()){
            view.toast("\u8bf7\u5148\u5f00\u542f\u84dd\u7259");
            view.getAc().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            return;
        }

        Intent intent = SteelyardSettingActivity.Companion.getSteelyardSettingIntent(view.getAc());
        view.getAc().startActivity(intent);
    }

    private void weightGetSound(String steelyardWeight) {
        // SteelyardBeepHelper decides whether this reading should beep. mSoundPoll must exist when
        // it returns true.
        if (!SteelyardBeepHelper.tryBeep(steelyardWeight)) {
            return;
        }
        mSoundPoll.play(this.weightId, 1, 1, 1, 0, 1f);
    }

    public void isKilledBySystem(boolean hasTransInfo){
        // Sets the result to RESULT_KILL_BY_SYSTEM with the expid, saves the resume keys, then
        // finishes.
        shouldRefreshData = true;
        Intent intent = new Intent();
        intent.putExtra("expid",expid);
        view.getAc().setResult(RESULT_KILL_BY_SYSTEM,intent);
        SharedPrefsUtil.putValue(view.getAc(),"NEED_RESUME_DATA",true);
        SharedPrefsUtil.putValue(view.getAc(),KEY_NEED_RESUME_HAS_TRANS_INFO,hasTransInfo);
        SharedPrefsUtil.putValue(view.getAc(),"NEED_RESUME_EXPID",expid);

        view.getAc().finish();
    }

    public void onResume(){
        // After onStop the connection state is checked again. restoreBlueToothSteelyard refreshes
        // it once more if it reconnects.
        if(needCheckSteelyard){
            initBlueToothSteelyardThing(true);
        }
        btSteelyardHelper.restoreBlueToothSteelyard(() -> {
            initBlueToothSteelyardThing(true);
            return null;
        });

    }

    public void onStop() {
        needCheckSteelyard = true;
    }

    public void isKilledBySystem() {
        isKilledBySystem(false);
    }

    public void loadData(Intent intent) {
        // jo is reused when already set, so a second call skips the order request and only checks
        // the support cache.
        this.intent = intent;

        expid = intent.getStringExtra("expid");

        if(jo == null){
            CourierHelperApi.findOrderInfoByExpidNew(expid, new CourierHelperApi.FindOrderInfoByExpidCallBack() {
                @Override
                public void findOrderInfoByExpidSuc(String data) {
                    try{
                        jo = new JSONObject(data);
                    }catch (Exception e){
                        e.printStackTrace();
                        view.toast("\u6570\u636e\u5f02\u5e38");
                        view.showLoadFail();
                        return;
                    }

                    loadCompanySupportData();
                }

                @Override
                public void findOrderInfoByExpidFail(String errMsg) {
                    view.toast("\u67e5\u8be2\u8ba2\u5355\u4fe1\u606f\u5931\u8d25\uff0c"+errMsg);
                    view.showLoadFail();
                }
            });
        }else{
            loadCompanySupportData();
        }

    }

    private void loadCompanySupportData() {
        // The shared table is loaded when missing or marked stale. Failure shows the load-failed
        // state instead of finishing the load.
        if(companySupportData == null || needRefreshCompanySupprotCache){
            CourierHelperApi.loadCompanySupportData(new CourierHelperApi.LoadCompanySupportDataCallBack() {
                @Override
                public void loadCompanySupportDataSuc(CompanySupportData data) {
                    companySupportData = data;
                    needRefreshCompanySupprotCache = false;
                    view.loadDataEnd();
                }

                @Override
                public void loadCompanySupportDataFail(String errMsg) {
                    view.toast("\u83b7\u53d6\u516c\u53f8\u4fe1\u606f\u5931\u8d25\uff0c"+errMsg);
                    view.showLoadFail();
                }
            });
        }else{
            view.loadDataEnd();
        }
    }

    public void showCanRealNameAndPointTo(int x, int y) {
        showTellCanRealNameView(x, y);
    }

    public void packageCountIsChange(String pCount) {
        sendPCTaskFromButton = false;
        // The page number at edit time decides the path: with a number the new-number dialog
        // follows in 2 s, without one the count upload does.
        String expressNumber = view.getExpressNumber();
        handler.removeCallbacks(showNeedNewExpressNumberTask);
        handler.removeCallbacks(uploadPackageCountTask);

        if(StringUtils.hasValue(expressNumber)){
            isWaitingPC1 = true;
            handler.postDelayed(showNeedNewExpressNumberTask,2000);
        }else{
            isWaitingPC2 = true;
            handler.postDelayed(uploadPackageCountTask,2000);
        }
    }

    public void expressNumberLongClick() {
        // Long-press copying works only when the number is locked or cannot be typed, and the
        // field is not empty.
        if(enableMineCopyExpressNumber && StringUtils.hasValue(view.getExpressNumber())){
            copyInfo(COPY_TYPE_EXPRESS_NUMBER);
        }
    }

    public void hasChildClick() {
        showChildNums();
    }

    private void showChildNums() {
        // A new dialog is built on each click from the current child numbers.
        if(childNums != null){
            childNumsDialog = new ChildNumsDialog(view.getAc(),childNums);
            childNumsDialog.show();
        }else{
            view.toast("\u65e0\u5b50\u5355\u6570\u636e");
        }
    }

    public void collectionIsChange(String money) {
        // The amount argument is not used; the sync task reads every amount from the page.
        handler.removeCallbacks(syncOrderInfoTask);
        handler.postDelayed(syncOrderInfoTask,1000);
    }

    public static void signNeedRefreshCompanySupportCache(){
        // Static, so it marks the shared cache stale for whichever presenter loads next.
        needRefreshCompanySupprotCache = true;
    }

    public void expressNumberItemClick() {
        if(enableExpressNumberNotInputListener){
            view.toast("\u8be5\u54c1\u724c\u6682\u4e0d\u652f\u6301\u624b\u52a8\u8f93\u5165\u5355\u53f7");
        }
    }

    public void setNoTouchPlacement() {
        // Only one placement per order is allowed; the first one opens the placement page with the
        // expid.
        if(mHasUpdateAddress){
            view.toast("\u6bcf\u4e2a\u8ba2\u5355\u53ea\u5141\u8bb8\u8bbe\u7f6e\u4e00\u6b21\u65e0\u63a5\u89e6\u5bc4\u4ef6");
        }else{
            JAnalyticsUtil.countEvent("no-touch-express_detail-page");
            view.getAc().startActivityForResult(PlacementSettingActivity.Companion.newIntent(view.getAc(),true,expid),REQUEST_CODE_SET_NOTOUCH_PLACEMENT);
        }
    }

    public void showBackUpPicDialog() {
        // The lookup with true loads for display. Closing the dialog saves a changed cargo name
        // into jo and updates the photo-record row.
        orderConfigHelper.getOrderBankUpPic(true, expid, imageList -> {
            hasBackUpPic = imageList != null && imageList.size() != 0;
            view.dealPhotoRecordShow(hasBackUpPic);
            BackupPhotoDialog backupPhotoDialog = BackupPhotoDialog.Companion.newInstance(expid, view.getCargo(), imageList);
            backupPhotoDialog.setOnDismissListener(new Function2<String, Boolean, Unit>() {
                @Override
                public Unit invoke(String cargo, Boolean hasPhoto) {
                    if (!TextUtils.equals(view.getCargo(), cargo)) {
                        refreshJson(jo, "cargo", cargo);
                        view.setCargoName(cargo);

                        shouldRefreshData = true;
                    }
                    hasBackUpPic = hasPhoto != null && hasPhoto;
                    view.dealPhotoRecordShow(hasPhoto);
                    return null;
                }
            });
            backupPhotoDialog.show(view.getAc().getSupportFragmentManager(), null);
            return null;
        });
    }

    public void thingPicClick() {
        // Both pictures are previewed together, the thing picture first, starting at index 0.
        ArrayList<String> showImageUrl = new ArrayList<>();

        if(!TextUtils.isEmpty(thingImageUrl)){
            showImageUrl.add(thingImageUrl);
        }
        if(!TextUtils.isEmpty(noTouchImageUrl)){
            showImageUrl.add(noTouchImageUrl);
        }

        if(showImageUrl.size() != 0){
            PicturePreviewActivity.Companion.start(view.getAc(),showImageUrl,0);
        }
    }

    public void setIsGetOrder() {
        this.ifGetOrder = true;
    }

    public void showNeedValinsPicDialog() {
        // The dialog is built once; confirming opens the value photo page.
        if (needValinsPicDialog == null){
            needValinsPicDialog = new MineYesOrNotDialog(view.getAc());
            needValinsPicDialog.setDialogTitle("\u4fdd\u4ef7\u5927\u4e8e1000\u5143\u5fc5\u987b\u5148\u62cd\u6444\u5e76\u4e0a\u4f20\u7269\u54c1\u56fe\u7247\uff0c\u624d\u80fd\u5b8c\u6210\u6536\u6b3e");
            needValinsPicDialog.setLeftButtonText("\u53d6\u6d88");
            needValinsPicDialog.setRightButtonText("\u9a6c\u4e0a\u62cd\u6444");
            needValinsPicDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    toTakeThingsPicForValinsPage();
                }

                @Override
                public void leftButtonClick() {

                }
            });
        }

        needValinsPicDialog.show();
    }

    private boolean isPrepayServiceOpened(){
        return LoginData.getInstance().getLoginData().isPrepaidServiceOpened();
    }

     public void bottomTipClick() {

        // Opens the prepay page only for common orders when the login has no prepay service yet.
        if(isCommonOrder() && !isPrepayServiceOpened()){

            Intent intent = new Intent(view.getAc(),PrepayActivity.class);
            view.getAc().startActivityForResult(intent,REQUEST_CODE_OPEN_PREPAY_SERVICE);
        }
    }

    private void getPayStatus(String expid) {
        // On paid, polling stops and a payment-done broadcast is sent, unless the activity is
        // gone. Not-paid and failure leave the heartbeat running.
        CourierHelperApi.getPayStatus(expid, new CourierHelperApi.GetPayStatusCallBack() {
            @Override
            public void payed() {
                isRunning = false;
                handler.removeCallbacks(payStatusPollTask);

                Intent payDoneIntent = new Intent();
                payDoneIntent.setAction("com.eltara.zhifubao");
                if(view.getAc() == null){
                    return;
                }
                view.getAc().sendBroadcast(payDoneIntent);
            }

            @Override
            public void notPayed() {

            }

            @Override
            public void getPayStatusFail(String errMsg) {

            }
        });
    }

    private void method_contactsmod(final AddressBook addr, final String role,final String company) {
        if(isBusinessSend){
            // Business-send orders save through the business helper; other orders use contactsmod.
            changeBusinessAddress(role,addr.getName(),addr.getPhone(),addr.getFixedPhone(),company,addr.getXzqName(),addr.getAddress());
        }else{
            changeInfo(role, addr.getName(), addr.getPhone(), addr.getFixedPhone(), company,addr.getXzqName(), addr.getAddress());
        }
    }

    private void changeBusinessAddress(String shiptag,
                                       String name,
                                       String phone,
                                       String tel,
                                       String company, String xzqName, String address) {
        // The region is rejoined with '#'. The success listener is set after the request is sent
        // but is replaced before any response can arrive on the main thread.
        String xzq = xzqName.replaceAll(",","#");
        if(TextUtils.equals(shiptag,"SENDER")){
            businessOrderHelper.modifySendInfo(expid, name, phone, address
                    , xzq, tel, company);
        }else{
            businessOrderHelper.modifyReceiveInfo(expid, name, phone, address
                    , xzq, tel, company);
        }

        businessOrderHelper.setModifySuccessListener(new Function8<Boolean, String, String, String, String, String, String, String, Unit>() {
            @Override
            public Unit invoke(Boolean isModifySender, String expid, String name, String phone, String address, String xzq, String tel, String company) {
                shouldRefreshData = true;
                // Province is the first region part and city the second when present.
                String[] xzqs = xzq.split("#");
                refreshJson(jo,"province",xzqs[0]);
                if (xzqs.length > 1) {
                    refreshJson(jo,"city",xzqs[1]);
                }
                view.addAdjustExchangeLinesListener();
                if(isModifySender){
                    view.toast("\u4fee\u6539\u5bc4\u4ef6\u4eba\u4fe1\u606f\u6210\u529f");
                    String xzqShow = xzq.replaceAll("#"," ");
                    refreshJson(jo,"sendxzq",xzq);
                    refreshJson(jo,"sendcompany",company);
                    refreshJson(jo,"sendaddr",xzqShow);
                    sendAddr = xzqShow;
                    refreshJson(jo,"sendname",name);
                    refreshJson(jo,"sendmobile",phone);
                    refreshJson(jo,"sendtel",tel);
                    refreshJson(jo,"sendaddrdet",address);
                    updatePlaintextCacheAfterModify(true, phone, tel, address);
                    initSenderInfo();
                }else{
                    view.toast("\u4fee\u6539\u6536\u4ef6\u4eba\u4fe1\u606f\u6210\u529f");
                    String xzqShow = xzq.replaceAll("#"," ");
                    refreshJson(jo,"recxzq",xzq);
                    refreshJson(jo,"reccompany",company);
                    refreshJson(jo,"recaddr",xzqShow);
                    recAddr = xzqShow;
                    refreshJson(jo,"recname",name);
                    refreshJson(jo,"recmobile",phone);
                    refreshJson(jo,"rectel",tel);
                    refreshJson(jo,"recaddrdet",address);
                    updatePlaintextCacheAfterModify(false, phone, tel, address);
                    initReceiverInfo();
                }

                mGetPriceType = 38;
                handler.post(queryPriceTask);
                checkIfRecAddressChangeNeedNewExpressNumber();
                return null;
            }
        });
    }

    private void updatePlaintextCacheAfterModify(boolean isSender, String mobile, String tel, String addrDetail) {
        // Without an expid the plaintext cache is left as it is.
        if (TextUtils.isEmpty(expid)) return;
        if (isSender) {
            OrderPlaintextMapper.updateSenderCache(expid, mobile, tel, addrDetail);
        } else {
            OrderPlaintextMapper.updateReceiverCache(expid, mobile, tel, addrDetail);
        }
    }

    private void changeInfo(final String role,final String name, final String phone, final String tel,
                                final String company,
                                 final String address, final String detAddress){
        MyHttpParams params = new MyHttpParams();
        params.put("shiptag",role);
        params.put("expid",expid);
        params.put("name",name);
        params.put("mobile",phone);
        params.put("tel",tel);
        params.put("company",company);

        // Here address carries the comma-joined region from getXzqName and detAddress the detail
        // line. The first three parts become province, city and district, so "P,C,D,E" drops E. A
        // null region gives one empty part.
        String [] xzqs = StringUtils.getString(address).split(",");

        int i = 0;
        for (String xzq : xzqs) {
            ToggleLog.e("contactsmod",xzq);
            if(i==0){
                params.put("province",xzq);
            }else if(i==1){
                params.put("city",xzq);
            }else if(i==2){
                params.put("district",xzq);
            }
            i++;
        }
        params.put("addr",detAddress);
        if (eleBillAccount != null) {
            params.put("elecId",eleBillAccount.getId());
        }

        RxVolleyHttpHelper.easyPost("contactsmod", params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                shouldRefreshData = true;
                for (int i = 0; i < xzqs.length; i++) {
                    if(i==0){
                        refreshJson(jo,"province",xzqs[i]);
                    }else if(i==1){
                        refreshJson(jo,"city",xzqs[i]);
                    }
                }

                view.addAdjustExchangeLinesListener();

                if("SENDER".equals(role)){
                    view.toast("\u4fee\u6539\u5bc4\u4ef6\u4eba\u4fe1\u606f\u6210\u529f");
                    String xzqShow = StringUtils.getString(address).replaceAll(",", " ");
                    refreshJson(jo,"sendxzq",StringUtils.getString(address).replaceAll(",", "#"));
                    refreshJson(jo,"sendcompany",company);
                    refreshJson(jo,"sendaddr",xzqShow);
                    sendAddr = xzqShow;
                    refreshJson(jo,"sendname",name);
                    refreshJson(jo,"sendmobile",phone);
                    refreshJson(jo,"sendtel",tel);
                    refreshJson(jo,"sendaddrdet",detAddress);
                    updatePlaintextCacheAfterModify(true, phone, tel, detAddress);
                    initSenderInfo();
                }else if("ADDRESSEE".equals(role)){
                    view.toast("\u4fee\u6539\u6536\u4ef6\u4eba\u4fe1\u606f\u6210\u529f");

                    String xzqShow = StringUtils.getString(address).replaceAll(",", " ");

                    String oldRecXzq = jo.optString("recxzq", "");
                    String oldRecAddrDet = jo.optString("recaddrdet", "");

                    // Separators are removed from both region forms before comparing, so "P#C" and
                    // "P,C" count as equal. Only a real region or detail change triggers a
                    // reachability check.
                    boolean isRecAddressModify =
                            !TextUtils.equals(oldRecXzq.replaceAll(",", "").replaceAll("#", ""),
                                    StringUtils.getString(address).replaceAll(",", "").replaceAll("#", ""))
                                    || !TextUtils.equals(oldRecAddrDet, detAddress);

                    if (isRecAddressModify && !isPDOOrder && !ifGetOrder){
                        normalOrderHelper.checkOrderReachable(expid, null);
                    }

                    refreshJson(jo,"recxzq",StringUtils.getString(address).replaceAll(",", "#"));
                    refreshJson(jo,"reccompany",company);
                    refreshJson(jo,"recaddr",xzqShow);
                    recAddr = xzqShow;
                    refreshJson(jo,"recname",name);
                    refreshJson(jo,"recmobile",phone);
                    refreshJson(jo,"rectel",tel);
                    refreshJson(jo,"recaddrdet",detAddress);
                    updatePlaintextCacheAfterModify(false, phone, tel, detAddress);
                    initReceiverInfo();
                }

                // Any people edit reprices with 38, equal to TYPE_ADDRESS_CHANGE, and may clear
                // the number after a region change.
                mGetPriceType = 38;
                handler.post(queryPriceTask);

                checkIfRecAddressChangeNeedNewExpressNumber();
            }

            @Override
            public void notSuc(String info) {
                view.toast("\u4fee\u6539\u5931\u8d25," + info);
            }

        });
    }

    private void refreshJson(JSONObject jo, String key, String value) {
        // put errors are only logged, so a failed write leaves jo as it was.
        try {
            jo.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    public void senderInfoLongClick() {
        copyInfo(COPY_TYPE_SENDER_INFO);
    }

    private void copyInfo(int type) {
        // The text is joined with spaces from the page fields. An unknown type copies an empty
        // string with a fallback label.
        ClipboardManager clipboard = (ClipboardManager) view.getAc().getSystemService(Context.CLIPBOARD_SERVICE);
        String labelStr = "";
        String copyStr = "";
        switch (type) {
            case COPY_TYPE_SENDER_INFO:
                // send info
                labelStr = "寄方信息";
                copyStr = view.getSenderAddress() + " " + view.getSenderName() + " " + view.getSenderPhone();
                break;
            case COPY_TYPE_RECEIVER_INFO:
                // rec info
                labelStr = "收方信息";
                copyStr = view.getReceiverAddress() + " " + view.getReceiverName() + " " + view.getReceiverPhone();
                break;
            case COPY_TYPE_ID_INFO:
                // cardno
                labelStr = "身份证信息";
                copyStr = realName + " " + cardNo;
                break;
            case COPY_TYPE_EXPRESS_NUMBER:
                // expressNumber
                labelStr = "快递单号";
                copyStr = view.getExpressNumber();
                break;
            default:
                labelStr = "不知道什么东西";
                break;
        }
        ClipData clip = ClipData.newPlainText(null, copyStr);
        clipboard.setPrimaryClip(clip);
        view.toast(labelStr + "已复制到剪切板");
    }

    public void receiverInfoLongClick() {
        copyInfo(COPY_TYPE_RECEIVER_INFO);
    }

    public void addChildClick() {
        // PDO orders cannot be copied. For others the amounts are synced, the copies are created,
        // and every copy goes to the batch print menu.
        if (isPDOOrder) {
            view.toast("不能复制");
            return;
        }
        if (copyOrderDialog == null) {
            copyOrderDialog = new CopyOrderDialog(view.getAc(), expid);
            copyOrderDialog.setOnCopyPrintListener((expid, count) -> {
                view.proShow("正在同步数据...");
                syncOrderInfo(new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        view.proHide();
                        normalOrderHelper.copyOrder(expid, count, data -> {
                            batchPrintData = dealPrintData(data);
                            showPrintMenu(false, true);
                            return null;
                        });
                    }

                    @Override
                    public void notSuc(String info) {
                        view.proHide();
                        view.toast("同步数据失败，" + info);
                    }
                });
            });
        }
        copyOrderDialog.show();
    }

    private ArrayList<JSONObject> dealPrintData(JSONArray data) {
        ArrayList<JSONObject> result = new ArrayList<>();
        // Each child gets comcode copied from its kuaidiCom so the print code finds the company
        // under the usual key.
        for (int i = 0; i < data.length(); i++) {
            JSONObject child = data.optJSONObject(i);
            try {
                child.put("comcode", child.optString("kuaidiCom"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.add(child);
        }
        return result;
    }

    public void noteIsChange(String note) {
        // The note is uploaded 3 s after the last edit and then saved into jo.
        this.note = note;
        handler.removeCallbacks(noteUploadTask);
        handler.postDelayed(noteUploadTask, TIME_DELAY_NOTE_CHANGE);
    }

    private void uploadNote(final String note) {
        MyHttpParams myHttpParams = new MyHttpParams();
        myHttpParams.put("method", "comment");
        myHttpParams.put("expid", expid);
        // The note is encoded by EncodeHelper before it is sent.
        myHttpParams.put("comment", EncodeHelper.encode(note));
        RxVolleyHttpHelper.easyGet(myHttpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                view.toast("备注保存成功");
                try {
                    jo.put("comment", note);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                shouldRefreshData = true;
            }

            @Override
            public void notSuc(String info) {
                view.toast("备注保存失败\r\n" + info);
            }
        });
    }

    public void cargoIsChange(String cargo) {
        this.cargo = cargo;
        handler.removeCallbacks(cargoUploadTask);
        handler.postDelayed(cargoUploadTask, TIME_DELAY_CARGO_CHANGE);
    }

    public void companyAndServiceChange(String company1, String serviceType1) {
        // No change means no work. Otherwise the number is cleared and the trigger is 31 for a
        // company change or 32 for a service-only change.
        if (this.company.equals(company1) && this.serviceType.equals(serviceType1)) {
            return;
        }

        //公司或业务类型变化时，单号要置空
        view.clearExpressNumber();
        view.setBottomLeftButtonText("获取单号");

        //公司和业务类型有一个不一样就要重新获取价格（31：公司变化，32：业务类型变化）
        if (!this.company.equals(company1)) mGetPriceType = 31;
        else if (!this.serviceType.equals(serviceType1)) mGetPriceType = 32;

        ToggleLog.d("queryPriceTask", "sendQueryPriceTask company and service change");
        // The posted query runs after this method returns, so it sees the comcode assigned below.
        handler.post(queryPriceTask);

        String comcodeNow = DBHelper.getComcodeByChNameFilterDelete(view.getAc(), company1);

        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            // Under the gray flag a new comcode loads that company's default account and stores it
            // in jo.
            if (!TextUtils.equals(comcode, comcodeNow)) { //切换公司的时候，需要刷新电子面单账户相关逻辑
                orderConfigHelper.queryEleBillAccountList(false, comcodeNow, expid,
                        () -> {
                            eleBillAccount = null;
                            adapterEleBillAccount(true);
                            return null;
                        },
                        data -> {
                            eleBillAccount = orderConfigHelper.getDefaultEleBillAccount(data);
                            refreshJson(jo, "elecInfo", GsonExtKt.toJson(eleBillAccount));
                            boolean hasEleBillAccount = data.size() > 0;
                            adapterEleBillAccount(hasEleBillAccount);
                            return null;
                        });
            }
        }

        //切换公司后，件数重置为1
        if (!TextUtils.equals(comcode, comcodeNow) && !TextUtils.equals(view.getPackageCount(), "1")) {
            setPackageCountOne();
            view.changeIfHasChildOrderSign(1);
        }

        this.company = company1;
        comcode = comcodeNow;
        this.serviceType = serviceType1;

        // With the new company in place, volume, pay way, collection, count, freight and number
        // editability are recomputed.
        syncVolumeShowState();
        adjustPayWay(company, serviceType, true);
        syncCollectionShowState();
        syncPackageCountShowState();
        setFreightIfCanChange();
        setExpressNumberIfCanChange();

        if (isPDOOrder) {
            if (!isBusinessSend && !isCabinet) {
                // A PDO order without a get code pushes the brand change. Non-PDO orders fetch the
                // delivery services again.
                if (!ifUploadGetCode) pdoOrderHelper.pdoUpdateExpressBrand(expid, comcodeNow, serviceType);
            }
        } else { //非PDO订单更换品牌后，重新获取时效

            normalOrderHelper.getDeliveryServiceDetail(true, comcode, serviceType, "delivery");
        }
    }

    private void syncIfExpressNumberIfCanInput() {
        // Companies without manual entry lock the field and enable long-press copying and the
        // input-blocked toast.
        if (!companySupportData.ifSupport(comcode, CompanySupportData.SUPPORT_INPUT_EXPRESS_NUMBER)) {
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
        // The page shows "1" first, then the save runs without fetching a number.
        view.setPackageCount("1");
        savePackageCount("1");
    }

    private void showIfGetNumberDialog(final String title) {
        if (ifGetNumberDialog == null) {
            ifGetNumberDialog = new MineYesOrNotDialog(view.getAc());
            ifGetNumberDialog.setLeftButtonText("取消");
            ifGetNumberDialog.setRightButtonText("获取电子面单");
            ifGetNumberDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    getNumberClick();
                }

                @Override
                public void leftButtonClick() {

                }
            });
        }
        // A null title falls back to a question built from the company shown on the page.
        if (title == null) {
            ifGetNumberDialog.setDialogTitle("是否获取" + view.getCompany() + "电子面单");
        } else {
            ifGetNumberDialog.setDialogTitle(title);
        }
        ifGetNumberDialog.show();
    }

    private void showIfGetNumberDialog() {
        showIfGetNumberDialog(null);
    }

    //根据不同的公司和产品分类展示的不同的支持的支付方式
    private void adjustPayWay(String company1, String serviceType1) {
        adjustPayWay(company1, serviceType1, false);
    }

    private void adjustPayWay(String company1, String serviceType1, boolean isCompanyChange) {
        // One named service type allows only consignee payment. Otherwise the company's support
        // entry and the combined-order flag decide between all ways and no consignee payment.
        if (serviceType1.equals("京东到付")) {
            payWayChooseMenu.onlyGetGive();
        } else {
            if (companySupportData.ifSupport(comcode, CompanySupportData.SUPPORT_GET_GIVE)) {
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
        if (payWayChooseMenu.isNowGive()) {
            view.setPreText("收款");
        } else {
            view.setPreText("完成");
        }

        //收件公司更换的时候检查下支付方式
        if (isCompanyChange) {
            checkIfPayWayChange(false);
        }
    }

    private void syncPlaintextToJo() {
        // Copies non-empty plaintext fields from the cache into jo, so the stub page gets full
        // contact data. An invalid or missing cache changes nothing.
        if (TextUtils.isEmpty(expid) || jo == null) return;

        OrderPlaintextData plaintext = PlaintextDataCacheManager.Companion.getINSTANCE().getOrderPlaintext(expid);

        if (plaintext == null || !plaintext.hasValidPlaintext()) return;

        if (!plaintext.getSendmobile().isEmpty()) refreshJson(jo, "sendmobile", plaintext.getSendmobile());
        if (!plaintext.getSendtel().isEmpty()) refreshJson(jo, "sendtel", plaintext.getSendtel());
        if (!plaintext.getSendaddrdet().isEmpty()) refreshJson(jo, "sendaddrdet", plaintext.getSendaddrdet());
        if (!plaintext.getRecmobile().isEmpty()) refreshJson(jo, "recmobile", plaintext.getRecmobile());
        if (!plaintext.getRectel().isEmpty()) refreshJson(jo, "rectel", plaintext.getRectel());
        if (!plaintext.getRecaddrdet().isEmpty()) refreshJson(jo, "recaddrdet", plaintext.getRecaddrdet());
        if (!plaintext.getCardno().isEmpty()) refreshJson(jo, "cardno", plaintext.getCardno());
    }

    private void eleSaveClick() {
        //快递单号
        String expressNumber = view.getExpressNumber();
        // Without a number nothing opens. Empty values show as "-", and weight and amounts get
        // their unit suffix.
        if (StringUtils.noValue(expressNumber)) {
            view.toast("没有单号");
            return;
        }
        Intent intent = new Intent(view.getAc(), EleSavePage.class);
        final String midLine = "-";

        String company = view.getCompany();
        intent.putExtra("company", StringUtils.noValue(company) ? midLine : company);
        String serviceType = view.getServiceType();
        intent.putExtra("serviceType", StringUtils.noValue(serviceType) ? midLine : serviceType);
        intent.putExtra("info", jo.toString());
        String weight = view.getWeight();
        intent.putExtra("weight", StringUtils.noValue(weight) ? midLine : weight + "kg");
        String volume = view.getVolume();
        // A volume that is not valid for display is formatted as empty.
        if (!VolumeWeightRatioHelper.isValidVolumeDisplayValue(volume)) {
            volume = "";
        }
        intent.putExtra("volume", VolumeWeightRatioHelper.formatVolumeDisplay(volume));
        String freight = view.getFreight();
        intent.putExtra("freight", StringUtils.noValue(freight) ? midLine : freight + "元");
        String valins = view.getValins();
        intent.putExtra("valins", StringUtils.noValue(valins) ? midLine : valins + "元");
        intent.putExtra("expressNumber", expressNumber);

        intent.putExtra("comcode", comcode);
        intent.putExtra("expid", expid);

        String packageFee = view.getPackageFee();
        String valinsPay = view.getValinsPay();

        intent.putExtra("EXTRA_PACKAGE_FEE", StringUtils.noValue(packageFee) ? midLine : packageFee + "元");
        intent.putExtra("EXTRA_INSURED_FEE", StringUtils.noValue(valinsPay) ? midLine : valinsPay + "元");

        view.getAc().startActivity(intent);
    }

    private void cancelOrder() {
        // LoginData.isJDSEND() logins cannot cancel. Common orders are checked with the server
        // first; PDO and better-send orders open their own cancel page.
        if (LoginData.isJDSEND()) {
            view.toast("当前身份不可取消订单");
            return;
        }

        // PDO订单和优选寄件订单走单独的取消页面 (CancelPageForPDO.class)
        if (!isPDOOrder && !isBetterSend) {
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
        } else {
            Intent cancelIntent = new Intent();
            cancelIntent.setClass(view.getAc(), CancelPageForPDO.class);
            cancelIntent.putExtra("expid", expid);
            view.getAc().startActivityForResult(cancelIntent, REQUEST_CODE_CANCEL);
        }
    }

    private void showCanNotCancelDialog() {
        // The right button calls the sender phone shown on the page.
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(view.getAc());
        dialog.setDialogTitle("为避免用户投诉，取消平台推送的订单需要先与寄件用户联系，其它订单无此强制要求。");
        dialog.setLeftButtonText("暂不取消");
        dialog.setRightButtonText("马上联系客户");
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void rightButtonClick() {
                //打电话
                callWithPhone(view.getSenderPhone());
            }

            @Override
            public void leftButtonClick() {

            }
        });
        dialog.show();
    }

    private void toCodePage(GetOrderHelper.GetOrderInfo ore) {
        // Nothing opens when the activity is missing or finishing.
        if (view.getAc() == null || view.getAc().isFinishing()) {
            return;
        }
        Intent intent;
        intent = new Intent(view.getAc(), QRcodeActivity.class);
        int paytype = 0;
        // codeType 10 selects QR_WEIXIN and any other value QR_ZHIFUBAO. The request code follows
        // the same choice.
        if (ore.codeType == 10) {
            paytype = 1;
        } else {
            paytype = 0;
        }

        intent.putExtra("paytype", paytype == 0 ? "QR_ZHIFUBAO" : "QR_WEIXIN");
        // Quick orders send the quick price as both price and freight. Normal orders send each
        // page amount.
        intent.putExtra("price", isFromQuick ? priceFromQuick : price);
        intent.putExtra("couponPrice", ore.couponPrice);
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

        if (isPDOOrder) {
            if (ore.hasPrepay()) {
                intent.putExtra("prePayedMoney", ore.getPrepayFloat());
            }
        }

        if (isDarkOrder) {
            intent.putExtra("darkOrderFee", darkOrderFee);
        }

        if (isFromQuick) {
            intent.putExtra("priceJsonBack", "{}");
        } else {
            intent.putExtra("priceJsonBack", priceJson != null ? priceJson : "{}");
        }

        if (ore.hasOff && ore.off != 0) {
            intent.putExtra("hasOff", true);
            intent.putExtra("off", ore.off);
        }

        intent.putExtra("payurl", ore.code);

        if (isPlatformValins) {
            intent.putExtra("valinsPayPlatform", view.getValinsPayInPage());
        }

        if (isBetterSend) {
            intent.putExtra("isBetterSend", true);
            if (StringUtils.hasValue(betterSendFee))
                intent.putExtra("betterSendFee", betterSendFee);
        }

        intent.putExtra("orderid", expid);
        intent.putExtra("alot", false);

        intent.putExtra("KEY_CREATE_PAY_CODE_CLASS", view.getAc().getClass().getName());
        intent.putExtra("KEY_PAY_FOR_SINGLE_ORDER", true);

        // Stored payment parameters are registered under this activity's class name so the QR page
        // can request a fresh code.
        if (currentRequestPayParams != null) {
            PayCodeRefreshHelper.Companion.getINSTANCE().updateSingleOrderRequestPayInfo(view.getAc().getClass().getName(), currentRequestPayParams);
        }
        //start activity for result（115：支付宝，114：微信）
        view.getAc().startActivityForResult(intent, paytype == 0 ? REQUEST_CODE_QR_ZHIFUBAO : REQUEST_CODE_QR_WEIXIN);

    }

    private void toGetFinishPage(int paytype) {
        if (this.view.getAc() == null || this.view.getAc().isFinishing()) {
            return;
        }
        // isPayed is set before the page opens. An order with backup photos finishes at once
        // instead of asking for pictures.
        isPayed = true;
        if (hasBackUpPic) {
            ToastExtKt.toast("取件成功");
            this.view.getAc().finish();
            shouldRefreshData = true;
            return;
        }
        Intent takePicIntent = new Intent(view.getAc(), TakePicIntroActivity.class);
        takePicIntent.putExtra("expid", expid);
        takePicIntent.putExtra("paytype", paytype);
        takePicIntent.putExtra("source", source);
        view.getAc().startActivityForResult(takePicIntent, REQUEST_CODE_TAKE_PIC);
    }

    private void normalCancel() {
        // The cancel page gets the page number, total and source. It offers recovery only when the
        // order was not opened from the waiting list.
        if (view.getAc() != null) {
            Intent intent = new Intent();
            intent.setClass(view.getAc(), CancelReasonPage.class);
            intent.putExtra("fill_info_maybe_number", view.getExpressNumber());
            intent.putExtra("fill_info_maybe_price", view.getPriceTotal());
            intent.putExtra("showRecover", !fromWaitGet);
            intent.putExtra("showAlreadyGetItem", true);
            intent.putExtra("expid", expid);
            intent.putExtra("source", source);
            view.getAc().startActivityForResult(intent, REQUEST_CODE_CANCEL);
        }
    }

    public void rightTopButtonClick() {
        JAnalyticsUtil.countEvent("order_details_more");
        showMoreOperationMenuNew();
    }

    private void toPrintRecordPage() {
        Intent intent = new Intent(view.getAc(), PrintRecordPage.class);
        intent.putExtra("expid", expid);
        view.getAc().startActivity(intent);
    }

    private void passOrderInside() {
        if (mPassOrderDialog == null) {
            mPassOrderDialog = new PassOrderDialog(view.getAc());
            mPassOrderDialog.setWidthScale(0.90909094f);
            mPassOrderDialog.setWidthHeightScale(0.78909093f);
            mPassOrderDialog.setShopContent(LoginData.getInstance().getMktInfo().getMktName());
            mPassOrderDialog.setWorkerHeadAndName(null, "");
            mPassOrderDialog.setOnContentClickListener(new PassOrderDialog.OnContentClickListener() {
                @Override
                public void onShopClick() {
                    // Cross-store transfer needs an inside login and a non-monthly payment.
                    if (!LoginData.isInside()) {
                        view.toast("该订单不支持跨店转单");
                        return;
                    }

                    if (payWayChooseMenu.isChooseMonth()) {
                        view.toast("公司件不支持跨店转单");
                        return;
                    }

                    if (shopsWheelDialogNew == null) {
                        view.proShow("正在获取店铺信息...");
                        passOrderManager.getShops(new PassOrderManager.GetShopsCallBack() {
                            @Override
                            public void getShopsSuc(ArrayList<KuaidiMarketInfo> array, String[] kuaidiMarketInfoStrings) {
                                view.proHide();
                                shopsWheelDialogNew = new WheelDialogNew(view.getAc(), kuaidiMarketInfoStrings);
                                shopsWheelDialogNew.setDialogTitle("请选择店铺");
                                shopsWheelDialogNew.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                                    @Override
                                    public void onEnsureClick(String currentItem) {
                                        mPassOrderDialog.setShopContent(currentItem);
                                        mPassOrderDialog.setWorkerHeadAndName(null, "");
                                    }
                                });
                                shopsWheelDialogNew.show();
                            }

                            @Override
                            public void getShopsFail(String reason) {
                                view.proHide();
                                view.toast("获取店铺信息失败，" + reason);
                            }
                        });
                    } else {
                        shopsWheelDialogNew.show();
                    }
                }

                @Override
                public void onWorkerClick() {
                    // Choosing a worker is allowed only while the dialog still shows the courier's
                    // own store.
                    if (LoginData.getInstance().getMktInfo().getMktName().equals(mPassOrderDialog.getShowMarket())) {
                        showWorkers();
                    } else {
                        view.toast("跨店转单不支持指定快递员");
                    }
                }
            });
            mPassOrderDialog.setOnCancelEnsureClickListener(new PassOrderDialog.OnCancelEnsureClickListener() {
                @Override
                public void onCancelClick() {
                    mPassOrderDialog.dismiss();
                }

                @Override
                public void onEnsureClick() {
                    // The own store needs a picked worker. Another store transfers the whole order
                    // to that store.
                    String market = mPassOrderDialog.getShowMarket();
                    if (LoginData.getInstance().getMktInfo().getMktName().equals(market)) {
                        String worker = mPassOrderDialog.getName();
                        if (worker.equals("")) {
                            view.toast("请选择订单接收者");
                        } else {
                            passToOtherWorker(worker);

                            mPassOrderDialog.dismiss();
                        }
                    } else {
                        view.proShow("正在转给指定门店...");
                        passOrderManager.passToOtherMarket(expid, market, new MyHttpCallBack() {

                            @Override
                            public void notSuc(String errMsg) {
                                view.proHide();
                                view.toast("转店失败，" + errMsg);
                            }

                            @Override
                            public void suc(JSONObject dataJson) {
                                view.proHide();
                                view.toast("转店成功");
                                shouldRefreshData = true;
                            }
                        });
                    }
                }
            });
        }
        mPassOrderDialog.show();
    }

    private void passToOtherWorker(String workerName) {
        view.proShow("正在转单...");
        // A successful transfer sets RESULT_OK and closes the page.
        passOrderManager.passToOtherWorker(expid, workerName, new MyHttpCallBack() {

            @Override
            public void notSuc(String errMsg) {
                view.proHide();
                view.toast("转单失败，" + errMsg);
            }

            @Override
            public void suc(JSONObject dataJson) {
                view.proHide();
                view.toast("转单成功");
                shouldRefreshData = true;
                view.getAc().setResult(Activity.RESULT_OK);
                view.getAc().finish();
            }
        });
    }

    private void passToFriend(long eid, long fnum) {
        view.proShow("正在转单...");
        passOrderManager.passToFriend(expid, fnum, eid, new MyHttpCallBack() {

            @Override
            public void notSuc(String errMsg) {
                view.proHide();
                view.toast("转单失败，" + errMsg);
            }

            @Override
            public void suc(JSONObject dataJson) {
                view.proHide();
                view.toast("转单成功");
                shouldRefreshData = true;
            }
        });

    }

    private void showWorkers() {
        if (workersWheelDialogNew == null) {
            // Worker names come from passOrderManager, so they must be loaded before the first
            // click; the wheel is built once.
            workersWheelDialogNew = new WheelDialogNew(view.getAc(), passOrderManager.getWorkersNames());
            workersWheelDialogNew.setDialogTitle("请选择订单接收人");
            workersWheelDialogNew.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                @Override
                public void onEnsureClick(String currentItem) {
                    // Inside logins only put the worker in the dialog. Other logins transfer at
                    // once.
                    if (LoginData.isInside()) {
                        mPassOrderDialog.setWorkerHeadAndName(passOrderManager.getWorkerHeadUrl(currentItem), currentItem);
                    } else {
                        passToOtherWorker(currentItem);
                    }
                }
            });
        }

        workersWheelDialogNew.show();
    }

    /**
     * 依据是否有单号判断是否显示分享单号信息
     * @return 是否可以分享单号信息
     */
    private boolean canShareNumber() {
            // Uses the expressNumber field, so it follows typed and fetched numbers.
            return StringUtils.hasValue(expressNumber);
        }

    private void showMoreOperationMenuNew() {
            // The click listener is built once. The item list is rebuilt each time the menu opens.
            if (moreOperationMenuNew == null) {
                moreOperationMenuNew = new BottomMenu(view.getAc());
                moreOperationMenuNew.setItemClickListener(new BottomMenu.ItemClickListener() {
                    @Override
                    public void itemClick(String operationName) {
                        switch (operationName) {
                            case "地址可达检测":
                                JAnalyticsUtil.countEvent("order_details_more_Undeliverable");
                                // The reachability check does nothing for PDO orders or orders
                                // already taken.
                                if (isPDOOrder || ifGetOrder) {
                                    return;
                                }
                                normalOrderHelper.checkOrderReachable(expid, orderReachableCheckBean -> {
                                    shouldRefreshData = true;
                                    if (orderReachableCheckBean != null) {
                                        ToastExtKt.toast(orderReachableCheckBean.getReason());
                                    }
                                    return null;
                                });
                                break;
                            case "申请改派":
                                // expid is parsed as a long, so a non-numeric expid would throw
                                // here.
                                view.getAc().startActivityForResult(new Intent(view.getAc(), PlatTransferActivity.class)
                                                .putExtra("expid", Long.parseLong(expid))
                                                .putExtra("sendxzq", jo.optString("sendaddr"))
                                                .putExtra("sendaddr", jo.optString("sendaddrdet"))
                                                .putExtra("limit", jo.optString("limit"))
                                                .putExtra("gotaddr", OrderInfoUtil.getGotAddress(jo))
                                                .putExtra("comcode",comcode),
                                        REQUEST_CODE_TRANSFER_INNER);
                                break;
                            case "转单给快递100平台-赚赏金":
                            case "转单给快递100平台":
                                Intent intent = new Intent(view.getAc(), OrderTransferActivity.class);
                                intent.putExtra("expid", Long.parseLong(expid));
                                intent.putExtra("sendxzq", jo.optString("sendaddr"));
                                intent.putExtra("sendaddr", jo.optString("sendaddrdet"));
                                intent.putExtra("gotaddr", OrderInfoUtil.getGotAddress(jo));
                                view.getAc().startActivity(intent);
                                break;
                            case "转单给好友":
                                // PDO orders ask for a transfer reason. Other orders pick a
                                // friend, and the result returns through
                                // REQUEST_CODE_EXCHANGE_ORDER.
                                if(isPDOOrder) {
                                    dealYXTransferOrder();
                                }
                                else {
                                    intent = FriendsActivity.Companion.newIntent(view.getAc(), "转单", 3);
                                    view.getAc().startActivityForResult(intent, REQUEST_CODE_EXCHANGE_ORDER);
                                }
                                break;
                            case "取消订单":
                                cancelOrder();
                                break;
                            case "短信发送单号给客户":
                                JAnalyticsUtil.countEvent("send_message_after_printing_03");
                                SendOrderToClientDialog dialog = new SendOrderToClientDialog();
                                dialog.setOrderExpId(expid);
                                dialog.show(view.getAc().getSupportFragmentManager(),null);
                                break;
                            case "微信发送单号给客户":
                                JAnalyticsUtil.countEvent("send_message_after_printing_04");
                                ShareData shareData = SocialShareData.shareExpressNumber(view.getAc(), expressNumber);
                                SocialShareHelper shareHelper = new SocialShareHelper();
                                shareHelper.bind(view.getAc()).share(shareData);
                                break;
                            case "异常反馈":
                                Intent exceptionTellIntent = new Intent(view.getAc(), ExceptionTellPage.class);
                                exceptionTellIntent.putExtra("expid", expid);
                                view.getAc().startActivityForResult(exceptionTellIntent, REQUEST_CODE_EXCEPTION_TELL);
                                break;
                            case "打印底单":
                                view.proShow("正在同步数据...");
                                syncOrderInfo(new MyHttpCallBack() {
                                    @Override
                                    public void notSuc(String errMsg) {
                                        view.proHide();
                                        view.toast("同步数据失败，" + errMsg);
                                        // A pay-score order whose payment was initiated but not
                                        // completed still reaches the copy print after a failed
                                        // sync.
                                        if (isWeiXinPayScore
                                                && businessOrderHelper.isInitiatePayed(optRss)
                                                && !businessOrderHelper.isPayed(optStatus)) {
                                            showPrintMenu(true, false);
                                        }
                                    }

                                    @Override
                                    public void suc(JSONObject dataJson) {
                                        view.proHide();
                                        showPrintMenu(true, false);
                                    }
                                });
                                break;
                            case "打印记录":
                                toPrintRecordPage();
                                break;
                            case "电子存根":
                                 // The stub page waits for plaintext, then copies it into jo
                                 // first.
                                 view.runWithPlaintextThen(() -> {
                                     syncPlaintextToJo();
                                     eleSaveClick();
                                 });
                                break;
                            case "分享自助查单码":
                                QueryPkgCodeShareHelper.shareOrShowVip(view.getAc());
                                break;
                        }
                    }
                });
            }

            List<String> list = new ArrayList<>();
            list.add("分享自助查单码");
            if (isPDOOrder) {      //普通订单外的拓展助手订单
                // PDO orders offer transfer and reassignment only at dispatchStatus 8. Cancel is
                // removed while no number has been saved.
                int dispatchStatus = jo.optInt("dispatchStatus");
                if (dispatchStatus == 8) {
                    list.add("转单给好友");
                }
                if (dispatchStatus==8){
                    list.add("申请改派");
                }
                if (ifGetOrder) {
                    list.add("打印记录");
                    list.add("打印底单");
                    list.add("电子存根");
                    list.add("取消订单");
                }else {
                    list.add("打印底单");
                    list.add("取消订单");
                }
                if (TextUtils.isEmpty(expressNumberLast)) {
                    list.remove("取消订单");
                }
            }else {
                // Common orders add platform transfer, friend transfer and sharing when allowed.
                // The waiting-list choice swaps the copy print for the reachability check.
                if (canPassOrderToPlatform()) {
                    list.add("转单给快递100平台-赚赏金");
                }
                if (canPassOrderToFriend()) {
                    list.add("转单给好友");
                }
                if (canShareNumber()) {
                    list.add("短信发送单号给客户");
                    list.add("微信发送单号给客户");
                }
                if (!fromWaitGet) {
                    list.add("打印底单");
                }else {
                    list.add("地址可达检测");
                }
                list.add("打印记录");
                list.add("电子存根");
                list.add("取消订单");
            }
            // Business-send orders never offer transfer, reassignment or cancel.
            if(isBusinessSend){
                list.remove("转单给好友");
                list.remove("申请改派");
                list.remove("取消订单");
            }

            moreOperationMenuNew.setItems(list);
            moreOperationMenuNew.appear();
        }

    /**
     * 优享转单
     */
    private void dealYXTransferOrder(){
        TransferReasonDialog dialog = new TransferReasonDialog();
        dialog.setOnConfirmClickedListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String reason) {
                try {
                    // A non-numeric expid shows a toast instead of opening the friend page.
                    Long lbxkId = Long.parseLong(expid);
                    Intent transferIntent = FriendsActivity.Companion.newIntent(view.getAc(), "转单", 7, lbxkId, reason);
                    view.getAc().startActivity(transferIntent);
                }catch (Exception e){
                    ToastUtils.showLong("订单号异常，转单失败");
                    e.printStackTrace();
                }
                return null;
            }
        });
        dialog.show(view.getAc().getSupportFragmentManager(), null);
    }
    private boolean canPassOrderToFriend(){
        // Better-send and prepaid orders cannot go to a friend.
        return !isBetterSend && !isPrepaid();
    }

    private boolean canPassOrderToPlatform() {
        boolean outside = LoginData.isOutside();
        boolean manager = LoginData.isManager();
        boolean fromOnlineSend = "微信小程序寄件".equals(source) || "APP寄件".equals(source);
        boolean waitGetNotBetterSend = fromWaitGet && !isBetterSend;
        boolean ifInChangeDispatchArea = LoginData.getInstance().getLoginData().ifInChangeDispatchArea();
        boolean prepaid = isPrepaid();
        // All six conditions must hold, including an outside manager login and an online-sent
        // order opened from the waiting list.
        return outside && manager && fromOnlineSend && waitGetNotBetterSend && ifInChangeDispatchArea && !prepaid;
    }

    public void onPhoneClick() {
        // A PDO order without a get code calls through the virtual-number dialog. Otherwise the
        // shown sender phone is dialled when present.
        if (isPDOOrder && !ifUploadGetCode) {
            showVirtualPhoneDialog();
        } else {
            String senderPhone = view.getSenderPhone();
            if (senderPhone != null) {
                callWithPhone(senderPhone);
            }
        }
    }

    private void callWithPhone(String senderPhone) {
        // Non-PDO calls record phone and expid so the call duration can be checked later.
        if (!isPDOOrder){
            PhoneCallDurationCheckInfo.getInstance().setCallPhone(senderPhone);
            PhoneCallDurationCheckInfo.getInstance().setExpid(expid);
        }
        SystemIntent.Companion.startCall(view.getAc(), senderPhone, REQUEST_CODE_CALL);
    }

    private void showVirtualPhoneDialog() {
        long expId = Long.parseLong(expid);
        new CallSenderDialog().expId(expId).callClickListener(new Function2<String, CallSenderDialog, Unit>() {
            @Override
            public Unit invoke(String phone, CallSenderDialog dialog) {
                callWithPhone(phone);
                return null;
            }
        }).show(view.getAc().getSupportFragmentManager(), null);
    }

    public void authLongClick() {
        authLongClick(false, "");
    }

    public void authLongClick(boolean ifRealCardNo, String studentNo) {
        signAuthTipNotShow();
        if (auth) {
            // The masked ID is copied unless the real number is asked for and a student number is
            // given.
            String no = ifRealCardNo && !TextUtils.isEmpty(studentNo) ? studentNo : StringExtKt.encryptAsID(cardNo);
            copyIdInfo(realName, no);
        }
    }

    private void copyIdInfo(String realName, String no) {
        ClipboardManager cmb = (ClipboardManager) view.getAc().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, realName + " " + no));
        view.toast("身份证信息已复制到剪切板");
    }

    public void authClick() {
        // The ID page receives the current name and number only when the order is already
        // authenticated.
        signAuthTipNotShow();
        Intent intent = new Intent(view.getAc(), GetIdCardInfoActivity.class);
        intent.putExtra("customerid", mSenderUserid);
        intent.putExtra("expid", expid);
        intent.putExtra("auth", auth);
        if (auth) {
            intent.putExtra("name", realName);
            intent.putExtra("no", cardNo);
        }
        view.getAc().startActivityForResult(intent, REQUEST_CODE_GET_ID_INFO);
    }

    public boolean backPress() {
        // The first visible overlay in this order closes and consumes the back press. False lets
        // the activity handle it.
        if (payWayChooseMenu != null && payWayChooseMenu.getVisibility() == View.VISIBLE) {
            payWayChooseMenu.cancelClick();
            return true;
        }
        if (moreOperationMenu != null && moreOperationMenu.getVisibility() == View.VISIBLE) {
            moreOperationMenu.disappear();
            return true;
        }
        if (getQuicklyMenu != null && getQuicklyMenu.getVisibility() == View.VISIBLE) {
            getQuicklyMenu.disappear();
            return true;
        }
        if (eleOrderLeftCountMenu != null && eleOrderLeftCountMenu.getVisibility() == View.VISIBLE) {
            eleOrderLeftCountMenu.disappear();
            return true;
        }
        return false;
    }

    public boolean shouldHasServiceType(String companyChineseName) {
        boolean shouldHasServiceType = true;
        // Inside logins need no service type for NO_PRICE_LIST comcodes; everyone else always
        // needs one.
        String comCode = DBHelper.getComcodeByChNameFilterDelete(view.getAc(), companyChineseName);
        if (LoginData.isInside()) {
            boolean hasFind = false;
            for (int i = 0; i < NO_PRICE_LIST.length; i++) {
                if (comCode.equals(NO_PRICE_LIST[i])) {
                    hasFind = true;
                    break;
                }
            }
            shouldHasServiceType = !hasFind;
        }
        return shouldHasServiceType;
    }

    public void onDestroy() {
        // Stops polling, detaches the scale callback when Bluetooth is available, and removes
        // every debounced task so none touches the view after destruction.
        if (null != mSoundPoll) {
            mSoundPoll.release();
        }
        isRunning = false;
        if (!BlueToothChecker.isBlueDisable() && BlueToothSteelyardManager.hasInstance())
            BlueToothSteelyardManager.getInstance().clearOnWeightCallback();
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

    public void bottomRightTextIsChange(String buttonText, String smallText) {
        // Only the button text reaches the menu; smallText is not used.
        payWayChooseMenu.syncButtonText(buttonText);
    }

    private String getMoneyWithOutCheap() {
        // Sums the page amounts without other fee, plus the better-send fee and night fee, so the
        // ensure menu can show the amount before any discount.
        return priceAddManager.calcTotal(
                view.getFreight(),
                view.getValinsPayInPage(),
                view.getVisitFee(),
                view.getTransFee(),
                view.getPackageFee(),
                betterSendFee,
                darkOrderFee+"");
    }

    private boolean isSendTogetherType(){
        return isSendTogetherType;
    }

    private void checkIfEnoughCount() {
        view.proShow("正在检查是否满足拼单优惠...");
        // Enough orders continue with the stored quick values or the normal flow. Too few asks
        // whether to give the discount anyway.
        CourierHelperApi.checkIFEnoughCount(expid, new CourierHelperApi.CheckIFEnoughCountCallBack() {
            @Override
            public void isEnough() {
                view.proHide();
                if (isFromQuick) {
                    quickMenuGetOrder(weightFromQuick, payTypeStrFromQuickMenu, paymentFromQuick);
                } else {
                    getOrderDifferentWay();
                }
            }

            @Override
            public void notEnough() {
                view.proHide();
                showIfGiveOffDialog();
            }

            @Override
            public void checkFail(String reason) {
                view.proHide();
                view.toast("检查是否满足拼单优惠失败，" + reason);
            }
        });
    }

    private void showIfGiveOffDialog() {
        if (ifGiveOffDialog == null) {
            ifGiveOffDialog = new MineYesOrNotDialog(view.getAc());
            ifGiveOffDialog.setDialogTitle("订单正在拼单中，提前收款可能会导致客户不能享受优惠。");
            ifGiveOffDialog.setLeftButtonText("忽略该提示");
            ifGiveOffDialog.setRightButtonText("主动给优惠");
            ifGiveOffDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                // Ignoring the notice continues the same path the count check would have taken.
                @Override
                public void leftButtonClick() {
                    if (isFromQuick) {
                        quickMenuGetOrder(weightFromQuick, payTypeStrFromQuickMenu, paymentFromQuick);
                    } else {
                        getOrderDifferentWay();
                    }
                }

                @Override
                public void rightButtonClick() {
                    letItOff();
                }
            });
        }
        ifGiveOffDialog.show();
    }

    private void letItOff() {
        view.proShow("正在给予优惠...");
        // After the discount is given, the normal flow runs even for a quick-menu order.
        CourierHelperApi.letItOff(expid, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                view.proHide();
                getOrderDifferentWay();
            }

            @Override
            public void notSuc(String info) {
                view.proHide();
                view.toast("给予优惠失败，" + info);
            }
        });
    }

    public boolean getIsPDOOrder() {
        return isPDOOrder;
    }

    private void notNeedInterceptClickEventsDispatch() {
    }

}
