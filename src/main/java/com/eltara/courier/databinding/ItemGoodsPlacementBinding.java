/*
 * Binds the goods-placement row layout to typed references for its root LinearLayout, two
 * ImageViews, an inner LinearLayout and a TextView. Both inflate overloads funnel into bind, which
 * looks up each child by id, stops at the first one that is absent and reports it by resource
 * name, so a returned binding always holds every view. The fields are final and set once in the
 * private constructor, so callers reach the views only through an instance made by inflate or
 * bind.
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

public final class ItemGoodsPlacementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemPlacementIvCheck;

    @NonNull
    public final ImageView itemPlacementIvEdit;

    @NonNull
    public final LinearLayout itemPlacementLlContent;

    @NonNull
    public final TextView itemPlacementTvContent;

    private ItemGoodsPlacementBinding(@NonNull LinearLayout rootView,
                                      @NonNull ImageView itemPlacementIvCheck, @NonNull ImageView itemPlacementIvEdit,
                                      @NonNull LinearLayout itemPlacementLlContent,
                                      @NonNull TextView itemPlacementTvContent) {
        this.rootView = rootView;
        this.itemPlacementIvCheck = itemPlacementIvCheck;
        this.itemPlacementIvEdit = itemPlacementIvEdit;
        this.itemPlacementLlContent = itemPlacementLlContent;
        this.itemPlacementTvContent = itemPlacementTvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodsPlacementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, so the parent only supplies layout
     * params; attaching, when asked for, is done by addView afterwards, which then needs a
     * non-null parent.
     */
    @NonNull
    public static ItemGoodsPlacementBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_goods_placement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoodsPlacementBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup writes its id into id before searching, so a break leaves id naming exactly
        // the view that was not found, and the code after the block turns it into a readable name.
        missingId:
        {
            id = R.id.item_placement_iv_check;
            ImageView itemPlacementIvCheck = ViewBindings.findChildViewById(rootView, id);
            if (itemPlacementIvCheck == null) {
                break missingId;
            }

            id = R.id.item_placement_iv_edit;
            ImageView itemPlacementIvEdit = ViewBindings.findChildViewById(rootView, id);
            if (itemPlacementIvEdit == null) {
                break missingId;
            }

            id = R.id.item_placement_ll_content;
            LinearLayout itemPlacementLlContent = ViewBindings.findChildViewById(rootView, id);
            if (itemPlacementLlContent == null) {
                break missingId;
            }

            id = R.id.item_placement_tv_content;
            TextView itemPlacementTvContent = ViewBindings.findChildViewById(rootView, id);
            if (itemPlacementTvContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout, even
            // when all four children were found.
            return new ItemGoodsPlacementBinding((LinearLayout) rootView, itemPlacementIvCheck,
                    itemPlacementIvEdit, itemPlacementLlContent, itemPlacementTvContent);
        }
        // getResourceName yields the full resource name, for example one ending in
        // id/item_placement_iv_edit when only item_placement_iv_edit is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
