/*
 * Binds the camera section of the post-package output screen: a RelativeLayout holding a flash
 * button, a CameraScanView, an AspectFrameLayout tip container and three TextViews. It can be used
 * on its own through inflate. DispatchPostPackageOutputBinding also calls bind on the view it
 * finds under layout_camera. bind resolves the six children in declared order and throws a
 * NullPointerException naming the first absent id, so no field is null once an instance exists.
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

public final class DispatchPostPackageOutputCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final CameraScanView cameraScanView;

  @NonNull
  public final AspectFrameLayout layoutTipCamera;

  @NonNull
  public final TextView tvScanTip;

  @NonNull
  public final TextView tvSearchPhone;

  @NonNull
  public final TextView tvTipCamera;

  private DispatchPostPackageOutputCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnFlash, @NonNull CameraScanView cameraScanView,
      @NonNull AspectFrameLayout layoutTipCamera, @NonNull TextView tvScanTip,
      @NonNull TextView tvSearchPhone, @NonNull TextView tvTipCamera) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.cameraScanView = cameraScanView;
    this.layoutTipCamera = layoutTipCamera;
    this.tvScanTip = tvScanTip;
    this.tvSearchPhone = tvSearchPhone;
    this.tvTipCamera = tvTipCamera;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This returns the RelativeLayout cast in bind, narrowing the ViewBinding return type so
    // callers need no cast of their own.
    return rootView;
  }

  @NonNull
  public static DispatchPostPackageOutputCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchPostPackageOutputCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout params, and adding the
    // view to parent happens in the step below.
    View root = inflater.inflate(R.layout.dispatch_post_package_output_camera, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchPostPackageOutputCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_flash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.camera_scan_view;
      CameraScanView cameraScanView = ViewBindings.findChildViewById(rootView, id);
      if (cameraScanView == null) {
        break missingId;
      }

      id = R.id.layout_tip_camera;
      AspectFrameLayout layoutTipCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipCamera == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip;
      TextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip == null) {
        break missingId;
      }

      id = R.id.tv_search_phone;
      TextView tvSearchPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPhone == null) {
        break missingId;
      }

      id = R.id.tv_tip_camera;
      TextView tvTipCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvTipCamera == null) {
        break missingId;
      }

      // The cast means the root passed in must be a RelativeLayout, whether it comes from inflate
      // or is the included view handed over by the output screen's bind.
      return new DispatchPostPackageOutputCameraBinding((RelativeLayout) rootView, btnFlash,
          cameraScanView, layoutTipCamera, tvScanTip, tvSearchPhone, tvTipCamera);
    }
    // If tv_search_phone is absent, the four earlier lookups succeeded and id was last set to
    // R.id.tv_search_phone, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
