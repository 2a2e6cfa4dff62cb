/*
 * Inflates or wraps the item_price_show layout and keeps typed handles to its RelativeLayout root
 * and four TextViews. Both inflate overloads lead into bind, which finds the four children by id
 * one after another and stops at the first one that is absent. The constructor is private, so a
 * binding only comes out of bind with every field non-null.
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

public final class ItemPriceShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemPriceShowCities;

  @NonNull
  public final TextView itemPriceShowModify;

  @NonNull
  public final TextView itemPriceShowNumber;

  @NonNull
  public final TextView itemPriceShowPrice;

  private ItemPriceShowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemPriceShowCities, @NonNull TextView itemPriceShowModify,
      @NonNull TextView itemPriceShowNumber, @NonNull TextView itemPriceShowPrice) {
    this.rootView = rootView;
    this.itemPriceShowCities = itemPriceShowCities;
    this.itemPriceShowModify = itemPriceShowModify;
    this.itemPriceShowNumber = itemPriceShowNumber;
    this.itemPriceShowPrice = itemPriceShowPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, then adds the root by hand.
    // parent is still passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.item_price_show, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order cities, modify, number, price. id keeps the last id tried, so if
      // both modify and price are absent, the error names modify.
      id = R.id.item_price_show_cities;
      TextView itemPriceShowCities = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceShowCities == null) {
        break missingId;
      }

      id = R.id.item_price_show_modify;
      TextView itemPriceShowModify = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceShowModify == null) {
        break missingId;
      }

      id = R.id.item_price_show_number;
      TextView itemPriceShowNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceShowNumber == null) {
        break missingId;
      }

      id = R.id.item_price_show_price;
      TextView itemPriceShowPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceShowPrice == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four children are found. A wrong root type
      // therefore surfaces as ClassCastException, not as the missing-view error.
      return new ItemPriceShowBinding((RelativeLayout) rootView, itemPriceShowCities,
          itemPriceShowModify, itemPriceShowNumber, itemPriceShowPrice);
    }
    // Reached only through a break. The thrown message is the fixed prefix followed by the full
    // resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
