/*
 * Connects the views of the order_detail_new layout to typed final fields, so callers reach each
 * one without their own id lookups. A caller either uses one of the two inflate methods, which
 * build the layout and pass its root to bind, or calls bind on a root it already has. bind looks
 * up every required child by id in a fixed order and stops at the first one that is not found,
 * throwing NullPointerException with that id's resource name. Only when all lookups succeed does
 * it call the private constructor, which copies each view into its field. The root must be a
 * RelativeLayout: it is returned by getRoot() and is also the orderDetailNewSuperParent field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.order_detail.widget.CompanyItem;
import com.eltara.courier.order_detail.widget.DetailBottomButtonView;
import com.eltara.courier.order_detail.widget.DetailItem;
import com.eltara.courier.order_detail.widget.GetOrderInfoView;
import com.eltara.courier.order_detail.widget.MyScrollView;
import com.eltara.courier.order_detail.widget.PeopleInfoView;

/**
 * Implements ViewBinding so that code written against that interface can take this binding and
 * reach its root through getRoot().
 */
public final class OrderDetailNewBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and returned unchanged by getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field from here on is final and set exactly once by the constructor, and bind
   * throws before construction if any lookup came back null, so each field is non-null for the
   * binding's whole life.
   */
  @NonNull
  public final DetailItem orderDetailNewCollection;

  @NonNull
  public final DetailItem orderDetailNewCollectionName;

  @NonNull
  public final DetailItem orderDetailNewCollectionNumber;

  @NonNull
  public final CompanyItem orderDetailNewCompany;

  @NonNull
  public final DetailItem orderDetailNewCoupon;

  @NonNull
  public final DetailItem orderDetailNewDarkOrderFee;

  @NonNull
  public final DetailItem orderDetailNewDelivery;

  @NonNull
  public final DetailItem orderDetailNewDepartment;

  @NonNull
  public final RelativeLayout orderDetailNewEleSave;

  @NonNull
  public final DetailItem orderDetailNewElecAccount;

  @NonNull
  public final DetailItem orderDetailNewFeeAccount;

  @NonNull
  public final DetailItem orderDetailNewFreight;

  @NonNull
  public final GetOrderInfoView orderDetailNewGetOrderInfo;

  @NonNull
  public final DetailItem orderDetailNewKuaidiNumber;

  @NonNull
  public final ImageView orderDetailNewLoadFail;

  @NonNull
  public final ImageView orderDetailNewLoading;

  @NonNull
  public final DetailItem orderDetailNewOff;

  @NonNull
  public final DetailItem orderDetailNewOtherFee;

  @NonNull
  public final DetailItem orderDetailNewPackageCount;

  @NonNull
  public final DetailItem orderDetailNewPackageFee;

  @NonNull
  public final RelativeLayout orderDetailNewPackagePic;

  @NonNull
  public final TextView orderDetailNewPayWayTv;

  @NonNull
  public final DetailItem orderDetailNewPdoCut;

  @NonNull
  public final DetailItem orderDetailNewPdoNightCut;

  @NonNull
  public final DetailItem orderDetailNewPlatformServiceFee;

  @NonNull
  public final PeopleInfoView orderDetailNewReceiverInfo;

  @NonNull
  public final PeopleInfoView orderDetailNewSenderInfo;

  @NonNull
  public final DetailItem orderDetailNewStamp;

  /**
   * Refers to the same object as rootView, since bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout orderDetailNewSuperParent;

  @NonNull
  public final DetailItem orderDetailNewTotal;

  @NonNull
  public final DetailItem orderDetailNewTransFee;

  @NonNull
  public final DetailItem orderDetailNewValins;

  @NonNull
  public final DetailItem orderDetailNewValinsPay;

  @NonNull
  public final DetailItem orderDetailNewVisitFee;

  @NonNull
  public final DetailItem orderDetailNewVolume;

  @NonNull
  public final DetailItem orderDetailNewWeight;

  @NonNull
  public final DetailBottomButtonView pageUnpayOrderDetailBottomButton;

  @NonNull
  public final MyScrollView pageUnpayOrderDetailContent;

  @NonNull
  public final View pageUnpayOrderDetailLineBetweenSenderReceiver;

  @NonNull
  public final TextView pageUnpayOrderDetailPayWayTitle;

  @NonNull
  public final RelativeLayout pageUnpayOrderDetailPayer;

  @NonNull
  public final TextView tvPrivacyTip;

  /**
   * Private, so bind is the only way to create a binding, and no binding can exist for a layout
   * that is missing one of these views.
   */
  private OrderDetailNewBinding(@NonNull RelativeLayout rootView,
      @NonNull DetailItem orderDetailNewCollection,
      @NonNull DetailItem orderDetailNewCollectionName,
      @NonNull DetailItem orderDetailNewCollectionNumber, @NonNull CompanyItem orderDetailNewCompany,
      @NonNull DetailItem orderDetailNewCoupon, @NonNull DetailItem orderDetailNewDarkOrderFee,
      @NonNull DetailItem orderDetailNewDelivery, @NonNull DetailItem orderDetailNewDepartment,
      @NonNull RelativeLayout orderDetailNewEleSave, @NonNull DetailItem orderDetailNewElecAccount,
      @NonNull DetailItem orderDetailNewFeeAccount, @NonNull DetailItem orderDetailNewFreight,
      @NonNull GetOrderInfoView orderDetailNewGetOrderInfo,
      @NonNull DetailItem orderDetailNewKuaidiNumber, @NonNull ImageView orderDetailNewLoadFail,
      @NonNull ImageView orderDetailNewLoading, @NonNull DetailItem orderDetailNewOff,
      @NonNull DetailItem orderDetailNewOtherFee,
      @NonNull DetailItem orderDetailNewPackageCount,
      @NonNull DetailItem orderDetailNewPackageFee,
      @NonNull RelativeLayout orderDetailNewPackagePic, @NonNull TextView orderDetailNewPayWayTv,
      @NonNull DetailItem orderDetailNewPdoCut, @NonNull DetailItem orderDetailNewPdoNightCut,
      @NonNull DetailItem orderDetailNewPlatformServiceFee,
      @NonNull PeopleInfoView orderDetailNewReceiverInfo,
      @NonNull PeopleInfoView orderDetailNewSenderInfo, @NonNull DetailItem orderDetailNewStamp,
      @NonNull RelativeLayout orderDetailNewSuperParent, @NonNull DetailItem orderDetailNewTotal,
      @NonNull DetailItem orderDetailNewTransFee, @NonNull DetailItem orderDetailNewValins,
      @NonNull DetailItem orderDetailNewValinsPay, @NonNull DetailItem orderDetailNewVisitFee,
      @NonNull DetailItem orderDetailNewVolume, @NonNull DetailItem orderDetailNewWeight,
      @NonNull DetailBottomButtonView pageUnpayOrderDetailBottomButton,
      @NonNull MyScrollView pageUnpayOrderDetailContent,
      @NonNull View pageUnpayOrderDetailLineBetweenSenderReceiver,
      @NonNull TextView pageUnpayOrderDetailPayWayTitle,
      @NonNull RelativeLayout pageUnpayOrderDetailPayer, @NonNull TextView tvPrivacyTip) {
    // A plain copy with no checks here, so the non-null guarantee on every field depends on bind
    // doing its lookups first.
    this.rootView = rootView;
    this.orderDetailNewCollection = orderDetailNewCollection;
    this.orderDetailNewCollectionName = orderDetailNewCollectionName;
    this.orderDetailNewCollectionNumber = orderDetailNewCollectionNumber;
    this.orderDetailNewCompany = orderDetailNewCompany;
    this.orderDetailNewCoupon = orderDetailNewCoupon;
    this.orderDetailNewDarkOrderFee = orderDetailNewDarkOrderFee;
    this.orderDetailNewDelivery = orderDetailNewDelivery;
    this.orderDetailNewDepartment = orderDetailNewDepartment;
    this.orderDetailNewEleSave = orderDetailNewEleSave;
    this.orderDetailNewElecAccount = orderDetailNewElecAccount;
    this.orderDetailNewFeeAccount = orderDetailNewFeeAccount;
    this.orderDetailNewFreight = orderDetailNewFreight;
    this.orderDetailNewGetOrderInfo = orderDetailNewGetOrderInfo;
    this.orderDetailNewKuaidiNumber = orderDetailNewKuaidiNumber;
    this.orderDetailNewLoadFail = orderDetailNewLoadFail;
    this.orderDetailNewLoading = orderDetailNewLoading;
    this.orderDetailNewOff = orderDetailNewOff;
    this.orderDetailNewOtherFee = orderDetailNewOtherFee;
    this.orderDetailNewPackageCount = orderDetailNewPackageCount;
    this.orderDetailNewPackageFee = orderDetailNewPackageFee;
    this.orderDetailNewPackagePic = orderDetailNewPackagePic;
    this.orderDetailNewPayWayTv = orderDetailNewPayWayTv;
    this.orderDetailNewPdoCut = orderDetailNewPdoCut;
    this.orderDetailNewPdoNightCut = orderDetailNewPdoNightCut;
    this.orderDetailNewPlatformServiceFee = orderDetailNewPlatformServiceFee;
    this.orderDetailNewReceiverInfo = orderDetailNewReceiverInfo;
    this.orderDetailNewSenderInfo = orderDetailNewSenderInfo;
    this.orderDetailNewStamp = orderDetailNewStamp;
    this.orderDetailNewSuperParent = orderDetailNewSuperParent;
    this.orderDetailNewTotal = orderDetailNewTotal;
    this.orderDetailNewTransFee = orderDetailNewTransFee;
    this.orderDetailNewValins = orderDetailNewValins;
    this.orderDetailNewValinsPay = orderDetailNewValinsPay;
    this.orderDetailNewVisitFee = orderDetailNewVisitFee;
    this.orderDetailNewVolume = orderDetailNewVolume;
    this.orderDetailNewWeight = orderDetailNewWeight;
    this.pageUnpayOrderDetailBottomButton = pageUnpayOrderDetailBottomButton;
    this.pageUnpayOrderDetailContent = pageUnpayOrderDetailContent;
    this.pageUnpayOrderDetailLineBetweenSenderReceiver = pageUnpayOrderDetailLineBetweenSenderReceiver;
    this.pageUnpayOrderDetailPayWayTitle = pageUnpayOrderDetailPayWayTitle;
    this.pageUnpayOrderDetailPayer = pageUnpayOrderDetailPayer;
    this.tvPrivacyTip = tvPrivacyTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent type to build layout params from, and the
   * root's layout attributes from XML take effect only once other code adds it to a container.
   */
  @NonNull
  public static OrderDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params of the
    // parent's type from the root's XML attributes, while adding the view is left to the step
    // below.
    View root = inflater.inflate(R.layout.order_detail_new, parent, false);
    // The root is added only when asked for; with attachToParent true the parent must be non-null,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only below the root, so the same views are found whether or not the root was
    // just added to a parent.
    return bind(root);
  }

  @NonNull
  public static OrderDetailNewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that failed; the code
    // after the block reads it to build the message.
    int id;
    // Labeled block: every break skips the return and falls through to the single throw at the
    // end, so all missing views share one failure path. Lookups run in a fixed order and the first
    // null wins: if both order_detail_new_coupon and order_detail_new_total are missing, only the
    // coupon id is reported.
    missingId: {
      id = R.id.order_detail_new_collection;
      // findChildViewById returns a generic type, so a view that has this id but a different class
      // fails the implicit cast here with ClassCastException instead of taking the missing-id
      // path.
      DetailItem orderDetailNewCollection = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewCollection == null) {
        break missingId;
      }

      id = R.id.order_detail_new_collection_name;
      DetailItem orderDetailNewCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewCollectionName == null) {
        break missingId;
      }

      id = R.id.order_detail_new_collection_number;
      DetailItem orderDetailNewCollectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewCollectionNumber == null) {
        break missingId;
      }

      id = R.id.order_detail_new_company;
      CompanyItem orderDetailNewCompany = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewCompany == null) {
        break missingId;
      }

      id = R.id.order_detail_new_coupon;
      DetailItem orderDetailNewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewCoupon == null) {
        break missingId;
      }

      id = R.id.order_detail_new_dark_order_fee;
      DetailItem orderDetailNewDarkOrderFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewDarkOrderFee == null) {
        break missingId;
      }

      id = R.id.order_detail_new_delivery;
      DetailItem orderDetailNewDelivery = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewDelivery == null) {
        break missingId;
      }

      id = R.id.order_detail_new_department;
      DetailItem orderDetailNewDepartment = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewDepartment == null) {
        break missingId;
      }

      id = R.id.order_detail_new_ele_save;
      RelativeLayout orderDetailNewEleSave = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewEleSave == null) {
        break missingId;
      }

      id = R.id.order_detail_new_elec_account;
      DetailItem orderDetailNewElecAccount = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewElecAccount == null) {
        break missingId;
      }

      id = R.id.order_detail_new_fee_account;
      DetailItem orderDetailNewFeeAccount = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewFeeAccount == null) {
        break missingId;
      }

      id = R.id.order_detail_new_freight;
      DetailItem orderDetailNewFreight = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewFreight == null) {
        break missingId;
      }

      id = R.id.order_detail_new_get_order_info;
      GetOrderInfoView orderDetailNewGetOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewGetOrderInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_new_kuaidi_number;
      DetailItem orderDetailNewKuaidiNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewKuaidiNumber == null) {
        break missingId;
      }

      id = R.id.order_detail_new_load_fail;
      ImageView orderDetailNewLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewLoadFail == null) {
        break missingId;
      }

      id = R.id.order_detail_new_loading;
      ImageView orderDetailNewLoading = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewLoading == null) {
        break missingId;
      }

      id = R.id.order_detail_new_off;
      DetailItem orderDetailNewOff = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewOff == null) {
        break missingId;
      }

      id = R.id.order_detail_new_other_fee;
      DetailItem orderDetailNewOtherFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewOtherFee == null) {
        break missingId;
      }

      id = R.id.order_detail_new_package_count;
      DetailItem orderDetailNewPackageCount = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewPackageCount == null) {
        break missingId;
      }

      id = R.id.order_detail_new_package_fee;
      DetailItem orderDetailNewPackageFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewPackageFee == null) {
        break missingId;
      }

      id = R.id.order_detail_new_package_pic;
      RelativeLayout orderDetailNewPackagePic = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewPackagePic == null) {
        break missingId;
      }

      id = R.id.order_detail_new_pay_way_tv;
      TextView orderDetailNewPayWayTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewPayWayTv == null) {
        break missingId;
      }

      id = R.id.order_detail_new_pdo_cut;
      DetailItem orderDetailNewPdoCut = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewPdoCut == null) {
        break missingId;
      }

      id = R.id.order_detail_new_pdo_night_cut;
      DetailItem orderDetailNewPdoNightCut = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewPdoNightCut == null) {
        break missingId;
      }

      id = R.id.order_detail_new_platform_service_fee;
      DetailItem orderDetailNewPlatformServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewPlatformServiceFee == null) {
        break missingId;
      }

      id = R.id.order_detail_new_receiver_info;
      PeopleInfoView orderDetailNewReceiverInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewReceiverInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_new_sender_info;
      PeopleInfoView orderDetailNewSenderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewSenderInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_new_stamp;
      DetailItem orderDetailNewStamp = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewStamp == null) {
        break missingId;
      }

      // Not a lookup and no id is set, so this step can never lead to the missing-id path. A root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout orderDetailNewSuperParent = (RelativeLayout) rootView;

      id = R.id.order_detail_new_total;
      DetailItem orderDetailNewTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewTotal == null) {
        break missingId;
      }

      id = R.id.order_detail_new_trans_fee;
      DetailItem orderDetailNewTransFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewTransFee == null) {
        break missingId;
      }

      id = R.id.order_detail_new_valins;
      DetailItem orderDetailNewValins = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewValins == null) {
        break missingId;
      }

      id = R.id.order_detail_new_valins_pay;
      DetailItem orderDetailNewValinsPay = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewValinsPay == null) {
        break missingId;
      }

      id = R.id.order_detail_new_visit_fee;
      DetailItem orderDetailNewVisitFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewVisitFee == null) {
        break missingId;
      }

      id = R.id.order_detail_new_volume;
      DetailItem orderDetailNewVolume = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewVolume == null) {
        break missingId;
      }

      id = R.id.order_detail_new_weight;
      DetailItem orderDetailNewWeight = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewWeight == null) {
        break missingId;
      }

      // The six lookups that follow have a different name prefix but use the same root and the
      // same stop-at-first-null rule, so any one of them missing still aborts the whole bind and
      // no partial binding is returned.
      id = R.id.page_unpay_order_detail_bottom_button;
      DetailBottomButtonView pageUnpayOrderDetailBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailBottomButton == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_content;
      MyScrollView pageUnpayOrderDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailContent == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_line_between_sender_receiver;
      View pageUnpayOrderDetailLineBetweenSenderReceiver = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailLineBetweenSenderReceiver == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_pay_way_title;
      TextView pageUnpayOrderDetailPayWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailPayWayTitle == null) {
        break missingId;
      }

      id = R.id.page_unpay_order_detail_payer;
      RelativeLayout pageUnpayOrderDetailPayer = ViewBindings.findChildViewById(rootView, id);
      if (pageUnpayOrderDetailPayer == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means every required child was found.
      id = R.id.tv_privacy_tip;
      TextView tvPrivacyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTip == null) {
        break missingId;
      }

      // Arguments are matched by position, and many share the type DetailItem. Two of them swapped
      // here would still compile but would put views in the wrong fields, so this order must
      // follow the constructor's parameter list exactly.
      return new OrderDetailNewBinding((RelativeLayout) rootView, orderDetailNewCollection,
          orderDetailNewCollectionName, orderDetailNewCollectionNumber, orderDetailNewCompany,
          orderDetailNewCoupon, orderDetailNewDarkOrderFee, orderDetailNewDelivery,
          orderDetailNewDepartment, orderDetailNewEleSave, orderDetailNewElecAccount,
          orderDetailNewFeeAccount, orderDetailNewFreight, orderDetailNewGetOrderInfo,
          orderDetailNewKuaidiNumber, orderDetailNewLoadFail, orderDetailNewLoading,
          orderDetailNewOff, orderDetailNewOtherFee, orderDetailNewPackageCount,
          orderDetailNewPackageFee, orderDetailNewPackagePic, orderDetailNewPayWayTv,
          orderDetailNewPdoCut, orderDetailNewPdoNightCut, orderDetailNewPlatformServiceFee,
          orderDetailNewReceiverInfo, orderDetailNewSenderInfo, orderDetailNewStamp,
          orderDetailNewSuperParent, orderDetailNewTotal, orderDetailNewTransFee,
          orderDetailNewValins, orderDetailNewValinsPay, orderDetailNewVisitFee,
          orderDetailNewVolume, orderDetailNewWeight, pageUnpayOrderDetailBottomButton,
          pageUnpayOrderDetailContent, pageUnpayOrderDetailLineBetweenSenderReceiver,
          pageUnpayOrderDetailPayWayTitle, pageUnpayOrderDetailPayer, tvPrivacyTip);
    }
    // getResourceName gives the full name of the failed id, in the form package:type/entry. For
    // example, a missing tv_privacy_tip would be reported as
    // com.eltara.courier:id/tv_privacy_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so a layout that lacks any listed id fails here at bind time rather than
    // later, when one of the fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
