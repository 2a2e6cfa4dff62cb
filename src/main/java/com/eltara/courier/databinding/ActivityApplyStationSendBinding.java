/*
 * Gives typed access to the activity_apply_station_send layout: a LinearLayout root with thirteen
 * required children, including seven OrderParamsItemView rows, a QMUI top bar and round button, a
 * MultipleStatusView and a tip text. The inflate overloads create the tree and pass it to bind,
 * which looks each child up by ID in a fixed order and builds the binding only if every lookup
 * succeeds. The first missing view stops binding with a NullPointerException that carries its
 * resource name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * Immutable holder of the looked-up views; instances exist only through bind, so every field is
 * non-null.
 */
public final class ActivityApplyStationSendBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root to LinearLayout, so a layout whose top
   * element is another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btSubmit;

  @NonNull
  public final QMUIRoundLinearLayout contentView;

  @NonNull
  public final FrameLayout flSubmit;

  /**
   * The seven item fields share one type, so the compiler cannot catch a mix-up between them,
   * whether in layout IDs or in the constructor's argument order.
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
  public final TextView tvTip;

  /**
   * Plain field assignment with no checks; correctness rests on bind passing non-null views in
   * parameter order.
   */
  private ActivityApplyStationSendBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btSubmit, @NonNull QMUIRoundLinearLayout contentView,
      @NonNull FrameLayout flSubmit, @NonNull OrderParamsItemView itemAddress,
      @NonNull OrderParamsItemView itemArea, @NonNull OrderParamsItemView itemBrand,
      @NonNull OrderParamsItemView itemName, @NonNull OrderParamsItemView itemPhone,
      @NonNull OrderParamsItemView itemPrice, @NonNull OrderParamsItemView itemTime,
      @NonNull MultipleStatusView stationStatusView, @NonNull QMUITopBar topBar,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.contentView = contentView;
    this.flSubmit = flSubmit;
    this.itemAddress = itemAddress;
    this.itemArea = itemArea;
    this.itemBrand = itemBrand;
    this.itemName = itemName;
    this.itemPhone = itemPhone;
    this.itemPrice = itemPrice;
    this.itemTime = itemTime;
    this.stationStatusView = stationStatusView;
    this.topBar = topBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyStationSendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyStationSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater resolve the root's layout params, while false keeps it
    // detached so attaching stays under this method's control.
    View root = inflater.inflate(R.layout.activity_apply_station_send, parent, false);
    // attachToParent set to true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyStationSendBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this labeled block with id set to the lookup that failed, so the error
    // path after it knows which view is absent.
    missingId: {
      // Lookups run in this order, so when several views are missing, the one reported is the
      // earliest in this sequence.
      id = R.id.bt_submit;
      QMUIRoundButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.content_view;
      QMUIRoundLinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fl_submit;
      FrameLayout flSubmit = ViewBindings.findChildViewById(rootView, id);
      if (flSubmit == null) {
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

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; swapping two of the OrderParamsItemView
      // arguments would still compile but bind the wrong rows.
      return new ActivityApplyStationSendBinding((LinearLayout) rootView, btSubmit, contentView,
          flSubmit, itemAddress, itemArea, itemBrand, itemName, itemPhone, itemPrice, itemTime,
          stationStatusView, topBar, tvTip);
    }
    // getResourceName turns the numeric ID into a package:id/entry string so the exception message
    // names the view, for example ending in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
