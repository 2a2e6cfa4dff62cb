/*
 * Binds item_get_cash_get_way_add, a layout with no ID-bound children, so the binding carries only
 * its RelativeLayout root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class ItemGetCashGetWayAddBinding implements ViewBinding {

    private final android.widget.RelativeLayout rootView;

    private ItemGetCashGetWayAddBinding(
            android.widget.RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemGetCashGetWayAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGetCashGetWayAddBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        final int resource  = R.layout.item_get_cash_get_way_add;
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGetCashGetWayAddBinding bind(View rootView) {
        // An explicit null check is needed because no child lookup touches rootView, and casting
        // null to RelativeLayout would succeed and yield a binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException here.
        return new ItemGetCashGetWayAddBinding((android.widget.RelativeLayout) rootView);
    }
}
