/*
 * Wraps the dialog_select_printer_brand layout, whose only bound view is its FrameLayout root.
 * inflate builds the layout and passes the root to bind. bind needs no id lookups, so it fails
 * only on a null root or on a root that is not a FrameLayout.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.print.R;

public final class DialogSelectPrinterBrandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; both come from the root view passed to bind.
   */
  @NonNull
  public final FrameLayout printerBrandFlContent;

  private DialogSelectPrinterBrandBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout printerBrandFlContent) {
    this.rootView = rootView;
    this.printerBrandFlContent = printerBrandFlContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPrinterBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPrinterBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_printer_brand, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPrinterBrandBinding bind(@NonNull View rootView) {
    // No lookup here would catch a null root. Without this check, casting null succeeds and a
    // binding whose fields are both null would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout printerBrandFlContent = (FrameLayout) rootView;

    return new DialogSelectPrinterBrandBinding((FrameLayout) rootView, printerBrandFlContent);
  }
}
