/*
 * Binds the placement-example item layout, whose root is a LinearLayout holding a single required
 * TextView. inflate inflates that layout and hands the root to bind, which looks up the text view
 * and either wraps both in a new binding or throws an exception naming the missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemGoodsPlacementExampleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemExampleTvContent;

    private ItemGoodsPlacementExampleBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView itemExampleTvContent) {
        this.rootView = rootView;
        this.itemExampleTvContent = itemExampleTvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodsPlacementExampleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoodsPlacementExampleBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here whatever the caller passes; the parent, if given, only shapes
        // the layout params, and addView below attaches the root when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_goods_placement_example, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoodsPlacementExampleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // With only one lookup, reaching the code after this block always means
        // item_example_tv_content was not found, and the exception message carries that resource
        // name.
        missingId:
        {
            id = R.id.item_example_tv_content;
            TextView itemExampleTvContent = ViewBindings.findChildViewById(rootView, id);
            if (itemExampleTvContent == null) {
                break missingId;
            }

            return new ItemGoodsPlacementExampleBinding((LinearLayout) rootView, itemExampleTvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
