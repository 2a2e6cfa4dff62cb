/*
 * Wraps the register activity's root view with no child view references; inflate creates the
 * layout and bind only checks that a root was given.
 */
package com.eltara.courier.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.user.R;

public final class UserRegisterActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private UserRegisterActivityBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent provides layout parameters even though attachment, when asked for, is done
    // by addView afterwards.
    View root = inflater.inflate(R.layout.user_register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRegisterActivityBinding bind(@NonNull View rootView) {
    // bind(null) fails here with a NullPointerException naming rootView, before any binding is
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UserRegisterActivityBinding(rootView);
  }
}
