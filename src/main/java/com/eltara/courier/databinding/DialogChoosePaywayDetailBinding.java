/*
 * Binds the twenty child views of the dialog_choose_payway_detail layout to typed public fields
 * under a FrameLayout root. Both inflate overloads create the view tree and hand it to bind, and
 * bind also accepts a tree inflated elsewhere. bind finds each view by id in a fixed order and
 * calls the private constructor only when every one is present. A missing view stops the process
 * with a NullPointerException naming that view's resource, so a built binding never holds null
 * fields. Several fields use the PayWayItem, DetailItem and PayerItem types, so the layout must
 * declare views of those exact classes under the matching ids.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.order_detail.widget.DetailItem;
import com.eltara.courier.order_detail.widget.PayWayItem;
import com.eltara.courier.order_detail.widget.PayerItem;

public final class DialogChoosePaywayDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts whatever view it receives to FrameLayout
   * before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PayWayItem dialogChoosePayWayCash;

  @NonNull
  public final TextView dialogChoosePayWayGetMoney;

  @NonNull
  public final LinearLayout dialogChoosePayWayGroupPayPlatform;

  @NonNull
  public final LinearLayout dialogChoosePayWayGroupPayWay;

  /**
   * Declared as plain View, so a view of any class with this id passes the lookup; bind checks
   * only that it exists.
   */
  @NonNull
  public final View dialogChoosePayWayLineAboveCash;

  @NonNull
  public final TextView dialogChoosePayWayOff;

  @NonNull
  public final RelativeLayout dialogChoosePayWayOffPart;

  @NonNull
  public final PayWayItem dialogChoosePayWayPush;

  @NonNull
  public final PayWayItem dialogChoosePayWayScan;

  @NonNull
  public final TextView dialogChoosePayWayTip;

  @NonNull
  public final PayWayItem dialogChoosePayWayWechat;

  @NonNull
  public final PayWayItem dialogChoosePayWayZhifubao;

  @NonNull
  public final TextView dialogChoosePaywayCancel;

  @NonNull
  public final DetailItem dialogChoosePaywayDepartment;

  @NonNull
  public final TextView dialogChoosePaywayEnsure;

  @NonNull
  public final DetailItem dialogChoosePaywayFeeAccount;

  @NonNull
  public final PayerItem dialogChoosePaywayPayer;

  @NonNull
  public final TextView dialogChoosePaywayTextPlatform;

  @NonNull
  public final TextView dialogCollectionAgreementTip;

  @NonNull
  public final TextView dialogPayWayText;

  /**
   * Private, and bind calls it only after all twenty lookups returned non-null values, so no field
   * can be null once an instance exists. The parameter order must match the argument order in bind
   * exactly, because many neighbouring parameters share a type and a swap would still compile.
   */
  private DialogChoosePaywayDetailBinding(@NonNull FrameLayout rootView,
      @NonNull PayWayItem dialogChoosePayWayCash, @NonNull TextView dialogChoosePayWayGetMoney,
      @NonNull LinearLayout dialogChoosePayWayGroupPayPlatform,
      @NonNull LinearLayout dialogChoosePayWayGroupPayWay,
      @NonNull View dialogChoosePayWayLineAboveCash, @NonNull TextView dialogChoosePayWayOff,
      @NonNull RelativeLayout dialogChoosePayWayOffPart,
      @NonNull PayWayItem dialogChoosePayWayPush, @NonNull PayWayItem dialogChoosePayWayScan,
      @NonNull TextView dialogChoosePayWayTip, @NonNull PayWayItem dialogChoosePayWayWechat,
      @NonNull PayWayItem dialogChoosePayWayZhifubao,
      @NonNull TextView dialogChoosePaywayCancel,
      @NonNull DetailItem dialogChoosePaywayDepartment, @NonNull TextView dialogChoosePaywayEnsure,
      @NonNull DetailItem dialogChoosePaywayFeeAccount, @NonNull PayerItem dialogChoosePaywayPayer,
      @NonNull TextView dialogChoosePaywayTextPlatform,
      @NonNull TextView dialogCollectionAgreementTip, @NonNull TextView dialogPayWayText) {
    this.rootView = rootView;
    this.dialogChoosePayWayCash = dialogChoosePayWayCash;
    this.dialogChoosePayWayGetMoney = dialogChoosePayWayGetMoney;
    this.dialogChoosePayWayGroupPayPlatform = dialogChoosePayWayGroupPayPlatform;
    this.dialogChoosePayWayGroupPayWay = dialogChoosePayWayGroupPayWay;
    this.dialogChoosePayWayLineAboveCash = dialogChoosePayWayLineAboveCash;
    this.dialogChoosePayWayOff = dialogChoosePayWayOff;
    this.dialogChoosePayWayOffPart = dialogChoosePayWayOffPart;
    this.dialogChoosePayWayPush = dialogChoosePayWayPush;
    this.dialogChoosePayWayScan = dialogChoosePayWayScan;
    this.dialogChoosePayWayTip = dialogChoosePayWayTip;
    this.dialogChoosePayWayWechat = dialogChoosePayWayWechat;
    this.dialogChoosePayWayZhifubao = dialogChoosePayWayZhifubao;
    this.dialogChoosePaywayCancel = dialogChoosePaywayCancel;
    this.dialogChoosePaywayDepartment = dialogChoosePaywayDepartment;
    this.dialogChoosePaywayEnsure = dialogChoosePaywayEnsure;
    this.dialogChoosePaywayFeeAccount = dialogChoosePaywayFeeAccount;
    this.dialogChoosePaywayPayer = dialogChoosePaywayPayer;
    this.dialogChoosePaywayTextPlatform = dialogChoosePaywayTextPlatform;
    this.dialogCollectionAgreementTip = dialogCollectionAgreementTip;
    this.dialogPayWayText = dialogPayWayText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePaywayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and attachToParent false, so the returned
    // root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePaywayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Parent only supplies layout params, and the manual
    // addView below attaches it instead, so the value passed to bind is the inflated root rather
    // than parent.
    View root = inflater.inflate(R.layout.dialog_choose_payway_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePaywayDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when a lookup returns null and breaks out of this
    // block, id identifies exactly that view. Views after it are never searched, so only one
    // missing id is reported per call.
    missingId: {
      id = R.id.dialog_choose_pay_way_cash;
      // The lookup result is assigned straight to PayWayItem; if the layout puts a different class
      // under this id, the assignment throws ClassCastException instead of reaching the
      // missing-view message.
      PayWayItem dialogChoosePayWayCash = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePayWayCash == null) {
        break missingId;
      }

      id = R.id.dialog_choose_pay_way_get_money;
      TextView dialogChoosePayWayGetMoney = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePayWayGetMoney == null) {
        break missingId;
      }

      id = R.id.dialog_choose_pay_way_group_pay_platform;
      LinearLayout dialogChoosePayWayGroupPayPlatform = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePayWayGroupPayPlatform == null) {
        break missingId;
      }

      id = R.id.dialog_choose_pay_way_group_pay_way;
      LinearLayout dialogChoosePayWayGroupPayWay = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePayWayGroupPayWay == null) {
        break missingId;
      }

      id = R.id.dialog_choose_pay_way_line_above_cash;
      // Because the target type is View, this step can fail only by returning null, never by a
      // type mismatch.
      View dialogChoosePayWayLineAboveCash = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePayWayLineAboveCash == null) {
        break missingId;
      }

      id = R.id.dialog_choose_pay_way_off;
      TextView dialogChoosePayWayOff = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePayWayOff == null) {
        break missingId;
      }

      id = R.id.dialog_choose_pay_way_off_part;
      RelativeLayout dialogChoosePayWayOffPart = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePayWayOffPart == null) {
        break missingId;
      }

      id = R.id.dialog_choose_pay_way_push;
      PayWayItem dialogChoosePayWayPush = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePayWayPush == null) {
        break missingId;
      }

      id = R.id.dialog_choose_pay_way_scan;
      PayWayItem dialogChoosePayWayScan = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePayWayScan == null) {
        break missingId;
      }

      id = R.id.dialog_choose_pay_way_tip;
      TextView dialogChoosePayWayTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePayWayTip == null) {
        break missingId;
      }

      id = R.id.dialog_choose_pay_way_wechat;
      PayWayItem dialogChoosePayWayWechat = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePayWayWechat == null) {
        break missingId;
      }

      id = R.id.dialog_choose_pay_way_zhifubao;
      PayWayItem dialogChoosePayWayZhifubao = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePayWayZhifubao == null) {
        break missingId;
      }

      // The ids from here on use the payway spelling while the earlier ones use pay_way; each must
      // match the layout exactly, or the lookup returns null and the missing-view error is raised.
      id = R.id.dialog_choose_payway_cancel;
      TextView dialogChoosePaywayCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayCancel == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_department;
      DetailItem dialogChoosePaywayDepartment = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayDepartment == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_ensure;
      TextView dialogChoosePaywayEnsure = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayEnsure == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_fee_account;
      DetailItem dialogChoosePaywayFeeAccount = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayFeeAccount == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_payer;
      PayerItem dialogChoosePaywayPayer = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayPayer == null) {
        break missingId;
      }

      id = R.id.dialog_choose_payway_text_platform;
      TextView dialogChoosePaywayTextPlatform = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePaywayTextPlatform == null) {
        break missingId;
      }

      id = R.id.dialog_collection_agreement_tip;
      TextView dialogCollectionAgreementTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogCollectionAgreementTip == null) {
        break missingId;
      }

      id = R.id.dialog_pay_way_text;
      TextView dialogPayWayText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPayWayText == null) {
        break missingId;
      }

      // Runs only when no lookup hit a break. The cast requires the layout's top element to be a
      // FrameLayout; any other root class throws ClassCastException here.
      return new DialogChoosePaywayDetailBinding((FrameLayout) rootView, dialogChoosePayWayCash,
          dialogChoosePayWayGetMoney, dialogChoosePayWayGroupPayPlatform,
          dialogChoosePayWayGroupPayWay, dialogChoosePayWayLineAboveCash, dialogChoosePayWayOff,
          dialogChoosePayWayOffPart, dialogChoosePayWayPush, dialogChoosePayWayScan,
          dialogChoosePayWayTip, dialogChoosePayWayWechat, dialogChoosePayWayZhifubao,
          dialogChoosePaywayCancel, dialogChoosePaywayDepartment, dialogChoosePaywayEnsure,
          dialogChoosePaywayFeeAccount, dialogChoosePaywayPayer, dialogChoosePaywayTextPlatform,
          dialogCollectionAgreementTip, dialogPayWayText);
    }
    // Reached only through a break, with id holding the first absent view. getResourceName expands
    // it to package:type/entry, so a missing payer view gives a name ending in
    // id/dialog_choose_payway_payer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind or inflate never get a binding with
    // unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
