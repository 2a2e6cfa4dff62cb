/*
 * Binds the fence_info_item layout, a ConstraintLayout root with two images and an address text,
 * to final fields. inflate builds the tree and passes the root to bind. bind fills the fields, or
 * throws NullPointerException for the first of the three ids it cannot find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FenceInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvAddress;

  private FenceInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivLeft, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivLeft = ivLeft;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenceInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the item is neither attached nor given parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenceInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item's own root; a non-null parent is used only to build
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.fence_info_item, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent true needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenceInfoItemBinding bind(@NonNull View rootView) {
    // Leaving the block reports the first view id that could not be found.
    int id;
    // The order iv_del, iv_left, tv_address decides which id is reported when several are missing.
    // Example: with both images absent, the message names R.id.iv_del.
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FenceInfoItemBinding((ConstraintLayout) rootView, ivDel, ivLeft, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
