/*
 * Binds the pdo_box_cancel_order_dialog layout, whose FrameLayout root holds a cancel button, a
 * close image and a text view. Callers either inflate through one of the two inflate methods or
 * pass an existing root to bind. Both paths end in the same lookup of the three views, which
 * throws a NullPointerException naming the first missing id instead of returning a partial
 * binding.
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

public final class PdoBoxCancelOrderDialogBinding implements ViewBinding {
  /**
   * Not public, unlike the child views; callers reach it through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancelOrder;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvInputCode;

  private PdoBoxCancelOrderDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancelOrder, @NonNull ImageView ivClose, @NonNull TextView tvInputCode) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.ivClose = ivClose;
    this.tvInputCode = tvInputCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoBoxCancelOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoBoxCancelOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater read layout params from it without
    // adding the view. Adding happens only when attachToParent is set, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.pdo_box_cancel_order_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoBoxCancelOrderDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in the order button, close icon, text. If the close icon and the text are
      // both missing, the exception names iv_close.
      id = R.id.btn_cancel_order;
      Button btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_input_code;
      TextView tvInputCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCode == null) {
        break missingId;
      }

      return new PdoBoxCancelOrderDialogBinding((FrameLayout) rootView, btnCancelOrder, ivClose,
          tvInputCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
