/*
 * Holds direct references to the views of one inflated layout: a QMUIWindowInsetLayout root, a
 * Button, a CheckBox, five CommonItemView rows and a QMUITopBarLayout. inflate builds the tree and
 * hands its root to bind. bind looks up the eight ids in order and either builds the binding
 * through the private constructor or throws for the first id it cannot find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.CommonItemView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

/**
 * A view binding for the layout {@code pdo_apply_step_basic_fragment.xml}. Provides access to the
 * view hierarchy without reflection. Use the {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} method to create the binding.
 */
public final class PdoApplyStepBasicFragmentBinding implements ViewBinding {
  /**
   * Typed as QMUIWindowInsetLayout, so the cast in bind accepts only that class or a subclass as
   * the root.
   */
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Only the view reference is kept, not its checked state, so isChecked must be read at the
   * moment it is needed.
   */
  @NonNull
  public final CheckBox cbProtocol;

  /**
   * CommonItemView is looked up like any framework view; the assignment in bind throws
   * ClassCastException if the view under item_area_range is not a CommonItemView.
   */
  @NonNull
  public final CommonItemView itemAreaRange;

  @NonNull
  public final CommonItemView itemBindMobile;

  @NonNull
  public final CommonItemView itemNightService;

  @NonNull
  public final CommonItemView itemServiceTime;

  @NonNull
  public final CommonItemView itemSetBrand;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Private so that bind, after rejecting every null lookup, is the only way to build an instance.
   */
  private PdoApplyStepBasicFragmentBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull Button btnNext, @NonNull CheckBox cbProtocol,
      @NonNull CommonItemView itemAreaRange, @NonNull CommonItemView itemBindMobile,
      @NonNull CommonItemView itemNightService, @NonNull CommonItemView itemServiceTime,
      @NonNull CommonItemView itemSetBrand, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbProtocol = cbProtocol;
    this.itemAreaRange = itemAreaRange;
    this.itemBindMobile = itemBindMobile;
    this.itemNightService = itemNightService;
    this.itemServiceTime = itemServiceTime;
    this.itemSetBrand = itemSetBrand;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoApplyStepBasicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root, not the parent, then
   * attaches by hand; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static PdoApplyStepBasicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdo_apply_step_basic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btn_next and cb_protocol are found but item_area_range is not, id stays
   * R.id.item_area_range, the last five lookups are skipped, and the error names only that id.
   */
  @NonNull
  public static PdoApplyStepBasicFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.item_area_range;
      CommonItemView itemAreaRange = ViewBindings.findChildViewById(rootView, id);
      if (itemAreaRange == null) {
        break missingId;
      }

      id = R.id.item_bind_mobile;
      CommonItemView itemBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (itemBindMobile == null) {
        break missingId;
      }

      id = R.id.item_night_service;
      CommonItemView itemNightService = ViewBindings.findChildViewById(rootView, id);
      if (itemNightService == null) {
        break missingId;
      }

      id = R.id.item_service_time;
      CommonItemView itemServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTime == null) {
        break missingId;
      }

      id = R.id.item_set_brand;
      CommonItemView itemSetBrand = ViewBindings.findChildViewById(rootView, id);
      if (itemSetBrand == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast needs the root to be a
      // QMUIWindowInsetLayout.
      return new PdoApplyStepBasicFragmentBinding((QMUIWindowInsetLayout) rootView, btnNext,
          cbProtocol, itemAreaRange, itemBindMobile, itemNightService, itemServiceTime, itemSetBrand,
          topBar);
    }
    // getResourceName gives the id's package:id/entry text, so in the example above the message
    // ends in :id/item_area_range.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
