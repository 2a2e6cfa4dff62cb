/*
 * Compound view for one grid cell: it inflates an image, a label and a bubble from its layout into
 * itself, then stacks them vertically and centered horizontally with 16dp top and 32dp bottom
 * padding. An Anim is attached after construction, and startAnim and endAnim do nothing until one
 * is set.
 */
package com.eltara.courier.mine.view.marketsetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.mine.view.marketsetting.anim.Anim;
import com.eltara.util.ToolUtil;

public class MarketSettingItem extends LinearLayout {
    @FVBId(R.id.item_market_setting_img)
    private ImageView mImg;
    @FVBId(R.id.item_market_setting_text)
    private TextView mText;

    @FVBId(R.id.item_market_setting_bubble)
    private TextView mTvBubble;

    private Anim anim;

    public MarketSettingItem(Context context) {
        this(context, null);
    }

    public MarketSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.item_market_setting, this);
        LW.go(this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(0, ToolUtil.dp2px(16), 0, ToolUtil.dp2px(32));
    }

    public void setImg(int img) {
        mImg.setImageResource(img);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setAnim(Anim anim) {
        this.anim = anim;
    }

    /**
     * MarketSettingContainer passes this view to the SimpleRotateAnim it attaches, so the icon is
     * the animated part.
     */
    public ImageView getImageView() {
        return mImg;
    }

    public TextView getTvBubble() {
        return mTvBubble;
    }

    /**
     * The null check lets items without an attached animation ignore start requests.
     */
    public void startAnim() {
        if (anim != null) {
            anim.startAnim();
        }
    }

    /**
     * Like startAnim, this is a no-op when no animation is attached.
     */
    public void endAnim() {
        if (anim != null) {
            anim.endAnim();
        }
    }
}
