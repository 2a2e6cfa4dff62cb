/*
 * Shows the dialog_ele_acc_set layout through MineDialog; initDialog attaches no listeners or
 * data, so this class adds only the layout choice.
 */
package com.eltara.widget.dialog;

import android.content.Context;
import android.view.View;

import com.eltara.courier.R;

public class EleAccSetDialog extends MineDialog {
    public EleAccSetDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ele_acc_set;
    }

}
