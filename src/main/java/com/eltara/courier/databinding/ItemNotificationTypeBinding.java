/*
 * Binds the item_notification_type layout: an image view, a radio button and a text view under a
 * RelativeLayout root, which is exposed both through getRoot and as itemRlNotificationType. Both
 * inflate overloads end in bind. bind looks up the three children and casts the root, returning a
 * complete binding or throwing a NullPointerException that names the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemNotificationTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIvNotificationTip;

  /**
   * A RadioButton, so callers can read and set its checked state directly.
   */
  @NonNull
  public final RadioButton itemRbNotificationType;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemRlNotificationType;

  @NonNull
  public final TextView itemTvNotificationType;

  private ItemNotificationTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemIvNotificationTip, @NonNull RadioButton itemRbNotificationType,
      @NonNull RelativeLayout itemRlNotificationType, @NonNull TextView itemTvNotificationType) {
    this.rootView = rootView;
    this.itemIvNotificationTip = itemIvNotificationTip;
    this.itemRbNotificationType = itemRbNotificationType;
    this.itemRlNotificationType = itemRlNotificationType;
    this.itemTvNotificationType = itemTvNotificationType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done by addView below, so the result stays the item root.
    View root = inflater.inflate(R.layout.item_notification_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looks up the tip image, the radio button and then the text; the root cast between them has
      // no null check.
      id = R.id.item_iv_notification_tip;
      ImageView itemIvNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (itemIvNotificationTip == null) {
        break missingId;
      }

      id = R.id.item_rb_notification_type;
      RadioButton itemRbNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (itemRbNotificationType == null) {
        break missingId;
      }

      // No lookup: this view is the root, which findChildViewById does not search, so it is taken
      // by cast. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout itemRlNotificationType = (RelativeLayout) rootView;

      id = R.id.item_tv_notification_type;
      TextView itemTvNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (itemTvNotificationType == null) {
        break missingId;
      }

      return new ItemNotificationTypeBinding((RelativeLayout) rootView, itemIvNotificationTip,
          itemRbNotificationType, itemRlNotificationType, itemTvNotificationType);
    }
    // id names the failed lookup, e.g. item_rb_notification_type when the tip image exists but the
    // radio button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
