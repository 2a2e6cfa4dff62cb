/*
 * Binds a small sub-layout with a RelativeLayout root and two required children. It can be
 * inflated alone or reached through the pending item binding, whose bind passes the view found
 * under mark_layer_received_by_worker here.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PdoOrderItemPendingMaskGrabbedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout robviewCenter;

    @NonNull
    public final TextView tvOtherCourierName;

    private PdoOrderItemPendingMaskGrabbedBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout robviewCenter, @NonNull TextView tvOtherCourierName) {
        this.rootView = rootView;
        this.robviewCenter = robviewCenter;
        this.tvOtherCourierName = tvOtherCourierName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdoOrderItemPendingMaskGrabbedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdoOrderItemPendingMaskGrabbedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // LayoutParams come from parent, and attaching happens separately, so the root, not
        // parent, reaches bind.
        View root = inflater.inflate(R.layout.pdo_order_item_pending_mask_grabbed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up robview_center, then tv_other_courier_name; if both are absent, only robview_center
     * is named in the exception.
     */
    @NonNull
    public static PdoOrderItemPendingMaskGrabbedBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.robview_center;
            LinearLayout robviewCenter = ViewBindings.findChildViewById(rootView, id);
            if (robviewCenter == null) {
                break missingId;
            }

            id = R.id.tv_other_courier_name;
            TextView tvOtherCourierName = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherCourierName == null) {
                break missingId;
            }

            // The pending binding hands over the view it found under
            // mark_layer_received_by_worker, so that view must be a RelativeLayout or this cast
            // throws.
            return new PdoOrderItemPendingMaskGrabbedBinding((RelativeLayout) rootView, robviewCenter,
                    tvOtherCourierName);
        }
        // Builds the message from the full resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
