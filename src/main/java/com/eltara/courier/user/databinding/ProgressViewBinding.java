/*
 * Inflates the progress_view layout directly into a required parent and binds that parent as its
 * root.
 */
package com.eltara.courier.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.user.R;

public final class ProgressViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ProgressViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. The parent, not the inflated view,
    // is then passed to bind, so getRoot returns the container given by the caller.
    inflater.inflate(R.layout.progress_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgressViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressViewBinding(rootView);
  }
}
