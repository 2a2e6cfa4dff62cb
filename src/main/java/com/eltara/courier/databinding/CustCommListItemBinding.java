/*
 * Binds a layout whose root is a QMUIRoundLinearLayout holding an avatar image, name and mobile
 * text views, and three QMUIRoundButton views. inflate builds the tree, optionally against a
 * parent, and bind resolves the six children in order. bind then returns a populated instance or
 * throws with the name of the first absent id. Since every field is final, one instance stays tied
 * to one inflated tree.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class CustCommListItemBinding implements ViewBinding {
  /**
   * Typed as QMUIRoundLinearLayout, so getRoot exposes that class and bind's cast requires it.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final QMUIRoundButton tvAutoGetId;

  @NonNull
  public final QMUIRoundButton tvCountDispatch;

  @NonNull
  public final QMUIRoundButton tvCountReceive;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  private CustCommListItemBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull QMUIRoundButton tvAutoGetId,
      @NonNull QMUIRoundButton tvCountDispatch, @NonNull QMUIRoundButton tvCountReceive,
      @NonNull TextView tvMobile, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAutoGetId = tvAutoGetId;
    this.tvCountDispatch = tvCountDispatch;
    this.tvCountReceive = tvCountReceive;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustCommListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustCommListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false. The root gets
    // params matching the parent, while attaching is left to the caller or to the addView below.
    View root = inflater.inflate(R.layout.cust_comm_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustCommListItemBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    // If tv_count_dispatch and tv_name are both missing, tv_count_dispatch is checked first and
    // its name is the one reported.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_auto_get_id;
      QMUIRoundButton tvAutoGetId = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoGetId == null) {
        break missingId;
      }

      id = R.id.tv_count_dispatch;
      QMUIRoundButton tvCountDispatch = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDispatch == null) {
        break missingId;
      }

      id = R.id.tv_count_receive;
      QMUIRoundButton tvCountReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvCountReceive == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Built only after all six lookups succeed; a root that is not a QMUIRoundLinearLayout fails
      // this cast.
      return new CustCommListItemBinding((QMUIRoundLinearLayout) rootView, ivAvatar, tvAutoGetId,
          tvCountDispatch, tvCountReceive, tvMobile, tvName);
    }
    // Maps the id left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
