/*
 * Binds a layout whose root is itself the only view of interest, a TextView. No child lookup
 * happens, and the same object is exposed both through getRoot and as tvTag.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class PdoOrderItemTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvTag;

    private PdoOrderItemTagBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PdoOrderItemTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdoOrderItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.pdo_order_item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdoOrderItemTagBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at runtime, so a null root is rejected here with
        // the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView; tvTag and rootView end up
        // referring to the same object.
        TextView tvTag = (TextView) rootView;

        return new PdoOrderItemTagBinding((TextView) rootView, tvTag);
    }
}
