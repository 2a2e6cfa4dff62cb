/*
 * Wraps the view_scan_pick_up_camera layout, whose root is a RelativeLayout, in typed fields: a
 * CameraScanView, an AspectFrameLayout and a tip TextView. The child IDs match three of those used
 * by the inventory camera binding, but they are resolved in a different layout file. inflate
 * builds the tree, and bind checks the children and either returns the holder or throws naming the
 * absent ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavel.widget.CameraScanView;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.AspectFrameLayout;

public final class ViewScanPickUpCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraScanView cameraScanView;

  @NonNull
  public final AspectFrameLayout layoutTipCamera;

  @NonNull
  public final TextView tvScanTip;

  private ViewScanPickUpCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraScanView cameraScanView, @NonNull AspectFrameLayout layoutTipCamera,
      @NonNull TextView tvScanTip) {
    this.rootView = rootView;
    this.cameraScanView = cameraScanView;
    this.layoutTipCamera = layoutTipCamera;
    this.tvScanTip = tvScanTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScanPickUpCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScanPickUpCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can create fitting layout parameters. The view is added
    // to it only when attachToParent is true, and in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.view_scan_pick_up_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScanPickUpCameraBinding bind(@NonNull View rootView) {
    int id;
    // The checks run camera_scan_view, then layout_tip_camera, then tv_scan_tip. The first null
    // stops the search, and the later lookups are skipped.
    missingId: {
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
      TextView tvScanTip = ViewBindings.findChildViewById(rootView, R.id.tv_scan_tip);
      if (tvScanTip == null) {
        id = R.id.tv_scan_tip;
        break missingId;
      }
      // The root must be a RelativeLayout, or the cast throws ClassCastException even after all
      // three children are found.
      return new ViewScanPickUpCameraBinding((RelativeLayout) rootView, cameraScanView,
          layoutTipCamera, tvScanTip);
    }
    // Example: a layout without tv_scan_tip passes the first two checks and then throws with a
    // message ending in id/tv_scan_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
