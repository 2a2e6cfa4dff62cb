/*
 * Binds the group header layout, a QMUI round linear layout holding a round button, a CheckBox,
 * two ImageViews, a contact LinearLayout, a summary layout and five TextViews. inflate always ends
 * in bind, which resolves eleven children one after another in a fixed order and builds the
 * binding only if every one is present. The root itself doubles as groupHeaderRoot, so getRoot and
 * that field return the same object. The binding only holds references; it sets no text, listeners
 * or state on the views.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ItemGroupHeaderBinding implements ViewBinding {
    @NonNull
    private final QMUIRoundLinearLayout rootView;

    @NonNull
    public final QMUIRoundButton btSenderSign;

    @NonNull
    public final CheckBox cbEye;

    @NonNull
    public final QMUIRoundLinearLayout groupHeaderLlSummary;

    /**
     * Refers to the same object as rootView, taken from the root by a cast in bind instead of a
     * child lookup.
     */
    @NonNull
    public final QMUIRoundLinearLayout groupHeaderRoot;

    @NonNull
    public final ImageView ivChoose;

    @NonNull
    public final ImageView ivSenderCall;

    @NonNull
    public final LinearLayout llSenderContact;

    @NonNull
    public final TextView tvPackageCount;

    @NonNull
    public final TextView tvSenderAddress;

    @NonNull
    public final TextView tvSenderMobile;

    @NonNull
    public final TextView tvSenderName;

    @NonNull
    public final TextView tvTime;

    /**
     * Arguments follow the field order with rootView first; bind passes the root twice, as
     * rootView and as groupHeaderRoot.
     */
    private ItemGroupHeaderBinding(@NonNull QMUIRoundLinearLayout rootView,
                                   @NonNull QMUIRoundButton btSenderSign, @NonNull CheckBox cbEye,
                                   @NonNull QMUIRoundLinearLayout groupHeaderLlSummary,
                                   @NonNull QMUIRoundLinearLayout groupHeaderRoot,
                                   @NonNull ImageView ivChoose, @NonNull ImageView ivSenderCall,
                                   @NonNull LinearLayout llSenderContact, @NonNull TextView tvPackageCount,
                                   @NonNull TextView tvSenderAddress, @NonNull TextView tvSenderMobile,
                                   @NonNull TextView tvSenderName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btSenderSign = btSenderSign;
        this.cbEye = cbEye;
        this.groupHeaderLlSummary = groupHeaderLlSummary;
        this.groupHeaderRoot = groupHeaderRoot;
        this.ivChoose = ivChoose;
        this.ivSenderCall = ivSenderCall;
        this.llSenderContact = llSenderContact;
        this.tvPackageCount = tvPackageCount;
        this.tvSenderAddress = tvSenderAddress;
        this.tvSenderMobile = tvSenderMobile;
        this.tvSenderName = tvSenderName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public QMUIRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no container-resolved layout params and is not attached;
        // callers add it to a hierarchy themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false keeps inflate returning the root of this layout rather than
        // the parent, which bind needs; attaching is done separately with addView, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_group_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order and the first missing one wins: with bt_sender_sign present
        // and both cb_eye and tv_time absent, the break happens at cb_eye, so only that name
        // reaches the exception message.
        missingId:
        {
            id = R.id.bt_sender_sign;
            QMUIRoundButton btSenderSign = ViewBindings.findChildViewById(rootView, id);
            if (btSenderSign == null) {
                break missingId;
            }

            id = R.id.cb_eye;
            CheckBox cbEye = ViewBindings.findChildViewById(rootView, id);
            if (cbEye == null) {
                break missingId;
            }

            id = R.id.group_header_ll_summary;
            QMUIRoundLinearLayout groupHeaderLlSummary = ViewBindings.findChildViewById(rootView, id);
            if (groupHeaderLlSummary == null) {
                break missingId;
            }

            // A root that is not a QMUIRoundLinearLayout throws ClassCastException here, before
            // iv_choose is looked up; id is left untouched because nothing is searched.
            QMUIRoundLinearLayout groupHeaderRoot = (QMUIRoundLinearLayout) rootView;

            id = R.id.iv_choose;
            ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivChoose == null) {
                break missingId;
            }

            id = R.id.iv_sender_call;
            ImageView ivSenderCall = ViewBindings.findChildViewById(rootView, id);
            if (ivSenderCall == null) {
                break missingId;
            }

            id = R.id.ll_sender_contact;
            LinearLayout llSenderContact = ViewBindings.findChildViewById(rootView, id);
            if (llSenderContact == null) {
                break missingId;
            }

            id = R.id.tv_package_count;
            TextView tvPackageCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPackageCount == null) {
                break missingId;
            }

            id = R.id.tv_sender_address;
            TextView tvSenderAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderAddress == null) {
                break missingId;
            }

            id = R.id.tv_sender_mobile;
            TextView tvSenderMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderMobile == null) {
                break missingId;
            }

            id = R.id.tv_sender_name;
            TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null views, so every field of the
            // new binding is set.
            return new ItemGroupHeaderBinding((QMUIRoundLinearLayout) rootView, btSenderSign, cbEye,
                    groupHeaderLlSummary, groupHeaderRoot, ivChoose, ivSenderCall, llSenderContact,
                    tvPackageCount, tvSenderAddress, tvSenderMobile, tvSenderName, tvTime);
        }
        // getResourceName gives the full name, for instance one ending in id/tv_time when only
        // tv_time is absent; the NullPointerException carries it so the layout lacking that view
        // can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
