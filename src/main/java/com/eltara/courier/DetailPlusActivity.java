/*
 * Shows one courier order, parsed from the intent extra "detail", and lets the courier edit
 * weight, fees, insurance, payer, company, service type, addresses, cargo and comment, sending
 * most edits to the server. onCreate builds the views, wires the listeners, parses the order in
 * initData and starts a business-type fetch whose answer arrives through MyHandler. Each text
 * watcher removes and re-posts its Runnable on the shared handler, so only the last input of a
 * quiet period sends a request. Number fetching, printing and payment reuse the mUrl/mParams pair,
 * which an init method rebuilds before each request. HttpFunction replies arrive as handler
 * messages that open pay pages or lock the form.
 */
package com.eltara.courier;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.CourierInfo;
import com.eltara.bean.KuaidiMarketInfo;
import com.eltara.bean.PrintInfo;
import com.eltara.bean.PrinterMachineInfo;
import com.eltara.util.HttpFunction;
import com.eltara.util.HttpUtil;
import com.eltara.util.NetReUtils;
import com.eltara.util.PrintHelper;
import com.eltara.widget.EleOrderLeftCountMenu;
import com.eltara.widget.GetQuicklyMenu;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.MyTextContainer;
import com.eltara.widget.PrintMenu;
import com.eltara.widget.dialog.CommentDialog;
import com.eltara.widget.dialog.HowToUsePaperOrderDialog;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.PassOrderDialog;
import com.eltara.widget.dialog.PhoneCallGuideDialog;
import com.eltara.widget.dialog.RobTipDialog;
import com.eltara.widget.dialog.WheelDialog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.qr.print.PrintPP_CPCL;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import com.eltara.util.StringUtils;
import com.eltara.api.CourierHelperApi;
import android.net.Uri;
import android.os.AsyncTask;
import com.dornemex.mylibrary.db.AddressBook;
import com.eltara.application.MyApplication;
import com.eltara.courier.address.ModifyAddressActivity;
import com.eltara.courier.elesave.EleSavePage;
import com.eltara.interfaces.DoubleClickListener;
import com.eltara.martin.ActivityBusinessType;
import com.eltara.courier.user.GetIdCardInfoActivity;
import com.eltara.widget.dialog.CopyOrderDialog;
import java.util.UUID;
import com.eltara.util.ToastUtil;
import org.json.JSONArray;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import com.bumptech.glide.Glide;
import com.eltara.widget.SystemBarTintManager;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToolUtil;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.eltara.util.BitmapUtil;
import com.umeng.analytics.MobclickAgent;
import android.view.KeyEvent;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.google.zxing.client.android.CaptureActivity2;
import java.text.SimpleDateFormat;
import java.util.Set;
import com.eltara.courier.net.HttpParamsUtil;
import com.eltara.courier.mine.view.ele.CooperationCompaniesListActivity;
import com.eltara.martin.SearchBTActivity;
import java.lang.ref.WeakReference;

/**
 * 订单详情页面
 */
public class DetailPlusActivity extends FragmentActivity implements MoreOperationMenu.CallBack {

	/**
	 * Request code for TakePicIntroActivity, which toGetFinishPage starts after payment. Whatever
	 * that page returns, onActivityResult calls quit_detail, and quit_detail hands price and expid
	 * back only when isPayed is set.
	 */
	public static final int REQUEST_CODE_TAKE_PIC = 888;
	/**
	 * Request code for CancelReasonPage. RESULT_OK finishes this screen with result 444. Result
	 * 202 instead fills in a number and a price from that page and runs the automatic collect
	 * flow.
	 */
	private static final int REQUEST_CODE_CANCEL = 889;
	/**
	 * Request code for GetIdCardInfoActivity. A RESULT_OK carrying name and cardno writes both
	 * into jo and into the card-info row.
	 */
	private static final int REQUEST_CODE_GET_ID_INFO = 890;
	/**
	 * Request code for the dial intent. Whatever the call returns, a screen opened from the
	 * waiting list whose order is not yet taken shows the phone-call guide dialog.
	 */
	private static final int REQUEST_CODE_CALL = 891;
	/**
	 * True once a stamp is bound, either because the order JSON already had a stampid or because
	 * bindStamp succeeded. Both collect methods then accept an empty express number, and
	 * scan_detail refuses a second stamp scan.
	 */
	private boolean bindStampSuccess;
	/**
	 * Courier id from the JSON field gotcourier. The string "0" is read as no courier, which makes
	 * both isRobed and canPassToOtherCourier false.
	 */
	private String gotcourier;
	/**
	 * Set only when CancelReasonPage returns 202. It makes sendOrderNumberTask go straight on to
	 * collecting. It also lets the collect methods fill an empty weight with "1" and an empty
	 * service type with a default name instead of stopping.
	 */
	private boolean isAutoGet;
	/**
	 * Stamp id from the order JSON. A value locks the stamp field and counts as already bound.
	 */
	private String stampid ;
	/**
	 * Set by the quick-get menu callback and cleared by both collect methods. While it is true,
	 * the QR pay branches of MyHandler send priceFromQuick as both price and freight, omit the
	 * per-fee extras and send "{}" as the price JSON.
	 */
	private boolean isFromQuick;
	private String priceFromQuick;
	/** 纸张方向：前 */
	public static final int ORIENTATION_FRONT = 11;
	/** 纸张方向：后 */
	public static final int ORIENTATION_BACK = 12;
	/** 纸张方向 */
	private int printOrientation = ORIENTATION_BACK;
	/**
	 * 是否来自待取件列表
	 */
	private boolean fromWaitPrint;

	/**
	 * Values stored under the PRINT_TYPE preference by saveLastPrint: 0 means cloud and 1 means
	 * Bluetooth. The print menu code uses the same literals directly.
	 */
	private static final int PRINT_TPYE_CLOUD = 0;
	private static final int PRINT_TPYE_BLUE_TOOTH = 1;
	private static final String PRINT_TYPE = "PRINT_TYPE";
	/**
	 * Row height in dp for the collapse and expand animations. The hideAnim and showAnim callers
	 * pass the same 43 as a literal.
	 */
	private static final int ITEM_HEIGHT = 43;
	/**
	 * Set only after the print-state write-back answers with status 200. onlyPrint and
	 * processGetNumberData skip backWritePrintState once it is true, so after one successful
	 * write-back, later prints on this screen do not repeat it.
	 */
	private boolean backWrite;
	/**
	 * This field is static, so the instance created in initData with this screen's handler
	 * replaces any earlier one. sentPay, sentComPay and getBusinessType report through that
	 * handler, and onDestroy calls removeCallback on it.
	 */
	public static HttpFunction func = null;
	/**
	 * Static Bluetooth CPCL printer shared by every instance of this screen. A connection opened
	 * once is therefore still reported by printer.isConnected() when the screen is opened again.
	 */
	public static PrintPP_CPCL printer = new PrintPP_CPCL();
	/**
	 * Assigned to this at the start of initData. The toasts raised from the price, comment and
	 * handler paths go through it.
	 */
	private Context context = null;

	/**
	 * Print payload. updateAndPrint, processGetNumberData, the company-change result and the
	 * business-type thread fill its fields before PrintHelper.setData hands it to the printer
	 * code.
	 */
	private PrintInfo info;
	/**
	 * Order JSON parsed from the extra "detail". refreshJson and jo.put keep it in step after
	 * successful edits, because the electronic-save page, cloud printing and the replace map read
	 * their values from it rather than from the views.
	 */
	private JSONObject jo = null;
    /**
     * First element of data in the last successful price reply. The QR pay pages receive it as
     * priceJsonBack, or "{}" while it is still null.
     */
    private JSONObject priceJson;

    /**
     * Target of the next request, built by initDataForGetNumber, initDataForUpdateOrder or
     * initDataForBackWriteState. Each request must be sent right after its init call, because the
     * next init call overwrites both mUrl and mParams.
     */
    private String mUrl;

	/**
	 * Saved printer address and name, read from preferences by AutoConnectTask before it connects.
	 */
	private String blueToothAddress;
	private String blueToothName;
	/**
	 * Payer values sent as the payment parameter: paid now by the shipper, paid by the consignee
	 * on delivery, or billed monthly to an account.
	 */
	public static final String PAYMENT_NOW_GIVE = "SHIPPER";
	public static final String PAYMENT_GET_GIVE = "CONSIGNEE";
	public static final String PAYMENT_MONTH_GIVE = "MONTHLY";
    private TextView mOrderCreateTime;
    /**
     * True when gotcourier is not "0" and recordtype is not SNTPUSH. Both passOrderClick and
     * passing to a worker in the same store require it.
     */
    private boolean canPassToOtherCourier;
    /**
     * True when thirdManaType is MARKETSEND or LoginData.isJDSEND(). For courier type 132, the
     * cash option is shown only while this is false.
     */
    private boolean canNotCash;

    /**
     * Name of the first business type in the server list. getBusinessTypeValue uses it when the
     * order has no usable service type.
     */
    private String defaultBusinessType;

    /**
     * Current payer, always one of the three PAYMENT constants. initData derives it from sentunit
     * and the JSON payment field, and the payer radio group updates it. updateOrder, updatePayWay
     * and both pay calls send it.
     */
    private String payment = PAYMENT_NOW_GIVE;
    private HttpParams mParams;
    private ImageButton btnScan;
    /**
     * Set when the order JSON already holds an express number, and again after any successful
     * price query.
     */
    boolean isBind = false;
    /**
     * Whether the order has a courier. The call-result guide dialog is offered only while it is
     * false, and a successful take in that dialog sets it.
     */
    private boolean isRobed;
    /**
     * True for a PERSONAL sender unit or when the now-pay payer is picked. It routes collecting to
     * confirm_detail instead of confirm_company. While it is false, the price query also sends
     * payAccountId as userid.
     */
    boolean isPrivate;
    /**
     * Once set, quit_detail returns RESULT_OK with price and expid, so the caller can tell that
     * payment happened.
     */
    boolean isPayed = false;
    private boolean isFromAnother = false;
    /**
     * Overlay menus are created on first use and added to mSuperParent. The back key closes
     * whichever of them is visible before it leaves the screen.
     */
    private EleOrderLeftCountMenu eleOrderLeftCountMenu;
    private PrintMenu mPMenu;

    /**
     * Store name shown in the pass dialog, replaced by HttpFunction.getMarketName() on a
     * background thread. Comparing the dialog's shown store with this name decides between passing
     * to a worker and passing to another store.
     */
    private String mineMarketName = "未命名";

	/**
	 * True when comcode is the one code that selects the fixed logo and the alternate
	 * black-and-white conversion in initComIcon.
	 */
	private boolean isSF;
	/**
	 * Threshold handed to BitmapUtil.convertToBlackWhite. changeEdge chooses it from the company
	 * display name.
	 */
	private int edge;
	private PrintHelper mPrintHelper;
	private List<PrinterMachineInfo> printerMachinesList;
    /**
     * Cached wheel dialogs. The shop wheel is built from the first successful store list and
     * reused afterwards, so getShops queries the server only until the wheel exists.
     */
    private WheelDialog shopsWheelDialog;
    private WheelDialog workersWheelDialog;
    /**
     * The single ProgressDialog reused by showTipsDialog. dismissDialog and dialogDismiss both
     * close it.
     */
    private ProgressDialog dialog;
    /**
     * Pay type codes. dispathSentPayEvent turns 1 to 4 into the server's four pay-way strings, the
     * last of which is CASH. Any other value, including 5, is sent as an empty string.
     */
    public static final int PAYTYPE_QRCODE_WEIXIN = 1;
    public static final int PAYTYPE_QRCODE_ZHIFUBAO = 2;
    public static final int PAYTYPE_PUSH_WEIXIN = 3;
    public static final int PAYTYPE_CASH = 4;
    public static final int PAYTYPE_PREPAY = 5;

    /**
     * Current pay type. initData resets it from the order source, and both pay radio groups update
     * it.
     */
    private int payType = PAYTYPE_QRCODE_WEIXIN;
    /**
     * Static paid flag. It is cleared at the start of initData and set when the order's paystatus
     * is PAYED.
     */
    public static boolean statusIsPayed;
    private TextView confirmMoney;
    /**
     * Fee and insurance strings from the order JSON. valins is also rewritten by the insurance
     * watcher, and it is the value that price queries and uploadValinsAndDeleteNumber send.
     */
    private String transFee;
    private String visitFee;
    private String valinspay;
    private String valins;

    /**
     * Maps a business type code to its name. It is built from the JSONArray message in MyHandler,
     * and getBusinessTypeValue reads it.
     */
    private HashMap<String, String> businessTypeMap;
    private TextView city;
    private TextView cityTo;
    String code;
    String collectAddr;
    /* ****** Data for order ****** */
    String comcode;
    private List<CourierInfo> courierList;
    private String created;
    private EditText etDepartment;
    private TextView etBusinessType;
    private EditText etWeight;
    String expid;
    String gotaddr;
    private HowToUsePaperOrderDialog howToUsePaperOrderDialog;
    private RelativeLayout id_rl_pay_account;
    String kuaidiCom;
    private LinearLayout ll_money;
    private LinearLayout ll_type;
    private LinearLayout mAddIdInfo;
    private TextView mBumen;
    String mCardNo;
    private EditText mCargo;
    private TextView mCom;
    private TextView mCopyIdInfo;
    private RelativeLayout mEleSave;
    private EditText mFeeTakeThing;
    private EditText mFeeToYourDoor;
    private EditText mFreight;
    private RadioButton mGetGive;
    private ImageView mGotterLogo;
    private RadioGroup mGroupHowToPay;
    private LinearLayout mInfoReceive;
    private LinearLayout mInfoSend;
    private LinearLayout mInsuranceContent;
    private EditText mInsuranceGet;
    private double mInsuranceGetValue;
    private EditText mInsuranceGive;
    private double mInsuranceGiveValue;
    private LinearLayout mItemExtraFee;
    private LinearLayout mItemHowToPay;
    private RelativeLayout mItemStamp;
    private LinearLayout mLlPayWay;
    private List<KuaidiMarketInfo> mMarketList;
    private RadioButton mMonthGive;
    private TextView mMore;
    private RadioButton mNowGive;
    private TextView mOrientation;
    private TextView mPassOrCancel;
    private PassOrderDialog mPassOrderDialog;
    private RadioGroup mPayer;
    /**
     * 打印键
     */
    private TextView mPrint;
    String mRealName;
    private RobTipDialog mRobTipDialog;
    private RadioButton mScanPay;
    private RadioButton mSendPay;
    String mSenderUserid;
    private EditText mStamp;
    private RelativeLayout mSuperParent;
    private MyTextContainer mTextDepartment;
    private MyTextContainer mTextFreight;
    private MyTextContainer mTextPayment;
    private MyTextContainer mTextPlus;
    private MyTextContainer mTextWeight;
    private TextView mTvCardInfo;
    private TextView mTvCopyOrder;
    private MoreOperationMenu moreOperationMenu;
    private TextView name;
    private TextView nameTo;
    private int payaccount;
    String paycomment;
    String paystatus;
    private TextView phone;
    private PhoneCallGuideDialog phoneCallGuideDialog;
    private TextView phoneTo;
    String price;
    private String printTemplateString;
    /**
     * 现金支付
     */
    private RadioButton rbCash;
    /* ****** container ****** */
    /**
     * 微信支付
     */
    private RadioButton rbWeixin;
    /**
     * 支付宝支付
     */
    private RadioButton rbZhifubao;
    String recCompany;
    String recaddr;
    private BroadcastReceiver receiver;
    /**
     * Template placeholder table, built once by initReplaceMap on first use and then read by
     * replaceByMap. A key starting with A carries its final value, a key starting with B replaces
     * literal text, and any other key holds a field name to look up in jo.
     */
    private HashMap<String, String> replaceMap;
    private RadioGroup rgPayway;
    private RelativeLayout rl_bumen_money;
    private RelativeLayout rl_business_type;
    private RelativeLayout rl_department;
    private RelativeLayout rl_money;
    private RelativeLayout rl_order;
    private LinearLayout rl_weight;
    String sendaddr;
    String sentunit;
    private String serviceType;
    /**
     * 订单来源
     */
    String source;
    private TextView street;
    private TextView streetTo;
    private double templateHeight;
    private double templateMarginLeft;
    private double templateMarginTop;
    private double templateWidth;
    private TextView tvCa;
    private TextView tvCom;
    private TextView tvNumber;
    private TextView tvTime;
    String weight;

    /**
     * Price-trigger codes 31 to 35, assigned in the constructor. mGetPriceType uses the same
     * numbers as literals: 31 for a company change, 32 for a service type change, 33 for weight,
     * 34 for the insurance value and 35 for the initial load.
     */
    private final int TYPE_COM_CHANGE;
    private final int TYPE_SERVICETYPE_CHANGE;
    private final int TYPE_WEIGHT_CHANGE;
    private final int TYPE_VALINS_CHANGE;
    private final int TYPE_NOTHING;

    /**
     * When true, confirm_detail opens the quick-get menu instead of checking the form.
     */
    private boolean testQuick = false;
    /**
     * Set by the collect methods. It is false when both insurance fields are empty or zero, and in
     * that case "0" is sent for both valins and valinspay.
     */
    private boolean isInsurance = false;
    /**
     * Records which change started the current price query. The price reply in MyHandler
     * overwrites the door and pickup fees only for 31, and uploads the insurance value only for
     * 34.
     */
    private int mGetPriceType = -1;

    /**
     * Main-thread handler shared by every debounced Runnable and by the background threads that
     * report results. It holds this screen only through a weak reference.
     */
    private Handler handler = new MyHandler(this);
    /**
     * This list and the next one hold the same company codes but are separate arrays, so changing
     * one does not change the other.
     */
	//这些快递公司不能获取单号
	private final String[] CANNOT_GET_NUMBER = new String[]{"tnt", "fedex", "ups", "dhl"};
    private final String[] NONEED_SERVICETYPE_LIST = {"tnt", "fedex", "ups", "dhl"};
    /**
     * Codes for which canNotChangeFreight returns false.
     */
    private String[] NO_PRICE_LIST = new String[]{"debangwuliu", "dhl", "tnt", "ups", "fedex"};

    /**
     * 长按发生时
     */
    private View.OnLongClickListener PasteListener = new View.OnLongClickListener() {
        // Returning true consumes the long press. The short-click handler on the same view, which
        // opens the address editor, therefore does not also fire.
        @Override
        public boolean onLongClick(View v) {
            pasteAndTell(v);
            return true;
        }
    };

    /**
     * 按重量和保价查询运费
     */
    private Runnable getPriceByWeightAndValins = new Runnable() {

        @Override
        public void run() {
            // Price query for the current company, weight, insurance value and service type,
            // posted 1 s after the last weight or insurance edit. An empty company name means none
            // has been chosen yet.
            String com = mCom.getText().toString();
            if (TextUtils.isEmpty(com)) {
                Toast.makeText(DetailPlusActivity.this, "请先选择快递公司", Toast.LENGTH_SHORT).show();
                return;
            }

            String weight = etWeight.getText().toString();

            if (weight.length() == 0) {
                Toast.makeText(context, "请输入包裹重量",
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // Empty or zero insurance is sent as null, so no insured value is priced; "0.0" also
            // becomes null. Text that is not a number throws NumberFormatException and ends the
            // query without a message.
            String valins = mInsuranceGet.getText().toString();
            try {
                if (notChange(valins)) {
                    valins = null;
                }
            } catch (NumberFormatException e) {
                return;
            }

            // The service type sent here is the display name from the view, not the code stored in
            // its tag.
            String serviceTypeCh = etBusinessType.getText().toString();
            if (TextUtils.isEmpty(serviceTypeCh)) {
                Toast.makeText(DetailPlusActivity.this, "请选择业务类型", Toast.LENGTH_SHORT).show();
                return;
            }
            ToggleLog.d("price", "comcode=" + comcode);
            ToggleLog.d("price", "recaddr=" + recaddr);
            ToggleLog.d("price", "weight=" + weight);
            ToggleLog.d("price", "serviceTypeCh=" + serviceTypeCh);
            ToggleLog.d("price", "valins=" + valins);
            // comcode and recaddr are fields, so a changed company or receiver address is priced
            // with its new value.
            sendPriceNew(comcode, recaddr, weight, serviceTypeCh, valins);
        }
    };
    private EditText etOrder;
    private ImageView mLogo;
    private ImageView mIvInfoLabel;
    private Runnable uploadValins = new Runnable() {
        public void run() {
            uploadValinsAndDeleteNumber();
        }
    };
    private String payAccountName;
    private String payAccountId;

    /**
     * Uploads the express number in etOrder with method resent. orderWatcher posts this task 1 s
     * after the last edit, and the cancel-page result 202 posts it at once.
     */
    private Runnable sendOrderNumberTask = new Runnable() {

        @Override
        public void run() {
            HttpParams params = new HttpParams();
            params.put("method", "resent");
            params.put("kuaidinum", etOrder.getText().toString());
            params.put("kuaidicom", comcode);
            params.put("id", expid);
            // Only the automatic flow shows progress. In that flow any successful response moves
            // on to collecting, by person or by company depending on isPrivate. Otherwise the
            // reply status picks the saved or failed toast.
            if (isAutoGet) {
                showTipsDialog("正在上传单号...");
            }
            RxVolleyHttpHelper.easyGet(params, new HttpCallback() {

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    if (isAutoGet) {
                        if (isPrivate) {
                            confirm_detail(null);
                        } else {
                            confirm_company(null);
                        }
                    } else {
                        if (NetReUtils.is200(t)) {
                            Toast.makeText(DetailPlusActivity.this,
                                    "快递单号保存成功", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(DetailPlusActivity.this,
                                    "快递单号保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    Toast.makeText(DetailPlusActivity.this,
                            "快递单号保存失败，请检查网络", Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    /**
     * Recomputes the total from the six fee fields, posted 300 ms after any of them changes. Empty
     * optional fields count as 0. For example, freight 12, insurance fee 1, door fee 3, package
     * fee 2 and the rest empty give 18.0.
     */
    private Runnable SetFinalPrice = new Runnable() {

        public void run() {
            String first = mFreight.getText().toString();
            // Without a freight value the total is left as it was.
            if (TextUtils.isEmpty(first)) {
                Toast.makeText(DetailPlusActivity.this, "请输入正确的运费",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                double fstPriceDouble = Double.parseDouble(first);
                double fee1Double = 0;
                String fee1 = mFeeToYourDoor.getText().toString();
                if (!TextUtils.isEmpty(fee1)) {
                    fee1Double = Double.parseDouble(fee1);
                }
                double fee2Double = 0;
                String fee2 = mFeeTakeThing.getText().toString();
                if (!TextUtils.isEmpty(fee2)) {
                    fee2Double = Double.parseDouble(fee2);
                }
                double insuranceDouble = 0;
                String insurance = mInsuranceGive.getText().toString();
                // notChange treats empty or zero as no fee. Non-numeric text throws and lands in
                // the catch below, which leaves the total untouched.
                if (!notChange(insurance)) {
                    insuranceDouble = Double.parseDouble(insurance);
                }

                double feePackageDouble = 0;
                String feePackageStr = mFeePackage.getText().toString();
                if (!notChange(feePackageStr)) {
                    feePackageDouble = Double.parseDouble(feePackageStr);
                }
                double feeOtherDouble = 0;
                String feeOtherStr = mFeeOther.getText().toString();
                if (!notChange(feeOtherStr)) {
                    feeOtherDouble = Double.parseDouble(feeOtherStr);
                }
                // Concatenating a double gives text such as "18.0". The collect methods later cut
                // the number back out of the total label between its prefix and the currency
                // character, so this label format must stay as it is.
                price = (fstPriceDouble + insuranceDouble + fee2Double + fee1Double+feePackageDouble+feeOtherDouble) + "";
                etMoney.setText("合计" + price + "元");
                etBumenMoney.setText(price);
            } catch (Exception e) {
                Toast.makeText(DetailPlusActivity.this, "快递费用有误，请检查",
                        Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    };

    private MineYesOrNotDialog connectFailDialog;
	//未设置电子面单时展示的弹窗
    private MineYesOrNotDialog noEleOrderDialog;
	// -----------------------即时揽件------------------------
    private GetQuicklyMenu getQuicklyMenu;
    private CommentDialog mCommentDialog;
    String comment;
    private String cargoStr;
    /**
     * Saves the comment shown in tvComment; the comment dialog's save button posts it. An empty
     * comment sends nothing.
     */
    private Runnable setComment = new Runnable() {

        public void run() {
            comment = tvComment.getText().toString().trim();
            if (!TextUtils.isEmpty(comment)) {
                // HttpUtil.goGet blocks, so the request runs on a new thread. It reports back
                // through a what=0 message, which MyHandler shows as a toast after closing the
                // progress dialog.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        String path = Constant.host + Constant.path;
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("method", "comment"));
                        params.add(new BasicNameValuePair("expid", expid));
                        params.add(new BasicNameValuePair("comment", comment));
                        params.add(new BasicNameValuePair("courierid",
                                LoginData.getInstance().getLoginData().getCourierid() + ""));
                        params.add(new BasicNameValuePair("token",
                                LoginData.getInstance().getLoginData().getToken()));
                        String result = HttpUtil.goGet(path, params);
                        ToggleLog.d("result", "comment result=" + result);
                        // 结果交给 handler 在主线程提示
                        Message msg = Message.obtain();
                        msg.what = 0;
                        try {
                            // A reply that cannot be parsed as JSON gives the failure text marked
                            // (E).
                            JSONObject jo = new JSONObject(result);
                            if (jo.optString("status").equals("200")) {
                                msg.obj = "备注保存成功";
                            } else {
                                msg.obj = "备注保存失败\r\n" + jo.optString("message");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            msg.obj = "备注保存失败（E）";
                        }
                        handler.sendMessage(msg);
                    }
                }).start();
            }
        }
    };

    private LinearLayout mItemCompany;
	/**
	 * Saves the cargo name, posted 2 s after the last edit in mCargo. The name is URL-encoded as
	 * UTF-8, and on success it is copied into jo so that printing uses it.
	 */
	private Runnable modifyCargoTask = new Runnable() {

		@Override
		public void run() {
			if (TextUtils.isEmpty(cargoStr)) {
				Toast.makeText(DetailPlusActivity.this, "请输入物品名称",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				HttpParams params = new HttpParams();
				params.put("method", "modcargo");
				params.put("expid", expid);
				try {
					params.put("cargo", URLEncoder.encode(cargoStr, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
                RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
                    @Override
		                public void suc(JSONObject json) {
                        //修改物品名称成功
                        refreshJson(jo, "cargo", cargoStr);
                        Toast.makeText(DetailPlusActivity.this,
                                "物品名称保存成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void notSuc(String info) {
                        Toast.makeText(DetailPlusActivity.this, "物品名称保存失败\r\n" + info, Toast.LENGTH_SHORT).show();
                    }
                });
            }

		}
	};
    private TextView etMoney;
    String sendCompany;
    private EditText etBumenMoney;
    String sourcePayment;
    private TextView etPayAccount;
    private MyTextContainer mTextFeeToYourDoor;
    private MyTextContainer mTextFeePackage;
    private MyTextContainer mTextFeeTakeThings;
    private EditText mFeePackage;
    private EditText mFeeOther;

    private TextView tvComment;
    private String packageSource;
    double dWeight;
	private Runnable checkStampTask = new Runnable() {

		@Override
		public void run() {
			// Posted 3 s after the last stamp edit. If the server reports the stamp as valid,
			// bindStamp then binds it.
			checkStampIfIsUseable(mStamp.getText().toString());
		}
	};

    /**
     * 单号输入停止1秒后再上传，期间有新输入则重新计时
     */
    private TextWatcher orderWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Any pending upload is cancelled first, so typing several characters within 1 s
            // uploads only the final number.
            handler.removeCallbacks(sendOrderNumberTask);
            // Emptying the field switches the print button back to its get-number label and
            // uploads nothing.
            if (TextUtils.isEmpty(s.toString())) {
                Toast.makeText(DetailPlusActivity.this, "快递单号不能为空", Toast.LENGTH_SHORT).show();
                mPrint.setText("获取单号");
            } else {
                mPrint.setText("打印");
                // Kept in step with the field, so a print after manual entry uses the typed
                // number.
                info.kuaidiNum = s.toString();
                handler.postDelayed(sendOrderNumberTask, 1000L);
            }
        }
    };

    private View.OnClickListener getGiveOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Toast.makeText(DetailPlusActivity.this, "只有顺丰可以选择到付", Toast.LENGTH_SHORT).show();
        }
    };

    public static final String FROM_WAIT_PRINT = "FROM_WAIT_GET";

    private boolean needBindStamp = false;

    private boolean notInitInfo = true;

    /**
     * Gives the final price-trigger codes their values.
     */
    public DetailPlusActivity() {
        TYPE_COM_CHANGE = 31;
        TYPE_SERVICETYPE_CHANGE = 32;
        TYPE_WEIGHT_CHANGE = 33;
        TYPE_VALINS_CHANGE = 34;
        TYPE_NOTHING = 35;
    }

    /**
     * Menu entry for passing the order. It needs a taken order and at least one other courier in
     * courierList, and then lists their names in a wheel.
     */
    @Override
    public void passOrderClick() {
        if (!canPassToOtherCourier) {
            Toast.makeText(this, "\u5148\u63a5\u5355\u540e\u624d\u80fd\u8f6c\u5355", Toast.LENGTH_SHORT).show();
        } else if (courierList.size() == 0) {
            Toast.makeText(this, "\u95e8\u5e97\u6682\u65e0\u53ef\u8f6c\u5355\u4eba\u5458", Toast.LENGTH_SHORT).show();
        } else {
            new GetWorkersTask().execute(new Void[0]);
        }
    }

    @Override
    public void cancelOrderClick() {
        cancelOrder();
    }

    @Override
    public void eleSaveClick() {
    }

    /**
     * The status bar tint follows the more-operations menu: one colour while the menu is shown,
     * and the normal blue once it hides.
     */
    @Override
    public void appearTrigger() {
        setStateColor(R.color.defense_status);
    }

    @Override
    public void disappearTrigger() {
        setStateColor(R.color.blue_kuaidi100);
    }

    @Override
    public void packagePicClick() {
    }

    @Override
    public void recoverExpressNumberClick() {
    }

    @Override
    public void monthCashGetClick() {
    }

    @Override
    public void monthCancelBillClick() {
    }

    @Override
    public void exceptionTellClick() {
    }

    // Copies the info block belonging to the clicked view to the clipboard
    private void pasteAndTell(View v) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String content = "";
        String nameToTell = "\u4e0d\u77e5\u9053\u4ec0\u4e48\u4e1c\u897f";
        // Copies the text block of the view that was pressed. An id outside these cases copies an
        // empty string under the default label.
        switch (v.getId()) {
            case R.id.add_id_info:
            case R.id.detail_copy_id_info:
                content = mTvCardInfo.getText().toString();
                nameToTell = "\u8eab\u4efd\u8bc1\u4fe1\u606f";
                break;
            case R.id.info_receive:
                content = cityTo.getText().toString() + streetTo.getText().toString() + " "
                        + nameTo.getText().toString() + " " + phoneTo.getText().toString();
                nameToTell = "\u6536\u65b9\u4fe1\u606f";
                break;
            case R.id.info_send:
                content = city.getText().toString() + street.getText().toString() + " " + name.getText().toString()
                        + " " + phone.getText().toString();
                nameToTell = "\u5bc4\u65b9\u4fe1\u606f";
                break;
            default:
                break;
        }
        // The clip label is null; a paste uses only the plain text.
        cm.setPrimaryClip(ClipData.newPlainText(null, content));
        Toast.makeText(this, nameToTell + "\u5df2\u590d\u5236\u5230\u526a\u5207\u677f", Toast.LENGTH_SHORT).show();
    }

    // Mapped value of the service type, else the raw service type, else the default
    private String getBusinessTypeValue() {
        // Maps the order's service type code to its name. With the map {"A1" -> "Standard"},
        // serviceType "A1" gives "Standard". "Standard" is not a key, so it comes back as itself.
        // A serviceType that StringUtils.noValue rejects falls back to defaultBusinessType.
        String businessTypeValue = businessTypeMap.get(serviceType);
        if (TextUtils.isEmpty(businessTypeValue)) {
            businessTypeValue = serviceType;
        }
        if (StringUtils.noValue(businessTypeValue)) {
            businessTypeValue = defaultBusinessType;
        }
        return businessTypeValue;
    }

    /**
     * Runs only when a price reply came from an insurance edit. It sends the insured value from
     * the valins field and the insurance fee from its view (empty is sent as 0), with
     * valinsonly=1. On status 200 the express number is cleared, so a number fetched before the
     * change must be fetched again.
     */
    private void uploadValinsAndDeleteNumber() {
        HttpParams p = CourierHelperApi.getBaseHttpParams();
        p.put("valins", valins);
        String valinspay = mInsuranceGive.getText().toString();
        if (TextUtils.isEmpty(valinspay)) {
            p.put("valinspay", 0);
        } else {
            p.put("valinspay", valinspay);
        }
        p.put("method", "modbeforepay");
        p.put("expid", expid);
        p.put("valinsonly", 1);
        RxVolleyHttpHelper.easyGet(p, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    ToggleLog.d("uploadValins", "result=" + t);
                    JSONObject json = new JSONObject(t);
                    if (NetReUtils.is200(json)) {
                        Toast.makeText(DetailPlusActivity.this,
                                "\u4fdd\u4ef7\u91d1\u989d\u5df2\u66f4\u65b0\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6\u5355\u53f7",
                                Toast.LENGTH_SHORT).show();
                        removeKuaidiNumber();
                    } else {
                        Toast.makeText(DetailPlusActivity.this,
                                "\u4fdd\u4ef7\u91d1\u989d\u4fdd\u5b58\u5931\u8d25\r\n" + json.optString("message"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(DetailPlusActivity.this,
                            "\u4fdd\u4ef7\u91d1\u989d\u4fdd\u5b58\u5931\u8d25\uff08E\uff09", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                Toast.makeText(DetailPlusActivity.this,
                        "\u4fdd\u4ef7\u91d1\u989d\u4fdd\u5b58\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first, because initListener and initData read the view fields.
        // PrintHelper and info must exist before initData, whose background thread writes
        // info.shop.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_plus);
        mPrintHelper = new PrintHelper();
        info = new PrintInfo();
        initView();
        initListener();
        initData();
        registerBroadCast();

    }

    /**
     * Listens for the Bluetooth-connected broadcast action and refreshes the print menu's printer
     * choice when it arrives. onDestroy unregisters the receiver.
     */
    private void registerBroadCast(){

        receiver = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getStringExtra("connectName");
                if (mPMenu != null) {
                    mPMenu.setBlueToothPrinter();
                }
            }

        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("KD100_COURIER_HELPER_BLUE_TOOTH_CONNECT");// 只有持有相同的action的接受者才能接收此广播
        registerReceiver(receiver, filter);
    }

    /**
     * Binds every view field from activity_detail_plus; all later methods assume these fields are
     * set.
     */
    private void initView() {

        mEleSave= (RelativeLayout) findViewById(R.id.detail_ele_save);
        mCopyIdInfo=(TextView) findViewById(R.id.detail_copy_id_info);
        mAddIdInfo= (LinearLayout) findViewById(R.id.add_id_info);
        mTvCardInfo= (TextView) findViewById(R.id.tv_card_info);
        mIvInfoLabel= (ImageView) findViewById(R.id.iv_info_label);
        mInfoSend=(LinearLayout) findViewById(R.id.info_send);
        mInfoReceive=(LinearLayout) findViewById(R.id.info_receive);
        mSuperParent= (RelativeLayout) findViewById(R.id.super_parent);
        mItemStamp= (RelativeLayout) findViewById(R.id.item_stamp);
        mMore= (TextView) findViewById(R.id.activity_detail_more);
        mBumen= (TextView) findViewById(R.id.bumen);
        mItemExtraFee= (LinearLayout) findViewById(R.id.extra_fee);
        mItemCompany= (LinearLayout) findViewById(R.id.detail_item_company);
        mTvCopyOrder= (TextView) findViewById(R.id.detail_copy_order);
        mPrint= (TextView) findViewById(R.id.activity_detail_print);
        mGotterLogo= (ImageView) findViewById(R.id.gotter_logo);
        mTextPlus= (MyTextContainer) findViewById(R.id.text_plus);
        mTextWeight= (MyTextContainer) findViewById(R.id.text_weight);
        mTextFreight= (MyTextContainer) findViewById(R.id.text_freight);
        mTextPayment= (MyTextContainer) findViewById(R.id.text_payment);
        mTextDepartment= (MyTextContainer) findViewById(R.id.text_department);
        mTextFeeToYourDoor= (MyTextContainer) findViewById(R.id.text_fee_to_your_door);
        mTextFeeTakeThings= (MyTextContainer) findViewById(R.id.text_fee_take_things);
        mTextFeePackage= (MyTextContainer) findViewById(R.id.text_fee_package);
        mOrderCreateTime= (TextView) findViewById(R.id.text_order_create_time);
        // After the first layout pass, every label container gets the measured width of the
        // create-time label so that their value columns line up. The listener then removes itself,
        // so this runs only once.
        mTextPlus.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = mOrderCreateTime.getMeasuredWidth();
                setWidth(width,mTextPlus, mTextWeight, mTextFreight, mTextPayment, mTextDepartment, mTextFeeToYourDoor, mTextFeeTakeThings, mTextFeePackage);
                // removeOnGlobalLayoutListener exists from API 16; older devices use the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mTextPlus.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mTextPlus.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        mCom= (TextView) findViewById(R.id.et_com);
        mCargo= (EditText) findViewById(R.id.id_tv_thing);
        mPassOrCancel= (TextView) findViewById(R.id.activity_detail_pass_order);
        ll_type= (LinearLayout) findViewById(R.id.id_ll_type);
        ll_money= (LinearLayout) findViewById(R.id.id_ll_money);
        rbCash= (RadioButton) findViewById(R.id.id_radio_cash);
        rbWeixin= (RadioButton) findViewById(R.id.id_radio_weixin);
        rbZhifubao= (RadioButton) findViewById(R.id.id_radio_zhifubao);
        rl_order= (RelativeLayout) findViewById(R.id.id_rl_order);
        rl_weight= (LinearLayout) findViewById(R.id.id_rl_weight);
        rl_business_type= (RelativeLayout) findViewById(R.id.id_rl_business_type);
        id_rl_pay_account= (RelativeLayout) findViewById(R.id.id_rl_pay_account);
        rl_bumen_money= (RelativeLayout) findViewById(R.id.id_rl_bumen_money);
        rl_department= (RelativeLayout) findViewById(R.id.id_rl_department);
        rl_money= (RelativeLayout) findViewById(R.id.id_rl_money);
        tvCom= (TextView) findViewById(R.id.id_tv_com);
        tvCa= (TextView) findViewById(R.id.id_tv_ca);
        tvComment= (TextView) findViewById(R.id.id_tv_comment);
        etWeight= (EditText) findViewById(R.id.id_et_dt_weight);
        etBusinessType= (TextView) findViewById(R.id.et_choose_bussiness_type);
        etPayAccount= (TextView) findViewById(R.id.et_pay_account_type);
        tvNumber= (TextView) findViewById(R.id.id_tv_number);
        tvTime= (TextView) findViewById(R.id.id_tv_time);
        city= (TextView) findViewById(R.id.id_tv_city_from);
        street= (TextView) findViewById(R.id.id_tv_street_from);
        name= (TextView) findViewById(R.id.id_tv_name_from);
        phone= (TextView) findViewById(R.id.id_tv_phone_from);
        cityTo= (TextView) findViewById(R.id.id_tv_city_to);
        streetTo= (TextView) findViewById(R.id.id_tv_street_to);
        nameTo= (TextView) findViewById(R.id.id_tv_name_to);
        phoneTo= (TextView) findViewById(R.id.id_tv_phone_to);
        rgPayway= (RadioGroup) findViewById(R.id.id_rg_payway);
        btnScan= (ImageButton) findViewById(R.id.id_ib_scan);
        confirmMoney= (TextView) findViewById(R.id.id_btn_confirm_money);
        etMoney= (TextView) findViewById(R.id.id_et_money);
        etOrder= (EditText) findViewById(R.id.id_et_on);
        etBumenMoney= (EditText) findViewById(R.id.id_et_bumen_money);
        etDepartment= (EditText) findViewById(R.id.id_et_department);
        mPayer= (RadioGroup) findViewById(R.id.group_payer);
        mInsuranceContent= (LinearLayout) findViewById(R.id.insurance_content);
        mNowGive= (RadioButton) findViewById(R.id.payer_now_give);
        mGetGive= (RadioButton) findViewById(R.id.payer_get_give);
        mMonthGive= (RadioButton) findViewById(R.id.payer_month_give);
        mInsuranceGet= (EditText) findViewById(R.id.insurance_money_get);
        mInsuranceGive= (EditText) findViewById(R.id.insurance_money_give);
        mFreight= (EditText) findViewById(R.id.fstprice);
        mFeePackage= (EditText) findViewById(R.id.fee_package);
        mFeeOther= (EditText) findViewById(R.id.fee_other);
        mLlPayWay= (LinearLayout) findViewById(R.id.ll_payway);
        mFeeToYourDoor= (EditText) findViewById(R.id.fee_to_your_door);
        mFeeTakeThing= (EditText) findViewById(R.id.fee_take_things);
        mItemHowToPay= (LinearLayout) findViewById(R.id.ll_how_to_pay);
        mGroupHowToPay= (RadioGroup) findViewById(R.id.id_rg_how_to_pay);
        mSendPay= (RadioButton) findViewById(R.id.id_radio_send_pay);
        mScanPay= (RadioButton) findViewById(R.id.id_radio_scan_pay);
        mStamp= (EditText) findViewById(R.id.id_et_stamp);
    }

    private void setWidth(int width,View ... views) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        }
    }

    /*
     *  寄件人和收件人信息，长按复制
     */

    /**
     * 初始化部分监听
     */
    private void initListener() {
    	// 电子面单
        mEleSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The electronic-save page needs a number, so the click stops here when there is
                // none.
                String expNum = etOrder.getText().toString();
                if (StringUtils.noValue(expNum)) {
                    Toast.makeText(DetailPlusActivity.this.context, "没有单号", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent saveIntent = new Intent(DetailPlusActivity.this, EleSavePage.class);
                String company = mCom.getText().toString();
                if (StringUtils.noValue(company)) {
                    company = "";
                }
                saveIntent.putExtra("company", company);// 物流公司
                String serviceType = etBusinessType.getText().toString();
                if (StringUtils.noValue(serviceType)) {
                    serviceType = "";
                }
                saveIntent.putExtra("serviceType", serviceType);// 业务类型

                // The whole order JSON goes along. Weight and insured value are suffixed with
                // their units when present, so a weight of "2" becomes "2kg".
                saveIntent.putExtra("info", jo.toString());

                // 拼装重量，保价保证金到模板打印信息中
                String wightStr = etWeight.getText().toString();
                if (!StringUtils.noValue(wightStr)) {
                    wightStr += "kg";
                }
                saveIntent.putExtra("weight", wightStr);

                String valins = mInsuranceGet.getText().toString();
                if (!StringUtils.noValue(valins)) {
                    valins += "元";
                }
                saveIntent.putExtra("valins", valins);
                saveIntent.putExtra("expressNumber", expNum);
                saveIntent.putExtra("comcode", comcode);
                saveIntent.putExtra("expid", expid);
                startActivity(saveIntent);
            }
        });

        // 复制身份信息
        mCopyIdInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                copyIdInfo(v);
            }
        });

        mAddIdInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add-card page opens only while the row still shows the add prompt, which
                // means no card info has been set yet.
                if (getString(R.string.add_idcard_info).equals(mTvCardInfo.getText())) {
                    Intent in = new Intent(DetailPlusActivity.this, GetIdCardInfoActivity.class);
                    in.putExtra("customerid", mSenderUserid);
                    in.putExtra("expid", expid);
                    startActivityForResult(in, REQUEST_CODE_GET_ID_INFO);
                }

            }
        });

        // 长按复制寄件人信息
        mInfoSend.setOnLongClickListener(PasteListener);

        // 长按复制收件人信息
        mInfoReceive.setOnLongClickListener(PasteListener);

        mAddIdInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyIdInfo(v);
                return true;
            }
        });

        mInfoSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // sendxzq holds province, city and district joined by '#'. The address editor
                // expects commas, so "P#C#D" becomes "P,C,D"; changeInfo converts it back.
                String xzqName = jo.optString("sendxzq");// 省市区
                if (xzqName != null) {
                    xzqName = xzqName.replaceAll("#", ",");
                }
                AddressBook addressBook = new AddressBook();
                addressBook.setGuid(UUID.randomUUID().toString());
                addressBook.setName(name.getText().toString());
                addressBook.setXzqName(xzqName);
                String phoneStr = phone.getText().toString();
                // The number goes into the mobile field or the fixed-line field according to its
                // format. A number that matches neither format is left out.
                if (com.dornemex.mylibrary.util.StringUtils.isCellPhone(phoneStr)) {
                    addressBook.setPhone(phoneStr);
                } else if (com.dornemex.mylibrary.util.StringUtils.isFixedPhone(phoneStr)) {
                    addressBook.setFixedPhone(phoneStr);
                }
                addressBook.setAddress(street.getText().toString());
                // 跳转到修改地址页
                Intent detail = new Intent(DetailPlusActivity.this, ModifyAddressActivity.class);
                detail.putExtra("SEND_ADDRESS", addressBook);
                detail.putExtra("title", "修改寄件人信息");
                // 公司
                detail.putExtra("company", sendCompany);
                // 是否需要获取经纬度
                detail.putExtra("needLocate", false);
                // Request 120 edits the sender and request 121 edits the receiver. Both results go
                // to method_contactsmod.
                startActivityForResult(detail, 120);
            }
        });

        mInfoReceive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String xzqName = jo.optString("recxzq");// 省市区
                if (xzqName != null) {
                    xzqName = xzqName.replaceAll("#", ",");
                }
                AddressBook addressBook = new AddressBook();
                addressBook.setGuid(UUID.randomUUID().toString());
                addressBook.setName(nameTo.getText().toString());
                addressBook.setXzqName(xzqName);
                String phoneStr = phoneTo.getText().toString();
                if (com.dornemex.mylibrary.util.StringUtils.isCellPhone(phoneStr)) {
                    addressBook.setPhone(phoneStr);
                } else if (com.dornemex.mylibrary.util.StringUtils.isFixedPhone(phoneStr)) {
                    addressBook.setFixedPhone(phoneStr);
                }
                addressBook.setAddress(streetTo.getText().toString());
                // 跳转到修改地址页
                Intent detail = new Intent(DetailPlusActivity.this, ModifyAddressActivity.class);
                detail.putExtra("SEND_ADDRESS", addressBook);
                detail.putExtra("title", "修改收件人信息");
                // 公司
                detail.putExtra("company", recCompany);
                // 是否需要获取经纬度
                detail.putExtra("needLocate", false);
                startActivityForResult(detail, 121);
            }
        });

        // 打印
        mPrint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button label doubles as a mode. The print label means a number exists and
                // printing is offered; any other label fetches a number.
                if (mPrint.getText().equals("打印")) {
                    // MyApplication.printing is a global flag, so a print running from any screen
                    // blocks a new one.
                    if (MyApplication.printing) {
                        Toast.makeText(DetailPlusActivity.this, "正在打印，请稍等", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Companies in NONEED_SERVICETYPE_LIST may print without a service type.
                    if (needServiceType()) {
                        if (StringUtils.noValue(etBusinessType.getText().toString())) {// 是否有业务类型选择
                            Toast.makeText(DetailPlusActivity.this, "请选择业务类型", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Monthly orders need both a fee account and a department before they can be
                    // printed.
                    if (payment.equals("MONTHLY")) {// 月结

                        if (StringUtils.noValue(etPayAccount.getText().toString())) {// 是否有费用账号
                            Toast.makeText(DetailPlusActivity.this, "请选择费用账号", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (StringUtils.noValue(etDepartment.getText().toString())) {// 费用部门
                            Toast.makeText(DetailPlusActivity.this, "请输入费用部门", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // 判断子母件、回单不能打印
                    JSONObject smsStatusMap = jo.optJSONObject("smsStatusMap");
                    // smsStatusMap marks child-parent orders (KIDSNUM) and return-receipt orders
                    // (BACKCHECK) with 1. Either mark blocks mobile printing, with a message that
                    // names which kind it is.
                    boolean isKid = false;
                    boolean isBack = false;
                    if (smsStatusMap != null) {
                        isKid = smsStatusMap.optInt("KIDSNUM") == 1 ? true : false;
                        isBack = smsStatusMap.optInt("BACKCHECK") == 1 ? true : false;
                    }
                    if (isKid || isBack) {
                        String desc = "未知原因的不可打印";
                        if (isKid && isBack) {
                            desc = "该单为回单，子母单，暂不可在移动端打印";
                        } else if (isKid) {
                            desc = "该单为子母单，暂不可在移动端打印";
                        } else if (isBack) {
                            desc = "该单为回单，暂不可在移动端打印";
                        }
                        Toast.makeText(DetailPlusActivity.this, desc, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showPrintMenu();
                    return;
                }

                getNumber();
            }
        });

        // 转单
        mPassOrCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Courier type 132 gets the more-operations overlay, created once. Other types get
                // the pass dialog, which is also built once and reused, so its store and worker
                // choices persist between openings.
                if (Constant.COURIER_TYPE == 132) {
                    if (moreOperationMenu == null) {
                        moreOperationMenu = new MoreOperationMenu(DetailPlusActivity.this);
                        moreOperationMenu.setCallBack(DetailPlusActivity.this);
                        mSuperParent.addView(moreOperationMenu);
                        moreOperationMenu.appear();
                    } else {
                        moreOperationMenu.appear();
                    }
                } else {
                    if (mPassOrderDialog == null) {
                        mPassOrderDialog = new PassOrderDialog(DetailPlusActivity.this);
                        // Sets the width as a share of the screen and the height as a share of the
                        // width.
                        mPassOrderDialog.setWidthScale(0.90909094F);
                        mPassOrderDialog.setWidthHeightScale(0.78909093F);
                        mPassOrderDialog.setShopContent(mineMarketName);
                        mPassOrderDialog.setWorkerHeadAndName(null, "");
                        mPassOrderDialog.setOnContentClickListener(new PassOrderDialog.OnContentClickListener() {

                            @Override
                            public void onShopClick() {
                                if (Constant.COURIER_TYPE == 132) {
                                    Toast.makeText(DetailPlusActivity.this, "该订单不支持跨店转单", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Monthly orders cannot be moved to another store.
                                if ("MONTHLY".equals(payment)) {//月结单，公司件不支持跨店
                                    Toast.makeText(DetailPlusActivity.this, "公司件不支持跨店转单", Toast.LENGTH_SHORT).show();
                                } else {
                                    getShops();
                                }
                            }

                            @Override
                            public void onWorkerClick() {
                                if (canPassToOtherCourier) {
                                    // A worker can be picked only while the dialog shows this
                                    // courier's own store.
                                    if (mineMarketName.equals(mPassOrderDialog.getShowMarket())) {
                                        new GetWorkersTask().execute();
                                    } else {
                                        Toast.makeText(DetailPlusActivity.this, "跨店转单不支持指定快递员", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(DetailPlusActivity.this, "该单尚未被抢，只可转给其他门店", Toast.LENGTH_SHORT).show();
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
                                String showMarket = mPassOrderDialog.getShowMarket();
                                // For the same store, the order is passed to the chosen worker by
                                // name on a background task. For another store, it is passed to
                                // that store by its id.
                                if (mineMarketName.equals(showMarket)) {
                                    String receiver = mPassOrderDialog.getName();
                                    if (receiver.equals("")) {
                                        Toast.makeText(DetailPlusActivity.this, "请选择订单接收者", Toast.LENGTH_SHORT).show();
                                    } else {
                                        new PassOrderTask().execute(receiver);
                                        mPassOrderDialog.dismiss();
                                    }
                                } else {
                                    passToOtherMarket(showMarket);
                                }

                            }
                        });
                    }

                    mPassOrderDialog.show();
                }
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_CALL needs the call permission. Without it a SecurityException is thrown
                // and the dialer opens instead, which needs no permission. Only the call path
                // returns to REQUEST_CODE_CALL.
                if (phone.getText() != null) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.getText().toString()));
                    try {
                        startActivityForResult(intent, REQUEST_CODE_CALL);
                    } catch (SecurityException e) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getText().toString())));
                    }
                }
            }
        });
        
        rgPayway.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Cash hides the how-to-pay row; the two QR payment choices show it and preselect
                // scan-to-pay.
                int id = group.getCheckedRadioButtonId();

                // 现付
                if (R.id.id_radio_cash == id) {
                    payType = 4;
                    hideAnim(43, mItemHowToPay);
                }
                // 支付宝
                else if (R.id.id_radio_zhifubao == id) {
                    payType = 2;
                    showAnim(43, mItemHowToPay);
                    mScanPay.setChecked(true);
                    mSendPay.setEnabled(false);
                }
                // 微信
                else if (R.id.id_radio_weixin == id) {
                    payType = 1;
                    showAnim(43, mItemHowToPay);

                    // For this pay choice, push-to-sender payment stays available only for the two
                    // listed order sources, or for one further source when the courier type is
                    // 131. Every other source forces scan-to-pay.
                    if ("微信小程序寄件".equals(source) || "APP寄件".equals(source)) {
                        mSendPay.setEnabled(true);
                    } else if ("微信寄件".equals(source) && Constant.COURIER_TYPE == 131) {
                        mSendPay.setEnabled(true);
                    } else {
                        mScanPay.setChecked(true);
                        mSendPay.setEnabled(false);
                    }

                }
            }
        });
        mGroupHowToPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // 寄方付
                if (checkedId == R.id.id_radio_send_pay) {
                    // Pushing the bill to the sender is pay type 3. Scan-to-pay restores 1 or 2,
                    // depending on which pay choice is checked in rgPayway.
                    payType = 3;
                }

                // 扫码付
                else if (checkedId == R.id.id_radio_scan_pay) {
                    int payId = rgPayway.getCheckedRadioButtonId();
                    if (payId == R.id.id_radio_weixin) {// 微信
                        payType = 1;

                    } else if (payId == R.id.id_radio_zhifubao) {// 支付宝
                        payType = 2;
                    }
                }
            }
        });

        // 点击业务类型
        rl_business_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 去选择业务类型
                Intent intent = new Intent(DetailPlusActivity.this, ActivityBusinessType.class);
                intent.putExtra("comcode", comcode);
                // Result 1111 carries the chosen type's name and its code.
                startActivityForResult(intent, 1111);
            }
        });

        id_rl_pay_account.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Result 1112 carries the chosen account's name and its id.
                Intent intent = new Intent(DetailPlusActivity.this, ActivityBusinessType.class);
                startActivityForResult(intent, 1112);
            }
        });
        mItemCompany.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With getCompany set, the picker returns a company code and a display name under
                // 1113.
                Intent intent = new Intent(DetailPlusActivity.this, ActivityBusinessType.class);
                intent.putExtra("getCompany", true);
                startActivityForResult(intent, 1113);
            }
        });
        
        rl_money.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collecting goes to the personal path or the company path, depending on
				// isPrivate.
				if (isPrivate) {
					confirm_detail(v);
				} else {
					confirm_company(v);
				}
			}
		});
        mMore.setOnClickListener(new View.OnClickListener() {//更多按钮
            @Override
            public void onClick(View v) {
            }
        });
        // Needs a double click, so a stray tap does not open the copy dialog.
        mTvCopyOrder.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                CopyOrderDialog dialog = new CopyOrderDialog(DetailPlusActivity.this, expid);
                dialog.show();
            }
        });
    }

    /**
     * 转单的网络请求
     */
	private class PassOrderTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// passOrder makes a blocking request, so it runs off the main thread.
			return passOrder(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// onPostExecute runs on the main thread. Status 200 sets result 666 and closes the
			// screen; any other status shows the server message.
			try {
				JSONObject json = new JSONObject(result);
				String status = json.optString("status");
				if (status.equals("200")) {
					Toast.makeText(DetailPlusActivity.this, "转单成功", Toast.LENGTH_SHORT).show();
					setResult(666);
					finish();
				} else {
					Toast.makeText(DetailPlusActivity.this, "转单失败\r\n" + json.optString("message"),
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * For companies that cannot get numbers, the order id is used as the number. Setting it fires
	 * orderWatcher, which uploads the number after 1 s. Other companies fetch an electronic number
	 * without printing.
	 */
	private void getNumber() {
		if (cannotGetNumber()) {
			Toast.makeText(DetailPlusActivity.this, "该单暂无法获取单号，将以下单号作为快递单号", Toast.LENGTH_SHORT).show();
			etOrder.setText(expid);
			mPrint.setText("打印");
		} else {
			getNumberNotPrint(false);
		}
	}

	private void copyIdInfo(View v) {
		// The copy button is visible only after card info is shown, so nothing is copied before
		// then.
		if (mCopyIdInfo.getVisibility() == View.VISIBLE) {
			pasteAndTell(v);
		}
	}

	private void cancelOrder() {
		Intent intent = new Intent(this, CancelReasonPage.class);
		intent.putExtra("expid", expid);
		intent.putExtra("fill_info_maybe_number", etOrder.getText().toString());
		intent.putExtra("fill_info_maybe_price", price);
		// The restore option is hidden when this screen was opened from the waiting list.
		intent.putExtra("showRecover", !fromWaitPrint);	// 从待打印界面进来时不显示恢复选项
		intent.putExtra("showAlreadyGetItem", true);
		startActivityForResult(intent, REQUEST_CODE_CANCEL);
	}

	/**
	 * Added after initData fills the stamp field, so a stored stamp is not checked again on load.
	 */
	private void addStampWatcher() {
		mStamp.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 停止输入 3 秒后再校验
				handler.removeCallbacks(checkStampTask);
				// Re-posting on every edit means the check runs 3 s after the last keystroke.
				// Emptying the field only cancels a pending check.
				if (!TextUtils.isEmpty(s.toString())) {
					handler.postDelayed(checkStampTask, 3000);
				}
			}
		});
	}

	private void passToOtherMarket(final String showMarket) {
		HttpParams passToOtherMarketParams = new HttpParams();
		passToOtherMarketParams.put("method", "changeuid");
		// An unknown store name yields an empty toMktId.
		passToOtherMarketParams.put("toMktId", getMarketId(showMarket));
		passToOtherMarketParams.put("ids", expid);

		RxVolleyHttpHelper.easyGet(passToOtherMarketParams, new HttpCallback() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t);
					if (NetReUtils.is200(json)) {
						Toast.makeText(DetailPlusActivity.this, "转店成功,已转至" + showMarket, Toast.LENGTH_SHORT).show();
						setResult(666);
						finish();
					} else {
						Toast.makeText(DetailPlusActivity.this, "转店失败\r\n" + json.optString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(DetailPlusActivity.this, "转店失败（E）", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				Toast.makeText(DetailPlusActivity.this, "转店失败，请检查网络", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * The first store with exactly this name wins. It needs mMarketList, which getShops fills
	 * before the shop wheel can be used.
	 */
	private String getMarketId(String showMarket) {
		for (int i = 0; i < mMarketList.size(); i++) {
			KuaidiMarketInfo kuaidiMarketInfo = mMarketList.get(i);
			if (kuaidiMarketInfo.name.equals(showMarket)) {
				return kuaidiMarketInfo.id;
			}
		}
		return "";
	}

	private void getShops() {
		// 先从已存的网点数据开始
		if (shopsWheelDialog != null) {
			shopsWheelDialog.show();
		} else {
			// On first use the server is asked for the store list; the wheel built from it is then
			// cached in shopsWheelDialog.
			String url = Constant.host + Constant.weixinPath;
			HttpParams getShopsParams = new HttpParams();
			getShopsParams.put("method", "findMkts");

			RxVolleyHttpHelper.get(url, getShopsParams, new HttpCallback() {

				@Override
				public void onSuccess(String t) {
					ToggleLog.d("getShops", "result=" + t);
					try {
						JSONObject json = new JSONObject(t);
						if (NetReUtils.is200(json)) {
							JSONArray shopsInfoArray = json.optJSONArray("data");
							// A missing or empty data array shows an empty-list message. Only
							// stores with status OPEN enter the list, so the wheel can be empty
							// even when data is not.
							int shopLength = shopsInfoArray == null ? 0 : shopsInfoArray.length();
							if (shopsInfoArray != null && shopLength != 0) {
								KuaidiMarketInfo mkt;
								mMarketList = new ArrayList<>();
								JSONObject shopInfoJson;
								for (int i = 0; i < shopLength; i++) {
									shopInfoJson = shopsInfoArray.optJSONObject(i);
									if (shopInfoJson.optString("status").equals("OPEN")) {
										mkt = new KuaidiMarketInfo();
										mkt.name = shopInfoJson.optString("mktName");
										mkt.id = shopInfoJson.optString("id");
										mMarketList.add(mkt);
									}
								}
								String[] shopsNames = new String[mMarketList.size()];
								for (int i = 0; i < mMarketList.size(); i++) {
									shopsNames[i] = mMarketList.get(i).name;
								}
								shopsWheelDialog = new WheelDialog(DetailPlusActivity.this, shopsNames);
								shopsWheelDialog.setDialogTitle("请选择店铺");
								shopsWheelDialog.setOnEnsureClickListener(new WheelDialog.OnEnsureClickListener(){
									@Override
									public void onEnsureClick(String currentItem) {
										// Choosing a store clears the worker pick, because a
										// worker belongs to the previous store.
										mPassOrderDialog.setShopContent(currentItem);
										mPassOrderDialog.setWorkerHeadAndName(null, "");
									}
								});
								shopsWheelDialog.show();
							} else {
								Toast.makeText(DetailPlusActivity.this, "获取店铺信息为空", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(DetailPlusActivity.this, "获取店铺失败\r\n" + json.optString("message"), Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(DetailPlusActivity.this, "获取店铺失败（E）", Toast.LENGTH_SHORT).show();
					}

					super.onSuccess(t);
				}

				@Override
				public void onFailure(int errorNo, String strMsg) {
					Toast.makeText(DetailPlusActivity.this, "获取店铺信息失败，请检查网络", Toast.LENGTH_SHORT).show();
					super.onFailure(errorNo, strMsg);
				}

			});
		}
	}

	/**
	 * Fetches an electronic express number. uploadCompany is true only when this is called after a
	 * company change; in that case, on a 200 reply, the new company and number are sent with
	 * method resent.
	 */
	private void getNumberNotPrint(final boolean uploadCompany) {
		if (StringUtils.noValue(mCom.getText().toString())) {
			Toast.makeText(DetailPlusActivity.this, "请选择公司", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.noValue(etBusinessType.getText().toString())) {
			Toast.makeText(DetailPlusActivity.this, "请选择业务类型", Toast.LENGTH_SHORT).show();
		} else {
			if (uploadCompany) {
				showTipsDialog("正在重新获取快递单号...");
			} else {
				showTipsDialog("正在获取快递单号...");
			}
			// initDataForGetNumber rebuilds mUrl and mParams, which the get request below reads.
			initDataForGetNumber();
			HttpCallback callback = new HttpCallback() {

				@Override
				public void onSuccess(String t) {
					ToggleLog.d("getNumber", "result=" + t);
					processGetNumberData(t, false);
					if (uploadCompany && NetReUtils.is200(t)) {
						uploadCompany();
					}
				}

				@Override
				public void onFailure(int errorNo, String strMsg) {
					dialogDismiss();
					ToastUtil.show(DetailPlusActivity.this, "快递单号获取失败，请检查网络");
				}
			};
			RxVolleyHttpHelper.get(mUrl, mParams, callback);
		}
	}

	private void initValinsListener() {
		mInsuranceGet.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// valins follows the field text. A price query runs 1 s after the last edit,
				// tagged 34, so its reply also uploads the insurance value.
				valins = s.toString();
				mGetPriceType = 34;
				handler.removeCallbacks(getPriceByWeightAndValins);
				handler.postDelayed(getPriceByWeightAndValins, 1000);
			}
		});
	}

	private void initOrderListener() {
        // Added after initData sets the stored number, so loading the screen uploads nothing.
        etOrder.addTextChangedListener(orderWatcher);
	}

    private void initData() {
        // Read under the literal key, which is the same value as FROM_WAIT_PRINT.
        fromWaitPrint = getIntent().getBooleanExtra("FROM_WAIT_GET", false);
        statusIsPayed = false;
        // Couriers without stamp permission never see or edit the stamp field.
        if (!LoginData.getInstance().hasStamp()) {
            mItemStamp.setVisibility(View.GONE);
            mStamp.setEnabled(false);
        }
        initCourierList();
        printOrientation = SharedPrefsUtil.getValue(this, "orientation", 12);
        setStateColor(R.color.blue_kuaidi100);
        // From KitKat on, setStateColor makes the status bar translucent, so the top bar is padded
        // by the status bar height to stay below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight(this);
            findViewById(R.id.top).setPadding(0, statusBarHeight, 0, 0);
        }
        context = this;
        String detail = getIntent().getStringExtra("detail");
        ToggleLog.d("data", detail);
        try {
            jo = new JSONObject(detail);
            // For courier type 132, cash is offered only when the order is of neither of these two
            // kinds.
            canNotCash = "MARKETSEND".equals(jo.optString("thirdManaType"))
                    || LoginData.isJDSEND();
            if (Constant.COURIER_TYPE == 132 && !canNotCash) rbCash.setVisibility(View.VISIBLE);
            comcode = jo.optString("comcode");
            kuaidiCom = jo.optString("kuaidicom");
            gotcourier = jo.optString("gotcourier");
            isRobed = !gotcourier.equals("0");
            expid = jo.optString("expid");
            code = jo.optString("kuaidinum");
            comment = jo.optString("comment");
            weight = jo.optString("weight");
            // optDouble gives NaN for a missing or non-numeric weight. Because 0 < NaN is false,
            // such a weight shows as an empty field.
            dWeight = jo.optDouble("weight");
            collectAddr = jo.optString("collectaddr");
            sendaddr = jo.optString("sendaddr");
            recaddr = jo.optString("recaddr");
            paystatus = jo.optString("paystatus");
            sourcePayment = jo.optString("payment");
            gotaddr = jo.optString("gotaddr");
            paycomment = jo.optString("paycomment");
            payAccountId = jo.optString("payaccount");
            payAccountName = jo.optString("payaccountname");
            sentunit = jo.optString("sentunit");
            valins = jo.optString("valins");
            valinspay = jo.optString("valinspay");
            visitFee = jo.optString("visitfee");
            transFee = jo.optString("transfee");
            price = jo.optString("price");

            sendCompany = jo.optString("sendcompany");
            recCompany = jo.optString("reccompany");
            mSenderUserid = jo.optString("senderUserid");
            mCardNo = jo.optString("cardno");
            mRealName = jo.optString("realname");
            stampid = jo.optString("stampid");
            // A stored stamp locks the field and counts as bound; the watcher added next is not
            // triggered by this text.
            if (!StringUtils.noValue(stampid)) {
                mStamp.setText(stampid);
                mStamp.setEnabled(false);
                bindStampSuccess = true;
            }
            addStampWatcher();
            serviceType = jo.optString("servicetype");
            created = jo.optString("created");
            // A missing number, or one containing UNKNOW, is treated as none, and the button
            // offers to get a number.
            if (code == null || code.equals("") || code.indexOf("UNKNOW") >= 0) {
                code = "";
                mPrint.setText("获取单号");
            } else {
                mPrint.setText("打印");
                isBind = true;
            }
            source = jo.optString("source");
            ToggleLog.d("source", "source=" + source);
            // Sets the default pay type by order source. For courier type 131, three sources allow
            // push-to-sender (3); for type 132, two sources do. Every other source forces
            // scan-to-pay (1).
            if (Constant.COURIER_TYPE == 131) {
                if ("微信寄件".equals(source) || "微信小程序寄件".equals(source) || "APP寄件".equals(source)) {
                    mSendPay.setChecked(true);
                    mSendPay.setEnabled(true);
                    payType = 3;
                } else {
                    mScanPay.setChecked(true);
                    mSendPay.setEnabled(false);
                    payType = 1;
                }
            } else if (Constant.COURIER_TYPE == 132) {
                if ("微信小程序寄件".equals(source) || "APP寄件".equals(source)) {
                    mSendPay.setChecked(true);
                    mSendPay.setEnabled(true);
                    payType = 3;
                } else {
                    mScanPay.setChecked(true);
                    mSendPay.setEnabled(false);
                    payType = 1;
                }
            }
            // Orders from this one source cannot switch to now-pay.
            if ("商务版推送".equals(source)) {
                mNowGive.setEnabled(false);
            }
        } catch (Exception e) {
            // Any parse failure closes the screen before any view is filled.
            e.printStackTrace();
            Toast.makeText(context, "jsonException", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // setRightText leaves a field blank when StringUtils reports no value or a zero, so zero
        // insurance shows as empty.
        setRightText(etBusinessType, serviceType);
        setRightText(this.mInsuranceGet, valins);
        setRightText(this.mInsuranceGive, valinspay);
        setRightText(this.mFeeToYourDoor, visitFee);
        setRightText(this.mFeeTakeThing, transFee);
        // Freight is derived from the stored total minus the fees; see setFreight.
        setFreight();

        // Installed after the stored fees are set, so loading does not recompute the total. The
        // label is set from price directly below instead.
        initFinalPriceListener();

        if (StringUtils.noValue(price) || StringUtils.isZero(price)) {
            etMoney.setText("合计0元");
        } else {
            etMoney.setText("合计" + price + "元");
        }
        if (0 < dWeight) {
            etWeight.setText(weight);
            etWeight.setSelection(weight.length());
        } else {
            etWeight.setText("");
            weight = "";
            etWeight.setSelection(weight.length());
        }

        // The weight and insurance watchers are added after their fields are filled, so loading
        // does not start a price query.
        initWeightListener();
        initValinsListener();

        String thing = jo.optString("cargo");
        mCargo.setText(StringUtils.noValue(thing) ? "" : thing);
        addCargoWatcher();

        mCom.setText(StringUtils.noValue(this.kuaidiCom) ? "" : this.kuaidiCom);
        // A PERSONAL sender unit means now-pay, with the account and department rows collapsed.
        // Anything else means monthly, with the pay-way rows collapsed and the stored account name
        // shown.
        if ("PERSONAL".equals(sentunit)) {
            isPrivate = true;
            hideAnim(43, rl_department, id_rl_pay_account);
            payment = "SHIPPER";
        } else {
            isPrivate = false;
            hideAnim(43, mLlPayWay, mItemHowToPay);
            mMonthGive.setChecked(true);
            etPayAccount.setText(payAccountName);
            payment = "MONTHLY";
        }
        // A consignee-paid order overrides both cases, and every pay-related row is collapsed.
        if (this.sourcePayment.equals("CONSIGNEE")) {
            mGetGive.setChecked(true);
            hideAnim(43, id_rl_pay_account, rl_department, mLlPayWay, mItemHowToPay);
            this.payment = "CONSIGNEE";
        }
        // setPayWay may check a payer radio. initPaymentListener is installed after it, so that
        // default choice does not trigger updatePayWay.
        setPayWay();
        initPaymentListener();
        canPassToOtherCourier = !this.gotcourier.equals("0") && !jo.optString("recordtype").equals("SNTPUSH");
        mGotterLogo.setVisibility(canPassToOtherCourier ? View.VISIBLE : View.GONE);
        // Courier type 132 hides the courier avatar and relabels the pass button as the more menu.
        if (Constant.COURIER_TYPE == 132) {
            mGotterLogo.setVisibility(View.GONE);
            mPassOrCancel.setText("更多");
        }
        // Loads the avatar of the order's courier from the shared courier list. An unknown id
        // gives "", and Glide then shows the error drawable.
        String iconUrl = getIconById(this.gotcourier);
        Glide.with(this).load(iconUrl).
                transform(new GlideCircleTransform(context)).
                placeholder(R.drawable.tabbar_ico_user_nor_compressed).
                error(R.drawable.tabbar_ico_user_nor_compressed).
                into(mGotterLogo);
        // Set before initOrderListener, so the stored number is not uploaded again.
        etOrder.setText(this.code);
        initOrderListener();

        this.comment = ToolUtil.replaceNull(this.comment);
        // The code treats "无" as no comment and leaves the view empty.
        if (!this.comment.equals("无")) tvComment.setText(this.comment);
        initCommentListener();
        tvCa.setText(ToolUtil.replaceNull(gotaddr));
        tvTime.setText(created);

        city.setText(sendaddr);
        street.setText(jo.optString("sendaddrdet"));
        name.setText(jo.optString("sendname"));
        if (jo.optBoolean("sentauth")) {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_real_name, 0);
            name.setCompoundDrawablePadding(ToolUtil.dp2px(6));
        } else {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Falls back to the fixed-line number when the mobile reads as "无".
        String sendMobile = ToolUtil.replaceNull(jo.optString("sendmobile"));
        if (sendMobile.equals("无")) {
            sendMobile = ToolUtil.replaceNull(jo.optString("sendtel"));
        }
        phone.setText(sendMobile);

        cityTo.setText(recaddr);
        streetTo.setText(jo.optString("recaddrdet"));
        nameTo.setText(jo.optString("recname"));
        String mobile = ToolUtil.replaceNull(jo.optString("recmobile"));
        if (mobile.equals("无")) {
            mobile = ToolUtil.replaceNull(jo.optString("rectel"));
        }
        phoneTo.setText(mobile);
        etDepartment.setText(StringUtils.noValue(paycomment) ? "" : paycomment);
        DetailPlusActivity.func = new HttpFunction(context, handler);
        // A paid order is read-only: every fee, payer and pay field is disabled, and the pass
        // button loses its listener. The stored payway then re-checks the pay choice and the
        // how-to-pay radio that were used.
        if ("PAYED".equals(this.paystatus)) {
            statusIsPayed = true;
            this.etWeight.setEnabled(false);
            this.mFreight.setEnabled(false);
            this.mFeePackage.setEnabled(false);
            this.mFeeOther.setEnabled(false);
            this.mInsuranceGet.setEnabled(false);
            this.mInsuranceGive.setEnabled(false);
            this.mFeeToYourDoor.setEnabled(false);
            this.mFeeTakeThing.setEnabled(false);
            this.mNowGive.setEnabled(false);
            this.mGetGive.setEnabled(false);
            this.mMonthGive.setEnabled(false);
            this.etDepartment.setEnabled(false);
            this.mPassOrCancel.setOnClickListener(null);
            this.rbWeixin.setClickable(false);
            this.rbZhifubao.setClickable(false);
            this.mSendPay.setClickable(false);
            this.mScanPay.setClickable(false);
            this.mItemCompany.setEnabled(false);
            rl_business_type.setEnabled(false);
            id_rl_pay_account.setEnabled(false);

            String payWay = jo.optString("payway");
            if (payWay.equals("QR_WEIXIN") || payWay.equals("WEIXIN")) {
                this.rbWeixin.setChecked(true);
                this.rbZhifubao.setChecked(false);
                if (payWay.equals("WEIXIN")) mSendPay.setChecked(true);
                else mScanPay.setChecked(true);
            } else if (payWay.equals("QR_ZHIFUBAO") || payWay.equals("ZHIFUBAO")) {
                this.rbWeixin.setChecked(false);
                this.rbZhifubao.setChecked(true);
                if (payWay.equals("QR_ZHIFUBAO")) mScanPay.setChecked(true);
                else hideAnim(43, mItemHowToPay);
            } else {
                this.rbWeixin.setChecked(false);
                this.rbZhifubao.setChecked(false);
            }
        }
        final String url = DBHelper.getCompanyLogoUrlByNumber(this, comcode);
        ToggleLog.d("url", "url=" + url);
        // Business types and the store name come from blocking calls, so they run on a new thread.
        // getBusinessType reports through the handler. The store name is pushed to the pass dialog
        // on the UI thread if that dialog already exists.
        new Thread(){
            @Override
            public void run() {
                DetailPlusActivity.func.getBusinessType(comcode);
                mineMarketName = HttpFunction.getMarketName();
                info.shop = mineMarketName;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPassOrderDialog != null)
                            mPassOrderDialog.setShopContent(mineMarketName);
                    }
                });
                super.run();
            }
        }.start();
        hideSoftKeyBoard();
        // Freight is locked for courier type 131 when canNotChangeFreight returns true. Otherwise
        // it stays editable unless the order is paid.
        if (canNotChangeFreight(comcode)
        && Constant.COURIER_TYPE == 131) {
            mFreight.setEnabled(false);
        } else if (!"PAYED".equals(paystatus)) {
            mFreight.setEnabled(true);
        }
        // Stores with cersend 1 show the ID card row. It shows an add prompt when no card number
        // is stored, and the name and number otherwise.
        if (LoginData.getInstance().getMktInfo().getCersend() == 1) {
            mAddIdInfo.setVisibility(View.VISIBLE);
            if (com.dornemex.mylibrary.util.StringUtils.isEmpty(mCardNo)) {
                mAddIdInfo.setGravity(Gravity.CENTER);
                mTvCardInfo.setTextColor(ContextCompat.getColor(this, R.color.blue_kuaidi100));
                mIvInfoLabel.setImageResource(R.drawable.idcard_plus);
            } else {
                setTvCardInfo(mRealName, mCardNo);
            }
        }
    }

    /**
     * The pass candidates are every courier in the shared list except the logged-in one, with ids
     * compared as strings.
     */
    private void initCourierList() {
        this.courierList = new ArrayList<>();
        if (MyApplication.courierList != null) {
            for (int i = 0; i < MyApplication.courierList.size(); i++) {
                CourierInfo info = MyApplication.courierList.get(i);
                if (!info.courierId.equals("" + LoginData.getInstance().getLoginData().getCourierid())) {
                    this.courierList.add(info);
                }
            }
        }
    }

    private void setStateColor(int color) {
        // Tinting needs the translucent status flag, which exists from KitKat on; older devices
        // keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(color);
        }
    }

    private void addCargoWatcher() {
        mCargo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the text and restarts a 2 s timer, so only the last name is
                // saved.
                cargoStr = s.toString();
                handler.removeCallbacks(modifyCargoTask);
                handler.postDelayed(modifyCargoTask, 2000);
            }
        });
    }

    /**
     * Returns false for codes in NO_PRICE_LIST and true for every other code. Callers lock freight
     * only when it returns true and the courier type is 131.
     */
    private boolean canNotChangeFreight(String comcode) {
        for (int i = 0; i < NO_PRICE_LIST.length; i++) {
            if (comcode.equals(NO_PRICE_LIST[i])) return false;
        }
        return true;
    }

    private void initPaymentListener() {
        mPayer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Consignee-pay collapses the account, department and pay-way rows. Monthly shows
                // account and department. Now-pay shows the pay way (plus how-to-pay for courier
                // type 131) and hides account and department. Monthly and now-pay set isPrivate;
                // consignee-pay leaves it unchanged.
                switch (checkedId) {
                    case R.id.payer_get_give:
                        payment = "CONSIGNEE";
                        hideAnim(43, id_rl_pay_account, rl_department, mLlPayWay, mItemHowToPay);
                        break;
                    case R.id.payer_month_give:
                        isPrivate = false;
                        payment = "MONTHLY";
                        showAnim(43, id_rl_pay_account, rl_department);
                        hideAnim(43, mLlPayWay, mItemHowToPay);
                        break;
                    case R.id.payer_now_give:
                        isPrivate = true;
                        payment = "SHIPPER";
                        if (Constant.COURIER_TYPE == 131) showAnim(43, mLlPayWay, mItemHowToPay);
                        else showAnim(43, mLlPayWay);
                        hideAnim(43, id_rl_pay_account, rl_department);
                        break;
                    default:
                        break;
                }
                // For 顺丰 the pay way is refreshed after the payer branch is applied.
                if (DetailPlusActivity.this.kuaidiCom.equals("顺丰")) updatePayWay();
            }
        });
    }

    private void setPayWay() {
        // Consignee-pay is offered only for the one company named here. For other companies it is
        // disabled, and the payer falls back to now-pay or monthly according to isPrivate.
        if (!this.kuaidiCom.equals("顺丰")) {
            this.mGetGive.setEnabled(false);
            setDefaultPayWay();
        } else {
            this.mGetGive.setEnabled(true);
        }
    }

    private void setDefaultPayWay() {
        // Once the payer listener is installed, checking a radio here fires it.
        if (this.isPrivate) {
            this.mNowGive.setChecked(true);
        } else {
            this.mMonthGive.setChecked(true);
        }
    }

    private void initFinalPriceListener() {
        // One watcher is shared by all six fee fields; each change restarts a 300 ms timer for
        // SetFinalPrice.
        TextWatcher feeChangeWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(SetFinalPrice);
                handler.postDelayed(SetFinalPrice, 300);
            }
        };
        mFreight.addTextChangedListener(feeChangeWatcher);
        mFeeTakeThing.addTextChangedListener(feeChangeWatcher);
        mFeeToYourDoor.addTextChangedListener(feeChangeWatcher);
        mInsuranceGive.addTextChangedListener(feeChangeWatcher);
        mFeePackage.addTextChangedListener(feeChangeWatcher);
        mFeeOther.addTextChangedListener(feeChangeWatcher);
    }

    private void setFreight() {
        // Freight is what is left of the stored total after the fees. For example, price 20,
        // insurance fee 2, door fee 3 and pickup fee 0 give 15.0. A result of zero or less leaves
        // the field empty.
        double totalPrice = parse(this.price);
        double valinspay = parse(this.valinspay);
        double visitfee = parse(this.visitFee);
        double transfee = parse(this.transFee);
        double freight = totalPrice - valinspay - visitfee - transfee;
        if (freight <= 0) {
            this.mFreight.setText("");
        } else {
            this.mFreight.setText(freight + "");
        }
    }

    /**
     * Returns 0 for null, empty or non-numeric text, because parseDouble throws for each of these
     * and the catch swallows the exception.
     */
    private double parse(String price) {
        double d = 0;
        try {
            d = Double.parseDouble(price);
        } catch (Exception e) {
        }
        return d;
    }

    private void setRightText(TextView et, String value) {
        if (StringUtils.noValue(value) || StringUtils.isZero(value)) {
            et.setText("");
        } else {
            et.setText(value);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("DetailActivity onResume()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops HttpFunction from reporting to this screen, then drops the pending debounced tasks
        // so that none of them runs against a destroyed screen.
        if (func != null) {
            func.removeCallback();
        }
        handler.removeCallbacks(sendOrderNumberTask);
        handler.removeCallbacks(getPriceByWeightAndValins);
        handler.removeCallbacks(SetFinalPrice);
        handler.removeCallbacks(uploadValins);
        // Pairs with the registerReceiver call in registerBroadCast.
        unregisterReceiver(receiver);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        // 1111:修改业务类型返回
        // 1112:修改付款账户返回
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Request 1 is the number scan started by scan_detail. The scanned text lands in
            // etOrder and so goes through orderWatcher.
            code = intent.getExtras().getString("text");
            System.out.println(code);
            etOrder.setText(code);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            String stamp = intent.getExtras().getString("text");
            mStamp.setText(stamp);
        } else if (requestCode == 21 && resultCode == RESULT_OK) {
            MobclickAgent.onEvent(this, "pay_weixin_barcode");
            payedSetUi();
            toGetFinishPage();
        } else if (requestCode == 22 && resultCode == RESULT_OK) {
            MobclickAgent.onEvent(this, "pay_alipay_barcode");
            payedSetUi();
            toGetFinishPage();
        } else if (requestCode == 1111) {
            if (intent != null && resultCode != RESULT_CANCELED) {
                String businessType = intent.getStringExtra("businessType");
                String code = intent.getStringExtra("code");
                boolean change = !etBusinessType.getText().toString().equals(businessType);
                if (change) {
                    mGetPriceType = 32;
                    refreshMoney(businessType);
                    removeKuaidiNumber();
                    etBusinessType.setText(businessType);
                    etBusinessType.setTag(code);
                    if (kuaidiCom.equals("京东")) {
                        if (businessType.equals("京东到付")) {
                            mGetGive.setEnabled(true);
                            mGetGive.setChecked(true);
                        } else {
                            mGetGive.setEnabled(false);
                            setDefaultPayWay();
                        }
                    }
                }
            }
        } else if (requestCode == 1112) {
            if (intent != null && resultCode != RESULT_CANCELED) {
                String businessType = intent.getStringExtra("businessType");
                String code = intent.getStringExtra("code");
                etPayAccount.setText(businessType);
                payAccountId = code;
            }
        } else if (requestCode == 1113) {
            // Handles a company change. The freight lock is re-evaluated. When the code differs,
            // the pay way, labels and print info switch over, and the number is cleared with
            // orderWatcher detached so no empty upload is scheduled. getServiceType then fetches
            // the new company's first service type.
            if (resultCode == RESULT_OK) {
                String changeComCode = intent.getStringExtra("chooseCompanyCode");
                String changeComChName = intent.getStringExtra("chooseCompanyChName");
                if (canNotChangeFreight(changeComCode) && Constant.COURIER_TYPE == 131) {
                    mFreight.setEnabled(false);
                } else {
                    mFreight.setEnabled(true);
                }
                if (!changeComCode.equals(comcode)) {
                    kuaidiCom = changeComChName;
                    setPayWay();
                    mCom.setText(changeComChName);
                    mPrint.setText("获取单号");
                    comcode = changeComCode;
                    getServiceType();
                    etOrder.removeTextChangedListener(orderWatcher);
                    etOrder.setText("");
                    etOrder.addTextChangedListener(orderWatcher);
                    info.compangyNameCh = changeComChName;
                    info.comcode = changeComCode;
                }
            }
        } else if (requestCode == REQUEST_CODE_TAKE_PIC) {
            quit_detail(null);
        } else if (requestCode == REQUEST_CODE_CANCEL) {
            if (resultCode == RESULT_OK) {
                setResult(444);
                finish();
            } else if (resultCode == 202) {
                isAutoGet = true;
                rbCash.setChecked(true);
                price = intent.getStringExtra("fill_info_price");
                etMoney.setText("合计" + price + "元");
                etOrder.removeTextChangedListener(orderWatcher);
                etOrder.setText(intent.getStringExtra("fill_info_number"));
                handler.post(sendOrderNumberTask);
            }
        } else if (requestCode == 120) {
            // The address editors return the edited AddressBook and company. method_contactsmod
            // sends them as the sender or the receiver.
            if (resultCode == RESULT_OK && intent != null) {
                AddressBook addressBook = intent.getParcelableExtra("SEND_ADDRESS");
                String company = intent.getStringExtra("company");
                if (addressBook != null) {
                    method_contactsmod(addressBook, "SENDER", company);
                }
            }
        } else if (requestCode == 121) {
            if (resultCode == RESULT_OK && intent != null) {
                AddressBook addressBook = intent.getParcelableExtra("SEND_ADDRESS");
                String company = intent.getStringExtra("company");
                if (addressBook != null) {
                    method_contactsmod(addressBook, "ADDRESSEE", company);
                }
            }
        } else if (requestCode == REQUEST_CODE_GET_ID_INFO) {
            if (resultCode == RESULT_OK && intent != null) {
                String name = intent.getStringExtra("name");
                String cardNo = intent.getStringExtra("cardno");
                refreshJson(jo, "realname", name);
                refreshJson(jo, "cardno", cardNo);
                // The masked form keeps the first 8 and the last 2 characters, so
                // "ABCDEFGHIJKLMNOPQR" becomes "ABCDEFGH********QR". A number shorter than 8
                // characters throws, and only this masked field is skipped.
                try {
                    refreshJson(jo, "encryptcardinfo",
                            "实名寄件：" + name + " " + cardNo.substring(0, 8) + "********" +
                                    cardNo.substring(cardNo.length() - 2));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                setTvCardInfo(name, cardNo);
            }
        } else if (requestCode == REQUEST_CODE_CALL) {
            // The guide dialog is offered only for orders from the waiting list that are still
            // untaken. It is built once and then shown again on later calls.
            if (fromWaitPrint && !isRobed) {
                if (phoneCallGuideDialog == null) {
                    phoneCallGuideDialog = new PhoneCallGuideDialog(DetailPlusActivity.this);
                    phoneCallGuideDialog.setWidthScale(0.90909094f);
                    phoneCallGuideDialog.setClickListener(new PhoneCallGuideDialog.ClickListener() {
                        @Override
                        public void getOrderClick() {
                            showTipsDialog("正在接单...");
                            // robOrder blocks, so it runs on a new thread and posts its UI work
                            // back with runOnUiThread.
                            new Thread() {
                                @Override
                                public void run() {
                                    String s = HttpFunction.robOrder(expid);
                                    dismissDialog();
                                    try {
                                        JSONObject jo = new JSONObject(s);
                                        String status = jo.optString("status");
                                        if (status.equals("200")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Setting isRobed stops the guide dialog from being
                                                    // offered again on later REQUEST_CODE_CALL results.
                                                    isRobed = true;
                                                    if (mRobTipDialog == null) {
                                                        mRobTipDialog = new RobTipDialog(DetailPlusActivity.this);
                                                        mRobTipDialog.setWidthScale(0.8f);
                                                        mRobTipDialog.setWidthHeightScale(0.78909093f);
                                                    }
                                                    mRobTipDialog.show();
                                                }
                                            });
                                        } else {
                                            final String message = jo.optString("message");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.show(DetailPlusActivity.this,"抢单失败\r\n" + message);
                                                }
                                            });
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.show(DetailPlusActivity.this,"抢单失败（E）");
                                            }
                                        });

                                    }

                                }
                            }.start();
                        }

                        @Override
                        public void canNotConnectClick() {
                            showTipsDialog("正在短信通知客户...");
                            // Sends the sender a text message saying they could not be reached;
                            // progress is shown until the callback arrives.
                            CourierHelperApi.sendMsgToSender(expid, new CourierHelperApi.SendMsgToSenderCallBack() {
                                @Override
                                public void sendMsgToSenderSuc() {
                                    dismissDialog();
                                    ToastUtil.show(DetailPlusActivity.this,"已通知客户");
                                }

                                @Override
                                public void sendMsgToSenderFail(String errorInfo) {
                                    dismissDialog();
                                    ToastUtil.show(DetailPlusActivity.this,"通知客户失败，" + errorInfo);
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

            }
        }
    }

    /**
     * Unpacks the edited address into changeInfo's parameters.
     */
    private void method_contactsmod(AddressBook addressBook, String send, String company) {
        changeInfo(send, addressBook.getName(), addressBook.getPhone(),
                addressBook.getFixedPhone(), company, addressBook.getXzqName(), addressBook.getAddress());
    }

    private static int getStatusBarHeight(Context context) {
        // Reads the framework dimen status_bar_height; the result is 0 when the resource is
        // missing.
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void hideAnim(int heightDp, View... views) {
        // Collapses the views from heightDp to 0, converting dp with ToolUtil.dp2px.
        int start = ToolUtil.dp2px(heightDp);
        int end = 0;
        animationStart(start, end, views);
    }

    private void showAnim(int heightDp, View... views) {
        // Expands the views from 0 to heightDp.
        int start = 0;
        int end = ToolUtil.dp2px(heightDp);
        animationStart(start, end, views);
    }

    private void animationStart(int start, int end, View[] views) {
        // Views already at the target height are left alone, so repeated calls do not replay the
        // animation.
        final List<View> animViews = new ArrayList<>();
        animViews.clear();
        for (int i = 0; i < views.length; i++) {
            if (views[i].getLayoutParams().height != end) {
                animViews.add(views[i]);
            }
        }

        // Expanded rows get a 2 dp top margin and collapsed rows none, so a hidden row leaves no
        // gap.
        int topM = end == 0 ? 0 : ToolUtil.dp2px(2);
        for (int i = 0; i < animViews.size(); i++) {
            View view = animViews.get(i);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                int topMargin = ((RelativeLayout.LayoutParams) layoutParams).topMargin;
                if (topMargin != topM) {
                    ((RelativeLayout.LayoutParams) layoutParams).topMargin = topM;
                    ToggleLog.d("topM", "RL topM->" + topM);
                }
            }
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                int topMargin = ((LinearLayout.LayoutParams) layoutParams).topMargin;
                if (topMargin != topM) {
                    ((LinearLayout.LayoutParams) layoutParams).topMargin = topM;
                    ToggleLog.d("topM", "LL topM->" + topM);
                }
            }
            view.setLayoutParams(layoutParams);
        }
        // Animates the height over 400 ms, setting new layout params on every frame.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                for (int i = 0; i < animViews.size(); i++) {
                    View view = animViews.get(i);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = height;
                    view.setLayoutParams(layoutParams);
                }
            }
        });
        animator.start();
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftKeyBoard() {
        // Focusing the weight field first makes getCurrentFocus return that field, and the hide
        // call needs its window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        etWeight.requestFocus();
        etWeight.setSelection(etWeight.getText().toString().length());
        View curFocusView = this.getCurrentFocus();
        imm.hideSoftInputFromWindow(curFocusView.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * Loads the company logo as a bitmap, turns it black and white using the edge threshold, and
     * then either connects the printer or prints. info.Icon must be set before updateAndPrint
     * runs.
     */
    private void initComIcon() {
        showTipsDialog("正在获取打印信息");
        String comIconUrl = DBHelper.getCompanyLogoUrlByNumber(DetailPlusActivity.this, comcode);
        ToggleLog.d("com", "kuaidiCom=" + kuaidiCom);
        // One company code uses a fixed logo address instead of the one from the database.
        isSF = comcode.equals("shunfeng");
        if (isSF) {
            comIconUrl = "http://cdn.courier-app.example/images/user/history/ent/sf_logo.jpg";
        }
        changeEdge();
        ToggleLog.d("loadIcon", "iconUrl=" + comIconUrl);
        // The logo is loaded with the application context, so the request is not tied to this
        // screen's lifecycle.
        Glide.with(MyApplication.getInstance().getApplicationContext())
                .load(comIconUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ToggleLog.d("loadIcon", "isBack!!!!!!!!!!");
                        info.Icon = BitmapUtil.convertToBlackWhite(resource, edge, isSF);
                        if (info.Icon == null) {
                            Toast.makeText(DetailPlusActivity.this, "图片加载失败,请检查网络", Toast.LENGTH_SHORT).show();
                        } else {
                            // Without a connection the print goes through AutoConnectTask, which
                            // calls updateAndPrint once it connects.
                            if (!printer.isConnected()) {
                                new AutoConnectTask().execute();
                            } else {
                                updateAndPrint();
                            }
                        }
                    }
                });

    }

    private void changeEdge() {
        // Chooses the threshold by company display name; names not listed use 200.
        switch (kuaidiCom) {
            case "申通":
                edge = 200;
                break;
            case "EMS":
                edge = 100;
                break;
            case "顺丰":
                edge = 200;
                break;
            case "圆通":
                edge = 140;
                break;
            case "韵达":
                edge = 180;
                break;
            case "汇通":
                edge = 150;
                break;
            case "德邦":
                edge = 150;
                break;
            case "优速":
                edge = 200;
                break;
            case "中通":
                edge = 200;
                break;
            case "京东":
                edge = 200;
                break;
            case "安能":
                edge = 200;
                break;
            case "FedEx":
                edge = 150;
                break;
            case "UPS":
                edge = 150;
                break;
            case "DHL":
                edge = 195;
                break;
            case "TNT":
                edge = 200;
                break;
            default:
                edge = 200;
                break;
        }
    }

    private void initWeightListener() {
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tagged 33. weight follows the text, and a price query runs 1 s after the last
                // edit.
                mGetPriceType = 33;
                weight = s.toString();
                handler.removeCallbacks(getPriceByWeightAndValins);
                handler.postDelayed(getPriceByWeightAndValins, 1000);
            }
        });
    }

    private void initCommentListener() {

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentDialog == null) {
                    mCommentDialog = new CommentDialog(DetailPlusActivity.this, new CommentDialog.OnSaveClickListener() {
                        @Override
                        public void saveClick(String id, String msg) {
                            // Comments are stored as "#id#text": id 3 with text "fragile" becomes
                            // "#3#fragile". splitComment splits that back into id and text to
                            // prefill the dialog.
                            String comment = "#" + id + "#" + msg;
                            tvComment.setText(comment);
                            handler.post(setComment);
                        }
                    });
                }
                String comment = tvComment.getText().toString();
                String[] commentSplit = new String[2];
                StringUtils.splitComment(comment, commentSplit);
                mCommentDialog.show(commentSplit[0], commentSplit[1]);
            }
        });
    }

    /**
     * 关闭弹出框
     */
    private void dismissDialog() {
        // Unlike dialogDismiss, this also skips the call while the screen is finishing.
        if (!DetailPlusActivity.this.isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void setTranslucentStatus(boolean on) {
        // Adds the translucent status flag on every call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

	/**
	 * Sends an edited sender or receiver (shipTag SENDER or ADDRESSEE) with method contactsmod.
	 * city is "province,city,district", so "P,C,D" sends province P, city C and district D, and
	 * any parts after the third are ignored. On success, jo and the views are updated, and
	 * getNumber fetches a number again because the address changed.
	 */
	private void changeInfo(final String shipTag, final String name, final String mobile, final String tel, final String company, final String city, final String addr) {
		MyHttpParams httpParams = new MyHttpParams();
		httpParams.put("method", "contactsmod");
		httpParams.put("shiptag", shipTag);
		httpParams.put("expid", expid);
		httpParams.put("name", name);
		httpParams.put("mobile", mobile);
		httpParams.put("tel", tel);
		httpParams.put("company", company);
		final String[] xzqs = com.dornemex.mylibrary.util.StringUtils.getString(city).split(",");
		int i = 0;
		for (String xzq : xzqs) {
			com.eltara.util.ToggleLog.e("contactsmod", xzq);
			if (i == 0) {
				httpParams.put("province", xzq);
			} else if (i == 1) {
				httpParams.put("city", xzq);
			} else if (i == 2) {
				httpParams.put("district", xzq);
			}
			i++;
		}

		httpParams.put("addr", addr);
		RxVolleyHttpHelper.easyPost(httpParams, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				super.suc(json);
				// Only province and city are copied into jo here.
				for (int i = 0; i < xzqs.length; i++) {
					if (i == 0) {
						refreshJson(jo, "province", xzqs[i]);
					} else if (i == 1) {
						refreshJson(jo, "city", xzqs[i]);
					}
				}
				if ("SENDER".equals(shipTag)) {
					ToastUtil.show(DetailPlusActivity.this, "修改寄件人信息成功");
					try {
						jo.put("sendxzq", com.dornemex.mylibrary.util.StringUtils.getString(city).replaceAll(",", "#"));
						jo.put("sendcompany", company);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					sendCompany = company;
					// The view and jo show the region with spaces, as "P C D".
					String s = com.dornemex.mylibrary.util.StringUtils.getString(city).replaceAll(",", " ");

					DetailPlusActivity.this.city.setText(s);
					refreshJson(jo, "sendaddr", s);
					DetailPlusActivity.this.name.setText(name);
					refreshJson(jo, "sendname", name);
					// The mobile number wins; the fixed-line number is stored only when no mobile
					// number is given.
					if (com.dornemex.mylibrary.util.StringUtils.isNotEmpty(mobile)) {
						phone.setText(mobile);
						refreshJson(jo, "sendmobile", mobile);
					} else if (com.dornemex.mylibrary.util.StringUtils.isNotEmpty(tel)) {
						phone.setText(tel);
						refreshJson(jo, "sendtel", tel);
					}
					street.setText(addr);
					refreshJson(jo, "sendaddrdet", addr);
				} else if ("ADDRESSEE".equals(shipTag)) {
					ToastUtil.show(DetailPlusActivity.this, "修改收件人信息成功");
					try {
						jo.put("recxzq", com.dornemex.mylibrary.util.StringUtils.getString(city).replaceAll(",", "#"));
						jo.put("reccompany", company);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					recCompany = company;
					String s = com.dornemex.mylibrary.util.StringUtils.getString(city).replaceAll(",", " ");

					cityTo.setText(s);
					refreshJson(jo, "recaddr", s);
					// recaddr is refreshed as well, because price queries send it.
					recaddr = s;
					nameTo.setText(name);
					refreshJson(jo, "recname", name);
					if (com.dornemex.mylibrary.util.StringUtils.isNotEmpty(mobile)) {
						phoneTo.setText(mobile);
						refreshJson(jo, "recmobile", mobile);
					} else if (com.dornemex.mylibrary.util.StringUtils.isNotEmpty(tel)) {
						phoneTo.setText(tel);
						refreshJson(jo, "rectel", tel);
					}
					streetTo.setText(addr);
					refreshJson(jo, "recaddrdet", addr);
				}
				getNumber();
			}

			@Override
			public void notSuc(String info) {
				super.notSuc(info);
				ToastUtil.show(DetailPlusActivity.this, "修改失败," + info);
			}
		});
	}

	/**
	 * Writes a key into the order JSON; a JSONException is only printed.
	 */
	private void refreshJson(JSONObject jo, String key, String value) {
		try {
			jo.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void checkStampIfIsUseable(String stamp) {
		// Asks the server whether the stamp is valid (act vaildcheck); bindStamp runs only on a
		// successful reply.
		HttpParams params = new HttpParams();
		params.put("method", "bindyoupiao");
		params.put("id", stamp);
		params.put("act", "vaildcheck");
		showTipsDialog("正在检查邮码是否有效...");
		RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				super.suc(json);
				dialogDismiss();
				Toast.makeText(context, "有效邮码", Toast.LENGTH_SHORT).show();
				bindStamp();
			}

			@Override
			public void notSuc(String info) {
				dialogDismiss();
				super.notSuc(info);
				Toast.makeText(context, "邮码检查失败\r\n" + info, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	private void removeKuaidiNumber() {
		// The watcher is detached while the field is cleared, so no upload of an empty number is
		// scheduled, and is then reattached.
		etOrder.removeTextChangedListener(orderWatcher);
		etOrder.setText("");
		etOrder.addTextChangedListener(orderWatcher);
		mPrint.setText("获取单号");
	}

	private void getServiceType() {
		// Fetches the service types for the new company and takes the first one as current; an
		// empty list or a failure clears the type. On success it re-prices the order (tag 31,
		// which overwrites the extra fees) and gets a new number, uploading the company along with
		// it.
		HttpParams params = new HttpParams();
		params.put("method", "kuaidiservice");
		params.put("kuaidicom", comcode);
		showTipsDialog("正在重新获取业务类型");
		RxVolleyHttpHelper.easyGet(params, new HttpCallback() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				ToggleLog.d("getServiceType", "result=" + t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					JSONArray data = jsonObject.optJSONArray("data");
					if (data == null || data.length() == 0) {
						dialogDismiss();
						Toast.makeText(DetailPlusActivity.this, "获取业务类型为空", Toast
								.LENGTH_SHORT).show();
						etBusinessType.setText("");
						return;
					}
					String serviceType = data.optJSONObject(0).optString("name");
					etBusinessType.setText(serviceType);
					// A to-pay service type enables and checks consignee-pay. Any other type
					// disables consignee-pay again, except for the one company that always allows
					// it.
					if (serviceType.equals("京东到付")) {
						mGetGive.setEnabled(true);
						mGetGive.setChecked(true);
					} else {
						if (!kuaidiCom.equals("顺丰")) {
							mGetGive.setEnabled(false);
							setDefaultPayWay();
						}
					}
					mGetPriceType = 31;
					refreshMoney(serviceType);
					info.serviceType = serviceType;
					reGetNumber();
				} catch (JSONException e) {
					dialogDismiss();
					e.printStackTrace();
					Toast.makeText(DetailPlusActivity.this, "获取业务类型失败（E）", Toast
							.LENGTH_SHORT).show();
					etBusinessType.setText("");
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				dialogDismiss();
				super.onFailure(errorNo, strMsg);
				Toast.makeText(DetailPlusActivity.this, "获取业务类型失败，请检查网络", Toast
						.LENGTH_SHORT).show();
				etBusinessType.setText("");
			}
		});
	}

	private void reGetNumber() {
		getNumberNotPrint(true);
	}

	/**
	 * Tells the server the new company together with the number just fetched, using the same
	 * resent method as the number upload.
	 */
	private void uploadCompany() {
		HttpParams params = new HttpParams();
		params.put("method", "resent");
		params.put("kuaidinum", etOrder.getText().toString());
		params.put("kuaidicom", comcode);
		params.put("id", expid);
		RxVolleyHttpHelper.easyGet(params, new HttpCallback() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				ToggleLog.d("uploadCompany", "result=" + t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					if (NetReUtils.is200(jsonObject)) {
						Toast.makeText(DetailPlusActivity.this, "快递公司修改成功", Toast
								.LENGTH_SHORT).show();
					} else {
						Toast.makeText(DetailPlusActivity.this, "快递公司修改失败", Toast
								.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					Toast.makeText(DetailPlusActivity.this, "快递公司修改失败（E）", Toast
							.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				super.onFailure(errorNo, strMsg);
				Toast.makeText(DetailPlusActivity.this, "快递公司修改失败，请检查网络", Toast
						.LENGTH_SHORT).show();
			}
		});
	}

	private void refreshMoney(String serviceType) {
		// Re-prices the order only when a weight has been entered.
		weight = etWeight.getText().toString();
		if (!StringUtils.noValue(weight)) {
			sendPriceNew(comcode, recaddr, weight, serviceType, valins);
		}
	}

	/**
	 * Makes the screen read-only after payment. Buttons lose their listeners, fields are disabled,
	 * and the number and money rows are rebuilt as gold text views.
	 */
	private void payedSetUi() {
		isPayed = true;
		//关闭点击事件
		rl_money.setOnClickListener(null);
		mPassOrCancel.setOnClickListener(null);
		mFreight.setEnabled(false);
		rl_business_type.setOnClickListener(null);
		mNowGive.setEnabled(false);
		mGetGive.setEnabled(false);
		mMonthGive.setEnabled(false);
		mInsuranceGive.setEnabled(false);
		mInsuranceGet.setEnabled(false);
		rbWeixin.setClickable(false);
		rbZhifubao.setClickable(false);

		//删除editText和扫描按钮
		rl_order.removeView(etOrder);
		rl_order.removeView(btnScan);
		rl_money.removeAllViews();

		//创建新的view
        RelativeLayout.LayoutParams paramsLeft = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsLeft.addRule(RelativeLayout.CENTER_VERTICAL);
		paramsLeft.setMargins(dip2px(20), 0, 0, 0);

        RelativeLayout.LayoutParams paramsRight = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsRight.addRule(RelativeLayout.CENTER_VERTICAL);
        paramsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsRight.setMargins(0, 0, dip2px(30), 0);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(dip2px(10), 0, 0, 0);
		params.addRule(RelativeLayout.RIGHT_OF,tvCom.getId());

		TextView orderView = new TextView(context);
		orderView.setTextColor(getResources().getColor(R.color.gold));
		orderView.setLayoutParams(params);
		rl_order.addView(orderView);

		TextView orderStatusView = new TextView(context);
		orderStatusView.setTextColor(getResources().getColor(R.color.gold));
		orderStatusView.setLayoutParams(paramsRight);
		rl_order.addView(orderStatusView);

		// With a number, the number is shown with an entered tag; without one, only a not-entered
		// tag appears.
		if (code != null && code.length() > 0) {
			orderView.setText(code);
			orderStatusView.setText("已录入");
		} else {
			orderStatusView.setText("未录入");
		}

		TextView tvPrice = new TextView(context);
		tvPrice.setTextColor(getResources().getColor(R.color.gold));
		tvPrice.setLayoutParams(paramsLeft);
		String strPrice = "￥" + price;
		tvPrice.setText(strPrice);
		rl_money.addView(tvPrice);

		TextView tvPayment = new TextView(context);
		tvPayment.setTextColor(getResources().getColor(R.color.gold));
		tvPayment.setLayoutParams(paramsRight);

		// Now-pay reads as collected and consignee-pay as uploaded; monthly gets no status text.
		if (payment.equals("SHIPPER")) {
			tvPayment.setText("已收款");
		} else if (payment.equals("CONSIGNEE")) {
			tvPayment.setText("已上传");
		}

		rl_money.addView(tvPayment);
		etWeight.setEnabled(false);
	}

	public int dip2px(float dpValue) {
		// Rounds half up: at density 1.5, 15 dp gives 22.5 + 0.5 = 23 px.
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Runs the price query on a new thread, because HttpUtil.goGet blocks. A 200 reply goes to
	 * MyHandler as what=1 with the JSON text. Any other status, or a reply without a numeric
	 * status, comes back as what=0 with a message.
	 */
	private void sendPriceNew(final String comcode, final String recaddr, final String weight, final String serviceType, final String valins) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = Constant.host + Constant.sentpath;
				List<NameValuePair> params = new ArrayList<>();
				params.add(new BasicNameValuePair("method", "sentpricenew"));
				params.add(new BasicNameValuePair("kuaidicom", comcode));
				// The receiver's region is sent under the parameter name sendAddr.
				params.add(new BasicNameValuePair("sendAddr", recaddr));
				params.add(new BasicNameValuePair("mktid", LoginData.getInstance().getMktInfo().getId() + ""));
				// Company orders are priced for the chosen fee account.
				if (!isPrivate) {
					params.add(new BasicNameValuePair("userid", payAccountId));
				}
				params.add(new BasicNameValuePair("weight", weight));
				params.add(new BasicNameValuePair("service", serviceType));
				params.add(new BasicNameValuePair("valins", valins));
				String ret = HttpUtil.goGet(url, params);
				ToggleLog.d("result", "result=" + ret);

				try {
					JSONObject jsRet = new JSONObject(ret);

					if (jsRet.getInt("status") == 200) {
						isBind = true;
						Message msg = handler.obtainMessage();
						msg.what = 1;
						msg.obj = jsRet.toString();
						handler.sendMessage(msg);
					} else {
						Message msg = handler.obtainMessage();
						msg.what = 0;
						msg.obj = "获取价格失败\r\n" + jsRet.optString("message");
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = handler.obtainMessage();
					msg.what = 0;
					msg.obj = "获取价格失败（E）";
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	public void quit_detail(View v) {
		// Only a paid screen returns RESULT_OK; otherwise the caller gets the default result.
		if (isPayed) {
			Intent mIntent = new Intent();
			mIntent.putExtra("price", price);
			mIntent.putExtra("expid", expid);
			// 设置结果，并进行传送
			setResult(RESULT_OK, mIntent);
		}

		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the first visible overlay, checked in this order, and stays on the screen.
		// With no overlay open, it leaves through quit_detail.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (moreOperationMenu != null && moreOperationMenu.getVisibility() == View.VISIBLE) {
				moreOperationMenu.disappear();
				return true;
			}

			if (getQuicklyMenu != null && getQuicklyMenu.getVisibility() == View.VISIBLE) {
				getQuicklyMenu.disappear();
				return true;
			}

			if (mPMenu != null && mPMenu.getVisibility() == View.VISIBLE) {
				mPMenu.disappear();
				return true;
			}

			if (eleOrderLeftCountMenu != null && eleOrderLeftCountMenu.getVisibility() == View.VISIBLE) {
				eleOrderLeftCountMenu.disappear();
				return true;
			}

			quit_detail(null);

		}
		// Other keys are not consumed.
		return false;
	}

	/**
	 * Personal collect. It checks price, number, weight and service type in turn, then sends the
	 * payment through HttpFunction.sentPay. Each failed check closes the progress dialog and shows
	 * a toast.
	 */
	public void confirm_detail(View v) {
		showTipsDialog("正在收款...");
		if (testQuick) {
			showGetQuicklyDialog();
		} else {
			isFromQuick = false;
			price = etMoney.getText().toString();
			if (TextUtils.isEmpty(price)) {
				Toast.makeText(context, "价格不能为空", Toast.LENGTH_LONG).show();
				dialogDismiss();
			} else {
				// Cuts the amount out of the total label. For "合计18.0元", start is 2 and end is 6,
				// so price becomes "18.0".
				String pre = "合计";
				int start = price.indexOf(pre) + pre.length();
				int end = price.indexOf("元");
				price = price.substring(start, end);
				ToggleLog.d("price", "price=" + price);

				code = etOrder.getText().toString();
				// A bound stamp lets a payment go ahead without an express number.
				if (!bindStampSuccess && code.equals("")) {
					dialogDismiss();
					Toast.makeText(context, "单号不能为空", Toast.LENGTH_LONG).show();
				} else {
					String getWeight = etWeight.getText().toString();
					if (StringUtils.noValue(getWeight) && isAutoGet){
						getWeight = "1";
					}
					if (StringUtils.noValue(getWeight)) {
						dialogDismiss();
						Toast.makeText(context, "重量不能为空", Toast.LENGTH_LONG).show();
					} else {
						String servicetypeName = etBusinessType.getText().toString();
						if (StringUtils.noValue(servicetypeName) && isAutoGet) {
							servicetypeName = "标准快递";
						}
						if (StringUtils.noValue(servicetypeName)) {
							dialogDismiss();
							Toast.makeText(context, "请选择业务类型！", Toast.LENGTH_LONG).show();
						} else {
							
							String visitFee = mFeeToYourDoor.getText().toString();
							if (StringUtils.noValue(visitFee)){
								visitFee = "0";
							}
							String transFee = mFeeTakeThing.getText().toString();
							if (StringUtils.noValue(transFee)){
								transFee = "0";
							}
							String packageFee = mFeePackage.getText().toString();
							if (StringUtils.noValue(packageFee)){
								packageFee = "0";
							}
							String otherFee = mFeeOther.getText().toString();
							if (StringUtils.noValue(otherFee)){
								otherFee = "0";
							}
							String valins = mInsuranceGet.getText().toString();
							String valinspay = mInsuranceGive.getText().toString();
							// Insurance counts only when at least one of the two fields is
							// non-empty and non-zero.
							if (notChange(valins) && notChange(valinspay)) {
								isInsurance = false;
								ToggleLog.d("valins", "不保价");
							} else {
								isInsurance = true;
								ToggleLog.d("valins", "保价");
								
							}
							ToggleLog.d("valins", "valins=" + valins.toString());
							ToggleLog.d("valins", "valinspay=" + valinspay.toString());
							String comment = tvComment.getText().toString();

							System.out.println(price + "|" + code);
							String serviceType = etBusinessType.getText().toString();
							try {
								// Amounts below 0.01 are refused. The collect and pass buttons
								// lose their listeners before sending, so a second tap cannot
								// start another payment. MyHandler's message 202 restores the
								// collect listener.
								if (Float.parseFloat(price) >= 0.01F) {
									rl_money.setOnClickListener(null);
									mPassOrCancel.setOnClickListener(null);
									dispathSentPayEvent(payType, getWeight, valins, valinspay, comment, serviceType, visitFee, transFee, packageFee, otherFee);
								} else {
									dialogDismiss();
									Toast.makeText(context, "请输入正确价格", Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								dialogDismiss();
								Toast.makeText(context, "请输入正确价格", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			}
		}
	}
	
	private void dispathSentPayEvent(int payType, String getWeight, String valins, String valinspay, String comment, String serviceType, String visitFee, String transFee, String packageFee, String otherFee) {
		// Maps payType to the server's pay-way string; a paid order reuses its stored payway
		// instead. Uninsured orders send 0 for both insurance values.
		String payTypeStr = "";
		if (payType == 1) {
			payTypeStr = "QR_WEIXIN";
		} else if (payType == 2) {
			payTypeStr = "QR_ZHIFUBAO";
		} else if (payType == 3) {
			payTypeStr = "WEIXIN";
		} else if (payType == 4) {
			payTypeStr = "CASH"; // 现金
		}
		if (paystatus.equals("PAYED")) {
			payTypeStr = jo.optString("payway");
		}
		if(!isInsurance){
			valins = "0";
			valinspay = "0";
		}
		func.sentPay(price, expid, payTypeStr, kuaidiCom, code, getWeight, valins, valinspay, payment, comment, serviceType, visitFee, transFee, packageFee, otherFee);
		
	}
	
	/**
	 * True for null, for empty text, or for text that parses to 0 such as "0.00". Non-numeric text
	 * throws NumberFormatException to the caller.
	 */
	private boolean notChange(String valins) {
		return TextUtils.isEmpty(valins) || Double.parseDouble(valins)==0;
	}

	/**
	 * Company collect. It works like confirm_detail, but it refuses an order that is already paid.
	 * Monthly orders also need a department (for inside logins) and a fee account. The payment
	 * goes through sentComPay with payAccountId.
	 */
	public void confirm_company(View v) {
		showTipsDialog("正在收款...");
		isFromQuick = false;
		if (paystatus.equals("PAYED")) {
			dialogDismiss();
			Toast.makeText(context, "已支付！", Toast.LENGTH_LONG).show();
		} else {
			price = etMoney.getText().toString();
			if (price.equals("")) {
				dialogDismiss();
				Toast.makeText(context, "价格不能为空", Toast.LENGTH_LONG).show();
			} else {
				String pre = "合计";
				int start = price.indexOf(pre) + pre.length();
				int end = price.indexOf("元");
				price = price.substring(start, end);
				ToggleLog.d("price", "price=" + price);
				String getWeight = etWeight.getText().toString();
				if (StringUtils.noValue(getWeight) && isAutoGet){
					getWeight = "1";
				}
				if (StringUtils.noValue(getWeight)) {
					dialogDismiss();
					Toast.makeText(context, "重量不能为空", Toast.LENGTH_LONG).show();
				} else {
						String dept = etDepartment.getText().toString();
						String payAcount = etPayAccount.getText().toString();
						if ("MONTHLY".equals(payment)){
							// In the automatic flow, a missing department defaults to a fixed
							// name.
							if (StringUtils.noValue(dept) && isAutoGet) {
								dept = "默认部门";
							}
							if (LoginData.isInside() && StringUtils.noValue(dept)){
									dialogDismiss();
									Toast.makeText(context, "费用部门不能为空！", Toast.LENGTH_LONG).show();
									return;
							}
							if (StringUtils.noValue(payAcount)){
								dialogDismiss();
								ToastUtil.show(context, "请选择费用账户！");
								return;
							}
						}
						String servicetypeName = etBusinessType.getText().toString();
						if (StringUtils.noValue(servicetypeName) && isAutoGet) {
							servicetypeName = "标准快递";
						}
						if (StringUtils.noValue(servicetypeName)) {
							dialogDismiss();
							Toast.makeText(context, "请选择业务类型！", Toast.LENGTH_LONG).show();
						} else {
							String valins = mInsuranceGet.getText().toString();
							String valinspay = mInsuranceGive.getText().toString();
							code = etOrder.getText().toString();
							if (!bindStampSuccess && StringUtils.noValue(code)) {
								dialogDismiss();
								Toast.makeText(this, "请先获取快递单号", Toast.LENGTH_SHORT).show();
							} else {
								String visitFee = mFeeToYourDoor.getText().toString();
								if (StringUtils.noValue(visitFee)){
									visitFee = "0";
								}
								String transFee = mFeeTakeThing.getText().toString();
								if (StringUtils.noValue(transFee)){
									transFee = "0";
								}
								String packageFee = mFeePackage.getText().toString();
								if (StringUtils.noValue(packageFee)){
									packageFee = "0";
								}
								String otherFee = mFeeOther.getText().toString();
								if (StringUtils.noValue(otherFee)){
									otherFee = "0";
								}
								if (notChange(valins) && notChange(valinspay)) {
									isInsurance = false;
									ToggleLog.d("valins", "不保价");
								} else {
									isInsurance = true;
									ToggleLog.d("valins", "保价");
								}
								String comment = tvComment.getText().toString();
								String servicetype = etBusinessType.getText().toString();
								if (isInsurance) {
									sentComPay(price, dept, getWeight, servicetype, payAccountId, valins, valinspay, payment, comment, visitFee, transFee, packageFee, otherFee);
								} else {
									sentComPay(price, dept, getWeight, servicetype, payAccountId, "0", "0", payment, comment,visitFee, transFee, packageFee, otherFee);
								}
							}
						}
				}
			}
		}
	}

	/**
	 * Adds this order's expid, code and comcode and forwards the call to HttpFunction.sentComPay,
	 * which answers through the handler.
	 */
	public void sentComPay(String price, String dept, String weight, String servicetype, String payAccountId, String valins, String valinspay, String payment, String comment, String visitFee, String transFee, String packageFee, String otherFee) {
		func.sentComPay(price, dept, weight, expid, code, comcode, servicetype, payAccountId, valins, valinspay, payment, comment, visitFee, transFee, packageFee, otherFee);
	}

	private String passOrder(String name) {
		// Looks up the worker id by display name; an unknown name sends an empty id.
		String id = getId(name);
		return HttpFunction.passOrder(expid, id);
	}

	/**
	 * Returns the first courier with exactly this name, or "" when none matches or the list is
	 * null. Two couriers with the same name resolve to the first.
	 */
	private String getId(String currentItem) {
		if (MyApplication.courierList != null) {
			for (int i = 0; i < MyApplication.courierList.size(); i++) {
				CourierInfo courierInfo = MyApplication.courierList.get(i);
				if (courierInfo.name.equals(currentItem)) {
					return courierInfo.id;
				}
			}
			return "";
		} else {
			return "";
		}
	}

	/**
	 * Reverse lookup by id; returns "" when none matches or the list is null.
	 */
	private String getNameById(String currentItemName){
		if (MyApplication.courierList != null) {
			for (int i = 0; i < MyApplication.courierList.size(); i++) {
				CourierInfo courierInfo = MyApplication.courierList.get(i);
				if (courierInfo.id.equals(currentItemName)) {
					return courierInfo.name;
				}
			}
			return "";
		} else {
			return "";
		}
	}
	
	/**
	 * Returns the avatar address of the courier with this id, or "" when none matches.
	 */
	private String getIconById(String currentItemName){
		if (MyApplication.courierList != null) {
			for (int i = 0; i < MyApplication.courierList.size(); i++) {
				CourierInfo courierInfo = MyApplication.courierList.get(i);
				if (courierInfo.id.equals(currentItemName)) {
					return courierInfo.iconUrl;
				}
			}
			return "";
		} else {
			return "";
		}
	}

	/**
	 * Returns the avatar address from the pass candidates, which exclude the logged-in courier;
	 * null when not found.
	 */
	private String getUrl(String currentItem) {
		if (courierList != null) {
			for (int i = 0; i < courierList.size(); i++) {
				if (courierList.get(i).name.equals(currentItem)) {
					return courierList.get(i).iconUrl;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	public void scan_detail(View v) {
		// Called from the layout. The scan button scans the express number into request 1. Any
		// other view scans a stamp into request 2, unless a stamp is already bound.
		if (v.getId() == R.id.id_ib_scan) {
			Intent intent = new Intent(context, CaptureActivity2.class);
			startActivityForResult(intent, 1);
		}else{
			if (bindStampSuccess){
				Toast.makeText(context, "已绑定邮码", Toast.LENGTH_SHORT).show();
			}else{
				Intent intent = new Intent(context, CaptureActivity2.class);
				startActivityForResult(intent, 2);
			}
		}
	}
	
	private void showPrintMenu() {
		// The menu is built once. Its listener saves the chosen print type, and cloud print sends
		// the order JSON with the current form values. The overlay opens with cloud first when
		// cloud was the last choice.
		if (mPMenu == null) {
			mPMenu = new PrintMenu(new PrintMenu.Listener() {

				@Override
				public void cloudPrintClick(){
					saveLastPrint(0);
					mPMenu.cloudPrint(jo, comcode, mCom.getText().toString(), etOrder.getText().toString(), etWeight.getText().toString(), tvComment.getText().toString(), price, mInsuranceGet.getText().toString(), mInsuranceGive.getText().toString(), ((RadioButton)findViewById(mPayer.getCheckedRadioButtonId())).getText().toString(), etBusinessType.getText().toString() , mCargo.getText().toString());
				}

				@Override
				public void blueToothPrintClick() {
					saveLastPrint(1);
				}
				
			}, this, this);
			// After printing an unpaid order, the quick-collect menu opens.
			mPMenu.setPrintOverListener(new PrintMenu.PrintOverListener() {
				@Override
				public void printOver() {
					if (!"PAYED".equals(paystatus)){
						showGetQuicklyDialog();
					}
					
				}
			});
			mSuperParent.addView(mPMenu);
			if (isLastCloud()) {
				mPMenu.setCloudFirst();
			}
			mPMenu.appear(comcode);
		}else{
			mPMenu.appear(comcode);
		}
	}

	// 0 = cloud print, 1 = bluetooth print
	private boolean isLastCloud() {
		// The default of 1 means Bluetooth comes first until cloud printing has been used.
		return SharedPrefsUtil.getValue(this, "PRINT_TYPE", 1) == 0;
	}

	private void saveLastPrint(int printType) {
		SharedPrefsUtil.putValue(this, "PRINT_TYPE", printType);
	}

	private void showGetQuicklyDialog() {
		// The menu is built once and added to the overlay parent. A quick payment sends zero
		// insurance and zero extra fees. Company orders on monthly pay still need an account and a
		// department.
		if (getQuicklyMenu == null){
			getQuicklyMenu = new GetQuicklyMenu(this, false, 0.0);
			getQuicklyMenu.setGetMoneyClickListener(new GetQuicklyMenu.GetMoneyClickListener() {
				@Override
				public void getMoneyClick(String price, String weight, String payTypeStr, String payment) {
					isFromQuick = true;
					priceFromQuick = price;
					if (isPrivate){
						func.sentPay(price, expid, payTypeStr, kuaidiCom, code, weight, "0", "0", payment, comment, etBusinessType.getText().toString(),"0","0","0","0");
					}else{
						if (payment.equals("MONTHLY")){
							if (StringUtils.noValue(etPayAccount.getText().toString())){
								Toast.makeText(DetailPlusActivity.this, "请选择费用账号", Toast.LENGTH_SHORT).show();
								return;
							}else if (StringUtils.noValue(etDepartment.getText().toString())){
								Toast.makeText(DetailPlusActivity.this, "请输入费用部门", Toast.LENGTH_SHORT).show();
								return;
							}
						}
						String dept = etDepartment.getText().toString();
						func.sentComPay(price, dept, weight, expid, code, comcode, etBusinessType.getText().toString(), payAccountId, "0", "0", payment, comment, "0","0","0","0");
					}
				}
			});
			mSuperParent.addView(getQuicklyMenu);
		}
		getQuicklyMenu.appear(comcode, etBusinessType.getText().toString(), recaddr, isPrivate,jo.optString("payment"),source, payAccountId, mFreight.isEnabled(), etWeight.getText().toString());
	}
	
    /**
     * Cloud print by template. It fetches the electronic number info, fills the A fields from it,
     * substitutes every placeholder into the template and posts the result as one job to the
     * printer chosen in the print menu.
     */
    private void replaceField(final String printTemplateString) {
        if (replaceMap == null) {
            initReplaceMap();
        }

        if (StringUtils.noValue(etBusinessType.getText().toString())) {
            Toast.makeText(this, "请选择业务类型", Toast.LENGTH_SHORT).show();
            dialogDismiss();
            return;
        }

        initDataForGetNumber();

        HttpCallback mHttpCallback = new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                ToggleLog.d("getNumber", "result=" + t);
                try {
                    JSONObject json = new JSONObject(t);
                    if (json.optInt("status") == 200) {
                        addOrderInfoToMap(json);
                    } else {
                        ToastUtil.show(DetailPlusActivity.this, "获取快递单号失败\r\n" + json.optString("message"));
                        dialogDismiss();
                    }
                } catch (Exception e) {
                    ToastUtil.show(DetailPlusActivity.this, "获取快递单号失败（E）");
                    dialogDismiss();
                    e.printStackTrace();
                }

                String finalNote = replaceByMap(printTemplateString);
                String printUrl;

                // The cloud print path depends on the host. One host uses a fixed path; for any
                // other host, 9611 is replaced by 9700 in the URL.
                if (Constant.host.equals("http://c.courier.example")) {
                    printUrl = Constant.host + "/cloud/c/printtask.do";
                } else {
                    printUrl = (Constant.host + "/c/printtask.do").replace("9611", "9700");
                }

                HttpParams params = new HttpParams();
                params.put("method", "addjob");
                params.put("machineid", mPMenu.getChooseMachineId());

                // The job is a one-element JSON array, URL-encoded as UTF-8. It carries the title,
                // the receiver, the content, and the template size and margins from the print
                // menu.
                JSONArray array = new JSONArray();
                try {
                    JSONObject json = new JSONObject();
                    json.put("title", jo.optString("recname") + jo.optString("recmobile"));
                    json.put("recName", jo.optString("recname"));
                    json.put("content", finalNote);
                    json.put("width", mPMenu.getTemplateWidth());
                    json.put("height", mPMenu.getTemplateHeight());
                    json.put("marginLeft", mPMenu.getTemplateMarginLeft());
                    json.put("marginTop", mPMenu.getTemplateMarginTop());
                    array.put(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    params.put("job", URLEncoder.encode(array.toString(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                RxVolleyHttpHelper.post(printUrl, params, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        super.suc(json);
                        dialogDismiss();
                        ToggleLog.d("pushPrint", "result=" + json.toString());
                        Toast.makeText(DetailPlusActivity.this, "打印成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void notSuc(String info) {
                        super.notSuc(info);
                        ToggleLog.d("pushPrint", "error=" + info);
                        dialogDismiss();
                        Toast.makeText(DetailPlusActivity.this, "打印失败\r\n" + info, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                dialogDismiss();
                ToastUtil.show(DetailPlusActivity.this, "请检查网络");
            }

        };

        RxVolleyHttpHelper.get(mUrl, mParams, mHttpCallback);
    }

    /**
     * Copies the fields from the number reply into the template table. Both keys for the big-pen
     * mark take bulkpen.
     */
    private void addOrderInfoToMap(JSONObject json) {
        replaceMap.put("A大头笔", json.optString("bulkpen"));
        replaceMap.put("A大头笔码", json.optString("bulkpen"));
        replaceMap.put("A始发地区域编码", json.optString("orgCode"));
        replaceMap.put("A始发地", json.optString("orgName"));
        replaceMap.put("A目的地区域编码", json.optString("destCode"));
        replaceMap.put("A目的地", json.optString("destName"));
        replaceMap.put("A始发分拣编码", json.optString("orgSortingCode"));
        replaceMap.put("A始发分拣名称", json.optString("orgSortingName"));
        replaceMap.put("A目的分拣编码", json.optString("destSortingCode"));
        replaceMap.put("A目的分拣名称", json.optString("destSortingName"));
        replaceMap.put("A始发其他信息", json.optString("orgExtra"));
        replaceMap.put("A目的其他信息", json.optString("destExtra"));
        replaceMap.put("A集包编码", json.optString("pkgCode"));
        replaceMap.put("A集包地名称", json.optString("pkgName"));
        replaceMap.put("A路区", json.optString("road"));
        replaceMap.put("A二维码", json.optString("qrCode"));
        replaceMap.put("A快递公司订单号", json.optString("orderNum"));
        replaceMap.put("A业务类型编码", json.optString("expressCode"));
        replaceMap.put("A业务类型名称", json.optString("expressName"));
        replaceMap.put("A验视人", json.optString("checkMan"));
    }

    private String replaceByMap(String printTemplateString) {
        // Rules per key. A phone-tail key keeps the last 4 characters, so "5551234567" gives
        // "4567". An A key replaces "{name}" (the key without its A) with its value. A B key
        // replaces its literal text, so "B<" turns every "<" into "&lt;". Any other key replaces
        // "{key}" with the jo field of that name, or with nothing. HashMap order is unspecified,
        // so values inserted earlier in the loop may or may not pass through the B escapes.
        Set<String> replaceSrcSet = replaceMap.keySet();
        // 键以A开头：值直接替换{字段}；以B开头：替换原文；其他：值为订单数据中的字段名
        for (String replaceSrc : replaceSrcSet) {
            String replaceKeyOfJson = replaceMap.get(replaceSrc);
            if (replaceSrc.equals("寄件人电话尾号") || replaceSrc.equals("收件人电话尾号")) {
                printTemplateString = printTemplateString.replace("{" + replaceSrc + "}",
                        replaceKeyOfJson.length() > 4
                                ? replaceKeyOfJson.substring(replaceKeyOfJson.length() - 4) : replaceKeyOfJson);
            } else if (replaceSrc.startsWith("A")) {
                if (StringUtils.noValue(replaceKeyOfJson)) {
                    replaceKeyOfJson = "";
                }
                printTemplateString = printTemplateString.replace("{" + replaceSrc.substring(1) + "}",
                        replaceKeyOfJson);
            } else if (replaceSrc.startsWith("B")) {
                printTemplateString = printTemplateString.replace(replaceSrc.substring(1),
                        replaceKeyOfJson);
            } else {

                String value;
                if (replaceKeyOfJson.equals("")) {
                    value = "";
                } else if (!StringUtils.noValue(jo.optString(replaceKeyOfJson))) {// 有值
                    value = jo.optString(replaceKeyOfJson);
                } else {
                    value = "";
                }

                printTemplateString = printTemplateString.replace(
                        "{" + replaceSrc + "}", value);
            }

        }
        return printTemplateString;

    }

    /**
     * 初始化模板字段和普通字段之间的替换关系
     */
    private void initReplaceMap() {
        // Built once per screen. A values are captured at this point, so later edits to weight,
        // comment or price do not reach later template prints. Empty values print as nothing.
        replaceMap = new HashMap<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");

        replaceMap.put("寄件人姓名", "sendname");
        replaceMap.put("寄件人公司名称", "sendcompany");
        replaceMap.put("A寄件地址", jo.optString("sendaddr") + jo.optString("sendaddrdet"));
        // The mobile number is used, or the fixed-line number when there is none; the same number
        // feeds the tail key.
        String sendmobile = jo.optString("sendmobile");
        if (StringUtils.noValue(sendmobile)) {
            sendmobile = jo.optString("sendtel");
        }
        replaceMap.put("A寄件人联系电话", sendmobile);
        replaceMap.put("寄件人电话尾号", sendmobile);
        replaceMap.put("寄件人邮政编码", "");

        replaceMap.put("收件人姓名", "recname");
        replaceMap.put("收件人公司名称", "reccompany");
        replaceMap.put("A收件地址", jo.optString("recaddr") + jo.optString("recaddrdet"));
        String recmobile = jo.optString("recmobile");
        if (StringUtils.noValue(recmobile)) {
            recmobile = jo.optString("rectel");
        }
        replaceMap.put("A收件人联系电话", recmobile);
        replaceMap.put("收件人电话尾号", recmobile);
        replaceMap.put("收件人邮政编码", "");

        replaceMap.put("A快递公司", mCom.getText().toString());

        replaceMap.put("A快递单号", etOrder.getText().toString());
        replaceMap.put("A快递单号条码", etOrder.getText().toString());
        replaceMap.put("子单号", "");
        replaceMap.put("母单号", "");
        replaceMap.put("回单单号", "");
        replaceMap.put("进度", "");

        replaceMap.put("物品名称", "cargo");
        replaceMap.put("A重量", etWeight.getText().toString());
        replaceMap.put("A寄件日期", sdf.format(System.currentTimeMillis()));
        replaceMap.put("目的城市", "reccity");
        replaceMap.put("始发城市", "sendcity");

        replaceMap.put("月结账号", "");
        replaceMap.put("揽件员", "");
        replaceMap.put("A备注", tvComment.getText().toString());

        replaceMap.put("体积", "");
        replaceMap.put("数量", "count");

        replaceMap.put("件数", "pkgcount");

        replaceMap.put("A快递费小写", price);
        replaceMap.put("A快递费大写", price);
        replaceMap.put("A保价费用", mInsuranceGive.getText().toString());
        replaceMap.put("A保价金额小写", mInsuranceGet.getText().toString());
        replaceMap.put("A保价金额大写", mInsuranceGet.getText().toString());

        replaceMap.put("代收货款小写", "collection");
        replaceMap.put("代收货款大写", "collection");

        replaceMap.put("自定义内容", "");

        replaceMap.put("打印批次编号", "");
        replaceMap.put("打印批次", "");
        replaceMap.put("打印编号", "");

        replaceMap.put("顶部广告位", "");
        replaceMap.put("A底部广告位", "免费使用示例打印服务打印（go.example/b）");
        replaceMap.put("A字体", "微软雅黑");

        replaceMap.put("A代收货款卡号", "");
        replaceMap.put("A第三方地址", "");

        // The logo markup is already written with &lt; and &gt;, so the B escapes do not change
        // it.
        replaceMap.put("A快递公司logo", "&lt;img src='//cdn.courier.example/images/all/" + comcode
                + "_logo.gif' width='148' height='48' &gt;");

        replaceMap.put("A电子面单广告1", "使用示例打印服务打印");
        replaceMap.put("A电子面单广告2", "http://go.example/b");

        // Payer label of the checked radio; it decides which of the three tick fields gets "√".
        String payer = ((RadioButton) findViewById(mPayer.getCheckedRadioButtonId())).getText()
                .toString();// 付款方式

        String fuKuanFangShi;
        // For this one company code, a to-pay payer ticks to-pay. Otherwise a sender address
        // containing a fixed building name ticks monthly, and any other address ticks pay-now.
        if (comcode.equals("shunfeng")) {

            // 是否是深圳地区
            boolean isShenZhen = true;

            if (isShenZhen) {
                if (payer.equals("到付")) {
                    fuKuanFangShi = "到付";
                    replaceMap.put("A到付", "√");
                    replaceMap.put("A月结", "");
                    replaceMap.put("A寄付", "");
                } else {
                    String jiJianRenDetail = jo.optString("sendaddrdet");
                    // 顺丰付款方式有三种：寄付现结，寄付月结，到付
                    if (jiJianRenDetail.contains("示例大厦")) {
                        fuKuanFangShi = "寄付月结";
                        replaceMap.put("A月结", "√");
                        replaceMap.put("A寄付", "");
                        replaceMap.put("A到付", "");
                        replaceMap.put("A月结账号", "YOUR_MONTHLY_ACCOUNT");
                    } else {
                        fuKuanFangShi = "寄付现结";
                        replaceMap.put("A寄付", "√");
                        replaceMap.put("A月结", "");
                        replaceMap.put("A到付", "");
                    }
                }
            } else {

                if (payer.equals("现付")) {
                    fuKuanFangShi = "寄付现结";
                    replaceMap.put("A寄付", "√");
                    replaceMap.put("A月结", "");
                    replaceMap.put("A到付", "");
                } else if (payer.equals("到付")) {
                    fuKuanFangShi = "到付";
                    replaceMap.put("A到付", "√");
                    replaceMap.put("A月结", "");
                    replaceMap.put("A寄付", "");
                } else {
                    fuKuanFangShi = "寄付月结";
                    replaceMap.put("A月结", "√");
                    replaceMap.put("A寄付", "");
                    replaceMap.put("A到付", "");

                    replaceMap.put("A月结账号", "");
                }
            }
        } else {// 如果不是顺丰
            // For other companies, a now-pay or monthly payer ticks the monthly mark, and anything
            // else ticks to-pay.
            if (payer.equals("现付") || payer.equals("月结")) {
                fuKuanFangShi = "寄方月结";
                replaceMap.put("A月结", "√");
                replaceMap.put("A寄付", "");
                replaceMap.put("A到付", "");
            } else {
                fuKuanFangShi = "到付";
                replaceMap.put("A到付", "√");
                replaceMap.put("A月结", "");
                replaceMap.put("A寄付", "");
            }
        }
        replaceMap.put("A付款方式", fuKuanFangShi);

        replaceMap.put("A协议", "");
        replaceMap.put("A汽运", "");
        replaceMap.put("A空运", "");

        // Ticks the insured mark whenever valins has a value.
        if (StringUtils.noValue(valins)) {
            replaceMap.put("A保价", "");
        } else {
            replaceMap.put("A保价", "√");
        }
        replaceMap.put("A代收", "");

        // Escapes every "<" and ">" in the template text.
        replaceMap.put("B<", "&lt;");
        replaceMap.put("B>", "&gt;");

    }

    private void printThing() {
        initComIcon();
    }

    /**
     * 判断当前快递公司是否需要业务类型
     */
    private boolean needServiceType() {
        // False only for codes in NONEED_SERVICETYPE_LIST.
        boolean needServiceType = false;
        for (String noNeedServiceType : NONEED_SERVICETYPE_LIST) {
            if (noNeedServiceType.equals(comcode)) {
                return needServiceType;
            }
        }
        needServiceType = true;
        return needServiceType;
    }

    private void updateAndPrint() {
        // Copies order data into info and prints. The fixed sender and receiver data is copied
        // only on the first print, while form values are copied every time. The order is first
        // synced with updateOrder. Companies without numbers then print directly, and the others
        // fetch a number and print.
        showTipsDialog("连接成功，正在初始化数据");

        if (notInitInfo) {
            notInitInfo = false;

            String sendMobile;
            sendMobile = ToolUtil.replaceNull(jo.optString("sendmobile"));
            if (sendMobile.equals("无")) {
                sendMobile = ToolUtil.replaceNull(jo.optString("sendtel"));
            }

            info.sendMobile = sendMobile;

            String recmobile = ToolUtil.replaceNull(jo.optString("recmobile"));
            if (recmobile.equals("无")) {
                recmobile = ToolUtil.replaceNull(jo.optString("rectel"));
            }
            info.recMobile = recmobile;
            info.sendAdd = jo.optString("sendaddr");
            info.sendAddDet = jo.optString("sendaddrdet", "");
            info.senderName = jo.optString("sendname");

            info.recAdd = jo.optString("recaddr");
            info.recAddDet = jo.optString("recaddrdet", "");
            info.reciverName = jo.optString("recname");
            info.expId = jo.optString("expid");

            info.createTime = jo.optString("created");
            info.senderCompany = jo.optString("sendcompany");
            info.receiverCompany = jo.optString("reccompany");
            info.count = jo.optString("count");
        }

        info.compangyNameCh = mCom.getText().toString();
        info.comcode = comcode;
        info.weight = etWeight.getText().toString();
        // The payer is stored as its radio label, not as a payment code.
        info.payment = ((RadioButton) findViewById(mPayer.getCheckedRadioButtonId())).getText()
                .toString();
        info.serviceType = etBusinessType.getText().toString();
        info.valins = mInsuranceGet.getText().toString();
        info.valinspay = mInsuranceGive.getText().toString();

        info.what = mCargo.getText().toString();
        info.price = price;

        mPrintHelper.setData(info);

        String kuaidinum = etOrder.getText().toString();
        String visitfee = mFeeToYourDoor.getText().toString();//上门费
        if (StringUtils.noValue(visitfee)) {
            visitfee = "0";
        }
        String sendfee = mFeeTakeThing.getText().toString();//揽件费
        if (StringUtils.noValue(sendfee)) {
            sendfee = "0";
        }

        ToggleLog.d("weight=" + info.weight);
        ToggleLog.d("valins=" + info.valins);
        ToggleLog.d("valinspay=" + info.valinspay);
        ToggleLog.d("serviceType=" + serviceType);
        ToggleLog.d("etPayAccount=" + etPayAccount.getText().toString());
        ToggleLog.d("etDepartment=" + etDepartment.getText().toString());

        // Synced before printing so that the server holds what the label shows; the reply is only
        // logged.
        updateOrder(kuaidinum, info.weight, info.valins, info.valinspay, info.serviceType,
                payAccountId,
                etDepartment.getText().toString(), visitfee, sendfee);

        if (cannotGetNumber()) {
            onlyPrint();
        } else {
            doPrint();
        }
    }

	private void updatePayWay() {
		// Saves the payer before payment. sentunitmod is 1 for monthly, -1 for now-pay, and absent
		// for consignee-pay. Success clears the number, because a number must be fetched again for
		// the new payer.
		showTipsDialog("正在保存支付方式...");

		HttpParams params = new HttpParams();
		params.put("method", "modbeforepay");
		params.put("paymentonly", "true");
		params.put("payment", payment);
		if (payment.equals("MONTHLY")) {
			params.put("sentunitmod", 1);
		} else if (payment.equals("SHIPPER")) {
			params.put("sentunitmod", -1);
		}
		params.put("expid", expid);
		params.put("freight", 1);

		RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {

			@Override
			public void suc(JSONObject json) {
				super.suc(json);
				dismissDialog();
				removeKuaidiNumber();
				Toast.makeText(DetailPlusActivity.this, "支付方式保存成功，请重新获取单号",
						Toast.LENGTH_SHORT).show();
			}

			public void fail(String msg) {
				dismissDialog();
				super.fail(msg);
				Toast.makeText(DetailPlusActivity.this, "支付方式保存失败，请检查网络", Toast.LENGTH_SHORT).show();
			}

			public void not200(String msg) {
				dismissDialog();
				super.not200(msg);
				Toast.makeText(DetailPlusActivity.this, "支付方式保存失败\r\n" + msg,
						Toast.LENGTH_SHORT).show();
			}

			public void jsonExc(String msg) {
				dismissDialog();
				super.jsonExc(msg);
				Toast.makeText(DetailPlusActivity.this, "支付方式上传失败（E）", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * The reply is only logged; nothing else depends on it.
	 */
	private void updateOrder(String kuaidinum, String weight, String valins, String valinspay,
							 String serviceType, String payAccount, String department, String visitFee, String transFee) {
		this.initDataForUpdateOrder(kuaidinum, weight, valins, valinspay, serviceType, payAccount, department, visitFee, transFee);
		RxVolleyHttpHelper.get(mUrl, mParams, new HttpCallback() {
			@Override
			public void onSuccess(String t) {
				ToggleLog.d("updateExportOrder", "result=" + t);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				ToggleLog.d("updateExportOrder", errorNo + "  error=" + strMsg);
				super.onFailure(errorNo, strMsg);
			}
		});
	}

	/**
	 * Starts from the base parameters and adds every editable value, with method modbeforepay.
	 * Service type and department are URL-encoded. Account and department are sent only when the
	 * monthly radio is checked.
	 */
	private void initDataForUpdateOrder(String kuaidinum, String weight, String valins, String valinspay,
										String serviceType, String payAccount, String department, String visitFee, String transFee) {
		try {
			mUrl = Constant.host + Constant.path;
			mParams = CourierHelperApi.getBaseHttpParams();
			mParams.put("valins", valins);
			mParams.put("method", "modbeforepay");
			mParams.put("expid", expid);
			mParams.put("nu", kuaidinum);
			mParams.put("visitfee", visitFee);//收件费用  即上门费用
			mParams.put("transfee", transFee);//运费
			mParams.put("weight", weight);
			mParams.put("time", "" + System.currentTimeMillis());
			mParams.put("valinspay", valinspay);

			mParams.put("payment", payment);
			if (payment.equals("MONTHLY")) {
				mParams.put("sentunitmod", 1);
			} else if (payment.equals("SHIPPER")) {
				mParams.put("sentunitmod", -1);
			}
			mParams.put("servicetype", URLEncoder.encode(serviceType, "UTF-8"));
			if (isCompany()) {
				mParams.put("payaccount", payAccount);
				mParams.put("department", URLEncoder.encode(department, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private boolean isCompany() {
		// The order counts as a company order when the monthly payer radio is checked.
		return mPayer.getCheckedRadioButtonId() == R.id.payer_month_give;
	}

	/**
	 * Fetches a number and, on a 200 reply, prints it.
	 */
	private void doPrint() {
		this.showTipsDialog("正在获取快递单号...");
		this.initDataForGetNumber();
		final HttpCallback callback = new HttpCallback() {
			@Override
			public void onSuccess(String t) {
				ToggleLog.d("getNumber", "result=" + t);
				processGetNumberData(t, true);
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				dialogDismiss();
				ToastUtil.show(DetailPlusActivity.this, "获取单号失败，请检查网络");
			}
		};

		RxVolleyHttpHelper.get(mUrl, mParams, callback);
	}

	private boolean notGetPrintInfo() {
		return true;
	}

	private void dialogDismiss() {
		// Closes the progress dialog if it is showing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Builds fresh parameters for method elecorderinfo: the service type name URL-encoded, the
	 * current time in milliseconds, the company code and the order id.
	 */
	private void initDataForGetNumber() {
		try {
			mUrl = Constant.host + Constant.path;
			mParams = new HttpParams();
			mParams.put("method", "elecorderinfo");
			String serviceType = etBusinessType.getText().toString();
			mParams.put("servicetype", URLEncoder.encode(serviceType, "UTF-8"));
			mParams.put("time", "" + System.currentTimeMillis());
			ToggleLog.d("getNumber", "kuaidicom=" + comcode);
			mParams.put("kuaidicom", comcode);
			mParams.put("id", expid);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void showTipsDialog(String s) {
		// Nothing is shown once the screen is finishing. The single dialog is created on first
		// use; if it is already open, only its message is replaced.
		if (isFinishing()) {
			return;
		}

		if (dialog == null) {
			dialog = new ProgressDialog(this);
		}
		dialog.setMessage(s);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Prints for a company that gets no electronic number, then writes back the print state unless
	 * that has already succeeded.
	 */
	private void onlyPrint() {
		showTipsDialog("正在打印...");
		this.newThreadPrint(true);
		if (!backWrite) {
			backWritePrintState();
		}
	}

	private boolean cannotGetNumber() {
		// For one company code, the service type name decides; for the other codes, the
		// CANNOT_GET_NUMBER list decides.
		boolean cannot = false;
		if (comcode.equals("debangwuliu")) {
			if (etBusinessType.getText().equals("德邦快递")) {
				return false;
			}

			if (etBusinessType.getText().equals("德邦物流")) {
				return true;
			}
		}

		for (int i = 0; i < CANNOT_GET_NUMBER.length; i++) {
			if (CANNOT_GET_NUMBER[i].equals(comcode)) {
				cannot = true;
				break;
			}
		}
		return cannot;
	}

	/**
	 * Handles the number reply. On 200 it fills in the number without triggering an upload, copies
	 * the routing fields into info, and then either prints or shows the remaining-count menu.
	 * Otherwise it shows the server message. A manager of courier type 132 with no electronic
	 * account is also offered paper or electronic setup.
	 */
	private void processGetNumberData(String t, boolean print) {
		ToggleLog.d("data", "data=" + t);
		try {
			JSONObject result = new JSONObject(t);
			if (result.optString("status").equals("200")) {
				String bulkpen = result.optString("bulkpen");//笔头
				String destCode = result.optString("destCode");//大头笔
				String originCode = result.optString("orgCode");//小头笔
				String kuaidinum = result.optString("kuaidinum");//单号
				code = kuaidinum;
				String payaccount = result.optString("payaccount");//付款账号
				int leftCount = result.optInt("rest");//剩余数量

				etOrder.removeTextChangedListener(orderWatcher);
				etOrder.setText(kuaidinum);
				etOrder.addTextChangedListener(orderWatcher);

				info.kuaidiNum = etOrder.getText().toString();
				info.bulkpen = bulkpen;
				info.destCode = destCode;
				info.originCode = originCode;
				info.payAccountFromGetNumber = payaccount;
				info.pkgCode = result.optString("pkgCode");
				info.pkgName = result.optString("pkgName");
				// Stores a copy of the full reply for the print helper.
				info.getNumberBackJson = new JSONObject(result.toString());

				if (print) {
					showTipsDialog("正在打印");
					newThreadPrint(false);
					if (!backWrite) {
						backWritePrintState();
					}
				} else {
					dismissDialog();
					showEleOrderLeftCountMenu(leftCount, kuaidinum, getDaTouBi(result));
					mPrint.setText("打印");
				}

			} else {

				dismissDialog();

				String message = result.optString("message");
				if (message.equals("找不到电子面单账号")
						&& Constant.COURIER_TYPE == 132
						&& LoginData.getInstance().getLoginData().getPosition().equals("MANAGER")) {
					if (noEleOrderDialog == null) {
						noEleOrderDialog = new MineYesOrNotDialog(this);
						noEleOrderDialog.setDialogTitle("未设置电子面单，无法获取单号");

						noEleOrderDialog.setLeftButtonText("使用纸质面单");
						noEleOrderDialog.setRightButtonText("启用电子面单");
						noEleOrderDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
							@Override
							public void leftButtonClick() {
								if (howToUsePaperOrderDialog == null) {
									howToUsePaperOrderDialog = new HowToUsePaperOrderDialog(DetailPlusActivity.this);
									howToUsePaperOrderDialog.setWidthScale(0.90909094F);
									howToUsePaperOrderDialog.setOnKnowClickListener(new HowToUsePaperOrderDialog.OnKnowClickListener() {
										@Override
										public void knowClick() {
											etOrder.requestFocus();
											// The keyboard is forced up 500 ms after the number
											// field takes focus.
											handler.postDelayed(new Runnable() {
												@Override
												public void run() {
													InputMethodManager imm = (InputMethodManager)
															getSystemService(Context.INPUT_METHOD_SERVICE);
													imm.showSoftInput(etOrder,
															InputMethodManager.SHOW_FORCED);
												}
											}, 500);
										}
									});
								}
								howToUsePaperOrderDialog.show();
							}

							@Override
							public void rightButtonClick() {
								Intent intent = new Intent(DetailPlusActivity.this, CooperationCompaniesListActivity
										.class);
								startActivity(intent);
							}
						});
					}

					if (!isFinishing()) {
						noEleOrderDialog.show();
					}
				}
				ToastUtil.show(this, message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//跟据不同的公司获取对应的大头笔
	private String getDaTouBi(JSONObject result) {
		String s;
		// Picks the destination mark per company: one company uses destCode, one joins bulkpen and
		// destSortingCode, and all others use bulkpen.
		switch (comcode) {
			case "shunfeng":
				s = result.optString("destCode");
				break;
			case "huitongkuaidi":
				s = result.optString("bulkpen") + result.optString("destSortingCode");
				break;
			default:
				s = result.optString("bulkpen");//大头笔
		}

		return s;
	}

	private void showEleOrderLeftCountMenu(int leftCount, String number, String daTouBi) {
		// The menu is created once and added to the overlay parent; its print button opens the
		// print menu.
		if (eleOrderLeftCountMenu == null) {
			eleOrderLeftCountMenu = new EleOrderLeftCountMenu(this);
			eleOrderLeftCountMenu.setOnToPrintClickListener(new EleOrderLeftCountMenu
					.OnToPrintClickListener() {
				@Override
				public void toPrintClick() {
					showPrintMenu();
				}
			});
			mSuperParent.addView(eleOrderLeftCountMenu);
		}
	}

	private void bindStamp() {
		// Binds the stamp to this order and company. On success the field locks, and if there is
		// no number yet, a number is fetched.
		String stamp = mStamp.getText().toString();
		HttpParams params = new HttpParams();
		params.put("method", "bindyoupiao");
		params.put("id", stamp);
		params.put("expid", expid);
		params.put("kuaidicom", comcode);
		showTipsDialog("正在绑定邮码...");
		RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				dialogDismiss();
				bindStampSuccess = true;
				Toast.makeText(context, "邮码已绑定", Toast.LENGTH_SHORT).show();
				mStamp.setEnabled(false);

				String no = etOrder.getText().toString();
				if (TextUtils.isEmpty(no)) {
					needBindStamp = true;
					getNumberNotPrint(false);
				}

				super.suc(json);
			}

			@Override
			public void notSuc(String info) {
				dialogDismiss();
				Toast.makeText(context, "邮码绑定失败\r\n" + info, Toast.LENGTH_SHORT).show();
				super.notSuc(info);
			}
		});
	}

	private void backWritePrintState() {
		// Tells the server the order was printed. mParams is reused from the preceding request,
		// with method, company and id set over it.
		this.initDataForBackWriteState();
		showTipsDialog("打印完成，正在回写打印状态...");
		RxVolleyHttpHelper.get(mUrl, mParams, new HttpCallback() {
			@Override
			public void onSuccess(String r) {
				ToggleLog.d("backWrite", "result=" + r);
				try {
					JSONObject result = new JSONObject(r);
					if (result.optString("status").equals("200")) {
						dialogDismiss();
						backWrite = true;
						ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "打印状态回写成功");
					} else {
						dialogDismiss();
						ToastUtil.show(MyApplication.getInstance().getApplicationContext(), 
								"打印状态回写失败\r\n" + result.optString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					dialogDismiss();
					ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "打印状态回写失败（E）");
				}
			}

			@Override
			public void onFailure(int e, String m) {
				ToggleLog.d("backWrite", "error,msg=" + m);
				dialogDismiss();
				ToastUtil.show(MyApplication.getInstance().getApplicationContext(), "打印状态回写失败,请检查网络");
			}
		});
	}

	private void initDataForBackWriteState() {
		mUrl = Constant.host + Constant.path;
		// Puts values into the existing mParams, which an earlier init method must have created.
		mParams.put("method", "print");
		mParams.put("company", comcode);
		mParams.put("id", expid);
	}

	private void newThreadPrint(final boolean cannotGet) {
		// Bluetooth printing blocks, so it runs on a new thread. One company uses its own layout;
		// the others use the universal layout with the cannotGet flag and the print menu's
		// orientation.
		new Thread(new Runnable() {

			@Override
			public void run() {

				if (kuaidiCom.equals("顺丰")) {
					mPrintHelper.SFRemotePrint(DetailPlusActivity.this, printer,
							mPMenu.getOri());
				} else {
					mPrintHelper.UniversalRemotePrint(DetailPlusActivity.this, printer,
							cannotGet, mPMenu.getOri(), "");
				}

				dialogDismiss();
			}
		}).start();
	}

	private void toGetFinishPage() {
		// Does nothing while the screen is finishing.
		if (isFinishing()) {
			return;
		}
		Intent intent = new Intent(this, TakePicIntroActivity.class);
		intent.putExtra("expid", expid);
		intent.putExtra("paytype", payType);
		intent.putExtra("source", source);
		// The result comes back under REQUEST_CODE_TAKE_PIC, and isPayed is set once the page has been
		// started.
		startActivityForResult(intent, REQUEST_CODE_TAKE_PIC);
		isPayed = true;
	}

	private void queryUserCardInfo(String customerid) {
		// Asks the order service for the sender's stored ID card. With no data the row shows the
		// add prompt; otherwise it shows the name and number.
		JSONObject json = new JSONObject();
		try {
			json.put("customerid", customerid);
			json.put("sign", LoginData.getInstance().getMktInfo().getSign());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		MyHttpParams myHttpParams = HttpParamsUtil.getHttpParams("queryUserCardInfo", json);

		RxVolleyHttpHelper.post(Constant.http_kdmkt_order, myHttpParams, new MyHttpCallBack() {
			@Override
			public void suc(JSONObject json) {
				super.suc(json);
				ToggleLog.d("queryUserCardInfo", json.toString());
				JSONObject data = json.optJSONObject("data");
				mAddIdInfo.setVisibility(View.VISIBLE);
				if (data == null) {
					mAddIdInfo.setGravity(Gravity.CENTER);
					mTvCardInfo.setTextColor(ContextCompat.getColor(DetailPlusActivity.this, R.color.blue_kuaidi100));
					mIvInfoLabel.setImageResource(R.drawable.idcard_plus);
				} else {
					String name = data.optString("name");
					String cardNo = data.optString("cardno");
					setTvCardInfo(name, cardNo);
				}
			}

			@Override
			public void notSuc(String info) {
				super.notSuc(info);
			}
		});
	}

	//显示客户姓名和身份证号拼接
	private void setTvCardInfo(String name, String cardNo) {
		// Switches the row to its filled style and shows the name, four spaces and the card
		// number. An empty name shows the number alone.
		mAddIdInfo.setGravity(Gravity.START);
		mCopyIdInfo.setVisibility(View.VISIBLE);
		mIvInfoLabel.setImageResource(R.drawable.idcard_label);
		mTvCardInfo.setTextColor(ContextCompat.getColor(this, R.color.black_333));
		mTvCardInfo.setText(null);
		if (StringUtils.isNotEmpty(name)) {
			mTvCardInfo.append(name);
			mTvCardInfo.append("    ");
		}
		mTvCardInfo.append(cardNo);
	}

	/**
	 * Holds the screen through a weak reference, so a delayed message cannot keep a closed screen
	 * alive; messages arriving after the screen is collected are dropped.
	 */
	private static class MyHandler extends Handler {
		private WeakReference<DetailPlusActivity> activityRef;

		public MyHandler(DetailPlusActivity detailPlusActivity) {
			activityRef = new WeakReference<DetailPlusActivity>(detailPlusActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			DetailPlusActivity activity = activityRef.get();
			if (activity != null) {
				// Every message first closes the progress dialog.
				activity.dialogDismiss();
				if (msg.what == 0) {
					// Under what 0, a JSONArray is the business type list from getBusinessType,
					// and a String obj is a toast text.
					if(msg.obj instanceof JSONArray){
						JSONArray jsonArray = (JSONArray) msg.obj;
						if (jsonArray == null) {
							ToastUtil.show(activity,"获取快递公司业务类型失败，请检查是否已启用价格表");
							return;
						}
						activity.businessTypeMap = new HashMap<String, String>();;
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.optJSONObject(i);
							String name = jsonObject.optString("name");
							String code = jsonObject.optString("code");
							ToggleLog.d("serviceType", "获取 "+code+" "+name);
							activity.businessTypeMap.put(code, name);
							// The first type becomes the fallback when the order's own type has no
							// name.
							if(i ==0){
								activity.defaultBusinessType=name;
							}
						}
						ToggleLog.d("serviceType", "serviceType="+activity.serviceType);
						String businessTypeValue = activity.getBusinessTypeValue();
						activity.etBusinessType.setText(businessTypeValue);
						activity.etBusinessType.setTag(activity.serviceType);
						
						// 获取价格
						if(!"PAYED".equals(activity.paystatus) && !StringUtils.noValue(activity.weight)){
							// Unpaid orders with a weight are priced once on load, tagged 35.
							activity.mGetPriceType=35;
							activity.sendPriceNew(activity.comcode, activity.recaddr,
									activity.weight, businessTypeValue, activity.valins);
						}
					}else{
						ToggleLog.d("errorCheck", "msg.obj==="+msg.obj);
						if(msg.obj instanceof String){
							String entity = (String) msg.obj;
							Toast.makeText(activity.context, entity, Toast.LENGTH_SHORT).show();
						}
					}

				} else if (msg.what == 1) {
					// Price reply. It fills freight and the insurance fee, shows the extra-fee row
					// when the door or pickup fee is non-zero, and computes the price. Setting the
					// fee fields fires the fee watcher, so SetFinalPrice recomputes the price and
					// the label 300 ms later, including the package and other fees.
					try {
						String result = (String) msg.obj;
						JSONObject jsonResult = new JSONObject(result);
						
						activity.priceJson = (JSONObject) jsonResult.optJSONArray("data").get(0);
						String freight = activity.priceJson.optString("price");
						String valinspay = activity.priceJson.optString("valinspay");
						String visitFee = activity.priceJson.optString("visitfee");
						String transFee = activity.priceJson.optString("transfee");
						
						try {
							double visitFeeI = Double.parseDouble(visitFee);
							double transFeeI = Double.parseDouble(transFee);
							if (visitFeeI != 0 || transFeeI != 0) {
								activity.showAnim(40 + 3, activity.mItemExtraFee);
								activity.mFeeToYourDoor.setEnabled(true);
								activity.mFeeTakeThing.setEnabled(true);
							} else {
								activity.hideAnim(40 + 3, activity.mItemExtraFee);
								activity.mFeeToYourDoor.setEnabled(false);
								activity.mFeeTakeThing.setEnabled(false);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						activity.mFreight.setText(freight);
						activity.mInsuranceGive.setText(valinspay);
						String lastVisitFee = activity.mFeeToYourDoor.getText().toString();
						String lastTransFee = activity.mFeeTakeThing.getText().toString();
						// Fees the user entered are kept unless they are empty or zero; a company
						// change (31) always takes the server's fees.
						if (StringUtils.noValue(lastVisitFee)
								|| StringUtils.isZero(lastVisitFee)) {
							activity.mFeeToYourDoor.setText(visitFee);
						}
						if (StringUtils.noValue(lastTransFee)
								|| StringUtils.isZero(lastTransFee)) {
							activity.mFeeTakeThing.setText(transFee);
						}

						if(activity.mGetPriceType == 31){
							activity.mFeeToYourDoor.setText(visitFee);
							activity.mFeeTakeThing.setText(transFee);
						}
						if(activity.mGetPriceType == 34){
							activity.handler.post(activity.uploadValins);
						}
						
						// For example, freight 12, insurance fee 1, pickup fee 0 and door fee 3
						// give 16.0.
						double priceD = Double.parseDouble(freight)
								+ Double.parseDouble(valinspay)
								+ Double.parseDouble(transFee)
								+ Double.parseDouble(visitFee);
						
						activity.price = priceD + "";

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (msg.what == 100) {
					String entity = (String) msg.obj;
					Intent intent = new Intent(activity.context,
							QRcodeActivity.class);
					intent.putExtra("paytype", "QR_WEIXIN");
					intent.putExtra("price", activity.isFromQuick ? activity.priceFromQuick : activity.price);
					if(activity.isFromQuick){
						intent.putExtra("freight", activity.priceFromQuick);
					}else{
						intent.putExtra("weight", activity.etWeight.getText().toString());
						intent.putExtra("freight", activity.mFreight.getText().toString());
						intent.putExtra("valins", activity.mInsuranceGet.getText().toString());
						intent.putExtra("valinspay", activity.mInsuranceGive.getText().toString());
						intent.putExtra("visitfee", activity.mFeeToYourDoor.getText().toString());
						intent.putExtra("transfee", activity.mFeeTakeThing.getText().toString());
						intent.putExtra("packagefee", activity.mFeePackage.getText().toString());
						intent.putExtra("otherfee", activity.mFeeOther.getText().toString());
					}
					if(activity.isFromQuick){
						intent.putExtra("priceJsonBack", "{}");
					}else{
						intent.putExtra("priceJsonBack", activity.priceJson==null?"{}":activity.priceJson.toString());
					}
					intent.putExtra("payurl", entity);
					activity.startActivityForResult(intent, 21);
				} else if (msg.what == 101) {
					String entity = (String) msg.obj;
					Intent intent = new Intent(activity.context, QRcodeActivity.class);
					intent.putExtra("paytype", "QR_ZHIFUBAO");
					intent.putExtra("price", activity.isFromQuick ? activity.priceFromQuick : activity.price);
					if(activity.isFromQuick){
						intent.putExtra("freight", activity.priceFromQuick);
					}else{
						intent.putExtra("weight", activity.etWeight.getText().toString());
						intent.putExtra("freight", activity.mFreight.getText().toString());
						intent.putExtra("valins", activity.mInsuranceGet.getText().toString());
						intent.putExtra("valinspay", activity.mInsuranceGive.getText().toString());
						intent.putExtra("visitfee", activity.mFeeToYourDoor.getText().toString());
						intent.putExtra("transfee", activity.mFeeTakeThing.getText().toString());
						intent.putExtra("packagefee", activity.mFeePackage.getText().toString());
						intent.putExtra("otherfee", activity.mFeeOther.getText().toString());
					}
					if(activity.isFromQuick){
						intent.putExtra("priceJsonBack", "{}");
					}else{
						intent.putExtra("priceJsonBack", activity.priceJson==null?"{}":activity.priceJson.toString());
					}
					intent.putExtra("payurl", entity);
					activity.startActivityForResult(intent, 22);
				} else if (msg.what == 102) {
					activity.toGetFinishPage();
				} else if (msg.what == 103) {// 微信支付返回信息
					MobclickAgent.onEvent(activity, "pay_weixin_push");
					activity.dismissDialog();
					activity.payedSetUi();
					ToastUtil.show(activity, "用户已支付快递费用!");
				} else if (msg.what == 103) {
					activity.dismissDialog();
					Intent intent = new Intent(activity.context,
							PayedActivity.class);
					intent.putExtra("paytype", "WEIXIN");
					intent.putExtra("price", activity.price);
					intent.putExtra("expid", activity.expid);
					intent.putExtra("time", activity.created);
					activity.startActivity(intent);
					activity.finish();
				} else if (msg.what == 203) {
					activity.toGetFinishPage();
					activity.isPayed = true;
					// 支付成功后 所有控件设置成不可用
					activity.rl_business_type.setOnClickListener(null);
					activity.mFreight.setEnabled(false);
					activity.mNowGive.setEnabled(false);
					activity.mGetGive.setEnabled(false);
					activity.mMonthGive.setEnabled(false);
					activity.mInsuranceGive.setEnabled(false);
					activity.mInsuranceGet.setEnabled(false);
					activity.etDepartment.setEnabled(false);
					activity.btnScan.setClickable(false);
					
					activity.etOrder.setEnabled(false);
					activity.etMoney.setEnabled(false);
					activity.etBumenMoney.setEnabled(false);
					activity.etWeight.setEnabled(false);
					
					activity.etDepartment.setEnabled(false);
					
					activity.rl_money.setOnClickListener(null);

					activity.mPassOrCancel.setOnClickListener(null);
					
					activity.rbWeixin.setClickable(false);
					activity.rbZhifubao.setClickable(false);
					activity.rl_business_type.setClickable(false);
					
					activity.id_rl_pay_account.setClickable(false);
				} else if (msg.what == 202) {
					/**
					 * 公共or私密操作
					 */
					activity.rl_money.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (activity.isPrivate) {
								/**
								 * 私密
								 */
								activity.confirm_detail(v);
							} else {
								/**
								 * 公司
								 */
								activity.confirm_company(v);
							}
						}
					});
				} else if (msg.what == 999) {// 取件成功
					ToastUtil.show(activity, "取件成功");
					activity.payedSetUi();
					activity.toGetFinishPage();
				} else if (msg.what == -1) {
					Toast.makeText(activity, "取件完成", Toast.LENGTH_SHORT).show();
					activity.setResult(666);
					activity.finish();
				}
			}

		}
	}

	/**
	 * Shows a store wheel built from a fixed list in the code; the background step does no work.
	 */
	private class GetShopsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (shopsWheelDialog == null) {
				shopsWheelDialog = new WheelDialog(DetailPlusActivity.this,
						new String[] { "门店1", "门店2", "门店3", "门店4" });
				shopsWheelDialog.setOnEnsureClickListener(new WheelDialog.OnEnsureClickListener() {
					@Override
					public void onEnsureClick(String content) {
						mPassOrderDialog.setShopContent(content);
					}
				});
			}
			shopsWheelDialog.show();
			super.onPostExecute(result);
		}

	}

	/**
	 * Lists the pass candidates' names. With an inside login, the pick fills the pass dialog with
	 * the worker's avatar and name; otherwise the order is passed to that worker at once.
	 */
	private class GetWorkersTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			String[] names = new String[courierList.size()];
			for (int i = 0; i < courierList.size(); i++) {
				names[i] = courierList.get(i).name;
			}
			return names;
		}

		@Override
		protected void onPostExecute(String[] names) {
			if (name.length() == 0) {
			}
			if (workersWheelDialog == null) {
				workersWheelDialog = new WheelDialog(DetailPlusActivity.this, names);
				workersWheelDialog.setDialogTitle("请选择订单接收人");
				workersWheelDialog.setOnEnsureClickListener(new WheelDialog.OnEnsureClickListener() {
					@Override
					public void onEnsureClick(String currentItem) {
						if (LoginData.isInside()) {
							// 内网显示头像
							mPassOrderDialog.setWorkerHeadAndName(getUrl(currentItem), currentItem);
						} else {
							new PassOrderTask().execute(currentItem);
						}
					}
				});
			}
			workersWheelDialog.show();
		}

	}

	/**
	 * Connects to the saved printer off the main thread. On success printing continues with
	 * updateAndPrint; otherwise the user is sent to the printer search screen.
	 */
	private class AutoConnectTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			showTipsDialog("正在自动连接蓝牙打印机...");
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			blueToothAddress = SharedPrefsUtil.getValue(DetailPlusActivity.this, "blueToothAddress", "");
			blueToothName = SharedPrefsUtil.getValue(DetailPlusActivity.this, "blueToothName", "");
			if (!TextUtils.isEmpty(blueToothAddress) && !printer.isConnected()) {
				printer.connect(blueToothName, blueToothAddress);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (printer.isConnected()) {
				updateAndPrint();
			} else {
				dismissDialog();
				ToastUtil.show(context, "打印机连接失败，请重新添加打印机");
				startActivity(new Intent(DetailPlusActivity.this, SearchBTActivity.class));
			}
		}

	}

}
