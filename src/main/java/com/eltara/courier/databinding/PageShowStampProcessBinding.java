/*
 * Binds the page_show_stamp_process layout: a LinearLayout root holding a TabLayout, a ViewPager
 * and an included title section that gets its own ActivityTitleBinding. The inflate overloads
 * create the tree and delegate to bind, which resolves the three ids in order and throws on the
 * first one absent.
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

public final class PageShowStampProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout pageStampProcessTabLayout;

  @NonNull
  public final ViewPager pageStampProcessViewPager;

  /**
   * Nested binding for the included title layout, so its children are reached through this object
   * rather than as plain fields here.
   */
  @NonNull
  public final ActivityTitleBinding viewTitle;

  private PageShowStampProcessBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout pageStampProcessTabLayout, @NonNull ViewPager pageStampProcessViewPager,
      @NonNull ActivityTitleBinding viewTitle) {
    this.rootView = rootView;
    this.pageStampProcessTabLayout = pageStampProcessTabLayout;
    this.pageStampProcessViewPager = pageStampProcessViewPager;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageShowStampProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageShowStampProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's LayoutParams here; attaching is done by addView, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_show_stamp_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageShowStampProcessBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.page_stamp_process_tabLayout;
      TabLayout pageStampProcessTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageStampProcessTabLayout == null) {
        break missingId;
      }

      id = R.id.page_stamp_process_viewPager;
      ViewPager pageStampProcessViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pageStampProcessViewPager == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // The view found under view_title is the root of the included layout;
      // ActivityTitleBinding.bind runs the lookups for that layout's own children.
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      return new PageShowStampProcessBinding((LinearLayout) rootView, pageStampProcessTabLayout,
          pageStampProcessViewPager, binding_viewTitle);
    }
    // Holds the name of the id whose lookup returned null, used in the message thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
