/*
 * Holds typed references to the views of the dialog_vip_order_confirm layout: a LinearLayout root
 * with 27 required child views of button, image, text, layout, scroll and switch types. Callers
 * get an instance from one of the two inflate methods, both of which end in bind, or by calling
 * bind on a view tree that is already inflated. bind looks up every id in a fixed order and builds
 * the object only when all of them are found; otherwise it throws, so each public field is
 * non-null for the life of the binding. The binding keeps no other state and does no work after
 * construction.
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
import com.eltara.mine.vip.widget.MaxHeightNestedScrollView;
import com.eltara.widget.customswitch.SwitchButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * Instances are immutable: every field is final and is set once by the private constructor, and
 * only bind calls that constructor.
 */
public final class DialogVipOrderConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout, the class that bind casts the
   * root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancelOrder;

  @NonNull
  public final QMUIRoundButton btnPay;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFeeDetail;

  @NonNull
  public final QMUIRoundLinearLayout llMonthlyTip;

  @NonNull
  public final LinearLayout llPayActions;

  @NonNull
  public final QMUIRoundLinearLayout llPendingTip;

  @NonNull
  public final LinearLayout llPointDeduct;

  @NonNull
  public final LinearLayout llSimplePrice;

  @NonNull
  public final LinearLayout llUpgradeDeduct;

  @NonNull
  public final QMUIRoundLinearLayout llWechat;

  /**
   * Typed as MaxHeightNestedScrollView, so the layout must declare that class or a subclass under
   * this id; a plain scroll view here makes bind fail with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  public final MaxHeightNestedScrollView scrollContent;

  @NonNull
  public final SwitchButton switchPoint;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvDetailPayable;

  @NonNull
  public final TextView tvMemberPrice;

  @NonNull
  public final TextView tvPendingTip;

  @NonNull
  public final TextView tvPointDeduct;

  @NonNull
  public final TextView tvPointTip;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvSimplePayable;

  /**
   * Typed as QMUIRoundButton, not TextView, as is tvTotalDeductTag below; code that uses either
   * field gets the QMUIRoundButton type.
   */
  @NonNull
  public final QMUIRoundButton tvSimpleTag;

  @NonNull
  public final QMUIRoundButton tvTotalDeductTag;

  @NonNull
  public final TextView tvUpgradeDeduct;

  @NonNull
  public final TextView tvUpgradeTip;

  @NonNull
  public final TextView tvWechatCheck;

  /**
   * The argument order must match the call at the end of bind: many parameters share a type, so
   * swapping two of them would still compile but would bind the wrong views.
   */
  private DialogVipOrderConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnCancelOrder, @NonNull QMUIRoundButton btnPay,
      @NonNull View divider, @NonNull ImageView ivClose, @NonNull LinearLayout llFeeDetail,
      @NonNull QMUIRoundLinearLayout llMonthlyTip, @NonNull LinearLayout llPayActions,
      @NonNull QMUIRoundLinearLayout llPendingTip, @NonNull LinearLayout llPointDeduct,
      @NonNull LinearLayout llSimplePrice, @NonNull LinearLayout llUpgradeDeduct,
      @NonNull QMUIRoundLinearLayout llWechat, @NonNull MaxHeightNestedScrollView scrollContent,
      @NonNull SwitchButton switchPoint, @NonNull TextView tvAccount,
      @NonNull TextView tvDetailPayable, @NonNull TextView tvMemberPrice,
      @NonNull TextView tvPendingTip, @NonNull TextView tvPointDeduct,
      @NonNull TextView tvPointTip, @NonNull TextView tvService,
      @NonNull TextView tvSimplePayable, @NonNull QMUIRoundButton tvSimpleTag,
      @NonNull QMUIRoundButton tvTotalDeductTag, @NonNull TextView tvUpgradeDeduct,
      @NonNull TextView tvUpgradeTip, @NonNull TextView tvWechatCheck) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.btnPay = btnPay;
    this.divider = divider;
    this.ivClose = ivClose;
    this.llFeeDetail = llFeeDetail;
    this.llMonthlyTip = llMonthlyTip;
    this.llPayActions = llPayActions;
    this.llPendingTip = llPendingTip;
    this.llPointDeduct = llPointDeduct;
    this.llSimplePrice = llSimplePrice;
    this.llUpgradeDeduct = llUpgradeDeduct;
    this.llWechat = llWechat;
    this.scrollContent = scrollContent;
    this.switchPoint = switchPoint;
    this.tvAccount = tvAccount;
    this.tvDetailPayable = tvDetailPayable;
    this.tvMemberPrice = tvMemberPrice;
    this.tvPendingTip = tvPendingTip;
    this.tvPointDeduct = tvPointDeduct;
    this.tvPointTip = tvPointTip;
    this.tvService = tvService;
    this.tvSimplePayable = tvSimplePayable;
    this.tvSimpleTag = tvSimpleTag;
    this.tvTotalDeductTag = tvTotalDeductTag;
    this.tvUpgradeDeduct = tvUpgradeDeduct;
    this.tvUpgradeTip = tvUpgradeTip;
    this.tvWechatCheck = tvWechatCheck;
  }

  /**
   * Returns the root with its concrete LinearLayout type, narrowing ViewBinding.getRoot, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params for the root, so the layout_width
   * and layout_height set on the root tag are not applied until the view is added to a container.
   */
  @NonNull
  public static DialogVipOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the method calls parent.addView
   * itself; a null parent then throws NullPointerException.
   */
  @NonNull
  public static DialogVipOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params
    // and returns the layout root rather than parent; the root is added by hand below, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_vip_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, not only on one made by inflate. It returns
   * a binding only when all 27 ids are present, and when several are missing it reports the first
   * one in lookup order.
   */
  @NonNull
  public static DialogVipOrderConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block replaces a separate throw per view: any missing view breaks out to the
    // single throw after the block, and id still holds the value assigned just before the failed
    // lookup.
    missingId: {
      // id must be assigned before each lookup, because the code after the block reads it to name
      // the missing view. Example: if btnCancelOrder exists but btnPay does not, id equals
      // R.id.btnPay at the break and the message names btnPay.
      id = R.id.btnCancelOrder;
      QMUIRoundButton btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btnPay;
      QMUIRoundButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llFeeDetail;
      LinearLayout llFeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (llFeeDetail == null) {
        break missingId;
      }

      id = R.id.llMonthlyTip;
      QMUIRoundLinearLayout llMonthlyTip = ViewBindings.findChildViewById(rootView, id);
      if (llMonthlyTip == null) {
        break missingId;
      }

      id = R.id.llPayActions;
      LinearLayout llPayActions = ViewBindings.findChildViewById(rootView, id);
      if (llPayActions == null) {
        break missingId;
      }

      id = R.id.llPendingTip;
      QMUIRoundLinearLayout llPendingTip = ViewBindings.findChildViewById(rootView, id);
      if (llPendingTip == null) {
        break missingId;
      }

      id = R.id.llPointDeduct;
      LinearLayout llPointDeduct = ViewBindings.findChildViewById(rootView, id);
      if (llPointDeduct == null) {
        break missingId;
      }

      id = R.id.llSimplePrice;
      LinearLayout llSimplePrice = ViewBindings.findChildViewById(rootView, id);
      if (llSimplePrice == null) {
        break missingId;
      }

      id = R.id.llUpgradeDeduct;
      LinearLayout llUpgradeDeduct = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeDeduct == null) {
        break missingId;
      }

      id = R.id.llWechat;
      QMUIRoundLinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      MaxHeightNestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.switchPoint;
      SwitchButton switchPoint = ViewBindings.findChildViewById(rootView, id);
      if (switchPoint == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvDetailPayable;
      TextView tvDetailPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPayable == null) {
        break missingId;
      }

      id = R.id.tvMemberPrice;
      TextView tvMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPrice == null) {
        break missingId;
      }

      id = R.id.tvPendingTip;
      TextView tvPendingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTip == null) {
        break missingId;
      }

      id = R.id.tvPointDeduct;
      TextView tvPointDeduct = ViewBindings.findChildViewById(rootView, id);
      if (tvPointDeduct == null) {
        break missingId;
      }

      id = R.id.tvPointTip;
      TextView tvPointTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTip == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tvSimplePayable;
      TextView tvSimplePayable = ViewBindings.findChildViewById(rootView, id);
      if (tvSimplePayable == null) {
        break missingId;
      }

      id = R.id.tvSimpleTag;
      QMUIRoundButton tvSimpleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleTag == null) {
        break missingId;
      }

      id = R.id.tvTotalDeductTag;
      QMUIRoundButton tvTotalDeductTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDeductTag == null) {
        break missingId;
      }

      id = R.id.tvUpgradeDeduct;
      TextView tvUpgradeDeduct = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeDeduct == null) {
        break missingId;
      }

      id = R.id.tvUpgradeTip;
      TextView tvUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTip == null) {
        break missingId;
      }

      id = R.id.tvWechatCheck;
      TextView tvWechatCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatCheck == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type with all ids
      // present fails here with ClassCastException and not with the missing-view message.
      return new DialogVipOrderConfirmBinding((LinearLayout) rootView, btnCancelOrder, btnPay,
          divider, ivClose, llFeeDetail, llMonthlyTip, llPayActions, llPendingTip, llPointDeduct,
          llSimplePrice, llUpgradeDeduct, llWechat, scrollContent, switchPoint, tvAccount,
          tvDetailPayable, tvMemberPrice, tvPendingTip, tvPointDeduct, tvPointTip, tvService,
          tvSimplePayable, tvSimpleTag, tvTotalDeductTag, tvUpgradeDeduct, tvUpgradeTip,
          tvWechatCheck);
    }
    // getResourceName returns the full name in package:type/entry form, so the message ends with
    // text such as id/tvWechatCheck.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; code that wants to
    // handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
