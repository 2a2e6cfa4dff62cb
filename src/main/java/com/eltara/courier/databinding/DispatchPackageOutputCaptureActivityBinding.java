/*
 * Binds the dispatch_package_output_capture_activity layout to ten public view fields plus a
 * private root. inflate builds the view tree from the layout, and bind checks that every required
 * child exists before constructing the object. Callers inflate once, use getRoot as the content,
 * and then work through the fields; a missing view stops construction with a NullPointerException
 * that carries the view's resource name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavel.widget.CaptureView;
import com.talsavel.widget.MaskLayerView;
import com.eltara.courier.R;

public final class DispatchPackageOutputCaptureActivityBinding implements ViewBinding {
  /**
   * Same object as layoutRoot; getRoot returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageButton btnCapture;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final CaptureView captureView;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutOverlay;

  /**
   * Not found by id: bind takes it from the root view itself, so it cannot be reported missing.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final MaskLayerView maskView;

  @NonNull
  public final TextView tvCaptureTip;

  @NonNull
  public final TextView tvResult;

  private DispatchPackageOutputCaptureActivityBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnBack, @NonNull ImageButton btnCapture, @NonNull ImageButton btnFlash,
      @NonNull CaptureView captureView, @NonNull RelativeLayout layoutBottom,
      @NonNull RelativeLayout layoutOverlay, @NonNull FrameLayout layoutRoot,
      @NonNull MaskLayerView maskView, @NonNull TextView tvCaptureTip, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCapture = btnCapture;
    this.btnFlash = btnFlash;
    this.captureView = captureView;
    this.layoutBottom = layoutBottom;
    this.layoutOverlay = layoutOverlay;
    this.layoutRoot = layoutRoot;
    this.maskView = maskView;
    this.tvCaptureTip = tvCaptureTip;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchPackageOutputCaptureActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchPackageOutputCaptureActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root, which bind needs.
    // The view is then added to parent only when attachToParent is true, and that case needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dispatch_package_output_capture_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchPackageOutputCaptureActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and the first null breaks out. For example, if both mask_view
    // and tv_result are absent, id still holds R.id.mask_view at the break and only mask_view is
    // named.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_capture;
      ImageButton btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      // The id here is the camelCase captureView, unlike the snake_case ids around it; the lookup
      // must match the id exactly as it is written in the layout.
      id = R.id.captureView;
      CaptureView captureView = ViewBindings.findChildViewById(rootView, id);
      if (captureView == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_overlay;
      RelativeLayout layoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlay == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here. That happens after the
      // first six lookups have passed, and it is not reported as a missing view.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.mask_view;
      MaskLayerView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tv_capture_tip;
      TextView tvCaptureTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptureTip == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the private root and once as layoutRoot,
      // so both fields hold the same view.
      return new DispatchPackageOutputCaptureActivityBinding((FrameLayout) rootView, btnBack,
          btnCapture, btnFlash, captureView, layoutBottom, layoutOverlay, layoutRoot, maskView,
          tvCaptureTip, tvResult);
    }
    // getResourceName returns the full package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
