/*
 * Gives typed access to the views of the item_express_brand_old layout through twenty fields: one
 * is the root itself and the rest are children found by id. Either inflate overload inflates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind performs nineteen id
 * lookups in a fixed order and, at the first one that returns null, throws a NullPointerException
 * naming that id. Only when all of them succeed does it call the private constructor.
 * itemExpressBrandLlContent and getRoot therefore refer to the same view, and every field of a
 * returned binding is set.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch;
import com.eltara.courier.mine.view.ele.widget.MyLinearLayout;

/**
 * The private constructor means instances come only from bind, either called directly on an
 * existing view or through inflate.
 */
public final class ItemExpressBrandOldBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the given view to MyLinearLayout, so a layout with a
     * different root type fails there with ClassCastException.
     */
    @NonNull
    private final com.eltara.courier.mine.view.ele.widget.MyLinearLayout rootView;

    @NonNull
    public final ImageView itemExpressBrandDelete;

    /**
     * Same object as rootView: bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final MyLinearLayout itemExpressBrandLlContent;

    @NonNull
    public final LinearLayout itemExpressBrandLlEle;

    @NonNull
    public final LinearLayout itemExpressBrandLlPrice;

    @NonNull
    public final LinearLayout itemExpressBrandLlShareFrom;

    @NonNull
    public final LinearLayout itemExpressBrandLlShareOut;

    @NonNull
    public final LinearLayout itemExpressBrandLlShareResult;

    @NonNull
    public final LinearLayout itemExpressBrandLlToShare;

    @NonNull
    public final ImageView itemExpressBrandLogo;

    @NonNull
    public final ImageView itemExpressBrandLogo2;

    @NonNull
    public final TextView itemExpressBrandName;

    @NonNull
    public final TextView itemExpressBrandName2;

    @NonNull
    public final ImageView itemExpressBrandOrder;

    @NonNull
    public final RelativeLayout itemExpressBrandRlShare;

    /**
     * Uses the same R.id constant as the switch in the new item binding. R.id values are app-wide,
     * and each binding searches only its own tree, so the two do not clash.
     */
    @NonNull
    public final ExpressBrandListSwitch itemExpressBrandSwitch;

    @NonNull
    public final TextView itemTvEle;

    @NonNull
    public final TextView itemTvPrice;

    @NonNull
    public final TextView itemTvShareFrom;

    @NonNull
    public final TextView itemTvShareNum;

    /**
     * Declared as plain View, so whatever view type the layout puts under this id is accepted
     * without a cast failure.
     */
    @NonNull
    public final View viewCenterLine;

    /**
     * Stores the views exactly as bind found them; no lookup or null check happens here.
     */
    private ItemExpressBrandOldBinding(@NonNull com.eltara.courier.mine.view.ele.widget.MyLinearLayout rootView,
                                       @NonNull ImageView itemExpressBrandDelete,
                                       @NonNull MyLinearLayout itemExpressBrandLlContent, @NonNull LinearLayout itemExpressBrandLlEle,
                                       @NonNull LinearLayout itemExpressBrandLlPrice,
                                       @NonNull LinearLayout itemExpressBrandLlShareFrom,
                                       @NonNull LinearLayout itemExpressBrandLlShareOut,
                                       @NonNull LinearLayout itemExpressBrandLlShareResult,
                                       @NonNull LinearLayout itemExpressBrandLlToShare,
                                       @NonNull ImageView itemExpressBrandLogo,
                                       @NonNull ImageView itemExpressBrandLogo2, @NonNull TextView itemExpressBrandName,
                                       @NonNull TextView itemExpressBrandName2,
                                       @NonNull ImageView itemExpressBrandOrder,
                                       @NonNull RelativeLayout itemExpressBrandRlShare,
                                       @NonNull ExpressBrandListSwitch itemExpressBrandSwitch,
                                       @NonNull TextView itemTvEle, @NonNull TextView itemTvPrice,
                                       @NonNull TextView itemTvShareFrom, @NonNull TextView itemTvShareNum,
                                       @NonNull View viewCenterLine) {
        this.rootView = rootView;
        this.itemExpressBrandDelete = itemExpressBrandDelete;
        this.itemExpressBrandLlContent = itemExpressBrandLlContent;
        this.itemExpressBrandLlEle = itemExpressBrandLlEle;
        this.itemExpressBrandLlPrice = itemExpressBrandLlPrice;
        this.itemExpressBrandLlShareFrom = itemExpressBrandLlShareFrom;
        this.itemExpressBrandLlShareOut = itemExpressBrandLlShareOut;
        this.itemExpressBrandLlShareResult = itemExpressBrandLlShareResult;
        this.itemExpressBrandLlToShare = itemExpressBrandLlToShare;
        this.itemExpressBrandLogo = itemExpressBrandLogo;
        this.itemExpressBrandLogo2 = itemExpressBrandLogo2;
        this.itemExpressBrandName = itemExpressBrandName;
        this.itemExpressBrandName2 = itemExpressBrandName2;
        this.itemExpressBrandOrder = itemExpressBrandOrder;
        this.itemExpressBrandRlShare = itemExpressBrandRlShare;
        this.itemExpressBrandSwitch = itemExpressBrandSwitch;
        this.itemTvEle = itemTvEle;
        this.itemTvPrice = itemTvPrice;
        this.itemTvShareFrom = itemTvShareFrom;
        this.itemTvShareNum = itemTvShareNum;
        this.viewCenterLine = viewCenterLine;
    }

    /**
     * Returns the root typed as MyLinearLayout; it is the same view as itemExpressBrandLlContent.
     */
    @Override
    @NonNull
    public com.eltara.courier.mine.view.ele.widget.MyLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached. The caller must place getRoot() itself.
     */
    @NonNull
    public static ItemExpressBrandOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpressBrandOldBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the inflater still returns the
        // layout's root, which bind requires. The parent only supplies layout params, and addView
        // below does the attaching.
        View root = inflater.inflate(R.layout.item_express_brand_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpressBrandOldBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out with its id.
        int id;
        // id holds the id of the lookup in progress, so a break out of this labeled block leaves
        // the failed id behind for the message. The statements after the block are reached only
        // through a break.
        missingId:
        {
            // Lookups run in this order, so if several views are absent, the earliest one here is
            // reported.
            id = R.id.item_express_brand_delete;
            // Assigning the generic result to an ImageView variable checks its type. A view of
            // another type under this id therefore throws ClassCastException rather than giving
            // null.
            ImageView itemExpressBrandDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandDelete == null) {
                break missingId;
            }

            // The root cannot be found by findChildViewById, which searches only below rootView,
            // so it is cast directly. Because this comes after the first lookup, a missing delete
            // view is reported before any cast failure on the root.
            MyLinearLayout itemExpressBrandLlContent = (MyLinearLayout) rootView;

            id = R.id.item_express_brand_ll_ele;
            LinearLayout itemExpressBrandLlEle = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandLlEle == null) {
                break missingId;
            }

            id = R.id.item_express_brand_ll_price;
            LinearLayout itemExpressBrandLlPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandLlPrice == null) {
                break missingId;
            }

            id = R.id.item_express_brand_ll_share_from;
            LinearLayout itemExpressBrandLlShareFrom = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandLlShareFrom == null) {
                break missingId;
            }

            id = R.id.item_express_brand_ll_share_out;
            LinearLayout itemExpressBrandLlShareOut = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandLlShareOut == null) {
                break missingId;
            }

            id = R.id.item_express_brand_ll_shareResult;
            LinearLayout itemExpressBrandLlShareResult = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandLlShareResult == null) {
                break missingId;
            }

            id = R.id.item_express_brand_ll_toShare;
            LinearLayout itemExpressBrandLlToShare = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandLlToShare == null) {
                break missingId;
            }

            id = R.id.item_express_brand_logo;
            ImageView itemExpressBrandLogo = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandLogo == null) {
                break missingId;
            }

            id = R.id.item_express_brand_logo2;
            ImageView itemExpressBrandLogo2 = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandLogo2 == null) {
                break missingId;
            }

            id = R.id.item_express_brand_name;
            TextView itemExpressBrandName = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandName == null) {
                break missingId;
            }

            id = R.id.item_express_brand_name2;
            TextView itemExpressBrandName2 = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandName2 == null) {
                break missingId;
            }

            id = R.id.item_express_brand_order;
            ImageView itemExpressBrandOrder = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandOrder == null) {
                break missingId;
            }

            id = R.id.item_express_brand_rl_share;
            RelativeLayout itemExpressBrandRlShare = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandRlShare == null) {
                break missingId;
            }

            id = R.id.item_express_brand_switch;
            ExpressBrandListSwitch itemExpressBrandSwitch = ViewBindings.findChildViewById(rootView, id);
            if (itemExpressBrandSwitch == null) {
                break missingId;
            }

            id = R.id.item_tv_ele;
            TextView itemTvEle = ViewBindings.findChildViewById(rootView, id);
            if (itemTvEle == null) {
                break missingId;
            }

            id = R.id.item_tv_price;
            TextView itemTvPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemTvPrice == null) {
                break missingId;
            }

            id = R.id.item_tv_share_from;
            TextView itemTvShareFrom = ViewBindings.findChildViewById(rootView, id);
            if (itemTvShareFrom == null) {
                break missingId;
            }

            id = R.id.item_tv_share_num;
            TextView itemTvShareNum = ViewBindings.findChildViewById(rootView, id);
            if (itemTvShareNum == null) {
                break missingId;
            }

            // This is the last lookup. Because the field is typed View, the only way this step can
            // fail is if the id is absent.
            id = R.id.view_center_line;
            View viewCenterLine = ViewBindings.findChildViewById(rootView, id);
            if (viewCenterLine == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups returned views; rootView is cast once more
            // for the root field.
            return new ItemExpressBrandOldBinding((MyLinearLayout) rootView,
                    itemExpressBrandDelete, itemExpressBrandLlContent, itemExpressBrandLlEle,
                    itemExpressBrandLlPrice, itemExpressBrandLlShareFrom, itemExpressBrandLlShareOut,
                    itemExpressBrandLlShareResult, itemExpressBrandLlToShare, itemExpressBrandLogo,
                    itemExpressBrandLogo2, itemExpressBrandName, itemExpressBrandName2,
                    itemExpressBrandOrder, itemExpressBrandRlShare, itemExpressBrandSwitch,
                    itemTvEle, itemTvPrice, itemTvShareFrom, itemTvShareNum, viewCenterLine);
        }
        // getResourceName turns the numeric id into its package:type/entry name. For example, a
        // missing item_tv_share_num is reported with a name ending in id/item_tv_share_num.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null makes a layout that lacks a required child fail at
        // bind time rather than at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
