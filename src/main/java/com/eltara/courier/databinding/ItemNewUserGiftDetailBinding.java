/*
 * Binds the item_new_user_gift_detail layout, exposing a QMUI round button, two image views and
 * two text views from under a LinearLayout root. Both inflate methods end in bind. bind checks all
 * five children in declaration order and either returns a full binding or throws a
 * NullPointerException that names the missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemNewUserGiftDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Round button from the QMUI widget library, looked up like any other child.
   */
  @NonNull
  public final QMUIRoundButton newUserGiftBtGain;

  @NonNull
  public final ImageView newUserGiftIvImg;

  @NonNull
  public final TextView newUserGiftTvDesc;

  /**
   * Typed ImageView; bind assigns it the view with id new_user_gift_tv_tip, and a view of another
   * class there would fail the assignment with ClassCastException.
   */
  @NonNull
  public final ImageView newUserGiftTvTip;

  @NonNull
  public final TextView newUserGiftTvTitle;

  private ItemNewUserGiftDetailBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton newUserGiftBtGain, @NonNull ImageView newUserGiftIvImg,
      @NonNull TextView newUserGiftTvDesc, @NonNull ImageView newUserGiftTvTip,
      @NonNull TextView newUserGiftTvTitle) {
    this.rootView = rootView;
    this.newUserGiftBtGain = newUserGiftBtGain;
    this.newUserGiftIvImg = newUserGiftIvImg;
    this.newUserGiftTvDesc = newUserGiftTvDesc;
    this.newUserGiftTvTip = newUserGiftTvTip;
    this.newUserGiftTvTitle = newUserGiftTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewUserGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewUserGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_new_user_gift_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserGiftDetailBinding bind(@NonNull View rootView) {
    int id;
    // Checks the button, image, description, tip and title in that order. id tracks the current
    // lookup, so the exception can name exactly the one that came back null.
    missingId: {
      id = R.id.new_user_gift_bt_gain;
      QMUIRoundButton newUserGiftBtGain = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftBtGain == null) {
        break missingId;
      }

      id = R.id.new_user_gift_iv_img;
      ImageView newUserGiftIvImg = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftIvImg == null) {
        break missingId;
      }

      id = R.id.new_user_gift_tv_desc;
      TextView newUserGiftTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftTvDesc == null) {
        break missingId;
      }

      id = R.id.new_user_gift_tv_tip;
      ImageView newUserGiftTvTip = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftTvTip == null) {
        break missingId;
      }

      id = R.id.new_user_gift_tv_title;
      TextView newUserGiftTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftTvTitle == null) {
        break missingId;
      }

      // All five lookups passed, so every field receives a non-null view; the root must be a
      // LinearLayout for the cast.
      return new ItemNewUserGiftDetailBinding((LinearLayout) rootView, newUserGiftBtGain,
          newUserGiftIvImg, newUserGiftTvDesc, newUserGiftTvTip, newUserGiftTvTitle);
    }
    // Turns the failing int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
