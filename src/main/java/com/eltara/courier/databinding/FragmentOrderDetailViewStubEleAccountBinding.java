/*
 * Binds layout fragment_order_detail_view_stub_ele_account, whose root is the single
 * OrderParamsItemView it exposes; rootView and orderDetailItemEleAccount hold the same object.
 * inflate creates that row and adds it to the parent only on request, then bind null-checks and
 * casts it.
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

public final class FragmentOrderDetailViewStubEleAccountBinding implements ViewBinding {
  @NonNull
  private final OrderParamsItemView rootView;

  @NonNull
  public final OrderParamsItemView orderDetailItemEleAccount;

  private FragmentOrderDetailViewStubEleAccountBinding(@NonNull OrderParamsItemView rootView,
      @NonNull OrderParamsItemView orderDetailItemEleAccount) {
    this.rootView = rootView;
    this.orderDetailItemEleAccount = orderDetailItemEleAccount;
  }

  @Override
  @NonNull
  public OrderParamsItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailViewStubEleAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so layout_* attributes on the root element are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailViewStubEleAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_detail_view_stub_ele_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailViewStubEleAccountBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root is the whole lookup: a root that is not an OrderParamsItemView throws
    // ClassCastException, and any children inside it are not bound.
    OrderParamsItemView orderDetailItemEleAccount = (OrderParamsItemView) rootView;

    return new FragmentOrderDetailViewStubEleAccountBinding((OrderParamsItemView) rootView, orderDetailItemEleAccount);
  }
}
