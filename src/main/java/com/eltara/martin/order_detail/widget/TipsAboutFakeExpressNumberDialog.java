/*
 * Shows a notice that the express number the user entered may be recognised as a fake one, using
 * the dialog_tips_about_fake_express_number layout. It follows the MineDialog pattern: getLayoutId
 * names the layout, initDialog receives the inflated view and passes it to LW.go, and the dialog
 * registers itself as the click listener for its two text buttons.
 */
package com.eltara.martin.order_detail.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.widget.dialog.MineDialog;

/**
 * 告诉用户填入的单号可能会被识别为假单号时弹出的提示框
 */

public class TipsAboutFakeExpressNumberDialog extends MineDialog implements View.OnClickListener {

    @Click
    @FVBId(R.id.dialog_tip_about_fake_express_number_know)
    private TextView mKnow;

    @Click
    @FVBId(R.id.dialog_tip_about_fake_express_number_used)
    private TextView mUsed;

    public TipsAboutFakeExpressNumberDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tips_about_fake_express_number;
    }

    @Override
    protected void initDialog(View ret) {
        LW.go(this, ret);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_tip_about_fake_express_number_know:
                break;
            case R.id.dialog_tip_about_fake_express_number_used:
                break;
        }
    }

}
