/*
 * Wraps the fragment_voucher_usage_detail layout so that callers reach its RecyclerView and
 * MultipleStatusView through final typed fields instead of repeated lookups. Both inflate
 * overloads build the view tree and pass its top view to bind. bind can also be called on a tree
 * inflated elsewhere; it resolves both children, casts the top view to RelativeLayout and builds
 * the instance.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;

public final class FragmentVoucherUsageDetailBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvVoucherUsageDetail;

    @NonNull
    public final MultipleStatusView voucherUsageStatusView;

    private FragmentVoucherUsageDetailBinding(@NonNull RelativeLayout rootView,
                                              @NonNull RecyclerView rvVoucherUsageDetail,
                                              @NonNull MultipleStatusView voucherUsageStatusView) {
        this.rootView = rootView;
        this.rvVoucherUsageDetail = rvVoucherUsageDetail;
        this.voucherUsageStatusView = voucherUsageStatusView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVoucherUsageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoucherUsageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params that suit it.
        // Attaching is left to the next step because inflating with attach on returns the parent,
        // not the layout's top view that bind casts. A true attachToParent therefore needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_voucher_usage_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVoucherUsageDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the ID most recently looked up, so a break out of this labeled block
        // leaves the missing view's ID for the message below. With both views absent, the
        // RecyclerView's ID is reported because it is checked first.
        missingId:
        {
            id = R.id.rv_voucher_usage_detail;
            RecyclerView rvVoucherUsageDetail = ViewBindings.findChildViewById(rootView, id);
            if (rvVoucherUsageDetail == null) {
                break missingId;
            }

            id = R.id.voucher_usage_status_view;
            MultipleStatusView voucherUsageStatusView = ViewBindings.findChildViewById(rootView, id);
            if (voucherUsageStatusView == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a RelativeLayout; any other type
            // throws ClassCastException here.
            return new FragmentVoucherUsageDetailBinding((RelativeLayout) rootView, rvVoucherUsageDetail,
                    voucherUsageStatusView);
        }
        // Turns the number into a readable name of the form package:id/rv_voucher_usage_detail, so
        // the exception names the absent layout entry rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
