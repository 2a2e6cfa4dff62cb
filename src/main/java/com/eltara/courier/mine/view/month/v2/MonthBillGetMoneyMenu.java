/*
 * Shows a bottom dialog where the user picks how a monthly bill was collected (one of two QR
 * methods or cash) and confirms. childCreateThing reads the bill id and total from the fragment
 * arguments and writes the total into the price label and the confirm button. Row taps flip the
 * selected state of matching circle images. getPayWay reads that state back when confirm is tapped
 * and hands the result to the registered CallBack. onHiddenChanged, onResume and
 * setUserVisibleHint each pass through a lazily built AndroidAopJoinPoint, which reaches the
 * superclass method through a matching InvokeMethod class and a final $$AndroidAOP method.
 */
package com.eltara.courier.mine.view.month.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.courier.R;
import com.eltara.courier.mine.view.platform_dispatch_orders.fragment.BaseBottomContentDialogFragment;

public class MonthBillGetMoneyMenu extends BaseBottomContentDialogFragment {

    /**
     * Argument keys read in childCreateThing; the caller must put both strings into the fragment's
     * Bundle before showing it.
     */
    public static final String KEY_BILL_ID = "billId";
    public static final String KEY_PRICE_TOTAL = "priceTotal";

    /**
     * Values passed to CallBack.getClick. UNKNOWN is sent when none of the three circles is
     * selected.
     */
    public static final String PAYWAY_WEIXIN = "QR_WEIXIN";
    public static final String PAYWAY_ZHIFUBAO = "QR_ZHIFUBAO";
    public static final String PAYWAY_CASH = "CASH";
    public static final String PAYWAY_UNKNOWN = "UNKNOWN";

    /**
     * The selected state of these three circles is the only record of the chosen pay way;
     * getPayWay reads it back.
     */
    @FVBId(R.id.menu_month_bill_get_money_circle_cash)
    private ImageView mCircleCash;

    @FVBId(R.id.menu_month_bill_get_money_circle_weixin)
    private ImageView mCircleWeixin;

    @FVBId(R.id.menu_month_bill_get_money_circle_zhifubao)
    private ImageView mCircleZhiFuBao;

    /**
     * The switch in onClickImpl has a case for the id of each of these five clickable views.
     */
    @FVBId(R.id.menu_month_bill_get_money_close)
    @Click
    private ImageView mClose;

    @FVBId(R.id.menu_month_bill_get_money_get)
    @Click
    private TextView mGet;

    @FVBId(R.id.menu_month_bill_get_money_item_cash)
    @Click
    private RelativeLayout mItemCash;

    @FVBId(R.id.menu_month_bill_get_money_item_weixin)
    @Click
    private RelativeLayout mItemWeiXin;

    @FVBId(R.id.menu_month_bill_get_money_item_zhifubao)
    @Click
    private RelativeLayout mItemZhiFuBao;

    @FVBId(R.id.menu_month_bill_get_money_price)
    private TextView mPrice;

    private String billId;

    /**
     * Stays null until setCallBack is called; while null, confirming does nothing.
     */
    private CallBack callBack;

    /**
     * Each join point is built on the first call of its lifecycle method and then reused. volatile
     * makes the double-checked build publish a fully set up object to other threads.
     */
    private volatile AndroidAopJoinPoint onHiddenChanged$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$62e2a009a182181f04b9cbf4738a99f5$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOPField;

    /**
     * Receives the chosen pay way when the confirm button is tapped. It is registered through
     * setCallBack.
     */
    public interface CallBack{
        /**
         * 点击确认按钮
         * @param payWay 收款方式
         */
        void getClick(String payWay);
    }

    @Override
    protected void onClickImpl(View view) {
        switch (view.getId()){
            case R.id.menu_month_bill_get_money_close:
                dismiss();
                break;
            // Confirming does not dismiss the menu here; only the close button does.
            case R.id.menu_month_bill_get_money_get:
                if(callBack != null){
                    callBack.getClick(getPayWay());
                }
                break;
            // Each row sets its own circle and clears the other two, so after any row tap exactly
            // one circle is selected.
            case R.id.menu_month_bill_get_money_item_weixin:
                mCircleWeixin.setSelected(true);
                mCircleZhiFuBao.setSelected(false);
                mCircleCash.setSelected(false);
                break;
            case R.id.menu_month_bill_get_money_item_zhifubao:
                mCircleWeixin.setSelected(false);
                mCircleZhiFuBao.setSelected(true);
                mCircleCash.setSelected(false);
                break;
            case R.id.menu_month_bill_get_money_item_cash:
                mCircleWeixin.setSelected(false);
                mCircleZhiFuBao.setSelected(false);
                mCircleCash.setSelected(true);
                break;
            default:
        }
    }

    /**
     * Checks the circles in a fixed order, and the first selected one wins. Example: with no row
     * tapped and nothing preselected by the layout, the result is UNKNOWN.
     */
    private String getPayWay(){
        if(mCircleWeixin.isSelected()){
            return PAYWAY_WEIXIN;
        }else if(mCircleZhiFuBao.isSelected()){
            return PAYWAY_ZHIFUBAO;
        }else if (mCircleCash.isSelected()){
            return PAYWAY_CASH;
        }else{
            return PAYWAY_UNKNOWN;
        }
    }

    private boolean chooseCash(){
        return mCircleCash.isSelected();
    }

    @Override
    protected int getLayoutResource() {
        // This layout must contain every id bound by the FVBId fields above.
        return R.layout.menu_month_bill_get_money;
    }

    @Override
    protected void childCreateThing() {
        Bundle bundle = getArguments();
        // Without arguments, billId stays null and both text views keep their layout text.
        if(bundle != null){
            String priceTotal = bundle.getString(KEY_PRICE_TOTAL);
            billId = bundle.getString(KEY_BILL_ID);
            mPrice.setText(priceTotal);
            // Example: priceTotal "12.50" gives the button text 收款（12.50元）.
            mGet.setText("收款（" + priceTotal +"元）");
        }
    }

    public void setCallBack(CallBack callBack) {
        // Replaces any earlier callback; passing null stops confirm clicks from being reported.
        this.callBack = callBack;
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        // The first call builds the join point under a lock on this; later calls skip straight to
        // execute.
        try {
            if (onHiddenChanged$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOPField == null) {
                        // The join point is keyed by the first string and bound to this instance.
                        // Together with setInvokeMethod, it leads back to the final $$AndroidAOP
                        // method, which calls super.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_v2_MonthBillGetMoneyMenu$Invoked0e2c59a3a3e01a4eb820300c8b103ab",
                                MonthBillGetMoneyMenu.class, "onHiddenChanged",
                                "onHiddenChanged$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MonthBillGetMoneyMenu$Invoked0e2c59a3a3e01a4eb820300c8b103ab(), false);
                        onHiddenChanged$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOPField = point;
                    }
                }
            }
            // The boolean is boxed because joinPointExecute takes an Object array. It must match
            // the single boolean.class set as the argument class.
            onHiddenChanged$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable from the join point leave unchanged, without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOP(boolean hidden) {
        // Final, so the join point always reaches the real superclass behaviour and not an
        // override.
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResume$$62e2a009a182181f04b9cbf4738a99f5$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$62e2a009a182181f04b9cbf4738a99f5$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_v2_MonthBillGetMoneyMenu$Invokedb3eab02066a02c9c5de09eaaf61c1e5",
                                MonthBillGetMoneyMenu.class, "onResume",
                                "onResume$$62e2a009a182181f04b9cbf4738a99f5$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // Empty argument and parameter arrays match the null argument array passed
                        // to execute below.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MonthBillGetMoneyMenu$Invokedb3eab02066a02c9c5de09eaaf61c1e5(), false);
                        onResume$$62e2a009a182181f04b9cbf4738a99f5$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$62e2a009a182181f04b9cbf4738a99f5$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$62e2a009a182181f04b9cbf4738a99f5$$AndroidAOP() {
        // Reached through the Invokedb3 class and runs the superclass onResume.
        super.onResume();
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHint$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_v2_MonthBillGetMoneyMenu$Invoked11f9d7980e265cff896beecdcd2ef8c",
                                MonthBillGetMoneyMenu.class, "setUserVisibleHint",
                                "setUserVisibleHint$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MonthBillGetMoneyMenu$Invoked11f9d7980e265cff896beecdcd2ef8c(), false);
                        setUserVisibleHint$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOPField = point;
                    }
                }
            }
            // Boxed for the same reason as in onHiddenChanged; the value must line up with the one
            // boolean argument class.
            setUserVisibleHint$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$74996ab22c73c6e0cd2a7f3281480286$$AndroidAOP(boolean isVisibleToUser) {
        // Reached through the Invoked11f9 class and runs the superclass setUserVisibleHint.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown as is. The
     * RuntimeException return type lets call sites write throw rethrow$(...) so each path plainly
     * ends in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
