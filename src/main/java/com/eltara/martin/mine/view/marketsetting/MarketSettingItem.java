/*
 * A single grid cell that inflates its layout into itself, stacks image and label vertically with
 * horizontal centering, and pads 16dp above and 32dp below. It exposes setters for icon and text,
 * a getter for the image view, and a getter for the bubble text view that callers show or hide.
 * startAnim and endAnim do nothing until setAnim supplies an animation.
 */
package com.eltara.martin.mine.view.marketsetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.marketsetting.anim.Anim;
import com.eltara.util.ToolUtil;

public class MarketSettingItem extends LinearLayout {

    @FVBId(R.id.item_market_setting_img)
    private ImageView mImg;
    @FVBId(R.id.item_market_setting_text)
    private TextView mText;
    @FVBId(value = R.id.item_market_setting_bubble)
    private TextView mTvBubble;
    private Anim anim;

    public MarketSettingItem(Context context) {
        this(context, null);
    }

    public MarketSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_market_setting, this);
        LW.go(this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // dp2px converts the padding so it stays the same physical size across screen densities.
        setPadding(0, ToolUtil.dp2px(16), 0, ToolUtil.dp2px(32));
    }

    public void setImg(int imgRes) {
        mImg.setImageResource(imgRes);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setAnim(Anim anim) {
        this.anim = anim;
    }

    public ImageView getImageView() {
        return mImg;
    }

    public TextView getTvBubble() {
        return mTvBubble;
    }

    public void startAnim() {
        if (anim != null)
            anim.startAnim();
    }

    public void endAnim() {
        if (anim != null)
            anim.endAnim();
    }
}
