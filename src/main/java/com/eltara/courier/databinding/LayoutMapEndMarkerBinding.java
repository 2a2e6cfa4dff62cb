/*
 * Turns the end map-marker layout into a binding that exposes an arrow image, a QMUI round button,
 * a QMUI round title container and a hint TextView under a LinearLayout root. inflate reads
 * R.layout.layout_map_end_marker, optionally attaches the result and delegates to bind. bind
 * checks each required child in a set order; one missing ID ends the search and becomes a
 * NullPointerException, so a returned binding always has every field filled.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class LayoutMapEndMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCarArraw;

  /**
   * Holds the QMUIRoundButton found under R.id.qb.
   */
  @NonNull
  public final QMUIRoundButton qb;

  @NonNull
  public final QMUIRoundLinearLayout qrllTitle;

  @NonNull
  public final TextView tvMapMarkerHint;

  private LayoutMapEndMarkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCarArraw,
      @NonNull QMUIRoundButton qb, @NonNull QMUIRoundLinearLayout qrllTitle,
      @NonNull TextView tvMapMarkerHint) {
    this.rootView = rootView;
    this.ivCarArraw = ivCarArraw;
    this.qb = qb;
    this.qrllTitle = qrllTitle;
    this.tvMapMarkerHint = tvMapMarkerHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapEndMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapEndMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false on inflation so only the layout params come from parent; the addView below
    // performs the actual attach and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_map_end_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapEndMarkerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run arrow, button, title, hint: with both qb and qrll_title missing, id still equals
    // R.id.qb at the break, so only qb is reported.
    missingId: {
      id = R.id.iv_car_arraw;
      ImageView ivCarArraw = ViewBindings.findChildViewById(rootView, id);
      if (ivCarArraw == null) {
        break missingId;
      }

      id = R.id.qb;
      QMUIRoundButton qb = ViewBindings.findChildViewById(rootView, id);
      if (qb == null) {
        break missingId;
      }

      id = R.id.qrll_title;
      QMUIRoundLinearLayout qrllTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrllTitle == null) {
        break missingId;
      }

      id = R.id.tv_map_marker_hint;
      TextView tvMapMarkerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMapMarkerHint == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after all four
      // children were found.
      return new LayoutMapEndMarkerBinding((LinearLayout) rootView, ivCarArraw, qb, qrllTitle,
          tvMapMarkerHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
