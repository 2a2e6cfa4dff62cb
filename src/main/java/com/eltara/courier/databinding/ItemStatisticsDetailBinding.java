/*
 * Wraps the item_statistics_detail layout: one image and five text views under a RelativeLayout
 * root, exposed as public final fields. The inflate overloads build the layout and pass its root
 * to bind. bind looks up the six children in declaration order and constructs the holder only if
 * all of them are found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemStatisticsDetailBinding implements ViewBinding {
    /**
     * The RelativeLayout returned by getRoot; bind casts the given view to this type.
     */
    private final RelativeLayout rootView;

    public final ImageView itemDetailIvLogo;

    public final TextView itemDetailTvBackFlag;

    public final TextView itemDetailTvContent;

    public final TextView itemDetailTvDate;

    public final TextView itemDetailTvKuaidiNum;

    public final TextView itemDetailTvOutputName;

    private ItemStatisticsDetailBinding(RelativeLayout rootView, ImageView itemDetailIvLogo,
            TextView itemDetailTvBackFlag, TextView itemDetailTvContent, TextView itemDetailTvDate,
            TextView itemDetailTvKuaidiNum, TextView itemDetailTvOutputName) {
        this.rootView = rootView;
        this.itemDetailIvLogo = itemDetailIvLogo;
        this.itemDetailTvBackFlag = itemDetailTvBackFlag;
        this.itemDetailTvContent = itemDetailTvContent;
        this.itemDetailTvDate = itemDetailTvDate;
        this.itemDetailTvKuaidiNum = itemDetailTvKuaidiNum;
        this.itemDetailTvOutputName = itemDetailTvOutputName;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatisticsDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the returned view the layout
        // root in both cases; passing attachToParent true with a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_statistics_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatisticsDetailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups run top to bottom and stop at the first null, so only the first missing view is
        // reported even if several are absent.
        missingId: {
            id = R.id.item_detail_iv_logo;
            ImageView itemDetailIvLogo = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailIvLogo == null) {
                break missingId;
            }

            id = R.id.item_detail_tv_back_flag;
            TextView itemDetailTvBackFlag = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailTvBackFlag == null) {
                break missingId;
            }

            id = R.id.item_detail_tv_content;
            TextView itemDetailTvContent = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailTvContent == null) {
                break missingId;
            }

            id = R.id.item_detail_tv_date;
            TextView itemDetailTvDate = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailTvDate == null) {
                break missingId;
            }

            id = R.id.item_detail_tv_kuaidiNum;
            TextView itemDetailTvKuaidiNum = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailTvKuaidiNum == null) {
                break missingId;
            }

            id = R.id.item_detail_tv_output_name;
            TextView itemDetailTvOutputName = ViewBindings.findChildViewById(rootView, id);
            if (itemDetailTvOutputName == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; a root that is not a RelativeLayout
            // throws ClassCastException here.
            return new ItemStatisticsDetailBinding((RelativeLayout) rootView, itemDetailIvLogo,
                    itemDetailTvBackFlag, itemDetailTvContent, itemDetailTvDate,
                    itemDetailTvKuaidiNum, itemDetailTvOutputName);
        }
        // id still holds the failing lookup, for example R.id.item_detail_tv_date if the date view
        // is absent, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
