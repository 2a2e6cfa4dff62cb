/*
 * Gives typed access to the reconciliation screen. Its root is a DrawerLayout holding a TabLayout,
 * a ViewPager, a RecyclerView, a LinearLayout and two TextViews, plus an included title layout.
 * inflate builds the tree and passes it to bind. bind collects each required view, wraps the
 * included title in its own ActivityTitleBinding, and passes everything to the private
 * constructor. If any required view cannot be found, bind throws a NullPointerException that names
 * the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltara.courier.R;

/**
 * Only bind can create instances, because the constructor is private, so all fields are non-null
 * once an instance exists.
 */
public final class ActivityReconciliationBinding implements ViewBinding {
  /**
   * Holds the same DrawerLayout as the public drawerLayout field, because bind passes the same
   * root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout reconciliationLlFilterButton;

  @NonNull
  public final RecyclerView reconciliationRvEmployeeFilter;

  @NonNull
  public final TabLayout reconciliationTabLayout;

  @NonNull
  public final TextView reconciliationTvFilterConfirm;

  @NonNull
  public final TextView reconciliationTvFilterReset;

  @NonNull
  public final ViewPager reconciliationViewPager;

  /**
   * This field is a nested binding, not a raw view; the title layout's children are reached
   * through its fields.
   */
  @NonNull
  public final ActivityTitleBinding viewTitle;

  private ActivityReconciliationBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout reconciliationLlFilterButton,
      @NonNull RecyclerView reconciliationRvEmployeeFilter,
      @NonNull TabLayout reconciliationTabLayout, @NonNull TextView reconciliationTvFilterConfirm,
      @NonNull TextView reconciliationTvFilterReset, @NonNull ViewPager reconciliationViewPager,
      @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.reconciliationLlFilterButton = reconciliationLlFilterButton;
    this.reconciliationRvEmployeeFilter = reconciliationRvEmployeeFilter;
    this.reconciliationTabLayout = reconciliationTabLayout;
    this.reconciliationTvFilterConfirm = reconciliationTvFilterConfirm;
    this.reconciliationTvFilterReset = reconciliationTvFilterReset;
    this.reconciliationViewPager = reconciliationViewPager;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReconciliationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means no container supplies layout params, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReconciliationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so the inflater only uses the parent for layout
    // params and addView below does the attach.
    View root = inflater.inflate(R.layout.activity_reconciliation, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReconciliationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The drawer is the root itself, so it is cast rather than searched for, since
      // findChildViewById only looks below the root. A root of any other type throws
      // ClassCastException before any id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id is assigned before every lookup so that a break leaves it naming the view that was
      // missing; the checks run in a fixed order, so the earliest absent view is the one reported.
      id = R.id.reconciliation_ll_filter_button;
      LinearLayout reconciliationLlFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationLlFilterButton == null) {
        break missingId;
      }

      id = R.id.reconciliation_rv_employee_filter;
      RecyclerView reconciliationRvEmployeeFilter = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationRvEmployeeFilter == null) {
        break missingId;
      }

      id = R.id.reconciliation_tabLayout;
      TabLayout reconciliationTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationTabLayout == null) {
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

      id = R.id.reconciliation_viewPager;
      ViewPager reconciliationViewPager = ViewBindings.findChildViewById(rootView, id);
      if (reconciliationViewPager == null) {
        break missingId;
      }

      id = R.id.view_title;
      // The included title is fetched as a plain View, because its children belong to the nested
      // layout.
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // Whatever ActivityTitleBinding.bind throws propagates straight out of this method and does
      // not go through the missingId path below.
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      return new ActivityReconciliationBinding((DrawerLayout) rootView, drawerLayout,
          reconciliationLlFilterButton, reconciliationRvEmployeeFilter, reconciliationTabLayout,
          reconciliationTvFilterConfirm, reconciliationTvFilterReset, reconciliationViewPager,
          binding_viewTitle);
    }
    // Only a break reaches this line; the numeric id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
