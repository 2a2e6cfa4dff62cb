package com.eltara.courier;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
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
import com.dornemex.mylibrary.data.LoginData;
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

public class DetailPlusActivity extends FragmentActivity implements MoreOperationMenu.CallBack {

	/**
	 * The request codes 888 to 891 must stay distinct so activity results can be told apart.
	 */
	public static final int REQUEST_CODE_TAKE_PIC = 888;
	private static final int REQUEST_CODE_CANCEL = 889;
	private static final int REQUEST_CODE_GET_ID_INFO = 890;
	private static final int REQUEST_CODE_CALL = 891;
	private boolean bindStampSuccess;
	private String gotcourier;
	private boolean isAutoGet;
	private String stampid ;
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

	private static final int PRINT_TPYE_CLOUD = 0;
	private static final int PRINT_TPYE_BLUE_TOOTH = 1;
	private static final String PRINT_TYPE = "PRINT_TYPE";
	private static final int ITEM_HEIGHT = 43;
	private boolean backWrite;
	public static HttpFunction func = null;
	/**
	 * Static, so one printer object is shared by every instance of this activity.
	 */
	public static PrintPP_CPCL printer = new PrintPP_CPCL();
	private Context context = null;

	private PrintInfo info;
	private JSONObject jo = null;
    private JSONObject json0;

    private String mUrl;

	private String blueToothAddress;
	private String blueToothName;
	public static final String PAYMENT_NOW_GIVE = "SHIPPER";
	public static final String PAYMENT_GET_GIVE = "CONSIGNEE";
	public static final String PAYMENT_MONTH_GIVE = "MONTHLY";
    private TextView mOrderCreateTime;
    private boolean canPassToOtherCourier;
    private boolean canNotCash;

    private String defaultBusinessType;

    /**
     * Payment defaults to the shipper paying now.
     */
    private String payment = PAYMENT_NOW_GIVE;
    private HttpParams mParams;
    private ImageButton btnScan;
    boolean isBind = false;
    private boolean isRobed;
    boolean isPrivate;
    boolean isPayed = false;
    private boolean isFromAnother = false;
    private EleOrderLeftCountMenu eleOrderLeftCountMenu;
    private PrintMenu mPMenu;

    private String mineMarketName = "未命名";

	private boolean isSF;
	private int edge;
	private PrintHelper mPrintHelper;
	private List<PrinterMachineInfo> printerMachinesList;
    private WheelDialog shopsWheelDialog;
    private WheelDialog workersWheelDialog;
    private ProgressDialog dialog;
    public static final int PAYTYPE_QRCODE_WEIXIN = 1;
    public static final int PAYTYPE_QRCODE_ZHIFUBAO = 2;
    public static final int PAYTYPE_PUSH_WEIXIN = 3;
    public static final int PAYTYPE_CASH = 4;
    public static final int PAYTYPE_PREPAY = 5;

    /**
     * The pay type defaults to the WeChat QR code (1).
     */
    private int payType = PAYTYPE_QRCODE_WEIXIN;
    public static boolean statusIsPayed;
    private TextView confirmMoney;
    private String transFee;
    private String visitFee;
    private String valinspay;
    private String valins;

    private HashMap<String, String> businessTypeMap;
    private TextView city;
    private TextView cityTo;
    String code;
    String collectAddr;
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
    private RadioButton rbCash;
    private RadioButton rbWeixin;
    private RadioButton rbZhifubao;
    String recCompany;
    String recaddr;
    private BroadcastReceiver receiver;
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

    private final int TYPE_COM_CHANGE;
    private final int TYPE_SERVICETYPE_CHANGE;
    private final int TYPE_WEIGHT_CHANGE;
    private final int TYPE_VALINS_CHANGE;
    private final int TYPE_NOTHING;

    private boolean testQuick = false;
    private boolean isInsurance = false;
    private int mGetPriceType = -1;

    private Handler handler = new MyHandler(this);
    /**
     * This list and the next one hold the same company codes but are separate arrays, so changing
     * one does not change the other.
     */
    private final String[] CANNOT_GET_NUMBER = {"tnt", "fedex", "ups", "dhl"};
    private final String[] NONEED_SERVICETYPE_LIST = {"tnt", "fedex", "ups", "dhl"};
    private String[] NO_PRICE_LIST = new String[]{"debangwuliu", "dhl", "tnt", "ups", "fedex"};

    private View.OnLongClickListener PasteListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so the view's default long-press handling
            // does not also run.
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
            // The checks run in this order: company, weight, business type. The first one that
            // fails shows its toast and no price request is made.
            String com = mCom.getText().toString();
            if (TextUtils.isEmpty(com)) {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(DetailPlusActivity.this, "请先选择快递公司", 0).show();
                return;
            }

            // This local weight hides the field of the same name. The field is not updated here.
            String weight = etWeight.getText().toString();

            // Only an empty string is rejected here, so whitespace-only weight text still goes
            // through.
            if (weight.length() == 0) {
                Toast.makeText(context, "请输入包裹重量",
                        Toast.LENGTH_SHORT).show();
                return;
            }

            String valins = mInsuranceGet.getText().toString();
            // When notChange holds for the insured value, null is passed to sendPriceNew instead
            // of the field text.
            if (notChange(valins)) {
                valins = null;
            }

            String serviceTypeCh = etBusinessType.getText().toString();
            if (TextUtils.isEmpty(serviceTypeCh)) {
                Toast.makeText(DetailPlusActivity.this, "请选择业务类型", 0).show();
                return;
            }
            ToggleLog.d("price", "comcode=" + comcode);
            ToggleLog.d("price", "recaddr=" + recaddr);
            ToggleLog.d("price", "weight=" + weight);
            ToggleLog.d("price", "serviceTypeCh=" + serviceTypeCh);
            ToggleLog.d("price", "valins=" + valins);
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

    private Runnable sendOrderNumberTask = new Runnable() {

        @Override
        public void run() {
            HttpParams params = new HttpParams();
            // The "resent" request carries the number from the field together with the current
            // company code and order id.
            params.put("method", "resent");
            params.put("kuaidinum", etOrder.getText().toString());
            params.put("kuaidicom", comcode);
            params.put("id", expid);
            // The progress dialog is shown only in auto-get mode, matching the confirmation flow
            // that follows.
            if (isAutoGet) {
                showTipsDialog("正在上传单号...");
            }
            RxVolleyHttpHelper.easyGet(params, new HttpCallback() {

                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    // In auto-get mode any HTTP success moves straight on to confirmation, private
                    // or company by isPrivate, without checking is200. Only the manual path
                    // reports the server status.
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

    private Runnable SetFinalPrice = new Runnable() {

        public void run() {
            // Freight is the only required amount. Empty door and pickup fees count as 0, and the
            // insurance, package and other fees go through notChange.
            String first = mFreight.getText().toString();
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
                // Freight plus five optional fees. For example 12 + 3 + 2 + 1.5 + 0 + 0 gives
                // "18.5" and shows "合计18.5元". The double-to-string form keeps ".0" on whole sums
                // (12 gives "12.0") and can show binary rounding (0.1 + 0.2 gives
                // "0.30000000000000004").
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
    private MineYesOrNotDialog noEleOrderDialog;
    private GetQuicklyMenu getQuicklyMenu;
    private CommentDialog mCommentDialog;
    String comment;
    private String cargoStr;
    private Runnable setComment = new Runnable() {

        public void run() {
            // The comment is trimmed first. A blank comment sends no request and shows no message.
            comment = tvComment.getText().toString().trim();
            if (!TextUtils.isEmpty(comment)) {
                // The request runs on a new thread because Android forbids network calls on the
                // main thread. The result text goes back through the handler so the toast is shown
                // on the main thread.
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
                            JSONObject jo = new JSONObject(result);
                            // Status is compared as the string "200". Any other value shows the
                            // server message after the failure text.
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
	private Runnable modifyCargoTask = new Runnable() {

		@Override
		public void run() {
			// cargoStr must be set before this task runs. Null or empty only shows a toast.
			if (TextUtils.isEmpty(cargoStr)) {
				Toast.makeText(DetailPlusActivity.this, "请输入物品名称",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				HttpParams params = new HttpParams();
				params.put("method", "modcargo");
				params.put("expid", expid);
				try {
					// Every Java platform supports UTF-8, so this catch is not expected to run. If
					// it did, the cargo parameter would be left out.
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
			// The stamp text is read when the task runs, not when it was posted.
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
            // Each edit cancels the pending upload before anything else, so only the last value is
            // sent, 1 second after typing stops. Clearing the field cancels the pending upload and
            // schedules no new one.
            handler.removeCallbacks(sendOrderNumberTask);
            if (TextUtils.isEmpty(s.toString())) {
                Toast.makeText(DetailPlusActivity.this, "快递单号不能为空", 0).show();
                mPrint.setText("获取单号");
            } else {
                mPrint.setText("打印");
                // The print info takes the typed number at once, before the delayed upload runs.
                // This requires info to be non-null whenever the watcher is attached.
                info.kuaidiNum = s.toString();
                handler.postDelayed(sendOrderNumberTask, 1000L);
            }
        }
    };

    private View.OnClickListener getGiveOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This listener only shows a toast. It does not change the payer selection itself.
            Toast.makeText(DetailPlusActivity.this, "只有顺丰可以选择到付", 0).show();
        }
    };

    public static final String FROM_WAIT_PRINT = "FROM_WAIT_GET";

    private boolean needBindStamp = false;

    private boolean notInitInfo = true;

    /**
     * The type codes 31 to 35 are final instance fields with no initializer, so they must be
     * assigned here exactly once.
     */
    public DetailPlusActivity() {
        TYPE_COM_CHANGE = 31;
        TYPE_SERVICETYPE_CHANGE = 32;
        TYPE_WEIGHT_CHANGE = 33;
        TYPE_VALINS_CHANGE = 34;
        TYPE_NOTHING = 35;
    }
}
