/*
 * Wraps the fragment_cloud_send_printer_list layout and references no child views, so the binding
 * holds only its FrameLayout root. The inflate overloads inflate the layout and hand it to bind,
 * which checks for null and casts without any child lookups.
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

public final class FragmentCloudSendPrinterListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentCloudSendPrinterListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudSendPrinterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudSendPrinterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cloud_send_printer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudSendPrinterListBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. The only failures are a null root,
    // reported as a NullPointerException with message "rootView", or a root that is not a
    // FrameLayout, which fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCloudSendPrinterListBinding((FrameLayout) rootView);
  }
}
