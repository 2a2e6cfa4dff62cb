/*
 * Binds the item_support_ele_bill_brand layout, a ConstraintLayout holding a logo image and a name
 * text. The inflate overloads create the view and call bind. bind requires both children and
 * returns the holder, or throws naming the absent one.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemSupportEleBillBrandBinding implements ViewBinding {
    /**
     * ConstraintLayout root returned by getRoot; bind casts the passed view to this type.
     */
    private final ConstraintLayout rootView;

    public final ImageView itemSupportIvLogo;

    public final TextView itemSupportTvName;

    private ItemSupportEleBillBrandBinding(ConstraintLayout rootView, ImageView itemSupportIvLogo,
            TextView itemSupportTvName) {
        this.rootView = rootView;
        this.itemSupportIvLogo = itemSupportIvLogo;
        this.itemSupportTvName = itemSupportTvName;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSupportEleBillBrandBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSupportEleBillBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_support_ele_bill_brand, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null or this
            // call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSupportEleBillBrandBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Two lookups run in order; whichever returns null first breaks out with id left at its
        // resource id.
        missingId: {
            id = R.id.item_support_iv_logo;
            ImageView itemSupportIvLogo = ViewBindings.findChildViewById(rootView, id);
            if (itemSupportIvLogo == null) {
                break missingId;
            }

            id = R.id.item_support_tv_name;
            TextView itemSupportTvName = ViewBindings.findChildViewById(rootView, id);
            if (itemSupportTvName == null) {
                break missingId;
            }

            // Both lookups succeeded; the root cast throws ClassCastException if the view is not a
            // ConstraintLayout.
            return new ItemSupportEleBillBrandBinding((ConstraintLayout) rootView, itemSupportIvLogo,
                    itemSupportTvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
