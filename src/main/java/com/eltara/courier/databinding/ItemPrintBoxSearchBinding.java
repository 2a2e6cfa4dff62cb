/*
 * Inflates or wraps the item_print_box_search layout and keeps typed handles to its LinearLayout
 * root and four named views. bind finds three of them by id. It takes the fourth,
 * itemPrintBoxSearchParent, straight from the root, so that field and rootView refer to the same
 * LinearLayout. A missing child ends the lookups with a NullPointerException naming its id.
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

public final class ItemPrintBoxSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemPrintBoxSearchLineTop;

  @NonNull
  public final TextView itemPrintBoxSearchName;

  /**
   * Same object as rootView, set by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout itemPrintBoxSearchParent;

  @NonNull
  public final TextView itemPrintBoxSearchSiid;

  private ItemPrintBoxSearchBinding(@NonNull LinearLayout rootView,
      @NonNull View itemPrintBoxSearchLineTop, @NonNull TextView itemPrintBoxSearchName,
      @NonNull LinearLayout itemPrintBoxSearchParent, @NonNull TextView itemPrintBoxSearchSiid) {
    this.rootView = rootView;
    this.itemPrintBoxSearchLineTop = itemPrintBoxSearchLineTop;
    this.itemPrintBoxSearchName = itemPrintBoxSearchName;
    this.itemPrintBoxSearchParent = itemPrintBoxSearchParent;
    this.itemPrintBoxSearchSiid = itemPrintBoxSearchSiid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintBoxSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintBoxSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The root is added to parent by hand below when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_print_box_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintBoxSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_print_box_search_line_top;
      // Typed as plain View, so any widget under this id is accepted.
      View itemPrintBoxSearchLineTop = ViewBindings.findChildViewById(rootView, id);
      if (itemPrintBoxSearchLineTop == null) {
        break missingId;
      }

      id = R.id.item_print_box_search_name;
      TextView itemPrintBoxSearchName = ViewBindings.findChildViewById(rootView, id);
      if (itemPrintBoxSearchName == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a LinearLayout throws
      // ClassCastException here, after line_top and name are found but before siid is checked.
      LinearLayout itemPrintBoxSearchParent = (LinearLayout) rootView;

      id = R.id.item_print_box_search_siid;
      TextView itemPrintBoxSearchSiid = ViewBindings.findChildViewById(rootView, id);
      if (itemPrintBoxSearchSiid == null) {
        break missingId;
      }

      return new ItemPrintBoxSearchBinding((LinearLayout) rootView, itemPrintBoxSearchLineTop,
          itemPrintBoxSearchName, itemPrintBoxSearchParent, itemPrintBoxSearchSiid);
    }
    // id holds the lookup that failed. A missing siid yields a message ending in
    // ":id/item_print_box_search_siid".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
