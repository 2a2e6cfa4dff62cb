/*
 * Declares the data-binding class for the dispatch_post_package_input layout: typed fields for its
 * views plus a bindable PackageInputViewModel slot. A concrete subclass supplies setViewModel. The
 * static inflate and bind methods all route to ViewDataBinding with this layout id and either a
 * given component or DataBindingUtil's default one. The view model stays null until a caller sets
 * it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ClearableEditText;
import com.eltara.courier.newcourier.module.dispatch.PackageInputViewModel;
import com.eltara.courier.widget.CameraScanView2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class DispatchPostPackageInputBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnBatchCommit;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final ImageView btnPkgCodeSetting;

  @NonNull
  public final QMUIRoundButton btnSave;

  @NonNull
  public final ImageButton btnSendTiming;

  @NonNull
  public final ClearableEditText etExpressNumber;

  @NonNull
  public final EditText etPackCode;

  @NonNull
  public final ClearableEditText etPhoneNumber;

  @NonNull
  public final TextView itemMineCenterTips;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivScanCourierNumber;

  @NonNull
  public final ImageView ivScanPhone;

  @NonNull
  public final ImageView ivScanPickupCode;

  @NonNull
  public final ImageView ivVoiceInput;

  @NonNull
  public final RecyclerView recycler;

  /**
   * One of the layout's bound views, passed in by the subclass. It is separate from the _root
   * given to the superclass, which is what getRoot returns, and it need not be the same view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout scanArea;

  @NonNull
  public final CameraScanView2 scanView;

  @NonNull
  public final TextView tvCourierNumber;

  @NonNull
  public final TextView tvNotifyType;

  @NonNull
  public final TextView tvPackageCode;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvScanTip;

  @NonNull
  public final TextView tvScanTopTip;

  @NonNull
  public final TextView tvShelvesShow;

  @NonNull
  public final TextView tvTemplateTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the view model the layout's expressions read; it is null until something assigns it.
   */
  @Bindable
  protected PackageInputViewModel mViewModel;

  protected DispatchPostPackageInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnBack, TextView btnBatchCommit, ImageButton btnFlash,
      ImageView btnPkgCodeSetting, QMUIRoundButton btnSave, ImageButton btnSendTiming,
      ClearableEditText etExpressNumber, EditText etPackCode, ClearableEditText etPhoneNumber,
      TextView itemMineCenterTips, ImageView ivLogo, ImageView ivScanCourierNumber,
      ImageView ivScanPhone, ImageView ivScanPickupCode, ImageView ivVoiceInput,
      RecyclerView recycler, FrameLayout rootView, FrameLayout scanArea, CameraScanView2 scanView,
      TextView tvCourierNumber, TextView tvNotifyType, TextView tvPackageCode,
      TextView tvPhoneNumber, TextView tvScanTip, TextView tvScanTopTip, TextView tvShelvesShow,
      TextView tvTemplateTip, TextView tvTitle) {
    // The superclass receives the component, the root view and the local field count; the fields
    // below are only stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnBatchCommit = btnBatchCommit;
    this.btnFlash = btnFlash;
    this.btnPkgCodeSetting = btnPkgCodeSetting;
    this.btnSave = btnSave;
    this.btnSendTiming = btnSendTiming;
    this.etExpressNumber = etExpressNumber;
    this.etPackCode = etPackCode;
    this.etPhoneNumber = etPhoneNumber;
    this.itemMineCenterTips = itemMineCenterTips;
    this.ivLogo = ivLogo;
    this.ivScanCourierNumber = ivScanCourierNumber;
    this.ivScanPhone = ivScanPhone;
    this.ivScanPickupCode = ivScanPickupCode;
    this.ivVoiceInput = ivVoiceInput;
    this.recycler = recycler;
    this.rootView = rootView;
    this.scanArea = scanArea;
    this.scanView = scanView;
    this.tvCourierNumber = tvCourierNumber;
    this.tvNotifyType = tvNotifyType;
    this.tvPackageCode = tvPackageCode;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvScanTip = tvScanTip;
    this.tvScanTopTip = tvScanTopTip;
    this.tvShelvesShow = tvShelvesShow;
    this.tvTemplateTip = tvTemplateTip;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract, so the layout-specific subclass decides how a new view model is stored and
   * applied to the views; a null argument is allowed.
   */
  public abstract void setViewModel(@Nullable PackageInputViewModel viewModel);

  /**
   * Returns whatever mViewModel holds, which is null before setViewModel has been called.
   */
  @Nullable
  public PackageInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DispatchPostPackageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and uses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DispatchPostPackageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dispatch_post_package_input with the given root and attach
    // flag, and returns the binding typed as this class.
    return ViewDataBinding.<DispatchPostPackageInputBinding>inflateInternal(inflater, R.layout.dispatch_post_package_input, root, attachToRoot, component);
  }

  @NonNull
  public static DispatchPostPackageInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DispatchPostPackageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with a null root and attach false, so the caller adds the
    // returned root to a container.
    return ViewDataBinding.<DispatchPostPackageInputBinding>inflateInternal(inflater, R.layout.dispatch_post_package_input, null, false, component);
  }

  /**
   * Binds a view tree that has already been inflated, using the default component.
   */
  public static DispatchPostPackageInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DispatchPostPackageInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this class and is tied to the dispatch_post_package_input layout id.
    return (DispatchPostPackageInputBinding)bind(component, view, R.layout.dispatch_post_package_input);
  }
}
