/*
 * Inflates or wraps the activity_withdraw layout, a LinearLayout holding a Toolbar and a
 * FragmentContainerView. Both inflate overloads end in bind, which finds both views and builds the
 * binding, or throws a NullPointerException naming the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

/**
 * 提现页面
 */
public final class ActivityWithdrawBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root view to LinearLayout only after both lookups
   * succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navHostWithdraw;

  @NonNull
  public final Toolbar titleBar;

  /**
   * Private, reached only from bind once both children are found.
   */
  private ActivityWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navHostWithdraw, @NonNull Toolbar titleBar) {
    this.rootView = rootView;
    this.navHostWithdraw = navHostWithdraw;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here. The view is added to it in the next
    // step only when attachToParent is true, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in order, navigation host first and then the title bar, so if both are absent
    // the message names nav_host_withdraw.
    missingId: {
      id = R.id.nav_host_withdraw;
      FragmentContainerView navHostWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (navHostWithdraw == null) {
        break missingId;
      }

      id = R.id.title_bar;
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityWithdrawBinding((LinearLayout) rootView, navHostWithdraw, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
