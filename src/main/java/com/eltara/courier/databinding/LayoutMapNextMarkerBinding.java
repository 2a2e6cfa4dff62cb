/*
 * Builds a typed binding for the next-stop map-marker layout: an arrow image, a QMUI round button,
 * a QMUI round title container and a hint TextView held beside the LinearLayout root. inflate
 * reads R.layout.layout_map_next_marker, attaches only when asked and calls bind. bind looks up
 * the four children in order and throws on the first absent one, so a binding exists only when the
 * whole set was found.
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

public final class LayoutMapNextMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCarArraw;

  @NonNull
  public final QMUIRoundButton qb;

  /**
   * Kept as the QMUI type so callers use its rounded-container API directly.
   */
  @NonNull
  public final QMUIRoundLinearLayout qrllTitle;

  @NonNull
  public final TextView tvMapMarkerHint;

  private LayoutMapNextMarkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCarArraw,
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
  public static LayoutMapNextMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapNextMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the root take parent-specific layout params while staying
    // detached; a true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_map_next_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapNextMarkerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // The lookup order decides which ID is reported: if only tv_map_marker_hint is missing, the
    // first three lookups succeed and id is left at R.id.tv_map_marker_hint when the block is
    // left.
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

      // The cast throws ClassCastException when the root view is not a LinearLayout.
      return new LayoutMapNextMarkerBinding((LinearLayout) rootView, ivCarArraw, qb, qrllTitle,
          tvMapMarkerHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
