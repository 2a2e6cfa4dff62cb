/*
 * Binds the self marker layout, a RelativeLayout root holding two ImageViews that are looked up by
 * id. inflate creates the tree and delegates to bind. bind checks the children in a fixed order
 * and stops at the first one that is absent, so a binding is only built when both are present.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class LayoutSelfMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final ImageView ivMarkerClose;

  private LayoutSelfMarkerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMarker,
      @NonNull ImageView ivMarkerClose) {
    this.rootView = rootView;
    this.ivMarker = ivMarker;
    this.ivMarkerClose = ivMarkerClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelfMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelfMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_self_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelfMarkerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // id keeps the last id tried, so after a break it names the missing child. For example, if
    // iv_marker is absent, iv_marker_close is never looked up and the message names iv_marker.
    missingId: {
      id = R.id.iv_marker;
      ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.iv_marker_close;
      ImageView ivMarkerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerClose == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException here, even though both children were found.
      return new LayoutSelfMarkerBinding((RelativeLayout) rootView, ivMarker, ivMarkerClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
