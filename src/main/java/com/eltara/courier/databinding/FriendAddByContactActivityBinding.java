/*
 * Exposes the views of the friend_add_by_contact_activity layout: an ExpandableListView, the app's
 * IndexBar, MultiSwipeRefreshLayout and Toolbar, and two text views. inflate inflates the layout
 * detached, adds it to parent only on request, and passes it to bind. bind resolves the six views
 * in a fixed order and constructs the holder only if all are present. The first missing view ends
 * the search and is reported by resource name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.IndexBar;
import com.eltara.courier.base.widget.MultiSwipeRefreshLayout;
import com.eltara.courier.base.widget.Toolbar;

public final class FriendAddByContactActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView elvContact;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final MultiSwipeRefreshLayout swipeLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvOverlay;

  @NonNull
  public final TextView tvTip;

  private FriendAddByContactActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView elvContact, @NonNull IndexBar indexBar,
      @NonNull MultiSwipeRefreshLayout swipeLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvOverlay, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.elvContact = elvContact;
    this.indexBar = indexBar;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
    this.tvOverlay = tvOverlay;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendAddByContactActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendAddByContactActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.friend_add_by_contact_activity, parent, false);
    if (attachToParent) {
      // parent cannot be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendAddByContactActivityBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.elv_contact;
      ExpandableListView elvContact = ViewBindings.findChildViewById(rootView, id);
      if (elvContact == null) {
        break missingId;
      }

      id = R.id.index_bar;
      // The found view is assigned straight to IndexBar, so a view of another class under this id
      // throws ClassCastException rather than being reported as missing.
      IndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      MultiSwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_overlay;
      TextView tvOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlay == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Only reached when all six views were found.
      return new FriendAddByContactActivityBinding((LinearLayout) rootView, elvContact, indexBar,
          swipeLayout, toolbar, tvOverlay, tvTip);
    }
    // getResourceName yields the full resource name of the unresolved id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
