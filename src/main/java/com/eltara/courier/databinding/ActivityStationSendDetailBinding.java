/*
 * Collects the views of the station send detail layout into typed fields: a top bar, a status
 * view, a rounded content container, seven OrderParamsItemView rows, two text views and a modify
 * button. inflate creates the layout root and passes it to bind, and bind can also be called on a
 * root inflated elsewhere. bind checks the thirteen children in field order and returns a binding
 * only when all are present; the first absent one ends the search and is reported by its resource
 * name. Every field is final and set once by the private constructor, so a binding refers to the
 * views of one inflated tree.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.eltara.courier.order.widget.OrderParamsItemView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ActivityStationSendDetailBinding implements ViewBinding {
  /**
   * Outer layout view, exposed only through getRoot; it is the view to put on screen or add to a
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btModify;

  /**
   * Looked up by id like every other view, so binding does not depend on which views are nested
   * inside this container.
   */
  @NonNull
  public final QMUIRoundLinearLayout contentView;

  /**
   * Each of the seven rows is bound by its own id, and any single missing row makes the whole bind
   * throw.
   */
  @NonNull
  public final OrderParamsItemView itemAddress;

  @NonNull
  public final OrderParamsItemView itemArea;

  @NonNull
  public final OrderParamsItemView itemBrand;

  @NonNull
  public final OrderParamsItemView itemName;

  @NonNull
  public final OrderParamsItemView itemPhone;

  @NonNull
  public final OrderParamsItemView itemPrice;

  @NonNull
  public final OrderParamsItemView itemTime;

  @NonNull
  public final MultipleStatusView stationStatusView;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTotal;

  private ActivityStationSendDetailBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btModify, @NonNull QMUIRoundLinearLayout contentView,
      @NonNull OrderParamsItemView itemAddress, @NonNull OrderParamsItemView itemArea,
      @NonNull OrderParamsItemView itemBrand, @NonNull OrderParamsItemView itemName,
      @NonNull OrderParamsItemView itemPhone, @NonNull OrderParamsItemView itemPrice,
      @NonNull OrderParamsItemView itemTime, @NonNull MultipleStatusView stationStatusView,
      @NonNull QMUITopBar topBar, @NonNull TextView tvDay, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btModify = btModify;
    this.contentView = contentView;
    this.itemAddress = itemAddress;
    this.itemArea = itemArea;
    this.itemBrand = itemBrand;
    this.itemName = itemName;
    this.itemPhone = itemPhone;
    this.itemPrice = itemPrice;
    this.itemTime = itemTime;
    this.stationStatusView = stationStatusView;
    this.topBar = topBar;
    this.tvDay = tvDay;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationSendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationSendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind requires, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_station_send_detail, parent, false);
    // Attaching is done by hand, so attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationSendDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // The lookups run in field order, and id tracks the current one, so reordering them changes
    // which id is reported when several views are missing; if both tv_day and tv_total are absent,
    // tv_day is reported because its lookup runs first.
    missingId: {
      id = R.id.bt_modify;
      QMUIRoundButton btModify = ViewBindings.findChildViewById(rootView, id);
      if (btModify == null) {
        break missingId;
      }

      id = R.id.content_view;
      QMUIRoundLinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.item_address;
      OrderParamsItemView itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.item_area;
      OrderParamsItemView itemArea = ViewBindings.findChildViewById(rootView, id);
      if (itemArea == null) {
        break missingId;
      }

      id = R.id.item_brand;
      OrderParamsItemView itemBrand = ViewBindings.findChildViewById(rootView, id);
      if (itemBrand == null) {
        break missingId;
      }

      id = R.id.item_name;
      OrderParamsItemView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_phone;
      OrderParamsItemView itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.item_price;
      OrderParamsItemView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_time;
      OrderParamsItemView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.station_statusView;
      MultipleStatusView stationStatusView = ViewBindings.findChildViewById(rootView, id);
      if (stationStatusView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityStationSendDetailBinding((LinearLayout) rootView, btModify, contentView,
          itemAddress, itemArea, itemBrand, itemName, itemPhone, itemPrice, itemTime,
          stationStatusView, topBar, tvDay, tvTotal);
    }
    // getResourceName returns "package:type/entry", so a missing tv_total reports something like
    // "com.eltara.courier:id/tv_total".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
