/*
 * Gives typed access to the item_fake_express_number_normal layout: two text views, a logo image
 * and the root RelativeLayout. inflate builds the layout and passes the root to bind. bind looks
 * up the three children by id and throws a NullPointerException naming the first one that is
 * missing. Only when all three are found does it call the private constructor, so every field of a
 * returned binding is set.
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

public final class ItemFakeExpressNumberNormalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView itemFakeExpressNumberCheckReason;

    @NonNull
    public final TextView itemFakeExpressNumberExpressNumber;

    @NonNull
    public final ImageView itemFakeExpressNumberLogo;

    private ItemFakeExpressNumberNormalBinding(@NonNull RelativeLayout rootView,
                                               @NonNull TextView itemFakeExpressNumberCheckReason,
                                               @NonNull TextView itemFakeExpressNumberExpressNumber,
                                               @NonNull ImageView itemFakeExpressNumberLogo) {
        this.rootView = rootView;
        this.itemFakeExpressNumberCheckReason = itemFakeExpressNumberCheckReason;
        this.itemFakeExpressNumberExpressNumber = itemFakeExpressNumberExpressNumber;
        this.itemFakeExpressNumberLogo = itemFakeExpressNumberLogo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFakeExpressNumberNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFakeExpressNumberNormalBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind receives the layout's own root rather than the parent.
        // When attaching is requested, addView does it.
        View root = inflater.inflate(R.layout.item_fake_express_number_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFakeExpressNumberNormalBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out with its id.
        int id;
        // id tracks the lookup in progress, so a break out of this block leaves the failed id for
        // the message built after it.
        missingId:
        {
            // Lookups run in this order; if more than one view is absent, only the first is
            // reported.
            id = R.id.item_fake_express_number_check_reason;
            TextView itemFakeExpressNumberCheckReason = ViewBindings.findChildViewById(rootView, id);
            if (itemFakeExpressNumberCheckReason == null) {
                break missingId;
            }

            id = R.id.item_fake_express_number_express_number;
            TextView itemFakeExpressNumberExpressNumber = ViewBindings.findChildViewById(rootView, id);
            if (itemFakeExpressNumberExpressNumber == null) {
                break missingId;
            }

            id = R.id.item_fake_express_number_logo;
            ImageView itemFakeExpressNumberLogo = ViewBindings.findChildViewById(rootView, id);
            if (itemFakeExpressNumberLogo == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The root is cast to RelativeLayout,
            // which throws ClassCastException for any other root type.
            return new ItemFakeExpressNumberNormalBinding((RelativeLayout) rootView,
                    itemFakeExpressNumberCheckReason, itemFakeExpressNumberExpressNumber,
                    itemFakeExpressNumberLogo);
        }
        // getResourceName yields the package:type/entry form. For example, a missing
        // item_fake_express_number_logo gives a name ending in id/item_fake_express_number_logo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
