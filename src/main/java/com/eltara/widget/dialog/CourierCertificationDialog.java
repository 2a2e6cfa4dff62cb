/*
 * A dialog fragment with no title that prompts the courier to get certified. The close icon and
 * the left button only dismiss it, while the right button dismisses it and then opens the
 * certification screen. Because the dialog cannot be cancelled, these three views are the only
 * ways to close it.
 */
package com.eltara.widget.dialog;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.eltara.base.BaseDialogFragment;
import com.eltara.courier.R;
import com.eltara.courier.ui.certify.ActivityCertifyMain;

/**
 * Describe :小哥认证dialog
 */

public class CourierCertificationDialog extends BaseDialogFragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable set to false, neither the back key nor a touch outside closes the
        // dialog, which leaves the buttons handled in onClick.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_courier_certification, container, false);
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_btn_left).setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_btn_right).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon falls through to the left button's case, so both simply dismiss.
            case R.id.iv_close_dialog:
            case R.id.tv_dialog_btn_left: {
                dismiss();
                break;
            }
            case R.id.tv_dialog_btn_right: {
                dismiss();
                // The Intent is built on mParent, a field inherited from BaseDialogFragment, not
                // on the fragment itself.
                startActivity(new Intent(mParent,ActivityCertifyMain.class));
                break;
            }
            default:
                break;
        }
    }
}
