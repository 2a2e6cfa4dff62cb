/*
 * Binds the views of the menu_month_bill_get_money layout, whose root is a RelativeLayout. The
 * children include three matching sets for cash, weixin and zhifubao, each with an item
 * RelativeLayout, an icon and a circle ImageView. There are also close, price and get views, a
 * group LinearLayout and a plain View. Both inflate methods end in bind, which checks all fourteen
 * children by id in a fixed order and throws NullPointerException naming the first absent one.
 * Only when every lookup succeeds does it build the binding, whose final fields then stay fixed.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * Instances are created only by bind through the private constructor, and getRoot hands back the
 * RelativeLayout root.
 */
public final class MenuMonthBillGetMoneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogChoosePayWayGroupPayPlatform;

  /**
   * This field is typed as a plain View, so a view of any class with this id satisfies bind and no
   * subclass cast can fail.
   */
  @NonNull
  public final View dialogChoosePayWayLineAboveCash;

  @NonNull
  public final ImageView menuMonthBillGetMoneyCircleCash;

  @NonNull
  public final ImageView menuMonthBillGetMoneyCircleWeixin;

  @NonNull
  public final ImageView menuMonthBillGetMoneyCircleZhifubao;

  @NonNull
  public final ImageView menuMonthBillGetMoneyClose;

  @NonNull
  public final TextView menuMonthBillGetMoneyGet;

  @NonNull
  public final ImageView menuMonthBillGetMoneyIconCash;

  @NonNull
  public final ImageView menuMonthBillGetMoneyIconWeixin;

  @NonNull
  public final ImageView menuMonthBillGetMoneyIconZhifubao;

  @NonNull
  public final RelativeLayout menuMonthBillGetMoneyItemCash;

  @NonNull
  public final RelativeLayout menuMonthBillGetMoneyItemWeixin;

  @NonNull
  public final RelativeLayout menuMonthBillGetMoneyItemZhifubao;

  @NonNull
  public final TextView menuMonthBillGetMoneyPrice;

  /**
   * Receives the views in bind's order. Seven parameters are ImageViews, three are RelativeLayouts
   * and two are TextViews, so argument order is the only thing pairing each view with its field.
   */
  private MenuMonthBillGetMoneyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogChoosePayWayGroupPayPlatform,
      @NonNull View dialogChoosePayWayLineAboveCash,
      @NonNull ImageView menuMonthBillGetMoneyCircleCash,
      @NonNull ImageView menuMonthBillGetMoneyCircleWeixin,
      @NonNull ImageView menuMonthBillGetMoneyCircleZhifubao,
      @NonNull ImageView menuMonthBillGetMoneyClose, @NonNull TextView menuMonthBillGetMoneyGet,
      @NonNull ImageView menuMonthBillGetMoneyIconCash,
      @NonNull ImageView menuMonthBillGetMoneyIconWeixin,
      @NonNull ImageView menuMonthBillGetMoneyIconZhifubao,
      @NonNull RelativeLayout menuMonthBillGetMoneyItemCash,
      @NonNull RelativeLayout menuMonthBillGetMoneyItemWeixin,
      @NonNull RelativeLayout menuMonthBillGetMoneyItemZhifubao,
      @NonNull TextView menuMonthBillGetMoneyPrice) {
    this.rootView = rootView;
    this.dialogChoosePayWayGroupPayPlatform = dialogChoosePayWayGroupPayPlatform;
    this.dialogChoosePayWayLineAboveCash = dialogChoosePayWayLineAboveCash;
    this.menuMonthBillGetMoneyCircleCash = menuMonthBillGetMoneyCircleCash;
    this.menuMonthBillGetMoneyCircleWeixin = menuMonthBillGetMoneyCircleWeixin;
    this.menuMonthBillGetMoneyCircleZhifubao = menuMonthBillGetMoneyCircleZhifubao;
    this.menuMonthBillGetMoneyClose = menuMonthBillGetMoneyClose;
    this.menuMonthBillGetMoneyGet = menuMonthBillGetMoneyGet;
    this.menuMonthBillGetMoneyIconCash = menuMonthBillGetMoneyIconCash;
    this.menuMonthBillGetMoneyIconWeixin = menuMonthBillGetMoneyIconWeixin;
    this.menuMonthBillGetMoneyIconZhifubao = menuMonthBillGetMoneyIconZhifubao;
    this.menuMonthBillGetMoneyItemCash = menuMonthBillGetMoneyItemCash;
    this.menuMonthBillGetMoneyItemWeixin = menuMonthBillGetMoneyItemWeixin;
    this.menuMonthBillGetMoneyItemZhifubao = menuMonthBillGetMoneyItemZhifubao;
    this.menuMonthBillGetMoneyPrice = menuMonthBillGetMoneyPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuMonthBillGetMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params, so the caller must add getRoot
    // to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMonthBillGetMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve layout params during inflation. Attaching, if requested, is
    // the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_month_bill_get_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuMonthBillGetMoneyBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so when a lookup returns null, id already names
    // the missing view.
    missingId: {
      id = R.id.dialog_choose_pay_way_group_pay_platform;
      LinearLayout dialogChoosePayWayGroupPayPlatform = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePayWayGroupPayPlatform == null) {
        break missingId;
      }

      id = R.id.dialog_choose_pay_way_line_above_cash;
      View dialogChoosePayWayLineAboveCash = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePayWayLineAboveCash == null) {
        break missingId;
      }

      id = R.id.menu_month_bill_get_money_circle_cash;
      // The generic lookup casts to ImageView on assignment, so a view with this id but another
      // class fails with ClassCastException rather than with the missing-view error.
      ImageView menuMonthBillGetMoneyCircleCash = ViewBindings.findChildViewById(rootView, id);
      if (menuMonthBillGetMoneyCircleCash == null) {
        break missingId;
      }

      id = R.id.menu_month_bill_get_money_circle_weixin;
      ImageView menuMonthBillGetMoneyCircleWeixin = ViewBindings.findChildViewById(rootView, id);
      if (menuMonthBillGetMoneyCircleWeixin == null) {
        break missingId;
      }

      id = R.id.menu_month_bill_get_money_circle_zhifubao;
      ImageView menuMonthBillGetMoneyCircleZhifubao = ViewBindings.findChildViewById(rootView, id);
      if (menuMonthBillGetMoneyCircleZhifubao == null) {
        break missingId;
      }

      id = R.id.menu_month_bill_get_money_close;
      ImageView menuMonthBillGetMoneyClose = ViewBindings.findChildViewById(rootView, id);
      if (menuMonthBillGetMoneyClose == null) {
        break missingId;
      }

      id = R.id.menu_month_bill_get_money_get;
      TextView menuMonthBillGetMoneyGet = ViewBindings.findChildViewById(rootView, id);
      if (menuMonthBillGetMoneyGet == null) {
        break missingId;
      }

      id = R.id.menu_month_bill_get_money_icon_cash;
      ImageView menuMonthBillGetMoneyIconCash = ViewBindings.findChildViewById(rootView, id);
      if (menuMonthBillGetMoneyIconCash == null) {
        break missingId;
      }

      id = R.id.menu_month_bill_get_money_icon_weixin;
      ImageView menuMonthBillGetMoneyIconWeixin = ViewBindings.findChildViewById(rootView, id);
      if (menuMonthBillGetMoneyIconWeixin == null) {
        break missingId;
      }

      id = R.id.menu_month_bill_get_money_icon_zhifubao;
      ImageView menuMonthBillGetMoneyIconZhifubao = ViewBindings.findChildViewById(rootView, id);
      if (menuMonthBillGetMoneyIconZhifubao == null) {
        break missingId;
      }

      id = R.id.menu_month_bill_get_money_item_cash;
      RelativeLayout menuMonthBillGetMoneyItemCash = ViewBindings.findChildViewById(rootView, id);
      if (menuMonthBillGetMoneyItemCash == null) {
        break missingId;
      }

      id = R.id.menu_month_bill_get_money_item_weixin;
      RelativeLayout menuMonthBillGetMoneyItemWeixin = ViewBindings.findChildViewById(rootView, id);
      if (menuMonthBillGetMoneyItemWeixin == null) {
        break missingId;
      }

      id = R.id.menu_month_bill_get_money_item_zhifubao;
      RelativeLayout menuMonthBillGetMoneyItemZhifubao = ViewBindings.findChildViewById(rootView, id);
      if (menuMonthBillGetMoneyItemZhifubao == null) {
        break missingId;
      }

      id = R.id.menu_month_bill_get_money_price;
      TextView menuMonthBillGetMoneyPrice = ViewBindings.findChildViewById(rootView, id);
      if (menuMonthBillGetMoneyPrice == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null. The cast fails with
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new MenuMonthBillGetMoneyBinding((RelativeLayout) rootView,
          dialogChoosePayWayGroupPayPlatform, dialogChoosePayWayLineAboveCash,
          menuMonthBillGetMoneyCircleCash, menuMonthBillGetMoneyCircleWeixin,
          menuMonthBillGetMoneyCircleZhifubao, menuMonthBillGetMoneyClose, menuMonthBillGetMoneyGet,
          menuMonthBillGetMoneyIconCash, menuMonthBillGetMoneyIconWeixin,
          menuMonthBillGetMoneyIconZhifubao, menuMonthBillGetMoneyItemCash,
          menuMonthBillGetMoneyItemWeixin, menuMonthBillGetMoneyItemZhifubao,
          menuMonthBillGetMoneyPrice);
    }
    // Example: if only the price TextView is missing, the thirteen earlier lookups pass and the
    // message ends with id/menu_month_bill_get_money_price. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
