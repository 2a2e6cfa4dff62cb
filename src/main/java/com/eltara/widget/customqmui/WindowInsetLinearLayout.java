/*
 * When fitsSystemWindows is set, copies the system window insets into the layout's own padding;
 * otherwise inset handling is left to LinearLayout. onApplyWindowInsets returns the insets without
 * consuming them. onAttachedToWindow asks for a new dispatch, so the padding is set again each
 * time the view enters a window.
 */
package com.eltara.widget.customqmui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/**
 * LinearLayout for screens drawn under a transparent status bar: with fitsSystemWindows set, the
 * system-bar insets become its padding (so its children stay clear of the status bar) instead of
 * being handed on to the first child only.
 */
public class WindowInsetLinearLayout extends LinearLayout {

    public WindowInsetLinearLayout(Context context) {
        super(context);
    }

    public WindowInsetLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowInsetLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (!getFitsSystemWindows()) {
            return super.onApplyWindowInsets(insets);
        }
        // Overwrites any padding set in XML or code on every dispatch. For example, a 24 px top
        // inset gives a top padding of 24.
        setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Requests a fresh inset pass, because insets dispatched before attachment would never
        // reach this view.
        requestApplyInsets();
    }
}
