/*
 * Callback that receives a tapped row view and its MenuItem. It has the same shape as the menu
 * fragment's nested listener.
 */
package com.eltara.widget.bottommenu.base;

import android.view.View;

/**
 * Called with the clicked row and its menu item; the menu closes itself after the call.
 */
public interface MenuItemOnClickListener<N, T> {
    void onClickMenuItem(View view, MenuItem<N, T> item);
}
