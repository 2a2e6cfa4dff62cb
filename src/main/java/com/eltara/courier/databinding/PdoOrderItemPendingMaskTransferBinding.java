/*
 * Binds a sub-layout with a LinearLayout root and five required children, including a
 * CountDownTicker separate from the one in the pending item binding. Inflation and lookup follow
 * the same all-or-nothing pattern as that binding. Its bind calls this bind on the view found
 * under mark_layer_transfer before finishing its own lookups.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.CountDownTicker;

public final class PdoOrderItemPendingMaskTransferBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView layoutTransferred;

    @NonNull
    public final FrameLayout layoutTransferring;

    /**
     * A ticker instance distinct from the ticker field of the pending item binding.
     */
    @NonNull
    public final CountDownTicker tickerTransfer;

    @NonNull
    public final ImageView tickerTransferFlag;

    @NonNull
    public final TextView tvTransferTip;

    /**
     * Stores the five children without checks. bind must keep this argument order: the two
     * ImageView parameters sit apart, and a swap would still compile.
     */
    private PdoOrderItemPendingMaskTransferBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView layoutTransferred, @NonNull FrameLayout layoutTransferring,
            @NonNull CountDownTicker tickerTransfer, @NonNull ImageView tickerTransferFlag,
            @NonNull TextView tvTransferTip) {
        this.rootView = rootView;
        this.layoutTransferred = layoutTransferred;
        this.layoutTransferring = layoutTransferring;
        this.tickerTransfer = tickerTransfer;
        this.tickerTransferFlag = tickerTransferFlag;
        this.tvTransferTip = tvTransferTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdoOrderItemPendingMaskTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdoOrderItemPendingMaskTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent so the root gets LayoutParams, but with attachToRoot false, so the
        // returned root, not parent, is what bind searches.
        View root = inflater.inflate(R.layout.pdo_order_item_pending_mask_transfer, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs five lookups in field order. For example, if ticker_transfer and tv_transfer_tip are
     * both missing, the break happens at ticker_transfer and only that id is reported.
     */
    @NonNull
    public static PdoOrderItemPendingMaskTransferBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.layout_transferred;
            ImageView layoutTransferred = ViewBindings.findChildViewById(rootView, id);
            if (layoutTransferred == null) {
                break missingId;
            }

            id = R.id.layout_transferring;
            FrameLayout layoutTransferring = ViewBindings.findChildViewById(rootView, id);
            if (layoutTransferring == null) {
                break missingId;
            }

            id = R.id.ticker_transfer;
            CountDownTicker tickerTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tickerTransfer == null) {
                break missingId;
            }

            id = R.id.ticker_transfer_flag;
            ImageView tickerTransferFlag = ViewBindings.findChildViewById(rootView, id);
            if (tickerTransferFlag == null) {
                break missingId;
            }

            id = R.id.tv_transfer_tip;
            TextView tvTransferTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferTip == null) {
                break missingId;
            }

            // Requires a LinearLayout root; when bound through the pending item, the view found
            // under mark_layer_transfer reaches this cast.
            return new PdoOrderItemPendingMaskTransferBinding((LinearLayout) rootView, layoutTransferred,
                    layoutTransferring, tickerTransfer, tickerTransferFlag, tvTransferTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
