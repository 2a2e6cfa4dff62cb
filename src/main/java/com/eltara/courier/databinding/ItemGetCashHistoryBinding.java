/*
 * Gives typed handles to the money and time text views of item_get_cash_history under a
 * LinearLayout root. Instances come only from bind, reached directly or through inflate. bind
 * throws if either child ID is absent rather than returning a partial binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemGetCashHistoryBinding implements ViewBinding {

    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView itemGetCashHistoryMoney;
    public final android.widget.TextView itemGetCashHistoryTime;

    private ItemGetCashHistoryBinding(
            android.widget.LinearLayout rootView,
            android.widget.TextView itemGetCashHistoryMoney,
            android.widget.TextView itemGetCashHistoryTime) {
        this.rootView = rootView;
        this.itemGetCashHistoryMoney = itemGetCashHistoryMoney;
        this.itemGetCashHistoryTime = itemGetCashHistoryTime;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGetCashHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGetCashHistoryBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        final int resource  = R.layout.item_get_cash_history;
        // The attach flag is always false in this call, so the returned view is the row root.
        // Attaching, when requested, happens through addView and needs a non-null parent.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGetCashHistoryBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Two lookups in order, money then time; a break from either leaves id on the ID that
        // failed.
        missingId: {
            id = R.id.item_get_cash_history_money;
            android.widget.TextView itemGetCashHistoryMoney = ViewBindings.findChildViewById(rootView, id);
            if (itemGetCashHistoryMoney == null) {
                break missingId;
            }

            id = R.id.item_get_cash_history_time;
            android.widget.TextView itemGetCashHistoryTime = ViewBindings.findChildViewById(rootView, id);
            if (itemGetCashHistoryTime == null) {
                break missingId;
            }

            // Only reached with both children found; the root must be a LinearLayout for this cast
            // to succeed.
            return new ItemGetCashHistoryBinding((android.widget.LinearLayout) rootView,
                    itemGetCashHistoryMoney, itemGetCashHistoryTime);
        }
        // Converts the integer ID to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
