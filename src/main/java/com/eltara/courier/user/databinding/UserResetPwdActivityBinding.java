/*
 * Binds the user_reset_pwd_activity layout, whose root is itself a FragmentContainerView and is
 * the only view the binding exposes. inflate builds the layout and passes its root to bind, which
 * stores that same view in both fields.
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

public final class UserResetPwdActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  private UserResetPwdActivityBinding(@NonNull FragmentContainerView rootView,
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
  public static UserResetPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserResetPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true the root is added by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_reset_pwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserResetPwdActivityBinding bind(@NonNull View rootView) {
    // No child is looked up by id, so this is the only check on the input.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FragmentContainerView fails this cast with a ClassCastException.
    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    return new UserResetPwdActivityBinding((FragmentContainerView) rootView, navHostFragment);
  }
}
