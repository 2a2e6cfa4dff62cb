/*
 * Callback for a tap on a list item's view and its adapter position.
 */
package com.dornemex.mylibrary.adapter;

import android.view.View;

public interface MyItemClickListener {
	void onItemViewClick(View view, int position);
}
