/*
 * Binds the add-cloud-printer layout, exposing nine views under a LinearLayout root, among them a
 * CameraScanView2 and two QMUIRoundButtons. Control runs from inflate to bind to the private
 * constructor. bind checks the nine ids in field order and returns only when all of them resolve.
 * An absent id ends bind with a NullPointerException naming the first one not found. The instance
 * keeps no other state, and getRoot returns the view that bind received.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.widget.CameraScanView2;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityAddCloudPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btAddManual;

  @NonNull
  public final QMUIRoundButton btBatchScan;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final FrameLayout layoutScanTip;

  /**
   * Declared with the CameraScanView2 type, so the view carrying scan_view in the layout must be
   * that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final CameraScanView2 scanView;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvBatchScanTip;

  @NonNull
  public final TextView tvScanResult;

  @NonNull
  public final TextView tvScanTip;

  private ActivityAddCloudPrinterBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btAddManual, @NonNull QMUIRoundButton btBatchScan,
      @NonNull ImageButton btnFlash, @NonNull FrameLayout layoutScanTip,
      @NonNull CameraScanView2 scanView, @NonNull QMUITopBar topBar,
      @NonNull TextView tvBatchScanTip, @NonNull TextView tvScanResult,
      @NonNull TextView tvScanTip) {
    this.rootView = rootView;
    this.btAddManual = btAddManual;
    this.btBatchScan = btBatchScan;
    this.btnFlash = btnFlash;
    this.layoutScanTip = layoutScanTip;
    this.scanView = scanView;
    this.topBar = topBar;
    this.tvBatchScanTip = tvBatchScanTip;
    this.tvScanResult = tvScanResult;
    this.tvScanTip = tvScanTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCloudPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCloudPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here; passing parent only lets the inflater apply that
    // container's layout params to the root.
    View root = inflater.inflate(R.layout.activity_add_cloud_printer, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCloudPrinterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_add_manual;
      QMUIRoundButton btAddManual = ViewBindings.findChildViewById(rootView, id);
      if (btAddManual == null) {
        break missingId;
      }

      id = R.id.bt_batch_scan;
      QMUIRoundButton btBatchScan = ViewBindings.findChildViewById(rootView, id);
      if (btBatchScan == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.layout_scan_tip;
      FrameLayout layoutScanTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanTip == null) {
        break missingId;
      }

      // If the first four ids resolve but scan_view does not, id holds R.id.scan_view at the break
      // and the message names scan_view; top_bar and the three TextViews are never looked up.
      id = R.id.scan_view;
      CameraScanView2 scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_batch_scan_tip;
      TextView tvBatchScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchScanTip == null) {
        break missingId;
      }

      id = R.id.tv_scan_result;
      TextView tvScanResult = ViewBindings.findChildViewById(rootView, id);
      if (tvScanResult == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip;
      TextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip == null) {
        break missingId;
      }

      // The downcast of rootView is not checked until this point, so a root that is not a
      // LinearLayout passes every lookup and still fails with ClassCastException.
      return new ActivityAddCloudPrinterBinding((LinearLayout) rootView, btAddManual, btBatchScan,
          btnFlash, layoutScanTip, scanView, topBar, tvBatchScanTip, tvScanResult, tvScanTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
