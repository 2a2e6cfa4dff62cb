/*
 * Binds the four views of the item_platform_order_oepn_condition layout: a description, an icon, a
 * state and a what text. inflate puts the views into the caller's parent and binds that parent, so
 * the parent is what getRoot later returns. bind resolves the four ids in a fixed sequence and
 * returns a binding only when all of them exist. It throws as soon as one is missing.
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

public final class ItemPlatformOrderOepnConditionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemPlatformOrderOpenConditionDes;

  @NonNull
  public final ImageView itemPlatformOrderOpenConditionIcon;

  @NonNull
  public final TextView itemPlatformOrderOpenConditionState;

  @NonNull
  public final TextView itemPlatformOrderOpenConditionWhat;

  private ItemPlatformOrderOepnConditionBinding(@NonNull View rootView,
      @NonNull TextView itemPlatformOrderOpenConditionDes,
      @NonNull ImageView itemPlatformOrderOpenConditionIcon,
      @NonNull TextView itemPlatformOrderOpenConditionState,
      @NonNull TextView itemPlatformOrderOpenConditionWhat) {
    this.rootView = rootView;
    this.itemPlatformOrderOpenConditionDes = itemPlatformOrderOpenConditionDes;
    this.itemPlatformOrderOpenConditionIcon = itemPlatformOrderOpenConditionIcon;
    this.itemPlatformOrderOpenConditionState = itemPlatformOrderOpenConditionState;
    this.itemPlatformOrderOpenConditionWhat = itemPlatformOrderOpenConditionWhat;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the parent passed to inflate, or the view passed to bind, not a view created for
    // this binding.
    return rootView;
  }

  @NonNull
  public static ItemPlatformOrderOepnConditionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front, because the non-null annotation is not enforced when the
    // code runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent. The returned root is not kept, because bind is
    // given parent directly.
    inflater.inflate(R.layout.item_platform_order_oepn_condition, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPlatformOrderOepnConditionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order: des, icon, state, what. When several ids are absent, only the
    // earliest in this order appears in the error.
    missingId: {
      id = R.id.item_platform_order_open_condition_des;
      // The generic result is cast to the declared type on assignment. A view of another class
      // under this id therefore raises ClassCastException instead of taking the break.
      TextView itemPlatformOrderOpenConditionDes = ViewBindings.findChildViewById(rootView, id);
      if (itemPlatformOrderOpenConditionDes == null) {
        break missingId;
      }

      id = R.id.item_platform_order_open_condition_icon;
      ImageView itemPlatformOrderOpenConditionIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemPlatformOrderOpenConditionIcon == null) {
        break missingId;
      }

      id = R.id.item_platform_order_open_condition_state;
      TextView itemPlatformOrderOpenConditionState = ViewBindings.findChildViewById(rootView, id);
      if (itemPlatformOrderOpenConditionState == null) {
        break missingId;
      }

      id = R.id.item_platform_order_open_condition_what;
      TextView itemPlatformOrderOpenConditionWhat = ViewBindings.findChildViewById(rootView, id);
      if (itemPlatformOrderOpenConditionWhat == null) {
        break missingId;
      }

      return new ItemPlatformOrderOepnConditionBinding(rootView, itemPlatformOrderOpenConditionDes,
          itemPlatformOrderOpenConditionIcon, itemPlatformOrderOpenConditionState,
          itemPlatformOrderOpenConditionWhat);
    }
    // Reached only through a break, so id is always the id whose lookup returned null.
    // getResourceName turns it into a name such as
    // "<package>:id/item_platform_order_open_condition_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
