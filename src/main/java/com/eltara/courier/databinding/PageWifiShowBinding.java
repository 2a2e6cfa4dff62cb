/*
 * Gives typed access to the page_wifi_show layout: a RelativeLayout root with two LinearLayouts, a
 * TextView and a nested RelativeLayout. The inflate overloads create the tree and call bind, which
 * looks up the four children by id. It builds the binding only when all exist, and otherwise
 * throws naming the first absent id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageWifiShowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout pageWifiShowContainer;

    @NonNull
    public final TextView pageWifiShowInputWifiName;

    @NonNull
    public final LinearLayout pageWifiShowPartRefresh;

    /**
     * A child found by id, distinct from the root even though both are RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout pageWifiShowPartTop;

    private PageWifiShowBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout pageWifiShowContainer,
            @NonNull TextView pageWifiShowInputWifiName,
            @NonNull LinearLayout pageWifiShowPartRefresh,
            @NonNull RelativeLayout pageWifiShowPartTop) {
        this.rootView = rootView;
        this.pageWifiShowContainer = pageWifiShowContainer;
        this.pageWifiShowInputWifiName = pageWifiShowInputWifiName;
        this.pageWifiShowPartRefresh = pageWifiShowPartRefresh;
        this.pageWifiShowPartTop = pageWifiShowPartTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageWifiShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWifiShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root. Passing parent still gives that
        // root layout params, and attaching is done by addView below.
        View root = inflater.inflate(R.layout.page_wifi_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageWifiShowBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id holding that view's id.
        int id;
        // Children are checked in field order. For example, if part_refresh is absent, container
        // and input_wifi_name were found, id holds R.id.page_wifi_show_part_refresh, and part_top
        // is never looked up.
        missingId: {
            id = R.id.page_wifi_show_container;
            LinearLayout pageWifiShowContainer = ViewBindings.findChildViewById(rootView, id);
            if (pageWifiShowContainer == null) {
                break missingId;
            }

            id = R.id.page_wifi_show_input_wifi_name;
            TextView pageWifiShowInputWifiName = ViewBindings.findChildViewById(rootView, id);
            if (pageWifiShowInputWifiName == null) {
                break missingId;
            }

            id = R.id.page_wifi_show_part_refresh;
            LinearLayout pageWifiShowPartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pageWifiShowPartRefresh == null) {
                break missingId;
            }

            id = R.id.page_wifi_show_part_top;
            RelativeLayout pageWifiShowPartTop = ViewBindings.findChildViewById(rootView, id);
            if (pageWifiShowPartTop == null) {
                break missingId;
            }

            // Reached only when all four children were found; the cast needs a RelativeLayout root
            // or throws ClassCastException.
            return new PageWifiShowBinding((RelativeLayout) rootView, pageWifiShowContainer,
                    pageWifiShowInputWifiName, pageWifiShowPartRefresh, pageWifiShowPartTop);
        }
        // getResourceName renders the failing id as package:type/name so the message names the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
