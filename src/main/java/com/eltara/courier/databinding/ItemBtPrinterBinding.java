/*
 * Holds the two text views of the item_bt_printer layout, an address and a search name, under a
 * LinearLayout root; inflate produces the view and bind resolves both children by id or throws
 * naming the first one absent.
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

public final class ItemBtPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemBtPrinterAddress;

  @NonNull
  public final TextView itemBtPrinterSearchName;

  private ItemBtPrinterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemBtPrinterAddress, @NonNull TextView itemBtPrinterSearchName) {
    this.rootView = rootView;
    this.itemBtPrinterAddress = itemBtPrinterAddress;
    this.itemBtPrinterSearchName = itemBtPrinterSearchName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBtPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBtPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off even when a parent is given, so bind gets the item root; a true
    // attachToParent then adds it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bt_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtPrinterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.item_bt_printer_address;
      TextView itemBtPrinterAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemBtPrinterAddress == null) {
        break missingId;
      }

      id = R.id.item_bt_printer_search_name;
      TextView itemBtPrinterSearchName = ViewBindings.findChildViewById(rootView, id);
      if (itemBtPrinterSearchName == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a missing child is reported before a
      // root of the wrong type throws ClassCastException.
      return new ItemBtPrinterBinding((LinearLayout) rootView, itemBtPrinterAddress,
          itemBtPrinterSearchName);
    }
    // If item_bt_printer_address is absent, the search-name lookup never runs and the message
    // names only the address id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
