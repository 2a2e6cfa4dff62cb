/*
 * Wraps the item_arrow_up layout, whose RelativeLayout root is the only view the binding keeps;
 * there are no child lookups, so bind cannot fail for a missing ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class ItemArrowUpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ItemArrowUpBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Typed as RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemArrowUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArrowUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_arrow_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArrowUpBinding bind(@NonNull View rootView) {
        // This check is explicit because @NonNull is not checked at run time; a null rootView
        // fails here with its parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a RelativeLayout.
        return new ItemArrowUpBinding((RelativeLayout) rootView);
    }
}
