/*
 * Holds the views of the item_steelyard_part_in_weight_item layout: two nested LinearLayouts, a
 * status image and a status text under a LinearLayout root. Both inflate overloads end in bind.
 * bind resolves every child by id and either returns a complete holder or throws, naming the first
 * absent id. Callers can also bind an already inflated view directly, as long as its root is a
 * LinearLayout.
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

public final class ItemSteelyardPartInWeightItemBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it is distinct from the two LinearLayout child fields, which come
     * from lookups.
     */
    private final LinearLayout rootView;

    public final LinearLayout itemSteelyardPartInWeightItemLlStatus;

    public final ImageView itemSteelyardPartInWeightItemPicStatus;

    public final LinearLayout itemSteelyardPartInWeightItemRefreshPart;

    public final TextView itemSteelyardPartInWeightItemTextStatus;

    private ItemSteelyardPartInWeightItemBinding(LinearLayout rootView,
            LinearLayout itemSteelyardPartInWeightItemLlStatus,
            ImageView itemSteelyardPartInWeightItemPicStatus,
            LinearLayout itemSteelyardPartInWeightItemRefreshPart,
            TextView itemSteelyardPartInWeightItemTextStatus) {
        this.rootView = rootView;
        this.itemSteelyardPartInWeightItemLlStatus = itemSteelyardPartInWeightItemLlStatus;
        this.itemSteelyardPartInWeightItemPicStatus = itemSteelyardPartInWeightItemPicStatus;
        this.itemSteelyardPartInWeightItemRefreshPart = itemSteelyardPartInWeightItemRefreshPart;
        this.itemSteelyardPartInWeightItemTextStatus = itemSteelyardPartInWeightItemTextStatus;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSteelyardPartInWeightItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); the result is detached and has default layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSteelyardPartInWeightItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so that inflate returns the layout root itself, which bind needs;
        // attaching happens separately when attachToParent is true.
        View root = inflater.inflate(R.layout.item_steelyard_part_in_weight_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSteelyardPartInWeightItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // The block exits early through break on the first null lookup; falling out of it means a
        // required view was absent, and id names that view.
        missingId: {
            id = R.id.item_steelyard_part_in_weight_item_ll_status;
            // findChildViewById takes its result type from the assignment, so a view with this id
            // but a different class fails with ClassCastException rather than returning null.
            LinearLayout itemSteelyardPartInWeightItemLlStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemSteelyardPartInWeightItemLlStatus == null) {
                break missingId;
            }

            id = R.id.item_steelyard_part_in_weight_item_pic_status;
            ImageView itemSteelyardPartInWeightItemPicStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemSteelyardPartInWeightItemPicStatus == null) {
                break missingId;
            }

            id = R.id.item_steelyard_part_in_weight_item_refresh_part;
            LinearLayout itemSteelyardPartInWeightItemRefreshPart = ViewBindings.findChildViewById(rootView, id);
            if (itemSteelyardPartInWeightItemRefreshPart == null) {
                break missingId;
            }

            id = R.id.item_steelyard_part_in_weight_item_text_status;
            TextView itemSteelyardPartInWeightItemTextStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemSteelyardPartInWeightItemTextStatus == null) {
                break missingId;
            }

            // All four children were found; only now is the root cast to LinearLayout, so a wrong
            // root type shows up after the lookups.
            return new ItemSteelyardPartInWeightItemBinding((LinearLayout) rootView,
                    itemSteelyardPartInWeightItemLlStatus, itemSteelyardPartInWeightItemPicStatus,
                    itemSteelyardPartInWeightItemRefreshPart, itemSteelyardPartInWeightItemTextStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
