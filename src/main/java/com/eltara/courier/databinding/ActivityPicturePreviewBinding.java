/*
 * Binds the picture preview layout, whose FrameLayout root is exposed twice (as getRoot and as
 * flRoot), together with a zoomable PhotoView and a plain ImageView. bind casts the root first,
 * then requires both image ids.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.eltara.courier.R;

public final class ActivityPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final PhotoView ivPhoto;

  @NonNull
  public final ImageView ivPhoto2;

  private ActivityPicturePreviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull PhotoView ivPhoto, @NonNull ImageView ivPhoto2) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivPhoto = ivPhoto;
    this.ivPhoto2 = ivPhoto2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicturePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the flRoot element, so it takes a cast instead of a lookup and can
      // never trigger the missing-id path; a root that is not a FrameLayout throws
      // ClassCastException here, before any id is checked.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.iv_photo;
      PhotoView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      // Reached only when iv_photo exists, so a message naming iv_photo_2 means the first image
      // was found.
      ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      // Passes the same cast root for both the rootView and flRoot parameters.
      return new ActivityPicturePreviewBinding((FrameLayout) rootView, flRoot, ivPhoto, ivPhoto2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
