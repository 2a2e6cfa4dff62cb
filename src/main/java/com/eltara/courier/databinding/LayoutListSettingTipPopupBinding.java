/*
 * Binds the tip popup layout to typed fields. inflate builds the view tree from
 * R.layout.layout_list_setting_tip_popup and passes it to bind. bind finds the one ImageView and
 * wraps it together with the FrameLayout root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class LayoutListSettingTipPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivListSettingTip;

  private LayoutListSettingTipPopupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivListSettingTip) {
    this.rootView = rootView;
    this.ivListSettingTip = ivListSettingTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListSettingTipPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListSettingTipPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is forced to false, so the inflater only uses parent to size
    // the root's layout params; attachToParent true with a null parent makes addView below throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_list_setting_tip_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListSettingTipPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_list_setting_tip;
      ImageView ivListSettingTip = ViewBindings.findChildViewById(rootView, id);
      if (ivListSettingTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a FrameLayout.
      return new LayoutListSettingTipPopupBinding((FrameLayout) rootView, ivListSettingTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
