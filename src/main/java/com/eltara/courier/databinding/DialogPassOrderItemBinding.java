/*
 * Binds the dialog_pass_order_item layout, a LinearLayout root holding two ImageViews and two
 * TextViews, to typed fields. inflate builds the tree from the layout resource and always finishes
 * through bind. bind looks up each child by id and throws if any is absent, so a returned binding
 * has every field set. The fields are public and final, and callers read them directly once bind
 * returns.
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

public final class DialogPassOrderItemBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogPassOrderItemArrow;

  @NonNull
  public final TextView dialogPassOrderItemContent;

  @NonNull
  public final ImageView dialogPassOrderItemHead;

  @NonNull
  public final TextView dialogPassOrderItemTitle;

  private DialogPassOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogPassOrderItemArrow, @NonNull TextView dialogPassOrderItemContent,
      @NonNull ImageView dialogPassOrderItemHead, @NonNull TextView dialogPassOrderItemTitle) {
    this.rootView = rootView;
    this.dialogPassOrderItemArrow = dialogPassOrderItemArrow;
    this.dialogPassOrderItemContent = dialogPassOrderItemContent;
    this.dialogPassOrderItemHead = dialogPassOrderItemHead;
    this.dialogPassOrderItemTitle = dialogPassOrderItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pass_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassOrderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_pass_order_item_arrow;
      // findChildViewById searches only the root's descendants, not the root itself, and yields
      // null when no view has the id.
      ImageView dialogPassOrderItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (dialogPassOrderItemArrow == null) {
        break missingId;
      }

      id = R.id.dialog_pass_order_item_content;
      TextView dialogPassOrderItemContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogPassOrderItemContent == null) {
        break missingId;
      }

      id = R.id.dialog_pass_order_item_head;
      ImageView dialogPassOrderItemHead = ViewBindings.findChildViewById(rootView, id);
      if (dialogPassOrderItemHead == null) {
        break missingId;
      }

      id = R.id.dialog_pass_order_item_title;
      TextView dialogPassOrderItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPassOrderItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other type makes
      // this line throw ClassCastException.
      return new DialogPassOrderItemBinding((LinearLayout) rootView, dialogPassOrderItemArrow,
          dialogPassOrderItemContent, dialogPassOrderItemHead, dialogPassOrderItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a layout missing any of the four ids fails
    // at bind time instead of at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
