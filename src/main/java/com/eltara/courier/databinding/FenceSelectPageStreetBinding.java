/*
 * Binds the fence_select_page_street layout, whose root is a RecyclerView with no child lookups.
 * Both inflate overloads end in bind, which casts the root and stores it twice, as the root and as
 * recyclerStreets.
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

public final class FenceSelectPageStreetBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerStreets;

  private FenceSelectPageStreetBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerStreets) {
    this.rootView = rootView;
    this.recyclerStreets = recyclerStreets;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FenceSelectPageStreetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenceSelectPageStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params, and bind always gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.fence_select_page_street, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenceSelectPageStreetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the layout root is not a RecyclerView. When it
    // succeeds, recyclerStreets and getRoot() are the same object.
    RecyclerView recyclerStreets = (RecyclerView) rootView;

    return new FenceSelectPageStreetBinding((RecyclerView) rootView, recyclerStreets);
  }
}
