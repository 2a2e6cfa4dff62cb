/*
 * Holds typed references to the views of the Bluetooth printer option dialog: a
 * QMUIRoundLinearLayout root, a RecyclerView of options, and close and title text views. Either
 * inflate overload inflates the layout and delegates to bind. bind finds the three children in
 * order and builds the instance only when all exist.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * 蓝牙打印机选项弹窗
 */
public final class DialogBtPrinterOptionBinding implements ViewBinding {
    /**
     * getRoot returns this root typed as QMUIRoundLinearLayout.
     */
    @NonNull
    private final QMUIRoundLinearLayout rootView;

    @NonNull
    public final RecyclerView dialogRvOption;

    @NonNull
    public final TextView dialogTvClose;

    @NonNull
    public final TextView dialogTvTitle;

    private DialogBtPrinterOptionBinding(@NonNull QMUIRoundLinearLayout rootView,
            @NonNull RecyclerView dialogRvOption, @NonNull TextView dialogTvClose,
            @NonNull TextView dialogTvTitle) {
        this.rootView = rootView;
        this.dialogRvOption = dialogRvOption;
        this.dialogTvClose = dialogTvClose;
        this.dialogTvTitle = dialogTvTitle;
    }

    @Override
    @NonNull
    public QMUIRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBtPrinterOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBtPrinterOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bt_printer_option, parent, false);
        // Attaching happens here, not in inflate, so a null parent with attachToParent true throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBtPrinterOptionBinding bind(@NonNull View rootView) {
        // Set before each lookup and read only by the throw, which reports the first missing view.
        int id;
        missingId: {
            id = R.id.dialog_rv_option;
            RecyclerView dialogRvOption = ViewBindings.findChildViewById(rootView, id);
            if (dialogRvOption == null) {
                break missingId;
            }

            id = R.id.dialog_tv_close;
            TextView dialogTvClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvClose == null) {
                break missingId;
            }

            id = R.id.dialog_tv_title;
            TextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvTitle == null) {
                break missingId;
            }

            // The cast requires a QMUIRoundLinearLayout root and throws ClassCastException for any
            // other view.
            return new DialogBtPrinterOptionBinding((QMUIRoundLinearLayout) rootView, dialogRvOption,
                    dialogTvClose, dialogTvTitle);
        }
        // Reached only by a break from the block above, for example when dialog_tv_close is absent
        // after dialog_rv_option was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
