/*
 * Gives typed access to the page_stop_customers layout, whose only view is a RecyclerView root.
 * Since the root is also the list, bind does no child lookup and cannot report a missing id.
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

public final class PageStopCustomersBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView pageStopCustomersList;

  private PageStopCustomersBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView pageStopCustomersList) {
    this.rootView = rootView;
    this.pageStopCustomersList = pageStopCustomersList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageStopCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageStopCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_stop_customers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageStopCustomersBinding bind(@NonNull View rootView) {
    // A null root is rejected with an exception whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list field and the root are the same object; a root that is not a RecyclerView fails
    // this cast.
    RecyclerView pageStopCustomersList = (RecyclerView) rootView;

    return new PageStopCustomersBinding((RecyclerView) rootView, pageStopCustomersList);
  }
}
