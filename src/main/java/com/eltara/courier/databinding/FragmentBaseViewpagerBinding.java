/*
 * Binds the fragment_base_viewpager layout, which exposes no child views, only its LinearLayout
 * root through getRoot(). inflate creates the root and bind wraps it, so the binding only hands a
 * typed root to its caller.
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

public final class FragmentBaseViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentBaseViewpagerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseViewpagerBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard before the cast. A null
    // rootView fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new FragmentBaseViewpagerBinding((LinearLayout) rootView);
  }
}
