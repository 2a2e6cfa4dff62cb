/*
 * A MineDialog that supplies only its layout; initDialog binds no views or listeners.
 */
package com.eltara.martin.order_detail.widget;

import android.content.Context;
import android.view.View;

import com.eltara.courier.R;
import com.eltara.widget.dialog.MineDialog;

public class CanNotCancelDialog extends MineDialog {

    public CanNotCancelDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_can_not_cancel;
    }

    @Override
    protected void initDialog(View parentView) {
    }

}
