/*
 * Gives typed access to the item_qrcode layout, whose RelativeLayout root holds a left and a right
 * text view. inflate creates the tree and delegates to bind. bind finds both texts by id, left
 * first, and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemQrcodeLeftText;

  @NonNull
  public final TextView itemQrcodeRightText;

  private ItemQrcodeBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemQrcodeLeftText,
      @NonNull TextView itemQrcodeRightText) {
    this.rootView = rootView;
    this.itemQrcodeLeftText = itemQrcodeLeftText;
    this.itemQrcodeRightText = itemQrcodeRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view. With attachToParent true, a non-null parent is
    // required for the addView below.
    View root = inflater.inflate(R.layout.item_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_qrcode_left_text;
      // findChildViewById returns null when no view below the root has this id, and that null
      // leads to the break.
      TextView itemQrcodeLeftText = ViewBindings.findChildViewById(rootView, id);
      if (itemQrcodeLeftText == null) {
        break missingId;
      }

      id = R.id.item_qrcode_right_text;
      TextView itemQrcodeRightText = ViewBindings.findChildViewById(rootView, id);
      if (itemQrcodeRightText == null) {
        break missingId;
      }

      // The cast is only reached once both texts exist, and a root of another type fails with
      // ClassCastException.
      return new ItemQrcodeBinding((RelativeLayout) rootView, itemQrcodeLeftText,
          itemQrcodeRightText);
    }
    // If only the right text is missing, id is R.id.item_qrcode_right_text here and that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
