/*
 * Binds the dialog_fragment_welfare_for_h5 layout: a ConstraintLayout root with a close image and
 * a get-now view, looked up by the same ids as the business-card welfare dialog but from a
 * separate layout file. The inflate overloads produce the root, and bind turns it into a holder or
 * throws an exception on a missing id.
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

public final class DialogFragmentWelfareForH5Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivCloseDialog;

  /**
   * The plain View type means the lookup accepts whatever view the layout places under
   * R.id.view_get_now.
   */
  public final View viewGetNow;

  private DialogFragmentWelfareForH5Binding(ConstraintLayout rootView, ImageView ivCloseDialog,
      View viewGetNow) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.viewGetNow = viewGetNow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogFragmentWelfareForH5Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFragmentWelfareForH5Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_welfare_for_h5, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFragmentWelfareForH5Binding bind(View rootView) {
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

      // Both children were found; the ConstraintLayout cast throws ClassCastException if the
      // layout's root is any other type.
      return new DialogFragmentWelfareForH5Binding((ConstraintLayout) rootView, ivCloseDialog,
          viewGetNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
