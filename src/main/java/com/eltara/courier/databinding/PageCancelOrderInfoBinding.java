/*
 * Holds typed references to the three custom views of the page_cancel_order_info layout, one
 * GetOrderInfoView and two PeopleInfoView, under a LinearLayout root. Both inflate overloads
 * inflate that layout and pass its root to bind, which checks the children in a fixed order. It
 * builds the holder only when all three are present, and otherwise throws a NullPointerException
 * that names the first missing ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.order_detail.widget.GetOrderInfoView;
import com.eltara.courier.order_detail.widget.PeopleInfoView;

public final class PageCancelOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GetOrderInfoView pageCancelOrderDetailGetOrderInfo;

  /**
   * Receiver and sender share the PeopleInfoView type and are told apart only by the ID each was
   * looked up under.
   */
  @NonNull
  public final PeopleInfoView pageCancelOrderDetailReceiverInfo;

  @NonNull
  public final PeopleInfoView pageCancelOrderDetailSenderInfo;

  private PageCancelOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull GetOrderInfoView pageCancelOrderDetailGetOrderInfo,
      @NonNull PeopleInfoView pageCancelOrderDetailReceiverInfo,
      @NonNull PeopleInfoView pageCancelOrderDetailSenderInfo) {
    this.rootView = rootView;
    this.pageCancelOrderDetailGetOrderInfo = pageCancelOrderDetailGetOrderInfo;
    this.pageCancelOrderDetailReceiverInfo = pageCancelOrderDetailReceiverInfo;
    this.pageCancelOrderDetailSenderInfo = pageCancelOrderDetailSenderInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCancelOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCancelOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_cancel_order_info, parent, false);
    // Attaching by hand after inflation keeps the returned binding rooted at the layout's own
    // LinearLayout; with attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCancelOrderInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.page_cancel_order_detail_get_order_info;
      GetOrderInfoView pageCancelOrderDetailGetOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelOrderDetailGetOrderInfo == null) {
        break missingId;
      }

      id = R.id.page_cancel_order_detail_receiver_info;
      // The lookup casts to the declared local type, so giving this view another class in the
      // layout without updating this line surfaces as a ClassCastException during bind.
      PeopleInfoView pageCancelOrderDetailReceiverInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelOrderDetailReceiverInfo == null) {
        break missingId;
      }

      id = R.id.page_cancel_order_detail_sender_info;
      PeopleInfoView pageCancelOrderDetailSenderInfo = ViewBindings.findChildViewById(rootView, id);
      if (pageCancelOrderDetailSenderInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; the lookups above only search below
      // the root and never check its type.
      return new PageCancelOrderInfoBinding((LinearLayout) rootView,
          pageCancelOrderDetailGetOrderInfo, pageCancelOrderDetailReceiverInfo,
          pageCancelOrderDetailSenderInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
