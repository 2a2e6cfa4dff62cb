/*
 * Declares the data-binding class for the activity_search_order layout: typed fields for its views
 * plus a bindable SearchOrderViewModel slot. Unlike the ViewBinding classes, it leaves inflation
 * and lookup to ViewDataBinding. Every inflate overload ends in inflateInternal with the layout
 * ID, and bind ends in ViewDataBinding.bind, each using DataBindingUtil's default component unless
 * one is passed. setViewModel is abstract, so storing the model and reacting to it belong to a
 * concrete subclass.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltara.courier.R;
import com.eltara.courier.receive.search.SearchOrderViewModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public abstract class ActivitySearchOrderBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A nested binding for an included layout, so its views are reached through this object rather
   * than directly.
   */
  @NonNull
  public final ViewSearchDefaultBinding headerDefaultView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivSearchDelete;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView ivSearchScan;

  @NonNull
  public final ImageView ivSearchVoice;

  @NonNull
  public final QMUIRoundRelativeLayout rlSearchContent;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton searchOrderBtExport;

  @NonNull
  public final FrameLayout searchOrderFlExport;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvDateFilter;

  @NonNull
  public final TextView tvSearch;

  /**
   * Stays null until setViewModel stores a model, so getViewModel may return null.
   */
  @Bindable
  protected SearchOrderViewModel mViewModel;

  /**
   * Protected, so only subclasses construct it. The first three arguments go to ViewDataBinding,
   * and the rest are stored as they are in the public fields.
   */
  protected ActivitySearchOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, FrameLayout fragmentContainer, ViewSearchDefaultBinding headerDefaultView,
      ImageButton ivBack, ImageView ivSearchDelete, ImageView ivSearchIcon, ImageView ivSearchScan,
      ImageView ivSearchVoice, QMUIRoundRelativeLayout rlSearchContent, RelativeLayout rootView,
      QMUIRoundButton searchOrderBtExport, FrameLayout searchOrderFlExport, LinearLayout topBar,
      TextView tvDateFilter, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.fragmentContainer = fragmentContainer;
    this.headerDefaultView = headerDefaultView;
    this.ivBack = ivBack;
    this.ivSearchDelete = ivSearchDelete;
    this.ivSearchIcon = ivSearchIcon;
    this.ivSearchScan = ivSearchScan;
    this.ivSearchVoice = ivSearchVoice;
    this.rlSearchContent = rlSearchContent;
    this.rootView = rootView;
    this.searchOrderBtExport = searchOrderBtExport;
    this.searchOrderFlExport = searchOrderFlExport;
    this.topBar = topBar;
    this.tvDateFilter = tvDateFilter;
    this.tvSearch = tvSearch;
  }

  public abstract void setViewModel(@Nullable SearchOrderViewModel viewModel);

  @Nullable
  public SearchOrderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument types the result. inflateInternal inflates the layout and returns its
    // binding, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ActivitySearchOrderBinding>inflateInternal(inflater, R.layout.activity_search_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so no container's layout params are applied.
    return ViewDataBinding.<ActivitySearchOrderBinding>inflateInternal(inflater, R.layout.activity_search_order, null, false, component);
  }

  public static ActivitySearchOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which binding to build. The cast assumes the view was
    // inflated from activity_search_order.
    return (ActivitySearchOrderBinding)bind(component, view, R.layout.activity_search_order);
  }
}
