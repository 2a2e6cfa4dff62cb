/*
 * Binds the activity_enterprise_dispatch layout, a LinearLayout root holding a FrameLayout and a
 * QMUITopBar. inflate creates the tree, and bind looks up both ids in order, throwing a
 * NullPointerException that names the first one missing. The private constructor is called only
 * when both are found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityEnterpriseDispatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds this FrameLayout; nothing here adds children to it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final QMUITopBar topBar;

  private ActivityEnterpriseDispatchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterpriseDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterpriseDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated view itself, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_enterprise_dispatch, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterpriseDispatchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires a LinearLayout root.
      return new ActivityEnterpriseDispatchBinding((LinearLayout) rootView, fragmentContainer,
          topBar);
    }
    // The resource name, such as "com.eltara.courier:id/top_bar", makes the failure message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
