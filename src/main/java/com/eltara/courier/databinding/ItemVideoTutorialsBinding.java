/*
 * Holds typed references into the item_video_tutorials layout: a RelativeLayout root with an
 * ImageView and a TextView. inflate builds the view tree and hands it to bind. bind looks each
 * child up by id and fails fast if one is absent, so a returned binding never holds a null field.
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

public final class ItemVideoTutorialsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView tvVideoTutorialsTitle;

  private ItemVideoTutorialsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivVideoPlay, @NonNull TextView tvVideoTutorialsTitle) {
    this.rootView = rootView;
    this.ivVideoPlay = ivVideoPlay;
    this.tvVideoTutorialsTitle = tvVideoTutorialsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent supplies layout params without receiving the view; the
    // explicit addView then attaches it only when asked, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_video_tutorials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoTutorialsBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.iv_video_play;
      // findChildViewById searches rootView's descendants and returns null when the id is absent.
      // A null sends control to the error path with id still set to this view.
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.tv_video_tutorials_title;
      TextView tvVideoTutorialsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTutorialsTitle == null) {
        break missingId;
      }

      return new ItemVideoTutorialsBinding((RelativeLayout) rootView, ivVideoPlay,
          tvVideoTutorialsTitle);
    }
    // id holds whichever lookup failed first; if both children are missing, the message names
    // iv_video_play because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
