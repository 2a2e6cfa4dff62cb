/*
 * Binds R.layout.view_share_quota_log_header, a LinearLayout root, and exposes ten descendants:
 * five TextViews, three QMUIRoundButtons, a QMUIRoundLinearLayout and an ImageView. The inflate
 * overloads inflate the layout and delegate to bind. bind resolves every id in a set order and
 * builds the binding through the private constructor only when none is missing. The fields are
 * public and final, so callers read the views straight from a built binding.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ViewShareQuotaLogHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final QMUIRoundLinearLayout llDateRange;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDateRange;

  /**
   * tvDays30, tvDays7 and tvRelation are typed as QMUIRoundButton, not TextView, and bind looks
   * them up with that type.
   */
  @NonNull
  public final QMUIRoundButton tvDays30;

  @NonNull
  public final QMUIRoundButton tvDays7;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final QMUIRoundButton tvRelation;

  @NonNull
  public final TextView tvRemark;

  /**
   * The parameter order matches bind's lookup order. Five parameters are TextViews and three are
   * QMUIRoundButtons, so a reordering mistake among them would still compile.
   */
  private ViewShareQuotaLogHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull QMUIRoundLinearLayout llDateRange,
      @NonNull TextView tvCompany, @NonNull TextView tvDateRange, @NonNull QMUIRoundButton tvDays30,
      @NonNull QMUIRoundButton tvDays7, @NonNull TextView tvMobile, @NonNull TextView tvName,
      @NonNull QMUIRoundButton tvRelation, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llDateRange = llDateRange;
    this.tvCompany = tvCompany;
    this.tvDateRange = tvDateRange;
    this.tvDays30 = tvDays30;
    this.tvDays7 = tvDays7;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvRelation = tvRelation;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareQuotaLogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareQuotaLogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when parent is given it only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.view_share_quota_log_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareQuotaLogHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it still names the view that could not be found.
    int id;
    missingId: {
      // For example, a layout missing only tv_days_7 passes the first five checks and breaks at
      // the sixth with id equal to R.id.tv_days_7. The exception then carries that id's resource
      // name.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_date_range;
      QMUIRoundLinearLayout llDateRange = ViewBindings.findChildViewById(rootView, id);
      if (llDateRange == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_days_30;
      QMUIRoundButton tvDays30 = ViewBindings.findChildViewById(rootView, id);
      if (tvDays30 == null) {
        break missingId;
      }

      id = R.id.tv_days_7;
      QMUIRoundButton tvDays7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDays7 == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      QMUIRoundButton tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ViewShareQuotaLogHeaderBinding((LinearLayout) rootView, ivAvatar, llDateRange,
          tvCompany, tvDateRange, tvDays30, tvDays7, tvMobile, tvName, tvRelation, tvRemark);
    }
    // Converts the failing id into its package:type/entry name, so the message points at the exact
    // view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
