/*
 * Shows a notice whose close icon and i-know button both store true in shared preferences under
 * the key from getThisVersionAdjustDialogShowKey, then dismiss. The two fields carry @Click and
 * @FVBId annotations with their view ids, and initDialog passes this dialog and its view to LW.go.
 * onClick ignores every view id except these two.
 */
package com.eltara.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.SharedPrefsUtil;

public class GetProcessAdjustDialog extends MineDialog implements View.OnClickListener {
    @Click
    @FVBId(R.id.dialog_get_process_adjust_close)
    private ImageView mClose;

    @Click
    @FVBId(R.id.dialog_get_process_adjust_i_know)
    private TextView mIKnow;

    public GetProcessAdjustDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View view) {
        LW.go(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_process_adjust;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_get_process_adjust_close
                || id == R.id.dialog_get_process_adjust_i_know) {
            // The flag is written before dismiss, so it is recorded whichever of the two buttons
            // is tapped.
            SharedPrefsUtil.putValue(getContext(), SharedPrefsUtil.getThisVersionAdjustDialogShowKey(), true);
            dismiss();
        }
    }
}
