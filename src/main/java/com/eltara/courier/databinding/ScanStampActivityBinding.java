/*
 * Binds the scan_stamp_activity layout to typed fields: a CameraScanView, a QMUITopBarLayout, a
 * SwitchButton, two QMUIRoundButton views, two Guidelines, layout containers and several
 * TextViews. The inflate overloads read the layout and hand its root to bind. bind looks up
 * thirteen child ids in order, throws a NullPointerException naming the first one missing, and
 * otherwise builds the binding. The root must be a WindowInsetRelativeLayout and is stored twice:
 * in the private rootView_ returned by getRoot and in the public rootView field. Both fields
 * always refer to the same object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavel.widget.CameraScanView;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.AspectConstraintLayout;
import com.eltara.widget.customqmui.WindowInsetRelativeLayout;
import com.eltara.widget.customswitch.SwitchButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ScanStampActivityBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps it apart from the public rootView field, which
   * holds the same view.
   */
  @NonNull
  private final WindowInsetRelativeLayout rootView_;

  @NonNull
  public final ConstraintLayout bottomAction;

  @NonNull
  public final QMUIRoundButton btnBatchPay;

  @NonNull
  public final QMUIRoundButton btnClear;

  @NonNull
  public final CameraScanView cameraScanView;

  @NonNull
  public final Guideline guidelineH;

  @NonNull
  public final Guideline guidelineV;

  @NonNull
  public final LinearLayout layoutDeviceStatus;

  @NonNull
  public final AspectConstraintLayout layoutScan;

  /**
   * bind fills this from the root itself rather than from a child lookup, so it can never be the
   * cause of a missing-view exception.
   */
  @NonNull
  public final WindowInsetRelativeLayout rootView;

  @NonNull
  public final SwitchButton swAutoPrint;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvConnectPrinter;

  @NonNull
  public final TextView tvConnectSteelyard;

  @NonNull
  public final TextView tvInputManual;

  /**
   * Only bind calls this, passing the same root reference as both rootView_ and rootView.
   */
  private ScanStampActivityBinding(@NonNull WindowInsetRelativeLayout rootView_,
      @NonNull ConstraintLayout bottomAction, @NonNull QMUIRoundButton btnBatchPay,
      @NonNull QMUIRoundButton btnClear, @NonNull CameraScanView cameraScanView,
      @NonNull Guideline guidelineH, @NonNull Guideline guidelineV,
      @NonNull LinearLayout layoutDeviceStatus, @NonNull AspectConstraintLayout layoutScan,
      @NonNull WindowInsetRelativeLayout rootView, @NonNull SwitchButton swAutoPrint,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvConnectPrinter,
      @NonNull TextView tvConnectSteelyard, @NonNull TextView tvInputManual) {
    this.rootView_ = rootView_;
    this.bottomAction = bottomAction;
    this.btnBatchPay = btnBatchPay;
    this.btnClear = btnClear;
    this.cameraScanView = cameraScanView;
    this.guidelineH = guidelineH;
    this.guidelineV = guidelineV;
    this.layoutDeviceStatus = layoutDeviceStatus;
    this.layoutScan = layoutScan;
    this.rootView = rootView;
    this.swAutoPrint = swAutoPrint;
    this.topBar = topBar;
    this.tvConnectPrinter = tvConnectPrinter;
    this.tvConnectSteelyard = tvConnectSteelyard;
    this.tvInputManual = tvInputManual;
  }

  @Override
  @NonNull
  public WindowInsetRelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ScanStampActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is not attached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanStampActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root that bind expects. The
    // parent only informs layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.scan_stamp_activity, parent, false);
    // When true, parent must be non-null, or addView throws a NullPointerException after inflation
    // has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanStampActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // A failed lookup reports the first missing id in this order: if both btn_clear and top_bar
      // are absent, the message names btn_clear.
      id = R.id.bottom_action;
      ConstraintLayout bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }

      id = R.id.btn_batch_pay;
      QMUIRoundButton btnBatchPay = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchPay == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      QMUIRoundButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.camera_scan_view;
      CameraScanView cameraScanView = ViewBindings.findChildViewById(rootView, id);
      if (cameraScanView == null) {
        break missingId;
      }

      id = R.id.guideline_h;
      Guideline guidelineH = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH == null) {
        break missingId;
      }

      id = R.id.guideline_v;
      Guideline guidelineV = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV == null) {
        break missingId;
      }

      id = R.id.layout_device_status;
      LinearLayout layoutDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceStatus == null) {
        break missingId;
      }

      id = R.id.layout_scan;
      AspectConstraintLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a WindowInsetRelativeLayout
      // therefore throws ClassCastException only after the first eight ids were found, and before
      // sw_auto_print is checked.
      WindowInsetRelativeLayout rootLayout = (WindowInsetRelativeLayout) rootView;

      id = R.id.sw_auto_print;
      SwitchButton swAutoPrint = ViewBindings.findChildViewById(rootView, id);
      if (swAutoPrint == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_connect_printer;
      TextView tvConnectPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectPrinter == null) {
        break missingId;
      }

      id = R.id.tv_connect_steelyard;
      TextView tvConnectSteelyard = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectSteelyard == null) {
        break missingId;
      }

      id = R.id.tv_input_manual;
      TextView tvInputManual = ViewBindings.findChildViewById(rootView, id);
      if (tvInputManual == null) {
        break missingId;
      }

      // The root is cast again for rootView_; this value and rootLayout are the same reference.
      return new ScanStampActivityBinding((WindowInsetRelativeLayout) rootView, bottomAction,
          btnBatchPay, btnClear, cameraScanView, guidelineH, guidelineV, layoutDeviceStatus,
          layoutScan, rootLayout, swAutoPrint, topBar, tvConnectPrinter, tvConnectSteelyard,
          tvInputManual);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
