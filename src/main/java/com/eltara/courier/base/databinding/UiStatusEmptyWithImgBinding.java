/*
 * Binds the ui_status_empty_with_img layout, a LinearLayout root holding a retry LinearLayout, an
 * ImageView and a TextView. The inflate overloads build a detached root, attach it on request and
 * hand it to bind. bind checks the three children by id in order and throws on the first one
 * missing. errorView is the root itself, so errorView and rootView are one object.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class UiStatusEmptyWithImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id as the retry view in UiStatusEmptyBinding, but here it is a LinearLayout
   * rather than a TextView, so code written against one binding's field type does not fit the
   * other.
   */
  @NonNull
  public final LinearLayout emptyRetryView;

  @NonNull
  public final ImageView emptyViewIvImg;

  @NonNull
  public final TextView emptyViewTvText;

  @NonNull
  public final LinearLayout errorView;

  private UiStatusEmptyWithImgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyRetryView, @NonNull ImageView emptyViewIvImg,
      @NonNull TextView emptyViewTvText, @NonNull LinearLayout errorView) {
    this.rootView = rootView;
    this.emptyRetryView = emptyRetryView;
    this.emptyViewIvImg = emptyViewIvImg;
    this.emptyViewTvText = emptyViewTvText;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiStatusEmptyWithImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiStatusEmptyWithImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. The parent supplies layout params
    // only and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_status_empty_with_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiStatusEmptyWithImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if the retry container and the image are found but the text view is absent, id
    // holds empty_view_tv_text at the break, and that name goes into the exception.
    missingId: {
      id = R.id.empty_retry_view;
      LinearLayout emptyRetryView = ViewBindings.findChildViewById(rootView, id);
      if (emptyRetryView == null) {
        break missingId;
      }

      id = R.id.empty_view_iv_img;
      ImageView emptyViewIvImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewIvImg == null) {
        break missingId;
      }

      id = R.id.empty_view_tv_text;
      TextView emptyViewTvText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTvText == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot cause a missing-view error.
      LinearLayout errorView = (LinearLayout) rootView;

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new UiStatusEmptyWithImgBinding((LinearLayout) rootView, emptyRetryView, emptyViewIvImg, emptyViewTvText, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
