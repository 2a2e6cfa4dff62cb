/*
 * Inflates the page_printer_choose_new layout and holds its LinearLayout root together with a
 * TabLayout and an UnScrollableViewPager found beneath it. bind looks up the tab first and the
 * pager second, and returns a holder only when both exist; otherwise it throws with the resource
 * name of the first id it could not find. Both inflate overloads end in bind, so every instance
 * passes the same checks.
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
import com.eltara.courier.base.widget.UnScrollableViewPager;

public final class PagePrinterChooseNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout pagePrinterChooseNewTab;

  @NonNull
  public final UnScrollableViewPager pagePrinterChooseNewViewpager;

  private PagePrinterChooseNewBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout pagePrinterChooseNewTab,
      @NonNull UnScrollableViewPager pagePrinterChooseNewViewpager) {
    this.rootView = rootView;
    this.pagePrinterChooseNewTab = pagePrinterChooseNewTab;
    this.pagePrinterChooseNewViewpager = pagePrinterChooseNewViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePrinterChooseNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come from no container and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePrinterChooseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the returned view is always the inflated
    // LinearLayout root and never the parent.
    View root = inflater.inflate(R.layout.page_printer_choose_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePrinterChooseNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is set before each lookup, a missing tab reports page_printer_choose_new_tab
      // and the pager is never searched; a present tab with a missing pager reports the pager's
      // id.
      id = R.id.page_printer_choose_new_tab;
      TabLayout pagePrinterChooseNewTab = ViewBindings.findChildViewById(rootView, id);
      if (pagePrinterChooseNewTab == null) {
        break missingId;
      }

      id = R.id.page_printer_choose_new_viewpager;
      UnScrollableViewPager pagePrinterChooseNewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (pagePrinterChooseNewViewpager == null) {
        break missingId;
      }

      return new PagePrinterChooseNewBinding((LinearLayout) rootView, pagePrinterChooseNewTab,
          pagePrinterChooseNewViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
