/*
 * Binds the friend list screen: a toolbar, a pull to refresh container, a recycler view and an
 * included search header that gets its own binding. bind looks the views up in declaration order.
 * The search header is found as a plain View and passed to
 * FriendItemCourierHeaderSearchBinding.bind, so the field exposes that nested binding rather than
 * the raw view. Callers use getRoot for the content view and the typed fields for setup.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

public final class FriendListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FriendItemCourierHeaderSearchBinding layoutSearch;

  @NonNull
  public final RecyclerView recyclerFriends;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final Toolbar toolbar;

  private FriendListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FriendItemCourierHeaderSearchBinding layoutSearch,
      @NonNull RecyclerView recyclerFriends, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.recyclerFriends = recyclerFriends;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and attaching happens only when requested, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.friend_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_search;
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      // The nested bind runs before recycler_friends and the later ids are checked, so a problem
      // inside the included header surfaces first, and any exception it throws propagates out of
      // this method unchanged.
      FriendItemCourierHeaderSearchBinding binding_layoutSearch = FriendItemCourierHeaderSearchBinding.bind(layoutSearch);

      id = R.id.recycler_friends;
      RecyclerView recyclerFriends = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFriends == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The type is com.eltara.courier.base.widget.Toolbar, so a different Toolbar class under
      // this id fails the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All four children were found; the root cast expects a LinearLayout.
      return new FriendListActivityBinding((LinearLayout) rootView, binding_layoutSearch,
          recyclerFriends, swipeLayout, toolbar);
    }
    // id still holds the failing lookup's value, because each step assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
