/*
 * Maps the item_ele_bill layout onto typed, final fields, so a caller can reach each child view
 * directly after one lookup pass. Either inflate overload builds the view tree and hands it to
 * bind, or a caller can pass bind a tree inflated elsewhere. bind resolves fifteen children by id,
 * reuses the root itself as the content container, and passes everything to the private
 * constructor. The references are fixed at bind time, so these fields do not see views swapped
 * into the tree later.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ItemEleBillBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final CheckBox itemEleBillCbOpen;

  @NonNull
  public final ImageView itemEleBillIvLogo;

  @NonNull
  public final LinearLayout itemEleBillLlBalance;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final QMUIRoundLinearLayout itemEleBillLlContent;

  @NonNull
  public final LinearLayout itemEleBillLlMonthly;

  @NonNull
  public final LinearLayout itemEleBillLlOpen;

  @NonNull
  public final LinearLayout itemEleBillLlShare;

  @NonNull
  public final LinearLayout itemEleBillLlTemplate;

  @NonNull
  public final TextView itemEleBillTvBalance;

  @NonNull
  public final QMUIRoundButton itemEleBillTvDef;

  @NonNull
  public final TextView itemEleBillTvDetail;

  @NonNull
  public final TextView itemEleBillTvMonthly;

  @NonNull
  public final TextView itemEleBillTvName;

  @NonNull
  public final TextView itemEleBillTvOperation;

  @NonNull
  public final TextView itemEleBillTvShare;

  @NonNull
  public final TextView itemEleBillTvTemplate;

  private ItemEleBillBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull CheckBox itemEleBillCbOpen, @NonNull ImageView itemEleBillIvLogo,
      @NonNull LinearLayout itemEleBillLlBalance,
      @NonNull QMUIRoundLinearLayout itemEleBillLlContent,
      @NonNull LinearLayout itemEleBillLlMonthly, @NonNull LinearLayout itemEleBillLlOpen,
      @NonNull LinearLayout itemEleBillLlShare, @NonNull LinearLayout itemEleBillLlTemplate,
      @NonNull TextView itemEleBillTvBalance, @NonNull QMUIRoundButton itemEleBillTvDef,
      @NonNull TextView itemEleBillTvDetail, @NonNull TextView itemEleBillTvMonthly,
      @NonNull TextView itemEleBillTvName, @NonNull TextView itemEleBillTvOperation,
      @NonNull TextView itemEleBillTvShare, @NonNull TextView itemEleBillTvTemplate) {
    this.rootView = rootView;
    this.itemEleBillCbOpen = itemEleBillCbOpen;
    this.itemEleBillIvLogo = itemEleBillIvLogo;
    this.itemEleBillLlBalance = itemEleBillLlBalance;
    this.itemEleBillLlContent = itemEleBillLlContent;
    this.itemEleBillLlMonthly = itemEleBillLlMonthly;
    this.itemEleBillLlOpen = itemEleBillLlOpen;
    this.itemEleBillLlShare = itemEleBillLlShare;
    this.itemEleBillLlTemplate = itemEleBillLlTemplate;
    this.itemEleBillTvBalance = itemEleBillTvBalance;
    this.itemEleBillTvDef = itemEleBillTvDef;
    this.itemEleBillTvDetail = itemEleBillTvDetail;
    this.itemEleBillTvMonthly = itemEleBillTvMonthly;
    this.itemEleBillTvName = itemEleBillTvName;
    this.itemEleBillTvOperation = itemEleBillTvOperation;
    this.itemEleBillTvShare = itemEleBillTvShare;
    this.itemEleBillTvTemplate = itemEleBillTvTemplate;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes have no parent to turn them into
   * LayoutParams, and the caller gets an unattached tree.
   */
  @NonNull
  public static ItemEleBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEleBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent only
    // supplies matching LayoutParams, and attaching happens by hand below, so root is the item
    // itself rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_ele_bill, parent, false);
    // Requires a non-null parent when attachToParent is true; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEleBillBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Every lookup stores its id in id before searching, so a break out of this block leaves id
    // naming exactly the child that was not found; reaching the return inside means every lookup
    // succeeded.
    missingId: {
      id = R.id.item_eleBill_cb_open;
      CheckBox itemEleBillCbOpen = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillCbOpen == null) {
        break missingId;
      }

      id = R.id.item_eleBill_iv_logo;
      ImageView itemEleBillIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillIvLogo == null) {
        break missingId;
      }

      id = R.id.item_eleBill_ll_balance;
      LinearLayout itemEleBillLlBalance = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillLlBalance == null) {
        break missingId;
      }

      // The root is cast and used as the content container. If it is not a QMUIRoundLinearLayout
      // this throws ClassCastException, but only after the three lookups above have passed, so a
      // missing checkbox, logo or balance child is reported first.
      QMUIRoundLinearLayout itemEleBillLlContent = (QMUIRoundLinearLayout) rootView;

      id = R.id.item_eleBill_ll_monthly;
      LinearLayout itemEleBillLlMonthly = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillLlMonthly == null) {
        break missingId;
      }

      id = R.id.item_eleBill_ll_open;
      LinearLayout itemEleBillLlOpen = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillLlOpen == null) {
        break missingId;
      }

      id = R.id.item_eleBill_ll_share;
      LinearLayout itemEleBillLlShare = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillLlShare == null) {
        break missingId;
      }

      id = R.id.item_eleBill_ll_template;
      LinearLayout itemEleBillLlTemplate = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillLlTemplate == null) {
        break missingId;
      }

      id = R.id.item_eleBill_tv_balance;
      TextView itemEleBillTvBalance = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillTvBalance == null) {
        break missingId;
      }

      id = R.id.item_eleBill_tv_def;
      // The generic lookup result is cast to QMUIRoundButton on assignment, so a view with this id
      // of another class throws ClassCastException rather than being reported as missing.
      QMUIRoundButton itemEleBillTvDef = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillTvDef == null) {
        break missingId;
      }

      id = R.id.item_eleBill_tv_detail;
      TextView itemEleBillTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillTvDetail == null) {
        break missingId;
      }

      id = R.id.item_eleBill_tv_monthly;
      TextView itemEleBillTvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillTvMonthly == null) {
        break missingId;
      }

      id = R.id.item_eleBill_tv_name;
      TextView itemEleBillTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillTvName == null) {
        break missingId;
      }

      id = R.id.item_eleBill_tv_operation;
      TextView itemEleBillTvOperation = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillTvOperation == null) {
        break missingId;
      }

      id = R.id.item_eleBill_tv_share;
      TextView itemEleBillTvShare = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillTvShare == null) {
        break missingId;
      }

      id = R.id.item_eleBill_tv_template;
      TextView itemEleBillTvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (itemEleBillTvTemplate == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Many neighbouring arguments
      // share the LinearLayout or TextView type, so a swap would still compile and bind the wrong
      // view.
      return new ItemEleBillBinding((QMUIRoundLinearLayout) rootView, itemEleBillCbOpen,
          itemEleBillIvLogo, itemEleBillLlBalance, itemEleBillLlContent, itemEleBillLlMonthly,
          itemEleBillLlOpen, itemEleBillLlShare, itemEleBillLlTemplate, itemEleBillTvBalance,
          itemEleBillTvDef, itemEleBillTvDetail, itemEleBillTvMonthly, itemEleBillTvName,
          itemEleBillTvOperation, itemEleBillTvShare, itemEleBillTvTemplate);
    }
    // Turns the numeric id into its package:type/entry resource name; for example, a missing
    // monthly row yields a message ending in id/item_eleBill_ll_monthly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
