/*
 * Shows a quick fee-confirmation dialog for one order, which collects weight, insured-value fee,
 * freight, other fee and a payment method and passes them to a CallBack. setInfo fills the views
 * from the order JSON, chooses which payment options appear and installs the text watchers. Weight
 * edits are debounced into a remote price query and fee edits into a local recalculation of the
 * total, and both are posted on one Handler. The total is written into the confirm button's label,
 * and checkValue later reads the price back from that label. Clicks go through lazily built
 * AndroidAOP join points that reach the ...AndroidAOP methods by way of the Invoke classes.
 */
package com.eltara.courier.scan.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.zxing.client.android.CaptureActivity2;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.constants.Constants;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.order.view.WaitGotActivity;
import com.eltara.courier.order_detail.model.PriceAddManager;
import com.eltara.courier.order_detail.model.PriceQueryManager;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.scan.widget.GetOrderQuickItem;
import com.eltara.util.StringUtils;
import com.eltara.widget.dialog.MineDialog;

import org.json.JSONObject;

public class GetOrderQuickEnsureFeeDialog extends MineDialog implements View.OnClickListener {
    /**
     * Sends the remote price query for the entered weight. On success it fills freight and, when
     * that field is empty, the insured-value fee.
     */
    private final PriceQueryManager priceManager = new PriceQueryManager();
    /**
     * Combines freight, insured-value fee and other fee into the total string shown on the confirm
     * button.
     */
    private final PriceAddManager priceAddManager = new PriceAddManager();
    /**
     * Debounce in milliseconds for recomputing the total after any fee field changes.
     */
    private static final long DELAY_SHORT = 300;

    /**
     * Debounce in milliseconds before a weight edit starts the remote price query.
     */
    public static final int DELAY = 1500;
    @Click
    @FVBId(R.id.dialog_get_order_quick_ensure_fee_close)
    private ImageView mClose;
    @FVBId(R.id.dialog_get_order_quick_ensure_fee_express_number)
    private TextView mExpressNumber;
    @FVBId(R.id.dialog_get_order_quick_ensure_fee_item_weight)
    private GetOrderQuickItem mItemWeight;
    @FVBId(R.id.dialog_get_order_quick_ensure_fee_item_valinspay)
    private GetOrderQuickItem mItemValinsPay;
    @FVBId(R.id.dialog_get_order_quick_ensure_fee_freight)
    private GetOrderQuickItem mItemFreight;
    @FVBId(R.id.dialog_get_order_quick_ensure_fee_item_other_fee)
    private GetOrderQuickItem mItemOtherFee;
    @Click
    @FVBId(R.id.dialog_get_order_quick_ensure_fee_pay_way_cash)
    private TextView mPayWayCash;
    @Click
    @FVBId(R.id.dialog_get_order_quick_ensure_fee_pay_way_month)
    private TextView mPayWayMonth;
    @Click
    @FVBId(R.id.dialog_get_order_quick_ensure_fee_pay_way_wei_xin)
    private TextView mPayWayWeiXin;
    @Click
    @FVBId(R.id.dialog_get_order_quick_ensure_fee_detail)
    private TextView mDetail;
    @Click
    @FVBId(R.id.dialog_get_order_quick_ensure_fee_one)
    private TextView mOne;
    @Click
    @FVBId(R.id.dialog_get_order_quick_ensure_fee_half)
    private TextView mHalf;
    @Click
    @FVBId(R.id.dialog_get_order_quick_ensure_fee_last)
    private TextView mLast;
    @Click
    @FVBId(R.id.dialog_get_order_quick_ensure_fee_button_ensure)
    private TextView mButtonEnsure;
    /**
     * Order JSON given to setInfo. It is read for expid, source and the payment fields and is
     * passed back in the callback, so setInfo must run before any click or query.
     */
    private JSONObject orderInfo;
    private CallBack callBack;
    /**
     * Last computed total. The price that is actually submitted is parsed from the button label,
     * not taken from this field.
     */
    private String totalPrice = "0";
    /**
     * Bound to the looper of the thread that constructs the dialog, so both debounced runnables
     * run on that thread.
     */
    private final Handler handler = new Handler();
    private TextWatcher feeWatcher;
    /**
     * Built once per dialog under double-checked locking. It is volatile so that another thread
     * sees the reference only after it is fully assigned.
     */
    private volatile AndroidAopJoinPoint feeInputClickJoinPoint;
    private volatile AndroidAopJoinPoint clickJoinPoint;
    /**
     * Reads the weight when the debounce fires. An empty weight stops here with a toast, and no
     * query is sent.
     */
    private final Runnable queryPriceTask = new Runnable() {
        @Override
        public void run() {
            String weight = mItemWeight.getContent();
            if (StringUtils.noValue(weight)) {
                toast("重量不能为空");
                return;
            }
            // Stores the weight with a Kg suffix, so 2.5 becomes 2.5Kg, both in preferences and on
            // the last-weight button, before the query result arrives.
            saveWeightToLast(weight + "Kg");
            priceManager.queryPriceQuick(orderInfo, weight, new PriceQueryManager.QueryPriceCallBack() {
                @Override
                public void queryPriceSuc(PriceQueryManager.PriceQueryInfo queryInfo) {
                    freight = queryInfo.freight;
                    jsonBack = queryInfo.backInfo;
                    mItemFreight.setContent(queryInfo.freight);
                    // Fills the insured-value fee only when the field is empty, so a value from
                    // the order or typed by the user is kept.
                    if (StringUtils.noValue(mItemValinsPay.getContent())) {
                        mItemValinsPay.setContent(queryInfo.valinsPay);
                    }
                    // Recomputes at once instead of waiting for the fee debounce.
                    calcTotal();
                }

                @Override
                public void queryPriceFail(String info) {
                    toast("获取价格失败，" + info);
                }
            });
        }
    };
    private String freight;
    /**
     * Response info from the last successful query. It stays null until a query succeeds and is
     * passed to the callback as the response argument.
     */
    private String jsonBack;
    private final Runnable calcTotalPriceTask = new Runnable() {
        @Override
        public void run() {
            calcTotal();
        }
    };

    public GetOrderQuickEnsureFeeDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View contentView) {
        LW.go(this, contentView);
    }

    /**
     * Installs the fee watchers first, then the weight watcher. setInfo calls it after the initial
     * values are placed.
     */
    private void initTextWatcher() {
        initFeeWatcher();
        initWeightWatcher();
    }

    private void initFeeWatcher() {
        feeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending task before posting restarts the 300 ms window, so a burst
                // of keystrokes leads to one recalculation after the last keystroke.
                handler.removeCallbacks(calcTotalPriceTask);
                handler.postDelayed(calcTotalPriceTask, DELAY_SHORT);
            }
        };
        // One watcher instance is shared by all three fee fields, because every change needs the
        // same recalculation.
        mItemFreight.setContentWatcher(feeWatcher);
        mItemValinsPay.setContentWatcher(feeWatcher);
        mItemOtherFee.setContentWatcher(feeWatcher);
        // When the login data forbids editing freight, the input cannot take focus, so typing into
        // it is blocked. This permission is read only once, here.
        mItemFreight.getInputView().setFocusable(enableModFreight());
        mItemFreight.getInputView().setFocusableInTouchMode(enableModFreight());
        // 点击经切面转发到 _lambda$initFeeWatcher$0$$...$$AndroidAOP
        mItemFreight.getInputView().setOnClickListener(view -> {
            try {
                // Double-checked locking builds the join point on the first click only. The inner
                // null check stops two racing threads from both building one.
                if (feeInputClickJoinPoint == null) {
                    synchronized (this) {
                        if (feeInputClickJoinPoint == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_scan_dialog_GetOrderQuickEnsureFeeDialog$Invokeed45ed341abc820198b0db3c9040500e",
                                    GetOrderQuickEnsureFeeDialog.class, "lambda$initFeeWatcher$0",
                                    "lambda$initFeeWatcher$0$$82e7cd94b41c18e2971aaa60b17b4fab$$AndroidAOP", true, this);
                            // Describes the target signature: one View parameter named v and a
                            // void return.
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new GetOrderQuickEnsureFeeDialog$Invokeed45ed341abc820198b0db3c9040500e(),
                                    false);
                            feeInputClickJoinPoint = point;
                        }
                    }
                }
                // Runs the aspect chain with the clicked view as the only argument.
                feeInputClickJoinPoint.joinPointExecute(new Object[]{view}, null);
            } catch (Throwable throwable) {
                // Any Throwable, checked or unchecked, leaves the listener unchanged.
                throw rethrow(throwable);
            }
        });
    }

    @AopKeep
    public final void _lambda$initFeeWatcher$0$$82e7cd94b41c18e2971aaa60b17b4fab$$AndroidAOP(View view) {
        // Responds only when freight editing is disabled, telling the user why the field ignores
        // input. Otherwise the click does nothing more.
        if (!enableModFreight()) {
            ToastExtKt.toast("店长已禁止员工手动输入运费");
        }
    }

    private boolean enableModFreight() {
        // Reads the permission from the logged-in session on every call.
        return LoginData.getInstance().getLoginData().enableModFreight();
    }

    private void initWeightWatcher() {
        mItemWeight.setContentWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same debounce pattern as the fee fields, but with 1500 ms. For example,
                // typing 1, 1. and 1.5 in quick succession sends one query with 1.5.
                handler.removeCallbacks(queryPriceTask);
                handler.postDelayed(queryPriceTask, DELAY);
            }
        });
    }

    private void saveWeightToLast(String weight) {
        // Persists the value under getQuickLastWeight so that show can restore it for the next
        // dialog.
        SharedPrefsUtil.putValue(mContext, "getQuickLastWeight", weight);
        mLast.setText(weight);
    }

    @Override
    public void show() {
        super.show();
        // Defaults to 0Kg when nothing has been saved, and a click on the last-weight button turns
        // that into weight 0.
        String value = SharedPrefsUtil.getValue(mContext, "getQuickLastWeight", "0Kg");
        mLast.setText(value);
    }

    private void calcTotal() {
        String freight = mItemFreight.getContent();
        String valinsPay = mItemValinsPay.getContent();
        // A hidden insured-value fee counts as 0 even if its field has content.
        if (mItemValinsPay.getVisibility() == View.GONE) {
            valinsPay = "0";
        }
        String otherFee = mItemOtherFee.getContent();
        totalPrice = priceAddManager.calcTotal(freight, valinsPay, otherFee);
        // The label format matters, because checkValue takes the price from between the full-width
        // bracket and the 元 character.
        mButtonEnsure.setText("确认收款（" + totalPrice + "元）");
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            if (clickJoinPoint == null) {
                synchronized (this) {
                    if (clickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_scan_dialog_GetOrderQuickEnsureFeeDialog$Invoke1c8ae9d8e8c767fa193beaa5832b79ab",
                                GetOrderQuickEnsureFeeDialog.class, "onClick",
                                "onClick$$82e7cd94b41c18e2971aaa60b17b4fab$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetOrderQuickEnsureFeeDialog$Invoke1c8ae9d8e8c767fa193beaa5832b79ab(),
                                false);
                        clickJoinPoint = point;
                    }
                }
            }
            clickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onClick$$82e7cd94b41c18e2971aaa60b17b4fab$$AndroidAOP(View view) {
        // Dispatches by view id. The monthly-payment view has no case, so clicking it changes
        // nothing.
        switch (view.getId()) {
            case R.id.dialog_get_order_quick_ensure_fee_close:
                dismiss();
                break;
            // Cash and the other option are mutually exclusive, and checkValue reads their
            // selection state.
            case R.id.dialog_get_order_quick_ensure_fee_pay_way_cash:
                mPayWayWeiXin.setSelected(false);
                mPayWayCash.setSelected(true);
                break;
            case R.id.dialog_get_order_quick_ensure_fee_pay_way_wei_xin:
                mPayWayWeiXin.setSelected(true);
                mPayWayCash.setSelected(false);
                break;
            // Opens WaitGotActivity with the order's expid, then closes this dialog.
            case R.id.dialog_get_order_quick_ensure_fee_detail:
                Intent intent = WaitGotActivity.Companion.newIntent(mContext, orderInfo.optString("expid"));
                intent.putExtra("expid", orderInfo.optString("expid"));
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.dialog_get_order_quick_ensure_fee_one:
                setWeight("1");
                break;
            case R.id.dialog_get_order_quick_ensure_fee_half:
                setWeight("0.5");
                break;
            // Turns the saved label back into a number: 2.5Kg becomes 2.5, and any label without
            // Kg becomes 0.
            case R.id.dialog_get_order_quick_ensure_fee_last:// 取上一单
                String last = mLast.getText().toString();
                if (last.contains("Kg")) {
                    last = last.substring(0, last.indexOf("Kg"));
                } else {
                    last = "0";
                }
                setWeight(last);
                break;
            case R.id.dialog_get_order_quick_ensure_fee_button_ensure:
                checkValue();
                break;
        }
    }

    /**
     * Checks weight, then freight, then price, stopping at the first empty value with a toast.
     */
    private void checkValue() {
        String weight = mItemWeight.getContent();
        if (StringUtils.noValue(weight)) {
            toast("重量不能为空");
            return;
        }
        String freight = mItemFreight.getContent();
        if (StringUtils.noValue(freight)) {
            toast("运费不能为空");
            return;
        }
        String price = mButtonEnsure.getText().toString();
        // A label of 确认收款（12.5元） gives 12.5, so the price submitted is the total shown at the
        // moment of the press.
        price = price.substring(price.indexOf("（") + 1, price.indexOf("元"));
        if (StringUtils.noValue(price)) {
            toast("价格不能为空");
            return;
        }
        // Insured-value fee and other fee fall back to 0 when hidden or empty, so the callback
        // never receives an empty string for them.
        String valinsPay = "0";
        if (mItemValinsPay.getVisibility() == View.VISIBLE && StringUtils.hasValue(mItemValinsPay.getContent())) {
            valinsPay = mItemValinsPay.getContent();
        }
        String otherFee = mItemOtherFee.getContent();
        if (!StringUtils.hasValue(otherFee)) {
            otherFee = "0";
        }
        // Stays empty when no visible option is selected, and that includes the monthly-settlement
        // case.
        String payWay = "";
        if (mPayWayWeiXin.getVisibility() == View.VISIBLE && mPayWayWeiXin.isSelected()) {
            String junk = orderInfo.optString("source");
            // Certain order sources, and one further source only when the courier type is 131, pay
            // as WEIXIN. Every other source gets QR_WEIXIN.
            if ("微信小程序寄件".equals(junk) || "APP寄件".equals(junk) || ("微信寄件".equals(junk) && Constants.COURIER_TYPE == 131)
            ) {
                payWay = "WEIXIN";
            } else {
                payWay = "QR_WEIXIN";
            }
        } else if (mPayWayCash.getVisibility() == View.VISIBLE && mPayWayCash.isSelected()) {
            payWay = "CASH";
        }
        // Passes all values, including the last query response, to the callback. The dialog does
        // not close itself here.
        callBack.toGet(orderInfo, weight, valinsPay, price, payWay, freight, otherFee, jsonBack);
    }

    private void setWeight(String weight) {
        mItemWeight.setContent(weight);
    }

    @Override
    public void dismiss() {
        // After closing, restarts the scanner preview immediately when the dialog's context wraps
        // a CaptureActivity2.
        super.dismiss();
        Context context = getContext();
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof CaptureActivity2) {
                ((CaptureActivity2) baseContext).restartPreviewAfterDelay(0);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_order_quick_ensure_fee;
    }

    /**
     * Cancels any pending weight query and total recalculation, so neither runs after this call.
     */
    public void endTasks() {
        handler.removeCallbacks(queryPriceTask);
        handler.removeCallbacks(calcTotalPriceTask);
    }

    private boolean enableCashPay() {
        // Cash payment needs both the market info and the login data to allow it.
        return LoginData.getInstance().getMktInfo().canCash() && LoginData.getInstance().getLoginData().enableCashPay();
    }

    /**
     * Call after the views are bound and before the dialog is used. It fills the fields from the
     * order, chooses the payment options and then installs the watchers.
     */
    public void setInfo(JSONObject orderInfo) {
        this.orderInfo = orderInfo;
        // When the order has no insured value, the fee is hidden, and calcTotal and checkValue
        // then count it as 0.
        if (StringUtils.noValue(orderInfo.optString("valins"))) {
            mItemValinsPay.setVisibility(View.GONE);
        }
        mExpressNumber.setText(orderInfo.optString("kuaidinum"));
        // Personal senders get the WEIXIN-type option preselected, with cash shown only when
        // allowed. All other senders get only monthly settlement, labelled with the paying account
        // name.
        if (orderInfo.optString("sentunit").equals("PERSONAL")) {
            mPayWayWeiXin.setVisibility(View.VISIBLE);
            mPayWayWeiXin.setSelected(true);
            if (enableCashPay()) {
                mPayWayCash.setVisibility(View.VISIBLE);
            } else {
                mPayWayCash.setVisibility(View.GONE);
            }
            mPayWayMonth.setVisibility(View.GONE);
        } else {
            mPayWayWeiXin.setVisibility(View.GONE);
            mPayWayCash.setVisibility(View.GONE);
            mPayWayMonth.setVisibility(View.VISIBLE);
            mPayWayMonth.setSelected(true);
            mPayWayMonth.setText("月结（" + this.orderInfo.optString("payaccountname") + "）");
        }
        String valinspay = orderInfo.optString("valinspay");
        if (StringUtils.hasValue(valinspay)) {
            mItemValinsPay.setContent(valinspay);
        }
        String freight = orderInfo.optString("freight");
        if (StringUtils.hasValue(freight)) {
            mItemFreight.setContent(freight);
        }
        String otherFee = orderInfo.optString("otherfee");
        if (StringUtils.hasValue(otherFee)) {
            mItemOtherFee.setContent(otherFee);
        }
        String weight = orderInfo.optString("weight");
        // The order's weight is shown at this point only when its freight is also known, so the
        // initial total uses the order's own freight.
        boolean b = StringUtils.hasValue(weight) && StringUtils.hasValue(freight);
        if (b) {
            mItemWeight.setContent(weight);
        }
        // Runs before the watchers exist, so these initial values are totalled once, with no
        // debounce.
        calcTotal();
        initTextWatcher();
        // When there is a weight but no freight, the weight is set after the watchers are
        // installed, so the weight watcher sees this change.
        if (StringUtils.noValue(freight) && StringUtils.hasValue(weight)) {
            mItemWeight.setContent(weight);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    // 不经包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives the confirmed values. payWay is WEIXIN, QR_WEIXIN, CASH or empty, and response is
     * the last price-query info or null.
     */
    public interface CallBack {
        void toGet(JSONObject info, String weight, String valinsPay, String price, String payWay, String freight, String otherFee, String response);
    }
}
