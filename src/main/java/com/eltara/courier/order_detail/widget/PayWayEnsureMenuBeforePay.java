/*
 * Shows a pay-way menu before payment: close, a push option, two scan options, and a collapsible
 * discount section with the amount due and the original price. Taps pass from onClick through a
 * lazily built AndroidAOP join point to the $$AndroidAOP click method. That method either hides
 * the menu and reports a pay type through CallBack, or toggles the discount section. The discount
 * EditText is watched by a CheapInputWatcher; corrected text is written back with the watcher
 * detached, mirrored into a hidden EditText and forwarded via cheapTextIsCorrect. Push is allowed
 * only for certain order sources, chosen by Constants.COURIER_TYPE and the source saved by
 * syncPushStatus.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.constants.Constants;
import com.eltara.courier.R;
import com.eltara.martin.order_detail.CheapInputWatcher;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.widget.MenuFitMyBaseAc;

public class PayWayEnsureMenuBeforePay extends MenuFitMyBaseAc implements View.OnClickListener {

    @Click
    @FVBId(R.id.pay_way_ensure_menu_before_pay_close)
    private TextView mClose;
    @Click
    @FVBId(R.id.pay_way_ensure_menu_before_pay_push)
    private ImageView mPush;
    @Click
    @FVBId(R.id.pay_way_ensure_menu_before_pay_weixin_scan)
    private ImageView mWeiXinScan;
    @Click
    @FVBId(R.id.pay_way_ensure_menu_before_pay_zhifubao_scan)
    private ImageView mZhiFuBaoScan;
    @Click
    @FVBId(R.id.menu_ensure_pay_way_before_pay_set_cheap_part)
    private LinearLayout mSetCheapPart;

    @FVBId(R.id.menu_ensure_pay_way_before_pay_text_set_cheap)
    private TextView mTextSetCheap;
    @FVBId(R.id.menu_ensure_pay_way_before_pay_cheap_part)
    private LinearLayout mCheapPart;
    @FVBId(R.id.menu_ensure_pay_way_before_pay_arrow_set_cheap)
    private ImageView mArrowSetCheap;
    @FVBId(R.id.menu_ensure_pay_way_before_pay_money_cheap)
    private EditText mMoneyCheap;
    @FVBId(R.id.menu_ensure_pay_way_before_pay_money_cheap_invisible)
    private EditText mMoneyCheapInvisible;
    @FVBId(R.id.menu_ensure_pay_way_before_pay_money_pay)
    private TextView mMoneyPay;
    @FVBId(R.id.menu_ensure_pay_way_before_pay_money_src)
    private TextView mMoneySrc;

    @FVBId(R.id.dialog_choose_pay_way_tip)
    private TextView mTvTip;

    private OnViewDisappearListener mListener;
    /**
     * The pay buttons call paywayEnsure on this without a null check, so setCallBack must run
     * before they are tapped; cheapTextIsCorrect calls are null-checked.
     */
    CallBack callBack;
    /**
     * Saved by syncPushStatus and read by getPushStatus on each push tap; while it is null no
     * source matches, so push stays refused.
     */
    private String source;

    private volatile AndroidAopJoinPoint onClickJoinPoint;

    /**
     * Field initializers run after super(context) returns, so the watcher exists when the
     * constructor body attaches it.
     */
    private final CheapInputWatcher cheapInputWatcher = new CheapInputWatcher();

    public PayWayEnsureMenuBeforePay(Context context) {
        super(context);

        mMoneyCheap.addTextChangedListener(cheapInputWatcher);
        cheapInputWatcher.setCallBack(new CheapInputWatcher.CallBack() {
            @Override
            public void textIsCorrected(String textCorrect) {
                ToggleLog.d("whileCheck","textIsCorrected textCorrect="+textCorrect);
                // The watcher is detached around setText so writing the corrected text does not
                // fire it again and loop, then re-attached.
                mMoneyCheap.removeTextChangedListener(cheapInputWatcher);
                mMoneyCheap.setText(textCorrect);
                moneyCheapSelectLast();
                mMoneyCheap.addTextChangedListener(cheapInputWatcher);
                // The hidden EditText mirrors the discount text, and the original-price label is
                // shown only while discount text is present.
                mMoneyCheapInvisible.setText(textCorrect);
                if (TextUtils.isEmpty(textCorrect)) {
                    mMoneySrc.setVisibility(GONE);
                } else {
                    mMoneySrc.setVisibility(VISIBLE);
                }
                if (callBack != null) {
                    callBack.cheapTextIsCorrect(textCorrect);
                }
            }
        });
    }

    private void moneyCheapSelectLast() {
        try {
            // Puts the cursor at the end after a programmatic setText; any exception is printed
            // and ignored.
            mMoneyCheap.setSelection(mMoneyCheap.getText().toString().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param haveCallback false 不回调，true 回调
     */
    private void setMoneyCorrect(boolean haveCallback, String textCorrect) {
        // Does not detach the watcher itself; showAndSyncCheapText detaches it around this call so
        // the synced value is not re-corrected.
        mMoneyCheap.setText(textCorrect);
        moneyCheapSelectLast();
        mMoneyCheapInvisible.setText(textCorrect);
        if (TextUtils.isEmpty(textCorrect)) {
            mMoneySrc.setVisibility(GONE);
        } else {
            mMoneySrc.setVisibility(VISIBLE);
        }
        if (haveCallback) {
            if (callBack != null) {
                callBack.cheapTextIsCorrect(textCorrect);
            }
        }
    }

    private void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.menu_ensure_payway_before_pay;
    }





    @Override
    public void appear() {
        setVisibility(VISIBLE);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void disappear() {
        // The listener is told before the view is hidden.
        if(mListener!=null){
            mListener.onViewDisappear();
        }
        setVisibility(GONE);
    }

    public void syncPushStatus(String source) {
        this.source = source;
        // Type 131 accepts three sources for push and type 132 only the last two of them; for any
        // other type the icon is left unchanged.
        if (Constants.COURIER_TYPE == 131) {
            boolean enablePush = "微信寄件".equals(source)
                    || "微信小程序寄件".equals(source) || "APP寄件".equals(source);
            setPushStatus(enablePush);
        } else if (Constants.COURIER_TYPE == 132) {
            boolean enablePush = "微信小程序寄件".equals(source)
                    || "APP寄件".equals(source);
            setPushStatus(enablePush);
        }
    }

    private void setPushStatus(boolean enabled) {
        mPush.setImageResource(enabled ? R.drawable.pic_payway_push_enable : R.drawable.pic_payway_push_disable);
    }

    /**
     * Applies the same source rules to the saved source, so the icon and the push tap agree for
     * 131 and 132; every other type returns false.
     */
    private boolean getPushStatus() {
        if (Constants.COURIER_TYPE == 131) {
            return "微信寄件".equals(source)
                    || "微信小程序寄件".equals(source) || "APP寄件".equals(source);
        } else if (Constants.COURIER_TYPE == 132) {
            return "微信小程序寄件".equals(source)
                    || "APP寄件".equals(source);
        } else {
            return false;
        }
    }

    @AopKeep
    public final void onClick$$0c4a4022ccb6746958627485b235f5eb$$AndroidAOP(View v) {
        switch (v.getId()) {
            case R.id.pay_way_ensure_menu_before_pay_close:
                disappear();
                break;
            case R.id.pay_way_ensure_menu_before_pay_push:
                // An enabled push hides the menu and then reports WEIXIN; otherwise the menu stays
                // open and only a toast appears.
                if (getPushStatus()) {
                    disappear();
                    callBack.paywayEnsure("WEIXIN");
                } else {
                    toast("只有通过微信，快递100APP下单才能使用推送支付");
                }
                break;
            case R.id.pay_way_ensure_menu_before_pay_weixin_scan:
                disappear();
                callBack.paywayEnsure("QR_WEIXIN");
                break;
            case R.id.pay_way_ensure_menu_before_pay_zhifubao_scan:
                disappear();
                callBack.paywayEnsure("QR_ZHIFUBAO");
                break;
            case R.id.menu_ensure_pay_way_before_pay_set_cheap_part://设置优惠部分
                if (cheapPartShowing()) {//收起
                    mMoneyCheap.setText("");//这会置为空，从而触发回调，最终既不优惠，也不需要显示一点优惠
                    hideCheapPart();
                } else {
                    showCheapPart();
                }
                break;

        }
    }

    /**
     * Dispatches the click through the AndroidAOP join point matched by MatchOnClick.
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked locking on a volatile field: the join point is built once per
            // instance, and later clicks skip the lock.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_order_detail_widget_PayWayEnsureMenuBeforePay$Invoke4601cab366fbb674d8207af7bb7a16fa",
                                PayWayEnsureMenuBeforePay.class, "onClick",
                                "onClick$$0c4a4022ccb6746958627485b235f5eb$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PayWayEnsureMenuBeforePay$Invoke4601cab366fbb674d8207af7bb7a16fa(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    private void hideCheapPart() {
        mCheapPart.setVisibility(GONE);
        mTextSetCheap.setText("设置优惠");
        // 90 degrees is the collapsed arrow; showCheapPart turns it to 270 when expanded.
        mArrowSetCheap.setRotation(90);
        hideKeyboard();
    }


    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            // Uses the discount section's window token, and does nothing when the manager is null
            // or inactive.
            inputMethodManager.hideSoftInputFromWindow(mCheapPart.getWindowToken(), 0);
        }
    }

    public void showCheapPart() {
        mCheapPart.setVisibility(VISIBLE);
        mTextSetCheap.setText("取消优惠");
        mArrowSetCheap.setRotation(270);
    }

    private boolean cheapPartShowing() {
        return mCheapPart.getVisibility() == VISIBLE;
    }

    public void syncMoneyPay(String money, String moneyCheap) {
        // Example: syncMoneyPay("12", "15") shows 12元 as the amount due and (原价15元) in the
        // original-price label fed by the second argument.
        mMoneyPay.setText(money + "元");
        mMoneySrc.setText("(原价" + moneyCheap + "元)");
    }


    /**
     * 显示并同步优惠金额
     */
    public void showAndSyncCheapText(String cheapText) {
        // Expands the section only when StringUtils.hasValue accepts cheapText, otherwise
        // collapses it and hides the keyboard; the text is then written without calling CallBack.
        if (StringUtils.hasValue(cheapText)) {
            showCheapPart();
        } else {
            hideCheapPart();
        }
        mMoneyCheap.removeTextChangedListener(cheapInputWatcher);
        setMoneyCorrect(false, cheapText);
        mMoneyCheap.addTextChangedListener(cheapInputWatcher);
    }

    public void showSetCheapPart(){
        mSetCheapPart.setVisibility(VISIBLE);
    }

    public void hideCouponAndTip(){
        hideCheapPart();
        mSetCheapPart.setVisibility(GONE);
        // TextView.setHeight pins both minimum and maximum height, so 0 collapses the tip until
        // showCouponAndTip resets them.
        mTvTip.setHeight(0);
    }

    public void showCouponAndTip(){
        mSetCheapPart.setVisibility(VISIBLE);
        // Undo the fixed height set by hideCouponAndTip so the tip wraps its content again
        mTvTip.setMinHeight(0);
        mTvTip.setMaxHeight(Integer.MAX_VALUE);
    }

    public void setOnViewDisappearListener(OnViewDisappearListener listener){
        mListener = listener;
    }

    public interface CallBack {
        /**
         * @param payType WEIXIN 微信零钱支付 QR_WEIXIN 微信扫码支付  QR_ZHIFUBAO 支付宝扫码支付
         */
        void paywayEnsure(String payType);

        void cheapTextIsCorrect(String text);
    }

    public interface OnViewDisappearListener{
        void onViewDisappear();
    }
}
