/*
 * Binds the photo tip layout, a RelativeLayout root whose single required child is the btn_close
 * image, and fails through bind with the missing id's name when that child is absent.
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

public final class ActivityPhotoTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  private ActivityPhotoTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off here and done by hand below, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_photo_tip, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      // With only one lookup, any failure message can name only btn_close.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the lookup passes; a root of another class
      // throws ClassCastException.
      return new ActivityPhotoTipBinding((RelativeLayout) rootView, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
