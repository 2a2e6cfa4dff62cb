/*
 * Gives typed access to the page_submit_suc layout, which exposes only its LinearLayout root;
 * inflate and bind just wrap that root.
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

public final class PageSubmitSucBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PageSubmitSucBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSubmitSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSubmitSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching keeps its layout parameters while ensuring the returned
    // view is this layout's root, which attachToParent then adds.
    View root = inflater.inflate(R.layout.page_submit_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSubmitSucBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so the only failures are a null root or a root that is not a
    // LinearLayout.
    return new PageSubmitSucBinding((LinearLayout) rootView);
  }
}
