/*
 * Wraps the page_wifi_list_item layout, whose root is a single TextView with no child views to
 * look up, so bind only checks and casts the root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class PageWifiListItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private PageWifiListItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PageWifiListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWifiListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_wifi_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageWifiListItemBinding bind(@NonNull View rootView) {
        // With no children to search for, this explicit null check is the only validation. A null
        // root fails here rather than in the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is any view other than a TextView.
        return new PageWifiListItemBinding((TextView) rootView);
    }
}
