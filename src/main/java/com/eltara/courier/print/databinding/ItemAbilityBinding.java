/*
 * Binds the item_ability layout, a LinearLayout root with one ImageView and two TextViews that are
 * looked up by ID. inflate builds the tree unattached, optionally adds it to a parent and passes
 * it to bind. bind either throws with the name of the first missing view or fills the final
 * fields.
 */
package com.eltara.courier.print.databinding;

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

import com.eltara.courier.print.R;

public final class ItemAbilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAbilityIvIcon;

  /**
   * Refers to the same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout itemAbilityLlContent;

  @NonNull
  public final TextView itemAbilityTvName;

  @NonNull
  public final TextView itemAbilityTvTip;

  private ItemAbilityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAbilityIvIcon, @NonNull LinearLayout itemAbilityLlContent,
      @NonNull TextView itemAbilityTvName, @NonNull TextView itemAbilityTvTip) {
    this.rootView = rootView;
    this.itemAbilityIvIcon = itemAbilityIvIcon;
    this.itemAbilityLlContent = itemAbilityLlContent;
    this.itemAbilityTvName = itemAbilityTvName;
    this.itemAbilityTvTip = itemAbilityTvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAbilityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAbilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAbilityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_ability_iv_icon;
      ImageView itemAbilityIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAbilityIvIcon == null) {
        break missingId;
      }

      // Taken from rootView itself with no lookup and no null check, so id still holds the icon's
      // ID here; a root that is not a LinearLayout throws ClassCastException on this line.
      LinearLayout itemAbilityLlContent = (LinearLayout) rootView;

      id = R.id.item_ability_tv_name;
      TextView itemAbilityTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemAbilityTvName == null) {
        break missingId;
      }

      id = R.id.item_ability_tv_tip;
      TextView itemAbilityTvTip = ViewBindings.findChildViewById(rootView, id);
      if (itemAbilityTvTip == null) {
        break missingId;
      }

      return new ItemAbilityBinding((LinearLayout) rootView, itemAbilityIvIcon,
          itemAbilityLlContent, itemAbilityTvName, itemAbilityTvTip);
    }
    // Reached only through a break; id names the first view not found, for instance
    // item_ability_tv_tip when only the tip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
