/*
 * A slide-in quick-collect panel that takes a weight and a freight value, picks a payment type,
 * and hands them to a listener. Callers set the courier code, address, service type, payment,
 * source and account through the setters, then call appear(). appear() writes the weight into its
 * field, which schedules a debounced price request whose result fills the freight field. Each
 * freight change recomputes the button label through PriceAddManager with the discount given to
 * the constructor. Clicks on the panel and on the freight field pass through AndroidAOP join
 * points carrying the MatchOnClick cut before the real handler bodies run.
 */
package com.eltara.widget;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.Constants;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.R;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.log.UploadLogParamsData;
import com.eltara.courier.base.util.SimpleTextWatcher;
import com.eltara.courier.order_detail.model.PriceAddManager;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.EncodeHelper;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetQuicklyMenu extends RelativeLayout implements View.OnClickListener {
    /**
     * Static, so every instance shares one join point for the freight-field click; it is built on
     * the first click and reused afterwards.
     */
    private static final JoinPointLock freightClickJoinPointLock = new JoinPointLock();
    /**
     * Volatile so that the double-checked build in onClick publishes a fully configured point to
     * any thread that reads it.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    private final EditText etWeight, etFreight;
    private final TextView getMoney;
    private final ImageView radioDefault, radioCash;
    private final LinearLayout containerDefault, containerCash, containerGetGive, containerMonthGive;
    private final ImageView radioGetGive, radioMonthGive;
    /**
     * Bound to the looper of the thread that builds the view, so the price request below is
     * started on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Reads the fields when it runs, not when it is posted, so the request uses whatever weight,
     * courier code and address are current once the delay ends.
     */
    private final Runnable getPriceByWeight = new Runnable() {
        @Override
        public void run() {
            String url = HttpConfig.host + HttpConfig.sentpath;
            HttpParams params = new HttpParams();
            params.put("method", "sentpricenew");
            params.put("kuaidicom", comcode);
            params.put("sendAddr", EncodeHelper.encode(recAddr));
            params.put("mktid", LoginData.getInstance().getMktInfo().getId() + "");
            // The user id is sent only when the order is not private; private orders send no
            // account.
            if (!isPrivate) {
                params.put("userid", payAccountId);
            }
            params.put("weight", weight);
            params.put("service", EncodeHelper.encode(serviceType));
            params.put("valins", "");

            // The callback handles both the log payload and the response.
            RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

                @Override
                public UploadLogParamsData getUploadLogParams() {
                    return new UploadLogParamsData(
                            "",
                            System.currentTimeMillis(),
                            "I",
                            "",
                            "快递100收件端—Android",
                            "",
                            ActivityUtils.getCurrentActivityName(),
                            LoginData.getInstance().getLoginData().getCourierId(),
                            url,
                            params.getUrlParams().toString()
                    );
                }


                @Override
                public void suc(JSONObject DataJson) {
                    super.suc(DataJson);
                    // Only the first element of the data array is used; a missing or empty array,
                    // or a null first element, leaves the freight and the label unchanged.
                    JSONArray data = DataJson.optJSONArray("data");
                    if (data != null && data.length() != 0) {
                        JSONObject jo0 = data.optJSONObject(0);
                        if (jo0 != null) {
                            freight = jo0.optString("price");
                            // Setting the text also fires FreightTextWatcher, which stores the
                            // same string in freight and rewrites the same label.
                            etFreight.setText(freight);
                            String totalWithOff = priceAddManager.calcTotalWithOff(freight, off);
                            getMoney.setText("快速收款（" + totalWithOff + "元）");
                        }
                    }
                }

                @Override
                public void notSuc(String msg) {
                    super.notSuc(msg);
                }
            });
        }


    };
    private String comcode;
    private String recAddr;
    private boolean isPrivate;
    private String payment;
    private String payTypeStrDefault = "";
    /**
     * The payment type finally chosen; it is passed to GetMoneyClickListener and stays "" until
     * chooseDefault or chooseCash runs.
     */
    private String payTypeStr = "";
    private GetMoneyClickListener getMoneyClickListener;
    private SendOrderSmsListener sendOrderSmsListener;
    private String source;
    private String payAccountId;
    private AppearStateListener appearStateListener;
    private String weight;
    /**
     * Applied to the freight field only inside appear(), so a change made after appear() takes
     * effect on the next appear().
     */
    private boolean enableFreight = false;
    private final TextView sendOrderToClient;
    private String freight;
    private String serviceType;
    private final PriceAddManager priceAddManager = new PriceAddManager();
    /**
     * Discount passed to calcTotalWithOff; zero keeps the discount row hidden.
     */
    private final double off;

    public GetQuicklyMenu(Context context, double off) {
        super(context);
        this.off = off;
        inflate(context, R.layout.dialog_get_quickly, this);
        RelativeLayout dialog_get_quickly_off_part = findViewById(R.id.dialog_get_quickly_off_part);
        TextView dialog_get_quickly_off = findViewById(R.id.dialog_get_quickly_off);
        // With off = 8.5 the discount row is shown with the text "8.5折"; with 0 it keeps its
        // layout visibility.
        if (off != 0) {
            dialog_get_quickly_off_part.setVisibility(VISIBLE);
            dialog_get_quickly_off.setText(off + "折");
        }
        etWeight = findViewById(R.id.dialog_get_quickly_weight);
        etFreight = findViewById(R.id.dialog_get_quickly_freight);
        // Added before the weight watcher, so freight stays in step with the field from the first
        // edit on.
        etFreight.addTextChangedListener(new FreightTextWatcher());

        getMoney = findViewById(R.id.dialog_get_quickly_get_money);

        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: every edit cancels the pending request and schedules a new one 1000 ms
                // later. Typing "1" then "12" within a second sends a single request with weight
                // "12".
                weight = s.toString();
                handler.removeCallbacks(getPriceByWeight);
                handler.postDelayed(getPriceByWeight, 1000);
            }
        });
        radioDefault = findViewById(R.id.dialog_get_quickly_radio_default);
        radioCash = findViewById(R.id.dialog_get_quickly_radio_cash);
        TextView sendOther = findViewById(R.id.dialog_get_quickly_other);
        ImageView menuCancel = findViewById(R.id.get_quickly_menu_cancel);

        containerDefault = findViewById(R.id.dialog_get_quickly_container_default);
        containerCash = findViewById(R.id.dialog_get_quickly_container_cash);
        containerGetGive = findViewById(R.id.dialog_get_quickly_container_get_give);
        containerMonthGive = findViewById(R.id.dialog_get_quickly_container_month_give);
        radioGetGive = findViewById(R.id.dialog_get_quickly_radio_get_give);
        radioMonthGive = findViewById(R.id.dialog_get_quickly_radio_month_give);


        containerDefault.setOnClickListener(this);
        containerCash.setOnClickListener(this);
        sendOther.setOnClickListener(this);
        getMoney.setOnClickListener(this);
        menuCancel.setOnClickListener(this);
        sendOrderToClient = findViewById(R.id.dialog_get_quickly_send_sms);
        sendOrderToClient.setOnClickListener(this);

    }

    /**
     * The setters here only store values; they must be called before appear() or before the
     * debounced request fires to be used.
     */
    public void setComCode(String comcode) {
        this.comcode = comcode;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setRecAddress(String recAddr) {
        this.recAddr = recAddr;
    }


    public void setIsPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPayAccountId(String payAccountId) {
        this.payAccountId = payAccountId;
    }

    public void setFreightEditable(boolean editable) {
        enableFreight = editable;
    }

    /**
     * Only stores the value; appear() copies it into the weight field, and that edit is what
     * schedules the price request.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Shows the panel and resets its state from the stored fields. An empty weight becomes "1"; in
     * either case setText fires the weight watcher, so a price request goes out about a second
     * later.
     */
    public void appear() {
        if (TextUtils.isEmpty(weight)) {
            etWeight.setText(String.valueOf(1));
        } else {
            etWeight.setText(weight);
        }
        setVisibility(VISIBLE);

        etFreight.setFocusable(enableFreight);
        etFreight.setFocusableInTouchMode(enableFreight);
        // A new listener is set on each appear(), but they all share the static lock, so the join
        // point is built only once.
        etFreight.setOnClickListener(v -> {
            // routed through the AOP join point so the MatchOnClick cut applies
            try {
                JoinPointLock lock = freightClickJoinPointLock;
                // Double-checked build: the first check skips the lock once the point exists, and
                // the second stops two threads from both building it.
                if (lock.getJoinPoint() == null) {
                    synchronized (lock) {
                        if (lock.getJoinPoint() == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_GetQuicklyMenu$Invoke4149289c8daac79d3674149ac42a1cb8",
                                    GetQuicklyMenu.class, "lambda$appear$0",
                                    "lambda$appear$0$$4d2c80af4f84e402a429baa99a3cb59f$$AndroidAOP", true, null);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new GetQuicklyMenu$Invoke4149289c8daac79d3674149ac42a1cb8(), false);
                            lock.setJoinPoint(point);
                        }
                    }
                }
                // Runs the MatchOnClick cut, which then reaches the static body below through the
                // Invoke4149289c8daac79d3674149ac42a1cb8 adapter.
                lock.getJoinPoint().joinPointExecute(new Object[]{v}, null);
            } catch (Throwable throwable) {
                // Throws the original throwable unchanged rather than wrapping it.
                throw rethrow(throwable);
            }
        });

        //已经确定的支付方式
        if ("CONSIGNEE".equals(payment)) {
            // Payment "CONSIGNEE" shows only the consignee-pay row, "MONTHLY" only the monthly
            // row, and "SHIPPER" the default row. Any other value, null included, leaves every row
            // and payTypeStr as they were.
            containerGetGive.setVisibility(VISIBLE);
            radioGetGive.setImageResource(R.drawable.cancel_reason_chosen);

            containerMonthGive.setVisibility(GONE);
            containerDefault.setVisibility(GONE);
            containerCash.setVisibility(GONE);
        } else if ("MONTHLY".equals(payment)) {
            containerMonthGive.setVisibility(VISIBLE);
            radioMonthGive.setImageResource(R.drawable.cancel_reason_chosen);

            containerGetGive.setVisibility(GONE);
            containerDefault.setVisibility(GONE);
            containerCash.setVisibility(GONE);
        } else if ("SHIPPER".equals(payment)) {
            containerDefault.setVisibility(VISIBLE);

            containerMonthGive.setVisibility(GONE);
            containerGetGive.setVisibility(GONE);

            // Under type 131 the cash row is always hidden and the default is "WEIXIN" for three
            // named sources, otherwise "QR_WEIXIN". Under 132 the cash row needs both the market
            // and the login flag. Any other type leaves payTypeStrDefault at its last value, which
            // starts as "".
            if (Constants.COURIER_TYPE == 131) {
                containerCash.setVisibility(GONE);
                if ("微信寄件".equals(source) || "微信小程序寄件".equals(source) || "APP寄件".equals(source)) {
                    payTypeStrDefault = "WEIXIN";
                } else {
                    payTypeStrDefault = "QR_WEIXIN";
                }

            } else if (Constants.COURIER_TYPE == 132) {
                boolean showCashContainer = LoginData.getInstance().getMktInfo().canCash()
                        && LoginData.getInstance().getLoginData().enableCashPay();
                if (showCashContainer) {
                    containerCash.setVisibility(VISIBLE);
                } else {
                    containerCash.setVisibility(GONE);
                }
                if ("微信小程序寄件".equals(source) || "APP寄件".equals(source)) {
                    payTypeStrDefault = "WEIXIN";
                } else {
                    payTypeStrDefault = "QR_WEIXIN";
                }
            }
            // Copies payTypeStrDefault into payTypeStr and marks the default radio as chosen.
            chooseDefault();
        }
        // Notified after the panel is visible and its rows are set.
        if (appearStateListener != null) {
            appearStateListener.appearTrigger();
        }
    }

    @AopKeep
    public static final void _lambda$appear$0$$4d2c80af4f84e402a429baa99a3cb59f$$AndroidAOP(View v) {
        // Only shows a toast when freight editing is disabled for the login; whether the field
        // takes focus is set separately by enableFreight in appear().
        if (!LoginData.getInstance().getLoginData().enableModFreight()) {
            ToastExtKt.toast("店长已禁止员工手动输入运费");
        }
    }

    /**
     * Hides the panel and then tells the state listener, if one is set.
     */
    public void disappear() {
        setVisibility(GONE);
        if (appearStateListener != null) {
            appearStateListener.disappearTrigger();
        }
    }

    @AopKeep
    public final void onClick$$4d2c80af4f84e402a429baa99a3cb59f$$AndroidAOP(View v) {
        switch (v.getId()) {
            case R.id.dialog_get_quickly_container_default:
                chooseDefault();
                break;
            case R.id.dialog_get_quickly_container_cash:
                chooseCash();
                break;
            case R.id.dialog_get_quickly_other:
            case R.id.get_quickly_menu_cancel:
                disappear();
                break;
            case R.id.dialog_get_quickly_get_money:
                // Weight is checked first, then freight; the first empty value shows its toast and
                // stops the click.
                if (TextUtils.isEmpty(weight)) {
                    Toast.makeText(getContext(), "请输入重量", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(freight)) {
                    Toast.makeText(getContext(), "请输入运费", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getMoneyClickListener != null) {
                    // Passes the current values out but leaves the panel visible; hiding it is up
                    // to the caller.
                    getMoneyClickListener.getMoneyClick(freight, weight, payTypeStr, payment);
                } else {
                    Toast.makeText(getContext(), "没有回调", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.dialog_get_quickly_send_sms:
                // With no listener set the click does nothing; with one, the panel hides after the
                // SMS callback returns.
                if (sendOrderSmsListener != null) {
                    sendOrderSmsListener.sendOrderSms();
                    disappear();
                }
                break;
        }
    }

    private void chooseCash() {
        // 选择现金支付
        radioDefault.setImageResource(R.drawable.cancel_reason_nor);
        radioCash.setImageResource(R.drawable.cancel_reason_chosen);

        // Replaces payTypeStr, so a later chooseDefault restores the default type.
        payTypeStr = "CASH";
    }

    private void chooseDefault() {
        // 选择默认的支付
        radioDefault.setImageResource(R.drawable.cancel_reason_chosen);
        radioCash.setImageResource(R.drawable.cancel_reason_nor);

        payTypeStr = payTypeStrDefault;
    }

    public void setGetMoneyClickListener(GetMoneyClickListener getMoneyClickListener) {
        this.getMoneyClickListener = getMoneyClickListener;
    }

    /**
     * The same listener receives both the appear and the disappear events.
     */
    public void setDisappearTriggerListener(AppearStateListener appearStateListener) {
        this.appearStateListener = appearStateListener;
    }

    public void setSendOrderSmsListener(SendOrderSmsListener sendOrderSmsListener) {
        this.sendOrderSmsListener = sendOrderSmsListener;
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        // routed through the AOP join point so the MatchOnClick cut applies
        try {
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_GetQuicklyMenu$Invoke54005c985d5ceb04e0915f355ec035e0",
                                GetQuicklyMenu.class, "onClick",
                                "onClick$$4d2c80af4f84e402a429baa99a3cb59f$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetQuicklyMenu$Invoke54005c985d5ceb04e0915f355ec035e0(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // return type lets callers write throw rethrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }

    /**
     * Fires for user typing and for the text set from the price response alike, so freight always
     * mirrors the field.
     */
    private class FreightTextWatcher extends SimpleTextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);

        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // An empty field leaves freight empty, which blocks the collect button in the click
            // handler.
            freight = s.toString();

            String totalWithOff = priceAddManager.calcTotalWithOff(freight, off);
            getMoney.setText("快速收款（" + totalWithOff + "元）");
        }
    }


    /**
     * Receives the freight, weight, chosen pay type and the payment value given to setPayment, all
     * as strings.
     */
    public interface GetMoneyClickListener {
        void getMoneyClick(String freight, String weight, String payTypeStr, String payment);
    }

    /**
     * Called once from appear() and once from disappear() for each call of those methods.
     */
    public interface AppearStateListener {
        void appearTrigger();

        void disappearTrigger();
    }

    /**
     * Called before the panel hides, when the send-SMS view is clicked.
     */
    public interface SendOrderSmsListener {
        void sendOrderSms();
    }


}
