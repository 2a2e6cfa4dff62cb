/*
 * Data-binding base for the coupon_bind_setting_fragment layout: it holds the layout's views and a
 * bindable click handler. Every inflate and bind overload passes the layout id and a binding
 * component to ViewDataBinding, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The setter for the handler is abstract, so how a new
 * handler reaches the views is decided by a subclass.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;
import com.eltara.courier.newcourier.module.coupon.CouponBindSettingFragment;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public abstract class CouponBindSettingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final QMUILoadingView loading;

  @NonNull
  public final QMUILoadingView loading2;

  @NonNull
  public final QMUILoadingView loading3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBindCode;

  @NonNull
  public final TextView tvBindPaid;

  @NonNull
  public final TextView tvBindSent;

  @Bindable
  protected CouponBindSettingFragment.ClickHandler mClickHandlers;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed layout variables
   * by it. The view arguments are stored without null checks.
   */
  protected CouponBindSettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView5, QMUILoadingView loading, QMUILoadingView loading2,
      QMUILoadingView loading3, Toolbar toolbar, TextView tvBindCode, TextView tvBindPaid,
      TextView tvBindSent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView5 = imageView5;
    this.loading = loading;
    this.loading2 = loading2;
    this.loading3 = loading3;
    this.toolbar = toolbar;
    this.tvBindCode = tvBindCode;
    this.tvBindPaid = tvBindPaid;
    this.tvBindSent = tvBindSent;
  }

  /**
   * Abstract, so each subclass chooses how to store the handler and refresh the bound views. Null
   * is allowed.
   */
  public abstract void setClickHandlers(@Nullable CouponBindSettingFragment.ClickHandler clickHandlers);

  @Nullable
  public CouponBindSettingFragment.ClickHandler getClickHandlers() {
    return mClickHandlers;
  }

  @NonNull
  public static CouponBindSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponBindSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it. Passing a different
    // layout id would produce a binding of another type and break the implied cast.
    return ViewDataBinding.<CouponBindSettingFragmentBinding>inflateInternal(inflater, R.layout.coupon_bind_setting_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponBindSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponBindSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CouponBindSettingFragmentBinding>inflateInternal(inflater, R.layout.coupon_bind_setting_fragment, null, false, component);
  }

  public static CouponBindSettingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponBindSettingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general type, and the cast assumes view is the root of
    // coupon_bind_setting_fragment.
    return (CouponBindSettingFragmentBinding)bind(component, view, R.layout.coupon_bind_setting_fragment);
  }
}
