/*
 * Gives typed access to the page_wait_to_pay_bill_detail layout: a RelativeLayout root, two
 * TextViews and a FrameLayout. The inflate overloads create the tree and delegate to bind, which
 * looks up the three children by id and then reuses the root itself as the fourth field. Any
 * absent child makes bind throw with that child's id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageWaitToPayBillDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView pageWaitToPayBillDetailCountAndPrice;

    @NonNull
    public final FrameLayout pageWaitToPayBillDetailList;

    @NonNull
    public final TextView pageWaitToPayBillDetailModify;

    /**
     * Holds the same object as rootView. bind assigns the cast root here rather than searching for
     * it, so this field and getRoot return one view.
     */
    @NonNull
    public final RelativeLayout pageWaitToPayBillDetailSp;

    private PageWaitToPayBillDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView pageWaitToPayBillDetailCountAndPrice,
            @NonNull FrameLayout pageWaitToPayBillDetailList,
            @NonNull TextView pageWaitToPayBillDetailModify,
            @NonNull RelativeLayout pageWaitToPayBillDetailSp) {
        this.rootView = rootView;
        this.pageWaitToPayBillDetailCountAndPrice = pageWaitToPayBillDetailCountAndPrice;
        this.pageWaitToPayBillDetailList = pageWaitToPayBillDetailList;
        this.pageWaitToPayBillDetailModify = pageWaitToPayBillDetailModify;
        this.pageWaitToPayBillDetailSp = pageWaitToPayBillDetailSp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageWaitToPayBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWaitToPayBillDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the result is the layout root even when a parent is
        // given; the parent only supplies layout params here.
        View root = inflater.inflate(R.layout.page_wait_to_pay_bill_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageWaitToPayBillDetailBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id holding that view's id.
        int id;
        // Lookups stop at the first absent child. For example, if count_and_price is missing, the
        // list and modify lookups are skipped and the error names count_and_price.
        missingId: {
            id = R.id.page_wait_to_pay_bill_detail_count_and_price;
            TextView pageWaitToPayBillDetailCountAndPrice = ViewBindings.findChildViewById(rootView, id);
            if (pageWaitToPayBillDetailCountAndPrice == null) {
                break missingId;
            }

            id = R.id.page_wait_to_pay_bill_detail_list;
            FrameLayout pageWaitToPayBillDetailList = ViewBindings.findChildViewById(rootView, id);
            if (pageWaitToPayBillDetailList == null) {
                break missingId;
            }

            id = R.id.page_wait_to_pay_bill_detail_modify;
            TextView pageWaitToPayBillDetailModify = ViewBindings.findChildViewById(rootView, id);
            if (pageWaitToPayBillDetailModify == null) {
                break missingId;
            }

            // This field needs no lookup or null check because it is the root passed in. The cast
            // throws ClassCastException when the root is not a RelativeLayout.
            RelativeLayout pageWaitToPayBillDetailSp = (RelativeLayout) rootView;

            return new PageWaitToPayBillDetailBinding((RelativeLayout) rootView,
                    pageWaitToPayBillDetailCountAndPrice, pageWaitToPayBillDetailList,
                    pageWaitToPayBillDetailModify, pageWaitToPayBillDetailSp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
