/*
 * Binds the activity_redirect layout, whose root is a ConstraintLayout with no child views
 * exposed, so the binding carries only that root. inflate builds the view and passes it to bind,
 * which rejects null and casts the root.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.base.R;

public final class ActivityRedirectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRedirectBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only supplies layout params; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_redirect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedirectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRedirectBinding((ConstraintLayout) rootView);
  }
}
