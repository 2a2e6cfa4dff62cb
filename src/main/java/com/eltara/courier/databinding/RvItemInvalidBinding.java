/*
 * Binds the rv_item_invalid layout, a RelativeLayout root with coupon name and amount texts, count
 * rows, share and detail containers, and two DrawableTextView actions. The inflate methods create
 * the root and pass it to bind. bind looks up all fourteen children by id in declaration order and
 * builds the object only when every one is present. Since the fields are final and public, whoever
 * holds the binding reads and updates the views directly.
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

public final class RvItemInvalidBinding implements ViewBinding {
  /**
   * getRoot returns this view. No other field refers to the root in this layout.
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

  private RvItemInvalidBinding(@NonNull RelativeLayout rootView,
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
  public static RvItemInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so only the inflater's own context shapes the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be built from it. Attaching happens
    // below, so bind always receives the item root.
    View root = inflater.inflate(R.layout.rv_item_invalid, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemInvalidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The fourteen lookups stop at the first null, so at most one missing view is reported per
    // call even if several are absent. For example, if tv_downloadqrcode and tv_grant are both
    // missing, id is left at R.id.tv_downloadqrcode, because it is checked first.
    missingId: {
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
      // Like tvDownloadqrcode, this is checked for presence and, through the assignment cast, for
      // being a DrawableTextView.
      DrawableTextView tvGrant = ViewBindings.findChildViewById(rootView, id);
      if (tvGrant == null) {
        break missingId;
      }

      id = R.id.tv_used_count;
      TextView tvUsedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedCount == null) {
        break missingId;
      }

      // The root is cast here only after all children are found, so a wrong root class surfaces as
      // ClassCastException only when the layout is otherwise complete.
      return new RvItemInvalidBinding((RelativeLayout) rootView, llGetCount, llShareCoupon,
          llTotalCount, llUsedCount, rlCardInfo, rlCardInfoMain, rlShow, tvCouponMoney,
          tvCouponName, tvDownloadqrcode, tvGetCount, tvGetpeoplesCount, tvGrant, tvUsedCount);
    }
    // getResourceName turns the stored id into its full package:type/entry name. A missing
    // used-count text, for instance, yields a message ending in ":id/tv_used_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
