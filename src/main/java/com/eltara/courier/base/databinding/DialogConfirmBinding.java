/*
 * Binds the dialog_confirm layout to typed fields: a FrameLayout root with a plain View, two
 * QMUIRoundButton buttons from the QMUI library, a CheckBox and two TextViews. Construction goes
 * through bind, called directly or from either inflate overload. bind finds all six children by id
 * in a fixed order, stops at the first absent one and throws a NullPointerException naming it.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogConfirmBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as a plain View, so a view of any class carrying the dialog_bottom_line id satisfies
     * the lookup.
     */
    @NonNull
    public final View dialogBottomLine;

    /**
     * The lookup result is assigned as a QMUIRoundButton, so a view of another class under this id
     * fails with ClassCastException in bind.
     */
    @NonNull
    public final QMUIRoundButton dialogBtLeft;

    @NonNull
    public final QMUIRoundButton dialogBtRight;

    @NonNull
    public final CheckBox dialogCbContent;

    @NonNull
    public final TextView dialogTvContent;

    @NonNull
    public final TextView dialogTvTitle;

    /**
     * Private, and bind is its only caller, passing each view it found.
     */
    private DialogConfirmBinding(@NonNull FrameLayout rootView,
                                 @NonNull View dialogBottomLine, @NonNull QMUIRoundButton dialogBtLeft,
                                 @NonNull QMUIRoundButton dialogBtRight, @NonNull CheckBox dialogCbContent,
                                 @NonNull TextView dialogTvContent, @NonNull TextView dialogTvTitle) {
        this.rootView = rootView;
        this.dialogBottomLine = dialogBottomLine;
        this.dialogBtLeft = dialogBtLeft;
        this.dialogBtRight = dialogBtRight;
        this.dialogCbContent = dialogCbContent;
        this.dialogTvContent = dialogTvContent;
        this.dialogTvTitle = dialogTvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params only. The false flag makes inflate return the
        // root, so bind can search beneath it.
        View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Order of checks: dialog_bottom_line, dialog_bt_left, dialog_bt_right, dialog_cb_content,
        // dialog_tv_content, dialog_tv_title. id always holds the one currently being looked up.
        missingId: {
            id = R.id.dialog_bottom_line;
            View dialogBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (dialogBottomLine == null) {
                break missingId;
            }

            id = R.id.dialog_bt_left;
            QMUIRoundButton dialogBtLeft = ViewBindings.findChildViewById(rootView, id);
            if (dialogBtLeft == null) {
                break missingId;
            }

            id = R.id.dialog_bt_right;
            QMUIRoundButton dialogBtRight = ViewBindings.findChildViewById(rootView, id);
            if (dialogBtRight == null) {
                break missingId;
            }

            id = R.id.dialog_cb_content;
            CheckBox dialogCbContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogCbContent == null) {
                break missingId;
            }

            id = R.id.dialog_tv_content;
            TextView dialogTvContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvContent == null) {
                break missingId;
            }

            id = R.id.dialog_tv_title;
            TextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvTitle == null) {
                break missingId;
            }

            // All six children have been found at this point, and the FrameLayout cast here is the
            // last step that can fail.
            return new DialogConfirmBinding((FrameLayout) rootView, dialogBottomLine, dialogBtLeft,
                    dialogBtRight, dialogCbContent, dialogTvContent, dialogTvTitle);
        }
        // If both dialog_bt_left and dialog_tv_title were missing, only dialog_bt_left is
        // reported, because the first break ends the search.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
