/*
 * Binds a RelativeLayout row holding an icon, a text and a tips text, each required. inflate
 * creates the view tree without attaching, optionally adds it to the parent, and then calls bind.
 * bind resolves the three ids in order and stops at the first missing one, so later ids are never
 * checked once one fails. It reports that one id in a NullPointerException.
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

public final class ItemMineBottomTraditionalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMineNewBottomShowIcon;

  @NonNull
  public final TextView itemMineNewBottomShowText;

  @NonNull
  public final TextView itemMineNewBottomTips;

  private ItemMineBottomTraditionalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemMineNewBottomShowIcon, @NonNull TextView itemMineNewBottomShowText,
      @NonNull TextView itemMineNewBottomTips) {
    this.rootView = rootView;
    this.itemMineNewBottomShowIcon = itemMineNewBottomShowIcon;
    this.itemMineNewBottomShowText = itemMineNewBottomShowText;
    this.itemMineNewBottomTips = itemMineNewBottomTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineBottomTraditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineBottomTraditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root parent-appropriate layout params
    // without adding it twice.
    View root = inflater.inflate(R.layout.item_mine_bottom_traditional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineBottomTraditionalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // If icon and text resolve but tips does not, id is left at R.id.item_mine_new_bottom_tips
    // when the break reaches the throw.
    missingId: {
      id = R.id.item_mine_new_bottom_show_icon;
      ImageView itemMineNewBottomShowIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemMineNewBottomShowIcon == null) {
        break missingId;
      }

      id = R.id.item_mine_new_bottom_show_text;
      TextView itemMineNewBottomShowText = ViewBindings.findChildViewById(rootView, id);
      if (itemMineNewBottomShowText == null) {
        break missingId;
      }

      id = R.id.item_mine_new_bottom_tips;
      TextView itemMineNewBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (itemMineNewBottomTips == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException after all three
      // lookups have already succeeded.
      return new ItemMineBottomTraditionalBinding((RelativeLayout) rootView,
          itemMineNewBottomShowIcon, itemMineNewBottomShowText, itemMineNewBottomTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
