/*
 * Holds typed references to the views of the user_login_fragment layout, plus a bindable login
 * view model, and offers static ways to create the binding. The inflate overloads build a new view
 * tree from that layout, while the bind overloads attach to a view that already exists. Each
 * overload without a component argument passes DataBindingUtil's default component to the
 * deprecated overload that takes one. The constructor only passes the root to ViewDataBinding and
 * stores each view. Setting the view model is left to a concrete subclass.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ClearableEditText;
import com.eltara.courier.user.login.viewmodel.LoginViewModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * Abstract; a concrete subclass supplies setVm and decides how the view model reaches the views.
 */
public abstract class UserLoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final FrameLayout containerPwdCode;

  /**
   * The three input fields for code, mobile number and password share the ClearableEditText type.
   */
  @NonNull
  public final ClearableEditText edtCode;

  @NonNull
  public final ClearableEditText edtMobile;

  @NonNull
  public final ClearableEditText edtPassword;

  @NonNull
  public final QMUIRoundLinearLayout itemCode;

  @NonNull
  public final QMUIRoundFrameLayout itemMobile;

  @NonNull
  public final QMUIRoundLinearLayout itemPassword;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutLoginTip;

  @NonNull
  public final RelativeLayout layoutMainArea;

  @NonNull
  public final LinearLayout layoutTipOtherWays;

  /**
   * Both lists are RecyclerViews, so callers must give each one an adapter and layout manager
   * before it shows any rows.
   */
  @NonNull
  public final RecyclerView rvLoginUsers;

  @NonNull
  public final RecyclerView rvLoginWays;

  @NonNull
  public final TextView tvFetchCode;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRegister;

  @Bindable
  protected LoginViewModel mVm;

  protected UserLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnLogin, CheckBox cbProtocol, FrameLayout containerPwdCode,
      ClearableEditText edtCode, ClearableEditText edtMobile, ClearableEditText edtPassword,
      QMUIRoundLinearLayout itemCode, QMUIRoundFrameLayout itemMobile,
      QMUIRoundLinearLayout itemPassword, ImageView ivAvatar, LinearLayout layoutLoginTip,
      RelativeLayout layoutMainArea, LinearLayout layoutTipOtherWays, RecyclerView rvLoginUsers,
      RecyclerView rvLoginWays, TextView tvFetchCode, TextView tvForgot, TextView tvLoginTip,
      TextView tvLoginType, TextView tvProtocol, TextView tvRegister) {
    // The root view and local field count go to ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.containerPwdCode = containerPwdCode;
    this.edtCode = edtCode;
    this.edtMobile = edtMobile;
    this.edtPassword = edtPassword;
    this.itemCode = itemCode;
    this.itemMobile = itemMobile;
    this.itemPassword = itemPassword;
    this.ivAvatar = ivAvatar;
    this.layoutLoginTip = layoutLoginTip;
    this.layoutMainArea = layoutMainArea;
    this.layoutTipOtherWays = layoutTipOtherWays;
    this.rvLoginUsers = rvLoginUsers;
    this.rvLoginWays = rvLoginWays;
    this.tvFetchCode = tvFetchCode;
    this.tvForgot = tvForgot;
    this.tvLoginTip = tvLoginTip;
    this.tvLoginType = tvLoginType;
    this.tvProtocol = tvProtocol;
    this.tvRegister = tvRegister;
  }

  /**
   * Accepts null, which clears the view model.
   */
  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    // Returns whatever mVm holds, which is null until a subclass assigns it.
    return mVm;
  }

  @NonNull
  public static UserLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserLoginFragmentBinding>inflateInternal(inflater, R.layout.user_login_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UserLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new tree is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag match the parentless overload above.
    return ViewDataBinding.<UserLoginFragmentBinding>inflateInternal(inflater, R.layout.user_login_fragment, null, false, component);
  }

  public static UserLoginFragmentBinding bind(@NonNull View view) {
    // The view must be the root of a tree built from user_login_fragment, since the inner bind
    // names that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserLoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind returns the base type, so the result is cast to this class.
    return (UserLoginFragmentBinding)bind(component, view, R.layout.user_login_fragment);
  }
}
