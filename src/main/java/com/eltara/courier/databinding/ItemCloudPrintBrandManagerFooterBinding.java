/*
 * Wraps an inflated item_cloud_print_brand_manager_footer layout whose FrameLayout root is the
 * only view it exposes. bind looks up no children, so it only checks for null and casts the root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class ItemCloudPrintBrandManagerFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemCloudPrintBrandManagerFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudPrintBrandManagerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPrintBrandManagerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cloud_print_brand_manager_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudPrintBrandManagerFooterBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime. Without this check, a null would cast without error and
    // be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is not a FrameLayout.
    return new ItemCloudPrintBrandManagerFooterBinding((FrameLayout) rootView);
  }
}
