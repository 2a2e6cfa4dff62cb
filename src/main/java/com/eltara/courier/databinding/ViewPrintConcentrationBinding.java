/*
 * Wraps the view_print_concentration layout, whose root is a RelativeLayout holding a LinearLayout
 * and an ImageView, in typed fields. Both inflate overloads end in bind, which finds each child by
 * ID and either builds the holder or throws, naming the first ID it could not find. A returned
 * instance therefore has every field set.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewPrintConcentrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerLine;

  @NonNull
  public final ImageView whitePoint;

  private ViewPrintConcentrationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerLine, @NonNull ImageView whitePoint) {
    this.rootView = rootView;
    this.containerLine = containerLine;
    this.whitePoint = whitePoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrintConcentrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrintConcentrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it.
    // Attaching is done separately below. attachToParent set to true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_print_concentration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrintConcentrationBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the code records that ID and breaks to the throw after this labeled
    // block. When every view is found the code returns from inside the block, so the lines after
    // it run only on failure.
    missingId: {
      LinearLayout containerLine = ViewBindings.findChildViewById(rootView, R.id.container_line);
      if (containerLine == null) {
        id = R.id.container_line;
        break missingId;
      }
      ImageView whitePoint = ViewBindings.findChildViewById(rootView, R.id.white_point);
      if (whitePoint == null) {
        id = R.id.white_point;
        break missingId;
      }
      return new ViewPrintConcentrationBinding((RelativeLayout) rootView, containerLine,
          whitePoint);
    }
    // Example: if container_line is absent, id holds R.id.container_line and the message ends with
    // the full resource name, of the form package:id/container_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
