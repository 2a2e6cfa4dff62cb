/*
 * Binds the dialog_edit layout: a LinearLayout root with an ImageButton, a ClearableEditText and
 * four TextViews. bind is reached from either inflate overload or called on an existing view. It
 * searches for six children by id, stores the root itself as layoutRoot, and throws on the first
 * id it cannot find. All fields are final and set once in the private constructor.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;
import com.eltara.courier.base.widget.ClearableEditText;

public final class DialogEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final ClearableEditText edtInput;

    /**
     * Refers to the same LinearLayout as rootView. bind fills it by casting the root, not by
     * searching for an id.
     */
    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvTitle;

    /**
     * Argument order matches the field order. bind passes the root twice, as rootView and as
     * layoutRoot.
     */
    private DialogEditBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
                              @NonNull ClearableEditText edtInput, @NonNull LinearLayout layoutRoot,
                              @NonNull TextView tvNegative, @NonNull TextView tvPositive,
                              @NonNull TextView tvRemark, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.edtInput = edtInput;
        this.layoutRoot = layoutRoot;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvRemark = tvRemark;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root is detached and carries no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_edit, parent, false);
        // Requires a non-null parent when true, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.edt_input;
            // A found view must be a ClearableEditText. Any other class under edt_input raises
            // ClassCastException at this assignment.
            ClearableEditText edtInput = ViewBindings.findChildViewById(rootView, id);
            if (edtInput == null) {
                break missingId;
            }

            // This cast runs after btn_close and edt_input are found but before tv_negative is
            // searched. So a non-LinearLayout root with those two views present throws
            // ClassCastException rather than a missing-view error.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.tv_negative;
            TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
            if (tvNegative == null) {
                break missingId;
            }

            id = R.id.tv_positive;
            TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
            if (tvPositive == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogEditBinding((LinearLayout) rootView, btnClose, edtInput, layoutRoot,
                    tvNegative, tvPositive, tvRemark, tvTitle);
        }
        // Example: a layout missing only tv_remark passes the first four checks, breaks at
        // tv_remark, and the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
