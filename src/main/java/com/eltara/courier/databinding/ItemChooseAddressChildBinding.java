/*
 * Binds an inflated item_choose_address_child row, a linear root wrapping one address text view.
 * inflate creates the tree and passes it to bind. bind requires that text view and builds the
 * instance only after finding it; otherwise it throws a NullPointerException naming
 * item_choose_address_child_address.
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

public final class ItemChooseAddressChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemChooseAddressChildAddress;

  /**
   * Private; bind is the only path to an instance.
   */
  private ItemChooseAddressChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemChooseAddressChildAddress) {
    this.rootView = rootView;
    this.itemChooseAddressChildAddress = itemChooseAddressChildAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseAddressChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseAddressChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the parent only lends layout params, and addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_choose_address_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseAddressChildBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can only mean the address view is absent, and id already holds its
    // id for the message.
    missingId: {
      id = R.id.item_choose_address_child_address;
      TextView itemChooseAddressChildAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseAddressChildAddress == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ItemChooseAddressChildBinding((LinearLayout) rootView,
          itemChooseAddressChildAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
