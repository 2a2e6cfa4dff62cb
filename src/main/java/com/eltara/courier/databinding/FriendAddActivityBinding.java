/*
 * Collects the views of the friend_add_activity layout: an add button, an avatar image, the app's
 * Toolbar and two text views. bind looks each one up by id beneath the given root. It returns the
 * holder only when all five exist; otherwise it throws a NullPointerException naming the first
 * absent id. inflate is the usual entry point and ends in bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

public final class FriendAddActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the ViewBinding root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddFriend;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private FriendAddActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddFriend,
      @NonNull ImageView ivAvatar, @NonNull Toolbar toolbar, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.ivAvatar = ivAvatar;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added to parent separately, so attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.friend_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendAddActivityBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_add_friend;
      Button btnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup result is assigned to the project's Toolbar type, so a view of another class
      // with this id throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // All five lookups passed, so no field is null.
      return new FriendAddActivityBinding((LinearLayout) rootView, btnAddFriend, ivAvatar, toolbar,
          tvName, tvPhone);
    }
    // id holds the value set just before the failed lookup, for example R.id.tv_name if the
    // toolbar was found but the name view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
