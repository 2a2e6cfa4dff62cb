/*
 * Inflates its layout into itself and fills an image, a caption and an optional bubble tip from
 * XML attributes. The bubble's text and visibility can also be changed later through the two
 * public setters.
 */
package com.eltara.courier.mine.view.qrcode;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

/**
 * 营销二维码分享页面 步骤视图
 */
public class MarketQRCodeShareView extends FrameLayout {
    @FVBId(R.id.view_market_qrcode_share_pic)
    private ImageView mPic;
    @FVBId(R.id.view_market_qrCode_share_tip)
    private TextView mBubbleTip;
    @FVBId(R.id.view_market_qrcode_share_text)
    private TextView mText;

    private final String mBubbleTipContent;
    private final boolean mIsShowBubbleTip;

    public MarketQRCodeShareView(Context context) {
        this(context, null);
    }

    public MarketQRCodeShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_market_qrcode_share, this);
        LW.go(this);
        // Attributes are read by styleable index. Index 1 is the image resource, which leaves the
        // image unchanged when absent (-1). Index 2 is the caption, index 3 is bubble visibility
        // (hidden by default) and index 0 is the bubble text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarketQRCodeShareView);
        int picSrcId = ta.getResourceId(1, -1);
        if (picSrcId != -1) {
            mPic.setImageResource(picSrcId);
        }
        String text = ta.getString(2);
        mText.setText(text);
        mIsShowBubbleTip = ta.getBoolean(3, false);
        setBubbleVisible(mIsShowBubbleTip);
        mBubbleTipContent = ta.getString(0);
        setBubbleContent(mBubbleTipContent);
        // Recycled once all four values are read; the typed array must not be used after this.
        ta.recycle();
    }

    /**
     * 设置小气泡显示内容
     */
    public void setBubbleContent(String content) {
        mBubbleTip.setText(content);
    }

    /**
     * 设置小气泡视图是否可见
     */
    public void setBubbleVisible(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden bubble takes no layout space.
        if (isShow) {
            mBubbleTip.setVisibility(VISIBLE);
        } else {
            mBubbleTip.setVisibility(GONE);
        }
    }
}
