/*
 * Wraps the page_price_share layout, whose root element is itself the RecyclerView, so the binding
 * holds that single view. inflate creates it and bind casts it; no child lookups are needed.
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

public final class PagePriceShareBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView pagePriceShareList;

  private PagePriceShareBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView pagePriceShareList) {
    this.rootView = rootView;
    this.pagePriceShareList = pagePriceShareList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePriceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePriceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_price_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePriceShareBinding bind(@NonNull View rootView) {
    // This explicit check gives a clear NullPointerException, since bind would otherwise fail
    // later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself, so pagePriceShareList and rootView end up as the same object. A
    // root of any other type throws ClassCastException.
    RecyclerView pagePriceShareList = (RecyclerView) rootView;

    return new PagePriceShareBinding((RecyclerView) rootView, pagePriceShareList);
  }
}
