/*
 * Gives typed access to the view_printer_empty2 layout. Its FrameLayout root is exposed twice:
 * once through getRoot and once as the emptyFlContent field. bind looks up only one child view, a
 * TextView, and throws with the missing id's name if that view is absent.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;

public final class ViewPrinterEmpty2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, so changes made through either reference affect the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout emptyFlContent;

  @NonNull
  public final TextView emptyTvObtain;

  private ViewPrinterEmpty2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyFlContent, @NonNull TextView emptyTvObtain) {
    this.rootView = rootView;
    this.emptyFlContent = emptyFlContent;
    this.emptyTvObtain = emptyTvObtain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrinterEmpty2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the result unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrinterEmpty2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the FrameLayout root; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_printer_empty2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrinterEmpty2Binding bind(@NonNull View rootView) {
    // The root view itself is the content frame.
    FrameLayout emptyFlContent = (FrameLayout) rootView;

    // Only one child is looked up, so when the exception is thrown it always names the
    // empty_tv_obtain id.
    int id;
    missingId: {
      id = R.id.empty_tv_obtain;
      TextView emptyTvObtain = ViewBindings.findChildViewById(rootView, id);
      if (emptyTvObtain == null) {
        break missingId;
      }

      // The same root reference fills both the rootView and emptyFlContent arguments.
      return new ViewPrinterEmpty2Binding((FrameLayout) rootView, emptyFlContent, emptyTvObtain);
    }
    // The id is converted to its resource name so the exception says which view the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
