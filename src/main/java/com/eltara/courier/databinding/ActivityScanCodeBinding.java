/*
 * Holds typed references into the activity_scan_code layout: a flash button, a scan tip frame, a
 * camera scan view, a top bar and the four text views tvCenterTip, tvFooterTip, tvInput and tvTip.
 * Callers either inflate or pass an existing root to bind. bind resolves the eight children in a
 * fixed order and, once all are found, wraps them with the FrameLayout root; otherwise it throws,
 * naming the first absent id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.widget.CameraScanView2;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityScanCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final FrameLayout layoutScanTip;

  @NonNull
  public final CameraScanView2 scanView;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvCenterTip;

  @NonNull
  public final TextView tvFooterTip;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, so every field is set once to a view that was checked non-null.
   */
  private ActivityScanCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnFlash,
      @NonNull FrameLayout layoutScanTip, @NonNull CameraScanView2 scanView,
      @NonNull QMUITopBar topBar, @NonNull TextView tvCenterTip, @NonNull TextView tvFooterTip,
      @NonNull TextView tvInput, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.layoutScanTip = layoutScanTip;
    this.scanView = scanView;
    this.topBar = topBar;
    this.tvCenterTip = tvCenterTip;
    this.tvFooterTip = tvFooterTip;
    this.tvInput = tvInput;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than here, because inflate called with true returns
    // the parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump past the return. id is updated before
    // every search so it names the culprit: with the first four views found and tv_center_tip
    // absent, id is tv_center_tip.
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

      id = R.id.tv_center_tip;
      TextView tvCenterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTip == null) {
        break missingId;
      }

      id = R.id.tv_footer_tip;
      TextView tvFooterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTip == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a FrameLayout.
      return new ActivityScanCodeBinding((FrameLayout) rootView, btnFlash, layoutScanTip, scanView,
          topBar, tvCenterTip, tvFooterTip, tvInput, tvTip);
    }
    // Only reached by a break; getResourceName yields the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
