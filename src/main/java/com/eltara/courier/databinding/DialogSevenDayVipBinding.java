/*
 * Wraps the dialog_seven_day_vip layout in an object that holds its root ConstraintLayout and four
 * required child views as final fields. The inflate overloads build the view tree from the layout
 * resource and pass it to bind. bind looks up each child by id and either returns a fully
 * populated binding or throws, naming the first id it could not find. The view references are
 * fixed at construction and nothing else is stored, so callers read the public fields directly
 * after inflating or binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.AspectImageView;

public final class DialogSevenDayVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivClose7dayVip;

  @NonNull
  public final AspectImageView ivPhotoVipInfo;

  @NonNull
  public final View vBtnBottom;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private DialogSevenDayVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull Guideline guideline1,
      @NonNull ImageView ivClose7dayVip, @NonNull AspectImageView ivPhotoVipInfo,
      @NonNull View vBtnBottom) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.guideline1 = guideline1;
    this.ivClose7dayVip = ivClose7dayVip;
    this.ivPhotoVipInfo = ivPhotoVipInfo;
    this.vBtnBottom = vBtnBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSevenDayVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSevenDayVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params here; attaching
    // happens by hand below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_seven_day_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSevenDayVipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Throws ClassCastException if the view passed in is not a ConstraintLayout; the root needs
      // no id lookup because it is the argument itself.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_close_7day_vip;
      ImageView ivClose7dayVip = ViewBindings.findChildViewById(rootView, id);
      if (ivClose7dayVip == null) {
        break missingId;
      }

      id = R.id.iv_photo_vip_info;
      AspectImageView ivPhotoVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoVipInfo == null) {
        break missingId;
      }

      id = R.id.v_btn_bottom;
      View vBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBtnBottom == null) {
        break missingId;
      }

      return new DialogSevenDayVipBinding((ConstraintLayout) rootView, clContainer, guideline1,
          ivClose7dayVip, ivPhotoVipInfo, vBtnBottom);
    }
    // Example: if iv_photo_vip_info is absent, id still holds R.id.iv_photo_vip_info, so the
    // message ends with its resource name of the form package:id/iv_photo_vip_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
