/*
 * Binds a layout whose root is a RelativeLayout, exposing two image views, two text views and the
 * root again as a typed field. Callers either inflate through one of the overloads, which funnel
 * into bind, or call bind on an existing view. bind looks each child up by ID in declaration order
 * and throws a NullPointerException naming the first missing ID.
 */
package com.eltara.courier.base.databinding;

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

import com.eltara.courier.base.R;

public final class CommonLayoutHeadBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commonLayoutHeadBarBack;

  @NonNull
  public final ImageView commonLayoutHeadBarImgRight;

  /**
   * Holds the same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout commonLayoutHeadBarLayout;

  @NonNull
  public final TextView commonLayoutHeadBarTitle;

  @NonNull
  public final TextView commonLayoutHeadBarTvRight;

  private CommonLayoutHeadBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commonLayoutHeadBarBack, @NonNull ImageView commonLayoutHeadBarImgRight,
      @NonNull RelativeLayout commonLayoutHeadBarLayout, @NonNull TextView commonLayoutHeadBarTitle,
      @NonNull TextView commonLayoutHeadBarTvRight) {
    this.rootView = rootView;
    this.commonLayoutHeadBarBack = commonLayoutHeadBarBack;
    this.commonLayoutHeadBarImgRight = commonLayoutHeadBarImgRight;
    this.commonLayoutHeadBarLayout = commonLayoutHeadBarLayout;
    this.commonLayoutHeadBarTitle = commonLayoutHeadBarTitle;
    this.commonLayoutHeadBarTvRight = commonLayoutHeadBarTvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutHeadBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutHeadBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, which may be null, only provides layout params because attachToRoot is false;
    // attaching happens only through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_layout_head_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutHeadBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_layout_head_bar_back;
      ImageView commonLayoutHeadBarBack = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutHeadBarBack == null) {
        break missingId;
      }

      id = R.id.common_layout_head_bar_img_right;
      ImageView commonLayoutHeadBarImgRight = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutHeadBarImgRight == null) {
        break missingId;
      }

      // This field is the root itself, so there is no lookup or null check and id is not updated;
      // a root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-ID error.
      RelativeLayout commonLayoutHeadBarLayout = (RelativeLayout) rootView;

      id = R.id.common_layout_head_bar_title;
      TextView commonLayoutHeadBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutHeadBarTitle == null) {
        break missingId;
      }

      id = R.id.common_layout_head_bar_tv_right;
      TextView commonLayoutHeadBarTvRight = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutHeadBarTvRight == null) {
        break missingId;
      }

      return new CommonLayoutHeadBarBinding((RelativeLayout) rootView, commonLayoutHeadBarBack,
          commonLayoutHeadBarImgRight, commonLayoutHeadBarLayout, commonLayoutHeadBarTitle,
          commonLayoutHeadBarTvRight);
    }
    // Reached only through a break, so id is the ID of the lookup that returned null; if the back
    // image is absent, its ID is reported even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
