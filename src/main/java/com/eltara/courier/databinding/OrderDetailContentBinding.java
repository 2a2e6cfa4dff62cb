/*
 * Binds the views of the order_detail_content layout to typed, final fields so callers can reach
 * each one without their own lookups. Control runs from either inflate overload into bind, which
 * finds every required child by ID under the root and then passes them all to the private
 * constructor in one call. bind either returns a binding whose fields are all non-null or throws
 * naming the first ID it could not find, so a half-filled binding never exists. The layout root
 * must be a LinearLayout, because bind casts to that type before building the object.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.order.widget.OrderDescInfoView;
import com.eltara.courier.order.widget.OrderOperationView;
import com.eltara.courier.order.widget.OrderParamsItemView;

/**
 * Holds one reference per required child view plus the root; all are assigned once in the
 * constructor and never reassigned.
 */
public final class OrderDetailContentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same LinearLayout that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null once the object exists, because bind throws before
   * construction if any of these views is absent.
   */
  @NonNull
  public final OrderOperationView orderDetailBottomOperation;

  @NonNull
  public final NestedScrollView orderDetailContentScrollView;

  @NonNull
  public final OrderDescInfoView orderDetailDescInfo;

  @NonNull
  public final OrderParamsItemView orderDetailItemCollection;

  @NonNull
  public final OrderParamsItemView orderDetailItemCompany;

  @NonNull
  public final OrderParamsItemView orderDetailItemDeliveryFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemDeliveryType;

  @NonNull
  public final OrderParamsItemView orderDetailItemInsuredFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemInsuredMoney;

  @NonNull
  public final ImageView orderDetailItemIvMore;

  @NonNull
  public final LinearLayout orderDetailItemLlMore;

  @NonNull
  public final LinearLayout orderDetailItemLlMoreContent;

  @NonNull
  public final OrderParamsItemView orderDetailItemNightGetFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemNumber;

  @NonNull
  public final OrderParamsItemView orderDetailItemOtherFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemPackageFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemPayAccount;

  @NonNull
  public final OrderParamsItemView orderDetailItemPayDepartment;

  @NonNull
  public final OrderParamsItemView orderDetailItemPayWay;

  @NonNull
  public final OrderParamsItemView orderDetailItemPkgCount;

  @NonNull
  public final OrderParamsItemView orderDetailItemPostcode;

  @NonNull
  public final OrderParamsItemView orderDetailItemShippingFee;

  @NonNull
  public final TextView orderDetailItemTvMore;

  @NonNull
  public final OrderParamsItemView orderDetailItemVisitFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemVolume;

  @NonNull
  public final OrderParamsItemView orderDetailItemWeight;

  /**
   * Private, so bind is the only way to build an instance; it stores the references it is given
   * and does no lookup or checking of its own.
   */
  private OrderDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull OrderOperationView orderDetailBottomOperation,
      @NonNull NestedScrollView orderDetailContentScrollView,
      @NonNull OrderDescInfoView orderDetailDescInfo,
      @NonNull OrderParamsItemView orderDetailItemCollection,
      @NonNull OrderParamsItemView orderDetailItemCompany,
      @NonNull OrderParamsItemView orderDetailItemDeliveryFee,
      @NonNull OrderParamsItemView orderDetailItemDeliveryType,
      @NonNull OrderParamsItemView orderDetailItemInsuredFee,
      @NonNull OrderParamsItemView orderDetailItemInsuredMoney,
      @NonNull ImageView orderDetailItemIvMore, @NonNull LinearLayout orderDetailItemLlMore,
      @NonNull LinearLayout orderDetailItemLlMoreContent,
      @NonNull OrderParamsItemView orderDetailItemNightGetFee,
      @NonNull OrderParamsItemView orderDetailItemNumber,
      @NonNull OrderParamsItemView orderDetailItemOtherFee,
      @NonNull OrderParamsItemView orderDetailItemPackageFee,
      @NonNull OrderParamsItemView orderDetailItemPayAccount,
      @NonNull OrderParamsItemView orderDetailItemPayDepartment,
      @NonNull OrderParamsItemView orderDetailItemPayWay,
      @NonNull OrderParamsItemView orderDetailItemPkgCount,
      @NonNull OrderParamsItemView orderDetailItemPostcode,
      @NonNull OrderParamsItemView orderDetailItemShippingFee,
      @NonNull TextView orderDetailItemTvMore, @NonNull OrderParamsItemView orderDetailItemVisitFee,
      @NonNull OrderParamsItemView orderDetailItemVolume,
      @NonNull OrderParamsItemView orderDetailItemWeight) {
    // Parameter order must match the argument order in bind's constructor call exactly; most
    // parameters share a type, so a swap would still compile but wire the wrong view to a field.
    this.rootView = rootView;
    this.orderDetailBottomOperation = orderDetailBottomOperation;
    this.orderDetailContentScrollView = orderDetailContentScrollView;
    this.orderDetailDescInfo = orderDetailDescInfo;
    this.orderDetailItemCollection = orderDetailItemCollection;
    this.orderDetailItemCompany = orderDetailItemCompany;
    this.orderDetailItemDeliveryFee = orderDetailItemDeliveryFee;
    this.orderDetailItemDeliveryType = orderDetailItemDeliveryType;
    this.orderDetailItemInsuredFee = orderDetailItemInsuredFee;
    this.orderDetailItemInsuredMoney = orderDetailItemInsuredMoney;
    this.orderDetailItemIvMore = orderDetailItemIvMore;
    this.orderDetailItemLlMore = orderDetailItemLlMore;
    this.orderDetailItemLlMoreContent = orderDetailItemLlMoreContent;
    this.orderDetailItemNightGetFee = orderDetailItemNightGetFee;
    this.orderDetailItemNumber = orderDetailItemNumber;
    this.orderDetailItemOtherFee = orderDetailItemOtherFee;
    this.orderDetailItemPackageFee = orderDetailItemPackageFee;
    this.orderDetailItemPayAccount = orderDetailItemPayAccount;
    this.orderDetailItemPayDepartment = orderDetailItemPayDepartment;
    this.orderDetailItemPayWay = orderDetailItemPayWay;
    this.orderDetailItemPkgCount = orderDetailItemPkgCount;
    this.orderDetailItemPostcode = orderDetailItemPostcode;
    this.orderDetailItemShippingFee = orderDetailItemShippingFee;
    this.orderDetailItemTvMore = orderDetailItemTvMore;
    this.orderDetailItemVisitFee = orderDetailItemVisitFee;
    this.orderDetailItemVolume = orderDetailItemVolume;
    this.orderDetailItemWeight = orderDetailItemWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate LayoutParams from, so the
    // root's own layout_ attributes are not applied until some parent later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false on purpose so inflate returns the layout's own root rather than the parent;
    // with true it would return parent and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.order_detail_content, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root as the value that bind receives while still
      // giving the same end result as attaching during inflation.
      parent.addView(root);
    }
    // Every path, attached or not, goes through bind, so the missing-view check applies to
    // inflated layouts too.
    return bind(root);
  }

  @NonNull
  public static OrderDetailContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the view
    // that was not found and the error path can name it.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the throw. For example, if the layout lacks order_detail_item_volume, every check up to
    // visit fee passes, id is set to the volume ID, the lookup returns null, and the message names
    // that ID.
    missingId: {
      id = R.id.order_detail_bottom_operation;
      // findChildViewById returns null when no view under rootView has this ID; the target type is
      // inferred from the variable, so a view of a different class with this ID would fail with a
      // ClassCastException here.
      OrderOperationView orderDetailBottomOperation = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailBottomOperation == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss, so only the first missing ID is
      // reported even when several are absent.
      id = R.id.order_detail_content_scrollView;
      NestedScrollView orderDetailContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailContentScrollView == null) {
        break missingId;
      }

      id = R.id.order_detail_desc_info;
      OrderDescInfoView orderDetailDescInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailDescInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_item_collection;
      OrderParamsItemView orderDetailItemCollection = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemCollection == null) {
        break missingId;
      }

      id = R.id.order_detail_item_company;
      OrderParamsItemView orderDetailItemCompany = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemCompany == null) {
        break missingId;
      }

      id = R.id.order_detail_item_delivery_fee;
      OrderParamsItemView orderDetailItemDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemDeliveryFee == null) {
        break missingId;
      }

      id = R.id.order_detail_item_delivery_type;
      OrderParamsItemView orderDetailItemDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemDeliveryType == null) {
        break missingId;
      }

      id = R.id.order_detail_item_insured_fee;
      OrderParamsItemView orderDetailItemInsuredFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemInsuredFee == null) {
        break missingId;
      }

      id = R.id.order_detail_item_insured_money;
      OrderParamsItemView orderDetailItemInsuredMoney = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemInsuredMoney == null) {
        break missingId;
      }

      // A plain ImageView, unlike the neighbouring OrderParamsItemView lookups; changing its type
      // in the layout requires changing this variable and the matching field.
      id = R.id.order_detail_item_iv_more;
      ImageView orderDetailItemIvMore = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemIvMore == null) {
        break missingId;
      }

      // This LinearLayout and order_detail_item_ll_more_content below are separate IDs, each
      // looked up and required on its own.
      id = R.id.order_detail_item_ll_more;
      LinearLayout orderDetailItemLlMore = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemLlMore == null) {
        break missingId;
      }

      id = R.id.order_detail_item_ll_more_content;
      LinearLayout orderDetailItemLlMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemLlMoreContent == null) {
        break missingId;
      }

      id = R.id.order_detail_item_night_get_fee;
      OrderParamsItemView orderDetailItemNightGetFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemNightGetFee == null) {
        break missingId;
      }

      id = R.id.order_detail_item_number;
      OrderParamsItemView orderDetailItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemNumber == null) {
        break missingId;
      }

      id = R.id.order_detail_item_other_fee;
      OrderParamsItemView orderDetailItemOtherFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemOtherFee == null) {
        break missingId;
      }

      id = R.id.order_detail_item_package_fee;
      OrderParamsItemView orderDetailItemPackageFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemPackageFee == null) {
        break missingId;
      }

      id = R.id.order_detail_item_pay_account;
      OrderParamsItemView orderDetailItemPayAccount = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemPayAccount == null) {
        break missingId;
      }

      id = R.id.order_detail_item_pay_department;
      OrderParamsItemView orderDetailItemPayDepartment = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemPayDepartment == null) {
        break missingId;
      }

      // The field name orderDetailItemPayWay follows from this ID written in mixed case, unlike
      // the underscore-only IDs around it; renaming the ID means renaming the field and every
      // caller.
      id = R.id.order_detail_item_payWay;
      OrderParamsItemView orderDetailItemPayWay = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemPayWay == null) {
        break missingId;
      }

      id = R.id.order_detail_item_pkg_count;
      OrderParamsItemView orderDetailItemPkgCount = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemPkgCount == null) {
        break missingId;
      }

      id = R.id.order_detail_item_postcode;
      OrderParamsItemView orderDetailItemPostcode = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemPostcode == null) {
        break missingId;
      }

      id = R.id.order_detail_item_shipping_fee;
      OrderParamsItemView orderDetailItemShippingFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemShippingFee == null) {
        break missingId;
      }

      // A plain TextView; as with the other plain widgets, only the declared type is checked.
      id = R.id.order_detail_item_tv_more;
      TextView orderDetailItemTvMore = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemTvMore == null) {
        break missingId;
      }

      id = R.id.order_detail_item_visit_fee;
      OrderParamsItemView orderDetailItemVisitFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemVisitFee == null) {
        break missingId;
      }

      id = R.id.order_detail_item_volume;
      OrderParamsItemView orderDetailItemVolume = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemVolume == null) {
        break missingId;
      }

      id = R.id.order_detail_item_weight;
      OrderParamsItemView orderDetailItemWeight = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemWeight == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so every argument passed here is a
      // real view.
      return new OrderDetailContentBinding((LinearLayout) rootView, orderDetailBottomOperation,
          orderDetailContentScrollView, orderDetailDescInfo, orderDetailItemCollection,
          orderDetailItemCompany, orderDetailItemDeliveryFee, orderDetailItemDeliveryType,
          orderDetailItemInsuredFee, orderDetailItemInsuredMoney, orderDetailItemIvMore,
          orderDetailItemLlMore, orderDetailItemLlMoreContent, orderDetailItemNightGetFee,
          orderDetailItemNumber, orderDetailItemOtherFee, orderDetailItemPackageFee,
          orderDetailItemPayAccount, orderDetailItemPayDepartment, orderDetailItemPayWay,
          orderDetailItemPkgCount, orderDetailItemPostcode, orderDetailItemShippingFee,
          orderDetailItemTvMore, orderDetailItemVisitFee, orderDetailItemVolume,
          orderDetailItemWeight);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its full package:id/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resolved name, so a layout that drops or
    // renames a required view fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
