/*
 * Binds R.layout.image_popup_dialog, a LinearLayout root holding an ImageButton and an
 * AspectImageView, to typed fields. Both inflate overloads end in bind, which requires both ids to
 * be present before it builds the binding and otherwise throws, naming the absent id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.AspectImageView;

public final class ImagePopupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final AspectImageView ivImage;

  private ImagePopupDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ivClose,
      @NonNull AspectImageView ivImage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflation always uses attachToRoot false
   * so that bind receives the layout root, and attaching is done afterwards by addView.
   */
  @NonNull
  public static ImagePopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePopupDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run iv_close, then iv_image; if iv_close is absent the block exits with id still set
    // to it, so only that id is named even when iv_image is also absent.
    missingId: {
      id = R.id.iv_close;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AspectImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a layout whose root is not a LinearLayout fails here
      // with a ClassCastException.
      return new ImagePopupDialogBinding((LinearLayout) rootView, ivClose, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
