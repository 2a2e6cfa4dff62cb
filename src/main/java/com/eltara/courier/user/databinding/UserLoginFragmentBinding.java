/*
 * Declares the data-binding type for the user_login_fragment layout: public fields for its login
 * views and lists, plus a bindable LoginViewModel variable. The class is abstract; every inflate
 * and bind call routes through ViewDataBinding, and the Data Binding library supplies the concrete
 * subclass, built with the views already found and returned typed as this class. setVm is
 * implemented by that subclass; getVm only reads mVm back, which subclasses can assign because it
 * is protected.
 */
package com.eltara.courier.user.databinding;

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

import com.eltara.courier.base.widget.ClearableEditText;
import com.eltara.courier.user.R;
import com.eltara.courier.user.login.vm.LoginViewModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class UserLoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final FrameLayout containerPwdCode;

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

  /**
   * The views arrive already located. The component, the root and the count of locally observed
   * fields go to ViewDataBinding, which uses them to track the layout's expressions.
   */
  protected UserLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnLogin, CheckBox cbProtocol, FrameLayout containerPwdCode,
      ClearableEditText edtCode, ClearableEditText edtMobile, ClearableEditText edtPassword,
      QMUIRoundLinearLayout itemCode, QMUIRoundFrameLayout itemMobile,
      QMUIRoundLinearLayout itemPassword, ImageView ivAvatar, LinearLayout layoutLoginTip,
      RelativeLayout layoutMainArea, LinearLayout layoutTipOtherWays, RecyclerView rvLoginUsers,
      RecyclerView rvLoginWays, TextView tvFetchCode, TextView tvForgot, TextView tvLoginTip,
      TextView tvLoginType, TextView tvProtocol, TextView tvRegister) {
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
   * Accepts null; the concrete subclass decides how the new model reaches mVm and the layout
   * expressions.
   */
  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static UserLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever component was last registered with
    // DataBindingUtil.setDefaultComponent, or null if none was.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step. Unlike the ViewBinding
    // classes, attachToRoot is passed straight through to inflation.
    return ViewDataBinding.<UserLoginFragmentBinding>inflateInternal(inflater, R.layout.user_login_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML layout params are not resolved against any container
    // and the view stays detached.
    return ViewDataBinding.<UserLoginFragmentBinding>inflateInternal(inflater, R.layout.user_login_fragment, null, false, component);
  }

  public static UserLoginFragmentBinding bind(@NonNull View view) {
    // The same default component as inflate is used, so views bound here and views inflated here
    // share one component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserLoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding registered for this layout ID and returns it as a
    // ViewDataBinding, hence the cast to this type.
    return (UserLoginFragmentBinding)bind(component, view, R.layout.user_login_fragment);
  }
}
