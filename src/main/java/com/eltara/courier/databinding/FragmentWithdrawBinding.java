/*
 * Declares the data-binding class for the fragment_withdraw layout: fourteen view fields plus a
 * bindable WithdrawViewModel reference. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_withdraw. Both bind overloads go through
 * ViewDataBinding.bind with the same layout ID. Each uses DataBindingUtil's default component
 * unless a component is passed. setVm is abstract, so getVm returns only what a subclass has
 * stored in mVm.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltara.courier.R;
import com.eltara.courier.mine.withdraw.viewmodel.WithdrawViewModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class FragmentWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnChangeAccount;

  @NonNull
  public final TextView btnWithdrawAll;

  @NonNull
  public final QMUIRoundButton btnWithdrawRightnow;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText etWithdrawInput;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final TextView tixiandao;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTips;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvWithdrawTips;

  @Bindable
  protected WithdrawViewModel mVm;

  /**
   * Protected, so only a subclass can construct it. All fourteen views arrive already resolved and
   * are stored as given.
   */
  protected FragmentWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnChangeAccount, TextView btnWithdrawAll, QMUIRoundButton btnWithdrawRightnow,
      View divider, View divider2, EditText etWithdrawInput, ImageView ivLogo, LinearLayout line2,
      TextView tixiandao, TextView tvAccount, TextView tvBalance, TextView tvBalanceTips,
      TextView tvSymbol, TextView tvWithdrawTips) {
    // The component, root and local field count go unchanged to ViewDataBinding, which holds them
    // for the binding's own bookkeeping.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeAccount = btnChangeAccount;
    this.btnWithdrawAll = btnWithdrawAll;
    this.btnWithdrawRightnow = btnWithdrawRightnow;
    this.divider = divider;
    this.divider2 = divider2;
    this.etWithdrawInput = etWithdrawInput;
    this.ivLogo = ivLogo;
    this.line2 = line2;
    this.tixiandao = tixiandao;
    this.tvAccount = tvAccount;
    this.tvBalance = tvBalance;
    this.tvBalanceTips = tvBalanceTips;
    this.tvSymbol = tvSymbol;
    this.tvWithdrawTips = tvWithdrawTips;
  }

  /**
   * Has no body here; the binding instance returned by inflateInternal or bind supplies it. The
   * annotation allows null to be passed.
   */
  public abstract void setVm(@Nullable WithdrawViewModel vm);

  @Nullable
  public WithdrawViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component from DataBindingUtil, which is null unless one
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal's generic result be returned as
    // FragmentWithdrawBinding. Inflating the layout, attaching it to root and creating the binding
    // all happen in this one call.
    return ViewDataBinding.<FragmentWithdrawBinding>inflateInternal(inflater, R.layout.fragment_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with no parent and no attachment.
    return ViewDataBinding.<FragmentWithdrawBinding>inflateInternal(inflater, R.layout.fragment_withdraw, null, false, component);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type for this layout ID, and the cast
    // narrows it. The view must come from fragment_withdraw for the cast to succeed.
    return (FragmentWithdrawBinding)bind(component, view, R.layout.fragment_withdraw);
  }
}
