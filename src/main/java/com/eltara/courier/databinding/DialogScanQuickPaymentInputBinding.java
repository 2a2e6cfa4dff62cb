/*
 * Holds typed references to the views of the dialog_scan_quick_payment_input layout, so a caller
 * reaches the fee inputs, weight texts, pay-way texts, close icon and buttons without looking each
 * one up again. An instance comes from inflate, which builds the view tree and hands its root to
 * bind, or from bind called directly on a tree that already exists. bind looks up every required
 * child by ID in a fixed order and passes them all to the private constructor. If any lookup
 * fails, it throws instead of returning a partial binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Every public field is final and is set once by the constructor, and bind constructs only after
 * all lookups succeed, so no field of a returned instance is null.
 */
public final class DialogScanQuickPaymentInputBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to CardView, so a tree whose root is another
   * class throws ClassCastException even when every child ID is present.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Express-fee row: an input field, its RelativeLayout container, a title and a unit label; the
   * insured-fee and other-fee rows below use the same four views, and the weight row adds three
   * more TextViews.
   */
  @NonNull
  public final EditText dialogExpressFeeEtInput;

  @NonNull
  public final RelativeLayout dialogExpressFeeRlContent;

  @NonNull
  public final TextView dialogExpressFeeTvTitle;

  @NonNull
  public final TextView dialogExpressFeeTvUnit;

  /**
   * Both buttons are QMUIRoundButton, so the layout must declare that class at these IDs, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton dialogInputBtConfirm;

  @NonNull
  public final QMUIRoundButton dialogInputBtDetail;

  @NonNull
  public final EditText dialogInsuredFeeEtInput;

  @NonNull
  public final RelativeLayout dialogInsuredFeeRlContent;

  @NonNull
  public final TextView dialogInsuredFeeTvTitle;

  @NonNull
  public final TextView dialogInsuredFeeTvUnit;

  @NonNull
  public final ImageView dialogIvClose;

  @NonNull
  public final TextView dialogKuaidiNumTvContent;

  @NonNull
  public final EditText dialogOtherFeeEtInput;

  @NonNull
  public final RelativeLayout dialogOtherFeeRlContent;

  @NonNull
  public final TextView dialogOtherFeeTvTitle;

  @NonNull
  public final TextView dialogOtherFeeTvUnit;

  /**
   * The three pay-way options and their title are plain TextViews, and this class keeps no
   * selection state for them.
   */
  @NonNull
  public final TextView dialogPayWayCash;

  @NonNull
  public final TextView dialogPayWayMonth;

  @NonNull
  public final TextView dialogPayWayWeiXin;

  @NonNull
  public final TextView dialogTvPayWayTitle;

  @NonNull
  public final EditText dialogWeightEtInput;

  @NonNull
  public final RelativeLayout dialogWeightRlContent;

  @NonNull
  public final TextView dialogWeightTvHalf;

  @NonNull
  public final TextView dialogWeightTvLast;

  @NonNull
  public final TextView dialogWeightTvOne;

  @NonNull
  public final TextView dialogWeightTvTitle;

  @NonNull
  public final TextView dialogWeightTvUnit;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * found. The parameters are sorted by field name, and many share the TextView type, so swapping
   * two arguments in bind would still compile but would bind the wrong views.
   */
  private DialogScanQuickPaymentInputBinding(@NonNull CardView rootView,
      @NonNull EditText dialogExpressFeeEtInput, @NonNull RelativeLayout dialogExpressFeeRlContent,
      @NonNull TextView dialogExpressFeeTvTitle, @NonNull TextView dialogExpressFeeTvUnit,
      @NonNull QMUIRoundButton dialogInputBtConfirm, @NonNull QMUIRoundButton dialogInputBtDetail,
      @NonNull EditText dialogInsuredFeeEtInput, @NonNull RelativeLayout dialogInsuredFeeRlContent,
      @NonNull TextView dialogInsuredFeeTvTitle, @NonNull TextView dialogInsuredFeeTvUnit,
      @NonNull ImageView dialogIvClose, @NonNull TextView dialogKuaidiNumTvContent,
      @NonNull EditText dialogOtherFeeEtInput, @NonNull RelativeLayout dialogOtherFeeRlContent,
      @NonNull TextView dialogOtherFeeTvTitle, @NonNull TextView dialogOtherFeeTvUnit,
      @NonNull TextView dialogPayWayCash, @NonNull TextView dialogPayWayMonth,
      @NonNull TextView dialogPayWayWeiXin, @NonNull TextView dialogTvPayWayTitle,
      @NonNull EditText dialogWeightEtInput, @NonNull RelativeLayout dialogWeightRlContent,
      @NonNull TextView dialogWeightTvHalf, @NonNull TextView dialogWeightTvLast,
      @NonNull TextView dialogWeightTvOne, @NonNull TextView dialogWeightTvTitle,
      @NonNull TextView dialogWeightTvUnit) {
    // Assignment only: no view is configured, listened to or changed here.
    this.rootView = rootView;
    this.dialogExpressFeeEtInput = dialogExpressFeeEtInput;
    this.dialogExpressFeeRlContent = dialogExpressFeeRlContent;
    this.dialogExpressFeeTvTitle = dialogExpressFeeTvTitle;
    this.dialogExpressFeeTvUnit = dialogExpressFeeTvUnit;
    this.dialogInputBtConfirm = dialogInputBtConfirm;
    this.dialogInputBtDetail = dialogInputBtDetail;
    this.dialogInsuredFeeEtInput = dialogInsuredFeeEtInput;
    this.dialogInsuredFeeRlContent = dialogInsuredFeeRlContent;
    this.dialogInsuredFeeTvTitle = dialogInsuredFeeTvTitle;
    this.dialogInsuredFeeTvUnit = dialogInsuredFeeTvUnit;
    this.dialogIvClose = dialogIvClose;
    this.dialogKuaidiNumTvContent = dialogKuaidiNumTvContent;
    this.dialogOtherFeeEtInput = dialogOtherFeeEtInput;
    this.dialogOtherFeeRlContent = dialogOtherFeeRlContent;
    this.dialogOtherFeeTvTitle = dialogOtherFeeTvTitle;
    this.dialogOtherFeeTvUnit = dialogOtherFeeTvUnit;
    this.dialogPayWayCash = dialogPayWayCash;
    this.dialogPayWayMonth = dialogPayWayMonth;
    this.dialogPayWayWeiXin = dialogPayWayWeiXin;
    this.dialogTvPayWayTitle = dialogTvPayWayTitle;
    this.dialogWeightEtInput = dialogWeightEtInput;
    this.dialogWeightRlContent = dialogWeightRlContent;
    this.dialogWeightTvHalf = dialogWeightTvHalf;
    this.dialogWeightTvLast = dialogWeightTvLast;
    this.dialogWeightTvOne = dialogWeightTvOne;
    this.dialogWeightTvTitle = dialogWeightTvTitle;
    this.dialogWeightTvUnit = dialogWeightTvUnit;
  }

  /**
   * The return type is narrowed from View to CardView, so callers can use CardView methods on the
   * root without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so any layout_ attributes on the layout's root are not
   * resolved against a parent.
   */
  @NonNull
  public static DialogScanQuickPaymentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanQuickPaymentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout's own
    // root rather than the parent, and bind gets the view it expects. A non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_scan_quick_payment_input, parent, false);
    // With attachToParent true and parent null, addView throws NullPointerException, so a parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // The ID checks happen in bind, so a view missing from the layout surfaces here as an
    // exception from inflate.
    return bind(root);
  }

  /**
   * Works on any tree already built from this layout whose root is the CardView, not only on views
   * inflated through this class.
   */
  @NonNull
  public static DialogScanQuickPaymentInputBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the ID of the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this block to the error path below; reaching the return
    // inside means all 27 children were found.
    missingId: {
      // Each ID is assigned before its lookup, so the error path reports exactly the first absent
      // view. The lookups run in field-name order, so if several IDs are missing, only the first
      // in that order is named.
      id = R.id.dialog_expressFee_et_input;
      // findChildViewById searches the views under rootView and returns null when no view has the
      // ID. The result is cast to the declared type, so a view of another class at this ID throws
      // ClassCastException, not the missing-view error.
      EditText dialogExpressFeeEtInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogExpressFeeEtInput == null) {
        break missingId;
      }

      id = R.id.dialog_expressFee_rl_content;
      RelativeLayout dialogExpressFeeRlContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogExpressFeeRlContent == null) {
        break missingId;
      }

      id = R.id.dialog_expressFee_tv_title;
      TextView dialogExpressFeeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogExpressFeeTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_expressFee_tv_unit;
      TextView dialogExpressFeeTvUnit = ViewBindings.findChildViewById(rootView, id);
      if (dialogExpressFeeTvUnit == null) {
        break missingId;
      }

      id = R.id.dialog_input_bt_confirm;
      QMUIRoundButton dialogInputBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputBtConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_input_bt_detail;
      QMUIRoundButton dialogInputBtDetail = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputBtDetail == null) {
        break missingId;
      }

      id = R.id.dialog_insuredFee_et_input;
      EditText dialogInsuredFeeEtInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogInsuredFeeEtInput == null) {
        break missingId;
      }

      id = R.id.dialog_insuredFee_rl_content;
      RelativeLayout dialogInsuredFeeRlContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogInsuredFeeRlContent == null) {
        break missingId;
      }

      id = R.id.dialog_insuredFee_tv_title;
      TextView dialogInsuredFeeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogInsuredFeeTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_insuredFee_tv_unit;
      TextView dialogInsuredFeeTvUnit = ViewBindings.findChildViewById(rootView, id);
      if (dialogInsuredFeeTvUnit == null) {
        break missingId;
      }

      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      // The kuaidiNum content view is a read-only TextView, unlike the fee and weight inputs,
      // which are EditTexts.
      id = R.id.dialog_kuaidiNum_tv_content;
      TextView dialogKuaidiNumTvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogKuaidiNumTvContent == null) {
        break missingId;
      }

      id = R.id.dialog_otherFee_et_input;
      EditText dialogOtherFeeEtInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogOtherFeeEtInput == null) {
        break missingId;
      }

      id = R.id.dialog_otherFee_rl_content;
      RelativeLayout dialogOtherFeeRlContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogOtherFeeRlContent == null) {
        break missingId;
      }

      id = R.id.dialog_otherFee_tv_title;
      TextView dialogOtherFeeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogOtherFeeTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_otherFee_tv_unit;
      TextView dialogOtherFeeTvUnit = ViewBindings.findChildViewById(rootView, id);
      if (dialogOtherFeeTvUnit == null) {
        break missingId;
      }

      id = R.id.dialog_pay_way_cash;
      TextView dialogPayWayCash = ViewBindings.findChildViewById(rootView, id);
      if (dialogPayWayCash == null) {
        break missingId;
      }

      id = R.id.dialog_pay_way_month;
      TextView dialogPayWayMonth = ViewBindings.findChildViewById(rootView, id);
      if (dialogPayWayMonth == null) {
        break missingId;
      }

      id = R.id.dialog_pay_way_weiXin;
      TextView dialogPayWayWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (dialogPayWayWeiXin == null) {
        break missingId;
      }

      id = R.id.dialog_tv_payWay_title;
      TextView dialogTvPayWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvPayWayTitle == null) {
        break missingId;
      }

      id = R.id.dialog_weight_et_input;
      EditText dialogWeightEtInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogWeightEtInput == null) {
        break missingId;
      }

      id = R.id.dialog_weight_rl_content;
      RelativeLayout dialogWeightRlContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogWeightRlContent == null) {
        break missingId;
      }

      id = R.id.dialog_weight_tv_half;
      TextView dialogWeightTvHalf = ViewBindings.findChildViewById(rootView, id);
      if (dialogWeightTvHalf == null) {
        break missingId;
      }

      id = R.id.dialog_weight_tv_last;
      TextView dialogWeightTvLast = ViewBindings.findChildViewById(rootView, id);
      if (dialogWeightTvLast == null) {
        break missingId;
      }

      id = R.id.dialog_weight_tv_one;
      TextView dialogWeightTvOne = ViewBindings.findChildViewById(rootView, id);
      if (dialogWeightTvOne == null) {
        break missingId;
      }

      id = R.id.dialog_weight_tv_title;
      TextView dialogWeightTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogWeightTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_weight_tv_unit;
      TextView dialogWeightTvUnit = ViewBindings.findChildViewById(rootView, id);
      if (dialogWeightTvUnit == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup succeeds, so a wrong root class is
      // reported only once all IDs have passed.
      return new DialogScanQuickPaymentInputBinding((CardView) rootView, dialogExpressFeeEtInput,
          dialogExpressFeeRlContent, dialogExpressFeeTvTitle, dialogExpressFeeTvUnit,
          dialogInputBtConfirm, dialogInputBtDetail, dialogInsuredFeeEtInput,
          dialogInsuredFeeRlContent, dialogInsuredFeeTvTitle, dialogInsuredFeeTvUnit, dialogIvClose,
          dialogKuaidiNumTvContent, dialogOtherFeeEtInput, dialogOtherFeeRlContent,
          dialogOtherFeeTvTitle, dialogOtherFeeTvUnit, dialogPayWayCash, dialogPayWayMonth,
          dialogPayWayWeiXin, dialogTvPayWayTitle, dialogWeightEtInput, dialogWeightRlContent,
          dialogWeightTvHalf, dialogWeightTvLast, dialogWeightTvOne, dialogWeightTvTitle,
          dialogWeightTvUnit);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full
    // package:type/entry name; for example, if the unit label were the first absent view, the text
    // would end in id/dialog_weight_tv_unit. This String shares the label's name without clashing,
    // because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return honest. Removing or
    // renaming any of these IDs in the layout fails here at runtime, not at compile time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
