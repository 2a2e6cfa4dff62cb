/*
 * Holds the ConstraintLayout root of the business-card welfare dialog along with its close image
 * and its get-now view. bind finds the two children by id and throws an exception naming the first
 * absent one, while the inflate overloads only produce the root for bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogFragmentWelfareForGetBusinessCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivCloseDialog;

  /**
   * Typed as a plain View, so any widget under R.id.view_get_now satisfies the lookup; callers can
   * set click listeners but need a cast for any widget-specific API.
   */
  public final View viewGetNow;

  private DialogFragmentWelfareForGetBusinessCardBinding(ConstraintLayout rootView,
      ImageView ivCloseDialog, View viewGetNow) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.viewGetNow = viewGetNow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogFragmentWelfareForGetBusinessCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFragmentWelfareForGetBusinessCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater returning the layout's own ConstraintLayout root,
    // which the cast in bind depends on.
    View root = inflater.inflate(R.layout.dialog_fragment_welfare_for_get_business_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFragmentWelfareForGetBusinessCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.view_get_now;
      View viewGetNow = ViewBindings.findChildViewById(rootView, id);
      if (viewGetNow == null) {
        break missingId;
      }

      return new DialogFragmentWelfareForGetBusinessCardBinding((ConstraintLayout) rootView,
          ivCloseDialog, viewGetNow);
    }
    // Only the last id tried reaches here; a missing close image, for example, stops at
    // R.id.iv_close_dialog before view_get_now is ever looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
