/*
 * Wraps the activity_session_list layout, whose root FrameLayout is the only view exposed; inflate
 * builds the view and bind wraps it without looking up any children.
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

public final class ActivitySessionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivitySessionListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_session_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionListBinding bind(@NonNull View rootView) {
    // Only null is rejected here, with a message naming the argument; a root that is not a
    // FrameLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySessionListBinding((FrameLayout) rootView);
  }
}
