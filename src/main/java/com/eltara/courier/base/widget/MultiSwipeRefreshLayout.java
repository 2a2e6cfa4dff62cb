/*
 * Decides whether pull-to-refresh may start by asking the views registered through
 * setSwipeableChildren instead of the direct child. While none are registered, the
 * SwipeRefreshLayout default decides.
 */
package com.eltara.courier.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout whose scrollable content is not its direct child: the pull to refresh
 * starts only when none of the given "swipeable" children can scroll further up.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    private View[] swipeableChildren;

    public MultiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeableChildren(View... views) {
        swipeableChildren = views;
    }

    @Override
    public boolean canChildScrollUp() {
        if (swipeableChildren != null && swipeableChildren.length > 0) {
            for (View view : swipeableChildren) {
                // Null and hidden views are skipped. The first shown view that can still scroll up
                // (direction -1) blocks the refresh; if none can, false lets the pull begin.
                if (view != null && view.isShown() && view.canScrollVertically(-1)) {
                    return true;
                }
            }
            return false;
        }
        return super.canChildScrollUp();
    }
}
