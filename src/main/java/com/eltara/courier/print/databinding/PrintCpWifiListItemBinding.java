/*
 * Wraps an inflated print_cp_wifi_list_item layout and holds its signal icon and name text as
 * typed final fields. Callers inflate the layout or pass an existing row view to bind, which finds
 * both children and builds the object only when both are present. getRoot returns the same view
 * that bind received.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;

public final class PrintCpWifiListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivWifiSignal;

    @NonNull
    public final TextView tvWifiName;

    /**
     * The constructor is private, so bind is the only source of instances and no field is ever
     * null.
     */
    private PrintCpWifiListItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivWifiSignal, @NonNull TextView tvWifiName) {
        this.rootView = rootView;
        this.ivWifiSignal = ivWifiSignal;
        this.tvWifiName = tvWifiName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintCpWifiListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintCpWifiListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout parameters; attaching is left to
        // the addView call below.
        View root = inflater.inflate(R.layout.print_cp_wifi_list_item, parent, false);
        // Asking to attach with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrintCpWifiListItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // If iv_wifi_signal is missing, id is R.id.iv_wifi_signal at the break and tv_wifi_name is
        // never looked up; if only tv_wifi_name is missing, id holds that one instead.
        missingId: {
            id = R.id.iv_wifi_signal;
            ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
            if (ivWifiSignal == null) {
                break missingId;
            }

            id = R.id.tv_wifi_name;
            TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiName == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, otherwise ClassCastException is
            // thrown after both children were found.
            return new PrintCpWifiListItemBinding((LinearLayout) rootView, ivWifiSignal, tvWifiName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
