/*
 * Binds the views of the activity_detail_payed_activity_new layout to typed final fields, so a
 * caller reaches the surface view, tab bar, pager and dot image without repeated lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind resolves each required
 * child by id in a fixed order, then either builds the holder or throws for the first id it cannot
 * find. The root RelativeLayout fills two fields, rootView and detailPayedSuperParent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltara.courier.R;

public final class ActivityDetailPayedActivityNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View detailPayedNewSurface;

  @NonNull
  public final TabLayout detailPayedNewTab;

  @NonNull
  public final ViewPager detailPayedNewViewpager;

  /**
   * Same object as rootView: bind fills this field by casting the root, not by searching for it.
   */
  @NonNull
  public final RelativeLayout detailPayedSuperParent;

  @NonNull
  public final ImageView orderDetailIvRightDot;

  /**
   * Private, so bind is the only way to get an instance, and by then every argument has been found
   * non-null.
   */
  private ActivityDetailPayedActivityNewBinding(@NonNull RelativeLayout rootView,
      @NonNull View detailPayedNewSurface, @NonNull TabLayout detailPayedNewTab,
      @NonNull ViewPager detailPayedNewViewpager, @NonNull RelativeLayout detailPayedSuperParent,
      @NonNull ImageView orderDetailIvRightDot) {
    this.rootView = rootView;
    this.detailPayedNewSurface = detailPayedNewSurface;
    this.detailPayedNewTab = detailPayedNewTab;
    this.detailPayedNewViewpager = detailPayedNewViewpager;
    this.detailPayedSuperParent = detailPayedSuperParent;
    this.orderDetailIvRightDot = orderDetailIvRightDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailPayedActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailPayedActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a given parent supply layout parameters without adding the view yet. The
    // add below happens only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_detail_payed_activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailPayedActivityNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.detail_payed_new_surface;
      // The generic lookup casts its result to the declared type on assignment, so a view of
      // another class under this id throws ClassCastException instead of reaching the null check.
      View detailPayedNewSurface = ViewBindings.findChildViewById(rootView, id);
      if (detailPayedNewSurface == null) {
        break missingId;
      }

      id = R.id.detail_payed_new_tab;
      TabLayout detailPayedNewTab = ViewBindings.findChildViewById(rootView, id);
      if (detailPayedNewTab == null) {
        break missingId;
      }

      id = R.id.detail_payed_new_viewpager;
      ViewPager detailPayedNewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (detailPayedNewViewpager == null) {
        break missingId;
      }

      // The root itself fills this field, so it is cast rather than looked up; a root that is not
      // a RelativeLayout fails here with ClassCastException.
      RelativeLayout detailPayedSuperParent = (RelativeLayout) rootView;

      id = R.id.order_detail_iv_right_dot;
      ImageView orderDetailIvRightDot = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailIvRightDot == null) {
        break missingId;
      }

      return new ActivityDetailPayedActivityNewBinding((RelativeLayout) rootView,
          detailPayedNewSurface, detailPayedNewTab, detailPayedNewViewpager,
          detailPayedSuperParent, orderDetailIvRightDot);
    }
    // Only the first absent id is named: with surface and tab both missing, id still holds
    // detail_payed_new_surface when control lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
