/*
 * Binds the pdo_sign_in_dialog layout, whose LinearLayout root holds a Button and an ImageView.
 * The inflate methods create the tree and hand its root to bind. bind looks up btn_sign_in and
 * then iv_close, and either builds the binding or throws, naming the first id it could not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PdoSignInDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final ImageView ivClose;

  private PdoSignInDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignIn,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoSignInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoSignInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root below keeps the returned view the layout root even when
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.pdo_sign_in_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoSignInDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // btn_sign_in is checked first, so a tree lacking both views reports only btn_sign_in.
    missingId: {
      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PdoSignInDialogBinding((LinearLayout) rootView, btnSignIn, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
