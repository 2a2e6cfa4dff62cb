/*
 * Binds the activity_scan_for_wv layout, giving non-null access to its flash button, scan tip
 * frame, camera scan view, top bar and scan tip text. The inflate paths hand the new tree to bind.
 * bind finds the five children by id and wraps them with the LinearLayout root, or throws for the
 * first one missing.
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

public final class ActivityScanForWvBinding implements ViewBinding {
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
  public final TextView tvScanTip;

  /**
   * Called only from bind, once all five views are found.
   */
  private ActivityScanForWvBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnFlash,
      @NonNull FrameLayout layoutScanTip, @NonNull CameraScanView2 scanView,
      @NonNull QMUITopBar topBar, @NonNull TextView tvScanTip) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.layoutScanTip = layoutScanTip;
    this.scanView = scanView;
    this.topBar = topBar;
    this.tvScanTip = tvScanTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanForWvBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanForWvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand so that bind receives the layout's own root, not the
    // parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_scan_for_wv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanForWvBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the first missing id out of the block. If
    // only tv_scan_tip is absent, the four earlier lookups pass and the message names tv_scan_tip.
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

      id = R.id.tv_scan_tip;
      TextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip == null) {
        break missingId;
      }

      // Requires the layout's top element to be a LinearLayout.
      return new ActivityScanForWvBinding((LinearLayout) rootView, btnFlash, layoutScanTip,
          scanView, topBar, tvScanTip);
    }
    // Runs only after a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
