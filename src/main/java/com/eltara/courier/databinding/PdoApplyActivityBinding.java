/*
 * Wraps the pdo_apply_activity layout without naming any child view, so the binding holds only the
 * inflated root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class PdoApplyActivityBinding implements ViewBinding {
    /**
     * Typed as plain View, so bind accepts a root of any view type and needs no cast.
     */
    @NonNull
    private final View rootView;

    private PdoApplyActivityBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PdoApplyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdoApplyActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root; the parent, if given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.pdo_apply_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdoApplyActivityBinding bind(@NonNull View rootView) {
        // With no children to look up, this null check is the only validation bind performs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new PdoApplyActivityBinding(rootView);
    }
}
