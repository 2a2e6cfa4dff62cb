/*
 * Binds the user_auth_check_card_new layout. inflate creates the tree and bind resolves nine
 * children, including two QMUIRoundLinearLayout containers and a QMUIRoundButton, before building
 * the holder. Lookups go in a fixed order, and the first id that is not found aborts binding with
 * a NullPointerException naming that resource. The class only holds the found references with the
 * LinearLayout root and adds no behaviour. Unlike the layout bound by UserAuthCheckCardBinding,
 * this one has no text inputs, and its tv_next_step view is typed as a QMUIRoundButton.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class UserAuthCheckCardNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardFront;

  @NonNull
  public final ImageView ivStatusBack;

  @NonNull
  public final ImageView ivStatusFront;

  @NonNull
  public final QMUIRoundLinearLayout llCardBack;

  @NonNull
  public final QMUIRoundLinearLayout llCardFront;

  @NonNull
  public final QMUIRoundButton tvNextStep;

  @NonNull
  public final TextView tvTipError;

  @NonNull
  public final TextView tvUploadTips;

  /**
   * Private, and bind is the only caller; it passes views that were all found, so every field is
   * non-null.
   */
  private UserAuthCheckCardNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCardBack, @NonNull ImageView ivCardFront,
      @NonNull ImageView ivStatusBack, @NonNull ImageView ivStatusFront,
      @NonNull QMUIRoundLinearLayout llCardBack, @NonNull QMUIRoundLinearLayout llCardFront,
      @NonNull QMUIRoundButton tvNextStep, @NonNull TextView tvTipError,
      @NonNull TextView tvUploadTips) {
    this.rootView = rootView;
    this.ivCardBack = ivCardBack;
    this.ivCardFront = ivCardFront;
    this.ivStatusBack = ivStatusBack;
    this.ivStatusFront = ivStatusFront;
    this.llCardBack = llCardBack;
    this.llCardFront = llCardFront;
    this.tvNextStep = tvNextStep;
    this.tvTipError = tvTipError;
    this.tvUploadTips = tvUploadTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAuthCheckCardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAuthCheckCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params even when not attaching; attachment then happens
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_auth_check_card_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAuthCheckCardNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If several ids are missing, the message names the first in this order; for example, with
      // iv_card_back and tv_upload_tips both absent it reports iv_card_back.
      id = R.id.iv_card_back;
      ImageView ivCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = R.id.iv_card_front;
      ImageView ivCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivCardFront == null) {
        break missingId;
      }

      id = R.id.iv_status_back;
      ImageView ivStatusBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBack == null) {
        break missingId;
      }

      id = R.id.iv_status_front;
      ImageView ivStatusFront = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusFront == null) {
        break missingId;
      }

      id = R.id.ll_card_back;
      QMUIRoundLinearLayout llCardBack = ViewBindings.findChildViewById(rootView, id);
      if (llCardBack == null) {
        break missingId;
      }

      id = R.id.ll_card_front;
      QMUIRoundLinearLayout llCardFront = ViewBindings.findChildViewById(rootView, id);
      if (llCardFront == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      // findChildViewById is generic, so the found view is cast to QMUIRoundButton at this
      // assignment; a tv_next_step of another type throws ClassCastException here.
      QMUIRoundButton tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_tip_error;
      TextView tvTipError = ViewBindings.findChildViewById(rootView, id);
      if (tvTipError == null) {
        break missingId;
      }

      id = R.id.tv_upload_tips;
      TextView tvUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTips == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast only after all nine lookups succeed.
      return new UserAuthCheckCardNewBinding((LinearLayout) rootView, ivCardBack, ivCardFront,
          ivStatusBack, ivStatusFront, llCardBack, llCardFront, tvNextStep, tvTipError,
          tvUploadTips);
    }
    // Converts the numeric id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
