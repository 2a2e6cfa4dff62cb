/*
 * Shows a fixed layout as a dialog with no further setup of its views.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.view.View;

import com.eltara.courier.R;
import com.eltara.widget.dialog.MineDialog;

/**
 * 不能取消弹窗
 */

public class CanNotCancelDialog extends MineDialog {

	public CanNotCancelDialog(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_can_not_cancel;
	}

	/**
	 * Nothing is bound here, so the dialog adds no listeners or data of its own.
	 */
	@Override
	protected void initDialog(View root) {
	}

}
