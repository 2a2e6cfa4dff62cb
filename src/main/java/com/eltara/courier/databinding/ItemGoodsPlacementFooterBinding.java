/*
 * Binds the placement footer item, a LinearLayout root with one required TextView, to a typed
 * holder. Inflating always goes through bind, so every returned binding has both references set
 * and non-null.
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

public final class ItemGoodsPlacementFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set only by bind after a successful lookup, so it is never null on a returned binding.
     */
    @NonNull
    public final TextView itemPlacementTvAdd;

    private ItemGoodsPlacementFooterBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView itemPlacementTvAdd) {
        this.rootView = rootView;
        this.itemPlacementTvAdd = itemPlacementTvAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodsPlacementFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container-resolved layout params are made for the root
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoodsPlacementFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_goods_placement_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoodsPlacementFooterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If item_placement_tv_add is absent the break skips construction and the code below
        // throws a NullPointerException naming that id; a root that is not a LinearLayout fails
        // instead at the cast with ClassCastException.
        missingId:
        {
            id = R.id.item_placement_tv_add;
            TextView itemPlacementTvAdd = ViewBindings.findChildViewById(rootView, id);
            if (itemPlacementTvAdd == null) {
                break missingId;
            }

            return new ItemGoodsPlacementFooterBinding((LinearLayout) rootView, itemPlacementTvAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
