/*
 * Holds typed references to the views of the menu_ensure_payway_before_pay layout, whose root is a
 * FrameLayout with text, image, edit and linear-layout children. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or pass an already inflated
 * root straight to bind. bind looks up every required child by id in a fixed order. It builds the
 * binding only when all fourteen children are found, so a binding never holds a null view. The
 * fields are final and set only by the private constructor, so the set of views is fixed for the
 * binding's lifetime.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class MenuEnsurePaywayBeforePayBinding implements ViewBinding {
  /**
   * The FrameLayout type comes from the cast in bind, so a layout whose root is another class
   * fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is final and filled once with a view that bind has already checked for
   * null, so callers can use them without null checks.
   */
  @NonNull
  public final TextView dialogChoosePayWayTip;

  @NonNull
  public final ImageView menuEnsurePayWayBeforePayArrowSetCheap;

  @NonNull
  public final LinearLayout menuEnsurePayWayBeforePayCheapPart;

  @NonNull
  public final EditText menuEnsurePayWayBeforePayMoneyCheap;

  @NonNull
  public final EditText menuEnsurePayWayBeforePayMoneyCheapInvisible;

  @NonNull
  public final TextView menuEnsurePayWayBeforePayMoneyPay;

  @NonNull
  public final TextView menuEnsurePayWayBeforePayMoneySrc;

  @NonNull
  public final LinearLayout menuEnsurePayWayBeforePaySetCheapPart;

  @NonNull
  public final TextView menuEnsurePayWayBeforePayTextCheap;

  @NonNull
  public final TextView menuEnsurePayWayBeforePayTextSetCheap;

  @NonNull
  public final TextView payWayEnsureMenuBeforePayClose;

  @NonNull
  public final ImageView payWayEnsureMenuBeforePayPush;

  @NonNull
  public final ImageView payWayEnsureMenuBeforePayWeixinScan;

  @NonNull
  public final ImageView payWayEnsureMenuBeforePayZhifubaoScan;

  /**
   * Takes the root and the fourteen views in the order bind finds them and stores them unchanged.
   * It does no checks of its own and relies on bind to pass only non-null views.
   */
  private MenuEnsurePaywayBeforePayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogChoosePayWayTip,
      @NonNull ImageView menuEnsurePayWayBeforePayArrowSetCheap,
      @NonNull LinearLayout menuEnsurePayWayBeforePayCheapPart,
      @NonNull EditText menuEnsurePayWayBeforePayMoneyCheap,
      @NonNull EditText menuEnsurePayWayBeforePayMoneyCheapInvisible,
      @NonNull TextView menuEnsurePayWayBeforePayMoneyPay,
      @NonNull TextView menuEnsurePayWayBeforePayMoneySrc,
      @NonNull LinearLayout menuEnsurePayWayBeforePaySetCheapPart,
      @NonNull TextView menuEnsurePayWayBeforePayTextCheap,
      @NonNull TextView menuEnsurePayWayBeforePayTextSetCheap,
      @NonNull TextView payWayEnsureMenuBeforePayClose,
      @NonNull ImageView payWayEnsureMenuBeforePayPush,
      @NonNull ImageView payWayEnsureMenuBeforePayWeixinScan,
      @NonNull ImageView payWayEnsureMenuBeforePayZhifubaoScan) {
    this.rootView = rootView;
    this.dialogChoosePayWayTip = dialogChoosePayWayTip;
    this.menuEnsurePayWayBeforePayArrowSetCheap = menuEnsurePayWayBeforePayArrowSetCheap;
    this.menuEnsurePayWayBeforePayCheapPart = menuEnsurePayWayBeforePayCheapPart;
    this.menuEnsurePayWayBeforePayMoneyCheap = menuEnsurePayWayBeforePayMoneyCheap;
    this.menuEnsurePayWayBeforePayMoneyCheapInvisible = menuEnsurePayWayBeforePayMoneyCheapInvisible;
    this.menuEnsurePayWayBeforePayMoneyPay = menuEnsurePayWayBeforePayMoneyPay;
    this.menuEnsurePayWayBeforePayMoneySrc = menuEnsurePayWayBeforePayMoneySrc;
    this.menuEnsurePayWayBeforePaySetCheapPart = menuEnsurePayWayBeforePaySetCheapPart;
    this.menuEnsurePayWayBeforePayTextCheap = menuEnsurePayWayBeforePayTextCheap;
    this.menuEnsurePayWayBeforePayTextSetCheap = menuEnsurePayWayBeforePayTextSetCheap;
    this.payWayEnsureMenuBeforePayClose = payWayEnsureMenuBeforePayClose;
    this.payWayEnsureMenuBeforePayPush = payWayEnsureMenuBeforePayPush;
    this.payWayEnsureMenuBeforePayWeixinScan = payWayEnsureMenuBeforePayWeixinScan;
    this.payWayEnsureMenuBeforePayZhifubaoScan = payWayEnsureMenuBeforePayZhifubaoScan;
  }

  /**
   * Returns the same root that bind received, typed as FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static MenuEnsurePaywayBeforePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false,
   * because attaching calls parent.addView.
   */
  @NonNull
  public static MenuEnsurePaywayBeforePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout attributes are resolved against it, but with false so
    // the inflater never attaches. Attaching, when requested, is done by hand just below.
    View root = inflater.inflate(R.layout.menu_ensure_payway_before_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw, so inflating a layout that lacks a required view fails
    // here instead of returning a partial binding.
    return bind(root);
  }

  /**
   * Checks each child in turn and stops at the first one missing. Example: if both the tip
   * TextView and the zhifubao scan ImageView are absent, the tip is checked first, so the
   * exception names dialog_choose_pay_way_tip and the later lookups never run.
   */
  @NonNull
  public static MenuEnsurePaywayBeforePayBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Leaving this labeled block through a break is the only path to the throw below, and id then
    // holds the last id tried.
    missingId: {
      id = R.id.dialog_choose_pay_way_tip;
      // The generic lookup casts to the declared variable type, so a view with this id but a
      // different class fails with ClassCastException here rather than with the missing-view
      // error.
      TextView dialogChoosePayWayTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePayWayTip == null) {
        break missingId;
      }

      id = R.id.menu_ensure_pay_way_before_pay_arrow_set_cheap;
      ImageView menuEnsurePayWayBeforePayArrowSetCheap = ViewBindings.findChildViewById(rootView, id);
      if (menuEnsurePayWayBeforePayArrowSetCheap == null) {
        break missingId;
      }

      id = R.id.menu_ensure_pay_way_before_pay_cheap_part;
      LinearLayout menuEnsurePayWayBeforePayCheapPart = ViewBindings.findChildViewById(rootView, id);
      if (menuEnsurePayWayBeforePayCheapPart == null) {
        break missingId;
      }

      id = R.id.menu_ensure_pay_way_before_pay_money_cheap;
      EditText menuEnsurePayWayBeforePayMoneyCheap = ViewBindings.findChildViewById(rootView, id);
      if (menuEnsurePayWayBeforePayMoneyCheap == null) {
        break missingId;
      }

      // The invisible edit field is as required as the visible one, so removing it from the layout
      // makes bind throw.
      id = R.id.menu_ensure_pay_way_before_pay_money_cheap_invisible;
      EditText menuEnsurePayWayBeforePayMoneyCheapInvisible = ViewBindings.findChildViewById(rootView, id);
      if (menuEnsurePayWayBeforePayMoneyCheapInvisible == null) {
        break missingId;
      }

      id = R.id.menu_ensure_pay_way_before_pay_money_pay;
      TextView menuEnsurePayWayBeforePayMoneyPay = ViewBindings.findChildViewById(rootView, id);
      if (menuEnsurePayWayBeforePayMoneyPay == null) {
        break missingId;
      }

      id = R.id.menu_ensure_pay_way_before_pay_money_src;
      TextView menuEnsurePayWayBeforePayMoneySrc = ViewBindings.findChildViewById(rootView, id);
      if (menuEnsurePayWayBeforePayMoneySrc == null) {
        break missingId;
      }

      id = R.id.menu_ensure_pay_way_before_pay_set_cheap_part;
      LinearLayout menuEnsurePayWayBeforePaySetCheapPart = ViewBindings.findChildViewById(rootView, id);
      if (menuEnsurePayWayBeforePaySetCheapPart == null) {
        break missingId;
      }

      id = R.id.menu_ensure_pay_way_before_pay_text_cheap;
      TextView menuEnsurePayWayBeforePayTextCheap = ViewBindings.findChildViewById(rootView, id);
      if (menuEnsurePayWayBeforePayTextCheap == null) {
        break missingId;
      }

      id = R.id.menu_ensure_pay_way_before_pay_text_set_cheap;
      TextView menuEnsurePayWayBeforePayTextSetCheap = ViewBindings.findChildViewById(rootView, id);
      if (menuEnsurePayWayBeforePayTextSetCheap == null) {
        break missingId;
      }

      id = R.id.pay_way_ensure_menu_before_pay_close;
      TextView payWayEnsureMenuBeforePayClose = ViewBindings.findChildViewById(rootView, id);
      if (payWayEnsureMenuBeforePayClose == null) {
        break missingId;
      }

      id = R.id.pay_way_ensure_menu_before_pay_push;
      ImageView payWayEnsureMenuBeforePayPush = ViewBindings.findChildViewById(rootView, id);
      if (payWayEnsureMenuBeforePayPush == null) {
        break missingId;
      }

      id = R.id.pay_way_ensure_menu_before_pay_weixin_scan;
      ImageView payWayEnsureMenuBeforePayWeixinScan = ViewBindings.findChildViewById(rootView, id);
      if (payWayEnsureMenuBeforePayWeixinScan == null) {
        break missingId;
      }

      id = R.id.pay_way_ensure_menu_before_pay_zhifubao_scan;
      ImageView payWayEnsureMenuBeforePayZhifubaoScan = ViewBindings.findChildViewById(rootView, id);
      if (payWayEnsureMenuBeforePayZhifubaoScan == null) {
        break missingId;
      }

      // All lookups have succeeded at this point. Six arguments are TextViews and four are
      // ImageViews, so a swap of same-typed arguments would still compile; keep them in
      // constructor order.
      return new MenuEnsurePaywayBeforePayBinding((FrameLayout) rootView, dialogChoosePayWayTip,
          menuEnsurePayWayBeforePayArrowSetCheap, menuEnsurePayWayBeforePayCheapPart,
          menuEnsurePayWayBeforePayMoneyCheap, menuEnsurePayWayBeforePayMoneyCheapInvisible,
          menuEnsurePayWayBeforePayMoneyPay, menuEnsurePayWayBeforePayMoneySrc,
          menuEnsurePayWayBeforePaySetCheapPart, menuEnsurePayWayBeforePayTextCheap,
          menuEnsurePayWayBeforePayTextSetCheap, payWayEnsureMenuBeforePayClose,
          payWayEnsureMenuBeforePayPush, payWayEnsureMenuBeforePayWeixinScan,
          payWayEnsureMenuBeforePayZhifubaoScan);
    }
    // Turns the numeric id into its full resource name for the message using rootView's Resources.
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only the close TextView is missing, the message ends with
    // id/pay_way_ensure_menu_before_pay_close.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
