/*
 * Binds the item_add_something_footer layout to typed fields. inflate builds a LinearLayout-rooted
 * tree, and bind fetches the CardView and then the TextView child by ID. If either is absent, bind
 * throws a NullPointerException naming the first missing ID, so a returned binding holds both
 * views.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemAddSomethingFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView itemFooterCvAdd;

    @NonNull
    public final TextView itemFooterTvAdd;

    private ItemAddSomethingFooterBinding(@NonNull LinearLayout rootView,
            @NonNull CardView itemFooterCvAdd, @NonNull TextView itemFooterTvAdd) {
        this.rootView = rootView;
        this.itemFooterCvAdd = itemFooterCvAdd;
        this.itemFooterTvAdd = itemFooterTvAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddSomethingFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddSomethingFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the row is added to parent only on request, while parent
        // still shapes the LayoutParams; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_add_something_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddSomethingFooterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.item_footer_cv_add;
            // findChildViewById searches only beneath rootView, and the assignment fixes the
            // expected class, so a differently typed view with this ID throws ClassCastException.
            CardView itemFooterCvAdd = ViewBindings.findChildViewById(rootView, id);
            if (itemFooterCvAdd == null) {
                break missingId;
            }

            id = R.id.item_footer_tv_add;
            TextView itemFooterTvAdd = ViewBindings.findChildViewById(rootView, id);
            if (itemFooterTvAdd == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root.
            return new ItemAddSomethingFooterBinding((LinearLayout) rootView, itemFooterCvAdd,
                    itemFooterTvAdd);
        }
        // Reached only through a break, so id names the lookup that failed. With the card present
        // and the text missing, the message names item_footer_tv_add.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
