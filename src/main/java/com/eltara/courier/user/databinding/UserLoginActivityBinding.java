/*
 * Wraps the user_login_activity layout, whose root view is itself a FragmentContainerView. As a
 * result, getRoot and navHostFragment return the same object. inflate inflates the layout and
 * passes the root to bind, which only checks and casts it and does no child lookups.
 */
package com.eltara.courier.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.user.R;

public final class UserLoginActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private UserLoginActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here for the same reason as in the other bindings: a parent only supplies
    // layout params, and the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.user_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLoginActivityBinding bind(@NonNull View rootView) {
    // Casting a null would not throw, so this check is what makes a null root fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root plays the nav host role, so the same view fills both fields. A root that is not a
    // FragmentContainerView fails with a ClassCastException.
    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    return new UserLoginActivityBinding((FragmentContainerView) rootView, navHostFragment);
  }
}
