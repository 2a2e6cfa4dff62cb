/*
 * Declares the abstract data-binding class for the coupon_edit_fragment layout. It keeps final
 * references to ten views and two bindable variables, a CouponEditViewModel and a click-handler
 * object, whose setters are left to a subclass. The static inflate and bind methods create
 * instances through ViewDataBinding and DataBindingUtil. They use the default binding component
 * unless one of the deprecated overloads passes a component explicitly.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;
import com.eltara.courier.newcourier.module.coupon.CouponEditFragment;
import com.eltara.courier.newcourier.module.coupon.CouponEditViewModel;

public abstract class CouponEditFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etBenefit;

  @NonNull
  public final Guideline guidelineV;

  @NonNull
  public final LinearLayout layoutEditArea;

  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final TextView tvLabelAmount;

  @NonNull
  public final TextView tvLabelBenefit;

  @NonNull
  public final TextView tvUnitAmount;

  @NonNull
  public final TextView tvUnitDirect;

  @NonNull
  public final TextView tvUnitDiscount;

  @Bindable
  protected CouponEditViewModel mViewModel;

  /**
   * Stored by the subclass in setHandlers and returned by getHandlers; it is null until a value is
   * stored.
   */
  @Bindable
  protected CouponEditFragment.ClickHandlers mHandlers;

  /**
   * _localFieldCount is forwarded to ViewDataBinding and sets how many observable fields the
   * subclass can track.
   */
  protected CouponEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAmount, EditText etBenefit, Guideline guidelineV, LinearLayout layoutEditArea,
      Toolbar titleBar, TextView tvLabelAmount, TextView tvLabelBenefit, TextView tvUnitAmount,
      TextView tvUnitDirect, TextView tvUnitDiscount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAmount = etAmount;
    this.etBenefit = etBenefit;
    this.guidelineV = guidelineV;
    this.layoutEditArea = layoutEditArea;
    this.titleBar = titleBar;
    this.tvLabelAmount = tvLabelAmount;
    this.tvLabelBenefit = tvLabelBenefit;
    this.tvUnitAmount = tvUnitAmount;
    this.tvUnitDirect = tvUnitDirect;
    this.tvUnitDiscount = tvUnitDiscount;
  }

  public abstract void setViewModel(@Nullable CouponEditViewModel viewModel);

  @Nullable
  public CouponEditViewModel getViewModel() {
    // Returns whatever the subclass last stored, or null if nothing has been stored yet.
    return mViewModel;
  }

  public abstract void setHandlers(@Nullable CouponEditFragment.ClickHandlers handlers);

  @Nullable
  public CouponEditFragment.ClickHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static CouponEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths share one
    // inflation route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates coupon_edit_fragment and returns the binding for it; root and
    // attachToRoot have the same meaning as in LayoutInflater.
    return ViewDataBinding.<CouponEditFragmentBinding>inflateInternal(inflater, R.layout.coupon_edit_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CouponEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CouponEditFragmentBinding>inflateInternal(inflater, R.layout.coupon_edit_fragment, null, false, component);
  }

  public static CouponEditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from coupon_edit_fragment, whose layout id is passed
    // so ViewDataBinding can pick the matching binding.
    return (CouponEditFragmentBinding)bind(component, view, R.layout.coupon_edit_fragment);
  }
}
