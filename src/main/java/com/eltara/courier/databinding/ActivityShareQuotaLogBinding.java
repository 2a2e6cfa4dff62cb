/*
 * Binds R.layout.activity_share_quota_log, whose root FrameLayout is itself the fragment
 * container. bind needs no child lookup, so it can fail only on a null or non-FrameLayout root.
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

public final class ActivityShareQuotaLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityShareQuotaLogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareQuotaLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareQuotaLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_quota_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareQuotaLogBinding bind(@NonNull View rootView) {
    // Checked by hand because no child lookup would otherwise fail on a null root. The message
    // names the argument rather than a resource ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both fields, so fragmentContainer and getRoot() always return one
    // identical view.
    return new ActivityShareQuotaLogBinding((FrameLayout) rootView,
        (FrameLayout) rootView);
  }
}
