/*
 * Binds the item_express_brand_head_share layout, a LinearLayout root holding a
 * QMUIRoundLinearLayout and a TextView. inflate() builds the tree and calls bind(), which finds
 * both children by id and throws with the first missing id's name.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ItemExpressBrandHeadShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QMUIRoundLinearLayout brandLlShareManageSkip;

    @NonNull
    public final TextView brandTvShareAmount;

    /**
     * Private; instances come only from bind() once both children have been found.
     */
    private ItemExpressBrandHeadShareBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIRoundLinearLayout brandLlShareManageSkip,
            @NonNull TextView brandTvShareAmount) {
        this.rootView = rootView;
        this.brandLlShareManageSkip = brandLlShareManageSkip;
        this.brandTvShareAmount = brandTvShareAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExpressBrandHeadShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpressBrandHeadShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not parent; parent still
        // shapes its LayoutParams when non-null.
        View root = inflater.inflate(R.layout.item_express_brand_head_share, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpressBrandHeadShareBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.brand_ll_share_manage_skip;
            // Cast to QMUIRoundLinearLayout through the generic return; a view with this id but of
            // another class fails with ClassCastException.
            QMUIRoundLinearLayout brandLlShareManageSkip = ViewBindings.findChildViewById(rootView, id);
            if (brandLlShareManageSkip == null) {
                break missingId;
            }

            // Reached only if the first lookup succeeded, so the error names
            // brand_ll_share_manage_skip when both are absent.
            id = R.id.brand_tv_share_amount;
            TextView brandTvShareAmount = ViewBindings.findChildViewById(rootView, id);
            if (brandTvShareAmount == null) {
                break missingId;
            }

            return new ItemExpressBrandHeadShareBinding((LinearLayout) rootView,
                brandLlShareManageSkip, brandTvShareAmount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
