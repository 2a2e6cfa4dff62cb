/*
 * Inflates the ele_netpoint_account_view layout into a required parent and resolves five views,
 * two containers, an image and two texts, into final fields. inflate adds the layout to parent and
 * binds parent itself, so getRoot returns the caller's container. bind may also be used directly
 * on a view tree that already holds these IDs.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * A view binding class for the layout associated to R.layout.ele_netpoint_account_view
 */
public final class EleNetpointAccountViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout containerAccountInfo;

  @NonNull
  public final LinearLayout containerApplyStatus;

  @NonNull
  public final ImageView ivApplyStatus;

  @NonNull
  public final TextView tvApplyAction;

  @NonNull
  public final TextView tvApplyStatus;

  private EleNetpointAccountViewBinding(@NonNull View rootView,
      @NonNull LinearLayout containerAccountInfo, @NonNull LinearLayout containerApplyStatus,
      @NonNull ImageView ivApplyStatus, @NonNull TextView tvApplyAction,
      @NonNull TextView tvApplyStatus) {
    this.rootView = rootView;
    this.containerAccountInfo = containerAccountInfo;
    this.containerApplyStatus = containerApplyStatus;
    this.ivApplyStatus = ivApplyStatus;
    this.tvApplyAction = tvApplyAction;
    this.tvApplyStatus = tvApplyStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EleNetpointAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time; this check gives a clear
    // NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent immediately; the returned view is ignored and parent
    // becomes the binding root.
    inflater.inflate(R.layout.ele_netpoint_account_view, parent);
    return bind(parent);
  }

  @NonNull
  public static EleNetpointAccountViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing ID; with iv_apply_status absent, the message names it and
    // tv_apply_action and tv_apply_status are not searched.
    missingId: {
      id = R.id.container_account_info;
      LinearLayout containerAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerAccountInfo == null) {
        break missingId;
      }

      id = R.id.container_apply_status;
      LinearLayout containerApplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerApplyStatus == null) {
        break missingId;
      }

      id = R.id.iv_apply_status;
      ImageView ivApplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyStatus == null) {
        break missingId;
      }

      id = R.id.tv_apply_action;
      TextView tvApplyAction = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyAction == null) {
        break missingId;
      }

      id = R.id.tv_apply_status;
      TextView tvApplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyStatus == null) {
        break missingId;
      }

      return new EleNetpointAccountViewBinding(rootView, containerAccountInfo, containerApplyStatus,
          ivApplyStatus, tvApplyAction, tvApplyStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
