/*
 * Binds a LinearLayout-rooted layout of OrderParamsItemView rows to typed fields. inflate builds
 * the view tree from the layout resource and passes its root to bind. bind resolves each required
 * child by id in field order and stops at the first one that is absent, throwing with that id's
 * resource name; when every child is found, it builds the binding. Fields are final and set once
 * in the private constructor, so a binding stays tied to the one tree it was built from.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.order.widget.OrderParamsItemView;

public final class FragmentOrderDetailViewstubMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderParamsItemView orderDetailItemCollection;

  @NonNull
  public final OrderParamsItemView orderDetailItemCollectionName;

  @NonNull
  public final OrderParamsItemView orderDetailItemCollectionNumber;

  @NonNull
  public final OrderParamsItemView orderDetailItemDeliveryFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemInsuredFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemInsuredMoney;

  /**
   * Not a child lookup: bind stores the root LinearLayout here, so this field and getRoot() return
   * the same view.
   */
  @NonNull
  public final LinearLayout orderDetailItemLlMoreContent;

  @NonNull
  public final OrderParamsItemView orderDetailItemOtherFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemPackageFee;

  @NonNull
  public final OrderParamsItemView orderDetailItemVisitFee;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after every child lookup
   * has succeeded.
   */
  private FragmentOrderDetailViewstubMoreBinding(@NonNull LinearLayout rootView,
      @NonNull OrderParamsItemView orderDetailItemCollection,
      @NonNull OrderParamsItemView orderDetailItemCollectionName,
      @NonNull OrderParamsItemView orderDetailItemCollectionNumber,
      @NonNull OrderParamsItemView orderDetailItemDeliveryFee,
      @NonNull OrderParamsItemView orderDetailItemInsuredFee,
      @NonNull OrderParamsItemView orderDetailItemInsuredMoney,
      @NonNull LinearLayout orderDetailItemLlMoreContent,
      @NonNull OrderParamsItemView orderDetailItemOtherFee,
      @NonNull OrderParamsItemView orderDetailItemPackageFee,
      @NonNull OrderParamsItemView orderDetailItemVisitFee) {
    this.rootView = rootView;
    this.orderDetailItemCollection = orderDetailItemCollection;
    this.orderDetailItemCollectionName = orderDetailItemCollectionName;
    this.orderDetailItemCollectionNumber = orderDetailItemCollectionNumber;
    this.orderDetailItemDeliveryFee = orderDetailItemDeliveryFee;
    this.orderDetailItemInsuredFee = orderDetailItemInsuredFee;
    this.orderDetailItemInsuredMoney = orderDetailItemInsuredMoney;
    this.orderDetailItemLlMoreContent = orderDetailItemLlMoreContent;
    this.orderDetailItemOtherFee = orderDetailItemOtherFee;
    this.orderDetailItemPackageFee = orderDetailItemPackageFee;
    this.orderDetailItemVisitFee = orderDetailItemVisitFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailViewstubMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailViewstubMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout parameters from it, but attach
    // is set to false so that attaching is left to attachToParent below.
    View root = inflater.inflate(R.layout.fragment_order_detail_viewstub_more, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailViewstubMoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each id is assigned before its lookup, so when a lookup returns null, id still holds the
    // failing view's id as control leaves the block. Lookups run in field order, so the first
    // absent view is the one reported. The label and the String below can both be named missingId
    // because Java keeps labels apart from variable names.
    missingId: {
      id = R.id.order_detail_item_collection;
      // findChildViewById takes its result type from the variable, so a view that has this id but
      // is not an OrderParamsItemView fails here with a ClassCastException instead of being
      // reported as missing.
      OrderParamsItemView orderDetailItemCollection = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemCollection == null) {
        break missingId;
      }

      id = R.id.order_detail_item_collection_name;
      OrderParamsItemView orderDetailItemCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemCollectionName == null) {
        break missingId;
      }

      id = R.id.order_detail_item_collection_number;
      OrderParamsItemView orderDetailItemCollectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemCollectionNumber == null) {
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

      // This is a cast of the root itself rather than a lookup, so it cannot be missing; a root
      // that is not a LinearLayout throws a ClassCastException.
      LinearLayout orderDetailItemLlMoreContent = (LinearLayout) rootView;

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

      id = R.id.order_detail_item_visit_fee;
      OrderParamsItemView orderDetailItemVisitFee = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailItemVisitFee == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view.
      return new FragmentOrderDetailViewstubMoreBinding((LinearLayout) rootView,
          orderDetailItemCollection, orderDetailItemCollectionName, orderDetailItemCollectionNumber,
          orderDetailItemDeliveryFee, orderDetailItemInsuredFee, orderDetailItemInsuredMoney,
          orderDetailItemLlMoreContent, orderDetailItemOtherFee, orderDetailItemPackageFee,
          orderDetailItemVisitFee);
    }
    // getResourceName gives the id's full package:type/entry name, so the message names the exact
    // view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
