/*
 * Binds an inflated item_choose_address_around row: a linear root with a detail text view and a
 * name text view. Both inflate overloads build the tree and hand it to bind. bind looks up the
 * detail view and then the name view, and creates the instance only when both are present;
 * otherwise it throws a NullPointerException carrying the missing resource name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemChooseAddressAroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemChooseAddressAroundDetail;

  @NonNull
  public final TextView itemChooseAddressAroundName;

  /**
   * Private constructor used only by bind, so every instance holds the children found under its
   * own root.
   */
  private ItemChooseAddressAroundBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemChooseAddressAroundDetail,
      @NonNull TextView itemChooseAddressAroundName) {
    this.rootView = rootView;
    this.itemChooseAddressAroundDetail = itemChooseAddressAroundDetail;
    this.itemChooseAddressAroundName = itemChooseAddressAroundName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseAddressAroundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseAddressAroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does so only when asked, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_choose_address_around, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseAddressAroundBinding bind(@NonNull View rootView) {
    int id;
    // id moves ahead of each lookup, so a break reports the first missing view. If both are
    // missing, the detail view is named, since it is checked first.
    missingId: {
      id = R.id.item_choose_address_around_detail;
      TextView itemChooseAddressAroundDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseAddressAroundDetail == null) {
        break missingId;
      }

      id = R.id.item_choose_address_around_name;
      TextView itemChooseAddressAroundName = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseAddressAroundName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemChooseAddressAroundBinding((LinearLayout) rootView,
          itemChooseAddressAroundDetail, itemChooseAddressAroundName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
