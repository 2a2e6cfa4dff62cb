/*
 * Wraps the page_print_box layout, whose root is a FrameLayout exposed as pagePrintBoxContainer.
 * Both inflate overloads reach bind, which only null-checks and casts the root view.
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

public final class PagePrintBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView, set by bind from a single cast.
   */
  @NonNull
  public final FrameLayout pagePrintBoxContainer;

  private PagePrintBoxBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pagePrintBoxContainer) {
    this.rootView = rootView;
    this.pagePrintBoxContainer = pagePrintBoxContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePrintBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePrintBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_print_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePrintBoxBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException whose message is "rootView", before any
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findChildViewById call is made; a root that is not a FrameLayout fails with
    // ClassCastException.
    FrameLayout pagePrintBoxContainer = (FrameLayout) rootView;

    return new PagePrintBoxBinding((FrameLayout) rootView, pagePrintBoxContainer);
  }
}
