/*
 * Wraps the cloud-printer guide page and exposes only its FrameLayout root. Both inflate overloads
 * build the tree from R.layout.page_add_cloud_printer_guide and then hand it to bind.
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

public final class PageAddCloudPrinterGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PageAddCloudPrinterGuideBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAddCloudPrinterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAddCloudPrinterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root is what gets returned. Passing parent still
    // turns the root's layout attributes into params for that parent.
    View root = inflater.inflate(R.layout.page_add_cloud_printer_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAddCloudPrinterGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null would otherwise pass the cast and be stored as the non-null root.
      throw new NullPointerException("rootView");
    }

    return new PageAddCloudPrinterGuideBinding((FrameLayout) rootView);
  }
}
