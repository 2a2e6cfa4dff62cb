/*
 * Binds the item_take_things_pic_for_valins layout: a RelativeLayout holding two ImageViews,
 * itemTakeThingsPicForValinsDelete and itemTakeThingsPicForValinsImage. inflate creates the layout
 * and calls bind. bind requires both images and returns the holder, or throws naming the first
 * absent id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemTakeThingsPicForValinsBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind obtains it by casting the passed view.
     */
    private final RelativeLayout rootView;

    public final ImageView itemTakeThingsPicForValinsDelete;

    public final ImageView itemTakeThingsPicForValinsImage;

    private ItemTakeThingsPicForValinsBinding(RelativeLayout rootView,
            ImageView itemTakeThingsPicForValinsDelete, ImageView itemTakeThingsPicForValinsImage) {
        this.rootView = rootView;
        this.itemTakeThingsPicForValinsDelete = itemTakeThingsPicForValinsDelete;
        this.itemTakeThingsPicForValinsImage = itemTakeThingsPicForValinsImage;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTakeThingsPicForValinsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attaching off, so the result is a detached view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTakeThingsPicForValinsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view this layout's root even when a
        // parent is given; the parent only shapes the layout params.
        View root = inflater.inflate(R.layout.item_take_things_pic_for_valins, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTakeThingsPicForValinsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // For example, if the delete image is missing, the first check breaks out with id at
        // R.id.item_take_things_pic_for_valins_delete, and the second lookup never runs.
        missingId: {
            id = R.id.item_take_things_pic_for_valins_delete;
            ImageView itemTakeThingsPicForValinsDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemTakeThingsPicForValinsDelete == null) {
                break missingId;
            }

            id = R.id.item_take_things_pic_for_valins_image;
            ImageView itemTakeThingsPicForValinsImage = ViewBindings.findChildViewById(rootView, id);
            if (itemTakeThingsPicForValinsImage == null) {
                break missingId;
            }

            return new ItemTakeThingsPicForValinsBinding((RelativeLayout) rootView,
                    itemTakeThingsPicForValinsDelete, itemTakeThingsPicForValinsImage);
        }
        // Reached only after a break; getResourceName turns that id into its full name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
