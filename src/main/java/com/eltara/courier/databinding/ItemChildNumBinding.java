/*
 * Binds an inflated item_child_num row: a RelativeLayout root holding two text views. inflate
 * produces the tree and calls bind, which finds the express-number view and then the position
 * view. The private constructor runs only once both exist, so callers get either a complete
 * binding or a NullPointerException naming the first absent id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemChildNumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemChildNumExpressNumber;

  @NonNull
  public final TextView itemChildNumPosition;

  /**
   * Private, so instances come only from bind; the fields are final and set once.
   */
  private ItemChildNumBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemChildNumExpressNumber, @NonNull TextView itemChildNumPosition) {
    this.rootView = rootView;
    this.itemChildNumExpressNumber = itemChildNumExpressNumber;
    this.itemChildNumPosition = itemChildNumPosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent, if any, only provides layout
    // params, and addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_child_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildNumBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, breaking out reports the first missing view in
    // declaration order.
    missingId: {
      id = R.id.item_child_num_express_number;
      TextView itemChildNumExpressNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemChildNumExpressNumber == null) {
        break missingId;
      }

      id = R.id.item_child_num_position;
      TextView itemChildNumPosition = ViewBindings.findChildViewById(rootView, id);
      if (itemChildNumPosition == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a RelativeLayout.
      return new ItemChildNumBinding((RelativeLayout) rootView, itemChildNumExpressNumber,
          itemChildNumPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
