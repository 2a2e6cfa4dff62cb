/*
 * Binds the item_coms row, which holds a logo, a name, a usage text and a left count wrapped in
 * its own LinearLayout. Both inflate paths call bind. bind looks up the five children in the order
 * of its statements and throws as soon as one lookup returns null. Only a fully resolved set
 * produces an instance.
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

public final class ItemComsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The count text sits inside itemComsLlLeftCount, which can be shown or hidden as one unit.
     */
    @NonNull
    public final TextView itemComsLeftCount;
    /**
     * A nested LinearLayout found by its own ID, distinct from the root LinearLayout behind
     * getRoot.
     */
    @NonNull
    public final LinearLayout itemComsLlLeftCount;
    @NonNull
    public final ImageView itemComsLogo;
    @NonNull
    public final TextView itemComsName;
    @NonNull
    public final TextView itemComsUseEleOrder;

    /**
     * Private, so bind is the only way to get an instance. Every field is then non-null and fixed
     * for the holder's lifetime.
     */
    private ItemComsBinding(@NonNull LinearLayout rootView,
                            @NonNull TextView itemComsLeftCount,
                            @NonNull LinearLayout itemComsLlLeftCount,
                            @NonNull ImageView itemComsLogo, @NonNull TextView itemComsName,
                            @NonNull TextView itemComsUseEleOrder) {
        this.rootView = rootView;
        this.itemComsLeftCount = itemComsLeftCount;
        this.itemComsLlLeftCount = itemComsLlLeftCount;
        this.itemComsLogo = itemComsLogo;
        this.itemComsName = itemComsName;
        this.itemComsUseEleOrder = itemComsUseEleOrder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemComsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComsBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params.
        // attachToParent alone controls whether the root is added.
        View root = inflater.inflate(R.layout.item_coms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemComsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. After a break it identifies the missing view for
        // the message below.
        int id;
        missingId:
        {
            id = R.id.item_coms_left_count;
            TextView itemComsLeftCount = ViewBindings.findChildViewById(rootView, id);
            if (itemComsLeftCount == null) {
                break missingId;
            }

            id = R.id.item_coms_ll_left_count;
            // Declared as LinearLayout, so an element with this ID of any other type throws
            // ClassCastException when assigned, not the missing-view exception.
            LinearLayout itemComsLlLeftCount = ViewBindings.findChildViewById(rootView, id);
            if (itemComsLlLeftCount == null) {
                break missingId;
            }

            id = R.id.item_coms_logo;
            ImageView itemComsLogo = ViewBindings.findChildViewById(rootView, id);
            if (itemComsLogo == null) {
                break missingId;
            }

            id = R.id.item_coms_name;
            TextView itemComsName = ViewBindings.findChildViewById(rootView, id);
            if (itemComsName == null) {
                break missingId;
            }

            // Checked last, so it is reported only when the four earlier views are all present.
            id = R.id.item_coms_use_ele_order;
            TextView itemComsUseEleOrder = ViewBindings.findChildViewById(rootView, id);
            if (itemComsUseEleOrder == null) {
                break missingId;
            }

            // Reached only if all five lookups succeed. The root cast still needs the layout root
            // to be a LinearLayout.
            return new ItemComsBinding((LinearLayout) rootView, itemComsLeftCount,
                    itemComsLlLeftCount, itemComsLogo, itemComsName, itemComsUseEleOrder);
        }
        // Produces the full name of the failed ID, so the exception text names a resource rather
        // than an int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
