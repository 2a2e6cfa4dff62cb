/*
 * Gives typed access to the item_stop_query_brand layout: a logo image, a selection image and a
 * name text under a LinearLayout root. inflate builds the layout and passes it to bind. bind looks
 * up the three children in order and throws NullPointerException naming the first one missing.
 */
package com.eltara.courier.databinding;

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

import com.eltara.courier.R;

public final class ItemStopQueryBrandBinding implements ViewBinding {
    /**
     * Root view; the three public fields are its descendants, found by bind.
     */
    private final LinearLayout rootView;

    public final ImageView ivLogo;

    public final ImageView ivSelected;

    public final TextView tvName;

    private ItemStopQueryBrandBinding(LinearLayout rootView, ImageView ivLogo, ImageView ivSelected,
            TextView tvName) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.ivSelected = ivSelected;
        this.tvName = tvName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStopQueryBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStopQueryBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets inflate compute layout params from the parent
        // while still returning this layout's root.
        View root = inflater.inflate(R.layout.item_stop_query_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStopQueryBrandBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // For example, if iv_logo exists but iv_selected does not, the second check breaks out
        // with id at R.id.iv_selected, and tv_name is never looked up.
        missingId: {
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemStopQueryBrandBinding((LinearLayout) rootView, ivLogo, ivSelected,
                    tvName);
        }
        // Runs only after a break; the message is the fixed prefix followed by the resource name
        // for id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
