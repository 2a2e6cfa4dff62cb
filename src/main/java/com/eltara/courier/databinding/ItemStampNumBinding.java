/*
 * Holds typed references to the views of the item_stamp_num layout so callers need not look them
 * up again. Either inflate overload creates the layout and hands its root to bind, which finds
 * each required child by id and builds the holder. bind is public, so it can also wrap a view that
 * was inflated elsewhere. The root doubles as llStampContent, so both fields refer to one
 * QMUIRoundLinearLayout.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ItemStampNumBinding implements ViewBinding {
    /**
     * Root of the bound layout; bind stores this same object in llStampContent as well.
     */
    private final QMUIRoundLinearLayout rootView;

    public final ImageView ivStampChoose;

    public final QMUIRoundLinearLayout llStampContent;

    public final TextView tvStampDate;

    public final TextView tvStampId;

    private ItemStampNumBinding(QMUIRoundLinearLayout rootView, ImageView ivStampChoose,
            QMUIRoundLinearLayout llStampContent, TextView tvStampDate, TextView tvStampId) {
        this.rootView = rootView;
        this.ivStampChoose = ivStampChoose;
        this.llStampContent = llStampContent;
        this.tvStampDate = tvStampDate;
        this.tvStampId = tvStampId;
    }

    @NonNull
    public QMUIRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStampNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStampNumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params are resolved against it; attaching is left to
        // the next step, and a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_stamp_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStampNumBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A null lookup breaks out of this block with id still set to that view; for example, a
        // missing tv_stamp_date leaves id at R.id.tv_stamp_date for the message below.
        missingId: {
            id = R.id.iv_stamp_choose;
            ImageView ivStampChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivStampChoose == null) {
                break missingId;
            }

            // No lookup is needed because the root itself is this layout; the cast throws
            // ClassCastException if the root is another type.
            QMUIRoundLinearLayout llStampContent = (QMUIRoundLinearLayout) rootView;

            id = R.id.tv_stamp_date;
            TextView tvStampDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStampDate == null) {
                break missingId;
            }

            id = R.id.tv_stamp_id;
            TextView tvStampId = ViewBindings.findChildViewById(rootView, id);
            if (tvStampId == null) {
                break missingId;
            }

            return new ItemStampNumBinding((QMUIRoundLinearLayout) rootView, ivStampChoose,
                    llStampContent, tvStampDate, tvStampId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
