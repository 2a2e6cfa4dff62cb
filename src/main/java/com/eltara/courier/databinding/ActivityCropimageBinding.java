/*
 * Inflates the crop-image layout and keeps typed references to its back view, OK text,
 * CropImageView and rotate button. inflate never lets the inflater attach the view; when asked, it
 * adds the root to the parent itself and then passes the root to bind. bind looks up the four
 * required children in a fixed order and builds the binding only when all of them are found.
 * Otherwise it throws a NullPointerException that names the resource id of the first missing view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.camera.CropImageView;

public final class ActivityCropimageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerBack;

  @NonNull
  public final TextView headerOk;

  @NonNull
  public final CropImageView image;

  @NonNull
  public final ImageButton rotate;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityCropimageBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerBack,
      @NonNull TextView headerOk, @NonNull CropImageView image, @NonNull ImageButton rotate) {
    this.rootView = rootView;
    this.headerBack = headerBack;
    this.headerOk = headerOk;
    this.image = image;
    this.rotate = rotate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the result unattached.
   */
  @NonNull
  public static ActivityCropimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent still gives the root layout params suited to that parent. Attaching is
    // done separately below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_cropimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropimageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block, and id still holds the id being searched, which the
    // error message then reports.
    missingId: {
      id = R.id.header_back;
      ImageView headerBack = ViewBindings.findChildViewById(rootView, id);
      if (headerBack == null) {
        break missingId;
      }

      id = R.id.header_ok;
      TextView headerOk = ViewBindings.findChildViewById(rootView, id);
      if (headerOk == null) {
        break missingId;
      }

      id = R.id.image;
      CropImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rotate;
      ImageButton rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityCropimageBinding((LinearLayout) rootView, headerBack, headerOk, image,
          rotate);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
