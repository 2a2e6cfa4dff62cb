/*
 * Binds the cust_comm_make_tag_list_item layout, a FrameLayout root with a QMUIRoundButton and an
 * ImageView, into one object with typed fields. inflate builds the tree and hands it to bind,
 * which resolves both ids or throws. Each call yields a binding tied to its own freshly inflated
 * copy of the layout.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class CustCommMakeTagListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton btnTag;

  @NonNull
  public final ImageView ivDel;

  private CustCommMakeTagListItemBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton btnTag, @NonNull ImageView ivDel) {
    this.rootView = rootView;
    this.btnTag = btnTag;
    this.ivDel = ivDel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustCommMakeTagListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustCommMakeTagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the root gets parent's layout params
    // without being added; it is added only when the flag is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.cust_comm_make_tag_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustCommMakeTagListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_tag;
      QMUIRoundButton btnTag = ViewBindings.findChildViewById(rootView, id);
      if (btnTag == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      // Both views were found, but the cast still needs the layout root to be a FrameLayout.
      return new CustCommMakeTagListItemBinding((FrameLayout) rootView, btnTag, ivDel);
    }
    // id still holds whichever lookup failed first, e.g. btn_tag if neither view exists, because
    // the second lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
