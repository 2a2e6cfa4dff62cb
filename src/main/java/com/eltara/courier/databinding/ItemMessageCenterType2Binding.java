/*
 * Gives typed access to the card, image, date, title and content views of the
 * item_message_center_type2 layout, whose root is a LinearLayout. The inflate overloads build the
 * tree and pass it to bind. bind takes itemMessageContent from the root itself, then looks up five
 * children by id. It builds the binding only when every one is found, and otherwise throws a
 * NullPointerException naming the first missing id. Compared with the type1 row, the only extra
 * view is itemMessageIvImg, which bind checks between the card and the content text.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemMessageCenterType2Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as itemMessageContent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the root by a cast, not by searching the children, so it is never null once bind
   * returns.
   */
  @NonNull
  public final LinearLayout itemMessageContent;

  @NonNull
  public final CardView itemMessageCvContent;

  /**
   * Looked up second, so a layout without item_message_iv_img fails after the card is found and
   * before any text view is searched.
   */
  @NonNull
  public final ImageView itemMessageIvImg;

  @NonNull
  public final TextView itemMessageTvContent;

  @NonNull
  public final TextView itemMessageTvDate;

  @NonNull
  public final TextView itemMessageTvTitle;

  private ItemMessageCenterType2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemMessageContent, @NonNull CardView itemMessageCvContent,
      @NonNull ImageView itemMessageIvImg, @NonNull TextView itemMessageTvContent,
      @NonNull TextView itemMessageTvDate, @NonNull TextView itemMessageTvTitle) {
    this.rootView = rootView;
    this.itemMessageContent = itemMessageContent;
    this.itemMessageCvContent = itemMessageCvContent;
    this.itemMessageIvImg = itemMessageIvImg;
    this.itemMessageTvContent = itemMessageTvContent;
    this.itemMessageTvDate = itemMessageTvDate;
    this.itemMessageTvTitle = itemMessageTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller then adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the addView below is the only attach step. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_center_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterType2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // No id is assigned before this cast, and it cannot break out of the block: it either
      // succeeds or throws ClassCastException. Any path to the throw below sets id in a later
      // step.
      LinearLayout itemMessageContent = (LinearLayout) rootView;

      id = R.id.item_message_cv_content;
      CardView itemMessageCvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageCvContent == null) {
        break missingId;
      }

      // For example, if the image is missing, the card lookup succeeds, id holds
      // R.id.item_message_iv_img, and the content, date and title views are never searched.
      id = R.id.item_message_iv_img;
      ImageView itemMessageIvImg = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageIvImg == null) {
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

      id = R.id.item_message_tv_title;
      TextView itemMessageTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageTvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null. The cast root fills both rootView and
      // itemMessageContent.
      return new ItemMessageCenterType2Binding((LinearLayout) rootView, itemMessageContent,
          itemMessageCvContent, itemMessageIvImg, itemMessageTvContent, itemMessageTvDate,
          itemMessageTvTitle);
    }
    // Turns the saved int id into its package:id/entry name, so the exception message names the
    // missing layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
