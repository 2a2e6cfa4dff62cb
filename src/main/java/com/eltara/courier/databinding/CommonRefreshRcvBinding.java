/*
 * Binds the common_refresh_rcv layout, whose root is a SwipeRefreshLayout wrapping a RecyclerView.
 * bind finds the RecyclerView by id and reuses the root for the refresh-layout field, so only one
 * lookup can fail.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class CommonRefreshRcvBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView marketRecyclerView;

  /**
   * This field and getRoot return the same SwipeRefreshLayout instance; there is no separate child
   * view for it.
   */
  @NonNull
  public final SwipeRefreshLayout marketSwipeRefreshLayout;

  private CommonRefreshRcvBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView marketRecyclerView,
      @NonNull SwipeRefreshLayout marketSwipeRefreshLayout) {
    this.rootView = rootView;
    this.marketRecyclerView = marketRecyclerView;
    this.marketSwipeRefreshLayout = marketSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRefreshRcvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRefreshRcvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument makes the inflater return the new root rather than parent;
    // attaching, when asked, is done by addView.
    View root = inflater.inflate(R.layout.common_refresh_rcv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshRcvBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.market_recycler_view;
      RecyclerView marketRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (marketRecyclerView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up; the cast throws ClassCastException if bind
      // receives a view that is not a SwipeRefreshLayout.
      SwipeRefreshLayout marketSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new CommonRefreshRcvBinding((SwipeRefreshLayout) rootView, marketRecyclerView,
          marketSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
