/*
 * Binds the pending status announce bar, holding an arrow icon and the announcement text under a
 * LinearLayout root. Both inflate overloads pass through bind, which finds the two children in
 * order. It throws with the first missing id rather than building a binding with a null field.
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

public final class PdoPlatOrderPendingStatusAnnounceBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvAnnounce;

  private PdoPlatOrderPendingStatusAnnounceBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvAnnounce) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvAnnounce = tvAnnounce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoPlatOrderPendingStatusAnnounceBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoPlatOrderPendingStatusAnnounceBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The bar is inflated against parent only for layout params; it is added to parent below just
    // when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.pdo_plat_order_pending_status_announce_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoPlatOrderPendingStatusAnnounceBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The two lookups use mixed id styles, iv_arrow and tvAnnounce. If iv_arrow is missing, the
    // break leaves id at R.id.iv_arrow and tvAnnounce is never checked.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvAnnounce;
      TextView tvAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounce == null) {
        break missingId;
      }

      // The cast requires the root of this layout to be a LinearLayout.
      return new PdoPlatOrderPendingStatusAnnounceBarBinding((LinearLayout) rootView, ivArrow,
          tvAnnounce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
