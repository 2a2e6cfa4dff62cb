/*
 * Wraps the print task list layout, exposing its tab strip, ViewPager2 pager and top bar as typed
 * fields. inflate builds the layout and passes the root to bind, and bind can also wrap an
 * existing root. Lookups run in a fixed order and the first missing view aborts the whole bind.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityPrintTaskListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TabLayout printTaskTabStatus;

  public final ViewPager2 printTaskViewPager;

  public final QMUITopBar topBar;

  private ActivityPrintTaskListBinding(LinearLayout rootView, TabLayout printTaskTabStatus,
      ViewPager2 printTaskViewPager, QMUITopBar topBar) {
    this.rootView = rootView;
    this.printTaskTabStatus = printTaskTabStatus;
    this.printTaskViewPager = printTaskViewPager;
    this.topBar = topBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container.
   */
  public static ActivityPrintTaskListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPrintTaskListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent only decides the later addView; inflating detached keeps root as the layout's
    // own top view for bind.
    View root = inflater.inflate(R.layout.activity_print_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPrintTaskListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so when a break exits this block it still holds the id
    // that failed.
    missingId: {
      id = R.id.print_task_tab_status;
      TabLayout printTaskTabStatus = ViewBindings.findChildViewById(rootView, id);
      if (printTaskTabStatus == null) {
        break missingId;
      }

      id = R.id.print_task_viewPager;
      ViewPager2 printTaskViewPager = ViewBindings.findChildViewById(rootView, id);
      if (printTaskViewPager == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout for the
      // cast.
      return new ActivityPrintTaskListBinding((LinearLayout) rootView, printTaskTabStatus,
          printTaskViewPager, topBar);
    }
    // getResourceName turns the recorded id into its resource name, and the failure surfaces as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
