/*
 * Binds the item_rule layout, a LinearLayout root with two TextViews and an ImageView, to final
 * fields. inflate inflates the layout, adds it to a parent only when asked, and delegates to bind.
 * bind resolves the three ids in the order content, number, select. Any absent id stops the
 * lookups and raises a NullPointerException carrying that id's resource name. A root that is not a
 * LinearLayout raises ClassCastException at the final cast.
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

public final class ItemRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRuleContent;

  @NonNull
  public final TextView itemRuleNumber;

  @NonNull
  public final ImageView itemRuleSelect;

  /**
   * Stores the arguments unchecked; the two TextView parameters must stay in this order to match
   * the call in bind.
   */
  private ItemRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView itemRuleContent,
      @NonNull TextView itemRuleNumber, @NonNull ImageView itemRuleSelect) {
    this.rootView = rootView;
    this.itemRuleContent = itemRuleContent;
    this.itemRuleNumber = itemRuleNumber;
    this.itemRuleSelect = itemRuleSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes the inflater return the item's own root instead of parent. attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRuleBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break skips the return and jumps to the error path, with id still holding
    // the id that failed.
    missingId: {
      // If the content view and the number view are both absent, only item_rule_content is
      // reported, because the first failure ends the search.
      id = R.id.item_rule_content;
      TextView itemRuleContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRuleContent == null) {
        break missingId;
      }

      id = R.id.item_rule_number;
      TextView itemRuleNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemRuleNumber == null) {
        break missingId;
      }

      id = R.id.item_rule_select;
      ImageView itemRuleSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemRuleSelect == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast to LinearLayout happens after the
      // lookups.
      return new ItemRuleBinding((LinearLayout) rootView, itemRuleContent, itemRuleNumber,
          itemRuleSelect);
    }
    // getResourceName gives the package:type/entry name of the failing id, which goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
