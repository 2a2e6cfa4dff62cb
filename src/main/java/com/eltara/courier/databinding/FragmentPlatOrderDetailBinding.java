/*
 * Binds the views of the fragment_plat_order_detail layout to typed final fields for an order
 * detail screen. The root RelativeLayout is exposed twice, as getRoot and as orderDetailRlContent.
 * The included user-info layout is exposed as its own nested binding rather than as a raw view.
 * Both inflate methods end in bind, which looks up each required child by id in a fixed order and
 * wraps the included view in ViewOrderUserInfoSpliceBinding. bind calls the private constructor
 * only if nothing is missing; otherwise it throws with the name of the first absent id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.eltara.courier.order.widget.OrderDescInfoView;
import com.eltara.courier.order.widget.OrderOperationView;
import com.eltara.courier.order.widget.OrderParamsItemView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Instances come only from bind, so every public field is non-null once one exists, and no field
 * is ever reassigned.
 */
public final class FragmentPlatOrderDetailBinding implements ViewBinding {
  /**
   * This is the same object as orderDetailRlContent, both taken from the view handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentView;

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
  public final OrderParamsItemView orderDetailItemShippingFee;

  @NonNull
  public final TextView orderDetailItemTvMore;

  @NonNull
  public final OrderParamsItemView orderDetailItemVisitFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemVolume;

  @NonNull
  public final OrderParamsItemView orderDetailItemWeight;

  @NonNull
  public final ImageView orderDetailIvScanCode;

  @NonNull
  public final TextView orderDetailNightOrderTip;

  /**
   * This field is not found by id: bind fills it by casting the root itself, so it is identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout orderDetailRlContent;

  @NonNull
  public final RelativeLayout orderDetailRlInputCode;

  @NonNull
  public final MultipleStatusView orderDetailStatusView;

  @NonNull
  public final QMUIRoundButton orderDetailTvInputCode;

  /**
   * This holds a binding object, not a View; the included layout's views are reached through its
   * fields.
   */
  @NonNull
  public final ViewOrderUserInfoSpliceBinding viewUserInfo;

  /**
   * The constructor only stores its arguments. Adding or removing a view means changing the field,
   * this parameter list, the assignment, the lookup in bind and the constructor call together,
   * keeping the same position in each.
   */
  private FragmentPlatOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentView, @NonNull OrderOperationView orderDetailBottomOperation,
      @NonNull NestedScrollView orderDetailContentScrollView,
      @NonNull OrderDescInfoView orderDetailDescInfo,
      @NonNull OrderParamsItemView orderDetailItemCollection,
      @NonNull OrderParamsItemView orderDetailItemCompany,
      @NonNull OrderParamsItemView orderDetailItemDeliveryFee,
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
      @NonNull OrderParamsItemView orderDetailItemShippingFee,
      @NonNull TextView orderDetailItemTvMore, @NonNull OrderParamsItemView orderDetailItemVisitFee,
      @NonNull OrderParamsItemView orderDetailItemVolume,
      @NonNull OrderParamsItemView orderDetailItemWeight, @NonNull ImageView orderDetailIvScanCode,
      @NonNull TextView orderDetailNightOrderTip, @NonNull RelativeLayout orderDetailRlContent,
      @NonNull RelativeLayout orderDetailRlInputCode,
      @NonNull MultipleStatusView orderDetailStatusView,
      @NonNull QMUIRoundButton orderDetailTvInputCode,
      @NonNull ViewOrderUserInfoSpliceBinding viewUserInfo) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.orderDetailBottomOperation = orderDetailBottomOperation;
    this.orderDetailContentScrollView = orderDetailContentScrollView;
    this.orderDetailDescInfo = orderDetailDescInfo;
    this.orderDetailItemCollection = orderDetailItemCollection;
    this.orderDetailItemCompany = orderDetailItemCompany;
    this.orderDetailItemDeliveryFee = orderDetailItemDeliveryFee;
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
    this.orderDetailItemShippingFee = orderDetailItemShippingFee;
    this.orderDetailItemTvMore = orderDetailItemTvMore;
    this.orderDetailItemVisitFee = orderDetailItemVisitFee;
    this.orderDetailItemVolume = orderDetailItemVolume;
    this.orderDetailItemWeight = orderDetailItemWeight;
    this.orderDetailIvScanCode = orderDetailIvScanCode;
    this.orderDetailNightOrderTip = orderDetailNightOrderTip;
    this.orderDetailRlContent = orderDetailRlContent;
    this.orderDetailRlInputCode = orderDetailRlInputCode;
    this.orderDetailStatusView = orderDetailStatusView;
    this.orderDetailTvInputCode = orderDetailTvInputCode;
    this.viewUserInfo = viewUserInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlatOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlatOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. attachToRoot
    // stays false because with true, inflate would return the parent instead of the layout root,
    // and bind must receive the root.
    View root = inflater.inflate(R.layout.fragment_plat_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlatOrderDetailBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is updated before every lookup so that after a break it still holds the id that failed.
      // The lookups after that point and the constructor call are skipped.
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.order_detail_bottom_operation;
      OrderOperationView orderDetailBottomOperation = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailBottomOperation == null) {
        break missingId;
      }

      // The lookup uses the id exactly as declared, mixed case included, so renaming
      // order_detail_content_scrollView in the layout means changing this line as well.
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

      id = R.id.order_detail_item_iv_more;
      ImageView orderDetailItemIvMore = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemIvMore == null) {
        break missingId;
      }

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

      // This id is also mixed case as declared (payWay), unlike its neighbours, and must match the
      // layout exactly.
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

      id = R.id.order_detail_item_shipping_fee;
      OrderParamsItemView orderDetailItemShippingFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemShippingFee == null) {
        break missingId;
      }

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

      // Example: if the weight lookup above had failed, id would still hold
      // R.id.order_detail_item_weight, and control would jump past this and every later lookup to
      // the error at the end.
      id = R.id.order_detail_iv_scan_code;
      ImageView orderDetailIvScanCode = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailIvScanCode == null) {
        break missingId;
      }

      id = R.id.order_detail_night_order_tip;
      TextView orderDetailNightOrderTip = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNightOrderTip == null) {
        break missingId;
      }

      // The content layout is the root view itself.
      RelativeLayout orderDetailRlContent = (RelativeLayout) rootView;

      // The root cast just above does not touch id, because it is not a lookup. If it fails, it
      // fails with a ClassCastException, not with the missing-view message.
      id = R.id.order_detail_rl_input_code;
      RelativeLayout orderDetailRlInputCode = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailRlInputCode == null) {
        break missingId;
      }

      id = R.id.order_detail_status_view;
      MultipleStatusView orderDetailStatusView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailStatusView == null) {
        break missingId;
      }

      id = R.id.order_detail_tv_input_code;
      QMUIRoundButton orderDetailTvInputCode = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailTvInputCode == null) {
        break missingId;
      }

      // The included user-info layout is located by its id here as a plain View, without checking
      // its concrete type.
      id = R.id.view_user_info;
      View viewUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfo == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding; only this wrapper, never the raw view,
      // reaches the constructor.
      ViewOrderUserInfoSpliceBinding binding_viewUserInfo = ViewOrderUserInfoSpliceBinding.bind(viewUserInfo);

      // The cast requires the root to be a RelativeLayout. The arguments must follow the
      // constructor's parameter order exactly: many share the type OrderParamsItemView, so
      // swapping two of them still compiles but binds each field to the wrong view.
      return new FragmentPlatOrderDetailBinding((RelativeLayout) rootView, contentView,
          orderDetailBottomOperation, orderDetailContentScrollView, orderDetailDescInfo,
          orderDetailItemCollection, orderDetailItemCompany, orderDetailItemDeliveryFee,
          orderDetailItemInsuredFee, orderDetailItemInsuredMoney, orderDetailItemIvMore,
          orderDetailItemLlMore, orderDetailItemLlMoreContent, orderDetailItemNightGetFee,
          orderDetailItemNumber, orderDetailItemOtherFee, orderDetailItemPackageFee,
          orderDetailItemPayAccount, orderDetailItemPayDepartment, orderDetailItemPayWay,
          orderDetailItemPkgCount, orderDetailItemShippingFee, orderDetailItemTvMore,
          orderDetailItemVisitFee, orderDetailItemVolume, orderDetailItemWeight,
          orderDetailIvScanCode, orderDetailNightOrderTip, orderDetailRlContent,
          orderDetailRlInputCode, orderDetailStatusView, orderDetailTvInputCode, binding_viewUserInfo
      );
    }
    // getResourceName gives the full name, for example package:id/order_detail_item_weight when
    // that lookup was the one that failed. The message is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
