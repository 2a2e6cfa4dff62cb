/*
 * Wraps the car map-marker layout so callers get its four child views as typed, non-null fields
 * beside the LinearLayout root. inflate builds the tree from R.layout.layout_map_car_marker,
 * attaches it only on request and hands it to bind. bind resolves every child by ID in a fixed
 * order and either returns a complete binding or throws, so a returned object never holds a
 * partial set of views.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class LayoutMapCarMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivCarArraw;

  /**
   * Typed as the QMUI round container, so callers reach its QMUI-specific API without a cast.
   */
  @NonNull
  public final QMUIRoundLinearLayout qrllTitle;

  @NonNull
  public final TextView tvMapMarkerHint;

  private LayoutMapCarMarkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCar,
      @NonNull ImageView ivCarArraw, @NonNull QMUIRoundLinearLayout qrllTitle,
      @NonNull TextView tvMapMarkerHint) {
    this.rootView = rootView;
    this.ivCar = ivCar;
    this.ivCarArraw = ivCarArraw;
    this.qrllTitle = qrllTitle;
    this.tvMapMarkerHint = tvMapMarkerHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapCarMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapCarMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the branch below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_map_car_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapCarMarkerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Each ID is stored in id before its lookup, so at the break id holds the first missing one:
    // if iv_car is found but iv_car_arraw is not, the message names iv_car_arraw and the later
    // lookups never run.
    missingId: {
      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_car_arraw;
      ImageView ivCarArraw = ViewBindings.findChildViewById(rootView, id);
      if (ivCarArraw == null) {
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

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new LayoutMapCarMarkerBinding((LinearLayout) rootView, ivCar, ivCarArraw, qrllTitle,
          tvMapMarkerHint);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
