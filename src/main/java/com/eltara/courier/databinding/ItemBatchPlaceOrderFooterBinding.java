/*
 * Binds the item_batch_place_order_footer layout, whose ConstraintLayout root holds an image view,
 * a linear layout, a relative layout, two text views and a plain View, each found by id and kept
 * in a final public field. inflate builds the view tree and hands it to bind, and bind also
 * accepts a root inflated elsewhere. A constructed binding always has all six fields non-null and
 * pointing into the tree returned by getRoot. This holds because the constructor is private and
 * bind calls it only after every lookup has succeeded.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemBatchPlaceOrderFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView placeOrderIvAd;

  @NonNull
  public final LinearLayout placeOrderLlAddReceive;

  @NonNull
  public final RelativeLayout placeOrderRlBatchAddReceiver;

  @NonNull
  public final TextView placeOrderTvBatchAddReceiver;

  @NonNull
  public final TextView placeOrderTvSuggest;

  @NonNull
  public final View placeOrderViewLine;

  private ItemBatchPlaceOrderFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView placeOrderIvAd, @NonNull LinearLayout placeOrderLlAddReceive,
      @NonNull RelativeLayout placeOrderRlBatchAddReceiver,
      @NonNull TextView placeOrderTvBatchAddReceiver, @NonNull TextView placeOrderTvSuggest,
      @NonNull View placeOrderViewLine) {
    this.rootView = rootView;
    this.placeOrderIvAd = placeOrderIvAd;
    this.placeOrderLlAddReceive = placeOrderLlAddReceive;
    this.placeOrderRlBatchAddReceiver = placeOrderRlBatchAddReceiver;
    this.placeOrderTvBatchAddReceiver = placeOrderTvBatchAddReceiver;
    this.placeOrderTvSuggest = placeOrderTvSuggest;
    this.placeOrderViewLine = placeOrderViewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchPlaceOrderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so layout_ attributes on
    // the layout's root element are not applied until the caller adds it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchPlaceOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_batch_place_order_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchPlaceOrderFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every null check breaks out of this block to the throw below. Only a pass in which all six
    // views are found reaches the return.
    missingId: {
      id = R.id.place_order_iv_ad;
      ImageView placeOrderIvAd = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderIvAd == null) {
        break missingId;
      }

      id = R.id.place_order_ll_add_receive;
      LinearLayout placeOrderLlAddReceive = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderLlAddReceive == null) {
        break missingId;
      }

      id = R.id.place_order_rl_batch_add_receiver;
      RelativeLayout placeOrderRlBatchAddReceiver = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderRlBatchAddReceiver == null) {
        break missingId;
      }

      id = R.id.place_order_tv_batch_add_receiver;
      TextView placeOrderTvBatchAddReceiver = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderTvBatchAddReceiver == null) {
        break missingId;
      }

      id = R.id.place_order_tv_suggest;
      TextView placeOrderTvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderTvSuggest == null) {
        break missingId;
      }

      id = R.id.place_order_view_line;
      // This lookup is typed as plain View, so any view class carrying this id satisfies it. The
      // other lookups are assigned to narrower types and throw ClassCastException if the view
      // found has a different class.
      View placeOrderViewLine = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderViewLine == null) {
        break missingId;
      }

      return new ItemBatchPlaceOrderFooterBinding((ConstraintLayout) rootView, placeOrderIvAd,
          placeOrderLlAddReceive, placeOrderRlBatchAddReceiver, placeOrderTvBatchAddReceiver,
          placeOrderTvSuggest, placeOrderViewLine);
    }
    // Example: if place_order_tv_suggest is absent, the first four lookups succeed and id still
    // holds R.id.place_order_tv_suggest, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
