/*
 * Gives typed access to the views of the activity_brand_share_manager layout: a list, a status
 * view, a fragment container and two included sub-layouts held as their own bindings. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by
 * id, wraps the two included layouts, and only then calls the private constructor. A layout
 * lacking any of these ids fails inside bind, so a binding that exists has every field set.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;

public final class ActivityBrandShareManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView brandShareManagerRvList;

  @NonNull
  public final MultipleStatusView brandShareManagerStatusView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Not a view but the binding of an included layout, built by bind from the view found under
   * view_filter_layout; its children are reached through this object.
   */
  @NonNull
  public final DispatchSelectablePackageFilterLayoutBinding viewFilterLayout;

  @NonNull
  public final ActivityTitleBinding viewTitle;

  private ActivityBrandShareManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView brandShareManagerRvList,
      @NonNull MultipleStatusView brandShareManagerStatusView,
      @NonNull FrameLayout fragmentContainer,
      @NonNull DispatchSelectablePackageFilterLayoutBinding viewFilterLayout,
      @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.brandShareManagerRvList = brandShareManagerRvList;
    this.brandShareManagerStatusView = brandShareManagerStatusView;
    this.fragmentContainer = fragmentContainer;
    this.viewFilterLayout = viewFilterLayout;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandShareManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and inflate
    // returns the layout's own root. Attaching is done by addView instead, so bind never receives
    // the parent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_brand_share_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandShareManagerBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and reassigned before each lookup, so after a break
    // it still holds the id that was not found; the lookups run in a fixed order, so only the
    // first absent id is reported.
    int id;
    missingId: {
      id = R.id.brand_share_manager_rv_list;
      RecyclerView brandShareManagerRvList = ViewBindings.findChildViewById(rootView, id);
      if (brandShareManagerRvList == null) {
        break missingId;
      }

      id = R.id.brand_share_manager_statusView;
      MultipleStatusView brandShareManagerStatusView = ViewBindings.findChildViewById(rootView, id);
      if (brandShareManagerStatusView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.view_filter_layout;
      View viewFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterLayout == null) {
        break missingId;
      }
      // This nested bind can throw for its own missing children before view_title is checked, and
      // its message then names an id from the included layout.
      DispatchSelectablePackageFilterLayoutBinding binding_viewFilterLayout = DispatchSelectablePackageFilterLayoutBinding.bind(viewFilterLayout);

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ActivityBrandShareManagerBinding((LinearLayout) rootView,
          brandShareManagerRvList, brandShareManagerStatusView, fragmentContainer,
          binding_viewFilterLayout, binding_viewTitle);
    }
    // Reached only through a break; getResourceName returns the package:type/entry form, so with
    // view_title absent the message ends in id/view_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
