/*
 * Row-click callback from BtAdapter and ScanAdapter with the row view and position.
 */
package com.eltara.adapter;

import android.view.View;

public interface MyItemClickListener {
    void onItemViewClick(View itemView, int position);
}
