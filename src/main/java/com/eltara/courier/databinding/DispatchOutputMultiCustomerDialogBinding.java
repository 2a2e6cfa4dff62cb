/*
 * Binds the two child views of the dispatch_output_multi_customer_dialog layout, a close image and
 * a RecyclerView, under a LinearLayout root. Both inflate methods inflate the layout and hand it
 * to bind. bind only creates the binding when both ids resolve, and otherwise throws with the
 * missing id's name. Nothing here sets an adapter or layout manager on the recycler, so callers
 * must configure it before it can show anything.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DispatchOutputMultiCustomerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so instances come only from bind after both views have been found.
   */
  private DispatchOutputMultiCustomerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchOutputMultiCustomerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchOutputMultiCustomerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own root, while a non-null parent still
    // shapes its layout params. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dispatch_output_multi_customer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchOutputMultiCustomerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // iv_close is checked before recycler, so if both are missing the message names iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DispatchOutputMultiCustomerDialogBinding((LinearLayout) rootView, ivClose,
          recycler);
    }
    // id still holds whichever of the two lookups failed, and its package:type/entry name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
