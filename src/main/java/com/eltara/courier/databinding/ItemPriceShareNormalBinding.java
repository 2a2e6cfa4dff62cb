/*
 * Inflates or wraps the item_price_share_normal layout and keeps typed references to its
 * RelativeLayout root, two ImageViews and two TextViews. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order and builds the instance only once all four are found.
 * The constructor is private, so bind is the only way to get a binding, and every final field is
 * set once and stays tied to that view tree.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemPriceShareNormalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather than
   * as plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemPriceShareNormalDelete;

  @NonNull
  public final ImageView itemPriceShareNormalIcon;

  @NonNull
  public final TextView itemPriceShareNormalNameAndMarketName;

  @NonNull
  public final TextView itemPriceShareNormalPhone;

  private ItemPriceShareNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemPriceShareNormalDelete, @NonNull ImageView itemPriceShareNormalIcon,
      @NonNull TextView itemPriceShareNormalNameAndMarketName,
      @NonNull TextView itemPriceShareNormalPhone) {
    this.rootView = rootView;
    this.itemPriceShareNormalDelete = itemPriceShareNormalDelete;
    this.itemPriceShareNormalIcon = itemPriceShareNormalIcon;
    this.itemPriceShareNormalNameAndMarketName = itemPriceShareNormalNameAndMarketName;
    this.itemPriceShareNormalPhone = itemPriceShareNormalPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceShareNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // XML layout attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceShareNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing
    // parent still lets the inflater build layout params for the root that suit that container.
    View root = inflater.inflate(R.layout.item_price_share_normal, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceShareNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that was not
      // found, and the message below can name it.
      id = R.id.item_price_share_normal_delete;
      ImageView itemPriceShareNormalDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceShareNormalDelete == null) {
        break missingId;
      }

      id = R.id.item_price_share_normal_icon;
      ImageView itemPriceShareNormalIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceShareNormalIcon == null) {
        break missingId;
      }

      id = R.id.item_price_share_normal_name_and_market_name;
      TextView itemPriceShareNormalNameAndMarketName = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceShareNormalNameAndMarketName == null) {
        break missingId;
      }

      id = R.id.item_price_share_normal_phone;
      TextView itemPriceShareNormalPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceShareNormalPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. That check runs
      // only after all four children have been found.
      return new ItemPriceShareNormalBinding((RelativeLayout) rootView,
          itemPriceShareNormalDelete, itemPriceShareNormalIcon,
          itemPriceShareNormalNameAndMarketName, itemPriceShareNormalPhone);
    }
    // getResourceName gives the full resource name. For example, a missing icon yields a message
    // ending in ":id/item_price_share_normal_icon", after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
