/*
 * Wraps one inflated message row, exposing its root and three child views as typed final fields.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks up each
 * child by id in a fixed order, then either builds the binding or throws, naming the first id it
 * could not find. itemMessageContent is the root itself, so it and getRoot return the same
 * LinearLayout.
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

public final class ItemMessageCenterType3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set in bind by casting the root view, not by a child lookup, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout itemMessageContent;

  @NonNull
  public final ImageView itemMessageIvHeadImg;

  @NonNull
  public final TextView itemMessageTvContent;

  @NonNull
  public final TextView itemMessageTvDate;

  private ItemMessageCenterType3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemMessageContent, @NonNull ImageView itemMessageIvHeadImg,
      @NonNull TextView itemMessageTvContent, @NonNull TextView itemMessageTvDate) {
    this.rootView = rootView;
    this.itemMessageContent = itemMessageContent;
    this.itemMessageIvHeadImg = itemMessageIvHeadImg;
    this.itemMessageTvContent = itemMessageTvContent;
    this.itemMessageTvDate = itemMessageTvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root's layout params for that
    // parent. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_message_center_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterType3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    LinearLayout itemMessageContent = (LinearLayout) rootView;

    int id;
    // A break leaves the block with id still holding the lookup that failed. For example, a
    // missing date view leaves id as R.id.item_message_tv_date after the two earlier lookups
    // succeeded.
    missingId: {
      id = R.id.item_message_iv_headImg;
      ImageView itemMessageIvHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageIvHeadImg == null) {
        break missingId;
      }

      id = R.id.item_message_tv_content;
      TextView itemMessageTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageTvContent == null) {
        break missingId;
      }

      id = R.id.item_message_tv_date;
      TextView itemMessageTvDate = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageTvDate == null) {
        break missingId;
      }

      return new ItemMessageCenterType3Binding((LinearLayout) rootView, itemMessageContent,
          itemMessageIvHeadImg, itemMessageTvContent, itemMessageTvDate);
    }
    // getResourceName turns the int id into its resource name, so the message shows a readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
