/*
 * Holds typed references to the four text views of the item_my_reward layout, so callers can reach
 * them without their own findViewById calls. Both inflate overloads build the layout and hand its
 * root to bind. bind looks up each child by id in a fixed order and only then calls the private
 * constructor. If any lookup fails, bind throws instead of returning a partial binding, so every
 * public field is non-null once an instance exists.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemMyRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemMyRewardAddress;

  @NonNull
  public final TextView itemMyRewardNameAndPhone;

  @NonNull
  public final TextView itemMyRewardStateOrMoney;

  @NonNull
  public final TextView itemMyRewardTime;

  private ItemMyRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemMyRewardAddress, @NonNull TextView itemMyRewardNameAndPhone,
      @NonNull TextView itemMyRewardStateOrMoney, @NonNull TextView itemMyRewardTime) {
    this.rootView = rootView;
    this.itemMyRewardAddress = itemMyRewardAddress;
    this.itemMyRewardNameAndPhone = itemMyRewardNameAndPhone;
    this.itemMyRewardStateOrMoney = itemMyRewardStateOrMoney;
    this.itemMyRewardTime = itemMyRewardTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params; attaching is
    // done separately by addView. Inflating with attach true would return the parent, not the item
    // root that bind expects.
    View root = inflater.inflate(R.layout.item_my_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried.
    // For example, if the name-and-phone view is absent, the address lookup has already passed and
    // the message names item_my_reward_name_and_phone.
    missingId: {
      id = R.id.item_my_reward_address;
      TextView itemMyRewardAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemMyRewardAddress == null) {
        break missingId;
      }

      id = R.id.item_my_reward_name_and_phone;
      TextView itemMyRewardNameAndPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemMyRewardNameAndPhone == null) {
        break missingId;
      }

      id = R.id.item_my_reward_state_or_money;
      TextView itemMyRewardStateOrMoney = ViewBindings.findChildViewById(rootView, id);
      if (itemMyRewardStateOrMoney == null) {
        break missingId;
      }

      id = R.id.item_my_reward_time;
      TextView itemMyRewardTime = ViewBindings.findChildViewById(rootView, id);
      if (itemMyRewardTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemMyRewardBinding((RelativeLayout) rootView, itemMyRewardAddress,
          itemMyRewardNameAndPhone, itemMyRewardStateOrMoney, itemMyRewardTime);
    }
    // getResourceName turns the int id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
