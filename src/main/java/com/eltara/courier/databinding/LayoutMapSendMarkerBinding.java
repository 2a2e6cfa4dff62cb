/*
 * Gives the send map-marker layout a typed binding with an arrow image, a QMUI round button, a
 * QMUI round title container and a hint TextView beside the LinearLayout root. inflate loads
 * R.layout.layout_map_send_marker, attaches it on request and passes it to bind. bind resolves
 * each child in turn and throws on the first missing ID; only a fully resolved set reaches the
 * constructor.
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

public final class LayoutMapSendMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCarArraw;

  @NonNull
  public final QMUIRoundButton qb;

  @NonNull
  public final QMUIRoundLinearLayout qrllTitle;

  /**
   * The marker's hint TextView, resolved from R.id.tv_map_marker_hint.
   */
  @NonNull
  public final TextView tvMapMarkerHint;

  private LayoutMapSendMarkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCarArraw,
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
  public static LayoutMapSendMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapSendMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the attach is done separately below, and
    // attachToParent true with a null parent ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_map_send_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapSendMarkerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Because id is overwritten before each lookup, a break always leaves it on the failing ID; a
    // missing iv_car_arraw is reported at once, without the other three lookups.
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

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutMapSendMarkerBinding((LinearLayout) rootView, ivCarArraw, qb, qrllTitle,
          tvMapMarkerHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
