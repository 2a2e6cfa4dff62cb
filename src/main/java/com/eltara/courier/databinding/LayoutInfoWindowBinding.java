/*
 * Binds the layout_info_window layout, a RelativeLayout root with a single TextView that can be
 * found by id. Both inflate overloads end in bind, which performs that one lookup and either
 * returns the binding or throws naming the absent id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class LayoutInfoWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivMarkerClose;

  private LayoutInfoWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivMarkerClose) {
    this.rootView = rootView;
    this.ivMarkerClose = ivMarkerClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the window's own root; attaching to the parent,
    // when requested, happens below.
    View root = inflater.inflate(R.layout.layout_info_window, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // The single lookup sets id first, so a break always reports iv_marker_close.
    missingId: {
      id = R.id.iv_marker_close;
      TextView ivMarkerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerClose == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after its child is found, so a root of another
      // type throws ClassCastException here.
      return new LayoutInfoWindowBinding((RelativeLayout) rootView, ivMarkerClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
