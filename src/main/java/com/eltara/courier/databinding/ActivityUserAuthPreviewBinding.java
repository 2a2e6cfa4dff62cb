/*
 * Holds typed references to twelve views of the activity_user_auth_preview layout, whose root must
 * be a LinearLayout. The ids it looks up are a subset of those bound by ActivityUserAuthBinding.
 * tv_card_copy, tv_card_title, tv_card_type and tv_name_title are not searched, so this layout can
 * omit them without bind failing. Both inflate methods end in bind, which checks each id in a
 * fixed order and either builds the binding or throws, naming the first absent id.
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
import com.eltara.courier.base.widget.ClearableEditText;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ActivityUserAuthPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; it is the same view object that was handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btSubmit;

  @NonNull
  public final ClearableEditText etCard;

  @NonNull
  public final ClearableEditText etName;

  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final ImageView ivNameCamera;

  @NonNull
  public final QMUIRoundLinearLayout llAuthTip;

  @NonNull
  public final QMUIRoundLinearLayout llCard;

  @NonNull
  public final QMUIRoundLinearLayout llCardType;

  @NonNull
  public final QMUIRoundLinearLayout llName;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvAuthTip;

  @NonNull
  public final TextView tvNameCopy;

  /**
   * Only bind calls this, after every lookup has returned a non-null view; the arguments arrive in
   * the same order as the lookups.
   */
  private ActivityUserAuthPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btSubmit, @NonNull ClearableEditText etCard,
      @NonNull ClearableEditText etName, @NonNull ImageView ivCardType,
      @NonNull ImageView ivNameCamera, @NonNull QMUIRoundLinearLayout llAuthTip,
      @NonNull QMUIRoundLinearLayout llCard, @NonNull QMUIRoundLinearLayout llCardType,
      @NonNull QMUIRoundLinearLayout llName, @NonNull QMUITopBar topBar,
      @NonNull TextView tvAuthTip, @NonNull TextView tvNameCopy) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.etCard = etCard;
    this.etName = etName;
    this.ivCardType = ivCardType;
    this.ivNameCamera = ivNameCamera;
    this.llAuthTip = llAuthTip;
    this.llCard = llCard;
    this.llCardType = llCardType;
    this.llName = llName;
    this.topBar = topBar;
    this.tvAuthTip = tvAuthTip;
    this.tvNameCopy = tvNameCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; the caller must then place getRoot
   * into a window or container.
   */
  @NonNull
  public static ActivityUserAuthPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAuthPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root itself; a non-null parent
    // still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_user_auth_preview, parent, false);
    // A true flag with a null parent fails on addView, so callers that pass true must also pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAuthPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each lookup either continues or breaks out of this block. After a break, id names the first
    // view that was not found; for example, it is R.id.ll_card if everything up to ll_auth_tip was
    // present.
    missingId: {
      id = R.id.bt_submit;
      QMUIRoundButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_card;
      ClearableEditText etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      ClearableEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_card_type;
      ImageView ivCardType = ViewBindings.findChildViewById(rootView, id);
      if (ivCardType == null) {
        break missingId;
      }

      id = R.id.iv_name_camera;
      ImageView ivNameCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivNameCamera == null) {
        break missingId;
      }

      id = R.id.ll_auth_tip;
      QMUIRoundLinearLayout llAuthTip = ViewBindings.findChildViewById(rootView, id);
      if (llAuthTip == null) {
        break missingId;
      }

      id = R.id.ll_card;
      QMUIRoundLinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_card_type;
      QMUIRoundLinearLayout llCardType = ViewBindings.findChildViewById(rootView, id);
      if (llCardType == null) {
        break missingId;
      }

      id = R.id.ll_name;
      QMUIRoundLinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_auth_tip;
      TextView tvAuthTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTip == null) {
        break missingId;
      }

      id = R.id.tv_name_copy;
      TextView tvNameCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCopy == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new ActivityUserAuthPreviewBinding((LinearLayout) rootView, btSubmit, etCard, etName,
          ivCardType, ivNameCamera, llAuthTip, llCard, llCardType, llName, topBar, tvAuthTip,
          tvNameCopy);
    }
    // getResourceName needs an id that exists in the app resources, which holds for every id above
    // because each comes from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
