/*
 * Binds the fence_setting_fragment2 layout, a FrameLayout containing a TextureMapView and the
 * app's MultipleStatusView. Callers get the binding from inflate, or from bind when the view tree
 * already exists. Both paths end in bind, which resolves the two children by id and fails fast
 * with a NullPointerException naming whichever id is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;

public final class FenceSettingFragment2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final MultipleStatusView multiStatusView;

  private FenceSettingFragment2Binding(@NonNull FrameLayout rootView,
      @NonNull TextureMapView mapView, @NonNull MultipleStatusView multiStatusView) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.multiStatusView = multiStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenceSettingFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenceSettingFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it either way. When attachToParent is
    // true it is added to parent afterward, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fence_setting_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenceSettingFragment2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of this block and is reported by its resource name.
    int id;
    missingId: {
      // mapView is checked first, so when both children are missing the error names mapView.
      id = R.id.mapView;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.multiStatusView;
      MultipleStatusView multiStatusView = ViewBindings.findChildViewById(rootView, id);
      if (multiStatusView == null) {
        break missingId;
      }

      return new FenceSettingFragment2Binding((FrameLayout) rootView, mapView, multiStatusView);
    }
    // getResourceName turns the numeric id into a readable name of the form
    // package:id/multiStatusView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
