/*
 * Binds the views of the rv_item_notstarted layout to typed public fields, so callers reach them
 * without repeated lookups. Either inflate overload reads the layout resource and passes the new
 * root to bind. bind looks up fourteen child ids in a fixed order, stops at the first one it
 * cannot find, and throws an exception with that id's resource name. When every lookup succeeds,
 * bind casts the root to RelativeLayout and hands all views to the private constructor, so every
 * field of a returned binding is non-null. The binding holds no state beyond these final
 * references.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.newcourier.widget.DrawableTextView;

public final class RvItemNotstartedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot; bind requires it
   * to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llGetCount;

  @NonNull
  public final LinearLayout llShareCoupon;

  @NonNull
  public final LinearLayout llTotalCount;

  @NonNull
  public final LinearLayout llUsedCount;

  @NonNull
  public final RelativeLayout rlCardInfo;

  @NonNull
  public final RelativeLayout rlCardInfoMain;

  @NonNull
  public final RelativeLayout rlShow;

  @NonNull
  public final TextView tvCouponMoney;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final DrawableTextView tvDownloadqrcode;

  @NonNull
  public final TextView tvGetCount;

  @NonNull
  public final TextView tvGetpeoplesCount;

  @NonNull
  public final DrawableTextView tvGrant;

  @NonNull
  public final TextView tvUsedCount;

  private RvItemNotstartedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llGetCount, @NonNull LinearLayout llShareCoupon,
      @NonNull LinearLayout llTotalCount, @NonNull LinearLayout llUsedCount,
      @NonNull RelativeLayout rlCardInfo, @NonNull RelativeLayout rlCardInfoMain,
      @NonNull RelativeLayout rlShow, @NonNull TextView tvCouponMoney,
      @NonNull TextView tvCouponName, @NonNull DrawableTextView tvDownloadqrcode,
      @NonNull TextView tvGetCount, @NonNull TextView tvGetpeoplesCount,
      @NonNull DrawableTextView tvGrant, @NonNull TextView tvUsedCount) {
    this.rootView = rootView;
    this.llGetCount = llGetCount;
    this.llShareCoupon = llShareCoupon;
    this.llTotalCount = llTotalCount;
    this.llUsedCount = llUsedCount;
    this.rlCardInfo = rlCardInfo;
    this.rlCardInfoMain = rlCardInfoMain;
    this.rlShow = rlShow;
    this.tvCouponMoney = tvCouponMoney;
    this.tvCouponName = tvCouponName;
    this.tvDownloadqrcode = tvDownloadqrcode;
    this.tvGetCount = tvGetCount;
    this.tvGetpeoplesCount = tvGetpeoplesCount;
    this.tvGrant = tvGrant;
    this.tvUsedCount = tvUsedCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNotstartedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied. The caller must add the returned view to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNotstartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Attaching is
    // always false here and done separately below, so bind receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.rv_item_notstarted, parent, false);
    // A true attachToParent needs a non-null parent, or parent.addView throws a
    // NullPointerException. The view is attached before bind runs, so if bind then fails the view
    // is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNotstartedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in this order, so when several ids are missing the exception names the
      // first of them: ll_get_count is reported before tv_used_count.
      id = R.id.ll_get_count;
      LinearLayout llGetCount = ViewBindings.findChildViewById(rootView, id);
      if (llGetCount == null) {
        break missingId;
      }

      id = R.id.ll_share_coupon;
      LinearLayout llShareCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llShareCoupon == null) {
        break missingId;
      }

      id = R.id.ll_total_count;
      LinearLayout llTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (llTotalCount == null) {
        break missingId;
      }

      id = R.id.ll_used_count;
      LinearLayout llUsedCount = ViewBindings.findChildViewById(rootView, id);
      if (llUsedCount == null) {
        break missingId;
      }

      id = R.id.rl_card_info;
      RelativeLayout rlCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlCardInfo == null) {
        break missingId;
      }

      id = R.id.rl_card_info_main;
      RelativeLayout rlCardInfoMain = ViewBindings.findChildViewById(rootView, id);
      if (rlCardInfoMain == null) {
        break missingId;
      }

      id = R.id.rl_show;
      RelativeLayout rlShow = ViewBindings.findChildViewById(rootView, id);
      if (rlShow == null) {
        break missingId;
      }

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

      id = R.id.tv_downloadqrcode;
      DrawableTextView tvDownloadqrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadqrcode == null) {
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

      id = R.id.tv_grant;
      DrawableTextView tvGrant = ViewBindings.findChildViewById(rootView, id);
      if (tvGrant == null) {
        break missingId;
      }

      id = R.id.tv_used_count;
      TextView tvUsedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, which can happen
      // only after all fourteen lookups have succeeded.
      return new RvItemNotstartedBinding((RelativeLayout) rootView, llGetCount, llShareCoupon,
          llTotalCount, llUsedCount, rlCardInfo, rlCardInfoMain, rlShow, tvCouponMoney,
          tvCouponName, tvDownloadqrcode, tvGetCount, tvGetpeoplesCount, tvGrant, tvUsedCount);
    }
    // Reached only through a break. id still holds the value set just before the failed lookup,
    // and getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
