/*
 * Binds the item_apply layout to eleven typed fields under a LinearLayout root: nine TextViews,
 * one ImageView and one nested LinearLayout. inflate creates the tree and hands the root to bind.
 * bind finds each child by ID in declaration order and only then builds the instance through the
 * private constructor. The first absent child stops the search and produces a NullPointerException
 * naming its resource, so no partly filled binding is returned. All fields are final and set once,
 * so a binding stays tied to one inflated row.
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

public final class ItemApplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemApplyAddress;

    @NonNull
    public final TextView itemApplyButtonLeft;

    @NonNull
    public final TextView itemApplyCheckAccount;

    /**
     * The only ImageView in this binding; the lookup throws ClassCastException if the view with
     * this ID is of another class.
     */
    @NonNull
    public final ImageView itemApplyCompanyLogo;

    @NonNull
    public final TextView itemApplyContactName;

    @NonNull
    public final TextView itemApplyContactPhone;

    @NonNull
    public final TextView itemApplyCreateTime;

    @NonNull
    public final TextView itemApplyNetName;

    /**
     * A container rather than a text view; only the container itself is bound, and none of its
     * children get fields here.
     */
    @NonNull
    public final LinearLayout itemApplyPartAlreadyDone;

    @NonNull
    public final TextView itemApplyStatus;

    @NonNull
    public final TextView itemApplyTextNotDone;

    /**
     * Parameter order must match the argument order in bind; nine of the eleven parameters are
     * TextViews, so a swap would still compile and misassign views.
     */
    private ItemApplyBinding(@NonNull LinearLayout rootView, @NonNull TextView itemApplyAddress,
            @NonNull TextView itemApplyButtonLeft, @NonNull TextView itemApplyCheckAccount,
            @NonNull ImageView itemApplyCompanyLogo, @NonNull TextView itemApplyContactName,
            @NonNull TextView itemApplyContactPhone, @NonNull TextView itemApplyCreateTime,
            @NonNull TextView itemApplyNetName, @NonNull LinearLayout itemApplyPartAlreadyDone,
            @NonNull TextView itemApplyStatus, @NonNull TextView itemApplyTextNotDone) {
        this.rootView = rootView;
        this.itemApplyAddress = itemApplyAddress;
        this.itemApplyButtonLeft = itemApplyButtonLeft;
        this.itemApplyCheckAccount = itemApplyCheckAccount;
        this.itemApplyCompanyLogo = itemApplyCompanyLogo;
        this.itemApplyContactName = itemApplyContactName;
        this.itemApplyContactPhone = itemApplyContactPhone;
        this.itemApplyCreateTime = itemApplyCreateTime;
        this.itemApplyNetName = itemApplyNetName;
        this.itemApplyPartAlreadyDone = itemApplyPartAlreadyDone;
        this.itemApplyStatus = itemApplyStatus;
        this.itemApplyTextNotDone = itemApplyTextNotDone;
    }

    /**
     * Returns the LinearLayout that bind received, typed narrowly so no cast is needed.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemApplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root's layout_ attributes are not applied until the
        // view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemApplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the inflater can build matching LayoutParams, and attaching is left
        // to the explicit addView below; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemApplyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.item_apply_address;
            // Each lookup assigns id first, so after any break id names the view that was missing.
            TextView itemApplyAddress = ViewBindings.findChildViewById(rootView, id);
            if (itemApplyAddress == null) {
                break missingId;
            }

            id = R.id.item_apply_button_left;
            TextView itemApplyButtonLeft = ViewBindings.findChildViewById(rootView, id);
            if (itemApplyButtonLeft == null) {
                break missingId;
            }

            id = R.id.item_apply_check_account;
            TextView itemApplyCheckAccount = ViewBindings.findChildViewById(rootView, id);
            if (itemApplyCheckAccount == null) {
                break missingId;
            }

            id = R.id.item_apply_company_logo;
            ImageView itemApplyCompanyLogo = ViewBindings.findChildViewById(rootView, id);
            if (itemApplyCompanyLogo == null) {
                break missingId;
            }

            id = R.id.item_apply_contact_name;
            TextView itemApplyContactName = ViewBindings.findChildViewById(rootView, id);
            if (itemApplyContactName == null) {
                break missingId;
            }

            id = R.id.item_apply_contact_phone;
            TextView itemApplyContactPhone = ViewBindings.findChildViewById(rootView, id);
            if (itemApplyContactPhone == null) {
                break missingId;
            }

            id = R.id.item_apply_create_time;
            TextView itemApplyCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (itemApplyCreateTime == null) {
                break missingId;
            }

            id = R.id.item_apply_net_name;
            TextView itemApplyNetName = ViewBindings.findChildViewById(rootView, id);
            if (itemApplyNetName == null) {
                break missingId;
            }

            id = R.id.item_apply_part_already_done;
            // Inferred as LinearLayout, so a view with this ID but of another class throws
            // ClassCastException instead of breaking out.
            LinearLayout itemApplyPartAlreadyDone = ViewBindings.findChildViewById(rootView, id);
            if (itemApplyPartAlreadyDone == null) {
                break missingId;
            }

            id = R.id.item_apply_status;
            TextView itemApplyStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemApplyStatus == null) {
                break missingId;
            }

            id = R.id.item_apply_text_not_done;
            TextView itemApplyTextNotDone = ViewBindings.findChildViewById(rootView, id);
            if (itemApplyTextNotDone == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; a different root class throws
            // ClassCastException here after all lookups have succeeded.
            return new ItemApplyBinding((LinearLayout) rootView, itemApplyAddress,
                    itemApplyButtonLeft, itemApplyCheckAccount, itemApplyCompanyLogo,
                    itemApplyContactName, itemApplyContactPhone, itemApplyCreateTime,
                    itemApplyNetName, itemApplyPartAlreadyDone, itemApplyStatus,
                    itemApplyTextNotDone);
        }
        // Example: if the first eight lookups succeed and item_apply_part_already_done is absent,
        // id holds that ID and the message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
