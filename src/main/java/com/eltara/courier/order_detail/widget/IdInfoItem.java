/*
 * Frame that inflates the item_id_info layout into itself when built with an attribute set, as
 * during XML inflation, and adds no behaviour of its own.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.eltara.courier.R;

public class IdInfoItem extends FrameLayout {

	public IdInfoItem(Context context) {
		super(context);
	}

	public IdInfoItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.item_id_info, this);
	}
}
