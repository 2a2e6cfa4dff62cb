/*
 * Wraps the view_new_user_gift layout, inflating its views straight into a parent the caller
 * supplies. It exposes a RelativeLayout, a countdown view, an image, a round button and two texts
 * as final fields. Unlike the other bindings, inflate here requires a parent, adds the layout's
 * content to it and then binds against that parent, so getRoot returns the parent. bind walks six
 * ids in a fixed order and throws a NullPointerException naming the first one missing.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ViewNewUserGiftBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent was passed in, not a view created
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout layoutNewUserGift;

  @NonNull
  public final CountdownView newUserGiftCountDown;

  @NonNull
  public final ImageView newUserGiftIvReceive;

  @NonNull
  public final QMUIRoundButton newUserGiftRateOfProgress;

  @NonNull
  public final TextView newUserGiftTvResidueTime;

  @NonNull
  public final TextView newUserGiftTvTitle;

  private ViewNewUserGiftBinding(@NonNull View rootView,
      @NonNull RelativeLayout layoutNewUserGift, @NonNull CountdownView newUserGiftCountDown,
      @NonNull ImageView newUserGiftIvReceive,
      @NonNull QMUIRoundButton newUserGiftRateOfProgress,
      @NonNull TextView newUserGiftTvResidueTime, @NonNull TextView newUserGiftTvTitle) {
    this.rootView = rootView;
    this.layoutNewUserGift = layoutNewUserGift;
    this.newUserGiftCountDown = newUserGiftCountDown;
    this.newUserGiftIvReceive = newUserGiftIvReceive;
    this.newUserGiftRateOfProgress = newUserGiftRateOfProgress;
    this.newUserGiftTvResidueTime = newUserGiftTvResidueTime;
    this.newUserGiftTvTitle = newUserGiftTvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewUserGiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is @NonNull only by annotation, so a null parent is stopped here before the
    // inflater would use it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the inflated content is added to
    // parent at once and the return value is not needed.
    inflater.inflate(R.layout.view_new_user_gift, parent);
    // Binds against parent, so every lookup searches all of parent's descendants, including views
    // that were there before this inflate.
    return bind(parent);
  }

  @NonNull
  public static ViewNewUserGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_new_user_gift;
      RelativeLayout layoutNewUserGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewUserGift == null) {
        break missingId;
      }

      id = R.id.new_user_gift_countDown;
      CountdownView newUserGiftCountDown = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftCountDown == null) {
        break missingId;
      }

      id = R.id.new_user_gift_iv_receive;
      ImageView newUserGiftIvReceive = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftIvReceive == null) {
        break missingId;
      }

      id = R.id.new_user_gift_rateOfProgress;
      QMUIRoundButton newUserGiftRateOfProgress = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftRateOfProgress == null) {
        break missingId;
      }

      id = R.id.new_user_gift_tv_residue_time;
      TextView newUserGiftTvResidueTime = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftTvResidueTime == null) {
        break missingId;
      }

      id = R.id.new_user_gift_tv_title;
      TextView newUserGiftTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (newUserGiftTvTitle == null) {
        break missingId;
      }

      return new ViewNewUserGiftBinding(rootView, layoutNewUserGift, newUserGiftCountDown,
          newUserGiftIvReceive, newUserGiftRateOfProgress, newUserGiftTvResidueTime,
          newUserGiftTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
