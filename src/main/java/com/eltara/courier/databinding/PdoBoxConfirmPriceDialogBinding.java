/*
 * Binds the pdo_box_confirm_price_dialog layout and exposes a confirm button, a close image and
 * two text views on a FrameLayout root. inflate and bind share one route: inflate produces the
 * root, then bind resolves btnConfirm, ivClose, tvPrice and tvTipAboutPrice one after another and
 * only then calls the private constructor. Any missing id ends the lookup with a
 * NullPointerException that carries the resource name, so no field is left null.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PdoBoxConfirmPriceDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTipAboutPrice;

  /**
   * Private, so bind is the only place instances are made, and every argument has already passed
   * its null check.
   */
  private PdoBoxConfirmPriceDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView ivClose, @NonNull TextView tvPrice,
      @NonNull TextView tvTipAboutPrice) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvPrice = tvPrice;
    this.tvTipAboutPrice = tvTipAboutPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoBoxConfirmPriceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false, so the parent branch below is
    // never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoBoxConfirmPriceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdo_box_confirm_price_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoBoxConfirmPriceDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The last lookup. If only this view is absent, the three views found before it are
      // discarded and the exception names tv_tip_about_price.
      id = R.id.tv_tip_about_price;
      TextView tvTipAboutPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTipAboutPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new PdoBoxConfirmPriceDialogBinding((FrameLayout) rootView, btnConfirm, ivClose,
          tvPrice, tvTipAboutPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
