/*
 * Holds the six child views of one payment-method row under a RelativeLayout root. inflate builds
 * the row detached, optionally adds it to the parent, and then defers to bind. bind requires all
 * six ids to be present; otherwise it throws a NullPointerException naming the first one it could
 * not find.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemPayWayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton itemPayWayActivity;

  @NonNull
  public final TextView itemPayWayDescription;

  @NonNull
  public final ImageView itemPayWayIcon;

  @NonNull
  public final ImageView itemPayWayState;

  @NonNull
  public final ImageView itemPayWayTipIcon;

  @NonNull
  public final TextView itemPayWayTips;

  /**
   * Private, so every instance comes from bind and no public field is ever null.
   */
  private ItemPayWayBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton itemPayWayActivity, @NonNull TextView itemPayWayDescription,
      @NonNull ImageView itemPayWayIcon, @NonNull ImageView itemPayWayState,
      @NonNull ImageView itemPayWayTipIcon, @NonNull TextView itemPayWayTips) {
    this.rootView = rootView;
    this.itemPayWayActivity = itemPayWayActivity;
    this.itemPayWayDescription = itemPayWayDescription;
    this.itemPayWayIcon = itemPayWayIcon;
    this.itemPayWayState = itemPayWayState;
    this.itemPayWayTipIcon = itemPayWayTipIcon;
    this.itemPayWayTips = itemPayWayTips;
  }

  /**
   * Returns the root as a RelativeLayout rather than a plain View, so its layout methods need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the row has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the row itself; attaching, if requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.item_pay_way, parent, false);
    // Requires a non-null parent when true; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayWayBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id equal to the missing view's id.
    // For example, if item_pay_way_icon is absent, the first two lookups pass, id becomes
    // item_pay_way_icon, and the break skips the constructor so the message names that view.
    missingId: {
      id = R.id.item_pay_way_activity;
      QMUIRoundButton itemPayWayActivity = ViewBindings.findChildViewById(rootView, id);
      if (itemPayWayActivity == null) {
        break missingId;
      }

      id = R.id.item_pay_way_description;
      TextView itemPayWayDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemPayWayDescription == null) {
        break missingId;
      }

      id = R.id.item_pay_way_icon;
      ImageView itemPayWayIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemPayWayIcon == null) {
        break missingId;
      }

      id = R.id.item_pay_way_state;
      ImageView itemPayWayState = ViewBindings.findChildViewById(rootView, id);
      if (itemPayWayState == null) {
        break missingId;
      }

      id = R.id.item_pay_way_tip_icon;
      ImageView itemPayWayTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemPayWayTipIcon == null) {
        break missingId;
      }

      id = R.id.item_pay_way_tips;
      TextView itemPayWayTips = ViewBindings.findChildViewById(rootView, id);
      if (itemPayWayTips == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, for example when bind is
      // given a child view instead of the row root.
      return new ItemPayWayBinding((RelativeLayout) rootView, itemPayWayActivity,
          itemPayWayDescription, itemPayWayIcon, itemPayWayState, itemPayWayTipIcon,
          itemPayWayTips);
    }
    // The resource name replaces the raw integer id, so the exception shows which view in
    // item_pay_way is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
