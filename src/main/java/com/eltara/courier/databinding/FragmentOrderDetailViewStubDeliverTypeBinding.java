/*
 * Binds layout fragment_order_detail_view_stub_deliver_type, whose root is itself the single
 * OrderParamsItemView, so rootView and orderDetailItemDeliveryType are the same object. The
 * inflate overloads create the root detached, optionally add it to a parent, and pass it to bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;
import com.eltara.courier.order.widget.OrderParamsItemView;

public final class FragmentOrderDetailViewStubDeliverTypeBinding implements ViewBinding {
  @NonNull
  private final OrderParamsItemView rootView;

  @NonNull
  public final OrderParamsItemView orderDetailItemDeliveryType;

  private FragmentOrderDetailViewStubDeliverTypeBinding(@NonNull OrderParamsItemView rootView,
      @NonNull OrderParamsItemView orderDetailItemDeliveryType) {
    this.rootView = rootView;
    this.orderDetailItemDeliveryType = orderDetailItemDeliveryType;
  }

  @Override
  @NonNull
  public OrderParamsItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailViewStubDeliverTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailViewStubDeliverTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated row, not the parent, reaches bind; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_order_detail_view_stub_deliver_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailViewStubDeliverTypeBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, since the annotation is not enforced at run time; a root
    // that is not an OrderParamsItemView instead fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    OrderParamsItemView orderDetailItemDeliveryType = (OrderParamsItemView) rootView;

    return new FragmentOrderDetailViewStubDeliverTypeBinding((OrderParamsItemView) rootView, orderDetailItemDeliveryType);
  }
}
