/*
 * Gives typed access to the item_express_brand_option layout: a logo image, a radio button, a name
 * text and the root RelativeLayout. inflate builds the layout and passes its root to bind. bind
 * looks up the three children by id and throws a NullPointerException naming the first missing
 * one; otherwise it calls the private constructor. expressBrandRlContent is the root itself, so it
 * always equals getRoot().
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemExpressBrandOptionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView expressBrandIvLogo;

    @NonNull
    public final RadioButton expressBrandRbCheck;

    /**
     * Same view as rootView; bind sets it by casting the root.
     */
    @NonNull
    public final RelativeLayout expressBrandRlContent;

    @NonNull
    public final TextView expressBrandTvName;

    private ItemExpressBrandOptionBinding(@NonNull RelativeLayout rootView,
                                          @NonNull ImageView expressBrandIvLogo, @NonNull RadioButton expressBrandRbCheck,
                                          @NonNull RelativeLayout expressBrandRlContent, @NonNull TextView expressBrandTvName) {
        this.rootView = rootView;
        this.expressBrandIvLogo = expressBrandIvLogo;
        this.expressBrandRbCheck = expressBrandRbCheck;
        this.expressBrandRlContent = expressBrandRlContent;
        this.expressBrandTvName = expressBrandTvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExpressBrandOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpressBrandOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's root rather than the parent.
        // The parent, if any, only supplies layout params, and addView below attaches the root.
        View root = inflater.inflate(R.layout.item_express_brand_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpressBrandOptionBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out with its id.
        int id;
        missingId:
        {
            id = R.id.express_brand_iv_logo;
            ImageView expressBrandIvLogo = ViewBindings.findChildViewById(rootView, id);
            if (expressBrandIvLogo == null) {
                break missingId;
            }

            id = R.id.express_brand_rb_check;
            RadioButton expressBrandRbCheck = ViewBindings.findChildViewById(rootView, id);
            if (expressBrandRbCheck == null) {
                break missingId;
            }

            // The root is cast rather than searched for, since findChildViewById only looks below
            // rootView. A root that is not a RelativeLayout throws ClassCastException here, after
            // the first two lookups have passed.
            RelativeLayout expressBrandRlContent = (RelativeLayout) rootView;

            id = R.id.express_brand_tv_name;
            TextView expressBrandTvName = ViewBindings.findChildViewById(rootView, id);
            if (expressBrandTvName == null) {
                break missingId;
            }

            return new ItemExpressBrandOptionBinding((RelativeLayout) rootView, expressBrandIvLogo,
                    expressBrandRbCheck, expressBrandRlContent, expressBrandTvName);
        }
        // Reached only by a break, with id holding the failed lookup. For instance, a missing
        // express_brand_tv_name yields a resource name ending in id/express_brand_tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
