/*
 * Shows a payment QR code for one or more courier orders or a monthly bill, lists the fee
 * breakdown, and waits for payment. onCreate reads the intent extras and calls inputCorrectFee,
 * which fills the fee rows and turns price into the final amount shown at the top. When the QR
 * view fires its invalidate listener, a 15-minute expiry is scheduled and a Heartbeat polls pay
 * status every 2 s through CourierHelperApi. A payed callback sends a package-local broadcast; the
 * receiver turns it into WHAT_QR_FINISH, which marks the page paid and finishes with RESULT_OK.
 * Clicks and onResume run through lazily built AndroidAopJoinPoint objects that call the Invoke
 * classes.
 */
package com.eltara.courier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.zxing.client.android.QRCodeView;
import com.eltara.api.CourierHelperApi;
import com.eltara.constants.Protocols;
import com.eltara.constants.WebHelper;
import com.eltara.courier.base.arch.result.EventObserverJava;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.BitmapUtil;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.order.helper.PayCodeRefreshHelper;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.tools.share.ShareData;
import com.eltara.courier.tools.share.SocialShareHelper;
import com.eltara.util.ScreenUtils;
import com.eltara.util.StringUtils;
import com.eltara.util.ToolUtil;
import com.eltara.widget.QRCodeItemView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import kotlin.Pair;

import org.json.JSONObject;

public class QRcodeActivity extends BaseFragmentActivity {
    public static final String MONTH_BILL_ID = "monthBillId";
    /**
     * Intent extra key; when true, both the refresh on the timeout overlay and the status polling
     * use the month-bill calls.
     */
    public static final String IS_MONTH_BILL = "isMonthBill";
    private Context context = null;
    private TextView tvTitle;
    private QRCodeView qrcodeView = null;
    private ImageView happy;
    private ImageView logo;
    /**
     * Current QR content; the pay-code refresh observer replaces it whenever a new code arrives.
     */
    private String payurl;
    private TextView mInfo;
    private String paytype;
    /**
     * Amount kept as a decimal string. inputCorrectFee rewrites it for discount, night fee,
     * service fee and prepayment; the top text reads it, and finish returns it.
     */
    private String price;
    private String expid;
    private String orderid;
    private boolean singleOrder;
    /**
     * Class name from the intent, passed back to the single-order or batch refresh so the helper
     * knows which page asked.
     */
    private String currentPayCodeFromPage;
    private LinearLayout mFeeDetail;
    private QRCodeItemView mItemFirst;
    private QRCodeItemView mItemOther;
    private QRCodeItemView mItemValins;
    private QRCodeItemView mItemTotal;

    private QMUIRoundFrameLayout flSafetyTip;
    private TextView mTvCouponPrice;
    private String mTime;
    /**
     * Set only when the paid message arrives; finish() attaches the result only when this is true.
     */
    private boolean alreadyPay = false;

    /**
     * -1 when the extra is absent; only values above 0 show the coupon tip.
     */
    private double mSkipCouponPrice = -1;

    /**
     * Defaults to true when the extra is missing; passed to the non-month-bill status query.
     */
    private boolean isALot;
    private boolean isMonthBill;
    private boolean isBetterSend;
    private String betterSendFee;

    //进入当前页带过来的字段
    private String freight;
    private String weight;
    private String valins;
    private String valinspay;
    private String visitfee;
    private String transfee;
    private String packagefee;
    private String otherfee;
    private String jsonStr;//计价json数据
    /**
     * Read only when hasOff is set, and counted in tenths: 8.5 means the price is multiplied by
     * 0.85.
     */
    private double off;//优惠折扣
    private boolean hasOff;
    private float prePayedMoney; //预付款的金额
    private double darkOrderFee; //夜间取件费
    private String valinsPayPlatform; //保费_平台所收

    private static final int WHAT_QR_FINISH = 102;
    private static final int WHAT_CODE_LOSE_EFFICACY = 1001; // 二维码失效
    /**
     * Heartbeat keeps reposting itself while this is true; clearing it stops the loop at the next
     * tick.
     */
    private boolean isRunning;
    private Heartbeat heartbeat;
    /**
     * Poll interval in milliseconds, 2 × 1000 = 2000.
     */
    private final static long TIME = 2 * 1000;

    private QMUIRoundButton mBtShare;
    /**
     * True from the moment the QR view's listener fires until the expiry message; sharing works
     * only while it is true.
     */
    private boolean qrCodeInvalidate = false;

    /**
     * True when the pricing JSON is missing or exactly "{}"; this forces the non-standard freight
     * and insurance rows.
     */
    private boolean noPriceJson = false;
    private SocialShareHelper socialShareHelper;
    /**
     * Composite share image, built once and reused; the expiry message drops it so the next share
     * builds it again, and onDestroy recycles it.
     */
    private Bitmap mShareBitmap;
    private LinearLayout mLlPayDetail;
    private ProgressHelper progressHelper;
    private TextView tvProtocol;

    /**
     * Each of these holds one join point, built on first use. volatile plus the synchronized
     * double check means only one instance is built and other threads see it fully set up.
     */
    private volatile AndroidAopJoinPoint lambda$onCreate$1$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$onCreate$2$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$onCreate$3$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$d032c658734291bf0c2a6b4b33bde256$$AndroidAOPField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        context = this;

        // The dialog can't be dismissed by the user; only the pay-code status events below show or
        // hide it.
        progressHelper = new ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false);
        // 监听二维码地址message
        PayCodeRefreshHelper.Companion.getINSTANCE().getGetPayCodeResponse().observe(this, new EventObserverJava<Pair<String, String>>() {
            @Override
            protected void handle(Pair<String, String> stringStringPair) {
                // Both the stored payurl and the view content change, so the share snapshot and
                // later refreshes use the new code.
                payurl = stringStringPair.component2();
                qrcodeView.setContent(stringStringPair.component2());

                // An empty order id keeps the current one, so polling goes on against the previous
                // order.
                if (!TextUtils.isEmpty(stringStringPair.component1())) {
                    orderid = stringStringPair.component1();
                }
            }
        });
        PayCodeRefreshHelper.Companion.getINSTANCE().getGetPayCodeError().observe(this, new EventObserverJava<Pair<Status, String>>() {
            @Override
            protected void handle(Pair<Status, String> data) {
                // SUCCESS and FAILED both hide the dialog, and FAILED also toasts the message; any
                // other status shows the dialog with the message as its text.
                if (data.getFirst() == Status.SUCCESS) {
                    progressHelper.hide();
                } else if (data.getFirst() == Status.FAILED) {
                    progressHelper.hide();
                    ToastExtKt.toast(data.getSecond());
                } else {
                    progressHelper.show(data.getSecond());
                }
            }
        });
        mFeeDetail = findViewById(R.id.fee_detail);
        tvTitle = findViewById(R.id.id_tv_title);
        happy = findViewById(R.id.id_iv_happy);
        logo = findViewById(R.id.id_im_logo);
        mInfo = findViewById(R.id.qrcode_infomation);
        qrcodeView = findViewById(R.id.id_qr_iv_qrcode);
        mTvCouponPrice = findViewById(R.id.qrcode_coupon_tip);

        Intent intent = getIntent();
        currentPayCodeFromPage = intent.getStringExtra("KEY_CREATE_PAY_CODE_CLASS");
        singleOrder = intent.getBooleanExtra("KEY_PAY_FOR_SINGLE_ORDER", false);

        paytype = intent.getStringExtra("paytype");
        price = intent.getStringExtra("price");
        mSkipCouponPrice = intent.getDoubleExtra("couponPrice", -1);
        payurl = intent.getStringExtra("payurl");

        weight = intent.getStringExtra("weight");
        freight = intent.getStringExtra("freight");
        valins = intent.getStringExtra("valins");
        valinspay = intent.getStringExtra("valinspay");

        visitfee = intent.getStringExtra("visitfee");
        transfee = intent.getStringExtra("transfee");
        packagefee = intent.getStringExtra("packagefee");
        otherfee = intent.getStringExtra("otherfee");

        orderid = intent.getStringExtra("orderid");
        // The default is true when the caller passes no "alot" extra.
        isALot = intent.getBooleanExtra("alot", true);
        isMonthBill = intent.getBooleanExtra(IS_MONTH_BILL, false);

        hasOff = intent.getBooleanExtra("hasOff", false);
        // off stays 0 when there is no discount, and that branch is skipped later.
        if (hasOff)
            off = intent.getDoubleExtra("off", 0);

        jsonStr = intent.getStringExtra("priceJsonBack");
        // The check is an exact string match, so a JSON object with whitespace inside still counts
        // as present.
        if (jsonStr == null || jsonStr.equals("{}")) {
            noPriceJson = true;
        } else {
            noPriceJson = false;
        }
        prePayedMoney = intent.getFloatExtra("prePayedMoney", 0f);
        darkOrderFee = intent.getDoubleExtra("darkOrderFee", 0);
        valinsPayPlatform = intent.getStringExtra("valinsPayPlatform");
        isBetterSend = intent.getBooleanExtra("isBetterSend", false);
        betterSendFee = intent.getStringExtra("betterSendFee");
        // price and paytype must be set before the next call. The discount, fee, coupon and
        // prepayment steps parse price outside the try, and setTopPrice calls paytype.equals.
        qrcodeView.setContent(payurl);

        // The fee views, mInfo and mTvCouponPrice must already be found, because inputCorrectFee
        // adds to them and sets their text.
        inputCorrectFee();

        socialShareHelper = new SocialShareHelper().bind(this);
        mLlPayDetail = findViewById(R.id.pay_detail_ll_content);
        mBtShare = findViewById(R.id.share_pay_qrCode);
        // Fired by the QR view. It turns sharing on, schedules expiry, hides the overlay, and
        // starts polling only when an order id exists.
        qrcodeView.setQRCodeInvalidateListener(() -> {
            qrCodeInvalidate = true;
            // 15 × 60 × 1000 = 900,000 ms before the code is treated as expired.
            handler.sendEmptyMessageDelayed(WHAT_CODE_LOSE_EFFICACY, 15 * 60 * 1000);
            llTimeoutShadow.setVisibility(View.GONE);
            if (!StringUtils.noValue(orderid)) {
                heartBeat();
            }

            return null;
        });
        // 点击事件经由 AOP 切面执行
        mBtShare.setOnClickListener(v -> {
            try {
                // The join point is built once per activity. It names MatchOnClick as the cut,
                // View as the only argument and void as the return type, and uses the Invoke class
                // that runs the real body.
                if (lambda$onCreate$1$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$onCreate$1$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint(
                                    "com_eltara_courier_QRcodeActivity$Invoke9c75a2a35b0f74eafcffbfbe3fd9ebe1",
                                    QRcodeActivity.class, "lambda$onCreate$1",
                                    "lambda$onCreate$1$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new QRcodeActivity$Invoke9c75a2a35b0f74eafcffbfbe3fd9ebe1(), false);
                            lambda$onCreate$1$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOPField = point;
                        }
                    }
                }
                // Runs the click through the join point, with the clicked view as the only
                // argument.
                lambda$onCreate$1$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
            } catch (Throwable undeclared$) {
                // Any Throwable from the join point reaches the click dispatcher unchanged.
                throw rethrow$(undeclared$);
            }
        });
        tvProtocol = findViewById(R.id.tv_protocol);
        tvProtocol.setText(Protocols.collectionServiceText());

        tvProtocol.setOnClickListener(v -> {
            try {
                // Same lazy setup as the share button, but its Invoke class opens the protocol
                // page.
                if (lambda$onCreate$2$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$onCreate$2$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint(
                                    "com_eltara_courier_QRcodeActivity$Invokec2442b1d8c03745a8d51949fffbac627",
                                    QRcodeActivity.class, "lambda$onCreate$2",
                                    "lambda$onCreate$2$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new QRcodeActivity$Invokec2442b1d8c03745a8d51949fffbac627(), false);
                            lambda$onCreate$2$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$onCreate$2$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });

        // 二维码失效相关
        flSafetyTip = findViewById(R.id.fl_safety_tip);
        // Assigned here, after the QR listener is registered; the listener calls setVisibility on
        // it, so it must not fire before this line.
        llTimeoutShadow = findViewById(R.id.ll_timeout_shadow);
        ivRefresh = findViewById(R.id.iv_refresh);
        tvRefreshTip = findViewById(R.id.tv_refresh_tip);
        llTimeoutShadow.setOnClickListener(v -> {
            try {
                // Same lazy setup; its Invoke class asks the helper for a new pay code.
                if (lambda$onCreate$3$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$onCreate$3$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint(
                                    "com_eltara_courier_QRcodeActivity$Invoke69f1e68b7aca5cc489b24570ea3a4cdc",
                                    QRcodeActivity.class, "lambda$onCreate$3",
                                    "lambda$onCreate$3$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new QRcodeActivity$Invoke69f1e68b7aca5cc489b24570ea3a4cdc(), false);
                            lambda$onCreate$3$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$onCreate$3$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
    }

    @AopKeep
    public final void _lambda$onCreate$1$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOP(View v) {
        // Shares only while the code is live. If the expiry overlay is showing, a toast asks for a
        // refresh; otherwise the code is still being generated.
        if (qrCodeInvalidate) {
            dealShareImg();
        } else if (llTimeoutShadow.getVisibility() == View.VISIBLE) {
            ToastExtKt.toast("二维码已失效，请重新刷新");
        } else {
            ToastExtKt.toast("请等待二维码生成...");
        }
    }

    @AopKeep
    public final void _lambda$onCreate$2$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOP(View v) {
        // Opens the collection-service terms in the app's web page.
        WebHelper.openWeb(this, "https://service.example/collection_service.html");
    }

    @AopKeep
    public final void _lambda$onCreate$3$$f4abfcf06d68f48852c2e3133a621b1b$$AndroidAOP(View v) {
        // Month bill takes priority over single order; anything else refreshes as a batch. The new
        // code comes back through the getPayCodeResponse observer in onCreate.
        if (isMonthBill) {
            PayCodeRefreshHelper.Companion.getINSTANCE().refreshMonthBillPayCode();
        } else if (singleOrder) {
            PayCodeRefreshHelper.Companion.getINSTANCE().refreshSingleOrderPayCode(currentPayCodeFromPage);
        } else {
            PayCodeRefreshHelper.Companion.getINSTANCE().refreshBatchOrderPayCode(currentPayCodeFromPage);
        }
    }

    private void dealShareImg() {
        // The image is built only when none is cached. The top band is screen-wide and 80.5 dp
        // tall with the logged-in courier's name and phone; then comes a snapshot of mLlPayDetail,
        // then a 168 dp bottom band, all stacked vertically.
        if (mShareBitmap == null) {
            View viewTop = LayoutInflater.from(this).inflate(R.layout.view_pay_qrcode_share_top, null, false);
            ((TextView) viewTop.findViewById(R.id.pay_share_top_tv_name))
                    .setText(LoginData.getInstance().getLoginData().getName());
            ((TextView) viewTop.findViewById(R.id.pay_share_top_tv_phone))
                    .setText(LoginData.getInstance().getLoginData().getPhone());
            Bitmap bitmapTop = createBitmapByInflate(viewTop, ScreenUtils.getScreenWidth(this),
                    ToolUtil.dp2px(80.5f));

            Bitmap bitmapBottom = createBitmapByInflate(LayoutInflater.from(this)
                            .inflate(R.layout.view_pay_qrcode_share_bottom, null, false),
                    ScreenUtils.getScreenWidth(this), ToolUtil.dp2px(168));

            // Switches the top text to the share wording just for the snapshot; setTopPrice puts
            // the normal wording back right after.
            setShareTopPrice();

            // The safety tip is opaque only while the snapshot is taken, and is hidden again at
            // the end.
            flSafetyTip.setAlpha(1);
            flSafetyTip.invalidate();
            // Uses the layout's current size; Bitmap.createBitmap throws if the view is not laid
            // out yet, since width or height would be 0.
            Bitmap bitmapContent = createBitmapByView(mLlPayDetail);
            mShareBitmap = BitmapUtil.mergeBitmap_vertical(bitmapTop, bitmapContent, bitmapBottom);
            setTopPrice();

            // The three parts are recycled after merging; only mShareBitmap is kept.
            clearBitmap(bitmapTop);
            clearBitmap(bitmapBottom);
            clearBitmap(bitmapContent);
            flSafetyTip.setAlpha(0);
        }
        shareToWX();
    }

    private void shareToWX() {
        ShareData shareData = new ShareData(2, null, null, null, null, mShareBitmap, 2, null, null, null, 0, null, null);
        socialShareHelper.share(shareData);
    }

    private void clearBitmap(Bitmap bitmap) {
        // Skips null and already-recycled bitmaps, so calling it twice is harmless.
        if (bitmap != null && !(bitmap.isRecycled())) {
            bitmap.recycle();
        }
    }

    /**
     * 将xml转成bitmap
     */
    public Bitmap createBitmapByInflate(View view, int width, int height) {
        // An inflated view with no parent has no size, so EXACTLY specs plus measure and layout
        // force it to the given width and height, for example screen width by 80.5 dp.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White fill, so areas the view leaves transparent come out white in the shared image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 将布局转换成bitmap
     */
    public Bitmap createBitmapByView(View view) {
        // Unlike createBitmapByInflate, this does no measuring; the view must already be laid out
        // on screen.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Each run makes one status request and reposts itself after TIME while isRunning holds.
     * Clearing the flag ends the loop on the next run rather than removing the pending post.
     */
    private class Heartbeat implements Runnable {

        @Override
        public void run() {
            if (isRunning) {
                getPayStatus();
                handler.postDelayed(this, TIME);
            }
        }
    }

    private void heartBeat() {
        // One Heartbeat instance is reused, so handler.removeCallbacks(heartbeat) in onDestroy and
        // payed matches whatever is posted.
        if (heartbeat == null) {
            heartbeat = new Heartbeat();
        }
        isRunning = true;
        // Posted with no delay, so the first poll happens at once.
        handler.post(heartbeat);
    }

    private void releaseHeartBeat() {
        isRunning = false;
    }

    // 输入运费项：首重、续重、保价项
    private void inputCorrectFee() {
        // Rows go into mFeeDetail in order, each followed by an addLine divider. Only the
        // discount, night fee, service fee and prepayment steps change price; the other fee rows
        // are display only.
        JSONObject jsonObject;

        // Any parse failure here abandons the remaining freight and insurance rows: a non-numeric
        // price, freight or valins. Rows already added stay, and the fee
        // rows after this block still run.
        try {
            // A null JSON string becomes an empty object, so each optString returns an empty
            // string.
            jsonObject = new JSONObject(jsonStr == null ? "{}" : jsonStr);

            String priceJson = jsonObject.optString("price");
            String firstPriceJson = jsonObject.optString("firstprice");
            String overPriceUnitJson = jsonObject.optString("overpriceunit");
            String overWeightJson = jsonObject.optString("overweight");

            String valinsPayJson = jsonObject.optString("valinspay");
            String valinsJson = jsonObject.optString("valins");
            String valinsRateJson = jsonObject.optString("valinsrate");

            String kuaidicomJson = jsonObject.optString("kuaidicom");

            // Standard pricing is used only when the JSON price equals freight as a number, so
            // "12" and "12.0" match. noPriceJson short-circuits before any parsing.
            if (!noPriceJson && Double.parseDouble(priceJson) == Double.parseDouble(freight)) {
                mItemFirst = new QRCodeItemView(this);
                mItemFirst.setLeftText("首重");
                mItemFirst.setRightText(firstPriceJson + "元");
                mFeeDetail.addView(mItemFirst);
                addLine();

                // The continued-weight row appears only for overweight above 0. Example: price 18,
                // firstprice 12, overweight 3, overpriceunit 2 gives "3*2=6.0元", because the
                // amount is the double difference 18 − 12.
                if (NumberExtKt.toDouble(overWeightJson, 0.0d) > 0) {
                    mItemOther = new QRCodeItemView(this);
                    mItemOther.setLeftText("续重（" + overPriceUnitJson + "元/1kg）");
                    mItemOther.setRightText(overWeightJson + "*" + overPriceUnitJson + "="
                            + (Double.parseDouble(priceJson) - Double.parseDouble(firstPriceJson)) + "元");
                    mFeeDetail.addView(mItemOther);
                    addLine();
                }
            } else {
                // Freight that does not match the JSON, or has no JSON, is shown as one
                // non-standard row.
                mItemFirst = new QRCodeItemView(this);
                mItemFirst.setLeftText("运费（非标准计价）");
                mItemFirst.setRightText(freight + "元");
                mFeeDetail.addView(mItemFirst);
                addLine();
            }

            if (StringUtils.hasValue(valinspay)) {
                mItemValins = new QRCodeItemView(this);

                // Standard insurance text is used only when the JSON premium equals the passed
                // valinspay as a number; otherwise the raw premium is shown as non-standard.
                if (!noPriceJson && StringUtils.hasValue(valinsPayJson)
                        && Double.parseDouble(valinsPayJson) == Double.parseDouble(valinspay)) { // 反算保费
                    mItemValins.setLeftText("保价");
                    double valin = Double.parseDouble(valins);

                    // For this carrier code, declared values up to 500 and those in (500, 1000]
                    // get fixed-fee notes. For example, 800 gets the 2-yuan note; values above
                    // 1000 use the value*rate formula row.
                    if (kuaidicomJson.equals("shunfeng")) {

                        if (valin <= 1000 && valin > 500) {
                            mItemValins.setRightText("顺丰保价500-1000之间固定为2元");
                        } else if (valin <= 500) {
                            mItemValins.setRightText("顺丰保价500以下固定为1元");
                        } else {
                            normalValin(valinsPayJson, valinsJson, valinsRateJson, mItemValins);
                        }
                    } else if (kuaidicomJson.equals("jd")) {

                        // For this carrier code, the minimum-fee note replaces the formula only
                        // when the charged premium is exactly 1 and value × rate comes to less
                        // than 1.
                        if (isOneAndCalcUnderOne(valinsJson, valinsRateJson)) {
                            mItemValins.setRightText("京东保价最低为1元");
                        } else {
                            normalValin(valinsPayJson, valinsJson, valinsRateJson, mItemValins);
                        }
                    } else {
                        normalValin(valinsPayJson, valinsJson, valinsRateJson, mItemValins);
                    }
                } else {
                    mItemValins.setLeftText("保价（非标准计价）");
                    mItemValins.setRightText(valinspay + "元");
                }
                mFeeDetail.addView(mItemValins);
                addLine();
            }

            if (StringUtils.hasValue(valinsPayPlatform)) {
                mItemValins = new QRCodeItemView(this);
                mItemValins.setLeftText("保费");
                // The exact no-premium marker is shown as is, with no currency unit added.
                if (valinsPayPlatform.equals("免保费")) {
                    mItemValins.setRightText(valinsPayPlatform);
                } else {
                    mItemValins.setRightText(valinsPayPlatform + "元");
                }

                mFeeDetail.addView(mItemValins);
                addLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!StringUtils.noValue(visitfee)) {
            mItemValins = new QRCodeItemView(this);
            mItemValins.setLeftText("上门费");
            mItemValins.setRightText(visitfee + "元");
            mFeeDetail.addView(mItemValins);
            addLine();
        }
        if (!StringUtils.noValue(transfee)) {
            mItemValins = new QRCodeItemView(this);
            mItemValins.setLeftText("送货费");
            mItemValins.setRightText(transfee + "元");
            mFeeDetail.addView(mItemValins);
            addLine();
        }
        if (!StringUtils.noValue(packagefee)) {
            mItemValins = new QRCodeItemView(this);
            mItemValins.setLeftText("包装费");
            mItemValins.setRightText(packagefee + "元");
            mFeeDetail.addView(mItemValins);
            addLine();
        }
        if (!StringUtils.noValue(otherfee)) {
            mItemValins = new QRCodeItemView(this);
            // Same fee row, but labelled as a customer discount when the order uses the extra
            // delivery service.
            if (isBetterSend) {
                mItemValins.setLeftText("给客户优惠");
            } else {
                mItemValins.setLeftText("其他费用");
            }
            mItemValins.setRightText(otherfee + "元");
            mFeeDetail.addView(mItemValins);
            addLine();
        }
        if (hasOff) {
            // discounted = price × off ÷ 10, rounded half-up to 2 places. For example, price 20
            // and off 8.5 give 17.00 and a saving of 3.00. Double.toString(off) keeps "8.5" as
            // written, not its binary expansion.
            BigDecimal discountedPrice = (new BigDecimal(price).multiply(new BigDecimal(Double.toString(off)))).divide(
                    new BigDecimal(10), 2, BigDecimal.ROUND_HALF_UP);
            String save = new BigDecimal(price).subtract(discountedPrice).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            QRCodeItemView mItemSave = new QRCodeItemView(this);
            mItemSave.setLeftText("拼单优惠（" + off + "折）");
            mItemSave.setRightText("- " + save + "元");
            mFeeDetail.addView(mItemSave);
            addLine();
            // From here on, price is the discounted amount, and later fees are added to it.
            price = discountedPrice.toString();
        }

        if (darkOrderFee > 0) {
            QRCodeItemView mItemSave = new QRCodeItemView(this);
            mItemSave.setLeftText("夜间取件费");
            mItemSave.setRightText(darkOrderFee + "元");
            mFeeDetail.addView(mItemSave);
            addLine();
            // Added after the discount, so the night fee is never discounted; for example 17.00 +
            // 5.0 = 22.00. String.valueOf keeps the decimal form.
            price = new BigDecimal(price).add(new BigDecimal(String.valueOf(darkOrderFee))).toString();
        }
        if (StringUtils.hasValue(betterSendFee)) {
            QRCodeItemView mItemSave = new QRCodeItemView(this);
            mItemSave.setLeftText("顺心寄服务");
            mItemSave.setRightText(betterSendFee + "元");
            mFeeDetail.addView(mItemSave);
            addLine();
            // betterSendFee must parse as a BigDecimal; this runs outside the try, so a bad value
            // throws.
            price = new BigDecimal(price).add(new BigDecimal(betterSendFee)).toString();
        }

        // Shows the amount before prepayment; it is refreshed again if a prepayment is subtracted.
        setTopPrice();

        if (mSkipCouponPrice > 0) {
            // 优惠规则为 提示：用户仅需支付xxxx元，平台券抵扣 xxx元
            mTvCouponPrice.setText("(提示：用户仅需支付"
                    + new DecimalFormat("0.#").format(new BigDecimal(price).doubleValue() - mSkipCouponPrice)
                    + "元，平台券抵扣" + new DecimalFormat("0.#").format(mSkipCouponPrice) + "元)");
            mTvCouponPrice.setVisibility(View.VISIBLE);
        } else {
            mTvCouponPrice.setVisibility(View.GONE);
        }

        // The total row shows discount and added fees but not prepayment, and has no divider after
        // it unless a prepayment row follows.
        mItemTotal = new QRCodeItemView(this);
        mItemTotal.setLeftText("总计");
        mItemTotal.setRightText(price + "元");
        mItemTotal.setRightTextColor(R.color.gold_FF7800);
        mFeeDetail.addView(mItemTotal);
        if (prePayedMoney > 0) {
            addLine();
            QRCodeItemView mItemSave2 = new QRCodeItemView(this);
            mItemSave2.setLeftText("已预付");
            mItemSave2.setRightText("-" + prePayedMoney + "元");
            mItemSave2.setRightTextColor(R.color.orange_ff7f02);
            mFeeDetail.addView(mItemSave2);
            // Float.toString gives the short decimal form, so 5.5f subtracts exactly: 22.00 − 5.5
            // = 16.50.
            price = new BigDecimal(price).subtract(new BigDecimal(Float.toString(prePayedMoney))).toString();
            setTopPrice();
        }

        // Shown only after a prepayment, with the amount left to pay.
        if (prePayedMoney > 0) {
            addLine();
            QRCodeItemView mItemSave3 = new QRCodeItemView(this);
            mItemSave3.setLeftText("实际支付费用");
            mItemSave3.setRightText(price + "元");
            mFeeDetail.addView(mItemSave3);
        }
    }

    private boolean isOneAndCalcUnderOne(String valinsJson, String valinsRateJson) {
        // compareTo ignores scale, so "1.00" counts as 1. For example, value 50 at rate 0.01 gives
        // 0.50, which is below 1, so the result is true. Non-numeric input throws into
        // inputCorrectFee's catch.
        if (new BigDecimal(valinspay).compareTo(new BigDecimal(1)) == 0) {
            BigDecimal valinsFee = new BigDecimal(valinsJson).multiply(new BigDecimal(valinsRateJson));
            if (valinsFee.compareTo(new BigDecimal(1)) == -1) {
                return true;
            }
        }
        return false;
    }

    private void setTopPrice() {
        // paytype must not be null; any value other than QR_WEIXIN gets the other wallet's
        // wording. The amount is coloured orange between grey text.
        if (paytype.equals("QR_WEIXIN")) {
            Spanned spanned = Html
                    .fromHtml("<font color=#333333>请打开微信扫一扫，支付</font><font color=#ff7800>" + price + "</font><font color=#333333>元运费</font>");
            mInfo.setText(spanned);
        } else {
            Spanned spanned = Html.fromHtml(
                    "<font color=#333333>请打开支付宝扫一扫，支付</font><font color=#ff7800>" + price + "</font><font color=#333333>元运费</font>");
            mInfo.setText(spanned);
        }
    }

    private void setShareTopPrice() {
        // Same split by paytype, with long-press wording for the share image; shown only while
        // dealShareImg takes its snapshot.
        if (paytype.equals("QR_WEIXIN")) {
            Spanned spanned = Html
                    .fromHtml("<font color=#333333>微信内长按识别二维码，支付</font><font color=#ff7800>" + price + "</font><font color=#333333>元快递费</font>");
            mInfo.setText(spanned);
        } else {
            Spanned spanned = Html.fromHtml(
                    "<font color=#333333>支付宝内长按识别二维码，支付</font><font color=#ff7800>" + price + "</font><font color=#333333>元快递费</font>");
            mInfo.setText(spanned);
        }
    }

    private void normalValin(String valinsPayJson, String valinsJson, String valinsRateJson, QRCodeItemView mItemValins2) {
        // The right text reads as "(value*rate)premium元"; the caller sets the left label.
        mItemValins2.setRightText("（" + valinsJson + "*" + valinsRateJson + "）" + valinsPayJson + "元");
    }

    private void addLine() {
        View view = new View(this);
        // A 1 px full-width divider, indented 13 dp from the left.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        layoutParams.leftMargin = ToolUtil.dp2px(13);
        view.setBackgroundColor(getResources().getColor(R.color.grey_eaeaea));
        mFeeDetail.addView(view, layoutParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listens for the action that payed sends to this package. From API 33 on, the flag keeps
        // the receiver closed to other apps.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.eltara.zhifubao");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops polling and removes the pending expiry, so neither touches the destroyed activity.
        isRunning = false;
        handler.removeCallbacks(heartbeat);
        handler.removeMessages(WHAT_CODE_LOSE_EFFICACY);
        unregisterReceiver(receiver);

        if (mShareBitmap != null && !mShareBitmap.isRecycled()) {
            mShareBitmap.recycle();
            mShareBitmap = null;
        }
    }

    /**
     * 创建一个Handler，用来获取数据成功后更新提示信息
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                // Shows msg.obj as a long toast; obj must not be null.
                String str = msg.obj.toString();
                Toast.makeText(QRcodeActivity.this.context, str, Toast.LENGTH_LONG).show();
            } else if (msg.what == WHAT_QR_FINISH) {
                logo.setVisibility(View.GONE);
                qrcodeView.setVisibility(View.GONE);
                happy.setVisibility(View.VISIBLE);
                // Set before finish() so that finish attaches the price result.
                alreadyPay = true;
                Toast.makeText(QRcodeActivity.this, "支付完成", Toast.LENGTH_SHORT).show();
                finish();

            } else if (msg.what == WHAT_CODE_LOSE_EFFICACY) {
                // 关闭定时任务，获取状态
                // 设置遮罩层，出现，事件返回
                releaseHeartBeat();
                mShareBitmap = null;
                qrCodeInvalidate = false;
                llTimeoutShadow.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * GetPayStatusCallBack
     */
    private final CourierHelperApi.GetPayStatusCallBack getPayStatusCallBack = new CourierHelperApi.GetPayStatusCallBack() {
        // Failures and unpaid answers are ignored; the next heartbeat just asks again.
        @Override
        public void getPayStatusFail(String errMsg) {
        }

        @Override
        public void payed() {
            // Stops polling first, so no more requests go out once payment is confirmed.
            isRunning = false;
            handler.removeCallbacks(heartbeat);
            Intent intentBroadcast = new Intent();
            intentBroadcast.setAction("com.eltara.zhifubao");
            // Limited to this package, matching the receiver registered in onStart.
            intentBroadcast.setPackage(getPackageName());
            sendBroadcast(intentBroadcast);
        }

        @Override
        public void notPayed() {

        }
    };

    /**
     * 支付成功广播更新状态
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Turns the broadcast into the paid message on the handler.
            if (intent.getAction().equals("com.eltara.zhifubao")) {
                handler.sendEmptyMessage(WHAT_QR_FINISH);
            }
        }
    };

    //----------------------二维码失效相关---------------------------
    private LinearLayout llTimeoutShadow; // 二维码失效遮罩层
    private ImageView ivRefresh; // 重新生成二维码
    private TextView tvRefreshTip; // 重新生成二维码

    /**
     * Both View-taking variants just call finish(), so the paid-result logic there applies.
     */
    public void quit(View view) {
        finish();
    }

    public void finish(View view) {
        finish();
    }

    @Override
    public void finish() {
        // Returns price and expid only after a confirmed payment; otherwise the activity closes
        // with its default result.
        if (alreadyPay) {
            Intent intent = new Intent();
            intent.putExtra("price", price);
            intent.putExtra("expid", expid);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * 获取支付结果
     */
    private void getPayStatus() {
        // orderid may have been replaced by a refresh, so each poll uses the latest one. Batch or
        // single queries also pass isALot.
        if (isMonthBill) {
            CourierHelperApi.getMonthBillPayStatus(orderid, getPayStatusCallBack);
        } else {
            CourierHelperApi.getPayStatus(orderid, isALot, getPayStatusCallBack);
        }
    }

    // 生命周期经由 AOP 切面执行
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Same lazy join-point setup as the click handlers, with MatchActLifecycle as the cut
            // and no arguments.
            if (onResume$$d032c658734291bf0c2a6b4b33bde256$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$d032c658734291bf0c2a6b4b33bde256$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint(
                                "com_eltara_courier_QRcodeActivity$Invokef54d8e8deccc4bb1e8efadc6024ea517",
                                QRcodeActivity.class, "onResume",
                                "onResume$$d032c658734291bf0c2a6b4b33bde256$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new QRcodeActivity$Invokef54d8e8deccc4bb1e8efadc6024ea517(), false);
                        onResume$$d032c658734291bf0c2a6b4b33bde256$$AndroidAOPField = point;
                    }
                }
            }
            // onResume takes no arguments, so the argument array is null.
            onResume$$d032c658734291bf0c2a6b4b33bde256$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$d032c658734291bf0c2a6b4b33bde256$$AndroidAOP() {
        super.onResume();
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown. The
        // RuntimeException return type lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
