/*
 * Holds typed references to the views of the batch-collect dialog layout: a QMUIRoundLinearLayout
 * root, two round buttons, three radio buttons, a radio group and an amount text. Both inflate
 * overloads inflate the layout and pass the result to bind, and bind can also wrap a view inflated
 * elsewhere. bind looks up each child in a fixed order and calls the private constructor only once
 * all of them are found. An instance therefore has every field set and never reassigns them, so
 * callers reach the views without further findViewById calls.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * 批量收款 -> 全部订单
 */
public final class DialogBatchCollectAllOrderBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns the concrete QMUIRoundLinearLayout
     * instead of a plain View.
     */
    @NonNull
    private final QMUIRoundLinearLayout rootView;

    @NonNull
    public final QMUIRoundButton dialogBtCancel;

    @NonNull
    public final QMUIRoundButton dialogBtCollect;

    @NonNull
    public final RadioButton dialogRbAll;

    @NonNull
    public final RadioButton dialogRbPaying;

    @NonNull
    public final RadioButton dialogRbUnPay;

    @NonNull
    public final RadioGroup dialogRgContent;

    @NonNull
    public final TextView dialogTvBatchAmount;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private DialogBatchCollectAllOrderBinding(@NonNull QMUIRoundLinearLayout rootView,
            @NonNull QMUIRoundButton dialogBtCancel, @NonNull QMUIRoundButton dialogBtCollect,
            @NonNull RadioButton dialogRbAll, @NonNull RadioButton dialogRbPaying,
            @NonNull RadioButton dialogRbUnPay, @NonNull RadioGroup dialogRgContent,
            @NonNull TextView dialogTvBatchAmount) {
        this.rootView = rootView;
        this.dialogBtCancel = dialogBtCancel;
        this.dialogBtCollect = dialogBtCollect;
        this.dialogRbAll = dialogRbAll;
        this.dialogRbPaying = dialogRbPaying;
        this.dialogRbUnPay = dialogRbUnPay;
        this.dialogRgContent = dialogRgContent;
        this.dialogTvBatchAmount = dialogTvBatchAmount;
    }

    @Override
    @NonNull
    public QMUIRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBatchCollectAllOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBatchCollectAllOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so attaching happens in the next step; a non-null
        // parent still lets LayoutInflater build layout params for the root.
        View root = inflater.inflate(R.layout.dialog_batch_collect_all_order, parent, false);
        // attachToParent true requires a non-null parent, otherwise addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBatchCollectAllOrderBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it still holds the ID that was not
        // found.
        int id;
        // A null lookup breaks out of this labelled block, and leaving the block is the only way
        // to reach the throw. For example, if dialog_rb_paying is absent, the first three lookups
        // succeed, id is set to R.id.dialog_rb_paying, the break skips the last three lookups, and
        // the message names that ID.
        missingId: {
            id = R.id.dialog_bt_cancel;
            QMUIRoundButton dialogBtCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogBtCancel == null) {
                break missingId;
            }

            id = R.id.dialog_bt_collect;
            QMUIRoundButton dialogBtCollect = ViewBindings.findChildViewById(rootView, id);
            if (dialogBtCollect == null) {
                break missingId;
            }

            id = R.id.dialog_rb_all;
            RadioButton dialogRbAll = ViewBindings.findChildViewById(rootView, id);
            if (dialogRbAll == null) {
                break missingId;
            }

            id = R.id.dialog_rb_paying;
            RadioButton dialogRbPaying = ViewBindings.findChildViewById(rootView, id);
            if (dialogRbPaying == null) {
                break missingId;
            }

            id = R.id.dialog_rb_unPay;
            RadioButton dialogRbUnPay = ViewBindings.findChildViewById(rootView, id);
            if (dialogRbUnPay == null) {
                break missingId;
            }

            id = R.id.dialog_rg_content;
            RadioGroup dialogRgContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogRgContent == null) {
                break missingId;
            }

            id = R.id.dialog_tv_batch_amount;
            TextView dialogTvBatchAmount = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvBatchAmount == null) {
                break missingId;
            }

            // The cast requires the passed view to be a QMUIRoundLinearLayout; any other root type
            // fails with ClassCastException even when every child ID is present.
            return new DialogBatchCollectAllOrderBinding((QMUIRoundLinearLayout) rootView,
                    dialogBtCancel, dialogBtCollect, dialogRbAll, dialogRbPaying, dialogRbUnPay,
                    dialogRgContent, dialogTvBatchAmount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
