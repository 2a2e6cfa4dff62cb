/*
 * Binds the item_express_brand_ele layout, whose root is a FrameLayout. inflate() creates the tree
 * and calls bind(). bind() collects each required child by id, wraps the line view in a
 * ViewLineHorizontalBinding, and throws on the first id it cannot find.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemExpressBrandEleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final QMUIRoundButton itemEleBtType;

    @NonNull
    public final FrameLayout itemEleFlContent;

    @NonNull
    public final ImageView itemEleIvDefFlag;

    /**
     * A nested binding rather than a View; its root is the view found by item_ele_line in bind().
     */
    @NonNull
    public final ViewLineHorizontalBinding itemEleLine;

    @NonNull
    public final LinearLayout itemEleLlContent;

    @NonNull
    public final TextView itemEleTvRemain;

    @NonNull
    public final TextView itemEleTvValue;

    /**
     * Only bind() calls this, after every argument has been found and checked.
     */
    private ItemExpressBrandEleBinding(@NonNull FrameLayout rootView,
            @NonNull QMUIRoundButton itemEleBtType, @NonNull FrameLayout itemEleFlContent,
            @NonNull ImageView itemEleIvDefFlag, @NonNull ViewLineHorizontalBinding itemEleLine,
            @NonNull LinearLayout itemEleLlContent, @NonNull TextView itemEleTvRemain,
            @NonNull TextView itemEleTvValue) {
        this.rootView = rootView;
        this.itemEleBtType = itemEleBtType;
        this.itemEleFlContent = itemEleFlContent;
        this.itemEleIvDefFlag = itemEleIvDefFlag;
        this.itemEleLine = itemEleLine;
        this.itemEleLlContent = itemEleLlContent;
        this.itemEleTvRemain = itemEleTvRemain;
        this.itemEleTvValue = itemEleTvValue;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExpressBrandEleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpressBrandEleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent but attachToRoot false, so the parent supplies LayoutParams while
        // the returned view is the layout root that bind() casts to FrameLayout.
        View root = inflater.inflate(R.layout.item_express_brand_ele, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpressBrandEleBinding bind(@NonNull View rootView) {
        // Set before every lookup so the throw below can name the first id that was missing.
        int id;
        missingId: {
            id = R.id.item_ele_bt_type;
            QMUIRoundButton itemEleBtType = ViewBindings.findChildViewById(rootView, id);
            if (itemEleBtType == null) {
                break missingId;
            }

            // The content frame is the root view itself
            FrameLayout itemEleFlContent = (FrameLayout) rootView;

            id = R.id.item_ele_iv_def_flag;
            ImageView itemEleIvDefFlag = ViewBindings.findChildViewById(rootView, id);
            if (itemEleIvDefFlag == null) {
                break missingId;
            }

            id = R.id.item_ele_line;
            // Looked up as a plain View because its typed children are reached through
            // ViewLineHorizontalBinding; the null check here covers only this view itself.
            View itemEleLine = ViewBindings.findChildViewById(rootView, id);
            if (itemEleLine == null) {
                break missingId;
            }
            // Wraps the found view in its own binding, so its children are reached through
            // itemEleLine rather than through fields of this class.
            ViewLineHorizontalBinding binditemEleLine = ViewLineHorizontalBinding.bind(itemEleLine);

            id = R.id.item_ele_ll_content;
            LinearLayout itemEleLlContent = ViewBindings.findChildViewById(rootView, id);
            if (itemEleLlContent == null) {
                break missingId;
            }

            id = R.id.item_ele_tv_remain;
            TextView itemEleTvRemain = ViewBindings.findChildViewById(rootView, id);
            if (itemEleTvRemain == null) {
                break missingId;
            }

            id = R.id.item_ele_tv_value;
            TextView itemEleTvValue = ViewBindings.findChildViewById(rootView, id);
            if (itemEleTvValue == null) {
                break missingId;
            }

            // rootView is cast twice: once here for the root field and once above for
            // itemEleFlContent, so both refer to one FrameLayout.
            return new ItemExpressBrandEleBinding((FrameLayout) rootView, itemEleBtType,
                itemEleFlContent, itemEleIvDefFlag, binditemEleLine, itemEleLlContent,
                itemEleTvRemain, itemEleTvValue);
        }
        // Converts the int id to its resource name for the message; a missing item_ele_tv_value,
        // for example, is reported by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
