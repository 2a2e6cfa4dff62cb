/*
 * Wraps one inflated ad card, holding the CardView root plus an image and a title. The inflate
 * overloads build the tree and then call bind. bind finds the two children by id, image first, and
 * throws naming the first one that is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.AspectImageView;

public final class ItemMineBottomAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AspectImageView itemMineAdImg;

  @NonNull
  public final TextView itemMineAdTitle;

  private ItemMineBottomAdBinding(@NonNull CardView rootView,
      @NonNull AspectImageView itemMineAdImg, @NonNull TextView itemMineAdTitle) {
    this.rootView = rootView;
    this.itemMineAdImg = itemMineAdImg;
    this.itemMineAdTitle = itemMineAdTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineBottomAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineBottomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is added explicitly below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_bottom_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineBottomAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // A null lookup breaks out past the return, so the throw reports whichever id was being
    // sought.
    missingId: {
      id = R.id.item_mine_ad_img;
      AspectImageView itemMineAdImg = ViewBindings.findChildViewById(rootView, id);
      if (itemMineAdImg == null) {
        break missingId;
      }

      id = R.id.item_mine_ad_title;
      TextView itemMineAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMineAdTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException here.
      return new ItemMineBottomAdBinding((CardView) rootView, itemMineAdImg, itemMineAdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
