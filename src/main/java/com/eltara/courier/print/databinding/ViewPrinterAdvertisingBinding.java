/*
 * Gives typed access to the view_printer_advertising layout: a FrameLayout root holding a CardView
 * and an ImageView. The inflate overloads inflate the layout and pass the root to bind. bind
 * requires both children to be present before it builds the object.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;

public final class ViewPrinterAdvertisingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView printerCvAdvertising;

  @NonNull
  public final ImageView printerIvAdvertising;

  private ViewPrinterAdvertisingBinding(@NonNull FrameLayout rootView,
      @NonNull CardView printerCvAdvertising, @NonNull ImageView printerIvAdvertising) {
    this.rootView = rootView;
    this.printerCvAdvertising = printerCvAdvertising;
    this.printerIvAdvertising = printerIvAdvertising;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrinterAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the result unattached; the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrinterAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the FrameLayout root; if attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_printer_advertising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrinterAdvertisingBinding bind(@NonNull View rootView) {
    int id;
    // The CardView is looked up before the ImageView, so if both are missing, the error names the
    // CardView id.
    missingId: {
      id = R.id.printer_cv_advertising;
      CardView printerCvAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (printerCvAdvertising == null) {
        break missingId;
      }

      id = R.id.printer_iv_advertising;
      ImageView printerIvAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (printerIvAdvertising == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException for any other root
      // type.
      return new ViewPrinterAdvertisingBinding((FrameLayout) rootView, printerCvAdvertising,
          printerIvAdvertising);
    }
    // Resolves the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
