/*
 * Exposes the eleven child views of the item_cloud_printer_new layout, whose root is a
 * QMUIRoundLinearLayout, as final public fields. The inflate overloads create the view tree and
 * delegate to bind, which resolves the views one by one by id. The binding is built only if every
 * view exists; the first absent one ends the search with a NullPointerException naming its id.
 * Fields are assigned once in the private constructor and never change, so an instance stays tied
 * to the view tree it was bound from.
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
import com.eltara.widget.CustomRoundImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ItemCloudPrinterNewBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final CustomRoundImageView ivPrinterPlatformIcon;

  @NonNull
  public final ImageView ivPrinterStatusDot;

  @NonNull
  public final LinearLayout llVoucherInfo;

  @NonNull
  public final TextView tvAutoPrintTag;

  /**
   * The view under tv_expired_tag is a QMUIRoundButton rather than a plain TextView; if the layout
   * puts another type there, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton tvExpiredTag;

  @NonNull
  public final TextView tvPrinterComment;

  @NonNull
  public final TextView tvPrinterPlatformName;

  @NonNull
  public final TextView tvPrinterSiid;

  @NonNull
  public final TextView tvPrinterStatus;

  @NonNull
  public final TextView tvVoucherEndTime;

  @NonNull
  public final TextView tvVoucherUseTime;

  private ItemCloudPrinterNewBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull CustomRoundImageView ivPrinterPlatformIcon, @NonNull ImageView ivPrinterStatusDot,
      @NonNull LinearLayout llVoucherInfo, @NonNull TextView tvAutoPrintTag,
      @NonNull QMUIRoundButton tvExpiredTag, @NonNull TextView tvPrinterComment,
      @NonNull TextView tvPrinterPlatformName, @NonNull TextView tvPrinterSiid,
      @NonNull TextView tvPrinterStatus, @NonNull TextView tvVoucherEndTime,
      @NonNull TextView tvVoucherUseTime) {
    this.rootView = rootView;
    this.ivPrinterPlatformIcon = ivPrinterPlatformIcon;
    this.ivPrinterStatusDot = ivPrinterStatusDot;
    this.llVoucherInfo = llVoucherInfo;
    this.tvAutoPrintTag = tvAutoPrintTag;
    this.tvExpiredTag = tvExpiredTag;
    this.tvPrinterComment = tvPrinterComment;
    this.tvPrinterPlatformName = tvPrinterPlatformName;
    this.tvPrinterSiid = tvPrinterSiid;
    this.tvPrinterStatus = tvPrinterStatus;
    this.tvVoucherEndTime = tvVoucherEndTime;
    this.tvVoucherUseTime = tvVoucherUseTime;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudPrinterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPrinterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root bind expects. parent, if given,
    // only contributes layout params, and it is required when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cloud_printer_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudPrinterNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the constructor's parameters, and each sets id first so that
    // after a break id names the view that was missing. For example, if only ll_voucher_info is
    // absent, the first two lookups succeed and the message names ll_voucher_info.
    missingId: {
      id = R.id.iv_printer_platform_icon;
      // findChildViewById is cast to the declared variable type, so CustomRoundImageView must be
      // the actual class of this view.
      CustomRoundImageView ivPrinterPlatformIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinterPlatformIcon == null) {
        break missingId;
      }

      id = R.id.iv_printer_status_dot;
      ImageView ivPrinterStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinterStatusDot == null) {
        break missingId;
      }

      id = R.id.ll_voucher_info;
      LinearLayout llVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVoucherInfo == null) {
        break missingId;
      }

      id = R.id.tv_auto_print_tag;
      TextView tvAutoPrintTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPrintTag == null) {
        break missingId;
      }

      id = R.id.tv_expired_tag;
      QMUIRoundButton tvExpiredTag = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTag == null) {
        break missingId;
      }

      id = R.id.tv_printer_comment;
      TextView tvPrinterComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterComment == null) {
        break missingId;
      }

      id = R.id.tv_printer_platform_name;
      TextView tvPrinterPlatformName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterPlatformName == null) {
        break missingId;
      }

      id = R.id.tv_printer_siid;
      TextView tvPrinterSiid = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterSiid == null) {
        break missingId;
      }

      id = R.id.tv_printer_status;
      TextView tvPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterStatus == null) {
        break missingId;
      }

      id = R.id.tv_voucher_end_time;
      TextView tvVoucherEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherEndTime == null) {
        break missingId;
      }

      id = R.id.tv_voucher_use_time;
      TextView tvVoucherUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherUseTime == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass, so no field of the result is null.
      return new ItemCloudPrinterNewBinding((QMUIRoundLinearLayout) rootView, ivPrinterPlatformIcon,
          ivPrinterStatusDot, llVoucherInfo, tvAutoPrintTag, tvExpiredTag, tvPrinterComment,
          tvPrinterPlatformName, tvPrinterSiid, tvPrinterStatus, tvVoucherEndTime,
          tvVoucherUseTime);
    }
    // Reached only through a break, so id holds the resource id of the last attempted lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
