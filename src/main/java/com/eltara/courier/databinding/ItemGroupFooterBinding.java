/*
 * Binds the group footer layout, whose root is a QMUI round linear layout holding two required
 * round buttons. bind looks up the two buttons by id, then takes the root itself as
 * groupFooterRoot, so the root view is reachable both through getRoot and through that field. A
 * missing button ends binding with a NullPointerException that names its id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ItemGroupFooterBinding implements ViewBinding {
    @NonNull
    private final QMUIRoundLinearLayout rootView;

    @NonNull
    public final QMUIRoundButton btBatchGet;

    @NonNull
    public final QMUIRoundButton btGetNumber;

    /**
     * Same object as rootView; it is assigned by casting the root rather than found by a child
     * lookup.
     */
    @NonNull
    public final QMUIRoundLinearLayout groupFooterRoot;

    private ItemGroupFooterBinding(@NonNull QMUIRoundLinearLayout rootView,
                                   @NonNull QMUIRoundButton btBatchGet, @NonNull QMUIRoundButton btGetNumber,
                                   @NonNull QMUIRoundLinearLayout groupFooterRoot) {
        this.rootView = rootView;
        this.btBatchGet = btBatchGet;
        this.btGetNumber = btGetNumber;
        this.groupFooterRoot = groupFooterRoot;
    }

    @Override
    @NonNull
    public QMUIRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if non-null, only supplies layout params here; the actual attach happens
        // through addView below when attachToParent is true.
        View root = inflater.inflate(R.layout.item_group_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupFooterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            id = R.id.bt_batch_get;
            QMUIRoundButton btBatchGet = ViewBindings.findChildViewById(rootView, id);
            if (btBatchGet == null) {
                break missingId;
            }

            id = R.id.bt_get_number;
            QMUIRoundButton btGetNumber = ViewBindings.findChildViewById(rootView, id);
            if (btGetNumber == null) {
                break missingId;
            }

            // No lookup is needed because the root carries this id itself, so this step cannot end
            // in a break and leaves id unchanged; if btGetNumber were absent, the block would
            // already have been left with id set to bt_get_number.
            QMUIRoundLinearLayout groupFooterRoot = (QMUIRoundLinearLayout) rootView;

            return new ItemGroupFooterBinding((QMUIRoundLinearLayout) rootView, btBatchGet,
                    btGetNumber, groupFooterRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
