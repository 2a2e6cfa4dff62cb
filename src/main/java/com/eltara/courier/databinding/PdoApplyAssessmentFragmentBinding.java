/*
 * Holds direct references to the views of one inflated layout: a QMUIWindowInsetLayout2 root, a
 * QMUITopBarLayout, two LinearLayouts and ten TextViews. Control runs from the one-argument
 * inflate into the three-argument inflate, which builds the tree, attaches it if asked, and passes
 * its root to bind. bind looks up each child id in a fixed order and either calls the private
 * constructor or throws for the first id it cannot find. All fields are final, so a binding stays
 * tied to the single view tree it was built from.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

/**
 * A view binding for the layout {@code pdo_apply_assessment_fragment.xml}. Provides access to the
 * view hierarchy without reflection. Use the {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} method to create the binding.
 */
public final class PdoApplyAssessmentFragmentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, while the child views are public final fields.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final LinearLayout itemCustomerCount;

  @NonNull
  public final LinearLayout itemOrderRate;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvConditionRules;

  @NonNull
  public final TextView tvRateData;

  @NonNull
  public final TextView tvRateDesc;

  @NonNull
  public final TextView tvRateState;

  @NonNull
  public final TextView tvRateTitle;

  @NonNull
  public final TextView tvUsersData;

  @NonNull
  public final TextView tvUsersDesc;

  @NonNull
  public final TextView tvUsersState;

  @NonNull
  public final TextView tvUsersTitle;

  /**
   * Private so that bind, which has already rejected every null lookup, is the only way to build
   * an instance; the constructor itself checks nothing.
   */
  private PdoApplyAssessmentFragmentBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull LinearLayout itemCustomerCount, @NonNull LinearLayout itemOrderRate,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvApply,
      @NonNull TextView tvConditionRules, @NonNull TextView tvRateData,
      @NonNull TextView tvRateDesc, @NonNull TextView tvRateState, @NonNull TextView tvRateTitle,
      @NonNull TextView tvUsersData, @NonNull TextView tvUsersDesc, @NonNull TextView tvUsersState,
      @NonNull TextView tvUsersTitle) {
    this.rootView = rootView;
    this.itemCustomerCount = itemCustomerCount;
    this.itemOrderRate = itemOrderRate;
    this.topBar = topBar;
    this.tvApply = tvApply;
    this.tvConditionRules = tvConditionRules;
    this.tvRateData = tvRateData;
    this.tvRateDesc = tvRateDesc;
    this.tvRateState = tvRateState;
    this.tvRateTitle = tvRateTitle;
    this.tvUsersData = tvUsersData;
    this.tvUsersDesc = tvUsersDesc;
    this.tvUsersState = tvUsersState;
    this.tvUsersTitle = tvUsersTitle;
  }

  /**
   * Returns the root bind received, typed as QMUIWindowInsetLayout2 rather than View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container from which to build LayoutParams for the
   * root's layout_ attributes, so the caller is left to add the root somewhere later.
   */
  @NonNull
  public static PdoApplyAssessmentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so LayoutInflater returns the layout's own root
   * instead of the parent, which is the view bind needs. Attaching is then done by hand, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static PdoApplyAssessmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdo_apply_assessment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id it cannot find: if item_customer_count and item_order_rate are found but
   * top_bar is not, id still holds R.id.top_bar when the block is left, and the later ids are
   * never tried. Each result is assigned to a typed local, so a view of the wrong class fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static PdoApplyAssessmentFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.item_customer_count;
      // findChildViewById searches below rootView, not rootView itself, so an id set on the root
      // element is never matched here.
      LinearLayout itemCustomerCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomerCount == null) {
        break missingId;
      }

      id = R.id.item_order_rate;
      LinearLayout itemOrderRate = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderRate == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_condition_rules;
      TextView tvConditionRules = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionRules == null) {
        break missingId;
      }

      id = R.id.tv_rate_data;
      TextView tvRateData = ViewBindings.findChildViewById(rootView, id);
      if (tvRateData == null) {
        break missingId;
      }

      id = R.id.tv_rate_desc;
      TextView tvRateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRateDesc == null) {
        break missingId;
      }

      id = R.id.tv_rate_state;
      TextView tvRateState = ViewBindings.findChildViewById(rootView, id);
      if (tvRateState == null) {
        break missingId;
      }

      id = R.id.tv_rate_title;
      TextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_users_data;
      TextView tvUsersData = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersData == null) {
        break missingId;
      }

      id = R.id.tv_users_desc;
      TextView tvUsersDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersDesc == null) {
        break missingId;
      }

      id = R.id.tv_users_state;
      TextView tvUsersState = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersState == null) {
        break missingId;
      }

      id = R.id.tv_users_title;
      TextView tvUsersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a QMUIWindowInsetLayout2.
      return new PdoApplyAssessmentFragmentBinding((QMUIWindowInsetLayout2) rootView,
          itemCustomerCount, itemOrderRate, topBar, tvApply, tvConditionRules, tvRateData,
          tvRateDesc, tvRateState, tvRateTitle, tvUsersData, tvUsersDesc, tvUsersState,
          tvUsersTitle);
    }
    // getResourceName turns the numeric id into its text form package:id/entry, so in the example
    // above the message ends in :id/top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
