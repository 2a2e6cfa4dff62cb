/*
 * Binds the batch_place_order_fragment layout, whose root is a MultipleStatusView, to typed fields
 * for its confirm button and order list. The inflate methods inflate the layout and then delegate
 * to bind. bind finds both children and throws a NullPointerException naming the first absent ID,
 * so every instance holds all of its views.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class BatchPlaceOrderFragmentBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final QMUIRoundButton batchPlaceOrderConfirm;

  @NonNull
  public final RecyclerView batchPlaceOrderList;

  /**
   * Same object as rootView: bind casts the root into this field rather than looking it up by ID.
   */
  @NonNull
  public final MultipleStatusView batchPlaceStatusView;

  private BatchPlaceOrderFragmentBinding(@NonNull MultipleStatusView rootView,
      @NonNull QMUIRoundButton batchPlaceOrderConfirm,
      @NonNull RecyclerView batchPlaceOrderList,
      @NonNull MultipleStatusView batchPlaceStatusView) {
    this.rootView = rootView;
    this.batchPlaceOrderConfirm = batchPlaceOrderConfirm;
    this.batchPlaceOrderList = batchPlaceOrderList;
    this.batchPlaceStatusView = batchPlaceStatusView;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchPlaceOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchPlaceOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and attaching happens below, so bind receives the inflated root
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.batch_place_order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchPlaceOrderFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup leaves id set to the missing ID and jumps past the return to the throw. The
    // confirm button is checked before the list, so if both are absent, batch_place_order_confirm
    // is the one reported.
    missingId: {
      id = R.id.batch_place_order_confirm;
      QMUIRoundButton batchPlaceOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (batchPlaceOrderConfirm == null) {
        break missingId;
      }

      id = R.id.batch_place_order_list;
      RecyclerView batchPlaceOrderList = ViewBindings.findChildViewById(rootView, id);
      if (batchPlaceOrderList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a MultipleStatusView.
      MultipleStatusView batchPlaceStatusView = (MultipleStatusView) rootView;

      return new BatchPlaceOrderFragmentBinding((MultipleStatusView) rootView,
          batchPlaceOrderConfirm, batchPlaceOrderList, batchPlaceStatusView);
    }
    // getResourceName converts the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
