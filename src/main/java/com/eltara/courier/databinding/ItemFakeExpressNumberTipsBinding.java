/*
 * Gives typed access to the item_fake_express_number_tips layout, whose only view is its root
 * TextView. inflate builds the layout, and bind wraps that root without any child lookups.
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

public final class ItemFakeExpressNumberTipsBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemFakeExpressNumberTipsBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFakeExpressNumberTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFakeExpressNumberTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fake_express_number_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFakeExpressNumberTipsBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so a null root is rejected here. There are no child
        // lookups that could fail on it instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root other than a TextView throws ClassCastException.
        return new ItemFakeExpressNumberTipsBinding((TextView) rootView);
    }
}
