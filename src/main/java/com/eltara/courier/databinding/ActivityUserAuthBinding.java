/*
 * Holds typed references to the sixteen views of the activity_user_auth layout, whose root must be
 * a LinearLayout. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up every
 * required id in a fixed order and builds the instance only when all sixteen are present;
 * otherwise it throws, naming the first missing id. All fields are final, and getRoot returns the
 * same root view that bind received.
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

public final class ActivityUserAuthBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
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
  public final TextView tvCardCopy;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvNameCopy;

  @NonNull
  public final TextView tvNameTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes only non-null views
   * found under the root; the parameter order must match the argument order in the return
   * statement of bind.
   */
  private ActivityUserAuthBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btSubmit, @NonNull ClearableEditText etCard,
      @NonNull ClearableEditText etName, @NonNull ImageView ivCardType,
      @NonNull ImageView ivNameCamera, @NonNull QMUIRoundLinearLayout llAuthTip,
      @NonNull QMUIRoundLinearLayout llCard, @NonNull QMUIRoundLinearLayout llCardType,
      @NonNull QMUIRoundLinearLayout llName, @NonNull QMUITopBar topBar,
      @NonNull TextView tvAuthTip, @NonNull TextView tvCardCopy, @NonNull TextView tvCardTitle,
      @NonNull TextView tvCardType, @NonNull TextView tvNameCopy, @NonNull TextView tvNameTitle) {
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
    this.tvCardCopy = tvCardCopy;
    this.tvCardTitle = tvCardTitle;
    this.tvCardType = tvCardType;
    this.tvNameCopy = tvNameCopy;
    this.tvNameTitle = tvNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static ActivityUserAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given: the parent only
    // supplies the root's layout params. Attaching is done by hand below, so the returned view is
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_user_auth, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the root has already been added to
    // the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityUserAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block is left by break at the first null lookup, and id then still holds that
    // lookup's id. For example, if bt_submit and et_card are found but et_name is absent, the
    // block exits with id equal to R.id.et_name, and the later ids are never searched.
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

      id = R.id.tv_card_copy;
      TextView tvCardCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCopy == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_name_copy;
      TextView tvNameCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCopy == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new ActivityUserAuthBinding((LinearLayout) rootView, btSubmit, etCard, etName,
          ivCardType, ivNameCamera, llAuthTip, llCard, llCardType, llName, topBar, tvAuthTip,
          tvCardCopy, tvCardTitle, tvCardType, tvNameCopy, tvNameTitle);
    }
    // Turns the failing id into its resource name, of the form package:id/et_name in the example
    // above, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
