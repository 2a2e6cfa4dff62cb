/*
 * Binds the received order-item layout: a LinearLayout root with fifteen required children, none
 * of them nested bindings. inflate builds the tree from the layout id and always ends in bind.
 * bind looks up each child below the root in a fixed order and either returns a binding with every
 * field set or throws naming the first missing id. Several ids here, such as iv_call and tv_name,
 * also appear in the pending item layout; each lookup is scoped to the given root, so the two
 * layouts do not interfere.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Fields are final and set once in the private constructor, so a binding can only come from bind.
 */
public final class PdoOrderItemReceivedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any widget with this id passes the lookup; only its presence is
     * required.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View divider2;

    @NonNull
    public final ImageView ivCall;

    @NonNull
    public final ImageView ivIconReceive;

    @NonNull
    public final ImageView ivIconSend;

    @NonNull
    public final LinearLayout layoutLoc;

    @NonNull
    public final TextView tvCargo;

    @NonNull
    public final TextView tvExpressPrice;

    @NonNull
    public final TextView tvLocReceive;

    @NonNull
    public final TextView tvLocSend;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final QMUIRoundButton tvNight;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final QMUIFontFitTextView tvTransStatus;

    /**
     * Assigns without checks. bind must pass all fifteen arguments in exactly this order, since
     * many of them share the TextView type.
     */
    private PdoOrderItemReceivedBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull View divider2,
            @NonNull ImageView ivCall, @NonNull ImageView ivIconReceive, @NonNull ImageView ivIconSend,
            @NonNull LinearLayout layoutLoc, @NonNull TextView tvCargo, @NonNull TextView tvExpressPrice,
            @NonNull TextView tvLocReceive, @NonNull TextView tvLocSend, @NonNull TextView tvName,
            @NonNull QMUIRoundButton tvNight, @NonNull TextView tvStatus, @NonNull TextView tvTime,
            @NonNull QMUIFontFitTextView tvTransStatus) {
        this.rootView = rootView;
        this.divider = divider;
        this.divider2 = divider2;
        this.ivCall = ivCall;
        this.ivIconReceive = ivIconReceive;
        this.ivIconSend = ivIconSend;
        this.layoutLoc = layoutLoc;
        this.tvCargo = tvCargo;
        this.tvExpressPrice = tvExpressPrice;
        this.tvLocReceive = tvLocReceive;
        this.tvLocSend = tvLocSend;
        this.tvName = tvName;
        this.tvNight = tvNight;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTransStatus = tvTransStatus;
    }

    /**
     * Returns the root typed as LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent the root receives no LayoutParams, so its layout_ attributes are dropped
     * and a container later applies its own defaults.
     */
    @NonNull
    public static PdoOrderItemReceivedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdoOrderItemReceivedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, is returned; parent still
        // supplies the LayoutParams.
        View root = inflater.inflate(R.layout.pdo_order_item_received, parent, false);
        // Needs a non-null parent when true, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs fifteen lookups in field order; a null from any one of them jumps past the constructor
     * call to the exception.
     */
    @NonNull
    public static PdoOrderItemReceivedBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Worked case: a layout with divider but no divider2 stops at the second check with id
            // equal to divider2's value, and the later thirteen lookups never run.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.iv_call;
            ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
            if (ivCall == null) {
                break missingId;
            }

            id = R.id.iv_icon_receive;
            ImageView ivIconReceive = ViewBindings.findChildViewById(rootView, id);
            if (ivIconReceive == null) {
                break missingId;
            }

            id = R.id.iv_icon_send;
            ImageView ivIconSend = ViewBindings.findChildViewById(rootView, id);
            if (ivIconSend == null) {
                break missingId;
            }

            id = R.id.layout_loc;
            LinearLayout layoutLoc = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoc == null) {
                break missingId;
            }

            id = R.id.tv_cargo;
            TextView tvCargo = ViewBindings.findChildViewById(rootView, id);
            if (tvCargo == null) {
                break missingId;
            }

            id = R.id.tv_express_price;
            TextView tvExpressPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvExpressPrice == null) {
                break missingId;
            }

            id = R.id.tv_loc_receive;
            TextView tvLocReceive = ViewBindings.findChildViewById(rootView, id);
            if (tvLocReceive == null) {
                break missingId;
            }

            id = R.id.tv_loc_send;
            TextView tvLocSend = ViewBindings.findChildViewById(rootView, id);
            if (tvLocSend == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_night;
            QMUIRoundButton tvNight = ViewBindings.findChildViewById(rootView, id);
            if (tvNight == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_trans_status;
            // A view of another class under this id throws ClassCastException at this assignment
            // rather than taking the missing-view path.
            QMUIFontFitTextView tvTransStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvTransStatus == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a layout whose root is another class throws
            // ClassCastException here, after every child was found.
            return new PdoOrderItemReceivedBinding((LinearLayout) rootView, divider, divider2, ivCall, ivIconReceive,
                    ivIconSend, layoutLoc, tvCargo, tvExpressPrice, tvLocReceive, tvLocSend, tvName, tvNight, tvStatus,
                    tvTime, tvTransStatus);
        }
        // getResourceName gives the package:type/entry form, so the message ends in, for example,
        // id/tv_cargo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
