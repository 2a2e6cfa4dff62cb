/*
 * Wraps the root LinearLayout of the celebrate layout in a binding that exposes no child views.
 * Both inflate overloads inflate the layout, add it to a parent only when asked, and pass the root
 * to bind, which checks it and casts it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class CelebrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CelebrateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CelebrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CelebrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.celebrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CelebrateBinding bind(@NonNull View rootView) {
    // The root is the only thing this binding holds, so a null root fails here with the parameter
    // name instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CelebrateBinding((LinearLayout) rootView);
  }
}
