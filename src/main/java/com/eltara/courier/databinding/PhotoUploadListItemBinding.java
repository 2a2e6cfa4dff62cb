/*
 * Binds photo_upload_list_item, a FrameLayout root with two ImageViews, iv_photo_src and
 * iv_delete_photo. The inflate methods create the tree and pass it to bind. bind finds
 * iv_delete_photo, then iv_photo_src, and either returns the binding or throws with the first
 * missing id.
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

public final class PhotoUploadListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDeletePhoto;

  @NonNull
  public final ImageView ivPhotoSrc;

  private PhotoUploadListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDeletePhoto, @NonNull ImageView ivPhotoSrc) {
    this.rootView = rootView;
    this.ivDeletePhoto = ivDeletePhoto;
    this.ivPhotoSrc = ivPhotoSrc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoUploadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoUploadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root; parent, when given, only
    // shapes its layout params until the optional addView below.
    View root = inflater.inflate(R.layout.photo_upload_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoUploadListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // If both ids are absent, only iv_delete_photo is reported, since it is checked first.
    missingId: {
      id = R.id.iv_delete_photo;
      ImageView ivDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_src;
      ImageView ivPhotoSrc = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoSrc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; past this point both ImageView
      // fields are non-null.
      return new PhotoUploadListItemBinding((FrameLayout) rootView, ivDeletePhoto, ivPhotoSrc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
