/*
 * Wraps the views of the user_register_verify_mobile layout so callers can reach its eleven named
 * children through typed final fields. A caller gets an instance from inflate, which builds the
 * layout and passes its root to bind, or calls bind directly on a root it already holds. bind
 * looks up every child id under that root and throws at the first one that is absent, so a
 * returned binding never has a null field.
 */
package com.eltara.courier.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.user.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class UserRegisterVerifyMobileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root it is given to QMUIWindowInsetLayout, so a
   * layout whose root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RelativeLayout layoutCode;

  @NonNull
  public final RelativeLayout layoutMobile;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Declared as QMUIRoundButton, so if the view found under tv_check_code is of another class,
   * bind fails on the cast rather than with the missing-view exception.
   */
  @NonNull
  public final QMUIRoundButton tvCheckCode;

  @NonNull
  public final TextView tvFailReason;

  @NonNull
  public final TextView tvFetchCode;

  @NonNull
  public final TextView tvProtocol;

  private UserRegisterVerifyMobileBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull CheckBox cbProtocol, @NonNull EditText edtCode, @NonNull EditText edtMobile,
      @NonNull ImageView ivBanner, @NonNull RelativeLayout layoutCode,
      @NonNull RelativeLayout layoutMobile, @NonNull QMUITopBarLayout topBar,
      @NonNull QMUIRoundButton tvCheckCode, @NonNull TextView tvFailReason,
      @NonNull TextView tvFetchCode, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.edtCode = edtCode;
    this.edtMobile = edtMobile;
    this.ivBanner = ivBanner;
    this.layoutCode = layoutCode;
    this.layoutMobile = layoutMobile;
    this.topBar = topBar;
    this.tvCheckCode = tvCheckCode;
    this.tvFailReason = tvFailReason;
    this.tvFetchCode = tvFetchCode;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent is used to build the root's layout params, and the
   * caller must add getRoot to a container itself.
   */
  @NonNull
  public static UserRegisterVerifyMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRegisterVerifyMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent only supplies layout
    // params and the add, if any, happens in the next step.
    View root = inflater.inflate(R.layout.user_register_verify_mobile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRegisterVerifyMobileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // On each break, id still holds the id whose lookup just returned null, and the statements
    // after the block turn it into a name for the exception.
    missingId: {
      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_mobile;
      EditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.layout_code;
      RelativeLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_mobile;
      RelativeLayout layoutMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobile == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_check_code;
      QMUIRoundButton tvCheckCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCode == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      TextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_fetch_code;
      TextView tvFetchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchCode == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new UserRegisterVerifyMobileBinding((QMUIWindowInsetLayout) rootView, cbProtocol,
          edtCode, edtMobile, ivBanner, layoutCode, layoutMobile, topBar, tvCheckCode, tvFailReason,
          tvFetchCode, tvProtocol);
    }
    // getResourceName gives the package:type/entry form. For example, if only edt_mobile is
    // absent, the two lookups before it succeed, id is left at R.id.edt_mobile, and the message
    // ends in id/edt_mobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
