/*
 * Binds R.layout.activity_stamp_num_manager, exposing a TabLayout, a ViewPager and a QMUITopBar
 * under a LinearLayout root. inflate builds the tree and passes the root to bind. bind checks the
 * tab layout, then the view pager, then the top bar, breaking to the error path at the first one
 * not found. This class never connects the tabs to the pager; it only returns the found views
 * together.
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

public final class ActivityStampNumManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout stampManagerTabLayout;

  @NonNull
  public final ViewPager stampManagerViewPager;

  @NonNull
  public final QMUITopBar topBar;

  private ActivityStampNumManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout stampManagerTabLayout, @NonNull ViewPager stampManagerViewPager,
      @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.stampManagerTabLayout = stampManagerTabLayout;
    this.stampManagerViewPager = stampManagerViewPager;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStampNumManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStampNumManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stamp_num_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStampNumManagerBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Checked first, so when several children are absent the error always names this one.
      id = R.id.stamp_manager_tabLayout;
      TabLayout stampManagerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampManagerTabLayout == null) {
        break missingId;
      }

      id = R.id.stamp_manager_viewPager;
      ViewPager stampManagerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stampManagerViewPager == null) {
        break missingId;
      }

      // Reuses the ID name used in other layouts. Because the search is scoped to this rootView, a
      // top_bar in another layout is never matched.
      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // All three children exist at this point. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivityStampNumManagerBinding((LinearLayout) rootView, stampManagerTabLayout,
          stampManagerViewPager, topBar);
    }
    // getResourceName turns the numeric id into a readable resource name, so the exception names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
