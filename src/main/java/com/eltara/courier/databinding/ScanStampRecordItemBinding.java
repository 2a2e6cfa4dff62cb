/*
 * Binds the scan_stamp_record_item layout to typed fields: a LinearLayout root with one ImageView
 * and four TextViews. Either inflate overload reads the layout and passes its root to bind. bind
 * looks up iv_logo, tv_customer, tv_freight, tv_print_status and tv_weight in that order and
 * throws a NullPointerException naming the first id not found. Otherwise it returns a binding
 * whose fields are all non-null.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ScanStampRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvPrintStatus;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so instances come only from bind, once all five views have been found.
   */
  private ScanStampRecordItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvCustomer, @NonNull TextView tvFreight, @NonNull TextView tvPrintStatus,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvCustomer = tvCustomer;
    this.tvFreight = tvFreight;
    this.tvPrintStatus = tvPrintStatus;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanStampRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build params from, and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanStampRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item's own LinearLayout root for bind. The
    // explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scan_stamp_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanStampRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_freight;
      TextView tvFreight = ViewBindings.findChildViewById(rootView, id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tv_print_status;
      TextView tvPrintStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintStatus == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, after all five lookups
      // have passed.
      return new ScanStampRecordItemBinding((LinearLayout) rootView, ivLogo, tvCustomer, tvFreight,
          tvPrintStatus, tvWeight);
    }
    // Builds the message from the resource name, in package:type/name form, of the id whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
