/*
 * Callback that is handed the clicked view and its bottom-menu MenuItem.
 */
package com.dornemex.mylibrary.customwidget.bottommenufragment;

import android.view.View;

/**
 * Click callback of a bottom-menu entry.
 */
public interface MenuItemOnClickListener {
    void onClickMenuItem(View v, MenuItem menuItem);
}
