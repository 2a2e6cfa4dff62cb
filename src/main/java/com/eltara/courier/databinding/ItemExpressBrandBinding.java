/*
 * Binds the item_express_brand layout to typed fields. inflate() builds the view tree from the
 * layout resource, optionally adds it to a parent, and passes its root to bind(). bind() looks up
 * each required child by id and hands them all to the private constructor. Every field is final
 * and set once, so a binding describes one inflated tree for its lifetime. If any id is absent
 * below the root, bind() stops at the first one in its lookup order and throws with that id's
 * resource name instead of returning a partial binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch;
import com.eltara.courier.mine.view.ele.widget.MyLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * Holds the views of one inflated row, so callers read the public fields directly instead of
 * searching the tree again.
 */
public final class ItemExpressBrandBinding implements ViewBinding {
    /**
     * The layout's root, kept private and returned by getRoot(); the same object is also exposed
     * as itemBrandLlParent.
     */
    @NonNull
    private final MyLinearLayout rootView;

    @NonNull
    public final QMUIRoundButton itemBrand100Flag;

    @NonNull
    public final FrameLayout itemBrandFlShare;

    @NonNull
    public final ImageView itemBrandIvLogo;

    @NonNull
    public final ImageView itemBrandIvLogoBackup;

    @NonNull
    public final QMUIRoundLinearLayout itemBrandLlContent;

    @NonNull
    public final LinearLayout itemBrandLlDelete;

    @NonNull
    public final LinearLayout itemBrandLlEleNull;

    @NonNull
    public final LinearLayout itemBrandLlOrder;

    /**
     * Not looked up by id: bind() assigns the root view itself here, so this field and getRoot()
     * return the same MyLinearLayout.
     */
    @NonNull
    public final MyLinearLayout itemBrandLlParent;

    @NonNull
    public final LinearLayout itemBrandLlShareOut;

    @NonNull
    public final LinearLayout itemBrandLlShareResult;

    @NonNull
    public final LinearLayout itemBrandLlToShare;

    @NonNull
    public final RelativeLayout itemBrandRlEleLast;

    /**
     * A nested list inside the row; this class sets no adapter or layout manager on it, so whoever
     * uses the binding must supply them.
     */
    @NonNull
    public final RecyclerView itemBrandRvEle;

    @NonNull
    public final TextView itemBrandTvEleLast;

    @NonNull
    public final TextView itemBrandTvName;

    @NonNull
    public final TextView itemBrandTvNameBackup;

    @NonNull
    public final TextView itemBrandTvPrice;

    @NonNull
    public final ExpressBrandListSwitch itemExpressBrandSwitch;

    @NonNull
    public final TextView itemTvShareNum;

    @NonNull
    public final View viewSecondLine;

    /**
     * Private so that instances come only from bind(), which has already checked that every
     * argument is non-null.
     */
    private ItemExpressBrandBinding(@NonNull MyLinearLayout rootView,
            @NonNull QMUIRoundButton itemBrand100Flag,
            @NonNull FrameLayout itemBrandFlShare, @NonNull ImageView itemBrandIvLogo,
            @NonNull ImageView itemBrandIvLogoBackup,
            @NonNull QMUIRoundLinearLayout itemBrandLlContent,
            @NonNull LinearLayout itemBrandLlDelete, @NonNull LinearLayout itemBrandLlEleNull,
            @NonNull LinearLayout itemBrandLlOrder, @NonNull MyLinearLayout itemBrandLlParent,
            @NonNull LinearLayout itemBrandLlShareOut,
            @NonNull LinearLayout itemBrandLlShareResult, @NonNull LinearLayout itemBrandLlToShare,
            @NonNull RelativeLayout itemBrandRlEleLast, @NonNull RecyclerView itemBrandRvEle,
            @NonNull TextView itemBrandTvEleLast, @NonNull TextView itemBrandTvName,
            @NonNull TextView itemBrandTvNameBackup, @NonNull TextView itemBrandTvPrice,
            @NonNull ExpressBrandListSwitch itemExpressBrandSwitch,
            @NonNull TextView itemTvShareNum, @NonNull View viewSecondLine) {
        this.rootView = rootView;
        this.itemBrand100Flag = itemBrand100Flag;
        this.itemBrandFlShare = itemBrandFlShare;
        this.itemBrandIvLogo = itemBrandIvLogo;
        this.itemBrandIvLogoBackup = itemBrandIvLogoBackup;
        this.itemBrandLlContent = itemBrandLlContent;
        this.itemBrandLlDelete = itemBrandLlDelete;
        this.itemBrandLlEleNull = itemBrandLlEleNull;
        this.itemBrandLlOrder = itemBrandLlOrder;
        this.itemBrandLlParent = itemBrandLlParent;
        this.itemBrandLlShareOut = itemBrandLlShareOut;
        this.itemBrandLlShareResult = itemBrandLlShareResult;
        this.itemBrandLlToShare = itemBrandLlToShare;
        this.itemBrandRlEleLast = itemBrandRlEleLast;
        this.itemBrandRvEle = itemBrandRvEle;
        this.itemBrandTvEleLast = itemBrandTvEleLast;
        this.itemBrandTvName = itemBrandTvName;
        this.itemBrandTvNameBackup = itemBrandTvNameBackup;
        this.itemBrandTvPrice = itemBrandTvPrice;
        this.itemExpressBrandSwitch = itemExpressBrandSwitch;
        this.itemTvShareNum = itemTvShareNum;
        this.viewSecondLine = viewSecondLine;
    }

    @Override
    @NonNull
    public MyLinearLayout getRoot() {
        // Returns the narrower MyLinearLayout type rather than View, which the ViewBinding
        // interface allows through a covariant return.
        return rootView;
    }

    @NonNull
    public static ItemExpressBrandBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater cannot build LayoutParams for the root, so the root's own
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpressBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams from that
        // parent while still returning the inflated root rather than the parent, which is what
        // bind() needs.
        View root = inflater.inflate(R.layout.item_express_brand, parent, false);
        // Attaching is done by hand after inflation; parent must be non-null whenever
        // attachToParent is true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpressBrandBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it is set before each search so that, after a
        // break, it names the view that was missing.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below; only when every
        // required view is found does the block return.
        missingId: {
            id = R.id.item_brand_100_flag;
            // findChildViewById searches the views below rootView and yields null when the id is
            // absent; the generic result is cast to the declared type, so a view with this id but
            // another class fails with ClassCastException.
            QMUIRoundButton itemBrand100Flag = ViewBindings.findChildViewById(rootView, id);
            if (itemBrand100Flag == null) {
                break missingId;
            }

            id = R.id.item_brand_fl_share;
            FrameLayout itemBrandFlShare = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandFlShare == null) {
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

            id = R.id.item_brand_ll_ele_null;
            LinearLayout itemBrandLlEleNull = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandLlEleNull == null) {
                break missingId;
            }

            id = R.id.item_brand_ll_order;
            LinearLayout itemBrandLlOrder = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandLlOrder == null) {
                break missingId;
            }

            // The parent layout is the root itself, so no lookup or null check is needed; the cast
            // throws ClassCastException if the inflated root is not a MyLinearLayout.
            MyLinearLayout itemBrandLlParent = (MyLinearLayout) rootView;

            id = R.id.item_brand_ll_share_out;
            LinearLayout itemBrandLlShareOut = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandLlShareOut == null) {
                break missingId;
            }

            id = R.id.item_brand_ll_shareResult;
            LinearLayout itemBrandLlShareResult = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandLlShareResult == null) {
                break missingId;
            }

            id = R.id.item_brand_ll_toShare;
            LinearLayout itemBrandLlToShare = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandLlToShare == null) {
                break missingId;
            }

            id = R.id.item_brand_rl_ele_last;
            RelativeLayout itemBrandRlEleLast = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandRlEleLast == null) {
                break missingId;
            }

            id = R.id.item_brand_rv_ele;
            RecyclerView itemBrandRvEle = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandRvEle == null) {
                break missingId;
            }

            id = R.id.item_brand_tv_ele_last;
            TextView itemBrandTvEleLast = ViewBindings.findChildViewById(rootView, id);
            if (itemBrandTvEleLast == null) {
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

            id = R.id.item_tv_share_num;
            TextView itemTvShareNum = ViewBindings.findChildViewById(rootView, id);
            if (itemTvShareNum == null) {
                break missingId;
            }

            // Checked last, so it is reported only when every earlier id was found: with both
            // item_brand_iv_logo and view_second_line missing, the error names the logo.
            id = R.id.view_second_line;
            View viewSecondLine = ViewBindings.findChildViewById(rootView, id);
            if (viewSecondLine == null) {
                break missingId;
            }

            // rootView is cast again for the private root field; it is the same object as
            // itemBrandLlParent, passed in twice.
            return new ItemExpressBrandBinding((MyLinearLayout) rootView, itemBrand100Flag,
                itemBrandFlShare, itemBrandIvLogo, itemBrandIvLogoBackup, itemBrandLlContent,
                itemBrandLlDelete, itemBrandLlEleNull, itemBrandLlOrder, itemBrandLlParent,
                itemBrandLlShareOut, itemBrandLlShareResult, itemBrandLlToShare, itemBrandRlEleLast,
                itemBrandRvEle, itemBrandTvEleLast, itemBrandTvName, itemBrandTvNameBackup,
                itemBrandTvPrice, itemExpressBrandSwitch, itemTvShareNum, viewSecondLine);
        }
        // getResourceName turns the int id back into its package:type/entry name so the message
        // identifies the view; it throws Resources.NotFoundException if the id is not a resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers of bind() and inflate() never receive a
        // binding with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
