/*
 * Binds the fragment_base_refresh layout, where a SwipeRefreshLayout is the root and wraps a
 * RecyclerView. Only the RecyclerView is looked up by id. The swipeLayout field is the root view
 * itself, so getRoot and swipeLayout return the same object.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class FragmentBaseRefreshBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentBaseRefreshBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the SwipeRefreshLayout, then added to parent
    // only on request.
    View root = inflater.inflate(R.layout.fragment_base_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      // findChildViewById looks among the root's descendants, so the recycler must sit inside the
      // swipe layout.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // There is no id lookup for the swipe layout because it is the root, and a search of the
      // root's children would not find the root itself. The cast fails with ClassCastException if
      // the root is another type.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

      return new FragmentBaseRefreshBinding((SwipeRefreshLayout) rootView, recycler, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
