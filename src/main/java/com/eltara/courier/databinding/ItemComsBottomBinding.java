/*
 * Binds item_coms_bottom, whose root is a FrameLayout holding one description text. inflate and
 * bind follow the same path as the other holders, but with a single lookup. bind throws if that
 * text view is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemComsBottomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvDesc;

    private ItemComsBottomBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemComsBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComsBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens in the next step, when
        // requested.
        View root = inflater.inflate(R.layout.item_coms_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemComsBottomBinding bind(@NonNull View rootView) {
        // With one lookup, the only ID this can report is tv_desc.
        int id;
        missingId:
        {
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // Casts to FrameLayout, so a root of another type throws ClassCastException even when
            // tv_desc exists.
            return new ItemComsBottomBinding((FrameLayout) rootView, tvDesc);
        }
        // Reached only when tv_desc was not found beneath the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
