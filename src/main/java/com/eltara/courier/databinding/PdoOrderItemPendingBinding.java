/*
 * Wraps the pending order-item layout. Each inflate overload builds the view tree from the layout
 * id and ends in bind. bind looks up twenty-four required child views and two nested sub-layouts,
 * and stores them in final public fields. The two sub-layouts are bound by their own binding
 * classes in this package during the same pass, so a missing view inside either one also fails
 * this bind. Lookups run in a fixed order, and the first absent id aborts with an exception naming
 * it, so a partly filled binding is never returned.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.CountDownTicker;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Holds one final reference per required view. The constructor is private, so instances come only
 * from bind, which guarantees that every field is non-null and of its declared type.
 */
public final class PdoOrderItemPendingBinding implements ViewBinding {
    /**
     * The root passed to bind, kept private and exposed through getRoot rather than as a public
     * field like the children.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton btnMore;

    @NonNull
    public final Button btnNegative;

    @NonNull
    public final Button btnPositive;

    @NonNull
    public final ImageView ivCall;

    @NonNull
    public final ImageView ivCodeScan;

    @NonNull
    public final ImageView ivFlag;

    @NonNull
    public final ImageView ivIconReceive;

    @NonNull
    public final ImageView ivIconSend;

    @NonNull
    public final FrameLayout layoutChart;

    @NonNull
    public final LinearLayout layoutLoc;

    @NonNull
    public final LinearLayout layoutLocSend2;

    /**
     * A nested binding, not a view: the sub-layout's root and its two children are reached through
     * its fields and getRoot.
     */
    @NonNull
    public final PdoOrderItemPendingMaskGrabbedBinding markLayerReceivedByWorker;

    /**
     * A nested binding for the second sub-layout, whose root and five children are reached the
     * same way.
     */
    @NonNull
    public final PdoOrderItemPendingMaskTransferBinding markLayerTransfer;

    @NonNull
    public final RecyclerView recyclerTags;

    @NonNull
    public final CountDownTicker ticker;

    @NonNull
    public final TextView tvCustomerLabel;

    @NonNull
    public final TextView tvCustomerMsg;

    @NonNull
    public final TextView tvGotTime;

    @NonNull
    public final TextView tvLocReceive;

    @NonNull
    public final TextView tvLocSend;

    @NonNull
    public final TextView tvLocSend2;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final QMUIRoundButton tvNight;

    @NonNull
    public final QMUIRoundButton tvOrderSource;

    @NonNull
    public final TextView tvSendMsg;

    @NonNull
    public final TextView tvStatusText;

    /**
     * Only stores its arguments and checks nothing. bind must pass them in exactly this order:
     * several neighbours share a type, so a swap would still compile.
     */
    private PdoOrderItemPendingBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnMore,
            @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull ImageView ivCall,
            @NonNull ImageView ivCodeScan, @NonNull ImageView ivFlag, @NonNull ImageView ivIconReceive,
            @NonNull ImageView ivIconSend, @NonNull FrameLayout layoutChart, @NonNull LinearLayout layoutLoc,
            @NonNull LinearLayout layoutLocSend2,
            @NonNull PdoOrderItemPendingMaskGrabbedBinding markLayerReceivedByWorker,
            @NonNull PdoOrderItemPendingMaskTransferBinding markLayerTransfer, @NonNull RecyclerView recyclerTags,
            @NonNull CountDownTicker ticker, @NonNull TextView tvCustomerLabel, @NonNull TextView tvCustomerMsg,
            @NonNull TextView tvGotTime, @NonNull TextView tvLocReceive, @NonNull TextView tvLocSend,
            @NonNull TextView tvLocSend2, @NonNull TextView tvName, @NonNull QMUIRoundButton tvNight,
            @NonNull QMUIRoundButton tvOrderSource, @NonNull TextView tvSendMsg, @NonNull TextView tvStatusText) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.ivCall = ivCall;
        this.ivCodeScan = ivCodeScan;
        this.ivFlag = ivFlag;
        this.ivIconReceive = ivIconReceive;
        this.ivIconSend = ivIconSend;
        this.layoutChart = layoutChart;
        this.layoutLoc = layoutLoc;
        this.layoutLocSend2 = layoutLocSend2;
        this.markLayerReceivedByWorker = markLayerReceivedByWorker;
        this.markLayerTransfer = markLayerTransfer;
        this.recyclerTags = recyclerTags;
        this.ticker = ticker;
        this.tvCustomerLabel = tvCustomerLabel;
        this.tvCustomerMsg = tvCustomerMsg;
        this.tvGotTime = tvGotTime;
        this.tvLocReceive = tvLocReceive;
        this.tvLocSend = tvLocSend;
        this.tvLocSend2 = tvLocSend2;
        this.tvName = tvName;
        this.tvNight = tvNight;
        this.tvOrderSource = tvOrderSource;
        this.tvSendMsg = tvSendMsg;
        this.tvStatusText = tvStatusText;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers need no cast to use the
     * root's FrameLayout methods.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no LayoutParams from a container and its layout_
     * attributes are dropped; a container later applies its own defaults.
     */
    @NonNull
    public static PdoOrderItemPendingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdoOrderItemPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams
        // from parent while still returning the inflated root. Passing true would return parent
        // instead, and bind would then search from the wrong view.
        View root = inflater.inflate(R.layout.pdo_order_item_pending, parent, false);
        // parent must be non-null when attachToParent is true, otherwise this call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws if the inflated layout lacks any required id, so a layout edit that drops a view
        // fails here rather than later at a field access.
        return bind(root);
    }

    /**
     * Checks the twenty-six ids one by one in the same order as the fields. The first null breaks
     * out of the labelled block, so only one missing id is reported even when several are absent.
     */
    @NonNull
    public static PdoOrderItemPendingBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Worked case: if btn_more is found but btn_negative is not, id still holds
            // btn_negative's value when the break runs, and the message names that view.
            id = R.id.btn_more;
            // findChildViewById searches only below rootView and returns null when no descendant
            // has the id. The result is cast to the declared type at this assignment, so a view of
            // the wrong class throws ClassCastException instead of breaking out.
            ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.btn_negative;
            Button btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            Button btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.iv_call;
            ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
            if (ivCall == null) {
                break missingId;
            }

            id = R.id.iv_code_scan;
            ImageView ivCodeScan = ViewBindings.findChildViewById(rootView, id);
            if (ivCodeScan == null) {
                break missingId;
            }

            id = R.id.iv_flag;
            ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivFlag == null) {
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

            id = R.id.layout_chart;
            FrameLayout layoutChart = ViewBindings.findChildViewById(rootView, id);
            if (layoutChart == null) {
                break missingId;
            }

            id = R.id.layout_loc;
            LinearLayout layoutLoc = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoc == null) {
                break missingId;
            }

            id = R.id.layout_loc_send2;
            LinearLayout layoutLocSend2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutLocSend2 == null) {
                break missingId;
            }

            id = R.id.mark_layer_received_by_worker;
            // Held as a plain View because only its existence is checked here; its class is
            // checked by the cast inside the nested bind.
            View markLayerReceivedByWorker = ViewBindings.findChildViewById(rootView, id);
            if (markLayerReceivedByWorker == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. A missing robview_center or
            // tv_other_courier_name inside this sub-layout therefore throws from there with that
            // inner id, ahead of any missing view further down this method.
            PdoOrderItemPendingMaskGrabbedBinding binding_markLayerReceivedByWorker = PdoOrderItemPendingMaskGrabbedBinding.bind(markLayerReceivedByWorker);

            id = R.id.mark_layer_transfer;
            View markLayerTransfer = ViewBindings.findChildViewById(rootView, id);
            if (markLayerTransfer == null) {
                break missingId;
            }
            // Same pattern for the transfer sub-layout, whose five inner ids are checked at this
            // point in the sequence.
            PdoOrderItemPendingMaskTransferBinding binding_markLayerTransfer = PdoOrderItemPendingMaskTransferBinding.bind(markLayerTransfer);

            id = R.id.recycler_tags;
            RecyclerView recyclerTags = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTags == null) {
                break missingId;
            }

            id = R.id.ticker;
            CountDownTicker ticker = ViewBindings.findChildViewById(rootView, id);
            if (ticker == null) {
                break missingId;
            }

            id = R.id.tv_customer_label;
            TextView tvCustomerLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerLabel == null) {
                break missingId;
            }

            id = R.id.tv_customer_msg;
            TextView tvCustomerMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerMsg == null) {
                break missingId;
            }

            id = R.id.tv_got_time;
            TextView tvGotTime = ViewBindings.findChildViewById(rootView, id);
            if (tvGotTime == null) {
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

            id = R.id.tv_loc_send2;
            TextView tvLocSend2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLocSend2 == null) {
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

            id = R.id.tv_order_source;
            QMUIRoundButton tvOrderSource = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderSource == null) {
                break missingId;
            }

            id = R.id.tv_send_msg;
            TextView tvSendMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvSendMsg == null) {
                break missingId;
            }

            id = R.id.tv_status_text;
            TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusText == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the FrameLayout cast throws
            // ClassCastException if the layout's root is another class.
            return new PdoOrderItemPendingBinding((FrameLayout) rootView, btnMore, btnNegative, btnPositive, ivCall,
                    ivCodeScan, ivFlag, ivIconReceive, ivIconSend, layoutChart, layoutLoc, layoutLocSend2,
                    binding_markLayerReceivedByWorker, binding_markLayerTransfer, recyclerTags, ticker, tvCustomerLabel,
                    tvCustomerMsg, tvGotTime, tvLocReceive, tvLocSend, tvLocSend2, tvName, tvNight, tvOrderSource,
                    tvSendMsg, tvStatusText);
        }
        // Reached only through a break, with id holding the first missing id. getResourceName
        // returns the full package:type/entry form, so for tv_name the message ends in id/tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException carrying that name, never as a null field
        // on a returned binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
