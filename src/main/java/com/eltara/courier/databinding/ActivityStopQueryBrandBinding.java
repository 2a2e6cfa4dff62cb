/*
 * Binds the activity_stop_query_brand layout. inflate builds the tree, and bind looks up its three
 * children (a RecyclerView, a MultipleStatusView and a QMUITopBar) before constructing the
 * binding. A missing id stops the lookups at that point and throws NullPointerException naming it,
 * so a binding that is returned always has every field set.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityStopQueryBrandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvBrand;

    @NonNull
    public final MultipleStatusView statusView;

    @NonNull
    public final QMUITopBar topBar;

    private ActivityStopQueryBrandBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvBrand,
            @NonNull MultipleStatusView statusView, @NonNull QMUITopBar topBar) {
        this.rootView = rootView;
        this.rvBrand = rvBrand;
        this.statusView = statusView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStopQueryBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStopQueryBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is forced to false so that inflate returns the layout root for bind.
        // Attaching, when asked, is done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_stop_query_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStopQueryBrandBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.rv_brand;
            RecyclerView rvBrand = ViewBindings.findChildViewById(rootView, id);
            if (rvBrand == null) {
                break missingId;
            }

            // statusView is found among the descendants of the root, so it is a different object
            // from getRoot().
            id = R.id.status_view;
            MultipleStatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.top_bar;
            QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all three lookups succeed; a root of
            // another type throws ClassCastException here.
            return new ActivityStopQueryBrandBinding((LinearLayout) rootView, rvBrand, statusView, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
