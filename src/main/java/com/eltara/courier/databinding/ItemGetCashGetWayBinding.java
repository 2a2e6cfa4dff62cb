/*
 * Wraps the item_get_cash_get_way layout: a LinearLayout root with name, description and rec text
 * views plus an icon image. inflate always delegates to bind after optionally adding the row to a
 * parent, and bind may also be used alone on a row inflated elsewhere. bind checks the four
 * children in the order des, icon, name, rec and stops at the first absent one, so the constructor
 * only ever receives non-null views.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemGetCashGetWayBinding implements ViewBinding {

    public final android.widget.TextView itemGetWayDes;
    public final android.widget.ImageView itemGetWayIcon;
    public final android.widget.TextView itemGetWayName;
    public final android.widget.TextView itemGetWayRec;
    private final android.widget.LinearLayout rootView;

    private ItemGetCashGetWayBinding(
            android.widget.LinearLayout rootView,
            android.widget.TextView itemGetWayDes,
            android.widget.ImageView itemGetWayIcon,
            android.widget.TextView itemGetWayName,
            android.widget.TextView itemGetWayRec) {
        this.rootView = rootView;
        this.itemGetWayDes = itemGetWayDes;
        this.itemGetWayIcon = itemGetWayIcon;
        this.itemGetWayName = itemGetWayName;
        this.itemGetWayRec = itemGetWayRec;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGetCashGetWayBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    public static ItemGetCashGetWayBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        final int resource  = R.layout.item_get_cash_get_way;
        // The inflater gets parent for layout params but never attaches. The manual addView below
        // is the only attach step, so bind always receives the item root, not the parent.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGetCashGetWayBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Assigning id before each lookup lets the shared throw below name exactly which child was
        // not found.
        missingId: {
            id = R.id.item_get_way_des;
            android.widget.TextView itemGetWayDes = ViewBindings.findChildViewById(rootView, id);
            if (itemGetWayDes == null) {
                break missingId;
            }

            id = R.id.item_get_way_icon;
            android.widget.ImageView itemGetWayIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemGetWayIcon == null) {
                break missingId;
            }

            id = R.id.item_get_way_name;
            android.widget.TextView itemGetWayName = ViewBindings.findChildViewById(rootView, id);
            if (itemGetWayName == null) {
                break missingId;
            }

            id = R.id.item_get_way_rec;
            android.widget.TextView itemGetWayRec = ViewBindings.findChildViewById(rootView, id);
            if (itemGetWayRec == null) {
                break missingId;
            }

            // Assumes a LinearLayout root; other root classes fail this cast.
            return new ItemGetCashGetWayBinding((android.widget.LinearLayout) rootView, itemGetWayDes,
                    itemGetWayIcon, itemGetWayName, itemGetWayRec);
        }
        // For example, if item_get_way_icon is absent, the scan stops at the second lookup and the
        // message ends with that ID's resource name; name and rec are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
