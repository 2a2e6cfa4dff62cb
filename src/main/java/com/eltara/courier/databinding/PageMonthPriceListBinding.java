/*
 * Binds the page_month_price_list layout, whose root is itself a RecyclerView, so the root and the
 * list field refer to the same view object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class PageMonthPriceListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView pageMonthPriceListList;

  private PageMonthPriceListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView pageMonthPriceListList) {
    this.rootView = rootView;
    this.pageMonthPriceListList = pageMonthPriceListList;
  }

  @NonNull
  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMonthPriceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMonthPriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so root is the new RecyclerView and not parent.
    View root = inflater.inflate(R.layout.page_month_price_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMonthPriceListBinding bind(@NonNull View rootView) {
    // With no child lookups to run, the only check is on rootView itself, and the
    // NullPointerException message names that argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens here. The cast fails with a ClassCastException if rootView is not a
    // RecyclerView.
    RecyclerView pageMonthPriceListList = (RecyclerView) rootView;

    return new PageMonthPriceListBinding((RecyclerView) rootView, pageMonthPriceListList);
  }
}
