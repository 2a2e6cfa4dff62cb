package com.eltara.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.eltara.bean.GetNumberBackBean;

/**
 * 电子面单获取单号成功后的气泡：展示单号、大头笔和电子面单余量，可直接去打印。
 * 点击遮罩或关闭时消失。
 */
public class EleOrderLeftCountMenu extends FrameLayout {

    public interface OnToPrintClickListener {
        void toPrintClick();
    }

    public interface AppearStateListener {
        void disappearTrigger();

        void appearTrigger();
    }

    private final TextView tvNumber;
    private final TextView tvDaTouBi;
    private final TextView tvEleNum;
    private final TextView tvTips;
    private final ProgressBar pbLoading;

    private OnToPrintClickListener onToPrintClickListener;
    private AppearStateListener appearStateListener;

    public EleOrderLeftCountMenu(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(0x80000000);
        setClickable(true);
        setOnClickListener(v -> disappear());

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(20);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        card.setBackground(bg);
        // the card swallows its own taps so that only the mask closes the menu
        card.setClickable(true);
        LayoutParams cardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        cardParams.leftMargin = dp(30);
        cardParams.rightMargin = dp(30);
        addView(card, cardParams);

        TextView title = text(context, 18, Color.parseColor("#333333"));
        title.setText("获取单号成功");
        card.addView(title);

        tvNumber = text(context, 16, Color.parseColor("#333333"));
        card.addView(tvNumber);

        tvDaTouBi = text(context, 14, Color.parseColor("#878787"));
        card.addView(tvDaTouBi);

        pbLoading = new ProgressBar(context);
        pbLoading.setVisibility(GONE);
        card.addView(pbLoading, new LinearLayout.LayoutParams(dp(24), dp(24)));

        tvEleNum = text(context, 14, Color.parseColor("#ff7f02"));
        tvEleNum.setVisibility(GONE);
        card.addView(tvEleNum);

        tvTips = text(context, 12, Color.parseColor("#878787"));
        tvTips.setVisibility(GONE);
        card.addView(tvTips);

        TextView btPrint = text(context, 16, Color.WHITE);
        btPrint.setText("去打印");
        btPrint.setGravity(Gravity.CENTER);
        GradientDrawable btBg = new GradientDrawable();
        btBg.setColor(Color.parseColor("#317ee7"));
        btBg.setCornerRadius(dp(4));
        btPrint.setBackground(btBg);
        LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(44));
        btParams.topMargin = dp(16);
        card.addView(btPrint, btParams);
        btPrint.setOnClickListener(v -> {
            disappear();
            if (onToPrintClickListener != null) {
                onToPrintClickListener.toPrintClick();
            }
        });

        setVisibility(GONE);
    }

    public void setOnToPrintClickListener(OnToPrintClickListener listener) {
        this.onToPrintClickListener = listener;
    }

    public void setDisappearTriggerListener(AppearStateListener listener) {
        this.appearStateListener = listener;
    }

    /**
     * 展示获取单号的结果
     */
    public void appear(GetNumberBackBean data) {
        if (data != null) {
            tvNumber.setText("单号：" + (data.kuaidinum == null ? "" : data.kuaidinum));
            String daTouBi = data.getDaTouBi();
            tvDaTouBi.setText(daTouBi == null ? "" : daTouBi);
            tvDaTouBi.setVisibility(TextUtils.isEmpty(daTouBi) ? GONE : VISIBLE);
            dealShowEleNumView(data.leftCount >= 0, data.leftCount, data.tips);
        }
        setVisibility(VISIBLE);
        if (appearStateListener != null) {
            appearStateListener.appearTrigger();
        }
    }

    public void disappear() {
        setVisibility(GONE);
        if (appearStateListener != null) {
            appearStateListener.disappearTrigger();
        }
    }

    public void dealShowLoadingView(boolean show) {
        pbLoading.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * @param count 剩余张数；小于 0 时表示余量获取失败
     */
    public void dealShowEleNumView(boolean show, int count, String tips) {
        if (!show) {
            tvEleNum.setVisibility(GONE);
            tvTips.setVisibility(GONE);
            return;
        }
        tvEleNum.setVisibility(VISIBLE);
        tvEleNum.setText(count < 0 ? "电子面单余量获取失败" : "电子面单剩余 " + count + " 张");
        tvTips.setText(tips == null ? "" : tips);
        tvTips.setVisibility(TextUtils.isEmpty(tips) ? GONE : VISIBLE);
    }

    private TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(4), 0, dp(4));
        return tv;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
