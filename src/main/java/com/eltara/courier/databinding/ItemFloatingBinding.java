/*
 * Gives typed access to the item_floating layout: a FrameLayout root holding a card, an image and
 * a text view that callers would otherwise look up by ID. Both inflate overloads build the view
 * tree and hand its root to bind, and bind can also be called directly on a tree inflated
 * elsewhere. bind resolves each child in a fixed order and throws on the first one that is absent,
 * so a returned binding never carries a null view field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemFloatingBinding implements ViewBinding {

    public final androidx.cardview.widget.CardView floatingCvContent;
    public final android.widget.ImageView floatingIvIcon;
    public final android.widget.TextView floatingTvSubscript;
    private final android.widget.FrameLayout rootView;

    private ItemFloatingBinding(
            android.widget.FrameLayout rootView,
            androidx.cardview.widget.CardView floatingCvContent,
            android.widget.ImageView floatingIvIcon,
            android.widget.TextView floatingTvSubscript) {
        this.rootView = rootView;
        this.floatingCvContent = floatingCvContent;
        this.floatingIvIcon = floatingIvIcon;
        this.floatingTvSubscript = floatingTvSubscript;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for a free-standing item: no parent is given and nothing is attached.
     */
    public static ItemFloatingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFloatingBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        final int resource  = R.layout.item_floating;
        // The attach flag is forced to false so the inflater returns the item root itself, which
        // bind needs; parent only supplies layout params, and attaching is done by hand below.
        // With attachToParent true, parent must be non-null.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFloatingBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before every lookup, so after a break it still names the view that failed.
        missingId: {
            id = R.id.floating_cv_content;
            androidx.cardview.widget.CardView floatingCvContent = ViewBindings.findChildViewById(rootView, id);
            if (floatingCvContent == null) {
                break missingId;
            }

            id = R.id.floating_iv_icon;
            android.widget.ImageView floatingIvIcon = ViewBindings.findChildViewById(rootView, id);
            if (floatingIvIcon == null) {
                break missingId;
            }

            id = R.id.floating_tv_subscript;
            android.widget.TextView floatingTvSubscript = ViewBindings.findChildViewById(rootView, id);
            if (floatingTvSubscript == null) {
                break missingId;
            }

            return new ItemFloatingBinding((android.widget.FrameLayout) rootView, floatingCvContent,
                    floatingIvIcon, floatingTvSubscript);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
