/*
 * Binds the dialog_choice_multi_bottom_item layout, whose root is itself a single TextView with no
 * child views to look up, so bind only checks for null and casts.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.base.R;

public final class DialogChoiceMultiBottomItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private DialogChoiceMultiBottomItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChoiceMultiBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChoiceMultiBottomItemBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // When attachToParent is true the parent must be non-null, since addView is called on it.
        // When it is false, attaching is left to the caller.
        View root = inflater.inflate(R.layout.dialog_choice_multi_bottom_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChoiceMultiBottomItemBinding bind(@NonNull View rootView) {
        // This explicit check is needed because there is no child lookup that would fail first. A
        // null view raises NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView raises ClassCastException here.
        return new DialogChoiceMultiBottomItemBinding((TextView) rootView);
    }
}
