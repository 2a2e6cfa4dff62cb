/*
 * Binds an inflated batch-send screen to typed fields for its toolbar, tab row and pager.
 * Inflation runs through bind, which checks the three ids in a fixed order. bind returns a holder
 * only when all three are found, and otherwise throws with the resource name of the first missing
 * one. The holder never looks anything up again after construction.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of R.layout.dispatch_sms_send_batch_activity: the toolbar and the tabs over the pages.
 */
public final class DispatchSmsSendBatchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private DispatchSmsSendBatchActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchSmsSendBatchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchSmsSendBatchActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent but still return the inflated root. The root is then added by hand only when
    // attachToParent is true. In that case parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.dispatch_sms_send_batch_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchSmsSendBatchActivityBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups is toolbar, tab_layout, then view_pager. If both tab_layout and
    // view_pager are missing, only tab_layout is reported, because the block stops at the first
    // break.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root fails here
      // with a ClassCastException, but only after every child lookup has passed.
      return new DispatchSmsSendBatchActivityBinding((LinearLayout) rootView, toolbar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
