/*
 * Holds references to the item_comment layout's ConstraintLayout root, its content text view, its
 * StarView level view and its time text view. inflate creates the tree and calls bind. bind checks
 * the three children in order and either returns a binding or throws a NullPointerException naming
 * the first id not found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.StarView;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCommentContent;

  @NonNull
  public final StarView itemCommentLevel;

  @NonNull
  public final TextView itemCommentTime;

  private ItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCommentContent, @NonNull StarView itemCommentLevel,
      @NonNull TextView itemCommentTime) {
    this.rootView = rootView;
    this.itemCommentContent = itemCommentContent;
    this.itemCommentLevel = itemCommentLevel;
    this.itemCommentTime = itemCommentTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the parent's layout params while returning the
    // inflated root for bind.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to that lookup's id.
    missingId: {
      id = R.id.item_comment_content;
      TextView itemCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentContent == null) {
        break missingId;
      }

      id = R.id.item_comment_level;
      // The view found must be a StarView; another type under item_comment_level fails with
      // ClassCastException on assignment.
      StarView itemCommentLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentLevel == null) {
        break missingId;
      }

      id = R.id.item_comment_time;
      TextView itemCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTime == null) {
        break missingId;
      }

      // All three lookups succeeded, so the constructor receives only non-null views.
      return new ItemCommentBinding((ConstraintLayout) rootView, itemCommentContent,
          itemCommentLevel, itemCommentTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
