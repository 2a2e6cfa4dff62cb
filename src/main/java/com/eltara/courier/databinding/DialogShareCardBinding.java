/*
 * Binds the dialog_share_card layout, a LinearLayout root with one required TextView, to typed
 * fields. Both inflate overloads create the tree and end in bind, which returns the binding or
 * throws if the TextView is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogShareCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogShareCardShare;

  private DialogShareCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogShareCardShare) {
    this.rootView = rootView;
    this.dialogShareCardShare = dialogShareCardShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is not in any hierarchy
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_card, parent, false);
    // The inflater was told not to attach, so this is the only place root joins parent; a null
    // parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.dialog_share_card_share;
      TextView dialogShareCardShare = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareCardShare == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after the child
      // lookup succeeded.
      return new DialogShareCardBinding((LinearLayout) rootView, dialogShareCardShare);
    }
    // Reached only through the break, when the TextView lookup returned null; id still holds its
    // resource id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
