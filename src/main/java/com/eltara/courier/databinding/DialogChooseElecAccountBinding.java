/*
 * Binds a rounded constraint-layout dialog whose children include a banner, a title container, a
 * cancel button, a RecyclerView, two text views, a LinearLayout and an included line layout. bind
 * checks the eight ids in declaration order. For the included line it wraps the found view in its
 * own ViewLineHorizontalBinding, so callers reach that layout's views through a nested binding
 * rather than a plain View. inflate inflates the layout unattached, optionally adds it to the
 * parent and hands the root to bind; any missing id stops the process with a NullPointerException
 * naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eltara.courier.R;
import com.eltara.widget.customqmui.roundwidget.QMUIRoundConstraintLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogChooseElecAccountBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundConstraintLayout rootView;

  @NonNull
  public final ConvenientBanner bannerView;

  @NonNull
  public final RelativeLayout dialogRlTitle;

  @NonNull
  public final QMUIRoundButton eleBillAccountBtCancel;

  /**
   * A nested binding rather than a View: it is built from the view found under
   * ele_bill_account_line.
   */
  @NonNull
  public final ViewLineHorizontalBinding eleBillAccountLine;

  @NonNull
  public final RecyclerView eleBillAccountList;

  @NonNull
  public final TextView eleBillAccountSubtitle;

  @NonNull
  public final TextView eleBillAccountTitle;

  @NonNull
  public final LinearLayout llBanner;

  private DialogChooseElecAccountBinding(@NonNull QMUIRoundConstraintLayout rootView,
      @NonNull ConvenientBanner bannerView, @NonNull RelativeLayout dialogRlTitle,
      @NonNull QMUIRoundButton eleBillAccountBtCancel,
      @NonNull ViewLineHorizontalBinding eleBillAccountLine,
      @NonNull RecyclerView eleBillAccountList, @NonNull TextView eleBillAccountSubtitle,
      @NonNull TextView eleBillAccountTitle, @NonNull LinearLayout llBanner) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.dialogRlTitle = dialogRlTitle;
    this.eleBillAccountBtCancel = eleBillAccountBtCancel;
    this.eleBillAccountLine = eleBillAccountLine;
    this.eleBillAccountList = eleBillAccountList;
    this.eleBillAccountSubtitle = eleBillAccountSubtitle;
    this.eleBillAccountTitle = eleBillAccountTitle;
    this.llBanner = llBanner;
  }

  @Override
  @NonNull
  public QMUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseElecAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseElecAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching is done by hand below and so
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_elec_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseElecAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If every other view is present but ll_banner is missing, all earlier checks pass and the
    // exception names ll_banner, the last id tried.
    missingId: {
      id = R.id.bannerView;
      ConvenientBanner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.dialog_rl_title;
      RelativeLayout dialogRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRlTitle == null) {
        break missingId;
      }

      id = R.id.ele_bill_account_bt_cancel;
      QMUIRoundButton eleBillAccountBtCancel = ViewBindings.findChildViewById(rootView, id);
      if (eleBillAccountBtCancel == null) {
        break missingId;
      }

      id = R.id.ele_bill_account_line;
      // Looked up as a plain View; typed access to its contents comes from the nested binding
      // built below.
      View eleBillAccountLine = ViewBindings.findChildViewById(rootView, id);
      if (eleBillAccountLine == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything thrown by the nested bind surfaces before
      // ele_bill_account_list is checked.
      ViewLineHorizontalBinding binding_eleBillAccountLine = ViewLineHorizontalBinding.bind(eleBillAccountLine);

      id = R.id.ele_bill_account_list;
      RecyclerView eleBillAccountList = ViewBindings.findChildViewById(rootView, id);
      if (eleBillAccountList == null) {
        break missingId;
      }

      id = R.id.ele_bill_account_subtitle;
      TextView eleBillAccountSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (eleBillAccountSubtitle == null) {
        break missingId;
      }

      id = R.id.ele_bill_account_title;
      TextView eleBillAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (eleBillAccountTitle == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      // The cast needs the root to be the rounded constraint layout; otherwise ClassCastException
      // is thrown after all lookups have succeeded.
      return new DialogChooseElecAccountBinding((QMUIRoundConstraintLayout) rootView, bannerView,
          dialogRlTitle, eleBillAccountBtCancel, binding_eleBillAccountLine, eleBillAccountList,
          eleBillAccountSubtitle, eleBillAccountTitle, llBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
