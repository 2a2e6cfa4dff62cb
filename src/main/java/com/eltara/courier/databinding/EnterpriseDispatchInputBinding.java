/*
 * Declares the typed view fields and the view-model variable for the enterprise dispatch input
 * screen, which pairs a camera scan area with express-number and phone-number entry fields and a
 * package-code row. Every static inflate and bind method routes into the data-binding library's
 * inflateInternal or bind with this layout's ID, and the library builds the concrete subclass. The
 * non-deprecated overloads only supply DataBindingUtil's default component. setViewModel is
 * abstract so the subclass can mark its bindings dirty and schedule a rebind, while getViewModel
 * only reads the stored field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ClearableEditText;
import com.eltara.courier.newcourier.module.dispatch.enterprise.EnterpriseDispatchViewModel;
import com.eltara.courier.widget.CameraScanView2;

public abstract class EnterpriseDispatchInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final ClearableEditText etExpressNumber;

  @NonNull
  public final ClearableEditText etPhoneNumber;

  @NonNull
  public final FrameLayout flContentView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivScanCourierNumber;

  @NonNull
  public final ImageView ivScanPhone;

  @NonNull
  public final ImageView ivVoiceInput;

  @NonNull
  public final RelativeLayout rlPackageCode;

  @NonNull
  public final FrameLayout scanArea;

  @NonNull
  public final CameraScanView2 scanView;

  @NonNull
  public final TextView tvChangePhoneType;

  @NonNull
  public final TextView tvDispatchConfirm;

  @NonNull
  public final TextView tvInputPackage;

  @NonNull
  public final TextView tvPackageCode;

  @NonNull
  public final TextView tvPackageCodeTitle;

  @NonNull
  public final TextView tvScanTip;

  /**
   * Set by the subclass's setViewModel; getViewModel returns null until a model has been assigned.
   */
  @Bindable
  protected EnterpriseDispatchViewModel mViewModel;

  /**
   * Receives views the subclass has already located; _localFieldCount sizes the library's table of
   * observed LiveData slots.
   */
  protected EnterpriseDispatchInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnFlash, ClearableEditText etExpressNumber, ClearableEditText etPhoneNumber,
      FrameLayout flContentView, ImageView ivLogo, ImageView ivScanCourierNumber,
      ImageView ivScanPhone, ImageView ivVoiceInput, RelativeLayout rlPackageCode,
      FrameLayout scanArea, CameraScanView2 scanView, TextView tvChangePhoneType,
      TextView tvDispatchConfirm, TextView tvInputPackage, TextView tvPackageCode,
      TextView tvPackageCodeTitle, TextView tvScanTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFlash = btnFlash;
    this.etExpressNumber = etExpressNumber;
    this.etPhoneNumber = etPhoneNumber;
    this.flContentView = flContentView;
    this.ivLogo = ivLogo;
    this.ivScanCourierNumber = ivScanCourierNumber;
    this.ivScanPhone = ivScanPhone;
    this.ivVoiceInput = ivVoiceInput;
    this.rlPackageCode = rlPackageCode;
    this.scanArea = scanArea;
    this.scanView = scanView;
    this.tvChangePhoneType = tvChangePhoneType;
    this.tvDispatchConfirm = tvDispatchConfirm;
    this.tvInputPackage = tvInputPackage;
    this.tvPackageCode = tvPackageCode;
    this.tvPackageCodeTitle = tvPackageCodeTitle;
    this.tvScanTip = tvScanTip;
  }

  public abstract void setViewModel(@Nullable EnterpriseDispatchViewModel viewModel);

  @Nullable
  public EnterpriseDispatchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with the default component, so it behaves the same
   * apart from that component.
   */
  @NonNull
  public static EnterpriseDispatchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnterpriseDispatchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EnterpriseDispatchInputBinding>inflateInternal(inflater, R.layout.enterprise_dispatch_input, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static EnterpriseDispatchInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnterpriseDispatchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EnterpriseDispatchInputBinding>inflateInternal(inflater, R.layout.enterprise_dispatch_input, null, false, component);
  }

  /**
   * Uses the default component, matching the inflate overloads that take no component argument.
   */
  public static EnterpriseDispatchInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout, passing the layout ID so the library picks the
   * matching implementation, and casts the result to this type.
   */
  @Deprecated
  public static EnterpriseDispatchInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EnterpriseDispatchInputBinding)bind(component, view, R.layout.enterprise_dispatch_input);
  }
}
