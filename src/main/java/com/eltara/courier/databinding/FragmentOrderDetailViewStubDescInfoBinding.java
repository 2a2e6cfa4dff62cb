/*
 * Binds layout fragment_order_detail_view_stub_desc_info, whose root element is the one
 * OrderDescInfoView it exposes, so getRoot and orderDetailDescInfo return the same object. There
 * is no child lookup: bind only null-checks and casts the root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;
import com.eltara.courier.order.widget.OrderDescInfoView;

public final class FragmentOrderDetailViewStubDescInfoBinding implements ViewBinding {
  @NonNull
  private final OrderDescInfoView rootView;

  @NonNull
  public final OrderDescInfoView orderDetailDescInfo;

  private FragmentOrderDetailViewStubDescInfoBinding(@NonNull OrderDescInfoView rootView,
      @NonNull OrderDescInfoView orderDetailDescInfo) {
    this.rootView = rootView;
    this.orderDetailDescInfo = orderDetailDescInfo;
  }

  @Override
  @NonNull
  public OrderDescInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailViewStubDescInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailViewStubDescInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this view rather than the parent, which LayoutInflater
    // would return with attachToRoot true.
    View root = inflater.inflate(R.layout.fragment_order_detail_view_stub_desc_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailViewStubDescInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here; this binding never reports a missing
    // id because it looks none up.
    OrderDescInfoView orderDetailDescInfo = (OrderDescInfoView) rootView;

    return new FragmentOrderDetailViewStubDescInfoBinding((OrderDescInfoView) rootView, orderDetailDescInfo);
  }
}
