/*
 * Binds a header layout whose CardView root holds two StandardItem rows. bind looks up
 * item_cust_black, then item_cust_tags, and throws naming the first one that is missing; both
 * inflate overloads end in bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.StandardItem;

public final class CustCommHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final StandardItem itemCustBlack;

  @NonNull
  public final StandardItem itemCustTags;

  /**
   * Private; bind supplies views it has already checked to be non-null.
   */
  private CustCommHeaderBinding(@NonNull CardView rootView, @NonNull StandardItem itemCustBlack,
      @NonNull StandardItem itemCustTags) {
    this.rootView = rootView;
    this.itemCustBlack = itemCustBlack;
    this.itemCustTags = itemCustTags;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustCommHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustCommHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the CardView as the returned root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.cust_comm_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustCommHeaderBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.item_cust_black;
      StandardItem itemCustBlack = ViewBindings.findChildViewById(rootView, id);
      if (itemCustBlack == null) {
        break missingId;
      }

      id = R.id.item_cust_tags;
      StandardItem itemCustTags = ViewBindings.findChildViewById(rootView, id);
      if (itemCustTags == null) {
        break missingId;
      }

      // The root must be a CardView; any other root class fails here with a ClassCastException.
      return new CustCommHeaderBinding((CardView) rootView, itemCustBlack, itemCustTags);
    }
    // Gives the message the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
