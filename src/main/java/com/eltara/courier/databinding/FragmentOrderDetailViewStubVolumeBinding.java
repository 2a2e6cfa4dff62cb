/*
 * Binds a layout whose root is itself an OrderParamsItemView, so binding needs no child lookup:
 * the root is cast once and exposed both through getRoot() and as orderDetailItemDeliveryType.
 * Callers either inflate the layout here, optionally attaching it to a parent, or pass an already
 * inflated root to bind.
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

public final class FragmentOrderDetailViewStubVolumeBinding implements ViewBinding {
  @NonNull
  private final OrderParamsItemView rootView;

  /**
   * Same object as rootView, because bind stores the one root view in both fields.
   */
  @NonNull
  public final OrderParamsItemView orderDetailItemDeliveryType;

  private FragmentOrderDetailViewStubVolumeBinding(@NonNull OrderParamsItemView rootView,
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
  public static FragmentOrderDetailViewStubVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailViewStubVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_detail_view_stub_volume, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailViewStubVolumeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an OrderParamsItemView fails here with a ClassCastException.
    OrderParamsItemView orderDetailItemDeliveryType = (OrderParamsItemView) rootView;

    return new FragmentOrderDetailViewStubVolumeBinding((OrderParamsItemView) rootView,
        orderDetailItemDeliveryType);
  }
}
