/*
 * Binds the activity_cloud_printer_type layout: two ImageViews, a QMUIRoundRelativeLayout, a
 * RecyclerView, a top bar and four TextViews. Instances come from bind, either directly on an
 * existing tree or through inflate, which first builds the tree from the layout. bind looks up
 * nine children by id in a fixed order and builds the binding only if all nine are found; the
 * first missing one aborts with a NullPointerException that names it. All fields are final and
 * non-null once the private constructor has run.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class ActivityCloudPrinterTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVipFront;

  @NonNull
  public final ImageView ivVipRear;

  /**
   * The view under layout_vip_entry must be a QMUIRoundRelativeLayout or a subclass, or bind fails
   * with ClassCastException at its lookup.
   */
  @NonNull
  public final QMUIRoundRelativeLayout layoutVipEntry;

  @NonNull
  public final RecyclerView rvCloudType;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvCloudPrinterTip;

  @NonNull
  public final TextView tvCloudPrinterTipTitle;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipOpen;

  private ActivityCloudPrinterTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVipFront, @NonNull ImageView ivVipRear,
      @NonNull QMUIRoundRelativeLayout layoutVipEntry, @NonNull RecyclerView rvCloudType,
      @NonNull QMUITopBar topBar, @NonNull TextView tvCloudPrinterTip,
      @NonNull TextView tvCloudPrinterTipTitle, @NonNull TextView tvVipDesc,
      @NonNull TextView tvVipOpen) {
    this.rootView = rootView;
    this.ivVipFront = ivVipFront;
    this.ivVipRear = ivVipRear;
    this.layoutVipEntry = layoutVipEntry;
    this.rvCloudType = rvCloudType;
    this.topBar = topBar;
    this.tvCloudPrinterTip = tvCloudPrinterTip;
    this.tvCloudPrinterTipTitle = tvCloudPrinterTipTitle;
    this.tvVipDesc = tvVipDesc;
    this.tvVipOpen = tvVipOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that was given to bind and cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityCloudPrinterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPrinterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent still supplies layout params,
    // and the check below does the attach, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_cloud_printer_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPrinterTypeBinding bind(@NonNull View rootView) {
    // Resolves each required view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Lookup order fixes which name the error reports: if both iv_vip_front and tv_vip_open are
      // absent, the break happens at this first step and iv_vip_front is named.
      id = R.id.iv_vip_front;
      ImageView ivVipFront = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFront == null) {
        break missingId;
      }

      id = R.id.iv_vip_rear;
      ImageView ivVipRear = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRear == null) {
        break missingId;
      }

      id = R.id.layout_vip_entry;
      QMUIRoundRelativeLayout layoutVipEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipEntry == null) {
        break missingId;
      }

      id = R.id.rv_cloud_type;
      RecyclerView rvCloudType = ViewBindings.findChildViewById(rootView, id);
      if (rvCloudType == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_cloud_printer_tip;
      TextView tvCloudPrinterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPrinterTip == null) {
        break missingId;
      }

      id = R.id.tv_cloud_printer_tip_title;
      TextView tvCloudPrinterTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPrinterTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_open;
      TextView tvVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOpen == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and runs only after all nine lookups have succeeded.
      return new ActivityCloudPrinterTypeBinding((LinearLayout) rootView, ivVipFront, ivVipRear,
          layoutVipEntry, rvCloudType, topBar, tvCloudPrinterTip, tvCloudPrinterTipTitle, tvVipDesc,
          tvVipOpen);
    }
    // id still holds the value from the lookup that broke out; getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
