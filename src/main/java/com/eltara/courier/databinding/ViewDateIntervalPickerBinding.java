/*
 * Wraps the view_date_interval_picker layout. inflate builds the layout, and bind checks that its
 * single required child, the FrameLayout with id view_picker_content, is present. The result
 * exposes that child and the LinearLayout root, and a missing child ends in a NullPointerException
 * naming the id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewDateIntervalPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout viewPickerContent;

  private ViewDateIntervalPickerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout viewPickerContent) {
    this.rootView = rootView;
    this.viewPickerContent = viewPickerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateIntervalPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateIntervalPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView call below, never via the inflater. If
    // attachToParent is true and the parent is null, addView throws.
    View root = inflater.inflate(R.layout.view_date_interval_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateIntervalPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.view_picker_content;
      FrameLayout viewPickerContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPickerContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. Only the one child is checked
      // before construction.
      return new ViewDateIntervalPickerBinding((LinearLayout) rootView, viewPickerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
