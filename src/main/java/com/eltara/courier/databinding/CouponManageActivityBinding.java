/*
 * Binds coupon_manage_activity, whose FrameLayout root exposes no child views. bind therefore only
 * checks for null and casts. Both inflate overloads route through it, as in the other bindings.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class CouponManageActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  private CouponManageActivityBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CouponManageActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponManageActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_manage_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponManageActivityBinding bind(View rootView) {
    // No children are looked up here, so this is the only explicit input check. A root that is not
    // a FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CouponManageActivityBinding((FrameLayout) rootView);
  }
}
