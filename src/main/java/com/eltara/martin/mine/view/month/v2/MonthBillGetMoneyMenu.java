/*
 * A bottom dialog for collecting a bill's payment. It shows the total passed in its arguments and
 * lets the user pick WeChat, Alipay or cash. The selected state of three circle images acts as a
 * radio group. Tapping the collect button passes the chosen pay-way code to the registered
 * CallBack; the close button dismisses the dialog. The CallBack must be set before the collect
 * button is tapped, or the tap does nothing.
 */
package com.eltara.martin.mine.view.month.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.platform_dispatch_orders.fragment.BaseBottomContentDialogFragment;

public class MonthBillGetMoneyMenu extends BaseBottomContentDialogFragment {

    public static final String KEY_PRICE_TOTAL = "priceTotal";
    public static final String KEY_BILL_ID = "billId";

    /**
     * These codes are what CallBack.getClick receives; PAYWAY_UNKNOWN stands for no choice.
     */
    public static final String PAYWAY_CASH = "CASH";
    public static final String PAYWAY_WEIXIN = "QR_WEIXIN";
    public static final String PAYWAY_ZHIFUBAO = "QR_ZHIFUBAO";
    public static final String PAYWAY_UNKNOWN = "UNKNOWN";

    @Click
    @FVBId(R.id.menu_month_bill_get_money_item_weixin)
    private RelativeLayout mItemWeiXin;

    @Click
    @FVBId(R.id.menu_month_bill_get_money_item_zhifubao)
    private RelativeLayout mItemZhiFuBao;

    @Click
    @FVBId(R.id.menu_month_bill_get_money_item_cash)
    private RelativeLayout mItemCash;

    @Click
    @FVBId(R.id.menu_month_bill_get_money_get)
    private TextView mGet;

    @Click
    @FVBId(R.id.menu_month_bill_get_money_close)
    private ImageView mClose;

    @FVBId(R.id.menu_month_bill_get_money_circle_weixin)
    private ImageView mCircleWeixin;

    @FVBId(R.id.menu_month_bill_get_money_circle_zhifubao)
    private ImageView mCircleZhiFuBao;

    @FVBId(R.id.menu_month_bill_get_money_circle_cash)
    private ImageView mCircleCash;

    @FVBId(R.id.menu_month_bill_get_money_price)
    private TextView mPrice;

    private String billId;

    /**
     * Each item click selects its own circle and clears the other two, so after any of these
     * clicks exactly the tapped option is selected.
     */
    @Override
    protected void onClickImpl(View view) {
        switch (view.getId()){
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
            case R.id.menu_month_bill_get_money_get:
                // With no callback the tap is ignored, and this class does not dismiss the dialog
                // after reporting.
                if(callBack != null){
                    callBack.getClick(getPayWay());
                }
                break;
            case R.id.menu_month_bill_get_money_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    private boolean chooseCash(){
        return mCircleCash.isSelected();
    }

    /**
     * The circles are checked in the order WeChat, Alipay, cash; when none is selected the result
     * is PAYWAY_UNKNOWN.
     */
    private String getPayWay(){
        if(mCircleWeixin.isSelected()){
            return PAYWAY_WEIXIN;
        }else if(mCircleZhiFuBao.isSelected()){
            return PAYWAY_ZHIFUBAO;
        }else if(mCircleCash.isSelected()){
            return PAYWAY_CASH;
        }
        return PAYWAY_UNKNOWN;
    }

    /**
     * Without arguments, the price label and button keep their layout text. A total of "120.5"
     * makes the button read "收款（120.5元）", and a missing total becomes "null" in both texts.
     */
    @Override
    protected void childCreateThing() {
        Bundle args = getArguments();
        if(args != null){
            String priceTotal = args.getString(KEY_PRICE_TOTAL);
            billId = args.getString(KEY_BILL_ID);
            mPrice.setText(priceTotal);
            mGet.setText("收款（" + priceTotal + "元）");
        }
    }

    /**
     * Stays null until setCallBack is called; onClickImpl checks for null before using it.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack{
        void getClick(String payWay);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.menu_month_bill_get_money;
    }
}
