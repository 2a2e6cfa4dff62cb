/*
 * Bottom action bar of an order detail screen. It has a left button whose label, TEXT_PRINT or
 * TEXT_GET_NUMBER, decides which ClickListener callback a tap fires, and a right collect-money
 * area that shows a prefix text and an amount written as "(amount元)". It also holds a
 * discount/supplement badge, a tip line and a pair of button tips. The two-argument constructor
 * inflates the layout; callers then register a ClickListener and drive text and visibility through
 * the set, show and hide methods. setMoney writes the amount text that getMoney and getRightText
 * later read back, so the format written in one is the one parsed in the others.
 */
package com.eltara.martin.order_detail.widget;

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
    public static final String TEXT_PRINT = "打印";
    public static final String TEXT_GET_NUMBER = "获取单号";
    public static final String TEXT_GET_MONEY = "收款";
    public static final String TEXT_COMPLETE = "完成";

    /**
     * Left button. Its current label, not a separate flag, is what onClick uses to choose between
     * printClick and getNumberClick.
     */
    @Click
    @FVBId(R.id.view_bottom_button_print_or_get_number)
    private TextView mPrintOrGetNumber;
    @Click
    @FVBId(R.id.view_bottom_button_rl_get_money)
    private RelativeLayout mGetMoney;
    @FVBId(R.id.view_bottom_button_text_pre)
    private TextView mTextPre;
    @FVBId(R.id.view_bottom_button_text_money_total)
    private TextView mMoneyTotal;
    @FVBId(R.id.view_bottom_button_off_part)
    private RelativeLayout mOffPart;
    @FVBId(R.id.view_bottom_button_off)
    private TextView mTextOff;
    @Click
    @FVBId(R.id.view_bottom_button_print_or_get_tips)
    private TextView mTips;

    //  按钮提示
    @FVBId(R.id.view_bottom_ll_button_tip)
    private LinearLayout mLlBtTip;
    @FVBId(R.id.view_bottom_left_button_tip)
    private TextView mTvLeftBtTip;
    @FVBId(R.id.view_bottom_right_button_tip)
    private TextView mTvRightBtTip;


    /**
     * Read only by setLeftButtonText, and there only for its length.
     */
    private String[] leftButtonAllowText = new String[]{TEXT_PRINT, TEXT_GET_NUMBER};
    private ClickListener clickListener;

    public interface ClickListener {
        void printClick();

        void getNumberClick();

        void getMoneyClick();

        void tipClick();
    }

    public DetailBottomButtonView(Context context) {
        super(context);
    }

    public DetailBottomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_detail_bottom_button, this);
        LW.go(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener every tap is dropped, including taps on the tip text.
        if (clickListener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.view_bottom_button_print_or_get_number:
                // The label is compared exactly. Any other label, for example one set through
                // setLeftButtonText with different text, makes the tap do nothing.
                String s = mPrintOrGetNumber.getText().toString();
                if (s.equals(TEXT_PRINT)) {
                    clickListener.printClick();
                } else if(s.equals(TEXT_GET_NUMBER)) {
                    clickListener.getNumberClick();
                }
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

    public String getLeftButtonText() {
        return mPrintOrGetNumber.getText().toString();
    }

    public void setPreText(String text) {
        mTextPre.setText(text);
    }

    public void onlyLeftButton() {
        mGetMoney.setVisibility(View.GONE);
    }

    public void changeButtonColor() {
        mPrintOrGetNumber.setTextColor(getResources().getColor(R.color.white));
        mPrintOrGetNumber.setBackgroundResource(R.drawable.selector_pay_new);
        // The cast requires the button's parent to be a LinearLayout; with any other parent this
        // throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPrintOrGetNumber.getLayoutParams();
        lp.rightMargin = ToolUtil.dp2px(15);
        mPrintOrGetNumber.setLayoutParams(lp);
    }

    public String getRightText() {
        // Joins the prefix and the amount with nothing between them. After setMoney's
        // zero-supplement branch the amount part is empty, so only TEXT_COMPLETE is returned.
        return mTextPre.getText().toString()
                + mMoneyTotal.getText().toString();
    }

    public void showOff(double off) {
        mOffPart.setVisibility(View.VISIBLE);
        // The double uses Java's default conversion, so 8.5 gives "8.5折" and 8 gives "8.0折".
        mTextOff.setText(off + "折");
    }

    public void showSupplement() {
        mOffPart.setVisibility(View.VISIBLE);
        mTextOff.setText("补交");
    }

    /**
     * showOff and showSupplement share this badge, so the last call's text wins and hiding it here
     * also hides a discount.
     */
    public void hideSupplement() {
        mOffPart.setVisibility(View.GONE);
    }

    public void hideGetMoney() {
        mGetMoney.setVisibility(View.GONE);
    }

    public void showGetMoney() {
        mGetMoney.setVisibility(View.VISIBLE);
    }


    public void setLeftButtonText(String text) {
        // 只要允许列表非空即接受，文本本身不做比对
        boolean textIsAllowed = leftButtonAllowText.length > 0;

        if (!textIsAllowed) {
            return;
        }
        mPrintOrGetNumber.setText(text);
    }

    public String getMoney() {
        String s = mMoneyTotal.getText().toString();

        try {
            // setMoney("12.5", ...) writes "(12.5元)", which yields "12.5". Empty text or text
            // without "元" makes substring throw, and "0" is returned.
            return s.substring(s.indexOf("(") + 1, s.indexOf("元"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0";
    }

    public void setMoney(String money, boolean isSupplement, boolean isMoneyVisible) {
        // Visibility is set first and does not depend on the branch below.
        mMoneyTotal.setVisibility(isMoneyVisible ? VISIBLE : GONE);
        // 补交金额不大于0时隐藏补交部分并显示完成，否则显示补交部分
        if (isSupplement) {
            try {
                // "0" or "-1" hides the badge, shows TEXT_COMPLETE and clears the amount; "5"
                // shows the badge and then "(5元)". A value that fails to parse leaves the badge as
                // it was and still writes "(money元)".
                if (Float.parseFloat(money) <= 0) {
                    hideSupplement();
                    mTextPre.setText(TEXT_COMPLETE);
                    mMoneyTotal.setText("");
                    return;
                } else {
                    showSupplement();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mMoneyTotal.setText("(" + money + "元)");
    }

    public void showTip(CharSequence tip) {
        mTips.setVisibility(View.VISIBLE);
        mTips.setText(tip);
    }

    public void hideTip() {
        mTips.setVisibility(GONE);
    }

    /**
     * 显示按钮提示
     *
     * @param leftVisible 左边提示是否显示
     * @param leftTip     左边提示内容
     */
    public void showButtonTip(int leftVisible, String leftTip, int rightVisible, String rightTip) {
        // The whole tip row is shown first. Each side's visibility is passed straight to
        // setVisibility, so callers pass VISIBLE, INVISIBLE or GONE.
        mLlBtTip.setVisibility(VISIBLE);
        mTvLeftBtTip.setVisibility(leftVisible);
        mTvLeftBtTip.setText(leftTip);

        mTvRightBtTip.setVisibility(rightVisible);
        mTvRightBtTip.setText(rightTip);
    }

    public void hideButtonTip() {
        mLlBtTip.setVisibility(GONE);
    }

    public void hideMoneyTotal() {
        mMoneyTotal.setVisibility(GONE);
    }
}
