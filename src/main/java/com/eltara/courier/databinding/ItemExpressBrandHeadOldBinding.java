/*
 * Binds the item_express_brand_head_old layout, a LinearLayout root with two required TextViews.
 * inflate() creates the tree and passes it to bind(), which finds both by id in order and throws,
 * naming the id, on the first that is absent.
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

public final class ItemExpressBrandHeadOldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemExpressBrandHeadCount;

    @NonNull
    public final TextView itemExpressBrandHeadSecond;

    private ItemExpressBrandHeadOldBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemExpressBrandHeadCount,
            @NonNull TextView itemExpressBrandHeadSecond) {
        this.rootView = rootView;
        this.itemExpressBrandHeadCount = itemExpressBrandHeadCount;
        this.itemExpressBrandHeadSecond = itemExpressBrandHeadSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExpressBrandHeadOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpressBrandHeadOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-made LayoutParams while
        // still returning the root itself for bind().
        View root = inflater.inflate(R.layout.item_express_brand_head_old, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpressBrandHeadOldBinding bind(@NonNull View rootView) {
        // Updated before each lookup so it names the missing view when the block is left by break.
        int id;
        missingId: {
            id = R.id.item_express_brand_head_count;
            TextView itemExpressBrandHeadCount = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandHeadCount == null) {
                break missingId;
            }

            // Checked second: if both TextViews are missing, only item_express_brand_head_count is
            // named in the error.
            id = R.id.item_express_brand_head_second;
            TextView itemExpressBrandHeadSecond = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandHeadSecond == null) {
                break missingId;
            }

            return new ItemExpressBrandHeadOldBinding((LinearLayout) rootView,
                itemExpressBrandHeadCount, itemExpressBrandHeadSecond);
        }
        // Resource name of the failed id, appended to the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
