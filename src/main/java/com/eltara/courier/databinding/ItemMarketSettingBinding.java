/*
 * Binds the three views of the item_market_setting layout, which is inflated straight into a
 * parent supplied by the caller rather than under a root of its own. inflate attaches the layout
 * to that parent and then binds the parent itself, so getRoot returns the parent. bind needs all
 * three children and otherwise throws a NullPointerException naming the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemMarketSettingBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind received; when the binding comes from
   * inflate, that is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemMarketSettingBubble;

  @NonNull
  public final ImageView itemMarketSettingImg;

  @NonNull
  public final TextView itemMarketSettingText;

  private ItemMarketSettingBinding(@NonNull View rootView,
      @NonNull TextView itemMarketSettingBubble, @NonNull ImageView itemMarketSettingImg,
      @NonNull TextView itemMarketSettingText) {
    this.rootView = rootView;
    this.itemMarketSettingBubble = itemMarketSettingBubble;
    this.itemMarketSettingImg = itemMarketSettingImg;
    this.itemMarketSettingText = itemMarketSettingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload. A parent is required because the content is attached to it at once
   * and there is no separate root view to return.
   */
  @NonNull
  public static ItemMarketSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once, with a message naming the argument, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form of inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.item_market_setting, parent);
    // The lookups therefore run over everything under parent, not only the three views just added,
    // and parent becomes the binding's root.
    return bind(parent);
  }

  @NonNull
  public static ItemMarketSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The views are checked in the order bubble, image, text. The first one found missing stops
    // the block and leaves id set to that view.
    missingId: {
      id = R.id.item_market_setting_bubble;
      TextView itemMarketSettingBubble = ViewBindings.findChildViewById(rootView, id);
      if (itemMarketSettingBubble == null) {
        break missingId;
      }

      id = R.id.item_market_setting_img;
      ImageView itemMarketSettingImg = ViewBindings.findChildViewById(rootView, id);
      if (itemMarketSettingImg == null) {
        break missingId;
      }

      id = R.id.item_market_setting_text;
      TextView itemMarketSettingText = ViewBindings.findChildViewById(rootView, id);
      if (itemMarketSettingText == null) {
        break missingId;
      }

      return new ItemMarketSettingBinding(rootView, itemMarketSettingBubble, itemMarketSettingImg,
          itemMarketSettingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
