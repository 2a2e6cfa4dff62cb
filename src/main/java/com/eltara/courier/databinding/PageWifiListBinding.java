/*
 * Gives typed access to the page_wifi_list layout: a LinearLayout root holding a Button, an
 * ImageView, a RecyclerView and a TextView. The inflate overloads create the tree and delegate to
 * bind, which resolves the four children by id. It then builds the binding, or throws naming the
 * first id it cannot find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageWifiListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnInput;

    @NonNull
    public final ImageView ivRefresh;

    /**
     * This binding sets no adapter or layout manager on the list; any such setup is left to the
     * caller or the layout.
     */
    @NonNull
    public final RecyclerView recyclerWifi;

    @NonNull
    public final TextView tvRefresh;

    private PageWifiListBinding(@NonNull LinearLayout rootView, @NonNull Button btnInput,
            @NonNull ImageView ivRefresh, @NonNull RecyclerView recyclerWifi,
            @NonNull TextView tvRefresh) {
        this.rootView = rootView;
        this.btnInput = btnInput;
        this.ivRefresh = ivRefresh;
        this.recyclerWifi = recyclerWifi;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageWifiListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWifiListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root, not the
        // parent; a given parent still provides layout params.
        View root = inflater.inflate(R.layout.page_wifi_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageWifiListBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id holding that view's id.
        int id;
        // Short ids such as btn_input may also appear in other layouts, but lookup is confined to
        // the given root, so only this tree's views match. Order decides the report: if iv_refresh
        // is absent, id holds R.id.iv_refresh and recycler_wifi and tv_refresh are skipped.
        missingId: {
            id = R.id.btn_input;
            Button btnInput = ViewBindings.findChildViewById(rootView, id);
            if (btnInput == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.recycler_wifi;
            RecyclerView recyclerWifi = ViewBindings.findChildViewById(rootView, id);
            if (recyclerWifi == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            return new PageWifiListBinding((LinearLayout) rootView, btnInput, ivRefresh,
                    recyclerWifi, tvRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
