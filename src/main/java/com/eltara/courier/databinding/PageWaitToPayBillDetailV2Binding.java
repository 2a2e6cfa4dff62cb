/*
 * Gives typed access to the page_wait_to_pay_bill_detail_v2 layout: a LinearLayout root with three
 * TextViews and a FrameLayout. The inflate overloads build the tree and pass its root to bind,
 * which finds the four children by id. It creates the binding only when every one is present;
 * otherwise it throws naming the first absent id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageWaitToPayBillDetailV2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView pageWaitToPayBillDetailCountAndPrice;

    @NonNull
    public final TextView pageWaitToPayBillDetailGetMoney;

    @NonNull
    public final FrameLayout pageWaitToPayBillDetailList;

    @NonNull
    public final TextView pageWaitToPayBillDetailModify;

    private PageWaitToPayBillDetailV2Binding(@NonNull LinearLayout rootView,
            @NonNull TextView pageWaitToPayBillDetailCountAndPrice,
            @NonNull TextView pageWaitToPayBillDetailGetMoney,
            @NonNull FrameLayout pageWaitToPayBillDetailList,
            @NonNull TextView pageWaitToPayBillDetailModify) {
        this.rootView = rootView;
        this.pageWaitToPayBillDetailCountAndPrice = pageWaitToPayBillDetailCountAndPrice;
        this.pageWaitToPayBillDetailGetMoney = pageWaitToPayBillDetailGetMoney;
        this.pageWaitToPayBillDetailList = pageWaitToPayBillDetailList;
        this.pageWaitToPayBillDetailModify = pageWaitToPayBillDetailModify;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageWaitToPayBillDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWaitToPayBillDetailV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the layout root. With a parent, it still sets
        // the root's layout params before the optional addView below.
        View root = inflater.inflate(R.layout.page_wait_to_pay_bill_detail_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageWaitToPayBillDetailV2Binding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id holding that view's id.
        int id;
        // Three of these ids are the same R.id constants that PageWaitToPayBillDetailBinding looks
        // up. That works because each lookup searches only under the root passed in, so the same
        // id in two layouts does not clash.
        missingId: {
            id = R.id.page_wait_to_pay_bill_detail_count_and_price;
            TextView pageWaitToPayBillDetailCountAndPrice = ViewBindings.findChildViewById(rootView, id);
            if (pageWaitToPayBillDetailCountAndPrice == null) {
                break missingId;
            }

            // If this view is absent, the break leaves id as get_money's id after count_and_price
            // was found, and list and modify are never looked up.
            id = R.id.page_wait_to_pay_bill_detail_get_money;
            TextView pageWaitToPayBillDetailGetMoney = ViewBindings.findChildViewById(rootView, id);
            if (pageWaitToPayBillDetailGetMoney == null) {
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

            // The cast requires a LinearLayout root, unlike the RelativeLayout root of
            // page_wait_to_pay_bill_detail; a mismatch throws ClassCastException.
            return new PageWaitToPayBillDetailV2Binding((LinearLayout) rootView,
                    pageWaitToPayBillDetailCountAndPrice, pageWaitToPayBillDetailGetMoney,
                    pageWaitToPayBillDetailList, pageWaitToPayBillDetailModify);
        }
        // Only reached through a break, with id set to the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
