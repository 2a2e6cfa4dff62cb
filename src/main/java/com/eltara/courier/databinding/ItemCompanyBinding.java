/*
 * Binds the item_company layout, which is a LinearLayout row with a check box, a logo image and a
 * name. The inflate overloads inflate against an optional parent and attach only on request, then
 * hand the root to bind. bind looks up the three children in a fixed order and fails on the first
 * one missing.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemCompanyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox itemCompanyCheck;

    @NonNull
    public final ImageView itemCompanyLogo;

    @NonNull
    public final TextView itemCompanyName;

    private ItemCompanyBinding(@NonNull LinearLayout rootView,
                               @NonNull CheckBox itemCompanyCheck, @NonNull ImageView itemCompanyLogo,
                               @NonNull TextView itemCompanyName) {
        this.rootView = rootView;
        this.itemCompanyCheck = itemCompanyCheck;
        this.itemCompanyLogo = itemCompanyLogo;
        this.itemCompanyName = itemCompanyName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCompanyBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up, so the error after a break names the view that
        // failed.
        int id;
        missingId:
        {
            id = R.id.item_company_check;
            // findChildViewById is generic, so the declared type here fixes the cast. If the view
            // with this ID is not a CheckBox, the assignment throws ClassCastException.
            CheckBox itemCompanyCheck = ViewBindings.findChildViewById(rootView, id);
            if (itemCompanyCheck == null) {
                break missingId;
            }

            id = R.id.item_company_logo;
            ImageView itemCompanyLogo = ViewBindings.findChildViewById(rootView, id);
            if (itemCompanyLogo == null) {
                break missingId;
            }

            id = R.id.item_company_name;
            TextView itemCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (itemCompanyName == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of another type fails here after
            // all three children were found.
            return new ItemCompanyBinding((LinearLayout) rootView, itemCompanyCheck,
                    itemCompanyLogo, itemCompanyName);
        }
        // Runs only when a break leaves the block. A successful bind returns inside the block and
        // never reaches this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
