/*
 * Holds typed references to the views of the dialog_pass_order layout: a LinearLayout root, two
 * TextViews and two PassOrderItem views. Either inflate overload builds the tree and passes its
 * root to bind. bind finds each child by id and constructs the binding only when all four exist.
 * Callers then read the public final fields and show getRoot; nothing is reassigned after
 * construction.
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
import com.eltara.widget.view.PassOrderItem;

public final class DialogPassOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogPassOrderCancel;

  @NonNull
  public final TextView dialogPassOrderEnsure;

  @NonNull
  public final PassOrderItem dialogPassOrderShop;

  @NonNull
  public final PassOrderItem dialogPassOrderWorker;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogPassOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogPassOrderCancel, @NonNull TextView dialogPassOrderEnsure,
      @NonNull PassOrderItem dialogPassOrderShop, @NonNull PassOrderItem dialogPassOrderWorker) {
    this.rootView = rootView;
    this.dialogPassOrderCancel = dialogPassOrderCancel;
    this.dialogPassOrderEnsure = dialogPassOrderEnsure;
    this.dialogPassOrderShop = dialogPassOrderShop;
    this.dialogPassOrderWorker = dialogPassOrderWorker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater give the root the parent's layout
    // params without adding it to the parent.
    View root = inflater.inflate(R.layout.dialog_pass_order, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Views are checked in the order cancel, ensure, shop, worker, so only the first missing one
    // is reported even if several are absent.
    missingId: {
      id = R.id.dialog_pass_order_cancel;
      TextView dialogPassOrderCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogPassOrderCancel == null) {
        break missingId;
      }

      id = R.id.dialog_pass_order_ensure;
      TextView dialogPassOrderEnsure = ViewBindings.findChildViewById(rootView, id);
      if (dialogPassOrderEnsure == null) {
        break missingId;
      }

      id = R.id.dialog_pass_order_shop;
      PassOrderItem dialogPassOrderShop = ViewBindings.findChildViewById(rootView, id);
      if (dialogPassOrderShop == null) {
        break missingId;
      }

      id = R.id.dialog_pass_order_worker;
      PassOrderItem dialogPassOrderWorker = ViewBindings.findChildViewById(rootView, id);
      if (dialogPassOrderWorker == null) {
        break missingId;
      }

      return new DialogPassOrderBinding((LinearLayout) rootView, dialogPassOrderCancel,
          dialogPassOrderEnsure, dialogPassOrderShop, dialogPassOrderWorker);
    }
    // The numeric id becomes its package:type/entry name, so a missing shop view reports a name
    // ending in id/dialog_pass_order_shop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
