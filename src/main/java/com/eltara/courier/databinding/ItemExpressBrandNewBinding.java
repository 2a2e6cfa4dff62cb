/*
 * Gives typed access to the views of the item_express_brand_new layout, with one field for each
 * required child plus the root. Either inflate overload builds the layout, optionally adds it to a
 * parent, and passes the root to bind. bind looks up each child by id in a fixed order, stops at
 * the first one it cannot find, and throws a NullPointerException naming that id. Otherwise it
 * hands every view to the private constructor. Any binding that is returned therefore has all its
 * fields set, and itemBrandLlParent and getRoot refer to the same root view.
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
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch;
import com.eltara.courier.mine.view.ele.widget.MyLinearLayout;
import com.eltara.widget.CustomRoundImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * Holds references into a single inflated tree. The private constructor leaves bind, called
 * directly or through inflate, as the only way to get an instance.
 */
public final class ItemExpressBrandNewBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind obtains it by casting, so a root of any
     * other type fails with ClassCastException.
     */
    @NonNull
    private final com.eltara.courier.mine.view.ele.widget.MyLinearLayout rootView;

    @NonNull
    public final QMUIRoundFrameLayout itemBrandFlLogo;

    @NonNull
    public final CustomRoundImageView itemBrandIvBg;

    @NonNull
    public final ImageView itemBrandIvLogo;

    @NonNull
    public final ImageView itemBrandIvLogoBackup;

    @NonNull
    public final QMUIRoundLinearLayout itemBrandLlContent;

    @NonNull
    public final LinearLayout itemBrandLlDelete;

    @NonNull
    public final LinearLayout itemBrandLlMore;

    @NonNull
    public final LinearLayout itemBrandLlOrder;

    /**
     * Not a child lookup: this is the root view itself, so it is the same object as rootView.
     */
    @NonNull
    public final MyLinearLayout itemBrandLlParent;

    @NonNull
    public final LinearLayout itemBrandLlPrice;

    @NonNull
    public final TextView itemBrandTvName;

    @NonNull
    public final TextView itemBrandTvNameBackup;

    @NonNull
    public final TextView itemBrandTvPrice;

    @NonNull
    public final ExpressBrandListSwitch itemExpressBrandSwitch;

    /**
     * Only stores views that bind has already found and null-checked; it checks nothing itself.
     */
    private ItemExpressBrandNewBinding(@NonNull com.eltara.courier.mine.view.ele.widget.MyLinearLayout rootView,
                                       @NonNull QMUIRoundFrameLayout itemBrandFlLogo, @NonNull CustomRoundImageView itemBrandIvBg,
                                       @NonNull ImageView itemBrandIvLogo, @NonNull ImageView itemBrandIvLogoBackup,
                                       @NonNull QMUIRoundLinearLayout itemBrandLlContent,
                                       @NonNull LinearLayout itemBrandLlDelete, @NonNull LinearLayout itemBrandLlMore,
                                       @NonNull LinearLayout itemBrandLlOrder, @NonNull MyLinearLayout itemBrandLlParent,
                                       @NonNull LinearLayout itemBrandLlPrice, @NonNull TextView itemBrandTvName,
                                       @NonNull TextView itemBrandTvNameBackup, @NonNull TextView itemBrandTvPrice,
                                       @NonNull ExpressBrandListSwitch itemExpressBrandSwitch) {
        this.rootView = rootView;
        this.itemBrandFlLogo = itemBrandFlLogo;
        this.itemBrandIvBg = itemBrandIvBg;
        this.itemBrandIvLogo = itemBrandIvLogo;
        this.itemBrandIvLogoBackup = itemBrandIvLogoBackup;
        this.itemBrandLlContent = itemBrandLlContent;
        this.itemBrandLlDelete = itemBrandLlDelete;
        this.itemBrandLlMore = itemBrandLlMore;
        this.itemBrandLlOrder = itemBrandLlOrder;
        this.itemBrandLlParent = itemBrandLlParent;
        this.itemBrandLlPrice = itemBrandLlPrice;
        this.itemBrandTvName = itemBrandTvName;
        this.itemBrandTvNameBackup = itemBrandTvNameBackup;
        this.itemBrandTvPrice = itemBrandTvPrice;
        this.itemExpressBrandSwitch = itemExpressBrandSwitch;
    }

    /**
     * Typed as MyLinearLayout rather than View, so callers can use the root without a cast.
     */
    @Override
    @NonNull
    public com.eltara.courier.mine.view.ele.widget.MyLinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout params from, so the root's
     * layout_ attributes are dropped and the view is left unattached.
     */
    @NonNull
    public static ItemExpressBrandNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpressBrandNewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given. The parent then only supplies
        // layout params, and the inflater returns the layout's own root rather than the parent,
        // which is what bind needs. Attaching is done separately below.
        View root = inflater.inflate(R.layout.item_express_brand_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpressBrandNewBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out with its id.
        int id;
        // id is set before every lookup, so after a break out of this labeled block it still holds
        // the id that failed. The code after the block runs only on such a break, because success
        // returns from inside.
        missingId:
        {
            // The order of these lookups decides which id is reported when several are absent: the
            // earliest one in this sequence.
            id = R.id.item_brand_fl_logo;
            QMUIRoundFrameLayout itemBrandFlLogo = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandFlLogo == null) {
                break missingId;
            }

            id = R.id.item_brand_iv_bg;
            CustomRoundImageView itemBrandIvBg = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandIvBg == null) {
                break missingId;
            }

            id = R.id.item_brand_iv_logo;
            ImageView itemBrandIvLogo = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandIvLogo == null) {
                break missingId;
            }

            id = R.id.item_brand_iv_logo_backup;
            ImageView itemBrandIvLogoBackup = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandIvLogoBackup == null) {
                break missingId;
            }

            id = R.id.item_brand_ll_content;
            QMUIRoundLinearLayout itemBrandLlContent = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandLlContent == null) {
                break missingId;
            }

            id = R.id.item_brand_ll_delete;
            LinearLayout itemBrandLlDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandLlDelete == null) {
                break missingId;
            }

            id = R.id.item_brand_ll_more;
            LinearLayout itemBrandLlMore = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandLlMore == null) {
                break missingId;
            }

            id = R.id.item_brand_ll_order;
            LinearLayout itemBrandLlOrder = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandLlOrder == null) {
                break missingId;
            }

            // findChildViewById only searches below rootView, so the root is taken by casting it
            // instead of by id. No null check is needed here.
            MyLinearLayout itemBrandLlParent = (MyLinearLayout) rootView;

            id = R.id.item_brand_ll_price;
            LinearLayout itemBrandLlPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandLlPrice == null) {
                break missingId;
            }

            id = R.id.item_brand_tv_name;
            TextView itemBrandTvName = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandTvName == null) {
                break missingId;
            }

            id = R.id.item_brand_tv_name_backup;
            TextView itemBrandTvNameBackup = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandTvNameBackup == null) {
                break missingId;
            }

            id = R.id.item_brand_tv_price;
            TextView itemBrandTvPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandTvPrice == null) {
                break missingId;
            }

            id = R.id.item_express_brand_switch;
            ExpressBrandListSwitch itemExpressBrandSwitch = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandSwitch == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null views.
            return new ItemExpressBrandNewBinding((MyLinearLayout) rootView, itemBrandFlLogo,
                    itemBrandIvBg, itemBrandIvLogo, itemBrandIvLogoBackup, itemBrandLlContent,
                    itemBrandLlDelete, itemBrandLlMore, itemBrandLlOrder, itemBrandLlParent,
                    itemBrandLlPrice, itemBrandTvName, itemBrandTvNameBackup, itemBrandTvPrice,
                    itemExpressBrandSwitch);
        }
        // getResourceName gives the id's full package:type/entry name. For example, a missing
        // item_brand_tv_price yields a name ending in id/item_brand_tv_price, which the message
        // carries.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means a layout without a required child breaks at bind time, not later when
        // a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
