/*
 * Binds item_customer_brand_manager_header, a FrameLayout that holds a share-mode container and
 * its text. The inflate overloads produce the root and optionally attach it. bind then fetches the
 * container and the text by ID. A missing child ends in an exception naming its ID, and success
 * yields a holder with both views set.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemCustomerBrandManagerHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * A LinearLayout child found by ID, separate from the FrameLayout root returned by getRoot.
     */
    @NonNull
    public final LinearLayout brandLlShareMode;
    @NonNull
    public final TextView brandTvShareMode;

    private ItemCustomerBrandManagerHeaderBinding(@NonNull FrameLayout rootView,
                                                  @NonNull LinearLayout brandLlShareMode,
                                                  @NonNull TextView brandTvShareMode) {
        this.rootView = rootView;
        this.brandLlShareMode = brandLlShareMode;
        this.brandTvShareMode = brandTvShareMode;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCustomerBrandManagerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomerBrandManagerHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // The parent is given only for layout params. Whether the header joins the parent depends
        // on attachToParent below.
        View root = inflater.inflate(R.layout.item_customer_brand_manager_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCustomerBrandManagerHeaderBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the ID that came back null.
        int id;
        missingId:
        {
            // Looked up before the text, so if both are absent the container's ID is the one
            // reported.
            id = R.id.brand_ll_share_mode;
            LinearLayout brandLlShareMode = ViewBindings.findChildViewById(rootView, id);
            if (brandLlShareMode == null) {
                break missingId;
            }

            id = R.id.brand_tv_share_mode;
            // Declared as TextView, so an element with this ID of another type raises
            // ClassCastException rather than the missing-view error.
            TextView brandTvShareMode = ViewBindings.findChildViewById(rootView, id);
            if (brandTvShareMode == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root and fails with ClassCastException for any other
            // root.
            return new ItemCustomerBrandManagerHeaderBinding((FrameLayout) rootView,
                    brandLlShareMode, brandTvShareMode);
        }
        // Converts the stored ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
