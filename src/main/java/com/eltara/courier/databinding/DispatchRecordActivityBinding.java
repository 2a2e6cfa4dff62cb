/*
 * Binds the dispatch-record screen: a LinearLayout root holding a TabLayout, the app's Toolbar and
 * an UnScrollableViewPager. inflate creates the tree from its layout resource and passes it to
 * bind. bind finds the three children in order and throws a NullPointerException naming the first
 * missing id.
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

import com.google.android.material.tabs.TabLayout;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;
import com.eltara.courier.base.widget.UnScrollableViewPager;

public final class DispatchRecordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UnScrollableViewPager viewPager;

  private DispatchRecordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull UnScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent without
    // adding it. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.dispatch_record_activity, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchRecordActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This layout's ids tabLayout and viewPager are camelCase, unlike the snake_case ids of the
      // other bindings, so renaming them in the layout changes the R.id fields this code refers
      // to.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      UnScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type fails
      // with a ClassCastException here.
      return new DispatchRecordActivityBinding((LinearLayout) rootView, tabLayout, toolbar,
          viewPager);
    }
    // For example, if only viewPager is absent, tabLayout and toolbar resolve, id was last set to
    // R.id.viewPager, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
