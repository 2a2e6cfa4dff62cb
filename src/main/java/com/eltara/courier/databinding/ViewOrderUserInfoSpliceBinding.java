/*
 * Binds the user info splice layout, whose RelativeLayout root holds an image view and two
 * OrderUserInfoView children. Unlike the parent-based bindings, inflate creates a standalone root,
 * adds it to a parent only on request, and bind works on that root. bind requires all three ids
 * and fails on the first one it cannot find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.order.widget.OrderUserInfoView;

public final class ViewOrderUserInfoSpliceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView orderDetailExchangeTouchView;

  @NonNull
  public final OrderUserInfoView orderDetailReceiverInfo;

  @NonNull
  public final OrderUserInfoView orderDetailSenderInfo;

  private ViewOrderUserInfoSpliceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView orderDetailExchangeTouchView,
      @NonNull OrderUserInfoView orderDetailReceiverInfo,
      @NonNull OrderUserInfoView orderDetailSenderInfo) {
    this.rootView = rootView;
    this.orderDetailExchangeTouchView = orderDetailExchangeTouchView;
    this.orderDetailReceiverInfo = orderDetailReceiverInfo;
    this.orderDetailSenderInfo = orderDetailSenderInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ViewOrderUserInfoSpliceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderUserInfoSpliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater build layout params for parent, while
    // the attach step is left to the check below.
    View root = inflater.inflate(R.layout.view_order_user_info_splice, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderUserInfoSpliceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.order_detail_exchange_touchView;
      ImageView orderDetailExchangeTouchView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailExchangeTouchView == null) {
        break missingId;
      }

      id = R.id.order_detail_receiver_info;
      OrderUserInfoView orderDetailReceiverInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailReceiverInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_sender_info;
      OrderUserInfoView orderDetailSenderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailSenderInfo == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewOrderUserInfoSpliceBinding((RelativeLayout) rootView,
          orderDetailExchangeTouchView, orderDetailReceiverInfo, orderDetailSenderInfo);
    }
    // id names the lookup that failed; for example, an absent sender view gives a message ending
    // in id/order_detail_sender_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
