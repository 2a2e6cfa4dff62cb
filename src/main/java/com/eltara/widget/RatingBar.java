package com.eltara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars the user taps to rate: tapping the n-th star sets the rating to n and
 * tells the listener. {@link #setStar(int)} sets it from code (without calling the listener).
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    public interface OnRatingChangeListener {
        void onRatingChange(float count);
    }

    private int currentLevel;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                context.getResources().getDisplayMetrics()));
        int gap = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics()));
        for (int i = 0; i < STAR_COUNT; i++) {
            final int level = i + 1;
            ImageView star = new ImageView(context);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setOnClickListener(v -> {
                setStar(level);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(level);
                }
            });
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            addView(star, lp);
        }
        setStar(0);
    }

    /** Lights the first {@code level} stars; values outside 0..5 are clamped. */
    public void setStar(int level) {
        currentLevel = Math.max(0, Math.min(STAR_COUNT, level));
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < currentLevel
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }
}
