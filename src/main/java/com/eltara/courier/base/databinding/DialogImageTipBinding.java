/*
 * Holds typed references to the views of the dialog_image_tip layout, so callers reach the close
 * icon, title, tip text, dot strip and pager without repeated lookups. Both inflate overloads end
 * in bind. bind looks up each child by id in a fixed order and either returns a fully populated
 * instance or throws, naming the first id it could not find. The root must be a FrameLayout
 * because bind casts it, and every public field is final and set once in the private constructor.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eltara.courier.base.R;

public final class DialogImageTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogIvClose;

  @NonNull
  public final LinearLayout dialogLlImgDot;

  @NonNull
  public final TextView dialogTvImgTip;

  @NonNull
  public final TextView dialogTvTitle;

  @NonNull
  public final ViewPager2 dialogVpTip;

  private DialogImageTipBinding(@NonNull FrameLayout rootView, @NonNull ImageView dialogIvClose,
      @NonNull LinearLayout dialogLlImgDot, @NonNull TextView dialogTvImgTip,
      @NonNull TextView dialogTvTitle, @NonNull ViewPager2 dialogVpTip) {
    this.rootView = rootView;
    this.dialogIvClose = dialogIvClose;
    this.dialogLlImgDot = dialogLlImgDot;
    this.dialogTvImgTip = dialogTvImgTip;
    this.dialogTvTitle = dialogTvTitle;
    this.dialogVpTip = dialogVpTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given attachToParent false even when a parent is passed. The parent still
    // supplies layout params, but the inflater returns the layout's own root rather than the
    // parent, and that root is what bind needs. Attaching is done by hand below, and a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_image_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageTipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id always holds
    // the last id tried, so the message names exactly the view that was missing. For example, if
    // dialog_ll_img_dot is absent, the block breaks after the second lookup and the exception
    // reports that resource name.
    missingId: {
      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_ll_img_dot;
      LinearLayout dialogLlImgDot = ViewBindings.findChildViewById(rootView, id);
      if (dialogLlImgDot == null) {
        break missingId;
      }

      id = R.id.dialog_tv_img_tip;
      TextView dialogTvImgTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvImgTip == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_vp_tip;
      ViewPager2 dialogVpTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogVpTip == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; any other type throws
      // ClassCastException here.
      return new DialogImageTipBinding((FrameLayout) rootView, dialogIvClose, dialogLlImgDot,
          dialogTvImgTip, dialogTvTitle, dialogVpTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
