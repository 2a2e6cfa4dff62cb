/*
 * Bottom action bar for the order detail screen, with a left button that reads either print or get
 * number, a collect-payment area, a price line and an optional tip row. It inflates its layout and
 * binds the annotated child fields in the two-argument constructor. Clicks from the bound children
 * arrive in onClick, which forwards them to one ClickListener; the left button's action is chosen
 * from its current text. setMoney writes the total as "(amount元)", and getMoney parses that same
 * format back out, so the two must stay in step.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class DetailBottomButtonView extends FrameLayout implements View.OnClickListener {

    public static final String TEXT_COMPLETE = "完成";
    public static final String TEXT_GET_NUMBER = "获取单号";
    public static final String TEXT_GET_MONEY = "收款";
    public static final String TEXT_PRINT = "打印";


    private ClickListener clickListener;
    //点击打印（获取单号）
    @FVBId(R.id.view_bottom_button_print_or_get_number)
    @Click
    private TextView mPrintOrGetNumber;

    //点击收款
    @FVBId(R.id.view_bottom_button_rl_get_money)
    @Click
    private RelativeLayout mGetMoney;

    //费用前缀文字
    @FVBId(R.id.view_bottom_button_text_pre)
    private TextView mTextPre;

    //打折 补交 内容
    @FVBId(R.id.view_bottom_button_off_part)
    private RelativeLayout mOffPart;

    //合计费用
    @FVBId(R.id.view_bottom_button_text_money_total)
    private TextView mMoneyTotal;

    //折扣或补交文字
    @FVBId(R.id.view_bottom_button_off)
    private TextView mTextOff;

    @FVBId(R.id.view_bottom_ll_button_tip)
    private LinearLayout mLlBtTip;

    @FVBId(R.id.view_bottom_left_button_tip)
    private TextView mTvLeftBtTip;

    @FVBId(R.id.view_bottom_right_button_tip)
    private TextView mTvRightBtTip;

    //当前合法text
    private final String[] leftButtonAllowText = {TEXT_PRINT, TEXT_GET_NUMBER};

    @Click
    @FVBId(R.id.view_bottom_button_print_or_get_tips)
    private TextView mTips;//    帮助提示

    /**
     * Neither inflates the layout nor calls LW.go, so the annotated view fields are bound only
     * when the two-argument constructor is used.
     */
    public DetailBottomButtonView(Context context) {
        super(context);
    }

    public DetailBottomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view first, so the child ids named in the @FVBId fields
        // exist before LW.go(this) runs.
        View.inflate(context, R.layout.view_detail_bottom_button, this);
        LW.go(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every click is dropped.
        if (clickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.view_bottom_button_print_or_get_number:
                // The left button's action follows its label: "打印" calls printClick, "获取单号" calls
                // getNumberClick, and any other text does nothing.
                String text = mPrintOrGetNumber.getText().toString();
                if(text.equals(TEXT_PRINT)) clickListener.printClick();
                else if(text.equals(TEXT_GET_NUMBER)) clickListener.getNumberClick();
                break;
            case R.id.view_bottom_button_rl_get_money:
                clickListener.getMoneyClick();
                break;
            case R.id.view_bottom_button_print_or_get_tips:
                clickListener.tipClick();
                break;
        }
    }


    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public String getLeftButtonText(){
        return mPrintOrGetNumber.getText().toString();
    }

    public void setPreText(String text) {
        mTextPre.setText(text);
    }

    /**
     * Hides the collect-payment area, exactly as hideGetMoney does.
     */
    public void onlyLeftButton(){
        mGetMoney.setVisibility(View.GONE);
    }

    public void changeButtonColor(){
        //更改左侧按钮样式
        mPrintOrGetNumber.setTextColor(getResources().getColor(R.color.white));
        mPrintOrGetNumber.setBackgroundResource(R.drawable.selector_pay_new);
        //更改左侧按钮-右距离
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPrintOrGetNumber.getLayoutParams();
        layoutParams.rightMargin = ToolUtil.dp2px(15);
        mPrintOrGetNumber.setLayoutParams(layoutParams);
    }

    public String getRightText() {
        // Joins the prefix and the total, e.g. "完成" and "" give "完成", and a prefix with "(12元)"
        // gives that prefix followed by "(12元)".
        return mTextPre.getText().toString() + mMoneyTotal.getText().toString();
    }

    /**
     * 打折 数值传进来不带折字
     */
    public void showOff(double off) {
        mOffPart.setVisibility(VISIBLE);
        // The double is printed with Java's default formatting, so 8.5 shows "8.5折" and 8.0 shows
        // "8.0折".
        mTextOff.setText(off + "折");
    }

    /**
     * 展示补交
     */
    public void showSupplement() {
        mOffPart.setVisibility(VISIBLE);
        mTextOff.setText("补交");
    }

    /**
     * 取消补交
     */
    public void hideSupplement() {
        mOffPart.setVisibility(GONE);
    }

    public void hideGetMoney(){
        mGetMoney.setVisibility(View.GONE);
    }
    public void showGetMoney(){
        mGetMoney.setVisibility(View.VISIBLE);
    }

    public void setLeftButtonText(String text) {
        // Only labels in leftButtonAllowText are accepted; any other text, including null, is
        // ignored, so onClick always finds a label it knows.
        boolean textClause = false;
        for (String s : leftButtonAllowText) {
            if (s.equals(text)) {
                textClause = true;
                break;
            }
        }
        if (!textClause) return;

        mPrintOrGetNumber.setText(text);

    }


    public String getMoney() {
        String s = mMoneyTotal.getText().toString();
        try {
            // Takes the text between "(" and "元", so "(12.5元)" gives "12.5". If "元" is missing, or
            // the text is empty, the end index is -1 and substring throws, which returns "0".
            return s.substring(s.indexOf("(") + 1, s.indexOf("元"));
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * 填充费用
     */
    public void setMoney(String money, boolean isPDOType, boolean isShowMoney) {
        // Sets the total's visibility first, so it applies even on the early return below.
        mMoneyTotal.setVisibility(isShowMoney ? View.VISIBLE : View.GONE);
        if (isPDOType) {
            try {
                // For this type, an amount of 0 or less, such as "0", hides the supplement tag,
                // sets the prefix to "完成" and clears the total. A positive amount, such as "5",
                // shows "补交" and then "(5元)".
                if (Float.parseFloat(money) <= 0) {
                    hideSupplement();
                    mTextPre.setText(DetailBottomButtonView.TEXT_COMPLETE);
                    mMoneyTotal.setText("");
                    return;
                }
                showSupplement();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        mMoneyTotal.setText("("+money+"元)");
    }
    /**
     * 显示帮助提示
     */
    public void showTip(CharSequence tip) {
        mTips.setVisibility(View.VISIBLE);
        mTips.setText(tip);
    }

    /**
     * 隐藏帮助提示
     */
    public void hideTip() {
        mTips.setVisibility(View.GONE);
    }

    /**
     * 显示按钮提示文字
     *
     * @param leftVis  左侧文字可见性
     * @param leftTip  左侧文字
     * @param rightVis 右侧文字可见性
     * @param rightTip 右侧文字
     */
    public void showButtonTip(int leftVis, String leftTip, int rightVis, String rightTip) {
        // The visibility arguments are View constants such as VISIBLE or GONE; the tip row itself
        // is always made visible.
        mLlBtTip.setVisibility(View.VISIBLE);
        mTvLeftBtTip.setVisibility(leftVis);
        mTvLeftBtTip.setText(leftTip);
        mTvRightBtTip.setVisibility(rightVis);
        mTvRightBtTip.setText(rightTip);
    }

    public void hideButtonTip() {
        mLlBtTip.setVisibility(View.GONE);
    }

    public void hideMoneyTotal() {
        mMoneyTotal.setVisibility(View.GONE);
    }


    /**
     * Callbacks from onClick: printClick or getNumberClick for the left button, depending on its
     * label, getMoneyClick for the payment area, and tipClick for the help tip.
     */
    public interface ClickListener {
        void printClick();

        void getNumberClick();

        void getMoneyClick();

        void tipClick();
    }
}
