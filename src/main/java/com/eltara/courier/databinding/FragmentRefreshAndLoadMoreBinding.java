/*
 * Holds the views of the fragment_refresh_and_load_more layout: a LinearLayout root, a
 * RecyclerView and a NewSwipeRefresh. Callers go through inflate or bind; bind looks up the list
 * first, then the swiper, and returns a holder only when both are present, throwing otherwise.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.newswiperefresh.NewSwipeRefresh;

public final class FragmentRefreshAndLoadMoreBinding implements ViewBinding {
  /**
   * The top of the layout; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentRefreshAndLoadMoreList;

  @NonNull
  public final NewSwipeRefresh fragmentRefreshAndLoadMoreSwiper;

  private FragmentRefreshAndLoadMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentRefreshAndLoadMoreList,
      @NonNull NewSwipeRefresh fragmentRefreshAndLoadMoreSwiper) {
    this.rootView = rootView;
    this.fragmentRefreshAndLoadMoreList = fragmentRefreshAndLoadMoreList;
    this.fragmentRefreshAndLoadMoreSwiper = fragmentRefreshAndLoadMoreSwiper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefreshAndLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefreshAndLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root. Attachment, if
    // requested, follows as a separate addView call and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_refresh_and_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefreshAndLoadMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups search the whole subtree under the root, not just its direct children, so the list
    // is found even when it is nested inside the swiper.
    missingId: {
      id = R.id.fragment_refresh_and_load_more_list;
      RecyclerView fragmentRefreshAndLoadMoreList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRefreshAndLoadMoreList == null) {
        break missingId;
      }

      id = R.id.fragment_refresh_and_load_more_swiper;
      // Reached only after the list was found, so if both views are missing the error names the
      // list.
      NewSwipeRefresh fragmentRefreshAndLoadMoreSwiper = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRefreshAndLoadMoreSwiper == null) {
        break missingId;
      }

      return new FragmentRefreshAndLoadMoreBinding((LinearLayout) rootView,
          fragmentRefreshAndLoadMoreList, fragmentRefreshAndLoadMoreSwiper);
    }
    // Resolves the id held at the break into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
