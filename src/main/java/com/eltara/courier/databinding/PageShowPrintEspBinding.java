/*
 * Wraps the FrameLayout root of page_show_print_esp, which exposes no child views, so binding only
 * checks and casts the root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class PageShowPrintEspBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PageShowPrintEspBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageShowPrintEspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageShowPrintEspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, and attaching happens on the next line, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_show_print_esp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageShowPrintEspBinding bind(@NonNull View rootView) {
    // The explicit check runs despite @NonNull, because the annotation is not enforced at runtime.
    // A root that is not a FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageShowPrintEspBinding((FrameLayout) rootView);
  }
}
