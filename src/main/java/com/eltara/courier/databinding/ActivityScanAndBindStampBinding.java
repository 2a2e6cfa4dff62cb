/*
 * Wraps the activity_scan_and_bind_stamp layout in a holder with typed, non-null references to its
 * flash button, scan tip frame, camera scan view, top bar and two text views. Both inflate
 * overloads build the view tree and pass it to bind. bind checks each required child by id and
 * throws NullPointerException on the first one missing, or else wraps them all around the
 * LinearLayout root.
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

public final class ActivityScanAndBindStampBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final FrameLayout layoutScanTip;

  @NonNull
  public final CameraScanView2 scanView;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvScanResult;

  @NonNull
  public final TextView tvScanTip;

  /**
   * Private, so instances come only from bind, and only after every view has been found non-null.
   */
  private ActivityScanAndBindStampBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnFlash, @NonNull FrameLayout layoutScanTip,
      @NonNull CameraScanView2 scanView, @NonNull QMUITopBar topBar,
      @NonNull TextView tvScanResult, @NonNull TextView tvScanTip) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.layoutScanTip = layoutScanTip;
    this.scanView = scanView;
    this.topBar = topBar;
    this.tvScanResult = tvScanResult;
    this.tvScanTip = tvScanTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanAndBindStampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanAndBindStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root while still taking layout
    // params from parent. Attaching here would make inflate return the parent instead, so the root
    // is added separately.
    View root = inflater.inflate(R.layout.activity_scan_and_bind_stamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanAndBindStampBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view's
    // id in this fixed order. For example, with btn_flash present but layout_scan_tip absent, the
    // error names layout_scan_tip whatever else is missing.
    missingId: {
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

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityScanAndBindStampBinding((LinearLayout) rootView, btnFlash, layoutScanTip,
          scanView, topBar, tvScanResult, tvScanTip);
    }
    // Reached only through a break; the full package:type/entry name pinpoints the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
