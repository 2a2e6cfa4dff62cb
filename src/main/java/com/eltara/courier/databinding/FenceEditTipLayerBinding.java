/*
 * Binds the fence_edit_tip_layer layout: a RelativeLayout holding a QMUIRoundButton, a plain
 * ImageView, an AspectImageView and four text views. The same bind serves both inflate, which
 * builds a fresh tree, and FenceEditFragmentBinding.bind, which passes in the tipLayer include
 * already inside the editing screen. Seven ids are looked up in order, and the first one absent
 * ends bind with a NullPointerException naming it.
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
import com.eltara.courier.base.widget.AspectImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FenceEditTipLayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnOk;

  @NonNull
  public final ImageView ivTip1;

  /**
   * Typed as AspectImageView, so the view with id iv_tip2 must be of that class; any other class
   * throws ClassCastException when bind assigns it.
   */
  @NonNull
  public final AspectImageView ivTip2;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTitle;

  private FenceEditTipLayerBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btnOk, @NonNull ImageView ivTip1, @NonNull AspectImageView ivTip2,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTip3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivTip1 = ivTip1;
    this.ivTip2 = ivTip2;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenceEditTipLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and no parent LayoutParams are
    // built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenceEditTipLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layer's own root; attaching is handled separately.
    View root = inflater.inflate(R.layout.fence_edit_tip_layer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenceEditTipLayerBinding bind(@NonNull View rootView) {
    // Leaving the block reports the first view id that could not be found.
    int id;
    // id is reassigned before each lookup, so a break leaves the failing id in it. Example: if
    // tv_tip2 is absent, btnOk through tv_tip1 were found and the message names R.id.tv_tip2.
    missingId: {
      id = R.id.btnOk;
      QMUIRoundButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_tip1;
      ImageView ivTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip1 == null) {
        break missingId;
      }

      id = R.id.iv_tip2;
      AspectImageView ivTip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new FenceEditTipLayerBinding((RelativeLayout) rootView, btnOk, ivTip1, ivTip2, tvTip1,
          tvTip2, tvTip3, tvTitle);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
