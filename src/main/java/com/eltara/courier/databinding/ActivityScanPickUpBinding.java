/*
 * Binds the activity_scan_pick_up layout: a RecyclerView, a camera area and a title area each
 * wrapped in nested bindings, a QMUIRoundButton, a LinearLayout and four TextViews with scan_enter
 * ids, and a MultipleStatusView. bind checks the ten children in a fixed order and wraps the two
 * included areas with their own bindings as it goes. It then builds the holder around the
 * LinearLayout root, or throws for the first id it cannot find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityScanPickUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentView;

  /**
   * Nested binding for the included camera area, built from the view found at layout_camera.
   */
  @NonNull
  public final ViewScanPickUpCameraBinding layoutCamera;

  @NonNull
  public final QMUIRoundButton scanBtBatchPay;

  @NonNull
  public final LinearLayout scanEnterLlSteelyard;

  @NonNull
  public final TextView scanEnterTvAllClear;

  @NonNull
  public final TextView scanEnterTvInputNumber;

  @NonNull
  public final TextView scanEnterTvOrderNum;

  @NonNull
  public final TextView scanEnterTvSteelyard;

  @NonNull
  public final MultipleStatusView scanRecordStatusView;

  /**
   * Nested ActivityTitleBinding wrapping the view at view_title; the title's views are reached
   * through it.
   */
  @NonNull
  public final ActivityTitleBinding viewTitle;

  /**
   * Private; bind is the only caller and passes nothing null.
   */
  private ActivityScanPickUpBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentView, @NonNull ViewScanPickUpCameraBinding layoutCamera,
      @NonNull QMUIRoundButton scanBtBatchPay, @NonNull LinearLayout scanEnterLlSteelyard,
      @NonNull TextView scanEnterTvAllClear, @NonNull TextView scanEnterTvInputNumber,
      @NonNull TextView scanEnterTvOrderNum, @NonNull TextView scanEnterTvSteelyard,
      @NonNull MultipleStatusView scanRecordStatusView, @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.layoutCamera = layoutCamera;
    this.scanBtBatchPay = scanBtBatchPay;
    this.scanEnterLlSteelyard = scanEnterLlSteelyard;
    this.scanEnterTvAllClear = scanEnterTvAllClear;
    this.scanEnterTvInputNumber = scanEnterTvInputNumber;
    this.scanEnterTvOrderNum = scanEnterTvOrderNum;
    this.scanEnterTvSteelyard = scanEnterTvSteelyard;
    this.scanRecordStatusView = scanRecordStatusView;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanPickUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanPickUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, because with true inflate would return parent instead of the
    // layout root that bind expects; attaching is done by addView afterwards.
    View root = inflater.inflate(R.layout.activity_scan_pick_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanPickUpBinding bind(@NonNull View rootView) {
    int id;
    // Every check sets id first, so a break leaves the first missing view's id for the error
    // below. The order is content_view, layout_camera, scan_bt_batch_pay, the five scan_enter
    // views, scan_record_statusView, then view_title, so a missing content_view is reported even
    // if others are absent too.
    missingId: {
      id = R.id.content_view;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.layout_camera;
      View layoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera == null) {
        break missingId;
      }
      // The camera area is bound as soon as it is found, before the remaining lookups run, and the
      // raw view is not kept.
      ViewScanPickUpCameraBinding binding_layoutCamera = ViewScanPickUpCameraBinding.bind(layoutCamera);

      id = R.id.scan_bt_batch_pay;
      QMUIRoundButton scanBtBatchPay = ViewBindings.findChildViewById(rootView, id);
      if (scanBtBatchPay == null) {
        break missingId;
      }

      id = R.id.scan_enter_ll_steelyard;
      LinearLayout scanEnterLlSteelyard = ViewBindings.findChildViewById(rootView, id);
      if (scanEnterLlSteelyard == null) {
        break missingId;
      }

      id = R.id.scan_enter_tv_all_clear;
      TextView scanEnterTvAllClear = ViewBindings.findChildViewById(rootView, id);
      if (scanEnterTvAllClear == null) {
        break missingId;
      }

      id = R.id.scan_enter_tv_input_number;
      TextView scanEnterTvInputNumber = ViewBindings.findChildViewById(rootView, id);
      if (scanEnterTvInputNumber == null) {
        break missingId;
      }

      id = R.id.scan_enter_tv_order_num;
      TextView scanEnterTvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (scanEnterTvOrderNum == null) {
        break missingId;
      }

      id = R.id.scan_enter_tv_steelyard;
      TextView scanEnterTvSteelyard = ViewBindings.findChildViewById(rootView, id);
      if (scanEnterTvSteelyard == null) {
        break missingId;
      }

      id = R.id.scan_record_statusView;
      MultipleStatusView scanRecordStatusView = ViewBindings.findChildViewById(rootView, id);
      if (scanRecordStatusView == null) {
        break missingId;
      }

      id = R.id.view_title;
      // A plain View lookup; ActivityTitleBinding.bind on the next line turns it into the nested
      // binding.
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityScanPickUpBinding((LinearLayout) rootView, contentView, binding_layoutCamera,
          scanBtBatchPay, scanEnterLlSteelyard, scanEnterTvAllClear, scanEnterTvInputNumber,
          scanEnterTvOrderNum, scanEnterTvSteelyard, scanRecordStatusView, binding_viewTitle);
    }
    // Reached only via a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
