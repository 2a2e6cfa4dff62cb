/*
 * Gives typed access to a small layout whose RelativeLayout root holds two TextViews. inflate
 * builds the layout and delegates to bind. bind reuses the root as rlPermissionTip, looks up the
 * two text views in order, and throws naming the first one missing.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class ViewPermissionTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout rlPermissionTip;

  @NonNull
  public final TextView tvPermissionTip;

  @NonNull
  public final TextView tvPermissionTitle;

  private ViewPermissionTipBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlPermissionTip, @NonNull TextView tvPermissionTip,
      @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.rlPermissionTip = rlPermissionTip;
    this.tvPermissionTip = tvPermissionTip;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_permission_tip, parent, false);
    // A null parent with attachToParent set to true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // If tv_permission_tip is found but tv_permission_title is not, id holds
    // R.id.tv_permission_title at the break, and that name goes into the message.
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any lookup.
      RelativeLayout rlPermissionTip = (RelativeLayout) rootView;

      id = R.id.tv_permission_tip;
      TextView tvPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTip == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      return new ViewPermissionTipBinding((RelativeLayout) rootView, rlPermissionTip, tvPermissionTip,
          tvPermissionTitle);
    }
    // Only a break reaches here; the id is turned into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
