/*
 * Gives typed access to three TextViews inside the view_get_point layout, whose root must be a
 * LinearLayout. Inflation always ends in bind, which looks up each id in order and either builds
 * the binding with all three views or throws a NullPointerException naming the first one it could
 * not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewGetPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewGetPointAddress;

  @NonNull
  public final TextView viewGetPointPosition;

  @NonNull
  public final TextView viewGetPointTime;

  private ViewGetPointBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewGetPointAddress, @NonNull TextView viewGetPointPosition,
      @NonNull TextView viewGetPointTime) {
    this.rootView = rootView;
    this.viewGetPointAddress = viewGetPointAddress;
    this.viewGetPointPosition = viewGetPointPosition;
    this.viewGetPointTime = viewGetPointTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGetPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGetPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params; the inflater never attaches, so the
    // addView below is the only attach.
    View root = inflater.inflate(R.layout.view_get_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGetPointBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return below and falls to the throw, leaving id set to the lookup that
    // failed.
    missingId: {
      // Lookups run address, position, time; if position and time are both missing, only the
      // position id is reported.
      id = R.id.view_get_point_address;
      TextView viewGetPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewGetPointAddress == null) {
        break missingId;
      }

      id = R.id.view_get_point_position;
      TextView viewGetPointPosition = ViewBindings.findChildViewById(rootView, id);
      if (viewGetPointPosition == null) {
        break missingId;
      }

      id = R.id.view_get_point_time;
      TextView viewGetPointTime = ViewBindings.findChildViewById(rootView, id);
      if (viewGetPointTime == null) {
        break missingId;
      }

      // Runs only after all three views were found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ViewGetPointBinding((LinearLayout) rootView, viewGetPointAddress,
          viewGetPointPosition, viewGetPointTime);
    }
    // Converts the int id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
