/*
 * Binds R.layout.activity_splash_ad_self, exposing a CountDownProgressView and an ImageView under
 * a FrameLayout root. inflate creates the tree and bind finds both children, countdown first,
 * before building the instance.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.CountDownProgressView;

public final class ActivitySplashAdSelfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stored as found, with no progress or time setup in this class.
   */
  @NonNull
  public final CountDownProgressView countDownView;

  @NonNull
  public final ImageView ivImageSplash;

  private ActivitySplashAdSelfBinding(@NonNull FrameLayout rootView,
      @NonNull CountDownProgressView countDownView, @NonNull ImageView ivImageSplash) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.ivImageSplash = ivImageSplash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAdSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAdSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_ad_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAdSelfBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.count_down_view;
      CountDownProgressView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.iv_image_splash;
      ImageView ivImageSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivImageSplash == null) {
        break missingId;
      }

      // The root must be a FrameLayout here, unlike the LinearLayout roots of most sibling
      // layouts.
      return new ActivitySplashAdSelfBinding((FrameLayout) rootView, countDownView, ivImageSplash);
    }
    // If both children are absent, only R.id.count_down_view is reported, because it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
