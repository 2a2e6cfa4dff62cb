/*
 * A ViewPager that sets its height to its tallest page instead of taking the height its parent
 * offers. onMeasure lets ViewPager measure first, then measures every child again at the exact
 * parent width with an unspecified height. It then reports the largest child height, with the
 * width taken from getDefaultSize. getMode only turns a spec mode into a name for the ToggleLog
 * output.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.eltara.util.ToggleLog;

public class FitHeightViewPagerForMineView extends ViewPager {
    public FitHeightViewPagerForMineView(@NonNull Context context) {
        super(context);
    }

    public FitHeightViewPagerForMineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so ViewPager sets up its pages; the setMeasuredDimension call at the
        // end then overrides its result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ToggleLog.d("fitHeightViewPager","onMeasure");
        ToggleLog.d("fitHeightViewPager","width size="+MeasureSpec.getSize(widthMeasureSpec)+" mode="+getMode(widthMeasureSpec));
        ToggleLog.d("fitHeightViewPager","height size="+MeasureSpec.getSize(heightMeasureSpec)+" mode="+getMode(heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++){
            View childAt = getChildAt(i);
            int mWidthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.EXACTLY);
            // An UNSPECIFIED height lets each page report its full natural height. This covers
            // every page currently attached as a child, including off-screen ones the pager keeps
            // loaded.
            int mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            childAt.measure(mWidthMeasureSpec,mHeightMeasureSpec);
        }
        int height = 0;
        for (int i = 0; i < getChildCount();i++){
            View childAt = getChildAt(i);
            int childHeight = childAt.getMeasuredHeight();
            int childWidth = childAt.getMeasuredWidth();
            ToggleLog.d("fitHeightViewPager","child"+i+" measure width="+childWidth+" height="+childHeight);
            // Example: children measuring 300, 520 and 410 give 520; with no children the height
            // is 0.
            height = Math.max(childHeight, height);
        }
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST, and 0 for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0,widthMeasureSpec),height);
    }

    private String getMode(int measureSpec){
        // The three cases cover every MeasureSpec mode, so "??" appears only for a value that is
        // not a valid mode.
        String modeName = "??";
        switch (MeasureSpec.getMode(measureSpec)){
            case MeasureSpec.EXACTLY:
                modeName="EXACTLY";
                break;
            case MeasureSpec.UNSPECIFIED:
                modeName="UNSPECIFIED";
                break;
            case MeasureSpec.AT_MOST:
                modeName="AT_MOST";
                break;
        }
        return modeName;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
