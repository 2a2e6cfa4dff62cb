/*
 * Gives typed access to the card, date, title and content views of the item_message_center_type1
 * layout, whose root is a LinearLayout. The inflate overloads build the tree and pass it to bind.
 * bind takes itemMessageContent from the root itself, then looks up four children in a fixed
 * order. It creates the binding only if all four are found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemMessageCenterType1Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as itemMessageContent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up among the children: bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout itemMessageContent;

  /**
   * A CardView from the androidx cardview library. bind searches for it like any other child.
   */
  @NonNull
  public final CardView itemMessageCvContent;

  @NonNull
  public final TextView itemMessageTvContent;

  @NonNull
  public final TextView itemMessageTvDate;

  @NonNull
  public final TextView itemMessageTvTitle;

  private ItemMessageCenterType1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemMessageContent, @NonNull CardView itemMessageCvContent,
      @NonNull TextView itemMessageTvContent, @NonNull TextView itemMessageTvDate,
      @NonNull TextView itemMessageTvTitle) {
    this.rootView = rootView;
    this.itemMessageContent = itemMessageContent;
    this.itemMessageCvContent = itemMessageCvContent;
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
  public static ItemMessageCenterType1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, because the root is then passed to
    // addView.
    View root = inflater.inflate(R.layout.item_message_center_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterType1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The first step assigns no id, and it cannot break out of the block: the cast either
      // succeeds or throws ClassCastException. Every path to the throw below has set id by then.
      LinearLayout itemMessageContent = (LinearLayout) rootView;

      // If the card is missing, the block ends here with id on the card and the three text views
      // are never searched.
      id = R.id.item_message_cv_content;
      CardView itemMessageCvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageCvContent == null) {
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

      // The cast root fills both rootView and itemMessageContent.
      return new ItemMessageCenterType1Binding((LinearLayout) rootView, itemMessageContent,
          itemMessageCvContent, itemMessageTvContent, itemMessageTvDate, itemMessageTvTitle);
    }
    // For example, if only item_message_tv_date is absent, the card and content lookups pass and
    // the message ends in id/item_message_tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
