/*
 * Holds typed references to the views of the pdo_apply_step_training_fragment layout, so callers
 * can reach the apply button, the two item rows, the picture and the top bar without looking up
 * ids. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * required child, throws if any is missing, and calls the private constructor only after that. A
 * binding is therefore never built with a null view field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.CommonItemView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class PdoApplyStepTrainingFragmentBinding implements ViewBinding {
  /**
   * Typed as QMUIWindowInsetLayout so getRoot returns the layout's root without a cast at the call
   * site.
   */
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final CommonItemView itemPriceTable;

  @NonNull
  public final CommonItemView itemServiceStandard;

  @NonNull
  public final AppCompatImageView pagePdoServiceAndPriceKnownPic;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument is
   * present.
   */
  private PdoApplyStepTrainingFragmentBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull Button btnApply, @NonNull CommonItemView itemPriceTable,
      @NonNull CommonItemView itemServiceStandard,
      @NonNull AppCompatImageView pagePdoServiceAndPriceKnownPic,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.itemPriceTable = itemPriceTable;
    this.itemServiceStandard = itemServiceStandard;
    this.pagePdoServiceAndPriceKnownPic = pagePdoServiceAndPriceKnownPic;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoApplyStepTrainingFragmentBinding inflate(  @NonNull  LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so no parent takes part in building the
    // root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoApplyStepTrainingFragmentBinding inflate(  @NonNull  LayoutInflater inflater,   @Nullable  ViewGroup parent,   boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. Because addView is then called on parent, parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pdo_apply_step_training_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoApplyStepTrainingFragmentBinding bind(  @NonNull  View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.item_price_table;
      CommonItemView itemPriceTable = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTable == null) {
        break missingId;
      }

      id = R.id.item_service_standard;
      CommonItemView itemServiceStandard = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceStandard == null) {
        break missingId;
      }

      id = R.id.page_pdo_service_and_price_known_pic;
      AppCompatImageView pagePdoServiceAndPriceKnownPic = ViewBindings.findChildViewById(rootView, id);
      if (pagePdoServiceAndPriceKnownPic == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a QMUIWindowInsetLayout, so bind
      // accepts only the root of this layout.
      return new PdoApplyStepTrainingFragmentBinding((QMUIWindowInsetLayout) rootView, btnApply,
          itemPriceTable, itemServiceStandard, pagePdoServiceAndPriceKnownPic, topBar);
    }
    // Turns the numeric id left by the break into its resource name; for example, a missing top
    // bar puts the name of R.id.top_bar in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
