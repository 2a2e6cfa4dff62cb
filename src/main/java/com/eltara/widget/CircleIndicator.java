/*
 * Sizes and paints itself from two counters, mCount and mCurrent, that bindViewPager takes from a
 * ViewPager. The page count is read once at binding; after that only page selections update
 * mCurrent, through a listener that triggers a redraw. onMeasure asks for exactly the width of the
 * dots and gaps, and onDraw centres that same row in whatever width it gets.
 */
package com.eltara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page, with the current page's dot filled.
 */
public class CircleIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mSelectedColor = 0xff3581ed;
    private int mNormalColor = 0xffd8d8d8;
    private int mCount;
    private int mCurrent;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        // 3 dp radius and 8 dp gap, converted once.
        mSpacing = 8 * density;
    }

    /** Shows one dot per page of the pager and follows its current page. */
    public void bindViewPager(@NonNull ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter shows no dots, and a later change of page count is not picked
        // up, so bind after the adapter is set.
        mCount = adapter == null ? 0 : adapter.getCount();
        mCurrent = viewPager.getCurrentItem();
        // Each call adds another listener; nothing removes it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                invalidate();
            }
        });
        // The width depends on the count, so layout is requested again.
        requestLayout();
        invalidate();
    }

    public void setColors(int selectedColor, int normalColor) {
        mSelectedColor = selectedColor;
        mNormalColor = normalColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (getPaddingLeft() + getPaddingRight() + mCount * 2 * mRadius
                + Math.max(0, mCount - 1) * mSpacing);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No pages, nothing drawn.
        if (mCount <= 0) {
            return;
        }
        float total = mCount * 2 * mRadius + (mCount - 1) * mSpacing;
        // Centres the row in the real width; x is the first dot's centre, so 200 px wide with the
        // 96 px row gives 52 + 6 = 58.
        float x = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            // Only the dot whose index equals mCurrent gets the selected colour.
            mPaint.setColor(i == mCurrent ? mSelectedColor : mNormalColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
