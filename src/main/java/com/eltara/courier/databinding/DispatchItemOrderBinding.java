/*
 * Binds the dispatch_item_order layout, a LinearLayout holding five text views, to typed fields.
 * inflate creates the layout and passes its root to bind. bind looks up the five text views by id
 * in a fixed order and throws naming the first one absent; only a complete set reaches the private
 * constructor.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DispatchItemOrderBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the root to LinearLayout without a check, so any other
     * type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCourierName;

    @NonNull
    public final TextView tvCourierNumber;

    @NonNull
    public final TextView tvParcelCoding;

    @NonNull
    public final TextView tvParcelName;

    @NonNull
    public final TextView tvPhoneNumber;

    /**
     * Takes five TextView parameters in a row, so the argument order must be kept exactly: a swap
     * still compiles but puts text in the wrong view. Only bind calls it.
     */
    private DispatchItemOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCourierName,
            @NonNull TextView tvCourierNumber, @NonNull TextView tvParcelCoding,
            @NonNull TextView tvParcelName, @NonNull TextView tvPhoneNumber) {
        this.rootView = rootView;
        this.tvCourierName = tvCourierName;
        this.tvCourierNumber = tvCourierNumber;
        this.tvParcelCoding = tvParcelCoding;
        this.tvParcelName = tvParcelName;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DispatchItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DispatchItemOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent without attaching it;
        // a true attachToParent then adds it here and needs a non-null parent.
        View root = inflater.inflate(R.layout.dispatch_item_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DispatchItemOrderBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Each lookup sets id first. For example, if tv_parcel_coding is absent, the block
            // exits with that id, and tv_parcel_name and tv_phone_number are never looked up.
            id = R.id.tv_courier_name;
            TextView tvCourierName = ViewBindings.findChildViewById(rootView, id);
            if (tvCourierName == null) {
                break missingId;
            }

            id = R.id.tv_courier_number;
            TextView tvCourierNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCourierNumber == null) {
                break missingId;
            }

            id = R.id.tv_parcel_coding;
            TextView tvParcelCoding = ViewBindings.findChildViewById(rootView, id);
            if (tvParcelCoding == null) {
                break missingId;
            }

            id = R.id.tv_parcel_name;
            TextView tvParcelName = ViewBindings.findChildViewById(rootView, id);
            if (tvParcelName == null) {
                break missingId;
            }

            id = R.id.tv_phone_number;
            TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            return new DispatchItemOrderBinding((LinearLayout) rootView, tvCourierName, tvCourierNumber, tvParcelCoding, tvParcelName, tvPhoneNumber);
        }
        // The message carries the resource name, not the number, so the missing view is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
