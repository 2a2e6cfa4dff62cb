/*
 * Holds the root view of the activity_new_register layout and nothing else, so getRoot is its only
 * accessor. Both inflate overloads end in bind, which checks for null and stores the view.
 */
package com.eltara.courier.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.user.R;

public final class ActivityNewRegisterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityNewRegisterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it. Attaching is left to
    // the explicit addView, so the view that gets bound is always the inflated root itself.
    View root = inflater.inflate(R.layout.activity_new_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRegisterBinding bind(@NonNull View rootView) {
    // A null root fails here, naming the parameter, instead of surfacing later from getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityNewRegisterBinding(rootView);
  }
}
