/*
 * Wraps the item_add layout, whose root view is itself the only view exposed, so inflate and bind
 * do no child lookups and cannot fail for a missing ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class ItemAddBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Same object as rootView, exposed under a second name.
     */
    @NonNull
    public final View itemAddView;

    private ItemAddBinding(@NonNull View rootView, @NonNull View itemAddView) {
        this.rootView = rootView;
        this.itemAddView = itemAddView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here; the view is added to it separately, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so this explicit check turns a null
        // argument into a NullPointerException carrying the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        View itemAddView = rootView;
        return new ItemAddBinding(rootView, itemAddView);
    }
}
