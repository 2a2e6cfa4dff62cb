/*
 * Wraps an inflated item_child_order_number row with a linear root and one text view. inflate
 * creates the tree and passes it to bind, which requires item_child_tv_content before it builds
 * the object. itemChildLlContent is the root cast to LinearLayout, so it and getRoot return the
 * same view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemChildOrderNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemChildLlContent;

  @NonNull
  public final TextView itemChildTvContent;

  /**
   * Private; bind supplies all three references, two of them the same root object.
   */
  private ItemChildOrderNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemChildLlContent, @NonNull TextView itemChildTvContent) {
    this.rootView = rootView;
    this.itemChildLlContent = itemChildLlContent;
    this.itemChildTvContent = itemChildTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildOrderNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildOrderNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only giving layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_child_order_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildOrderNumberBinding bind(@NonNull View rootView) {
    // The root layout itself doubles as the content container.
    LinearLayout itemChildLlContent = (LinearLayout) rootView;

    // The cast above runs before the lookup, so a root of another type throws ClassCastException
    // before the id check.
    int id;
    // The single lookup sets id first, so if the text view is absent the message names
    // item_child_tv_content.
    missingId: {
      id = R.id.item_child_tv_content;
      TextView itemChildTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemChildTvContent == null) {
        break missingId;
      }

      return new ItemChildOrderNumberBinding((LinearLayout) rootView, itemChildLlContent,
          itemChildTvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
