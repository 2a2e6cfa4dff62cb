/*
 * Wraps one circular image in a FrameLayout. The image is a fixed 48 dp square, centered, so a
 * change to the frame's own size does not stretch it.
 */
package com.dornemex.mylibrary.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A round head picture: the callers set or load the picture into {@link #getLogoImageView()}.
 */
public class LogoView extends FrameLayout {

    private static final int DEFAULT_SIZE_DP = 48;

    /**
     * Created in the three-argument constructor, which the other two chain to, so every instance
     * has it before any caller asks for it.
     */
    private final CircleImageView mLogoImageView;

    public LogoView(Context context) {
        this(context, null);
    }

    public LogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLogoImageView = new CircleImageView(context);
        mLogoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Converts dp to pixels with rounding. At density 2.0, 48 × 2 + 0.5 = 96.5, which the cast
        // turns into 96 px; at density 1.5, 72.5 becomes 72.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER);
        addView(mLogoImageView, lp);
    }

    public ImageView getLogoImageView() {
        return mLogoImageView;
    }
}
