/*
 * Binds layout fragment_order_detail_view_stub_pkg_count, whose root is one OrderParamsItemView
 * exposed as orderDetailItemPkgCount and through getRoot, both the same object. It is a separate
 * class from the orderDetailItemPkgCount field of the paid-order binding, which is a child found
 * by id rather than a layout root.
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

public final class FragmentOrderDetailViewStubPkgCountBinding implements ViewBinding {
  @NonNull
  private final OrderParamsItemView rootView;

  @NonNull
  public final OrderParamsItemView orderDetailItemPkgCount;

  private FragmentOrderDetailViewStubPkgCountBinding(@NonNull OrderParamsItemView rootView,
      @NonNull OrderParamsItemView orderDetailItemPkgCount) {
    this.rootView = rootView;
    this.orderDetailItemPkgCount = orderDetailItemPkgCount;
  }

  @Override
  @NonNull
  public OrderParamsItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailViewStubPkgCountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailViewStubPkgCountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_detail_view_stub_pkg_count, parent, false);
    // Requires a non-null parent when attachToParent is true; the row is added after inflation so
    // the returned binding wraps the row itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailViewStubPkgCountBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id check: the root is the bound view, so only a wrong root class can fail, with
    // ClassCastException.
    OrderParamsItemView orderDetailItemPkgCount = (OrderParamsItemView) rootView;

    return new FragmentOrderDetailViewStubPkgCountBinding((OrderParamsItemView) rootView, orderDetailItemPkgCount);
  }
}
