/*
 * Callback for a long press on a list item's view and its position.
 */
package com.dornemex.mylibrary.adapter;

import android.view.View;

public interface LongClickListener {
	void onItemViewLongClick(View view, int position);
}
