/*
 * Binds the search_order_list_header layout, whose root LinearLayout also serves as the
 * headerLlNumTip field. bind looks up only the two text views by id and throws with the missing
 * id's name if either is absent. The inflate overloads only inflate the layout and defer to bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class SearchOrderListHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView; no separate child lookup is made for it.
     */
    @NonNull
    public final LinearLayout headerLlNumTip;

    @NonNull
    public final TextView tvNumTip;

    @NonNull
    public final TextView tvPrivilegeTip;

    private SearchOrderListHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout headerLlNumTip, @NonNull TextView tvNumTip,
            @NonNull TextView tvPrivilegeTip) {
        this.rootView = rootView;
        this.headerLlNumTip = headerLlNumTip;
        this.tvNumTip = tvNumTip;
        this.tvPrivilegeTip = tvPrivilegeTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchOrderListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchOrderListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only. Attachment is done below and requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.search_order_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchOrderListHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the error path always has the id of the view that was
        // not found.
        missingId: {
            // Taken from the root by cast rather than by id, so it can never be missing. A root
            // that is not a LinearLayout throws ClassCastException here before any lookup runs.
            LinearLayout headerLlNumTip = (LinearLayout) rootView;

            id = R.id.tv_num_tip;
            TextView tvNumTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNumTip == null) {
                break missingId;
            }

            id = R.id.tv_privilege_tip;
            TextView tvPrivilegeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivilegeTip == null) {
                break missingId;
            }

            return new SearchOrderListHeaderBinding((LinearLayout) rootView, headerLlNumTip,
                    tvNumTip, tvPrivilegeTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
