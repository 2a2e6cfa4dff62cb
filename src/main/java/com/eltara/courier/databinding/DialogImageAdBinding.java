/*
 * Binds a dialog layout rooted in a ConstraintLayout, holding a guideline, an AspectImageView, an
 * ImageView and a plain View found under that root. Unlike the other fields, clContainer needs no
 * lookup. inflate creates the tree and passes it to bind, which checks the remaining three
 * children in order and then builds the instance. A missing child throws a NullPointerException
 * with its resource name.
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

public final class DialogImageAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AspectImageView ivAd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View vBtnBottom;

  private DialogImageAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull Guideline guideline1,
      @NonNull AspectImageView ivAd, @NonNull ImageView ivClose, @NonNull View vBtnBottom) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.guideline1 = guideline1;
    this.ivAd = ivAd;
    this.ivClose = ivClose;
    this.vBtnBottom = vBtnBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the container.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // clContainer was taken from rootView without a lookup, so it can never trigger the
      // missing-view error. Its cast runs before id is assigned, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      AspectImageView ivAd = ViewBindings.findChildViewById(rootView, R.id.iv_ad);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.v_btn_bottom;
      View vBtnBottom = ViewBindings.findChildViewById(rootView, R.id.v_btn_bottom);
      if (vBtnBottom == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clContainer, so getRoot and clContainer
      // return the same ConstraintLayout object.
      return new DialogImageAdBinding((ConstraintLayout) rootView, clContainer, guideline1, ivAd,
          ivClose, vBtnBottom);
    }
    // Example: if iv_ad is absent, id holds R.id.iv_ad here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
