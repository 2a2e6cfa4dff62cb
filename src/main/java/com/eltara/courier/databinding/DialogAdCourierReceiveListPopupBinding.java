/*
 * Connects the courier receive list ad popup layout to its image view and close button. inflate
 * creates the tree, and bind then finds both children by id before building an instance, so
 * neither field is ever null. If one is missing, bind throws a NullPointerException naming it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.AspectImageView;

public final class DialogAdCourierReceiveListPopupBinding implements ViewBinding {
  /**
   * LinearLayout root of the popup, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AspectImageView ivADImage;

  @NonNull
  public final ImageView ivClose;

  private DialogAdCourierReceiveListPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AspectImageView ivADImage, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivADImage = ivADImage;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdCourierReceiveListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdCourierReceiveListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done by addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_ad_courier_receive_list_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdCourierReceiveListPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // ivADImage is checked before ivClose, so if both are missing, only ivADImage is named.
    missingId: {
      id = R.id.ivADImage;
      AspectImageView ivADImage = ViewBindings.findChildViewById(rootView, id);
      if (ivADImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new DialogAdCourierReceiveListPopupBinding((LinearLayout) rootView, ivADImage, ivClose);
    }
    // Converts the failing id to its package:type/entry name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
