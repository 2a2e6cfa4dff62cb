/*
 * Binds the common_tablayout_viewpager layout, which is inflated straight into a caller-supplied
 * parent rather than under a root of its own, so the binding's root is that parent. bind then
 * finds a TabLayout and a ViewPager under it and throws with the first missing id's name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltara.courier.R;

public final class CommonTablayoutViewpagerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final ViewPager viewpager;

  private CommonTablayoutViewpagerBinding(@NonNull View rootView, @NonNull TabLayout slidingTabs,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.slidingTabs = slidingTabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, and parent is mandatory because the inflated views are
   * added into it instead of being wrapped in their own root.
   */
  @NonNull
  public static CommonTablayoutViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.common_tablayout_viewpager, parent);
    // bind receives the parent, not the result of inflate, so lookups search everything in parent
    // and getRoot returns parent.
    return bind(parent);
  }

  @NonNull
  public static CommonTablayoutViewpagerBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new CommonTablayoutViewpagerBinding(rootView, slidingTabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
