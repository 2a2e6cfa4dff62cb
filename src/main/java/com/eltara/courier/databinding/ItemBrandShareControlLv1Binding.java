/*
 * Holds typed references to the item_brand_share_control_lv1 layout: a root ConstraintLayout, a
 * cancel-share SwitchButton, paired label and detail texts for available use and bill statement,
 * shared name and description texts, a QMUIRoundButton held in tvSharedRelation, and a separator
 * view. Instances come from bind, either directly on an inflated view or through the inflate
 * overloads, and each field is checked non-null before the constructor runs.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemBrandShareControlLv1Binding implements ViewBinding {
  /**
   * Same object as clChildRoot; getRoot returns it so the caller can place the whole item in a
   * parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChildRoot;

  @NonNull
  public final SwitchButton sbCancelShare;

  @NonNull
  public final TextView tvAvailableUseDetail;

  @NonNull
  public final TextView tvAvailableUseLabel;

  @NonNull
  public final TextView tvBillStatementDetail;

  @NonNull
  public final TextView tvBillStatementLabel;

  @NonNull
  public final TextView tvSharedDesc;

  @NonNull
  public final TextView tvSharedName;

  @NonNull
  public final QMUIRoundButton tvSharedRelation;

  @NonNull
  public final View viewSepLine;

  private ItemBrandShareControlLv1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChildRoot, @NonNull SwitchButton sbCancelShare,
      @NonNull TextView tvAvailableUseDetail, @NonNull TextView tvAvailableUseLabel,
      @NonNull TextView tvBillStatementDetail, @NonNull TextView tvBillStatementLabel,
      @NonNull TextView tvSharedDesc, @NonNull TextView tvSharedName,
      @NonNull QMUIRoundButton tvSharedRelation, @NonNull View viewSepLine) {
    this.rootView = rootView;
    this.clChildRoot = clChildRoot;
    this.sbCancelShare = sbCancelShare;
    this.tvAvailableUseDetail = tvAvailableUseDetail;
    this.tvAvailableUseLabel = tvAvailableUseLabel;
    this.tvBillStatementDetail = tvBillStatementDetail;
    this.tvBillStatementLabel = tvBillStatementLabel;
    this.tvSharedDesc = tvSharedDesc;
    this.tvSharedName = tvSharedName;
    this.tvSharedRelation = tvSharedRelation;
    this.viewSepLine = viewSepLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandShareControlLv1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout params for a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandShareControlLv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_brand_share_control_lv1, parent, false);
    // Attaching is done by hand after inflating with attach off, so the inflated root, not the
    // parent, is what bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandShareControlLv1Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Nine lookups run in field order and id always holds the one being tried; if, say,
    // tv_available_use_label and view_sep_line are both absent, the break happens at
    // tv_available_use_label and only that id is reported.
    missingId: {
      // Taken from the root by cast rather than by id, so a root that is not a ConstraintLayout
      // throws ClassCastException before any child is searched.
      ConstraintLayout clChildRoot = (ConstraintLayout) rootView;

      id = R.id.sb_cancel_share;
      SwitchButton sbCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (sbCancelShare == null) {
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

      id = R.id.tv_shared_desc;
      TextView tvSharedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedDesc == null) {
        break missingId;
      }

      id = R.id.tv_shared_name;
      TextView tvSharedName = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedName == null) {
        break missingId;
      }

      id = R.id.tv_shared_relation;
      // If the view under tv_shared_relation is of another type than QMUIRoundButton, this
      // assignment throws ClassCastException rather than reporting a missing id.
      QMUIRoundButton tvSharedRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedRelation == null) {
        break missingId;
      }

      id = R.id.view_sep_line;
      View viewSepLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSepLine == null) {
        break missingId;
      }

      return new ItemBrandShareControlLv1Binding((ConstraintLayout) rootView, clChildRoot,
          sbCancelShare, tvAvailableUseDetail, tvAvailableUseLabel, tvBillStatementDetail,
          tvBillStatementLabel, tvSharedDesc, tvSharedName, tvSharedRelation, viewSepLine);
    }
    // getResourceName turns the int id into package:type/entry form, so a missing separator yields
    // a message ending in id/view_sep_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
