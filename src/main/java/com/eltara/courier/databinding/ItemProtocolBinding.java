/*
 * Binds the item_protocol layout, a LinearLayout root with a name text, a number text and a
 * picture, into an object with final references to them. inflate creates the views and passes the
 * root to bind. bind checks the three children in name, number, picture order, then either returns
 * the holder or throws naming the first absent id.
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

public final class ItemProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemProtocolName;

  @NonNull
  public final TextView itemProtocolNumber;

  @NonNull
  public final ImageView itemProtocolPic;

  private ItemProtocolBinding(@NonNull LinearLayout rootView, @NonNull TextView itemProtocolName,
      @NonNull TextView itemProtocolNumber, @NonNull ImageView itemProtocolPic) {
    this.rootView = rootView;
    this.itemProtocolName = itemProtocolName;
    this.itemProtocolNumber = itemProtocolNumber;
    this.itemProtocolPic = itemProtocolPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and carries no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachment is left
    // to the addView call so that one flag controls it.
    View root = inflater.inflate(R.layout.item_protocol, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProtocolBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still set to the lookup that just failed.
    missingId: {
      id = R.id.item_protocol_name;
      TextView itemProtocolName = ViewBindings.findChildViewById(rootView, id);
      if (itemProtocolName == null) {
        break missingId;
      }

      id = R.id.item_protocol_number;
      TextView itemProtocolNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemProtocolNumber == null) {
        break missingId;
      }

      id = R.id.item_protocol_pic;
      ImageView itemProtocolPic = ViewBindings.findChildViewById(rootView, id);
      if (itemProtocolPic == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a non-LinearLayout root yields
      // ClassCastException, not the missing-view message.
      return new ItemProtocolBinding((LinearLayout) rootView, itemProtocolName, itemProtocolNumber,
          itemProtocolPic);
    }
    // For a missing number view, this resolves R.id.item_protocol_number to its full resource name
    // in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
