/*
 * Wraps the layout_wrap_list layout, whose root is a WrapListView, so the root and the listView
 * field are the same object. inflate produces that root, and bind only null-checks and casts it,
 * with no child lookups.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.base.R;
import com.eltara.courier.base.widget.WrapListView;

public final class LayoutWrapListBinding implements ViewBinding {
    @NonNull
    private final WrapListView rootView;

    @NonNull
    public final WrapListView listView;

    private LayoutWrapListBinding(@NonNull WrapListView rootView, @NonNull WrapListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public WrapListView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWrapListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWrapListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated WrapListView as the return value. It is added to parent
        // below when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_wrap_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWrapListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a WrapListView throws ClassCastException here.
        WrapListView listView = (WrapListView) rootView;

        return new LayoutWrapListBinding((WrapListView) rootView, listView);
    }
}
