/*
 * Binds the picture recognition layout: a RelativeLayout root holding four ImageViews (choose from
 * system, close, the picture, a scan background) and an address TextView. Both inflate overloads
 * end in bind, which checks the five ids in declaration order. Only a binding whose references are
 * all non-null is returned; otherwise an exception names the first absent id.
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

public final class ActivityPictureRecognitionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChooseFromSystem;

  @NonNull
  public final ImageView ivCloseRecognition;

  @NonNull
  public final ImageView ivPic2Recognition;

  @NonNull
  public final ImageView ivScanBg;

  @NonNull
  public final TextView tvRecognitionAddress;

  private ActivityPictureRecognitionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChooseFromSystem, @NonNull ImageView ivCloseRecognition,
      @NonNull ImageView ivPic2Recognition, @NonNull ImageView ivScanBg,
      @NonNull TextView tvRecognitionAddress) {
    this.rootView = rootView;
    this.ivChooseFromSystem = ivChooseFromSystem;
    this.ivCloseRecognition = ivCloseRecognition;
    this.ivPic2Recognition = ivPic2Recognition;
    this.ivScanBg = ivScanBg;
    this.tvRecognitionAddress = tvRecognitionAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated tree detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the returned view is this layout's own root, which bind needs to
    // search.
    View root = inflater.inflate(R.layout.activity_picture_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureRecognitionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the id before the lookup lets the error path name it after a break.
      id = R.id.iv_choose_from_system;
      ImageView ivChooseFromSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseFromSystem == null) {
        break missingId;
      }

      id = R.id.iv_close_recognition;
      ImageView ivCloseRecognition = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRecognition == null) {
        break missingId;
      }

      id = R.id.iv_pic2_recognition;
      // A view with this id that is not an ImageView throws ClassCastException at this assignment
      // rather than producing null.
      ImageView ivPic2Recognition = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2Recognition == null) {
        break missingId;
      }

      id = R.id.iv_scan_bg;
      ImageView ivScanBg = ViewBindings.findChildViewById(rootView, id);
      if (ivScanBg == null) {
        break missingId;
      }

      // Checked last, so the address label is reported missing only when all four images were
      // found.
      id = R.id.tv_recognition_address;
      TextView tvRecognitionAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognitionAddress == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every lookup has succeeded.
      return new ActivityPictureRecognitionBinding((RelativeLayout) rootView, ivChooseFromSystem,
          ivCloseRecognition, ivPic2Recognition, ivScanBg, tvRecognitionAddress);
    }
    // Converts the failing id into its package:type/entry name, for example one ending in
    // id/iv_scan_bg, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
