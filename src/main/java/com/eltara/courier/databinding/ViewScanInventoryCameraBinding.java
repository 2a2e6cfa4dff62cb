/*
 * Wraps the view_scan_inventory_camera layout, whose root is a RelativeLayout, in typed fields: a
 * flash ImageButton, a CameraScanView, an AspectFrameLayout and two tip TextViews. The inflate
 * overloads produce the view tree and forward it to bind. bind checks the five children in order,
 * and a missing one stops it with a NullPointerException naming that ID. Only the view references
 * are held, so any camera or flash behaviour is driven by whoever uses these fields.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavel.widget.CameraScanView;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.AspectFrameLayout;

public final class ViewScanInventoryCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a reference to the ImageButton only. No click handling is set up here, so callers must
   * attach their own listener.
   */
  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final CameraScanView cameraScanView;

  @NonNull
  public final AspectFrameLayout layoutTipCamera;

  @NonNull
  public final TextView tvScanBottomTip;

  @NonNull
  public final TextView tvScanTip;

  private ViewScanInventoryCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnFlash, @NonNull CameraScanView cameraScanView,
      @NonNull AspectFrameLayout layoutTipCamera, @NonNull TextView tvScanBottomTip,
      @NonNull TextView tvScanTip) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.cameraScanView = cameraScanView;
    this.layoutTipCamera = layoutTipCamera;
    this.tvScanBottomTip = tvScanBottomTip;
    this.tvScanTip = tvScanTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScanInventoryCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScanInventoryCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attachment happens only through addView
    // below, so the root has no parent unless attachToParent is true.
    View root = inflater.inflate(R.layout.view_scan_inventory_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScanInventoryCameraBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run btn_flash, camera_scan_view, layout_tip_camera, tv_scan_bottom_tip, then
    // tv_scan_tip. A layout lacking the flash button fails on the first check, even if other views
    // are also gone.
    missingId: {
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, R.id.btn_flash);
      if (btnFlash == null) {
        id = R.id.btn_flash;
        break missingId;
      }
      CameraScanView cameraScanView = ViewBindings.findChildViewById(rootView, R.id.camera_scan_view);
      if (cameraScanView == null) {
        id = R.id.camera_scan_view;
        break missingId;
      }
      AspectFrameLayout layoutTipCamera = ViewBindings.findChildViewById(rootView, R.id.layout_tip_camera);
      if (layoutTipCamera == null) {
        id = R.id.layout_tip_camera;
        break missingId;
      }
      TextView tvScanBottomTip = ViewBindings.findChildViewById(rootView, R.id.tv_scan_bottom_tip);
      if (tvScanBottomTip == null) {
        id = R.id.tv_scan_bottom_tip;
        break missingId;
      }
      TextView tvScanTip = ViewBindings.findChildViewById(rootView, R.id.tv_scan_tip);
      if (tvScanTip == null) {
        id = R.id.tv_scan_tip;
        break missingId;
      }
      // Reaching this line means all five lookups returned non-null. The only remaining way to
      // fail is the RelativeLayout cast of the root.
      return new ViewScanInventoryCameraBinding((RelativeLayout) rootView, btnFlash, cameraScanView,
          layoutTipCamera, tvScanBottomTip, tvScanTip);
    }
    // The numeric ID is turned into its resource name, for example one ending in
    // id/tv_scan_bottom_tip, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
