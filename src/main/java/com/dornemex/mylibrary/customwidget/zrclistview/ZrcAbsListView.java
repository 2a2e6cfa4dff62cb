/*
 * Base ListView for ZrcListView that adds only constructors and a LayoutParams subclass. Item
 * views can be given these params, which pass width and height straight to
 * AbsListView.LayoutParams.
 */
package com.dornemex.mylibrary.customwidget.zrclistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Base of {@link ZrcListView}: a ListView whose item views take {@link LayoutParams}.
 */
public abstract class ZrcAbsListView extends ListView {

    public ZrcAbsListView(Context context) {
        super(context);
    }

    public ZrcAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZrcAbsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Layout parameters of the list's item views (an item of height 1 hides a row).
     */
    public static class LayoutParams extends AbsListView.LayoutParams {
        /**
         * Takes pixel sizes or the usual MATCH_PARENT and WRAP_CONTENT values.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
