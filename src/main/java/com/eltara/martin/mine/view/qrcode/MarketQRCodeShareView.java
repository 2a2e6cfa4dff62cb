/*
 * Custom layout showing a picture, a caption and an optional bubble tip, all configurable from XML
 * attributes. The constructor inflates the layout, binds the fields, then reads the styled
 * attributes and applies each one. The two public setters let code change the bubble later.
 */
package com.eltara.martin.mine.view.qrcode;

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

public class MarketQRCodeShareView extends FrameLayout {

    @FVBId(R.id.view_market_qrcode_share_pic)
    private ImageView mPic;

    @FVBId(R.id.view_market_qrcode_share_text)
    private TextView mText;

    @FVBId(R.id.view_market_qrCode_share_tip)
    private TextView mBubbleTip;

    private boolean mIsShowBubbleTip;

    private String mBubbleTipContent;

    public MarketQRCodeShareView(Context context) {
        this(context, null);
    }

    public MarketQRCodeShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_market_qrcode_share, this);
        LW.go(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarketQRCodeShareView);
        // styleable indices: 0 bubble content, 1 picture, 2 text, 3 show bubble tip
        int resId = typedArray.getResourceId(1, -1);
        // A missing picture attribute yields -1, which leaves whatever image the layout sets.
        if (resId != -1) {
            mPic.setImageResource(resId);
        }
        String text = typedArray.getString(2);
        mText.setText(text);
        mIsShowBubbleTip = typedArray.getBoolean(3, false);
        // The bubble is hidden unless the XML sets the flag, since the default is false.
        setBubbleVisible(mIsShowBubbleTip);
        mBubbleTipContent = typedArray.getString(0);
        setBubbleContent(mBubbleTipContent);
        // The TypedArray is recycled only after every index has been read.
        typedArray.recycle();
    }

    public void setBubbleContent(String bubbleContent) {
        mBubbleTip.setText(bubbleContent);
    }

    public void setBubbleVisible(boolean visible) {
        if (visible) {
            mBubbleTip.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden bubble takes no room in the layout.
            mBubbleTip.setVisibility(GONE);
        }
    }
}
