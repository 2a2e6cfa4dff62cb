/*
 * Maps the item_ele_shared_list layout, rooted in a ConstraintLayout, onto thirteen typed child
 * fields: two images, eight text views, two QMUIRoundButtons and one plain View. Both inflate
 * overloads build the tree and call bind, which can also wrap a tree inflated elsewhere. bind
 * finds each child by id, stops at the first missing one, and otherwise hands them all to the
 * private constructor. The references are final and fixed at bind time.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemEleSharedListBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancelShare;

  @NonNull
  public final ImageView ivShareLogo;

  @NonNull
  public final TextView tvAvailableUseDetail;

  @NonNull
  public final TextView tvAvailableUseLabel;

  @NonNull
  public final TextView tvBillStatementDetail;

  @NonNull
  public final TextView tvBillStatementLabel;

  @NonNull
  public final TextView tvQuotaChangeDetail;

  @NonNull
  public final TextView tvQuotaChangeLabel;

  /**
   * Held as a QMUIRoundButton, so bind succeeds only if the view under this id is that class or a
   * subclass.
   */
  @NonNull
  public final QMUIRoundButton tvQuotaChangeNew;

  @NonNull
  public final TextView tvSharedName;

  @NonNull
  public final TextView tvSharedPhone;

  @NonNull
  public final QMUIRoundButton tvSharedRelation;

  /**
   * Typed only as View, so any view class under view_sep_line is accepted.
   */
  @NonNull
  public final View viewSepLine;

  /**
   * Only bind calls this, after checking every child for null.
   */
  private ItemEleSharedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancelShare, @NonNull ImageView ivShareLogo,
      @NonNull TextView tvAvailableUseDetail, @NonNull TextView tvAvailableUseLabel,
      @NonNull TextView tvBillStatementDetail, @NonNull TextView tvBillStatementLabel,
      @NonNull TextView tvQuotaChangeDetail, @NonNull TextView tvQuotaChangeLabel,
      @NonNull QMUIRoundButton tvQuotaChangeNew, @NonNull TextView tvSharedName,
      @NonNull TextView tvSharedPhone, @NonNull QMUIRoundButton tvSharedRelation,
      @NonNull View viewSepLine) {
    this.rootView = rootView;
    this.ivCancelShare = ivCancelShare;
    this.ivShareLogo = ivShareLogo;
    this.tvAvailableUseDetail = tvAvailableUseDetail;
    this.tvAvailableUseLabel = tvAvailableUseLabel;
    this.tvBillStatementDetail = tvBillStatementDetail;
    this.tvBillStatementLabel = tvBillStatementLabel;
    this.tvQuotaChangeDetail = tvQuotaChangeDetail;
    this.tvQuotaChangeLabel = tvQuotaChangeLabel;
    this.tvQuotaChangeNew = tvQuotaChangeNew;
    this.tvSharedName = tvSharedName;
    this.tvSharedPhone = tvSharedPhone;
    this.tvSharedRelation = tvSharedRelation;
    this.viewSepLine = viewSepLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the ConstraintLayout root gets no LayoutParams generated from a parent.
   */
  @NonNull
  public static ItemEleSharedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEleSharedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item itself; the parent, when given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_ele_shared_list, parent, false);
    // Attaching by hand requires a non-null parent; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEleSharedListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is set before each search, so a break leaves it naming the missing child. When several
    // are missing, the earliest in this order, starting at iv_cancel_share, is the one reported.
    missingId: {
      id = R.id.iv_cancel_share;
      ImageView ivCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelShare == null) {
        break missingId;
      }

      id = R.id.iv_share_logo;
      ImageView ivShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLogo == null) {
        break missingId;
      }

      id = R.id.tv_available_use_detail;
      TextView tvAvailableUseDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableUseDetail == null) {
        break missingId;
      }

      id = R.id.tv_available_use_label;
      TextView tvAvailableUseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableUseLabel == null) {
        break missingId;
      }

      id = R.id.tv_bill_statement_detail;
      TextView tvBillStatementDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBillStatementDetail == null) {
        break missingId;
      }

      id = R.id.tv_bill_statement_label;
      TextView tvBillStatementLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBillStatementLabel == null) {
        break missingId;
      }

      id = R.id.tv_quota_change_detail;
      TextView tvQuotaChangeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaChangeDetail == null) {
        break missingId;
      }

      id = R.id.tv_quota_change_label;
      TextView tvQuotaChangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaChangeLabel == null) {
        break missingId;
      }

      id = R.id.tv_quota_change_new;
      QMUIRoundButton tvQuotaChangeNew = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaChangeNew == null) {
        break missingId;
      }

      id = R.id.tv_shared_name;
      TextView tvSharedName = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedName == null) {
        break missingId;
      }

      id = R.id.tv_shared_phone;
      TextView tvSharedPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedPhone == null) {
        break missingId;
      }

      id = R.id.tv_shared_relation;
      QMUIRoundButton tvSharedRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedRelation == null) {
        break missingId;
      }

      id = R.id.view_sep_line;
      // No cast narrower than View applies here, so this lookup can fail only because the id is
      // absent.
      View viewSepLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSepLine == null) {
        break missingId;
      }

      // Argument order must follow the constructor. Many neighbouring arguments are TextViews, so
      // a swap would still compile and bind a label to a detail field.
      return new ItemEleSharedListBinding((ConstraintLayout) rootView, ivCancelShare, ivShareLogo,
          tvAvailableUseDetail, tvAvailableUseLabel, tvBillStatementDetail, tvBillStatementLabel,
          tvQuotaChangeDetail, tvQuotaChangeLabel, tvQuotaChangeNew, tvSharedName, tvSharedPhone,
          tvSharedRelation, viewSepLine);
    }
    // Builds the error text from the resource name; for example, a missing separator yields a
    // message ending in id/view_sep_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
