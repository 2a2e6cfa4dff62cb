/*
 * Wraps the views of the user_reset_pwd_fragment layout so callers reach its six named children
 * through typed final fields. inflate creates the view tree and hands its root to bind. bind finds
 * each child by id under that root and throws on the first absent one, so a built binding never
 * carries a null field.
 */
package com.eltara.courier.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.user.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserResetPwdFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to QMUIWindowInsetLayout only after all six
   * children are found.
   */
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final QMUIRoundButton btnReset;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPassword2;

  /**
   * Typed as CircleImageView, so bind fails with a ClassCastException if the view under iv_avatar
   * is of another class.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvLoginType;

  private UserResetPwdFragmentBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull QMUIRoundButton btnReset, @NonNull EditText edtPassword,
      @NonNull EditText edtPassword2, @NonNull CircleImageView ivAvatar,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvLoginType) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.edtPassword = edtPassword;
    this.edtPassword2 = edtPassword2;
    this.ivAvatar = ivAvatar;
    this.topBar = topBar;
    this.tvLoginType = tvLoginType;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated detached and without parent-derived layout params, so the
   * caller must attach getRoot itself.
   */
  @NonNull
  public static UserResetPwdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserResetPwdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; parent only supplies layout params, and any add happens
    // below.
    View root = inflater.inflate(R.layout.user_reset_pwd_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserResetPwdFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Breaking out leaves id at the lookup that failed. For example, if btn_reset and edt_password
    // are found but edt_password2 is absent, id holds R.id.edt_password2 and the message names
    // id/edt_password2.
    missingId: {
      id = R.id.btn_reset;
      QMUIRoundButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.edt_password;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_password2;
      EditText edtPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      return new UserResetPwdFragmentBinding((QMUIWindowInsetLayout) rootView, btnReset, edtPassword,
          edtPassword2, ivAvatar, topBar, tvLoginType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
