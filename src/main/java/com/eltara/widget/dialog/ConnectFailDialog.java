/*
 * Dialog built on the zxing package's MineDialog that only inflates dialog_connect_fail;
 * initDialog binds nothing, and the constructor is protected.
 */
package com.eltara.widget.dialog;

import android.content.Context;
import android.view.View;

import com.eltara.courier.R;

public class ConnectFailDialog extends com.google.zxing.dialog.MineDialog {

    protected ConnectFailDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View view) {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_connect_fail;
    }
}
