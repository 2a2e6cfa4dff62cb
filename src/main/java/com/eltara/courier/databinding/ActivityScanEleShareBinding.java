/*
 * Exposes the activity_scan_ele_share layout as a holder with non-null references to a flash
 * button, a scan tip frame, a camera scan view, a top bar, and the tvInput and tvScanTip text
 * views. inflate creates the tree. bind then validates the six children in order and returns the
 * holder around the FrameLayout root, or throws for the first child it cannot find.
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

public final class ActivityScanEleShareBinding implements ViewBinding {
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
  public final TextView tvInput;

  @NonNull
  public final TextView tvScanTip;

  /**
   * Private constructor; bind passes it only views already confirmed present.
   */
  private ActivityScanEleShareBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnFlash,
      @NonNull FrameLayout layoutScanTip, @NonNull CameraScanView2 scanView,
      @NonNull QMUITopBar topBar, @NonNull TextView tvInput, @NonNull TextView tvScanTip) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.layoutScanTip = layoutScanTip;
    this.scanView = scanView;
    this.topBar = topBar;
    this.tvInput = tvInput;
    this.tvScanTip = tvScanTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanEleShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form, equal to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanEleShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the root afterwards keeps root as the layout's top view, while
    // parent, if given, still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_scan_ele_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanEleShareBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor call. Because id is assigned first, the error
    // reports the earliest missing view: tv_input missing gives a message for tv_input even if
    // tv_scan_tip is also absent.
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

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip;
      TextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip == null) {
        break missingId;
      }

      // The cast requires a FrameLayout at the top of this layout.
      return new ActivityScanEleShareBinding((FrameLayout) rootView, btnFlash, layoutScanTip,
          scanView, topBar, tvInput, tvScanTip);
    }
    // Builds the message from the id left behind by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
