/*
 * Binds the fragment_order_detail layout, whose top view is a MultipleStatusView, to seventeen
 * public view fields, one of which is the root itself. Either inflate method builds the tree and
 * hands its root to bind. bind checks sixteen child IDs in a fixed order, and the first one not
 * found ends binding with a NullPointerException naming that ID. The status view field takes no
 * lookup at all, because it is the root, so getRoot() and orderDetailStatusView return the same
 * object. Four fields are ViewStub placeholders rather than the views those stubs later inflate.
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

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.eltara.courier.order.widget.OrderDescInfoView;
import com.eltara.courier.order.widget.OrderOperationView;
import com.eltara.courier.order.widget.OrderParamsItemView;

public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * Same object as orderDetailStatusView; both come from casting bind's argument.
   */
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final OrderOperationView orderDetailBottomOperation;

  @NonNull
  public final NestedScrollView orderDetailContentScrollView;

  @NonNull
  public final OrderDescInfoView orderDetailDescInfo;

  @NonNull
  public final OrderParamsItemView orderDetailItemCompany;

  /**
   * Captured while still a placeholder. A ViewStub removes itself from the tree when inflated, so
   * this field keeps pointing at the stub, not at the view that replaces it, and a second inflate
   * through it throws IllegalStateException.
   */
  @NonNull
  public final ViewStub orderDetailItemDeliveryTypeVsb;

  @NonNull
  public final ImageView orderDetailItemIvMore;

  @NonNull
  public final LinearLayout orderDetailItemLlMore;

  @NonNull
  public final OrderParamsItemView orderDetailItemNumber;

  @NonNull
  public final OrderParamsItemView orderDetailItemPayWay;

  /**
   * Another ViewStub; the same one-time inflation rule applies.
   */
  @NonNull
  public final ViewStub orderDetailItemPkgCountVsb;

  @NonNull
  public final OrderParamsItemView orderDetailItemPostcode;

  @NonNull
  public final OrderParamsItemView orderDetailItemShippingFee;

  @NonNull
  public final TextView orderDetailItemTvMore;

  /**
   * ViewStub again, so it holds the stub, not its inflated content.
   */
  @NonNull
  public final ViewStub orderDetailItemVolumeVsb;

  /**
   * ViewStub as well, subject to the same single inflation.
   */
  @NonNull
  public final ViewStub orderDetailItemVstbMore;

  @NonNull
  public final OrderParamsItemView orderDetailItemWeight;

  /**
   * Not a separate child: bind assigns the root here, so this field aliases rootView.
   */
  @NonNull
  public final MultipleStatusView orderDetailStatusView;

  /**
   * Private, so instances come only from bind, which passes only views that were actually found in
   * the tree.
   */
  private FragmentOrderDetailBinding(@NonNull MultipleStatusView rootView,
      @NonNull OrderOperationView orderDetailBottomOperation,
      @NonNull NestedScrollView orderDetailContentScrollView,
      @NonNull OrderDescInfoView orderDetailDescInfo,
      @NonNull OrderParamsItemView orderDetailItemCompany,
      @NonNull ViewStub orderDetailItemDeliveryTypeVsb, @NonNull ImageView orderDetailItemIvMore,
      @NonNull LinearLayout orderDetailItemLlMore, @NonNull OrderParamsItemView orderDetailItemNumber,
      @NonNull OrderParamsItemView orderDetailItemPayWay,
      @NonNull ViewStub orderDetailItemPkgCountVsb,
      @NonNull OrderParamsItemView orderDetailItemPostcode,
      @NonNull OrderParamsItemView orderDetailItemShippingFee, @NonNull TextView orderDetailItemTvMore,
      @NonNull ViewStub orderDetailItemVolumeVsb, @NonNull ViewStub orderDetailItemVstbMore,
      @NonNull OrderParamsItemView orderDetailItemWeight,
      @NonNull MultipleStatusView orderDetailStatusView) {
    this.rootView = rootView;
    this.orderDetailBottomOperation = orderDetailBottomOperation;
    this.orderDetailContentScrollView = orderDetailContentScrollView;
    this.orderDetailDescInfo = orderDetailDescInfo;
    this.orderDetailItemCompany = orderDetailItemCompany;
    this.orderDetailItemDeliveryTypeVsb = orderDetailItemDeliveryTypeVsb;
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
  }

  /**
   * Typed as MultipleStatusView rather than View, so callers can use that class's methods without
   * a cast.
   */
  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root gets no container layout params and must be attached by the
   * caller.
   */
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params during inflation; the root is added to it
   * afterwards, and only when attachToParent is true. Passing true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the failing ID. Example: if the
    // first four lookups succeed and order_detail_item_delivery_type_vsb is absent, id equals that
    // ID at the break, and the remaining eleven lookups are skipped.
    missingId: {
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

      id = R.id.order_detail_desc_info;
      OrderDescInfoView orderDetailDescInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailDescInfo == null) {
        break missingId;
      }

      id = R.id.order_detail_item_company;
      OrderParamsItemView orderDetailItemCompany = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemCompany == null) {
        break missingId;
      }

      // This lookup expects the stub still in place; once inflated, the stub has left the tree, so
      // binding the same tree again would not yield a ViewStub here.
      id = R.id.order_detail_item_delivery_type_vsb;
      ViewStub orderDetailItemDeliveryTypeVsb = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemDeliveryTypeVsb == null) {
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

      // The root is the status view, so no lookup is made for it. The cast throws
      // ClassCastException, not the missing-view exception, if the layout's top element is another
      // type.
      MultipleStatusView orderDetailStatusView = (MultipleStatusView) rootView;

      // Reached only after all sixteen lookups succeed; the root is passed twice, as rootView and
      // as orderDetailStatusView.
      return new FragmentOrderDetailBinding((MultipleStatusView) rootView,
          orderDetailBottomOperation, orderDetailContentScrollView, orderDetailDescInfo,
          orderDetailItemCompany, orderDetailItemDeliveryTypeVsb, orderDetailItemIvMore,
          orderDetailItemLlMore, orderDetailItemNumber, orderDetailItemPayWay,
          orderDetailItemPkgCountVsb, orderDetailItemPostcode, orderDetailItemShippingFee,
          orderDetailItemTvMore, orderDetailItemVolumeVsb, orderDetailItemVstbMore,
          orderDetailItemWeight, orderDetailStatusView);
    }
    // getResourceName gives the full package:type/entry name of the first missing ID, for example
    // ending in id/order_detail_item_payWay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
