/*
 * Binds fragment_time_zone, a layout made of a single RecyclerView with no children to look up.
 * bind therefore does no ID search and cannot report a missing view. The root and the recycler
 * field are the same object.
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

public final class FragmentTimeZoneBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  private FragmentTimeZoneBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeZoneBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before any cast. Apart
    // from a wrong root type, this is the only way bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the inflated root is not a RecyclerView.
    RecyclerView recycler = (RecyclerView) rootView;

    return new FragmentTimeZoneBinding((RecyclerView) rootView, recycler);
  }
}
