/*
 * Binds the sms_set_serium layout, a RelativeLayout holding a check box, a number field, a close
 * icon, a title, two text views and a divider. Both inflate overloads inflate the layout and pass
 * its root to bind, which resolves the seven children by id in a fixed order. A binding is
 * returned only when all seven are found. The first missing id stops the lookups and is reported
 * by its resource name in a NullPointerException.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class SmsSetSeriumBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox cbModifyCurrent;

    @NonNull
    public final EditText etModifyNumber;

    @NonNull
    public final ImageView ivCloseDialog;

    @NonNull
    public final TextView tvDialogBtnLeft;

    @NonNull
    public final TextView tvDialogBtnRight;

    @NonNull
    public final TextView tvDialogTitle;

    /**
     * Typed as plain View, so bind accepts a view of any class under this id.
     */
    @NonNull
    public final View viewCenterDivider;

    /**
     * Private: instances come only from bind, after every view has been found.
     */
    private SmsSetSeriumBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox cbModifyCurrent, @NonNull EditText etModifyNumber,
            @NonNull ImageView ivCloseDialog, @NonNull TextView tvDialogBtnLeft,
            @NonNull TextView tvDialogBtnRight, @NonNull TextView tvDialogTitle,
            @NonNull View viewCenterDivider) {
        this.rootView = rootView;
        this.cbModifyCurrent = cbModifyCurrent;
        this.etModifyNumber = etModifyNumber;
        this.ivCloseDialog = ivCloseDialog;
        this.tvDialogBtnLeft = tvDialogBtnLeft;
        this.tvDialogBtnRight = tvDialogBtnRight;
        this.tvDialogTitle = tvDialogTitle;
        this.viewCenterDivider = viewCenterDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmsSetSeriumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout parameters, so the caller must attach the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmsSetSeriumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind sees the layout's RelativeLayout root rather than
        // parent.
        View root = inflater.inflate(R.layout.sms_set_serium, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmsSetSeriumBinding bind(@NonNull View rootView) {
        int id;
        // A null result from any lookup breaks to the error path with id still naming that view.
        // If et_modify_number is absent, cb_modify_current is found, the second lookup fails, and
        // the remaining five lookups never run.
        missingId: {
            id = R.id.cb_modify_current;
            CheckBox cbModifyCurrent = ViewBindings.findChildViewById(rootView, id);
            if (cbModifyCurrent == null) {
                break missingId;
            }

            id = R.id.et_modify_number;
            EditText etModifyNumber = ViewBindings.findChildViewById(rootView, id);
            if (etModifyNumber == null) {
                break missingId;
            }

            id = R.id.iv_close_dialog;
            ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseDialog == null) {
                break missingId;
            }

            id = R.id.tv_dialog_btn_left;
            TextView tvDialogBtnLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogBtnLeft == null) {
                break missingId;
            }

            id = R.id.tv_dialog_btn_right;
            TextView tvDialogBtnRight = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogBtnRight == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.view_center_divider;
            View viewCenterDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewCenterDivider == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The root must be a RelativeLayout for
            // the cast to succeed.
            return new SmsSetSeriumBinding((RelativeLayout) rootView, cbModifyCurrent,
                    etModifyNumber, ivCloseDialog, tvDialogBtnLeft, tvDialogBtnRight, tvDialogTitle,
                    viewCenterDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
