/*
 * Wraps the pdo_order_call_checking layout, a LinearLayout with no child views referenced by id.
 * bind only null-checks and casts the root, and both inflate methods end there, so getRoot is the
 * only access the binding gives.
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

public final class PdoOrderCallCheckingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PdoOrderCallCheckingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoOrderCallCheckingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoOrderCallCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdo_order_call_checking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoOrderCallCheckingBinding bind(@NonNull View rootView) {
    // No child lookups take place, so this check is the only guard; a null argument yields a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a LinearLayout fails here with ClassCastException.
    return new PdoOrderCallCheckingBinding((LinearLayout) rootView);
  }
}
