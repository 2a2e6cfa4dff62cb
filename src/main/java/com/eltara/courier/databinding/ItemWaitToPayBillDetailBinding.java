/*
 * Binds item_wait_to_pay_bill_detail: a LinearLayout root holding one ImageView and five
 * TextViews. inflate creates the tree and passes it to bind. bind resolves the six children by id
 * in a fixed order and returns a binding only when all six exist; otherwise it throws a
 * NullPointerException naming the first missing one. Callers then fill the row through the public
 * final fields without further lookups.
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

public final class ItemWaitToPayBillDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six child fields are final and set once in the private constructor, so each binding refers
   * to one view tree for its lifetime.
   */
  @NonNull
  public final TextView itemWaitToPayDetailKuaidiNumber;

  @NonNull
  public final ImageView itemWaitToPayDetailLogo;

  @NonNull
  public final TextView itemWaitToPayDetailRecAddress;

  @NonNull
  public final TextView itemWaitToPayDetailReceiver;

  @NonNull
  public final TextView itemWaitToPayDetailTime;

  @NonNull
  public final TextView itemWaitToPayDetailWeightAndPrice;

  private ItemWaitToPayBillDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemWaitToPayDetailKuaidiNumber, @NonNull ImageView itemWaitToPayDetailLogo,
      @NonNull TextView itemWaitToPayDetailRecAddress, @NonNull TextView itemWaitToPayDetailReceiver,
      @NonNull TextView itemWaitToPayDetailTime,
      @NonNull TextView itemWaitToPayDetailWeightAndPrice) {
    this.rootView = rootView;
    this.itemWaitToPayDetailKuaidiNumber = itemWaitToPayDetailKuaidiNumber;
    this.itemWaitToPayDetailLogo = itemWaitToPayDetailLogo;
    this.itemWaitToPayDetailRecAddress = itemWaitToPayDetailRecAddress;
    this.itemWaitToPayDetailReceiver = itemWaitToPayDetailReceiver;
    this.itemWaitToPayDetailTime = itemWaitToPayDetailTime;
    this.itemWaitToPayDetailWeightAndPrice = itemWaitToPayDetailWeightAndPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaitToPayBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaitToPayBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attachToRoot stays
    // false. The addView below does the attaching and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_wait_to_pay_bill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaitToPayBillDetailBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.item_wait_to_pay_detail_kuaidi_number;
      // findChildViewById returns null when no descendant carries the id. A view that has the id
      // but is not a TextView fails the cast instead.
      TextView itemWaitToPayDetailKuaidiNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemWaitToPayDetailKuaidiNumber == null) {
        break missingId;
      }

      id = R.id.item_wait_to_pay_detail_logo;
      // The only ImageView here is checked second, so it is reported missing only when
      // itemWaitToPayDetailKuaidiNumber was found.
      ImageView itemWaitToPayDetailLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemWaitToPayDetailLogo == null) {
        break missingId;
      }

      id = R.id.item_wait_to_pay_detail_rec_address;
      TextView itemWaitToPayDetailRecAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemWaitToPayDetailRecAddress == null) {
        break missingId;
      }

      id = R.id.item_wait_to_pay_detail_receiver;
      TextView itemWaitToPayDetailReceiver = ViewBindings.findChildViewById(rootView, id);
      if (itemWaitToPayDetailReceiver == null) {
        break missingId;
      }

      id = R.id.item_wait_to_pay_detail_time;
      TextView itemWaitToPayDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (itemWaitToPayDetailTime == null) {
        break missingId;
      }

      id = R.id.item_wait_to_pay_detail_weight_and_price;
      TextView itemWaitToPayDetailWeightAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemWaitToPayDetailWeightAndPrice == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, so a wrongly typed root surfaces as
      // ClassCastException only after all six children resolve.
      return new ItemWaitToPayBillDetailBinding((LinearLayout) rootView,
          itemWaitToPayDetailKuaidiNumber, itemWaitToPayDetailLogo,
          itemWaitToPayDetailRecAddress, itemWaitToPayDetailReceiver, itemWaitToPayDetailTime,
          itemWaitToPayDetailWeightAndPrice);
    }
    // id still holds the last value assigned, which belongs to the failed lookup. For instance, a
    // missing item_wait_to_pay_detail_time is reported after four successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
