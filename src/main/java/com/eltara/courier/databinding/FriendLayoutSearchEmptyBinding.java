/*
 * Gives typed access to the empty search state layout: an invite icon, an invite container, and
 * title and description text. Callers either inflate it, which routes through bind, or bind an
 * existing root. bind checks the four ids in a fixed order and throws on the first absent one, so
 * a returned instance never holds a missing view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FriendLayoutSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icInvite;

  @NonNull
  public final ConstraintLayout layoutAddInvite;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private FriendLayoutSearchEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icInvite, @NonNull ConstraintLayout layoutAddInvite,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icInvite = icInvite;
    this.layoutAddInvite = layoutAddInvite;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendLayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendLayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself rather than the
    // parent; the manual addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.friend_layout_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendLayoutSearchEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ic_invite;
      ImageView icInvite = ViewBindings.findChildViewById(rootView, id);
      if (icInvite == null) {
        break missingId;
      }

      id = R.id.layout_add_invite;
      // The variable's type fixes the expected class, so a view under layout_add_invite that is
      // not a ConstraintLayout fails here with a ClassCastException rather than taking the missing
      // view path.
      ConstraintLayout layoutAddInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddInvite == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FriendLayoutSearchEmptyBinding((LinearLayout) rootView, icInvite, layoutAddInvite,
          tvDesc, tvTitle);
    }
    // The message names only the first missing id in check order; if ic_invite and tv_title are
    // both absent, only ic_invite is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
