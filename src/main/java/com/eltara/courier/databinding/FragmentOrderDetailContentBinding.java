/*
 * Binds the fragment_order_detail_content layout, whose top view is a LinearLayout, to typed
 * fields for the sixteen child IDs that the order detail binding also uses, plus contentView. Here
 * contentView is the root itself, so getRoot() and contentView return the same object. Either
 * inflate method creates the tree and passes it to bind. bind casts the root first and then looks
 * up the sixteen children in a fixed order, ending with a NullPointerException that names the
 * first ID it cannot find.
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
import com.eltara.courier.order.widget.OrderDescInfoView;
import com.eltara.courier.order.widget.OrderOperationView;
import com.eltara.courier.order.widget.OrderParamsItemView;

public final class FragmentOrderDetailContentBinding implements ViewBinding {
  /**
   * Same object as contentView; both come from one cast of bind's argument.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind assigns the cast root here, so it is the same LinearLayout that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final OrderOperationView orderDetailBottomOperation;

  @NonNull
  public final NestedScrollView orderDetailContentScrollView;

  @NonNull
  public final OrderDescInfoView orderDetailDescInfo;

  @NonNull
  public final OrderParamsItemView orderDetailItemCompany;

  /**
   * Holds the placeholder found at bind time. A ViewStub leaves the tree when inflated, so the
   * field then points at a detached stub, and it can be inflated only once.
   */
  @NonNull
  public final ViewStub orderDetailItemDeliveryTypeVsb;

  @NonNull
  public final ImageView orderDetailItemIvMore;

  /**
   * A child LinearLayout found by ID, distinct from contentView, which is the root.
   */
  @NonNull
  public final LinearLayout orderDetailItemLlMore;

  @NonNull
  public final OrderParamsItemView orderDetailItemNumber;

  @NonNull
  public final OrderParamsItemView orderDetailItemPayWay;

  /**
   * ViewStub with the same single-inflation rule.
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
   * Also a ViewStub; it stays the stub, not its inflated view.
   */
  @NonNull
  public final ViewStub orderDetailItemVolumeVsb;

  /**
   * ViewStub too, so the same one-time inflation applies.
   */
  @NonNull
  public final ViewStub orderDetailItemVstbMore;

  @NonNull
  public final OrderParamsItemView orderDetailItemWeight;

  /**
   * Private, so every instance comes from bind with views that were actually found.
   */
  private FragmentOrderDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull OrderOperationView orderDetailBottomOperation,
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
      @NonNull OrderParamsItemView orderDetailItemWeight) {
    this.rootView = rootView;
    this.contentView = contentView;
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
  }

  /**
   * Returns the concrete LinearLayout type, the same object as contentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and is not attached; the
   * caller adds it.
   */
  @NonNull
  public static FragmentOrderDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, if given, only shapes the root's layout params during inflation; the root is added
   * afterwards when attachToParent is true, and a null parent with true throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentOrderDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so a break leaves the failing ID in id. Example: if
    // order_detail_item_number is the first one missing, the seven lookups before it passed, id
    // equals R.id.order_detail_item_number, and the last eight are skipped.
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any child ID is checked.
      LinearLayout contentView = (LinearLayout) rootView;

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

      // The stub must still be in the tree for this to find a ViewStub; once it is inflated, it is
      // no longer there under this ID.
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

      // Last required lookup; only if it succeeds does binding produce an instance.
      id = R.id.order_detail_item_weight;
      OrderParamsItemView orderDetailItemWeight = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemWeight == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentView, so the two fields alias one
      // view.
      return new FragmentOrderDetailContentBinding((LinearLayout) rootView, contentView,
          orderDetailBottomOperation, orderDetailContentScrollView, orderDetailDescInfo,
          orderDetailItemCompany, orderDetailItemDeliveryTypeVsb, orderDetailItemIvMore,
          orderDetailItemLlMore, orderDetailItemNumber, orderDetailItemPayWay,
          orderDetailItemPkgCountVsb, orderDetailItemPostcode, orderDetailItemShippingFee,
          orderDetailItemTvMore, orderDetailItemVolumeVsb, orderDetailItemVstbMore,
          orderDetailItemWeight);
    }
    // Builds the message from the full resource name of the first missing ID, for example ending
    // in id/order_detail_item_weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
