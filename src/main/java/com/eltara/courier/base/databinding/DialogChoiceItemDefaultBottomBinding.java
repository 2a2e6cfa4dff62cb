/*
 * Binds the dialog_choice_item_default_bottom layout to typed fields: a RelativeLayout root
 * holding an ImageView and a TextView. Both inflate overloads end in bind. bind looks up each
 * child by id and throws before construction if one is absent, so a returned instance never has a
 * null field.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class DialogChoiceItemDefaultBottomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvText;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private DialogChoiceItemDefaultBottomBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull ImageView ivSelect, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChoiceItemDefaultBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChoiceItemDefaultBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // attachToRoot stays false so this call returns the layout root, not the parent. The
        // parent still supplies layout params, and addView below attaches only when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_choice_item_default_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChoiceItemDefaultBottomBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. For example,
        // with iv_select found and tv_text absent, the message names tv_text.
        missingId: {
            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new DialogChoiceItemDefaultBottomBinding((RelativeLayout) rootView, ivSelect,
                    tvText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
