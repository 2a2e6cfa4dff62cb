/*
 * Gives typed access to the four views of the dispatch_post_package_input_camera layout: a flash
 * button, a CameraScanView and two text views. Each static inflate and bind method hands that
 * layout id to ViewDataBinding. ViewDataBinding builds the concrete binding and passes the found
 * views into the protected constructor. The overloads without a component fill in
 * DataBindingUtil's default component and then delegate to the deprecated overloads that take one.
 */
package com.eltara.courier.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talsavel.widget.CameraScanView;
import com.eltara.courier.R;

public abstract class DispatchPostPackageInputCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final CameraScanView scanView;

  @NonNull
  public final TextView tvScanResult;

  @NonNull
  public final TextView tvScanTip;

  /**
   * The concrete subclass calls this with views it has already found in the inflated tree. The
   * fields are final, so each one points at the same view for the whole life of the binding.
   */
  protected DispatchPostPackageInputCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnFlash, CameraScanView scanView, TextView tvScanResult,
      TextView tvScanTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFlash = btnFlash;
    this.scanView = scanView;
    this.tvScanResult = tvScanResult;
    this.tvScanTip = tvScanTip;
  }

  @NonNull
  public static DispatchPostPackageInputCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component once here, so callers never pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DispatchPostPackageInputCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DispatchPostPackageInputCameraBinding>inflateInternal(inflater, R.layout.dispatch_post_package_input_camera, root, attachToRoot, component);
  }

  @NonNull
  public static DispatchPostPackageInputCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DispatchPostPackageInputCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not attached to
    // anything and the caller must add it to a container.
    return ViewDataBinding.<DispatchPostPackageInputCameraBinding>inflateInternal(inflater, R.layout.dispatch_post_package_input_camera, null, false, component);
  }

  public static DispatchPostPackageInputCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DispatchPostPackageInputCameraBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated. The cast holds only when that view came from
    // dispatch_post_package_input_camera.
    return (DispatchPostPackageInputCameraBinding)bind(component, view, R.layout.dispatch_post_package_input_camera);
  }
}
