/*
 * Binds photo_upload_list_footer, whose root is itself the only view, an ImageView, so bind does
 * no id lookup and just casts the root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class PhotoUploadListFooterBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as the private root; both names refer to the one ImageView.
   */
  @NonNull
  public final ImageView ivAddPhoto;

  private PhotoUploadListFooterBinding(@NonNull ImageView rootView, @NonNull ImageView ivAddPhoto) {
    this.rootView = rootView;
    this.ivAddPhoto = ivAddPhoto;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoUploadListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoUploadListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_upload_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoUploadListFooterBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null rootView would yield a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    ImageView ivAddPhoto = (ImageView) rootView;

    return new PhotoUploadListFooterBinding((ImageView) rootView, ivAddPhoto);
  }
}
