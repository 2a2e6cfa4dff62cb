/*
 * Binds the list_bottom_tip layout: a FrameLayout root wrapping one TextView under the
 * bottom_tv_tip id. inflate yields the root, optionally adds it to parent, and hands it to bind.
 * bind throws unless the text view is found, so the returned binding always carries both views.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class ListBottomTipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView bottomTvTip;

    private ListBottomTipBinding(@NonNull FrameLayout rootView, @NonNull TextView bottomTvTip) {
        this.rootView = rootView;
        this.bottomTvTip = bottomTvTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBottomTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBottomTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_bottom_tip, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBottomTipBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Setting id before the lookup lets the throw below, reached only via the break,
            // report bottom_tv_tip by name.
            id = R.id.bottom_tv_tip;
            TextView bottomTvTip = ViewBindings.findChildViewById(rootView, id);
            if (bottomTvTip == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; another root type throws
            // ClassCastException.
            return new ListBottomTipBinding((FrameLayout) rootView, bottomTvTip);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
