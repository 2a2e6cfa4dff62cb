/*
 * Gives typed access to the views of the content_reload layout, whose root is a FrameLayout. As in
 * the other view bindings, inflate builds the tree and bind finds the three required children
 * under the root, then stores them through the private constructor. contentFl is not a lookup but
 * the root itself. A missing child makes bind throw a NullPointerException that names the first
 * absent id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.order_detail.widget.GifLoader;

public final class ContentReloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final RelativeLayout contentReloadFailPart;

  @NonNull
  public final ImageView contentReloadImgFail;

  @NonNull
  public final GifLoader contentReloadLoading;

  private ContentReloadBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFl,
      @NonNull RelativeLayout contentReloadFailPart, @NonNull ImageView contentReloadImgFail,
      @NonNull GifLoader contentReloadLoading) {
    this.rootView = rootView;
    this.contentFl = contentFl;
    this.contentReloadFailPart = contentReloadFailPart;
    this.contentReloadImgFail = contentReloadImgFail;
    this.contentReloadLoading = contentReloadLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for LayoutParams. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.content_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast, not searched for, so contentFl and getRoot() return the same
      // FrameLayout. A root of any other type throws a ClassCastException before any child lookup
      // runs.
      FrameLayout contentFl = (FrameLayout) rootView;

      id = R.id.content_reload_fail_part;
      RelativeLayout contentReloadFailPart = ViewBindings.findChildViewById(rootView, id);
      if (contentReloadFailPart == null) {
        break missingId;
      }

      id = R.id.content_reload_img_fail;
      ImageView contentReloadImgFail = ViewBindings.findChildViewById(rootView, id);
      if (contentReloadImgFail == null) {
        break missingId;
      }

      id = R.id.content_reload_loading;
      // Assigning to GifLoader casts the found view, so this id must refer to a GifLoader in the
      // layout.
      GifLoader contentReloadLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentReloadLoading == null) {
        break missingId;
      }

      return new ContentReloadBinding((FrameLayout) rootView, contentFl, contentReloadFailPart,
          contentReloadImgFail, contentReloadLoading);
    }
    // id holds the lookup that failed, so the message names the first missing view in the order
    // fail part, fail image, loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
