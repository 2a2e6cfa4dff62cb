/*
 * Binds the item_new_user_gifts_detail layout: a LinearLayout root holding two image views, a
 * nested LinearLayout and three text views. Both inflate overloads create the tree and pass the
 * root to bind. bind resolves the six children one by one and returns a binding only when all of
 * them exist; otherwise it throws a NullPointerException naming the first absent id. Several ids
 * match those in the detail binding, but each lookup searches only under the root passed in, so
 * the two layouts do not interfere.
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

public final class ItemNewUserGiftsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newUserGiftIvImg;

  @NonNull
  public final ImageView newUserGiftIvTip;

  /**
   * An inner LinearLayout found by id, distinct from the root, which stays private behind getRoot.
   */
  @NonNull
  public final LinearLayout newUserGiftLlDesc;

  @NonNull
  public final TextView newUserGiftTvDesc;

  /**
   * Typed TextView; a view of another class with this id would fail the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final TextView newUserGiftTvGain;

  @NonNull
  public final TextView newUserGiftTvTitle;

  private ItemNewUserGiftsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView newUserGiftIvImg, @NonNull ImageView newUserGiftIvTip,
      @NonNull LinearLayout newUserGiftLlDesc, @NonNull TextView newUserGiftTvDesc,
      @NonNull TextView newUserGiftTvGain, @NonNull TextView newUserGiftTvTitle) {
    this.rootView = rootView;
    this.newUserGiftIvImg = newUserGiftIvImg;
    this.newUserGiftIvTip = newUserGiftIvTip;
    this.newUserGiftLlDesc = newUserGiftLlDesc;
    this.newUserGiftTvDesc = newUserGiftTvDesc;
    this.newUserGiftTvGain = newUserGiftTvGain;
    this.newUserGiftTvTitle = newUserGiftTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewUserGiftsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewUserGiftsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the item root; when attachToParent is
    // true, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.item_new_user_gifts_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserGiftsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Runs six lookups in field order; the first null leaves id at that view's id and skips the
    // constructor.
    missingId: {
      id = R.id.new_user_gift_iv_img;
      ImageView newUserGiftIvImg = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftIvImg == null) {
        break missingId;
      }

      id = R.id.new_user_gift_iv_tip;
      ImageView newUserGiftIvTip = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftIvTip == null) {
        break missingId;
      }

      id = R.id.new_user_gift_ll_desc;
      LinearLayout newUserGiftLlDesc = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftLlDesc == null) {
        break missingId;
      }

      id = R.id.new_user_gift_tv_desc;
      TextView newUserGiftTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftTvDesc == null) {
        break missingId;
      }

      id = R.id.new_user_gift_tv_gain;
      TextView newUserGiftTvGain = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftTvGain == null) {
        break missingId;
      }

      id = R.id.new_user_gift_tv_title;
      TextView newUserGiftTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftTvTitle == null) {
        break missingId;
      }

      // Reaching here means all six children were found, so every field gets a non-null view; the
      // root cast needs a LinearLayout.
      return new ItemNewUserGiftsDetailBinding((LinearLayout) rootView, newUserGiftIvImg,
          newUserGiftIvTip, newUserGiftLlDesc, newUserGiftTvDesc, newUserGiftTvGain,
          newUserGiftTvTitle);
    }
    // Reached only through a break, so id is always the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
