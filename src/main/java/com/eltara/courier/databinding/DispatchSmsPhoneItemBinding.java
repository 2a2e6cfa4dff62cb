/*
 * Binds the dispatch_sms_phone_item layout. Its root is a RelativeLayout, unlike the LinearLayout
 * and FrameLayout roots of the other bindings here. It holds a delete ImageView and three
 * TextViews: number, queue number and repeat. bind resolves the four children in a fixed order and
 * returns a binding whose getRoot is typed RelativeLayout, or throws naming the first missing id.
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

public final class DispatchSmsPhoneItemBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot returns it without a cast and bind casts the supplied root to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemPhoneDelete;

  @NonNull
  public final TextView itemPhoneNumber;

  @NonNull
  public final TextView itemPhoneQueueNumber;

  @NonNull
  public final TextView tvRepeat;

  private DispatchSmsPhoneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemPhoneDelete, @NonNull TextView itemPhoneNumber,
      @NonNull TextView itemPhoneQueueNumber, @NonNull TextView tvRepeat) {
    this.rootView = rootView;
    this.itemPhoneDelete = itemPhoneDelete;
    this.itemPhoneNumber = itemPhoneNumber;
    this.itemPhoneQueueNumber = itemPhoneQueueNumber;
    this.tvRepeat = tvRepeat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchSmsPhoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchSmsPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params for the root; with attachToParent false,
    // the caller must add getRoot() to a container itself.
    View root = inflater.inflate(R.layout.dispatch_sms_phone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchSmsPhoneItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.item_phone_delete;
      // Each lookup searches below rootView and breaks out on null, leaving id at the failing
      // resource.
      ImageView itemPhoneDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoneDelete == null) {
        break missingId;
      }

      id = R.id.item_phone_number;
      TextView itemPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoneNumber == null) {
        break missingId;
      }

      id = R.id.item_phone_queue_number;
      TextView itemPhoneQueueNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoneQueueNumber == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      // Reached only after all four views are found; passing a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new DispatchSmsPhoneItemBinding((RelativeLayout) rootView, itemPhoneDelete,
          itemPhoneNumber, itemPhoneQueueNumber, tvRepeat);
    }
    // If item_phone_number and tv_repeat are both missing, only item_phone_number is named,
    // because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
