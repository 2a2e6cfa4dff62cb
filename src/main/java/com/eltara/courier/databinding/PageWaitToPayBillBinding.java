/*
 * Gives typed access to the page_wait_to_pay_bill layout's root and its single FrameLayout child.
 * The inflate overloads create the tree and delegate to bind, which finds the child by id and
 * builds the binding, or throws naming the id if it is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageWaitToPayBillBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout pageWaitToPayBillList;

    private PageWaitToPayBillBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout pageWaitToPayBillList) {
        this.rootView = rootView;
        this.pageWaitToPayBillList = pageWaitToPayBillList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageWaitToPayBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWaitToPayBillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so inflate returns the layout root. A given parent still
        // supplies its layout params, and attaching happens in the next step.
        View root = inflater.inflate(R.layout.page_wait_to_pay_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageWaitToPayBillBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id holding that view's id.
        int id;
        missingId: {
            id = R.id.page_wait_to_pay_bill_list;
            FrameLayout pageWaitToPayBillList = ViewBindings.findChildViewById(rootView, id);
            if (pageWaitToPayBillList == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new PageWaitToPayBillBinding((LinearLayout) rootView, pageWaitToPayBillList);
        }
        // getResourceName gives the id's package:type/name text, so the message names the missing
        // view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
