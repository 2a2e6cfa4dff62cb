/*
 * Maps the views of layout fragment_order_detail_paid onto typed, final fields so callers can read
 * them without their own id lookups. Both inflate overloads create the root detached and hand it
 * to bind. bind looks up each required child by id in a fixed order and stops at the first one
 * that is absent. Otherwise it passes every reference to the private constructor. The root
 * RelativeLayout is held twice, as rootView for getRoot and as the public orderDetailRlContent,
 * since the layout's own root is that view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.eltara.courier.order.widget.OrderDescInfoView;
import com.eltara.courier.order.widget.OrderOperationView;
import com.eltara.courier.order.widget.OrderParamsItemView;
import com.eltara.courier.order.widget.OrderUserInfoView;

/**
 * Holds references only and never changes the views. Each instance is tied to the single view tree
 * it was bound from, so a re-inflated layout needs a new binding.
 */
public final class FragmentOrderDetailPaidBinding implements ViewBinding {
  /**
   * Private copy of the root, exposed through getRoot; it is the same object as
   * orderDetailRlContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so a layout missing this id is reported before any other missing
   * view.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final OrderOperationView orderDetailBottomOperation;

  @NonNull
  public final OrderDescInfoView orderDetailDescInfo;

  @NonNull
  public final OrderParamsItemView orderDetailItemCollection;

  @NonNull
  public final OrderParamsItemView orderDetailItemCompany;

  @NonNull
  public final OrderParamsItemView orderDetailItemCoupon;

  @NonNull
  public final OrderParamsItemView orderDetailItemDeliveryFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemDiscount;

  @NonNull
  public final OrderParamsItemView orderDetailItemInsuredFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemInsuredMoney;

  @NonNull
  public final OrderParamsItemView orderDetailItemNightGetFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemNightServiceFee;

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
  public final OrderParamsItemView orderDetailItemRealCost;

  @NonNull
  public final OrderParamsItemView orderDetailItemServiceFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemShippingFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemShunxinjiService;

  @NonNull
  public final OrderParamsItemView orderDetailItemVisitFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemVolume;

  @NonNull
  public final OrderParamsItemView orderDetailItemWeight;

  @NonNull
  public final OrderUserInfoView orderDetailReceiverInfo;

  /**
   * Not found by id: bind casts the root itself into this field, so it is never a separate child
   * and is always identical to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout orderDetailRlContent;

  @NonNull
  public final OrderUserInfoView orderDetailSenderInfo;

  /**
   * Looked up last, so it is reported as missing only when every earlier lookup in bind succeeded.
   */
  @NonNull
  public final MultipleStatusView orderDetailStatusView;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * passed its null check before it is stored.
   */
  private FragmentOrderDetailPaidBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentView, @NonNull OrderOperationView orderDetailBottomOperation,
      @NonNull OrderDescInfoView orderDetailDescInfo,
      @NonNull OrderParamsItemView orderDetailItemCollection,
      @NonNull OrderParamsItemView orderDetailItemCompany,
      @NonNull OrderParamsItemView orderDetailItemCoupon,
      @NonNull OrderParamsItemView orderDetailItemDeliveryFee,
      @NonNull OrderParamsItemView orderDetailItemDiscount,
      @NonNull OrderParamsItemView orderDetailItemInsuredFee,
      @NonNull OrderParamsItemView orderDetailItemInsuredMoney,
      @NonNull OrderParamsItemView orderDetailItemNightGetFee,
      @NonNull OrderParamsItemView orderDetailItemNightServiceFee,
      @NonNull OrderParamsItemView orderDetailItemNumber,
      @NonNull OrderParamsItemView orderDetailItemOtherFee,
      @NonNull OrderParamsItemView orderDetailItemPackageFee,
      @NonNull OrderParamsItemView orderDetailItemPayAccount,
      @NonNull OrderParamsItemView orderDetailItemPayDepartment,
      @NonNull OrderParamsItemView orderDetailItemPayWay,
      @NonNull OrderParamsItemView orderDetailItemPkgCount,
      @NonNull OrderParamsItemView orderDetailItemPostcode,
      @NonNull OrderParamsItemView orderDetailItemRealCost,
      @NonNull OrderParamsItemView orderDetailItemServiceFee,
      @NonNull OrderParamsItemView orderDetailItemShippingFee,
      @NonNull OrderParamsItemView orderDetailItemShunxinjiService,
      @NonNull OrderParamsItemView orderDetailItemVisitFee,
      @NonNull OrderParamsItemView orderDetailItemVolume,
      @NonNull OrderParamsItemView orderDetailItemWeight,
      @NonNull OrderUserInfoView orderDetailReceiverInfo,
      @NonNull RelativeLayout orderDetailRlContent,
      @NonNull OrderUserInfoView orderDetailSenderInfo,
      @NonNull MultipleStatusView orderDetailStatusView) {
    // Plain assignments in parameter order. Adding a view needs a field, a parameter, an
    // assignment here, a lookup in bind and an argument at the matching position of the
    // constructor call there.
    this.rootView = rootView;
    this.contentView = contentView;
    this.orderDetailBottomOperation = orderDetailBottomOperation;
    this.orderDetailDescInfo = orderDetailDescInfo;
    this.orderDetailItemCollection = orderDetailItemCollection;
    this.orderDetailItemCompany = orderDetailItemCompany;
    this.orderDetailItemCoupon = orderDetailItemCoupon;
    this.orderDetailItemDeliveryFee = orderDetailItemDeliveryFee;
    this.orderDetailItemDiscount = orderDetailItemDiscount;
    this.orderDetailItemInsuredFee = orderDetailItemInsuredFee;
    this.orderDetailItemInsuredMoney = orderDetailItemInsuredMoney;
    this.orderDetailItemNightGetFee = orderDetailItemNightGetFee;
    this.orderDetailItemNightServiceFee = orderDetailItemNightServiceFee;
    this.orderDetailItemNumber = orderDetailItemNumber;
    this.orderDetailItemOtherFee = orderDetailItemOtherFee;
    this.orderDetailItemPackageFee = orderDetailItemPackageFee;
    this.orderDetailItemPayAccount = orderDetailItemPayAccount;
    this.orderDetailItemPayDepartment = orderDetailItemPayDepartment;
    this.orderDetailItemPayWay = orderDetailItemPayWay;
    this.orderDetailItemPkgCount = orderDetailItemPkgCount;
    this.orderDetailItemPostcode = orderDetailItemPostcode;
    this.orderDetailItemRealCost = orderDetailItemRealCost;
    this.orderDetailItemServiceFee = orderDetailItemServiceFee;
    this.orderDetailItemShippingFee = orderDetailItemShippingFee;
    this.orderDetailItemShunxinjiService = orderDetailItemShunxinjiService;
    this.orderDetailItemVisitFee = orderDetailItemVisitFee;
    this.orderDetailItemVolume = orderDetailItemVolume;
    this.orderDetailItemWeight = orderDetailItemWeight;
    this.orderDetailReceiverInfo = orderDetailReceiverInfo;
    this.orderDetailRlContent = orderDetailRlContent;
    this.orderDetailSenderInfo = orderDetailSenderInfo;
    this.orderDetailStatusView = orderDetailStatusView;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root's
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params for the root, so layout_* attributes
   * on the root element are ignored; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentOrderDetailPaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent lets the root receive layout params from it; attachToParent then only
   * decides whether the root is also added to that parent.
   */
  @NonNull
  public static FragmentOrderDetailPaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns the parent
    // instead of the inflated root, and bind needs the root to find its children and cast it to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_order_detail_paid, parent, false);
    // attachToParent set to true with a null parent fails with NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required child absent from the inflated layout makes bind throw, so inflate either
    // returns a complete binding or none.
    return bind(root);
  }

  /**
   * Works on any view, not only one this class inflated, for example a root inflated elsewhere
   * from the same layout. The root must be a RelativeLayout and must contain every id looked up
   * below.
   */
  @NonNull
  public static FragmentOrderDetailPaidBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing id, skipping
    // the return and falling through to the exception below. Example: if order_detail_item_coupon
    // is absent, the lookups from content_view through order_detail_item_company succeed. id is
    // then set to the coupon id, findChildViewById returns null, and the error names that
    // resource; later ids are never checked.
    missingId: {
      id = R.id.content_view;
      // findChildViewById returns null when no view below the root has this id. The result is cast
      // to the declared type on assignment, so a view with the right id but another class throws
      // ClassCastException instead of the missing-view error.
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.order_detail_bottom_operation;
      OrderOperationView orderDetailBottomOperation = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailBottomOperation == null) {
        break missingId;
      }

      id = R.id.order_detail_desc_info;
      OrderDescInfoView orderDetailDescInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailDescInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_item_collection;
      // The OrderParamsItemView rows below follow the same pattern; their order decides only which
      // missing id is reported first, not how the binding is built.
      OrderParamsItemView orderDetailItemCollection = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemCollection == null) {
        break missingId;
      }

      id = R.id.order_detail_item_company;
      OrderParamsItemView orderDetailItemCompany = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemCompany == null) {
        break missingId;
      }

      id = R.id.order_detail_item_coupon;
      OrderParamsItemView orderDetailItemCoupon = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemCoupon == null) {
        break missingId;
      }

      id = R.id.order_detail_item_delivery_fee;
      OrderParamsItemView orderDetailItemDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemDeliveryFee == null) {
        break missingId;
      }

      id = R.id.order_detail_item_discount;
      OrderParamsItemView orderDetailItemDiscount = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemDiscount == null) {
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

      id = R.id.order_detail_item_night_get_fee;
      OrderParamsItemView orderDetailItemNightGetFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemNightGetFee == null) {
        break missingId;
      }

      id = R.id.order_detail_item_night_service_fee;
      OrderParamsItemView orderDetailItemNightServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemNightServiceFee == null) {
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

      // This id is spelled payWay, unlike the underscored ids around it; the layout must keep that
      // exact spelling for R.id.order_detail_item_payWay to exist.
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

      id = R.id.order_detail_item_real_cost;
      OrderParamsItemView orderDetailItemRealCost = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemRealCost == null) {
        break missingId;
      }

      id = R.id.order_detail_item_service_fee;
      OrderParamsItemView orderDetailItemServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemServiceFee == null) {
        break missingId;
      }

      id = R.id.order_detail_item_shipping_fee;
      OrderParamsItemView orderDetailItemShippingFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemShippingFee == null) {
        break missingId;
      }

      id = R.id.order_detail_item_shunxinji_service;
      OrderParamsItemView orderDetailItemShunxinjiService = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemShunxinjiService == null) {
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

      id = R.id.order_detail_receiver_info;
      OrderUserInfoView orderDetailReceiverInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailReceiverInfo == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is this view, so a root of any other class
      // fails here with ClassCastException rather than with the missing-view error.
      RelativeLayout orderDetailRlContent = (RelativeLayout) rootView;

      id = R.id.order_detail_sender_info;
      OrderUserInfoView orderDetailSenderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailSenderInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_status_view;
      // Last lookup; reaching the return below means every required view was found.
      MultipleStatusView orderDetailStatusView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailStatusView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as orderDetailRlContent, so both fields refer to
      // the same view.
      return new FragmentOrderDetailPaidBinding((RelativeLayout) rootView, contentView,
          orderDetailBottomOperation, orderDetailDescInfo, orderDetailItemCollection,
          orderDetailItemCompany, orderDetailItemCoupon, orderDetailItemDeliveryFee,
          orderDetailItemDiscount, orderDetailItemInsuredFee, orderDetailItemInsuredMoney,
          orderDetailItemNightGetFee, orderDetailItemNightServiceFee, orderDetailItemNumber,
          orderDetailItemOtherFee, orderDetailItemPackageFee, orderDetailItemPayAccount,
          orderDetailItemPayDepartment, orderDetailItemPayWay, orderDetailItemPkgCount,
          orderDetailItemPostcode, orderDetailItemRealCost, orderDetailItemServiceFee,
          orderDetailItemShippingFee, orderDetailItemShunxinjiService, orderDetailItemVisitFee,
          orderDetailItemVolume, orderDetailItemWeight, orderDetailReceiverInfo,
          orderDetailRlContent, orderDetailSenderInfo, orderDetailStatusView);
    }
    // Only reached by a break, so id holds the first missing id; getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A structural layout mismatch surfaces as this NullPointerException from bind and from both
    // inflate overloads, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
