/*
 * Wraps the view_line_horizontal layout, whose root has no child views with ids, so the binding
 * holds only the root and bind does no lookups. Both inflate overloads create the root detached
 * and end in bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class ViewLineHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewLineHorizontalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLineHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLineHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_line_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLineHorizontalBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewLineHorizontalBinding(rootView);
  }
}
