/*
 * Binds the item_did_not_generate_bill layout, whose root is a LinearLayout, to eight typed child
 * views. Both inflate overloads end in bind, which checks each child in turn and builds the holder
 * only when all are present. A missing child stops binding at once with a NullPointerException
 * naming its resource, so callers never get a holder with null fields.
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

public final class ItemDidNotGenerateBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDidNotGenerateBillDelete;

  @NonNull
  public final TextView itemDidNotGenerateBillKuaidiNumber;

  @NonNull
  public final ImageView itemDidNotGenerateBillLogo;

  @NonNull
  public final TextView itemDidNotGenerateBillReceiverAndAddress;

  @NonNull
  public final ImageView itemDidNotGenerateBillSelected;

  @NonNull
  public final TextView itemDidNotGenerateBillSender;

  @NonNull
  public final TextView itemDidNotGenerateBillTime;

  @NonNull
  public final TextView itemDidNotGenerateBillWeightAndPrice;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private ItemDidNotGenerateBillBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDidNotGenerateBillDelete,
      @NonNull TextView itemDidNotGenerateBillKuaidiNumber, @NonNull ImageView itemDidNotGenerateBillLogo,
      @NonNull TextView itemDidNotGenerateBillReceiverAndAddress,
      @NonNull ImageView itemDidNotGenerateBillSelected, @NonNull TextView itemDidNotGenerateBillSender,
      @NonNull TextView itemDidNotGenerateBillTime,
      @NonNull TextView itemDidNotGenerateBillWeightAndPrice) {
    this.rootView = rootView;
    this.itemDidNotGenerateBillDelete = itemDidNotGenerateBillDelete;
    this.itemDidNotGenerateBillKuaidiNumber = itemDidNotGenerateBillKuaidiNumber;
    this.itemDidNotGenerateBillLogo = itemDidNotGenerateBillLogo;
    this.itemDidNotGenerateBillReceiverAndAddress = itemDidNotGenerateBillReceiverAndAddress;
    this.itemDidNotGenerateBillSelected = itemDidNotGenerateBillSelected;
    this.itemDidNotGenerateBillSender = itemDidNotGenerateBillSender;
    this.itemDidNotGenerateBillTime = itemDidNotGenerateBillTime;
    this.itemDidNotGenerateBillWeightAndPrice = itemDidNotGenerateBillWeightAndPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDidNotGenerateBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, for callers that place the view
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDidNotGenerateBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row's own root. That root is what bind
    // needs, and it is added to parent by hand below if requested.
    View root = inflater.inflate(R.layout.item_did_not_generate_bill, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDidNotGenerateBillBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path can name the child that was
    // missing.
    int id;
    // Each break leaves this labeled block and skips the return, so control falls through to the
    // exception below.
    missingId: {
      id = R.id.item_did_not_generate_bill_delete;
      // Only views below rootView are searched. The order of these checks decides which ID is
      // reported when several are absent: the earliest one wins.
      TextView itemDidNotGenerateBillDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDidNotGenerateBillDelete == null) {
        break missingId;
      }

      id = R.id.item_did_not_generate_bill_kuaidi_number;
      TextView itemDidNotGenerateBillKuaidiNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemDidNotGenerateBillKuaidiNumber == null) {
        break missingId;
      }

      id = R.id.item_did_not_generate_bill_logo;
      ImageView itemDidNotGenerateBillLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemDidNotGenerateBillLogo == null) {
        break missingId;
      }

      id = R.id.item_did_not_generate_bill_receiver_and_address;
      TextView itemDidNotGenerateBillReceiverAndAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemDidNotGenerateBillReceiverAndAddress == null) {
        break missingId;
      }

      id = R.id.item_did_not_generate_bill_selected;
      ImageView itemDidNotGenerateBillSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemDidNotGenerateBillSelected == null) {
        break missingId;
      }

      id = R.id.item_did_not_generate_bill_sender;
      TextView itemDidNotGenerateBillSender = ViewBindings.findChildViewById(rootView, id);
      if (itemDidNotGenerateBillSender == null) {
        break missingId;
      }

      id = R.id.item_did_not_generate_bill_time;
      TextView itemDidNotGenerateBillTime = ViewBindings.findChildViewById(rootView, id);
      if (itemDidNotGenerateBillTime == null) {
        break missingId;
      }

      id = R.id.item_did_not_generate_bill_weight_and_price;
      TextView itemDidNotGenerateBillWeightAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemDidNotGenerateBillWeightAndPrice == null) {
        break missingId;
      }

      // All eight children were found, so the root cast is the only step left that can fail. A
      // root that is not a LinearLayout throws ClassCastException here rather than the
      // NullPointerException below.
      return new ItemDidNotGenerateBillBinding((LinearLayout) rootView,
          itemDidNotGenerateBillDelete, itemDidNotGenerateBillKuaidiNumber,
          itemDidNotGenerateBillLogo, itemDidNotGenerateBillReceiverAndAddress,
          itemDidNotGenerateBillSelected, itemDidNotGenerateBillSender, itemDidNotGenerateBillTime,
          itemDidNotGenerateBillWeightAndPrice);
    }
    // id still holds the value set just before the failed lookup. getResourceName resolves it to
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
