/*
 * Wraps the sms_remaining_manage_activity layout, whose FrameLayout root is the only view it
 * exposes. With no child views to resolve, bind only checks for null and casts, so it never throws
 * for a missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class SmsRemainingManageActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private SmsRemainingManageActivityBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmsRemainingManageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmsRemainingManageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; attachment happens below when requested.
        View root = inflater.inflate(R.layout.sms_remaining_manage_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmsRemainingManageActivityBinding bind(@NonNull View rootView) {
        // With no lookups to run, this null check and the cast below are bind's only validation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        return new SmsRemainingManageActivityBinding((FrameLayout) rootView);
    }
}
