/*
 * Wraps the inflated auth_tip_float_bar layout in a ViewBinding that exposes only its root, so
 * building it never needs to find child views.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

/**
 * Binding of R.layout.auth_tip_float_bar (the real-name auth bar): only its root LinearLayout is
 * bound; its title and action are looked up by the users.
 */
public final class AuthTipFloatBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  private AuthTipFloatBarBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AuthTipFloatBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AuthTipFloatBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_tip_float_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind cannot fail on a missing child. It only rejects a null root with a NullPointerException
   * and then casts, so a root that is not a LinearLayout throws ClassCastException.
   */
  public static AuthTipFloatBarBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AuthTipFloatBarBinding((LinearLayout) rootView);
  }
}
