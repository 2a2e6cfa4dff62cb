/*
 * Binds one row of the cloud_send_printer_list_item layout, a ConstraintLayout with a guideline, a
 * printer image, name and siid text views and a QMUIRoundButton for status. Every route into the
 * class ends in bind: the one-argument inflate uses no parent, the three-argument inflate can
 * attach to a parent, and bind alone suits a view inflated elsewhere. bind checks each of the five
 * children in turn and either builds the binding or throws with the resource name of the first one
 * missing.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class CloudSendPrinterListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a layout helper that draws nothing, but it is still a required child and bind
   * fails without it.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivPrinterPic;

  @NonNull
  public final TextView tvCloudPrinterName;

  @NonNull
  public final TextView tvCloudPrinterSiid;

  @NonNull
  public final QMUIRoundButton tvCloudPrinterStatus;

  private CloudSendPrinterListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull ImageView ivPrinterPic,
      @NonNull TextView tvCloudPrinterName, @NonNull TextView tvCloudPrinterSiid,
      @NonNull QMUIRoundButton tvCloudPrinterStatus) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.ivPrinterPic = ivPrinterPic;
    this.tvCloudPrinterName = tvCloudPrinterName;
    this.tvCloudPrinterSiid = tvCloudPrinterSiid;
    this.tvCloudPrinterStatus = tvCloudPrinterStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudSendPrinterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudSendPrinterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached even when attachToParent is true; only the later addView puts
    // it into parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.cloud_send_printer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudSendPrinterListItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_printer_pic;
      ImageView ivPrinterPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinterPic == null) {
        break missingId;
      }

      id = R.id.tv_cloud_printer_name;
      TextView tvCloudPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPrinterName == null) {
        break missingId;
      }

      id = R.id.tv_cloud_printer_siid;
      TextView tvCloudPrinterSiid = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPrinterSiid == null) {
        break missingId;
      }

      id = R.id.tv_cloud_printer_status;
      // findChildViewById is generic, so the result takes the type of this declaration; a view of
      // another class under this id surfaces as a ClassCastException at this assignment.
      QMUIRoundButton tvCloudPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPrinterStatus == null) {
        break missingId;
      }

      return new CloudSendPrinterListItemBinding((ConstraintLayout) rootView, guideLine,
          ivPrinterPic, tvCloudPrinterName, tvCloudPrinterSiid, tvCloudPrinterStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
