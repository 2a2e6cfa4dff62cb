/*
 * Binds the certify row layout, a LinearLayout root holding two TextViews and a RelativeLayout.
 * Callers use inflate, which passes the new root to bind, or bind an existing root themselves;
 * bind checks the three children in order and throws NullPointerException with the resource name
 * of the first one missing.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemCertifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCertifyRight;

  @NonNull
  public final TextView itemMineTitle;

  @NonNull
  public final RelativeLayout itemMineUpline;

  private ItemCertifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCertifyRight, @NonNull TextView itemMineTitle,
      @NonNull RelativeLayout itemMineUpline) {
    this.rootView = rootView;
    this.itemCertifyRight = itemCertifyRight;
    this.itemMineTitle = itemMineTitle;
    this.itemMineUpline = itemMineUpline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params; attaching happens through addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_certify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertifyBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error path, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.item_certify_right;
      TextView itemCertifyRight = ViewBindings.findChildViewById(rootView, id);
      if (itemCertifyRight == null) {
        break missingId;
      }

      id = R.id.item_mine_title;
      TextView itemMineTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMineTitle == null) {
        break missingId;
      }

      id = R.id.item_mine_upline;
      RelativeLayout itemMineUpline = ViewBindings.findChildViewById(rootView, id);
      if (itemMineUpline == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // surfaces as ClassCastException here.
      return new ItemCertifyBinding((LinearLayout) rootView, itemCertifyRight, itemMineTitle,
          itemMineUpline);
    }
    // getResourceName gives the full package, type and entry name of the missing ID for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
