/*
 * Binds the cancel reason row layout, which, unlike the other bindings here, is always inflated
 * straight into a caller-supplied parent. inflate adds the layout's contents to parent and then
 * binds parent itself, so getRoot returns that container rather than a view created for this row.
 * bind needs four children and throws NullPointerException naming the first one absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemCancelReasonBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the layout was inflated into; bind
   * applies no cast to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout itemCancelReasonBottomLine;

  @NonNull
  public final ImageView itemCancelReasonCheck;

  @NonNull
  public final TextView itemCancelReasonReason;

  @NonNull
  public final RelativeLayout itemCancelReasonUpLine;

  private ItemCancelReasonBinding(@NonNull View rootView,
      @NonNull RelativeLayout itemCancelReasonBottomLine,
      @NonNull ImageView itemCancelReasonCheck, @NonNull TextView itemCancelReasonReason,
      @NonNull RelativeLayout itemCancelReasonUpLine) {
    this.rootView = rootView;
    this.itemCancelReasonBottomLine = itemCancelReasonBottomLine;
    this.itemCancelReasonCheck = itemCancelReasonCheck;
    this.itemCancelReasonReason = itemCancelReasonReason;
    this.itemCancelReasonUpLine = itemCancelReasonUpLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, so this binding always needs a container to inflate
   * into.
   */
  @NonNull
  public static ItemCancelReasonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent", before
    // inflation is tried, since the NonNull annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent; its return value is not used because
    // bind is given parent directly.
    inflater.inflate(R.layout.item_cancel_reason, parent);
    // Parent becomes the binding's root, so getRoot returns the container that was passed in.
    return bind(parent);
  }

  @NonNull
  public static ItemCancelReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_cancel_reason_bottom_line;
      RelativeLayout itemCancelReasonBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemCancelReasonBottomLine == null) {
        break missingId;
      }

      id = R.id.item_cancel_reason_check;
      ImageView itemCancelReasonCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCancelReasonCheck == null) {
        break missingId;
      }

      id = R.id.item_cancel_reason_reason;
      TextView itemCancelReasonReason = ViewBindings.findChildViewById(rootView, id);
      if (itemCancelReasonReason == null) {
        break missingId;
      }

      id = R.id.item_cancel_reason_up_line;
      RelativeLayout itemCancelReasonUpLine = ViewBindings.findChildViewById(rootView, id);
      if (itemCancelReasonUpLine == null) {
        break missingId;
      }

      return new ItemCancelReasonBinding(rootView, itemCancelReasonBottomLine,
          itemCancelReasonCheck, itemCancelReasonReason, itemCancelReasonUpLine);
    }
    // Reports the ID that id held when the block was left, which is the first missing child in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
