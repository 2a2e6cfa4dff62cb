/*
 * Binds the Bluetooth device scan layout: a device RecyclerView, an included scan bar exposed as a
 * nested ItemDeviceScanBarBinding, a rounded content container, a tip text and a top bar. Both
 * inflate forms funnel into bind, which finds the five children in order and throws naming the
 * first one it cannot find. The root here is a ConstraintLayout, unlike the LinearLayout roots of
 * the other screen bindings in this package.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ActivityScanBtDeviceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView deviceRvList;

  /**
   * Built from the included view, so its inner views are reached through this nested binding.
   */
  public final ItemDeviceScanBarBinding printerFloatTitle;

  public final QMUIRoundLinearLayout scanDeviceFlContent;

  public final TextView scanDeviceTvTip;

  public final QMUITopBar topBar;

  private ActivityScanBtDeviceBinding(ConstraintLayout rootView, RecyclerView deviceRvList,
      ItemDeviceScanBarBinding printerFloatTitle, QMUIRoundLinearLayout scanDeviceFlContent,
      TextView scanDeviceTvTip, QMUITopBar topBar) {
    this.rootView = rootView;
    this.deviceRvList = deviceRvList;
    this.printerFloatTitle = printerFloatTitle;
    this.scanDeviceFlContent = scanDeviceFlContent;
    this.scanDeviceTvTip = scanDeviceTvTip;
    this.topBar = topBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller places the returned root.
   */
  public static ActivityScanBtDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityScanBtDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the root handed to bind is always the layout's own top view;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_bt_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityScanBtDeviceBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so after any break it holds the id of the child that
    // was missing.
    missingId: {
      id = R.id.device_rv_list;
      RecyclerView deviceRvList = ViewBindings.findChildViewById(rootView, id);
      if (deviceRvList == null) {
        break missingId;
      }

      // Only the include's root is checked here; ItemDeviceScanBarBinding.bind then resolves its
      // inner children.
      id = R.id.printer_float_title;
      View printerFloatTitle = ViewBindings.findChildViewById(rootView, id);
      if (printerFloatTitle == null) {
        break missingId;
      }
      ItemDeviceScanBarBinding binding_printerFloatTitle = ItemDeviceScanBarBinding.bind(printerFloatTitle);

      id = R.id.scan_device_fl_content;
      QMUIRoundLinearLayout scanDeviceFlContent = ViewBindings.findChildViewById(rootView, id);
      if (scanDeviceFlContent == null) {
        break missingId;
      }

      id = R.id.scan_device_tv_tip;
      TextView scanDeviceTvTip = ViewBindings.findChildViewById(rootView, id);
      if (scanDeviceTvTip == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all five children were found; the cast requires the layout's top element
      // to be a ConstraintLayout.
      return new ActivityScanBtDeviceBinding((ConstraintLayout) rootView, deviceRvList,
          binding_printerFloatTitle, scanDeviceFlContent, scanDeviceTvTip, topBar);
    }
    // Turns the last recorded id into a resource name for the message, thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
