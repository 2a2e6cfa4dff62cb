/*
 * Binds the scan_test_item layout, a LinearLayout holding four views, to typed fields. The inflate
 * overloads inflate the layout and then call bind. bind finds each child by id in order and
 * returns a binding only when all four exist; otherwise it throws naming the first id not found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUIFontFitTextView;

public final class ScanTestItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QMUIFontFitTextView itemExpressNumber;

    @NonNull
    public final ImageView itemPhoneDelete;

    @NonNull
    public final QMUIFontFitTextView itemPhoneNumber;

    @NonNull
    public final TextView itemSeqNumber;

    private ScanTestItemBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIFontFitTextView itemExpressNumber, @NonNull ImageView itemPhoneDelete,
            @NonNull QMUIFontFitTextView itemPhoneNumber, @NonNull TextView itemSeqNumber) {
        this.rootView = rootView;
        this.itemExpressNumber = itemExpressNumber;
        this.itemPhoneDelete = itemPhoneDelete;
        this.itemPhoneNumber = itemPhoneNumber;
        this.itemSeqNumber = itemSeqNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanTestItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanTestItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. Passing parent here only supplies
        // layout parameters, and attachment, if requested, happens through addView.
        View root = inflater.inflate(R.layout.scan_test_item, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanTestItemBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out here with id left at the failed lookup, so later lookups are
        // skipped and the error names that id.
        missingId: {
            id = R.id.item_express_number;
            QMUIFontFitTextView itemExpressNumber = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressNumber == null) {
                break missingId;
            }

            id = R.id.item_phone_delete;
            ImageView itemPhoneDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemPhoneDelete == null) {
                break missingId;
            }

            id = R.id.item_phone_number;
            QMUIFontFitTextView itemPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (itemPhoneNumber == null) {
                break missingId;
            }

            id = R.id.item_seq_number;
            TextView itemSeqNumber = ViewBindings.findChildViewById(rootView, id);
            if (itemSeqNumber == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ScanTestItemBinding((LinearLayout) rootView, itemExpressNumber,
                    itemPhoneDelete, itemPhoneNumber, itemSeqNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
