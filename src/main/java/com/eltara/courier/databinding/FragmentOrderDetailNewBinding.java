/*
 * Wraps the fragment_order_detail_new layout in an object whose final fields reference its views,
 * so callers reach them without repeated findViewById calls. The inflate overloads build the view
 * tree and pass its root to bind, the only path that runs the private constructor. bind looks up
 * every required child by id and returns a filled binding, or throws naming the first id it could
 * not find. The root must be a MultipleStatusView, and the included user-info block is wrapped in
 * its own nested binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.eltara.courier.order.widget.OrderOperationView;
import com.eltara.courier.order.widget.OrderParamsItemView;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * found when it was created.
 */
@SuppressWarnings("ALL")
public final class FragmentOrderDetailNewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final ConvenientBanner bannerView;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final OrderOperationView orderDetailBottomOperation;

  @NonNull
  public final NestedScrollView orderDetailContentScrollView;

  /**
   * ViewStub fields keep the stub found at bind time; once a stub is inflated it replaces itself
   * in its parent, so this field does not lead to the inflated content.
   */
  @NonNull
  public final ViewStub orderDetailDescInfoVsb;

  @NonNull
  public final OrderParamsItemView orderDetailItemCompany;

  @NonNull
  public final ViewStub orderDetailItemDeliveryTypeVsb;

  @NonNull
  public final ViewStub orderDetailItemEleAccountVsb;

  @NonNull
  public final ImageView orderDetailItemIvMore;

  @NonNull
  public final LinearLayout orderDetailItemLlMore;

  @NonNull
  public final OrderParamsItemView orderDetailItemNumber;

  @NonNull
  public final OrderParamsItemView orderDetailItemPayWay;

  @NonNull
  public final ViewStub orderDetailItemPkgCountVsb;

  @NonNull
  public final OrderParamsItemView orderDetailItemPostcode;

  @NonNull
  public final OrderParamsItemView orderDetailItemShippingFee;

  @NonNull
  public final TextView orderDetailItemTvMore;

  @NonNull
  public final ViewStub orderDetailItemVolumeVsb;

  @NonNull
  public final ViewStub orderDetailItemVstbMore;

  @NonNull
  public final OrderParamsItemView orderDetailItemWeight;

  @NonNull
  public final MultipleStatusView orderDetailStatusView;

  @NonNull
  public final TextView tvPayTip;

  @NonNull
  public final TextView tvPrivacyTip;

  /**
   * Nested binding for the included user-info layout, built by that binding's own bind from the
   * view with id view_user_info.
   */
  @NonNull
  public final ViewOrderUserInfoSpliceBinding viewUserInfo;

  /**
   * Private, so an instance exists only after bind has found every view; each argument is stored
   * unchanged.
   */
  private FragmentOrderDetailNewBinding(@NonNull MultipleStatusView rootView,
      @NonNull ConvenientBanner bannerView, @NonNull LinearLayout llBanner,
      @NonNull OrderOperationView orderDetailBottomOperation,
      @NonNull NestedScrollView orderDetailContentScrollView,
      @NonNull ViewStub orderDetailDescInfoVsb,
      @NonNull OrderParamsItemView orderDetailItemCompany,
      @NonNull ViewStub orderDetailItemDeliveryTypeVsb,
      @NonNull ViewStub orderDetailItemEleAccountVsb, @NonNull ImageView orderDetailItemIvMore,
      @NonNull LinearLayout orderDetailItemLlMore,
      @NonNull OrderParamsItemView orderDetailItemNumber,
      @NonNull OrderParamsItemView orderDetailItemPayWay, @NonNull ViewStub orderDetailItemPkgCountVsb,
      @NonNull OrderParamsItemView orderDetailItemPostcode,
      @NonNull OrderParamsItemView orderDetailItemShippingFee,
      @NonNull TextView orderDetailItemTvMore, @NonNull ViewStub orderDetailItemVolumeVsb,
      @NonNull ViewStub orderDetailItemVstbMore,
      @NonNull OrderParamsItemView orderDetailItemWeight,
      @NonNull MultipleStatusView orderDetailStatusView, @NonNull TextView tvPayTip,
      @NonNull TextView tvPrivacyTip, @NonNull ViewOrderUserInfoSpliceBinding viewUserInfo) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.llBanner = llBanner;
    this.orderDetailBottomOperation = orderDetailBottomOperation;
    this.orderDetailContentScrollView = orderDetailContentScrollView;
    this.orderDetailDescInfoVsb = orderDetailDescInfoVsb;
    this.orderDetailItemCompany = orderDetailItemCompany;
    this.orderDetailItemDeliveryTypeVsb = orderDetailItemDeliveryTypeVsb;
    this.orderDetailItemEleAccountVsb = orderDetailItemEleAccountVsb;
    this.orderDetailItemIvMore = orderDetailItemIvMore;
    this.orderDetailItemLlMore = orderDetailItemLlMore;
    this.orderDetailItemNumber = orderDetailItemNumber;
    this.orderDetailItemPayWay = orderDetailItemPayWay;
    this.orderDetailItemPkgCountVsb = orderDetailItemPkgCountVsb;
    this.orderDetailItemPostcode = orderDetailItemPostcode;
    this.orderDetailItemShippingFee = orderDetailItemShippingFee;
    this.orderDetailItemTvMore = orderDetailItemTvMore;
    this.orderDetailItemVolumeVsb = orderDetailItemVolumeVsb;
    this.orderDetailItemVstbMore = orderDetailItemVstbMore;
    this.orderDetailItemWeight = orderDetailItemWeight;
    this.orderDetailStatusView = orderDetailStatusView;
    this.tvPayTip = tvPayTip;
    this.tvPrivacyTip = tvPrivacyTip;
    this.viewUserInfo = viewUserInfo;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    // Returns the MultipleStatusView at the top of the layout, the view a fragment would hand back
    // as its content.
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from the
    // parent while leaving the view unattached. The root returned is therefore the layout's own
    // root, never the parent, so bind can cast it.
    View root = inflater.inflate(R.layout.fragment_order_detail_new, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of through inflate, keeping root the layout's root. This
      // step calls addView on parent, so a true flag needs a parent.
      parent.addView(root);
    }
    // Lookups run against the freshly inflated root, so the same missing-view rules apply to both
    // inflate paths.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // exception code with id still set to the view that failed. Lookups run in field order, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.bannerView;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent; the result is assigned without a cast check, so a view of another class under this
      // id fails at the assignment.
      ConvenientBanner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.order_detail_bottom_operation;
      OrderOperationView orderDetailBottomOperation = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailBottomOperation == null) {
        break missingId;
      }

      id = R.id.order_detail_content_scrollView;
      NestedScrollView orderDetailContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailContentScrollView == null) {
        break missingId;
      }

      id = R.id.order_detail_desc_info_vsb;
      ViewStub orderDetailDescInfoVsb = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailDescInfoVsb == null) {
        break missingId;
      }

      id = R.id.order_detail_item_company;
      OrderParamsItemView orderDetailItemCompany = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemCompany == null) {
        break missingId;
      }

      id = R.id.order_detail_item_delivery_type_vsb;
      ViewStub orderDetailItemDeliveryTypeVsb = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemDeliveryTypeVsb == null) {
        break missingId;
      }

      id = R.id.order_detail_item_ele_account_vsb;
      ViewStub orderDetailItemEleAccountVsb = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemEleAccountVsb == null) {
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

      id = R.id.order_detail_item_number;
      OrderParamsItemView orderDetailItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemNumber == null) {
        break missingId;
      }

      id = R.id.order_detail_item_payWay;
      OrderParamsItemView orderDetailItemPayWay = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemPayWay == null) {
        break missingId;
      }

      id = R.id.order_detail_item_pkg_count_vsb;
      ViewStub orderDetailItemPkgCountVsb = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemPkgCountVsb == null) {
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

      id = R.id.order_detail_item_tv_more;
      TextView orderDetailItemTvMore = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemTvMore == null) {
        break missingId;
      }

      id = R.id.order_detail_item_volume_vsb;
      ViewStub orderDetailItemVolumeVsb = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemVolumeVsb == null) {
        break missingId;
      }

      id = R.id.order_detail_item_vstb_more;
      ViewStub orderDetailItemVstbMore = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemVstbMore == null) {
        break missingId;
      }

      id = R.id.order_detail_item_weight;
      OrderParamsItemView orderDetailItemWeight = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemWeight == null) {
        break missingId;
      }

      // No lookup here: the status view is the root itself. The cast throws ClassCastException if
      // the layout's root is any other view type.
      MultipleStatusView orderDetailStatusView = (MultipleStatusView) rootView;

      id = R.id.tv_pay_tip;
      TextView tvPayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTip == null) {
        break missingId;
      }

      id = R.id.tv_privacy_tip;
      TextView tvPrivacyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTip == null) {
        break missingId;
      }

      id = R.id.view_user_info;
      View viewUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfo == null) {
        break missingId;
      }
      // The included block's own required views are checked inside this call, so a missing view
      // there throws from the nested bind.
      ViewOrderUserInfoSpliceBinding binding_viewUserInfo = ViewOrderUserInfoSpliceBinding.bind(viewUserInfo);

      // Reached only when every lookup above found its view, so every field of the new binding is
      // non-null.
      return new FragmentOrderDetailNewBinding((MultipleStatusView) rootView, bannerView, llBanner,
          orderDetailBottomOperation, orderDetailContentScrollView, orderDetailDescInfoVsb,
          orderDetailItemCompany, orderDetailItemDeliveryTypeVsb, orderDetailItemEleAccountVsb,
          orderDetailItemIvMore, orderDetailItemLlMore, orderDetailItemNumber, orderDetailItemPayWay,
          orderDetailItemPkgCountVsb, orderDetailItemPostcode, orderDetailItemShippingFee,
          orderDetailItemTvMore, orderDetailItemVolumeVsb, orderDetailItemVstbMore,
          orderDetailItemWeight, orderDetailStatusView, tvPayTip, tvPrivacyTip, binding_viewUserInfo);
    }
    // Turns the failing id into its full resource name; for example, if ll_banner were absent, id
    // would still hold R.id.ll_banner and the name would read as package:id/ll_banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended after the fixed message text,
    // so the message shows which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
