/*
 * Binds the item_vip_ability layout: a RelativeLayout root holding an ImageView, a
 * QMUIRoundLinearLayout and three TextViews. inflate creates the tree and delegates to bind. bind
 * resolves the five children in a fixed order and either returns a fully populated binding or
 * throws, naming the first id it could not find. Callers then read the public final fields without
 * further lookups.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ItemVipAbilityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAbilityIcon;

  @NonNull
  public final QMUIRoundLinearLayout llAbilityIcon;

  @NonNull
  public final TextView tvAbilityDetail;

  @NonNull
  public final TextView tvAbilityName;

  @NonNull
  public final TextView tvAbilityTip;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private ItemVipAbilityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAbilityIcon,
      @NonNull QMUIRoundLinearLayout llAbilityIcon, @NonNull TextView tvAbilityDetail,
      @NonNull TextView tvAbilityName, @NonNull TextView tvAbilityTip) {
    this.rootView = rootView;
    this.ivAbilityIcon = ivAbilityIcon;
    this.llAbilityIcon = llAbilityIcon;
    this.tvAbilityDetail = tvAbilityDetail;
    this.tvAbilityName = tvAbilityName;
    this.tvAbilityTip = tvAbilityTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipAbilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipAbilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate step, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_ability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipAbilityBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so when a break happens id is exactly the view
      // that was missing.
      id = R.id.ivAbilityIcon;
      ImageView ivAbilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAbilityIcon == null) {
        break missingId;
      }

      id = R.id.llAbilityIcon;
      QMUIRoundLinearLayout llAbilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (llAbilityIcon == null) {
        break missingId;
      }

      id = R.id.tvAbilityDetail;
      TextView tvAbilityDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAbilityDetail == null) {
        break missingId;
      }

      id = R.id.tvAbilityName;
      TextView tvAbilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvAbilityName == null) {
        break missingId;
      }

      id = R.id.tvAbilityTip;
      TextView tvAbilityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAbilityTip == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root has another class raises
      // ClassCastException here, even after all children were found.
      return new ItemVipAbilityBinding((RelativeLayout) rootView, ivAbilityIcon, llAbilityIcon,
          tvAbilityDetail, tvAbilityName, tvAbilityTip);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; for
    // example, a missing tvAbilityTip yields a name ending in id/tvAbilityTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
