package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.printer.CreateCPrinterViewModel;
import com.eltara.courier.pojo.login.LoginData;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public abstract class ActivityCreateCloudPrinterBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCharge;

  @NonNull
  public final TextView btDetail;

  @NonNull
  public final QMUIRoundButton kdPrinterBtAdd;

  @NonNull
  public final QMUIRoundButton kdPrinterBtGetNum;

  @NonNull
  public final EditText kdPrinterEtInput;

  @NonNull
  public final ImageView kdPrinterIvScan;

  @NonNull
  public final QMUIRoundButton othersPrinterBtAdd;

  @NonNull
  public final EditText othersPrinterEtCode;

  @NonNull
  public final EditText othersPrinterEtNum;

  @NonNull
  public final ImageView othersPrinterIvScan;

  @NonNull
  public final TextView othersPrinterTvPrintCode;

  @NonNull
  public final ImageView printerAddTip1Img;

  @NonNull
  public final View printerAddTip1Line;

  @NonNull
  public final QMUIRoundFrameLayout printerAddTip1Sign;

  @NonNull
  public final ImageView printerAddTip2Img;

  @NonNull
  public final View printerAddTip2Line;

  @NonNull
  public final QMUIRoundFrameLayout printerAddTip2Sign;

  @NonNull
  public final QMUIRoundFrameLayout printerAddTip3Sign;

  @NonNull
  public final TextView printerAddTipTitle;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * null until a login data value is stored; getLoginData returns this field as held.
   */
  @Bindable
  protected LoginData mLoginData;

  /**
   * null until a view model is stored; getViewModel returns this field as held.
   */
  @Bindable
  protected CreateCPrinterViewModel mViewModel;

  protected ActivityCreateCloudPrinterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btCharge, TextView btDetail, QMUIRoundButton kdPrinterBtAdd,
      QMUIRoundButton kdPrinterBtGetNum, EditText kdPrinterEtInput, ImageView kdPrinterIvScan,
      QMUIRoundButton othersPrinterBtAdd, EditText othersPrinterEtCode,
      EditText othersPrinterEtNum, ImageView othersPrinterIvScan,
      TextView othersPrinterTvPrintCode, ImageView printerAddTip1Img, View printerAddTip1Line,
      QMUIRoundFrameLayout printerAddTip1Sign, ImageView printerAddTip2Img,
      View printerAddTip2Line, QMUIRoundFrameLayout printerAddTip2Sign,
      QMUIRoundFrameLayout printerAddTip3Sign, TextView printerAddTipTitle, QMUITopBar topBar) {
    // The three leading arguments go to ViewDataBinding; the rest are the views, in the same order
    // as the fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btCharge = btCharge;
    this.btDetail = btDetail;
    this.kdPrinterBtAdd = kdPrinterBtAdd;
    this.kdPrinterBtGetNum = kdPrinterBtGetNum;
    this.kdPrinterEtInput = kdPrinterEtInput;
    this.kdPrinterIvScan = kdPrinterIvScan;
    this.othersPrinterBtAdd = othersPrinterBtAdd;
    this.othersPrinterEtCode = othersPrinterEtCode;
    this.othersPrinterEtNum = othersPrinterEtNum;
    this.othersPrinterIvScan = othersPrinterIvScan;
    this.othersPrinterTvPrintCode = othersPrinterTvPrintCode;
    this.printerAddTip1Img = printerAddTip1Img;
    this.printerAddTip1Line = printerAddTip1Line;
    this.printerAddTip1Sign = printerAddTip1Sign;
    this.printerAddTip2Img = printerAddTip2Img;
    this.printerAddTip2Line = printerAddTip2Line;
    this.printerAddTip2Sign = printerAddTip2Sign;
    this.printerAddTip3Sign = printerAddTip3Sign;
    this.printerAddTipTitle = printerAddTipTitle;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable CreateCPrinterViewModel viewModel);

  @Nullable
  public CreateCPrinterViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLoginData(@Nullable LoginData loginData);

  @Nullable
  public LoginData getLoginData() {
    return mLoginData;
  }

  @NonNull
  public static ActivityCreateCloudPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads fill in DataBindingUtil.getDefaultComponent(), so callers do not
    // supply a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateCloudPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view binding classes, attaching to root is handled inside inflateInternal rather
    // than by a separate addView.
    return ViewDataBinding.<ActivityCreateCloudPrinterBinding>inflateInternal(inflater, R.layout.activity_create_cloud_printer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateCloudPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateCloudPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<ActivityCreateCloudPrinterBinding>inflateInternal(inflater, R.layout.activity_create_cloud_printer, null, false, component);
  }

  public static ActivityCreateCloudPrinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateCloudPrinterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout; the result is cast to this binding type.
    return (ActivityCreateCloudPrinterBinding)bind(component, view, R.layout.activity_create_cloud_printer);
  }
}
