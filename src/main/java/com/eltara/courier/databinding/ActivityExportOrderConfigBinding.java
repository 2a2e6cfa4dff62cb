/*
 * Wraps the activity_export_order_config layout, whose root holds a tab layout, a view pager and a
 * top bar. inflate creates the tree and always routes it through bind, so bind is the one place
 * the three child references are set. bind checks them in the order tab layout, pager, top bar and
 * stops at the first absent one, throwing a NullPointerException with its resource name. Otherwise
 * it returns a holder whose fields are final and non-null.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityExportOrderConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout exportOrderTabLayout;

  @NonNull
  public final ViewPager exportOrderViewPager;

  @NonNull
  public final QMUITopBar topBar;

  private ActivityExportOrderConfigBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout exportOrderTabLayout, @NonNull ViewPager exportOrderViewPager,
      @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.exportOrderTabLayout = exportOrderTabLayout;
    this.exportOrderViewPager = exportOrderViewPager;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no parent-derived layout params and stays
   * detached.
   */
  @NonNull
  public static ActivityExportOrderConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportOrderConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_export_order_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportOrderConfigBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.export_order_tabLayout;
      // findChildViewById searches the root's descendants, so an ID placed on the root itself
      // would not be found here.
      TabLayout exportOrderTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportOrderTabLayout == null) {
        break missingId;
      }

      id = R.id.export_order_viewPager;
      ViewPager exportOrderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (exportOrderViewPager == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityExportOrderConfigBinding((LinearLayout) rootView, exportOrderTabLayout,
          exportOrderViewPager, topBar);
    }
    // getResourceName turns the numeric ID into its package:type/name form; for example, a missing
    // pager gives a name ending in id/export_order_viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
