/*
 * Wraps an inflated print_cp_wifi_list_dialog layout and holds its list, title and close views as
 * typed final fields. The inflate methods create the view tree and pass it to bind, and bind finds
 * the three children in a fixed order. An instance exists only when all three were found and the
 * root is a LinearLayout.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;

public final class PrintCpWifiListDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerWifi;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout viewClose;

    /**
     * The constructor is private, so every instance comes from bind with non-null, already checked
     * views.
     */
    private PrintCpWifiListDialogBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerWifi, @NonNull TextView tvTitle,
            @NonNull LinearLayout viewClose) {
        this.rootView = rootView;
        this.recyclerWifi = recyclerWifi;
        this.tvTitle = tvTitle;
        this.viewClose = viewClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintCpWifiListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved against a container and
        // the caller must attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintCpWifiListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent only supplies layout parameters, and attaching
        // happens through addView below.
        View root = inflater.inflate(R.layout.print_cp_wifi_list_dialog, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers pass a parent
        // whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrintCpWifiListDialogBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // The lookups run in a fixed order, so when several views are missing, only the first in
        // this order (recycler_wifi, tv_title, view_close) is reported.
        missingId: {
            id = R.id.recycler_wifi;
            RecyclerView recyclerWifi = ViewBindings.findChildViewById(rootView, id);
            if (recyclerWifi == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_close;
            LinearLayout viewClose = ViewBindings.findChildViewById(rootView, id);
            if (viewClose == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the given view is not a LinearLayout.
            return new PrintCpWifiListDialogBinding((LinearLayout) rootView, recyclerWifi, tvTitle,
                    viewClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
