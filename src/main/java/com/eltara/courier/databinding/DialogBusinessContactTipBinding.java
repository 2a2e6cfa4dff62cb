/*
 * Binds a CardView layout with two round buttons and an image view to typed final fields. inflate
 * inflates without attaching, adds the root to the parent only on request, then hands it to bind.
 * bind resolves the three children by id before building the instance, and the first id not found
 * is reported in a NullPointerException.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogBusinessContactTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final QMUIRoundButton dialogBtCall;

  @NonNull
  public final QMUIRoundButton dialogBtCancel;

  @NonNull
  public final ImageView dialogIvClose;

  private DialogBusinessContactTipBinding(@NonNull CardView rootView,
      @NonNull QMUIRoundButton dialogBtCall, @NonNull QMUIRoundButton dialogBtCancel,
      @NonNull ImageView dialogIvClose) {
    this.rootView = rootView;
    this.dialogBtCall = dialogBtCall;
    this.dialogBtCancel = dialogBtCancel;
    this.dialogIvClose = dialogIvClose;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBusinessContactTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBusinessContactTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView after inflating rather than by the inflater, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_business_contact_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBusinessContactTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported: with both the call and cancel buttons
    // absent, id still holds dialog_bt_call when the block is left.
    missingId: {
      id = R.id.dialog_bt_call;
      QMUIRoundButton dialogBtCall = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtCall == null) {
        break missingId;
      }

      id = R.id.dialog_bt_cancel;
      QMUIRoundButton dialogBtCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtCancel == null) {
        break missingId;
      }

      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a CardView, and that happens
      // only after all three child lookups have passed.
      return new DialogBusinessContactTipBinding((CardView) rootView, dialogBtCall, dialogBtCancel,
          dialogIvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
