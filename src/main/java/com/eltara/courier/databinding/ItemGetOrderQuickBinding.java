/*
 * Holds the input field and the title and unit text views of item_get_order_quick under a
 * LinearLayout root. inflate builds the row, attaches it only on request, and passes the row root
 * to bind. bind resolves the EditText and the two TextViews in order and throws on the first that
 * is absent. Because every field is final and set once, a binding refers to exactly one inflated
 * row for its lifetime.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemGetOrderQuickBinding implements ViewBinding {

    private final android.widget.LinearLayout rootView;

    /**
     * Typed as EditText, so the view with this ID in the layout must be an EditText or a subclass,
     * or the assignment in bind throws ClassCastException.
     */
    public final android.widget.EditText itemGetOrderQuickInput;
    public final android.widget.TextView itemGetOrderQuickTitle;
    public final android.widget.TextView itemGetOrderQuickUnit;

    private ItemGetOrderQuickBinding(
            android.widget.LinearLayout rootView,
            android.widget.EditText itemGetOrderQuickInput,
            android.widget.TextView itemGetOrderQuickTitle,
            android.widget.TextView itemGetOrderQuickUnit) {
        this.rootView = rootView;
        this.itemGetOrderQuickInput = itemGetOrderQuickInput;
        this.itemGetOrderQuickTitle = itemGetOrderQuickTitle;
        this.itemGetOrderQuickUnit = itemGetOrderQuickUnit;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGetOrderQuickBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGetOrderQuickBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        final int resource  = R.layout.item_get_order_quick;
        View root = inflater.inflate(resource, parent, false);
        // When attaching, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGetOrderQuickBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before each of the three lookups, so after a break it names the
        // failing child, for example item_get_order_quick_unit when only the unit label is
        // missing.
        missingId: {
            id = R.id.item_get_order_quick_input;
            android.widget.EditText itemGetOrderQuickInput = ViewBindings.findChildViewById(rootView, id);
            if (itemGetOrderQuickInput == null) {
                break missingId;
            }

            id = R.id.item_get_order_quick_title;
            android.widget.TextView itemGetOrderQuickTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemGetOrderQuickTitle == null) {
                break missingId;
            }

            id = R.id.item_get_order_quick_unit;
            android.widget.TextView itemGetOrderQuickUnit = ViewBindings.findChildViewById(rootView, id);
            if (itemGetOrderQuickUnit == null) {
                break missingId;
            }

            return new ItemGetOrderQuickBinding((android.widget.LinearLayout) rootView,
                    itemGetOrderQuickInput, itemGetOrderQuickTitle, itemGetOrderQuickUnit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
