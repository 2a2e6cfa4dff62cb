/*
 * Binds the item_book_title layout: bind finds the author, time and title text views under a
 * FrameLayout root and stores them in final public fields next to the root returned by getRoot.
 * Both inflate overloads build the tree and then call bind, so every construction path goes
 * through the same three lookups. If any of the three views is absent, bind throws instead of
 * returning a binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemBookTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemBookAuthor;

  @NonNull
  public final TextView itemBookTime;

  @NonNull
  public final TextView itemBookTitle;

  private ItemBookTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView itemBookAuthor,
      @NonNull TextView itemBookTime, @NonNull TextView itemBookTitle) {
    this.rootView = rootView;
    this.itemBookAuthor = itemBookAuthor;
    this.itemBookTime = itemBookTime;
    this.itemBookTitle = itemBookTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching happens in the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_book_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before the lookup, so a break leaves id on the first of author,
    // time or title that is missing, and the throw reports only that one.
    missingId: {
      id = R.id.item_book_author;
      TextView itemBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (itemBookAuthor == null) {
        break missingId;
      }

      id = R.id.item_book_time;
      TextView itemBookTime = ViewBindings.findChildViewById(rootView, id);
      if (itemBookTime == null) {
        break missingId;
      }

      id = R.id.item_book_title;
      TextView itemBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBookTitle == null) {
        break missingId;
      }

      // All three views were found. The root must be a FrameLayout, or this cast throws
      // ClassCastException.
      return new ItemBookTitleBinding((FrameLayout) rootView, itemBookAuthor, itemBookTime,
          itemBookTitle);
    }
    // Example: if item_book_time is absent, author is found first, then the break leaves id on
    // R.id.item_book_time, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
