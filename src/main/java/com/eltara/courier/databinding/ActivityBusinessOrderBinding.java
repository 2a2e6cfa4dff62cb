/*
 * Binds the activity_business_order layout, whose root is a QMUIWindowInsetLayout2 holding two
 * FrameLayout containers and a QMUITopBarLayout. inflate builds the view tree, and bind looks up
 * each child by id in order, stopping at the first one missing and throwing with its resource
 * name. The root is exposed twice: privately for getRoot and publicly as rootView. Both refer to
 * the same object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityBusinessOrderBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView_;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentOverlay;

  /**
   * The same object as rootView_, taken from the cast in bind rather than found by an id lookup.
   */
  @NonNull
  public final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivityBusinessOrderBinding(@NonNull QMUIWindowInsetLayout2 rootView_,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout fragmentOverlay,
      @NonNull QMUIWindowInsetLayout2 rootView, @NonNull QMUITopBarLayout topBar) {
    this.rootView_ = rootView_;
    this.fragmentContainer = fragmentContainer;
    this.fragmentOverlay = fragmentOverlay;
    this.rootView = rootView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityBusinessOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_business_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_overlay;
      FrameLayout fragmentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOverlay == null) {
        break missingId;
      }

      // The root is used as it stands because findChildViewById only searches below it. This cast
      // runs before top_bar is checked, so a wrong root type throws ClassCastException even when
      // top_bar is also missing.
      QMUIWindowInsetLayout2 rootView_ = (QMUIWindowInsetLayout2) rootView;

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityBusinessOrderBinding((QMUIWindowInsetLayout2) rootView,
          fragmentContainer, fragmentOverlay, rootView_, topBar);
    }
    // With fragment_overlay and top_bar both absent, the message names only fragment_overlay,
    // because bind breaks at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
