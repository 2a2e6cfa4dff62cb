/*
 * Gives typed access to the friend_add_type_activity layout: three LinearLayout sections, the
 * app's Toolbar and two text views. bind searches under the given root for each view id in turn.
 * It returns a holder when all six are found and otherwise throws a NullPointerException naming
 * the first missing id. inflate creates the layout, adds it to a parent only when asked, and
 * finishes with bind; getRoot returns the root that bind received.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

public final class FriendAddTypeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the three LinearLayout fields is found by its own id under the root.
   */
  @NonNull
  public final LinearLayout layoutAddContact;

  @NonNull
  public final LinearLayout layoutAddInvite;

  @NonNull
  public final LinearLayout layoutRegisterNo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRegisterNo;

  @NonNull
  public final TextView tvSearch;

  private FriendAddTypeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAddContact, @NonNull LinearLayout layoutAddInvite,
      @NonNull LinearLayout layoutRegisterNo, @NonNull Toolbar toolbar,
      @NonNull TextView tvRegisterNo, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.layoutAddContact = layoutAddContact;
    this.layoutAddInvite = layoutAddInvite;
    this.layoutRegisterNo = layoutRegisterNo;
    this.toolbar = toolbar;
    this.tvRegisterNo = tvRegisterNo;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendAddTypeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendAddTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself; attaching, if wanted,
    // is done next.
    View root = inflater.inflate(R.layout.friend_add_type_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendAddTypeActivityBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id set for the error message.
    int id;
    missingId: {
      // Checked first, so when the layout lacks several views this id is the one reported.
      id = R.id.layout_add_contact;
      LinearLayout layoutAddContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddContact == null) {
        break missingId;
      }

      id = R.id.layout_add_invite;
      LinearLayout layoutAddInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddInvite == null) {
        break missingId;
      }

      id = R.id.layout_register_no;
      LinearLayout layoutRegisterNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegisterNo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_register_no;
      TextView tvRegisterNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterNo == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // All six lookups returned views, so every @NonNull field is filled.
      return new FriendAddTypeActivityBinding((LinearLayout) rootView, layoutAddContact,
          layoutAddInvite, layoutRegisterNo, toolbar, tvRegisterNo, tvSearch);
    }
    // Converts the unresolved id into its resource name; the lookup order decides which name
    // appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
