/*
 * Gives typed access to the two StandardItem views in R.layout.cust_month_header. Callers reach
 * them through inflate or straight through bind. bind either returns a binding with both fields
 * set or throws a NullPointerException naming the first ID it did not find.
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
import com.eltara.widget.StandardItem;

public final class CustMonthHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardItem itemCustClosed;

  @NonNull
  public final StandardItem itemCustPotential;

  private CustMonthHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull StandardItem itemCustClosed, @NonNull StandardItem itemCustPotential) {
    this.rootView = rootView;
    this.itemCustClosed = itemCustClosed;
    this.itemCustPotential = itemCustPotential;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout that bind cast, so callers add or remove the whole header through it.
    return rootView;
  }

  @NonNull
  public static CustMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the header itself; the parent, when given,
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.cust_month_header, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustMonthHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.item_cust_closed;
      // The lookup is typed as StandardItem, so the view under item_cust_closed must be that class
      // or a subclass, else ClassCastException.
      StandardItem itemCustClosed = ViewBindings.findChildViewById(rootView, id);
      if (itemCustClosed == null) {
        break missingId;
      }

      id = R.id.item_cust_potential;
      StandardItem itemCustPotential = ViewBindings.findChildViewById(rootView, id);
      if (itemCustPotential == null) {
        break missingId;
      }

      // Both lookups succeeded, so both fields are non-null; the root must still be a LinearLayout
      // for this cast to pass.
      return new CustMonthHeaderBinding((LinearLayout) rootView, itemCustClosed, itemCustPotential);
    }
    // A missing potential-customer item, for example, gives a message ending in
    // :id/item_cust_potential.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
