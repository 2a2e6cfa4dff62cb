/*
 * Binds the item_get_and_use_detail layout, whose LinearLayout root holds nine required children:
 * arrow and sign images, an inner LinearLayout, five text views and a CashDetailView. Callers get
 * an instance only through inflate or bind. inflate builds the tree and passes its root to bind,
 * which looks up all nine children by ID in declaration order. The fields are final and set once
 * in the private constructor, so a binding stays tied to one inflated row for its lifetime and
 * never holds a null child.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.getcash.CashDetailView;

public final class ItemGetAndUseDetailBinding implements ViewBinding {

    public final android.widget.ImageView itemGetAndUseDetailArrow;
    public final android.widget.LinearLayout itemGetAndUseDetailMain;
    public final android.widget.TextView itemGetAndUseDetailMoney;
    public final android.widget.TextView itemGetAndUseDetailSignPdo;
    public final android.widget.ImageView itemGetAndUseDetailSignWishessent;
    public final android.widget.TextView itemGetAndUseDetailState;
    public final android.widget.TextView itemGetAndUseDetailTime;
    public final android.widget.TextView itemGetAndUseDetailTypeAndDesc;
    /**
     * Declared with the app's own CashDetailView type, so the view at this ID must be that class;
     * findChildViewById returns it without a check, and a view of a different class fails with
     * ClassCastException at the assignment in bind.
     */
    public final CashDetailView itemGetAndUseDetailView;
    /**
     * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout so callers need no cast.
     */
    private final android.widget.LinearLayout rootView;

    private ItemGetAndUseDetailBinding(
            android.widget.LinearLayout rootView,
            android.widget.ImageView itemGetAndUseDetailArrow,
            android.widget.LinearLayout itemGetAndUseDetailMain,
            android.widget.TextView itemGetAndUseDetailMoney,
            android.widget.TextView itemGetAndUseDetailSignPdo,
            android.widget.ImageView itemGetAndUseDetailSignWishessent,
            android.widget.TextView itemGetAndUseDetailState,
            android.widget.TextView itemGetAndUseDetailTime,
            android.widget.TextView itemGetAndUseDetailTypeAndDesc,
            CashDetailView itemGetAndUseDetailView) {
        this.rootView = rootView;
        this.itemGetAndUseDetailArrow = itemGetAndUseDetailArrow;
        this.itemGetAndUseDetailMain = itemGetAndUseDetailMain;
        this.itemGetAndUseDetailMoney = itemGetAndUseDetailMoney;
        this.itemGetAndUseDetailSignPdo = itemGetAndUseDetailSignPdo;
        this.itemGetAndUseDetailSignWishessent = itemGetAndUseDetailSignWishessent;
        this.itemGetAndUseDetailState = itemGetAndUseDetailState;
        this.itemGetAndUseDetailTime = itemGetAndUseDetailTime;
        this.itemGetAndUseDetailTypeAndDesc = itemGetAndUseDetailTypeAndDesc;
        this.itemGetAndUseDetailView = itemGetAndUseDetailView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGetAndUseDetailBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root's XML layout params are not resolved until the
        // row is added to a container.
        return inflate(inflater, null, false);
    }

    public static ItemGetAndUseDetailBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        final int resource  = R.layout.item_get_and_use_detail;
        // Inflating with attach set to false returns the row root rather than parent; attaching
        // afterwards via addView keeps that root available for bind. A true flag with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGetAndUseDetailBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step assigns id, looks the child up and breaks out on null. The first missing child
        // ends the scan, so later IDs are not checked and only one missing view is ever reported.
        missingId: {
            id = R.id.item_get_and_use_detail_arrow;
            android.widget.ImageView itemGetAndUseDetailArrow = ViewBindings.findChildViewById(rootView, id);
            if (itemGetAndUseDetailArrow == null) {
                break missingId;
            }

            id = R.id.item_get_and_use_detail_main;
            android.widget.LinearLayout itemGetAndUseDetailMain = ViewBindings.findChildViewById(rootView, id);
            if (itemGetAndUseDetailMain == null) {
                break missingId;
            }

            id = R.id.item_get_and_use_detail_money;
            android.widget.TextView itemGetAndUseDetailMoney = ViewBindings.findChildViewById(rootView, id);
            if (itemGetAndUseDetailMoney == null) {
                break missingId;
            }

            id = R.id.item_get_and_use_detail_sign_pdo;
            android.widget.TextView itemGetAndUseDetailSignPdo = ViewBindings.findChildViewById(rootView, id);
            if (itemGetAndUseDetailSignPdo == null) {
                break missingId;
            }

            id = R.id.item_get_and_use_detail_sign_wishessent;
            android.widget.ImageView itemGetAndUseDetailSignWishessent = ViewBindings.findChildViewById(rootView, id);
            if (itemGetAndUseDetailSignWishessent == null) {
                break missingId;
            }

            id = R.id.item_get_and_use_detail_state;
            android.widget.TextView itemGetAndUseDetailState = ViewBindings.findChildViewById(rootView, id);
            if (itemGetAndUseDetailState == null) {
                break missingId;
            }

            id = R.id.item_get_and_use_detail_time;
            android.widget.TextView itemGetAndUseDetailTime = ViewBindings.findChildViewById(rootView, id);
            if (itemGetAndUseDetailTime == null) {
                break missingId;
            }

            id = R.id.item_get_and_use_detail_type_and_desc;
            android.widget.TextView itemGetAndUseDetailTypeAndDesc = ViewBindings.findChildViewById(rootView, id);
            if (itemGetAndUseDetailTypeAndDesc == null) {
                break missingId;
            }

            id = R.id.item_get_and_use_detail_view;
            // Last lookup; reaching the return below means all nine views were found.
            CashDetailView itemGetAndUseDetailView = ViewBindings.findChildViewById(rootView, id);
            if (itemGetAndUseDetailView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, which the layout's root element must be; otherwise
            // ClassCastException is thrown here.
            return new ItemGetAndUseDetailBinding((android.widget.LinearLayout) rootView,
                    itemGetAndUseDetailArrow, itemGetAndUseDetailMain, itemGetAndUseDetailMoney,
                    itemGetAndUseDetailSignPdo, itemGetAndUseDetailSignWishessent,
                    itemGetAndUseDetailState, itemGetAndUseDetailTime, itemGetAndUseDetailTypeAndDesc,
                    itemGetAndUseDetailView);
        }
        // Reached only via break. getResourceName turns the failing numeric id into its
        // package:type/name string, for example one ending in id/item_get_and_use_detail_view if
        // the custom view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
