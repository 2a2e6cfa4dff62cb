/*
 * Binds the fragment_base_refresh_with_top_and_bottom layout: a LinearLayout root holding top and
 * bottom FrameLayout slots, a SwipeRefreshLayout and a RecyclerView. Unlike the single-list
 * refresh binding, the swipe layout here is a descendant of the root and is resolved by id like
 * the others. bind checks all four children and returns only when each is present; otherwise it
 * throws with the first missing id.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class FragmentBaseRefreshWithTopAndBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentBaseRefreshWithTopAndBottomBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutBottom, @NonNull FrameLayout layoutTop,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.recycler = recycler;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRefreshWithTopAndBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseRefreshWithTopAndBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's LinearLayout, and attachment follows
    // only when requested.
    View root = inflater.inflate(R.layout.fragment_base_refresh_with_top_and_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRefreshWithTopAndBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bottom slot, top slot, recycler, then swipe layout. Each is searched from the
    // root, so recycler is found whether or not it sits inside swipeLayout. A null result breaks
    // out with id left at the failed lookup, which is what the exception reports.
    missingId: {
      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top element; any other type throws
      // ClassCastException.
      return new FragmentBaseRefreshWithTopAndBottomBinding((LinearLayout) rootView, layoutBottom,
          layoutTop, recycler, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
