/*
 * Binds the item_express_brand_head layout, a LinearLayout root holding one required
 * QMUIRoundButton: inflate() builds the tree and calls bind(), which finds the button by id or
 * throws naming it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemExpressBrandHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QMUIRoundButton brandBtHeader;

    private ItemExpressBrandHeadBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIRoundButton brandBtHeader) {
        this.rootView = rootView;
        this.brandBtHeader = brandBtHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExpressBrandHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpressBrandHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams here; attaching happens below, so
        // parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_express_brand_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpressBrandHeadBinding bind(@NonNull View rootView) {
        int id;
        // With a single required view, the only id this block can report as missing is
        // brand_bt_header.
        missingId: {
            id = R.id.brand_bt_header;
            QMUIRoundButton brandBtHeader = ViewBindings.findChildViewById(rootView, id);
            if (brandBtHeader == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a LinearLayout.
            return new ItemExpressBrandHeadBinding((LinearLayout) rootView, brandBtHeader);
        }
        // Resolves the id to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
