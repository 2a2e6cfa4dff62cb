/*
 * Wraps the page_print_record layout, whose root FrameLayout is itself the only exposed view. bind
 * performs no child lookups and stores the same object as both the root and
 * pagePrintRecordListContainer. Callers reach bind through either inflate overload or call it on
 * an existing view.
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

public final class PagePrintRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pagePrintRecordListContainer;

  private PagePrintRecordBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pagePrintRecordListContainer) {
    this.rootView = rootView;
    this.pagePrintRecordListContainer = pagePrintRecordListContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePrintRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePrintRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_print_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePrintRecordBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the only case rejected
    // before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException at this cast.
    FrameLayout pagePrintRecordListContainer = (FrameLayout) rootView;

    return new PagePrintRecordBinding((FrameLayout) rootView, pagePrintRecordListContainer);
  }
}
