/*
 * Binds a LinearLayout row with five required children: a description, a title, a tips text and
 * two icons. Both inflate overloads end in bind. bind resolves the ids one at a time and returns
 * only when all five are found. The first missing id ends the search and is thrown by resource
 * name, so a layout lacking several views reports just one per attempt. All fields are final and
 * set once, so the binding always mirrors the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemMineCenterTraditionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMineCenterDes;

  @NonNull
  public final ImageView itemMineCenterIcon;

  @NonNull
  public final ImageView itemMineCenterTipIcon;

  @NonNull
  public final TextView itemMineCenterTips;

  @NonNull
  public final TextView itemMineCenterTitle;

  private ItemMineCenterTraditionalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemMineCenterDes, @NonNull ImageView itemMineCenterIcon,
      @NonNull ImageView itemMineCenterTipIcon, @NonNull TextView itemMineCenterTips,
      @NonNull TextView itemMineCenterTitle) {
    this.rootView = rootView;
    this.itemMineCenterDes = itemMineCenterDes;
    this.itemMineCenterIcon = itemMineCenterIcon;
    this.itemMineCenterTipIcon = itemMineCenterTipIcon;
    this.itemMineCenterTips = itemMineCenterTips;
    this.itemMineCenterTitle = itemMineCenterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineCenterTraditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineCenterTraditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_center_traditional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineCenterTraditionalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run des, icon, tip_icon, tips, then title. If tip_icon is absent, des and icon have
    // resolved, tips and title are never tried, and id names tip_icon.
    missingId: {
      id = R.id.item_mine_center_des;
      TextView itemMineCenterDes = ViewBindings.findChildViewById(rootView, id);
      if (itemMineCenterDes == null) {
        break missingId;
      }

      id = R.id.item_mine_center_icon;
      ImageView itemMineCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemMineCenterIcon == null) {
        break missingId;
      }

      id = R.id.item_mine_center_tip_icon;
      ImageView itemMineCenterTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemMineCenterTipIcon == null) {
        break missingId;
      }

      id = R.id.item_mine_center_tips;
      TextView itemMineCenterTips = ViewBindings.findChildViewById(rootView, id);
      if (itemMineCenterTips == null) {
        break missingId;
      }

      id = R.id.item_mine_center_title;
      TextView itemMineCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMineCenterTitle == null) {
        break missingId;
      }

      // Every local here is non-null because each null case broke out above. The root cast still
      // throws if the layout's root is not a LinearLayout.
      return new ItemMineCenterTraditionalBinding((LinearLayout) rootView, itemMineCenterDes,
          itemMineCenterIcon, itemMineCenterTipIcon, itemMineCenterTips, itemMineCenterTitle);
    }
    // Reached only through a break, so id is always one of the five assigned above and never left
    // unset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
