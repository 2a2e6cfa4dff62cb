/*
 * Binds the dialog_maybe_phone_change layout: a RelativeLayout root with one ImageView and one
 * TextView exposed as public final fields. inflate builds the tree and passes it to bind, which
 * checks both ids in order and either returns a fully populated instance or throws naming the
 * first id it could not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogMaybePhoneChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogMaybePhoneChangeClose;

  @NonNull
  public final TextView dialogMaybePhoneChangeRebind;

  /**
   * Private, so every instance comes from bind with both views present.
   */
  private DialogMaybePhoneChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogMaybePhoneChangeClose,
      @NonNull TextView dialogMaybePhoneChangeRebind) {
    this.rootView = rootView;
    this.dialogMaybePhoneChangeClose = dialogMaybePhoneChangeClose;
    this.dialogMaybePhoneChangeRebind = dialogMaybePhoneChangeRebind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaybePhoneChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaybePhoneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned view is the RelativeLayout root that bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_maybe_phone_change, parent, false);
    if (attachToParent) {
      // Manual attach; needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaybePhoneChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_maybe_phone_change_close;
      // If close is missing, id holds R.id.dialog_maybe_phone_change_close, and rebind is never
      // looked up.
      ImageView dialogMaybePhoneChangeClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogMaybePhoneChangeClose == null) {
        break missingId;
      }

      id = R.id.dialog_maybe_phone_change_rebind;
      TextView dialogMaybePhoneChangeRebind = ViewBindings.findChildViewById(rootView, id);
      if (dialogMaybePhoneChangeRebind == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another type throws ClassCastException.
      return new DialogMaybePhoneChangeBinding((RelativeLayout) rootView,
          dialogMaybePhoneChangeClose, dialogMaybePhoneChangeRebind);
    }
    // id is the first missing view, shown by its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
