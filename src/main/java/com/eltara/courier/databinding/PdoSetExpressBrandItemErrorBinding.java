/*
 * Wraps the pdo_set_express_brand_item_error layout and exposes no child views, only its
 * LinearLayout root. Both inflate overloads lead into bind, which does no id lookups and fails
 * only on a null view or on a root that is not a LinearLayout.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class PdoSetExpressBrandItemErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private PdoSetExpressBrandItemErrorBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdoSetExpressBrandItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdoSetExpressBrandItemErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pdo_set_express_brand_item_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdoSetExpressBrandItemErrorBinding bind(@NonNull View rootView) {
        // The explicit check gives a named NullPointerException even when a caller ignores the
        // non-null annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new PdoSetExpressBrandItemErrorBinding((LinearLayout) rootView);
    }
}
