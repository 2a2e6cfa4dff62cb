/*
 * Binds R.layout.image_rec_image_item_add, whose root is an AspectFrameLayout, and exposes no
 * child views. bind therefore does no id lookups; it only rejects a null view before casting it to
 * AspectFrameLayout.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.AspectFrameLayout;

public final class ImageRecImageItemAddBinding implements ViewBinding {
  @NonNull
  private final AspectFrameLayout rootView;

  private ImageRecImageItemAddBinding(@NonNull AspectFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AspectFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRecImageItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRecImageItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_rec_image_item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRecImageItemAddBinding bind(@NonNull View rootView) {
    // The null check is explicit because, with no child lookups, nothing else touches rootView
    // before the cast, and casting null would succeed without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ImageRecImageItemAddBinding((AspectFrameLayout) rootView);
  }
}
