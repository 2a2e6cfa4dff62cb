/*
 * Wraps the coupon_item layout: it inflates the layout or takes an already inflated view, finds
 * its five text views by ID and keeps them with the root as final fields. Both inflate overloads
 * end in bind, so the lookup and the missing-view check happen in one place. Callers then read the
 * public fields instead of searching the tree again. The root view fills two fields: rootView and
 * layoutCoupon.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.AspectLinearLayout;

public final class CouponItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores this same object in layoutCoupon, so the two fields always
   * point at one view.
   */
  private final AspectLinearLayout rootView;

  public final AspectLinearLayout layoutCoupon;

  public final TextView tvCouponMoney;

  public final TextView tvCouponName;

  public final TextView tvGetCount;

  public final TextView tvGetpeoplesCount;

  public final TextView tvUsedCount;

  private CouponItemBinding(AspectLinearLayout rootView, AspectLinearLayout layoutCoupon,
      TextView tvCouponMoney, TextView tvCouponName, TextView tvGetCount,
      TextView tvGetpeoplesCount, TextView tvUsedCount) {
    this.rootView = rootView;
    this.layoutCoupon = layoutCoupon;
    this.tvCouponMoney = tvCouponMoney;
    this.tvCouponName = tvCouponName;
    this.tvGetCount = tvGetCount;
    this.tvGetpeoplesCount = tvGetpeoplesCount;
    this.tvUsedCount = tvUsedCount;
  }

  @Override
  public AspectLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no layout params derived from a parent and is
   * not attached anywhere.
   */
  public static CouponItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding the view by hand makes inflate return the layout's own root
    // rather than the parent. The parent still supplies layout params. If attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponItemBinding bind(View rootView) {
        // The cast runs before any child lookup. A root that is not an AspectLinearLayout fails
        // with ClassCastException, not with the missing-view message.
        AspectLinearLayout returnView = (AspectLinearLayout) rootView;

    // Every required child must exist; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.tv_coupon_money;
      TextView tvCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMoney == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_get_count;
      TextView tvGetCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCount == null) {
        break missingId;
      }

      id = R.id.tv_getpeoples_count;
      TextView tvGetpeoplesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGetpeoplesCount == null) {
        break missingId;
      }

      id = R.id.tv_used_count;
      TextView tvUsedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedCount == null) {
        break missingId;
      }

      return new CouponItemBinding((AspectLinearLayout) rootView, returnView, tvCouponMoney,
          tvCouponName, tvGetCount, tvGetpeoplesCount, tvUsedCount);
    }
    // Reached only through a break, so id holds the first ID whose lookup came back null. For
    // example, if money and name are found but tv_get_count is absent, id is tv_get_count and
    // later IDs are never tried. getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
