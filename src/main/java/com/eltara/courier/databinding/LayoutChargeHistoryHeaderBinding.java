/*
 * Gives typed access to the views of the layout_charge_history_header layout. Its ConstraintLayout
 * root is exposed twice: privately as rootView for getRoot, and publicly as
 * getAndUseDetailRowDate. The inflate overloads build the tree and delegate to bind, which finds
 * one ImageView and two TextViews by id and passes them, with the root, to the private
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class LayoutChargeHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout getAndUseDetailRowDate;

  @NonNull
  public final ImageView ivChooseDate;

  @NonNull
  public final TextView tvChargeLabel;

  @NonNull
  public final TextView tvChargeTotalMoneySms;

  private LayoutChargeHistoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout getAndUseDetailRowDate, @NonNull ImageView ivChooseDate,
      @NonNull TextView tvChargeLabel, @NonNull TextView tvChargeTotalMoneySms) {
    // rootView and getAndUseDetailRowDate always hold the same object, because bind passes the
    // root for both.
    this.rootView = rootView;
    this.getAndUseDetailRowDate = getAndUseDetailRowDate;
    this.ivChooseDate = ivChooseDate;
    this.tvChargeLabel = tvChargeLabel;
    this.tvChargeTotalMoneySms = tvChargeTotalMoneySms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChargeHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChargeHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params fit its type; attaching is done separately,
    // so the returned view is the header root and not the parent.
    View root = inflater.inflate(R.layout.layout_charge_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChargeHistoryHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      // This value is the root itself rather than a child lookup, so no id is recorded for it. The
      // cast runs before any lookup, so a root of another type throws ClassCastException even when
      // every child is present.
      ConstraintLayout getAndUseDetailRowDate = (ConstraintLayout) rootView;

      // If iv_choose_date is absent, the break leaves id set to it and the throw below names it;
      // later ids are checked only after earlier ones succeed.
      id = R.id.iv_choose_date;
      ImageView ivChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseDate == null) {
        break missingId;
      }

      id = R.id.tv_charge_label;
      TextView tvChargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeLabel == null) {
        break missingId;
      }

      id = R.id.tv_charge_total_money_sms;
      TextView tvChargeTotalMoneySms = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTotalMoneySms == null) {
        break missingId;
      }

      return new LayoutChargeHistoryHeaderBinding((ConstraintLayout) rootView,
          getAndUseDetailRowDate, ivChooseDate, tvChargeLabel, tvChargeTotalMoneySms);
    }
    // Reached only by a break, so id is always the first child id, in lookup order, that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
