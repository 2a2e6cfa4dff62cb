/*
 * Holds the four required children of item_get_and_use_detail_view_item, which are a tip image and
 * the title, incoming and money text views, under a RelativeLayout root. The three-argument
 * inflate creates the row detached, attaches it only when asked, and in every case passes the row
 * root to bind. bind resolves ivTip, tvIncoming, tvMoney and tvTitle in that order, and either
 * returns a fully populated binding or throws naming the first absent ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemGetAndUseDetailViewItemBinding implements ViewBinding {

    public final android.widget.ImageView ivTip;
    public final android.widget.TextView tvIncoming;
    public final android.widget.TextView tvMoney;
    public final android.widget.TextView tvTitle;
    private final android.widget.RelativeLayout rootView;

    private ItemGetAndUseDetailViewItemBinding(
            android.widget.RelativeLayout rootView,
            android.widget.ImageView ivTip,
            android.widget.TextView tvIncoming,
            android.widget.TextView tvMoney,
            android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.ivTip = ivTip;
        this.tvIncoming = tvIncoming;
        this.tvMoney = tvMoney;
        this.tvTitle = tvTitle;
    }

    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemGetAndUseDetailViewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGetAndUseDetailViewItemBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        final int resource  = R.layout.item_get_and_use_detail_view_item;
        // Passing parent only sizes the root's layout params; the false flag keeps the returned
        // view equal to the row root, which bind expects.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGetAndUseDetailViewItemBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labeled block: a break jumps past the return to the throw, with id holding the ID just
        // searched for.
        missingId: {
            id = R.id.iv_tip;
            android.widget.ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
            if (ivTip == null) {
                break missingId;
            }

            id = R.id.tv_incoming;
            android.widget.TextView tvIncoming = ViewBindings.findChildViewById(rootView, id);
            if (tvIncoming == null) {
                break missingId;
            }

            id = R.id.tv_money;
            android.widget.TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Requires the layout's root to be a RelativeLayout; any other root class makes this
            // cast throw.
            return new ItemGetAndUseDetailViewItemBinding((android.widget.RelativeLayout) rootView,
                    ivTip, tvIncoming, tvMoney, tvTitle);
        }
        // NullPointerException signals a missing child, and the message carries the resource name
        // rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
