/*
 * Binds the delete icon and the picture of the item_pic layout, whose root is taken to be a
 * RelativeLayout. inflate builds a standalone view tree, adds it to a parent only when asked, and
 * then binds the new root rather than the parent. bind requires both image views before it builds
 * the binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemPicDelete;

  @NonNull
  public final ImageView itemPicPic;

  private ItemPicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemPicDelete,
      @NonNull ImageView itemPicPic) {
    this.rootView = rootView;
    this.itemPicDelete = itemPicDelete;
    this.itemPicPic = itemPicPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params from parent
    // while leaving attachment to the addView below.
    View root = inflater.inflate(R.layout.item_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_pic_delete;
      ImageView itemPicDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemPicDelete == null) {
        break missingId;
      }

      id = R.id.item_pic_pic;
      ImageView itemPicPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPicPic == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root of another class fails here with
      // ClassCastException rather than with the missing-view message.
      return new ItemPicBinding((RelativeLayout) rootView, itemPicDelete, itemPicPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
