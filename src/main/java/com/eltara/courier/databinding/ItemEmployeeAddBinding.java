/*
 * Wraps a layout whose root is a LinearLayout and keeps no references to child views, so getRoot
 * is all it exposes. Both inflate overloads end in bind, which rejects a null root and then casts
 * it; a root of any other type fails with ClassCastException.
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

public final class ItemEmployeeAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemEmployeeAddBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmployeeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmployeeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it, while attaching waits
    // for the flag below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_employee_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmployeeAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEmployeeAddBinding((LinearLayout) rootView);
  }
}
