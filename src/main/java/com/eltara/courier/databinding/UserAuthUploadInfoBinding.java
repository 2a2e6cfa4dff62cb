/*
 * Binds the user_auth_upload_info layout. inflate builds the tree and bind looks up a button, an
 * image view, a LinearLayout, a ProgressView and an UltraViewPager beneath the LinearLayout root.
 * All five are required; binding stops at the first missing id and throws a NullPointerException
 * with its resource name. The resulting holder stores only those references and exposes the root
 * through getRoot.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.user.widget.ProgressView;
import com.tmall.ultraviewpager.UltraViewPager;

public final class UserAuthUploadInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llGetPhoto;

  @NonNull
  public final ProgressView pvScroll;

  @NonNull
  public final UltraViewPager viewpager;

  private UserAuthUploadInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnComplete,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout llGetPhoto, @NonNull ProgressView pvScroll,
      @NonNull UltraViewPager viewpager) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.ivPhoto = ivPhoto;
    this.llGetPhoto = llGetPhoto;
    this.pvScroll = pvScroll;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAuthUploadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAuthUploadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params for it; the addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_auth_upload_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAuthUploadInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so the error names the earliest missing id; with btn_complete
      // present but iv_photo and viewpager absent, it reports iv_photo.
      id = R.id.btn_complete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_get_photo;
      LinearLayout llGetPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llGetPhoto == null) {
        break missingId;
      }

      id = R.id.pv_scroll;
      // The generic lookup is cast at this assignment, so a pv_scroll view of another class throws
      // ClassCastException rather than returning null.
      ProgressView pvScroll = ViewBindings.findChildViewById(rootView, id);
      if (pvScroll == null) {
        break missingId;
      }

      id = R.id.viewpager;
      UltraViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast happens last, after every child has been found.
      return new UserAuthUploadInfoBinding((LinearLayout) rootView, btnComplete, ivPhoto,
          llGetPhoto, pvScroll, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
