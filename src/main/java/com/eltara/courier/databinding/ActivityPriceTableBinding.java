/*
 * Binds the activity_price_table layout, whose root is itself a RecyclerView, so no child lookups
 * are made and the one exposed list is the same object as the root.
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

public final class ActivityPriceTableBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView priceTableList;

  private ActivityPriceTableBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView priceTableList) {
    this.rootView = rootView;
    this.priceTableList = priceTableList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_price_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceTableBinding bind(@NonNull View rootView) {
    // Because there is no child id to report, a plain null check takes the place of the id-based
    // error path; a null root fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException on this cast, and the same
    // reference fills both rootView and priceTableList.
    RecyclerView priceTableList = (RecyclerView) rootView;
    return new ActivityPriceTableBinding((RecyclerView) rootView, priceTableList);
  }
}
