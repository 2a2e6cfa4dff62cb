/*
 * Binds a RelativeLayout container around one BrightZoneView, exposed as
 * viewBrightZoneContainerBrightZone. inflate creates the tree, optionally adds it to parent, then
 * calls bind. bind requires that one child id and throws naming it when it is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.order_detail.widget.BrightZoneView;

/**
 * <p>ViewBinding of [[view_bright_zone_container]] </p>
 */
public final class ViewBrightZoneContainerBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Set once by the constructor and non-null on every instance, because bind returns only after
     * finding it.
     */
    @NonNull
    public final BrightZoneView viewBrightZoneContainerBrightZone;

    private ViewBrightZoneContainerBinding(@NonNull RelativeLayout rootView,
            @NonNull BrightZoneView viewBrightZoneContainerBrightZone) {
        this.rootView = rootView;
        this.viewBrightZoneContainerBrightZone = viewBrightZoneContainerBrightZone;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBrightZoneContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBrightZoneContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so root is the RelativeLayout that bind expects. With
        // attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.view_bright_zone_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBrightZoneContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.view_bright_zone_container_bright_zone;
            // The generic lookup infers BrightZoneView from the assignment, so a view of another
            // class with this id throws ClassCastException here instead of reaching the null
            // check.
            BrightZoneView viewBrightZoneContainerBrightZone = ViewBindings.findChildViewById(rootView, id);
            if (viewBrightZoneContainerBrightZone == null) {
                break missingId;
            }

            return new ViewBrightZoneContainerBinding((RelativeLayout) rootView,
                    viewBrightZoneContainerBrightZone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
