/*
 * Binds item_destination_same_city, a RelativeLayout root holding a title text and a
 * FlexBoxTagLayout. inflate creates the root against an optional parent and calls bind. bind finds
 * the two children by ID and throws, naming the first one absent, if either is missing.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.flewboxlayout.FlexBoxTagLayout;

public final class ItemDestinationSameCityBinding implements ViewBinding {
    /**
     * Unlike most of these rows, the root is a RelativeLayout, and getRoot returns it with that
     * type.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView destinationTvSameCity;
    @NonNull
    public final FlexBoxTagLayout sameCityTagLayout;

    private ItemDestinationSameCityBinding(@NonNull RelativeLayout rootView,
                                           @NonNull TextView destinationTvSameCity,
                                           @NonNull FlexBoxTagLayout sameCityTagLayout) {
        this.rootView = rootView;
        this.destinationTvSameCity = destinationTvSameCity;
        this.sameCityTagLayout = sameCityTagLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDestinationSameCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDestinationSameCityBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent is used for layout params only. Attaching is left to the addView below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_destination_same_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDestinationSameCityBinding bind(@NonNull View rootView) {
        // Holds either the title ID or the tag layout ID, depending on where the lookups stop.
        int id;
        missingId:
        {
            id = R.id.destination_tv_same_city;
            TextView destinationTvSameCity = ViewBindings.findChildViewById(rootView, id);
            if (destinationTvSameCity == null) {
                break missingId;
            }

            id = R.id.same_city_tag_layout;
            // Must be a FlexBoxTagLayout. A view of another type under this ID throws
            // ClassCastException on assignment.
            FlexBoxTagLayout sameCityTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (sameCityTagLayout == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout, which fails for any other root even when both
            // children were found.
            return new ItemDestinationSameCityBinding((RelativeLayout) rootView,
                    destinationTvSameCity, sameCityTagLayout);
        }
        // Reached only after a break, with id naming the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
