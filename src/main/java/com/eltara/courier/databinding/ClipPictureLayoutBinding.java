/*
 * Binds the clip_picture_layout, a RelativeLayout holding a ClipView, a source ImageView and
 * cancel and confirm text views, to typed final fields. Both inflate overloads route into bind,
 * which finds each child by id under the root and fails with the missing id's name if any is
 * absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.ClipView;

public final class ClipPictureLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ClipView clipview;

  @NonNull
  public final ImageView srcPic;

  @NonNull
  public final TextView sure;

  private ClipPictureLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull ClipView clipview, @NonNull ImageView srcPic, @NonNull TextView sure) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clipview = clipview;
    this.srcPic = srcPic;
    this.sure = sure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipPictureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipPictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when given, only provides layout params; attaching happens separately, so the
    // root can be handed to bind either way.
    View root = inflater.inflate(R.layout.clip_picture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipPictureLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    // All four lookups are required; the first null stops the chain, and id then still holds that
    // view's id for the message below.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clipview;
      ClipView clipview = ViewBindings.findChildViewById(rootView, id);
      if (clipview == null) {
        break missingId;
      }

      id = R.id.src_pic;
      ImageView srcPic = ViewBindings.findChildViewById(rootView, id);
      if (srcPic == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The root cast requires the inflated top element to be a RelativeLayout; any other view
      // passed to bind throws a ClassCastException here.
      return new ClipPictureLayoutBinding((RelativeLayout) rootView, cancel, clipview, srcPic,
          sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
