/*
 * Maps the item_ele_bill_type layout onto a LinearLayout root with one ImageView and two
 * TextViews; instances are created through inflate or bind.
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

public final class ItemEleBillTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemTypeIvDelete;

  @NonNull
  public final TextView itemTypeTvExpired;

  @NonNull
  public final TextView itemTypeTvName;

  /**
   * Private; bind is the only caller, so all three child arguments are non-null.
   */
  private ItemEleBillTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemTypeIvDelete, @NonNull TextView itemTypeTvExpired,
      @NonNull TextView itemTypeTvName) {
    this.rootView = rootView;
    this.itemTypeIvDelete = itemTypeIvDelete;
    this.itemTypeTvExpired = itemTypeTvExpired;
    this.itemTypeTvName = itemTypeTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, no LayoutParams are generated for the root from its XML attributes.
   */
  @NonNull
  public static ItemEleBillTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEleBillTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_ele_bill_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEleBillTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Because id is assigned before each search, a break leaves it holding the missing child's id.
    // For example, if item_type_tv_expired is absent, the delete icon lookup passes and the
    // message names item_type_tv_expired.
    missingId: {
      id = R.id.item_type_iv_delete;
      ImageView itemTypeIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeIvDelete == null) {
        break missingId;
      }

      id = R.id.item_type_tv_expired;
      TextView itemTypeTvExpired = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeTvExpired == null) {
        break missingId;
      }

      id = R.id.item_type_tv_name;
      TextView itemTypeTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeTvName == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the top view has another type, but only
      // after all three children are found.
      return new ItemEleBillTypeBinding((LinearLayout) rootView, itemTypeIvDelete, itemTypeTvExpired,
          itemTypeTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
