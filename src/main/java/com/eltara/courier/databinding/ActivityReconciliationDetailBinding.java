/*
 * Binds the reconciliation detail layout, whose DrawerLayout root holds a FrameLayout content
 * area, a LinearLayout, two TextViews, and two included layouts. inflate builds the tree and
 * passes it to bind. bind looks up each required view in order and wraps both included layouts in
 * their own binding classes. If a required view is absent, bind throws a NullPointerException
 * naming the first missing id; otherwise it builds the object through the private constructor.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * The constructor is private, so every instance comes from bind and all fields are non-null.
 */
public final class ActivityReconciliationDetailBinding implements ViewBinding {
  /**
   * Holds the same object as drawerLayout, because bind casts the single root view and passes it
   * to both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout reconciliationDetailContent;

  @NonNull
  public final LinearLayout reconciliationLlFilterButton;

  @NonNull
  public final TextView reconciliationTvFilterConfirm;

  @NonNull
  public final TextView reconciliationTvFilterReset;

  /**
   * A nested binding for the included tag-filter layout; its own fields expose that layout's
   * children.
   */
  @NonNull
  public final ViewReconciliationTagFilterBinding viewTagFilter;

  @NonNull
  public final ActivityTitleBinding viewTitle;

  private ActivityReconciliationDetailBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout reconciliationDetailContent,
      @NonNull LinearLayout reconciliationLlFilterButton,
      @NonNull TextView reconciliationTvFilterConfirm, @NonNull TextView reconciliationTvFilterReset,
      @NonNull ViewReconciliationTagFilterBinding viewTagFilter,
      @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.reconciliationDetailContent = reconciliationDetailContent;
    this.reconciliationLlFilterButton = reconciliationLlFilterButton;
    this.reconciliationTvFilterConfirm = reconciliationTvFilterConfirm;
    this.reconciliationTvFilterReset = reconciliationTvFilterReset;
    this.viewTagFilter = viewTagFilter;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReconciliationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReconciliationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only provides layout params; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_reconciliation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReconciliationDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The drawer is the root and cannot be found by findChildViewById, which only searches below
      // the root, so it is cast directly. A root of another type throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Setting id before each lookup lets a break report exactly the view that was missing,
      // checked in this order.
      id = R.id.reconciliation_detail_content;
      FrameLayout reconciliationDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationDetailContent == null) {
        break missingId;
      }

      id = R.id.reconciliation_ll_filter_button;
      LinearLayout reconciliationLlFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationLlFilterButton == null) {
        break missingId;
      }

      id = R.id.reconciliation_tv_filter_confirm;
      TextView reconciliationTvFilterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationTvFilterConfirm == null) {
        break missingId;
      }

      id = R.id.reconciliation_tv_filter_reset;
      TextView reconciliationTvFilterReset = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationTvFilterReset == null) {
        break missingId;
      }

      id = R.id.view_tag_filter;
      // Included layouts are looked up as plain View, and their children are then bound by the
      // nested class.
      View viewTagFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewTagFilter == null) {
        break missingId;
      }
      // The tag filter is bound before the title is even looked up, so a failure thrown inside
      // this nested bind surfaces before a missing title would be reported.
      ViewReconciliationTagFilterBinding binding_viewTagFilter = ViewReconciliationTagFilterBinding.bind(viewTagFilter);

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      return new ActivityReconciliationDetailBinding((DrawerLayout) rootView, drawerLayout,
          reconciliationDetailContent, reconciliationLlFilterButton, reconciliationTvFilterConfirm,
          reconciliationTvFilterReset, binding_viewTagFilter, binding_viewTitle);
    }
    // Only a break reaches this line; getResourceName gives the id's full name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
