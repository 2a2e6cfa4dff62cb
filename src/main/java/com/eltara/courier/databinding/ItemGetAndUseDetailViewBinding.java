/*
 * Binds the item_get_and_use_detail_view layout, which is inflated straight into a caller-supplied
 * container instead of producing a separate root view. inflate requires that container, adds the
 * layout's views to it, then binds against the container itself, so getRoot returns the parent
 * that was passed in. bind finds a divider, a RecyclerView and an amount TextView, and throws if
 * any of them is missing.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemGetAndUseDetailViewBinding implements ViewBinding {

    /**
     * Typed as plain View because the root is whatever container the views were bound in, not an
     * element of this layout.
     */
    private final android.view.View rootView;

    public final android.view.View divider;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    public final android.widget.TextView tvAmount;

    private ItemGetAndUseDetailViewBinding(
            android.view.View rootView,
            android.view.View divider,
            androidx.recyclerview.widget.RecyclerView recycler,
            android.widget.TextView tvAmount) {
        this.rootView = rootView;
        this.divider = divider;
        this.recycler = recycler;
        this.tvAmount = tvAmount;
    }

    @Override
    public android.view.View getRoot() {
        return rootView;
    }

    public static ItemGetAndUseDetailViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater adds the layout's views to parent
        // and returns parent.
        inflater.inflate(R.layout.item_get_and_use_detail_view, parent);
        return bind(parent);
    }

    public static ItemGetAndUseDetailViewBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.divider;
            android.view.View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.recycler;
            androidx.recyclerview.widget.RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            android.widget.TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            // No cast here: rootView is stored exactly as given.
            return new ItemGetAndUseDetailViewBinding(rootView, divider, recycler, tvAmount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
