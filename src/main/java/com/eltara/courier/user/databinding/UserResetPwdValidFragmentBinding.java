/*
 * Wraps the user_reset_pwd_valid_fragment layout, giving typed final fields for its eleven named
 * children on a QMUIWindowInsetLayout root. inflate builds the tree and passes the root to bind.
 * bind fetches each child by id in a fixed order and throws at the first that is absent, so the
 * private constructor only ever receives non-null views. Callers that already hold an inflated
 * root can call bind directly.
 */
package com.eltara.courier.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.user.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserResetPwdValidFragmentBinding implements ViewBinding {
  /**
   * Exposed via getRoot; the cast to this type in bind happens only after every child lookup
   * succeeds.
   */
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  /**
   * Typed only as TextView, so any TextView subclass placed under btn_fetch_code passes the
   * lookup's cast.
   */
  @NonNull
  public final TextView btnFetchCode;

  @NonNull
  public final QMUIRoundButton btnNext;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtCodePic;

  @NonNull
  public final EditText edtMobile;

  /**
   * Typed as QMUIRoundLinearLayout, so a view of another class under item_code_pic makes bind
   * throw a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final QMUIRoundLinearLayout itemCodePic;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCodePic;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvPwdTip;

  private UserResetPwdValidFragmentBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull TextView btnFetchCode, @NonNull QMUIRoundButton btnNext, @NonNull EditText edtCode,
      @NonNull EditText edtCodePic, @NonNull EditText edtMobile,
      @NonNull QMUIRoundLinearLayout itemCodePic, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivCodePic, @NonNull QMUITopBarLayout topBar, @NonNull TextView tvLoginType,
      @NonNull TextView tvPwdTip) {
    this.rootView = rootView;
    this.btnFetchCode = btnFetchCode;
    this.btnNext = btnNext;
    this.edtCode = edtCode;
    this.edtCodePic = edtCodePic;
    this.edtMobile = edtMobile;
    this.itemCodePic = itemCodePic;
    this.ivAvatar = ivAvatar;
    this.ivCodePic = ivCodePic;
    this.topBar = topBar;
    this.tvLoginType = tvLoginType;
    this.tvPwdTip = tvPwdTip;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no parent-derived layout params; the
   * caller adds getRoot to a container.
   */
  @NonNull
  public static UserResetPwdValidFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserResetPwdValidFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with it true would return the parent
    // instead of the layout root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.user_reset_pwd_valid_fragment, parent, false);
    // parent must be non-null in this branch, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserResetPwdValidFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // id is set before each lookup so that on break it names exactly the failing one. For example,
    // with btn_fetch_code, btn_next and edt_code present but edt_code_pic absent, id is
    // R.id.edt_code_pic and the thrown message ends in id/edt_code_pic.
    missingId: {
      id = R.id.btn_fetch_code;
      TextView btnFetchCode = ViewBindings.findChildViewById(rootView, id);
      if (btnFetchCode == null) {
        break missingId;
      }

      id = R.id.btn_next;
      QMUIRoundButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_code_pic;
      EditText edtCodePic = ViewBindings.findChildViewById(rootView, id);
      if (edtCodePic == null) {
        break missingId;
      }

      id = R.id.edt_mobile;
      EditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.item_code_pic;
      QMUIRoundLinearLayout itemCodePic = ViewBindings.findChildViewById(rootView, id);
      if (itemCodePic == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_code_pic;
      ImageView ivCodePic = ViewBindings.findChildViewById(rootView, id);
      if (ivCodePic == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tip;
      TextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups above returned views.
      return new UserResetPwdValidFragmentBinding((QMUIWindowInsetLayout) rootView, btnFetchCode,
          btnNext, edtCode, edtCodePic, edtMobile, itemCodePic, ivAvatar, ivCodePic, topBar,
          tvLoginType, tvPwdTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
