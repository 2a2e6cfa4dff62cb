/*
 * Binds the coupon_item_choice layout, which shows the same coupon text fields as the plain item
 * plus a check button. inflate always hands the new view to bind. bind looks up each child in a
 * fixed order and builds the binding only when all of them are present, and otherwise throws
 * naming the first absent ID. The root LinearLayout is exposed twice, through getRoot and through
 * rlCardInfo.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class CouponItemChoiceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton btnCheck;

  /**
   * Not a separate child: bind stores the root itself here, so rlCardInfo == getRoot().
   */
  public final LinearLayout rlCardInfo;

  public final TextView tvCouponMoney;

  public final TextView tvCouponName;

  public final TextView tvGetCount;

  public final TextView tvGetpeoplesCount;

  public final TextView tvUsedCount;

  private CouponItemChoiceBinding(LinearLayout rootView, ImageButton btnCheck,
      LinearLayout rlCardInfo, TextView tvCouponMoney, TextView tvCouponName, TextView tvGetCount,
      TextView tvGetpeoplesCount, TextView tvUsedCount) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.rlCardInfo = rlCardInfo;
    this.tvCouponMoney = tvCouponMoney;
    this.tvCouponName = tvCouponName;
    this.tvGetCount = tvGetCount;
    this.tvGetpeoplesCount = tvGetpeoplesCount;
    this.tvUsedCount = tvUsedCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponItemChoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponItemChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs to cast. The optional addView then attaches it; this requires a non-null parent.
    View root = inflater.inflate(R.layout.coupon_item_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponItemChoiceBinding bind(View rootView) {
    // Every required child must exist; the first missing ID is reported.
    int id;
    missingId: {
      // btn_check is looked up first, so a layout missing both the button and a text view reports
      // btn_check.
      id = R.id.btn_check;
      ImageButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      // This cast sits after the button lookup, so a wrong root type is noticed only once
      // btn_check has been found. It then throws ClassCastException instead of the missing-view
      // error.
      LinearLayout rlCardInfo = (LinearLayout) rootView;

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

      return new CouponItemChoiceBinding((LinearLayout) rootView, btnCheck, rlCardInfo,
          tvCouponMoney, tvCouponName, tvGetCount, tvGetpeoplesCount, tvUsedCount);
    }
    // id is the last ID tried, which is the one that was not found. getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
