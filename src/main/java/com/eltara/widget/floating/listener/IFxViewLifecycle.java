package com.eltara.widget.floating.listener;

import android.view.View;

/**
 * Told once the floating view has been inflated.
 */
public interface IFxViewLifecycle {
    void initView(View view);
}
