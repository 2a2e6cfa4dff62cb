/*
 * Binds the item_receive_guide_step layout: a RelativeLayout root carrying a skip button, an
 * image, a content text and a title text. inflate builds the tree and hands the root to bind, the
 * single place where children are resolved. bind looks them up in skip, image, content, title
 * order and returns a holder whose fields stay fixed for its lifetime. The first missing child
 * aborts binding with a NullPointerException that names its resource id.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemReceiveGuideStepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton receiveGuideStepBtSkip;

  @NonNull
  public final ImageView receiveGuideStepIvImg;

  @NonNull
  public final TextView receiveGuideStepTvContent;

  @NonNull
  public final TextView receiveGuideStepTvTitle;

  private ItemReceiveGuideStepBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton receiveGuideStepBtSkip, @NonNull ImageView receiveGuideStepIvImg,
      @NonNull TextView receiveGuideStepTvContent, @NonNull TextView receiveGuideStepTvTitle) {
    this.rootView = rootView;
    this.receiveGuideStepBtSkip = receiveGuideStepBtSkip;
    this.receiveGuideStepIvImg = receiveGuideStepIvImg;
    this.receiveGuideStepTvContent = receiveGuideStepTvContent;
    this.receiveGuideStepTvTitle = receiveGuideStepTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiveGuideStepBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the root is returned detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiveGuideStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here on every call, and attaching is handled by the explicit addView so the
    // flag takes effect in one place.
    View root = inflater.inflate(R.layout.item_receive_guide_step, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiveGuideStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.receive_guide_step_bt_skip;
      // The generic lookup's result is cast to QMUIRoundButton at this assignment. A view with
      // this id of another class throws ClassCastException instead of being reported as missing.
      QMUIRoundButton receiveGuideStepBtSkip = ViewBindings.findChildViewById(rootView, id);
      if (receiveGuideStepBtSkip == null) {
        break missingId;
      }

      id = R.id.receive_guide_step_iv_img;
      ImageView receiveGuideStepIvImg = ViewBindings.findChildViewById(rootView, id);
      if (receiveGuideStepIvImg == null) {
        break missingId;
      }

      id = R.id.receive_guide_step_tv_content;
      TextView receiveGuideStepTvContent = ViewBindings.findChildViewById(rootView, id);
      if (receiveGuideStepTvContent == null) {
        break missingId;
      }

      id = R.id.receive_guide_step_tv_title;
      TextView receiveGuideStepTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiveGuideStepTvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four children are found, so a root of
      // another type fails here with ClassCastException.
      return new ItemReceiveGuideStepBinding((RelativeLayout) rootView, receiveGuideStepBtSkip,
          receiveGuideStepIvImg, receiveGuideStepTvContent, receiveGuideStepTvTitle);
    }
    // With the image missing, for instance, the skip button lookup has already passed and id names
    // receive_guide_step_iv_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
