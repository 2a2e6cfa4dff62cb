/*
 * Holds references to the twelve required child views of the coupon_create_success_fragment layout
 * under its LinearLayout root. Callers get an instance either through inflate, which inflates the
 * layout and delegates to bind, or by calling bind on an already inflated view. Either way, each
 * child is looked up by id once and the final fields are fixed after that. A missing child aborts
 * construction with a NullPointerException naming its resource.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class CouponCreateSuccessFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindChannel;

  @NonNull
  public final CheckBox cbPaid;

  @NonNull
  public final CheckBox cbScan;

  @NonNull
  public final CheckBox cbSent;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout layoutPaid;

  @NonNull
  public final LinearLayout layoutScan;

  @NonNull
  public final LinearLayout layoutSent;

  @NonNull
  public final LinearLayout layoutSuccessTip;

  @NonNull
  public final TextView tvIntroTipPaid;

  @NonNull
  public final TextView tvIntroTipScan;

  @NonNull
  public final TextView tvIntroTipSent;

  /**
   * The constructor is private, so every instance comes from bind after all twelve lookups have
   * succeeded, and none of the fields is null.
   */
  private CouponCreateSuccessFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBindChannel, @NonNull CheckBox cbPaid, @NonNull CheckBox cbScan,
      @NonNull CheckBox cbSent, @NonNull ImageView imageView5, @NonNull LinearLayout layoutPaid,
      @NonNull LinearLayout layoutScan, @NonNull LinearLayout layoutSent,
      @NonNull LinearLayout layoutSuccessTip, @NonNull TextView tvIntroTipPaid,
      @NonNull TextView tvIntroTipScan, @NonNull TextView tvIntroTipSent) {
    this.rootView = rootView;
    this.btnBindChannel = btnBindChannel;
    this.cbPaid = cbPaid;
    this.cbScan = cbScan;
    this.cbSent = cbSent;
    this.imageView5 = imageView5;
    this.layoutPaid = layoutPaid;
    this.layoutScan = layoutScan;
    this.layoutSent = layoutSent;
    this.layoutSuccessTip = layoutSuccessTip;
    this.tvIntroTipPaid = tvIntroTipPaid;
    this.tvIntroTipScan = tvIntroTipScan;
    this.tvIntroTipSent = tvIntroTipSent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind was given, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static CouponCreateSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponCreateSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; the explicit addView below attaches the
    // root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.coupon_create_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponCreateSuccessFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when the block is left by a break, id names the view
    // that was missing. The checks run from btnBindChannel through tvIntroTipSent, in field order.
    missingId: {
      id = R.id.btnBindChannel;
      // findChildViewById searches below rootView, so the required views may sit deeper than its
      // direct children.
      Button btnBindChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnBindChannel == null) {
        break missingId;
      }

      id = R.id.cbPaid;
      CheckBox cbPaid = ViewBindings.findChildViewById(rootView, id);
      if (cbPaid == null) {
        break missingId;
      }

      id = R.id.cbScan;
      CheckBox cbScan = ViewBindings.findChildViewById(rootView, id);
      if (cbScan == null) {
        break missingId;
      }

      id = R.id.cbSent;
      CheckBox cbSent = ViewBindings.findChildViewById(rootView, id);
      if (cbSent == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.layoutPaid;
      LinearLayout layoutPaid = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaid == null) {
        break missingId;
      }

      id = R.id.layoutScan;
      LinearLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.layoutSent;
      LinearLayout layoutSent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSent == null) {
        break missingId;
      }

      id = R.id.layoutSuccessTip;
      LinearLayout layoutSuccessTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccessTip == null) {
        break missingId;
      }

      id = R.id.tvIntroTipPaid;
      TextView tvIntroTipPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroTipPaid == null) {
        break missingId;
      }

      id = R.id.tvIntroTipScan;
      TextView tvIntroTipScan = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroTipScan == null) {
        break missingId;
      }

      id = R.id.tvIntroTipSent;
      TextView tvIntroTipSent = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroTipSent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new CouponCreateSuccessFragmentBinding((LinearLayout) rootView, btnBindChannel, cbPaid,
          cbScan, cbSent, imageView5, layoutPaid, layoutScan, layoutSent, layoutSuccessTip,
          tvIntroTipPaid, tvIntroTipScan, tvIntroTipSent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first miss, so only one missing id is reported even when several views
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
