/*
 * Binds the view_role_type layout, whose views are inflated straight into a caller-supplied parent
 * rather than under a root of their own. inflate adds them to parent and then binds parent, so
 * getRoot returns that parent. bind finds the three children by id and throws at the first absent
 * one.
 */
package com.eltara.courier.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.user.R;

public final class ViewRoleTypeBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the views were added to, so bind does
   * no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRoleIcon;

  @NonNull
  public final ImageView ivRoleStatusSelected;

  @NonNull
  public final TextView tvRoleStatusName;

  private ViewRoleTypeBinding(@NonNull View rootView, @NonNull ImageView ivRoleIcon,
      @NonNull ImageView ivRoleStatusSelected, @NonNull TextView tvRoleStatusName) {
    this.rootView = rootView;
    this.ivRoleIcon = ivRoleIcon;
    this.ivRoleStatusSelected = ivRoleStatusSelected;
    this.tvRoleStatusName = tvRoleStatusName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent-less overload exists: a parent is required because the layout is added into it, and
   * null is rejected with a NullPointerException.
   */
  @NonNull
  public static ViewRoleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so its return value is not
    // needed.
    inflater.inflate(R.layout.view_role_type, parent);
    // Binding parent rather than an inflated child is what makes getRoot return the container.
    return bind(parent);
  }

  @NonNull
  public static ViewRoleTypeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_role_icon;
      ImageView ivRoleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleIcon == null) {
        break missingId;
      }

      id = R.id.iv_role_status_selected;
      ImageView ivRoleStatusSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleStatusSelected == null) {
        break missingId;
      }

      id = R.id.tv_role_status_name;
      TextView tvRoleStatusName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleStatusName == null) {
        break missingId;
      }

      return new ViewRoleTypeBinding(rootView, ivRoleIcon, ivRoleStatusSelected, tvRoleStatusName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
