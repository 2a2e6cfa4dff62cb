/*
 * Maps the item_ele_bill_modify_record layout onto a LinearLayout root and two TextViews; bind
 * resolves them, either directly or after one of the inflate overloads builds the tree.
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

public final class ItemEleBillModifyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRecordTvContent;

  @NonNull
  public final TextView itemRecordTvDate;

  /**
   * Private, so instances come only from bind, which passes views it has already found.
   */
  private ItemEleBillModifyRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemRecordTvContent, @NonNull TextView itemRecordTvDate) {
    this.rootView = rootView;
    this.itemRecordTvContent = itemRecordTvContent;
    this.itemRecordTvDate = itemRecordTvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEleBillModifyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEleBillModifyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the item itself. Attaching happens by hand just
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ele_bill_modify_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEleBillModifyRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is set before each search, so after a break it holds the id of the child that was not
    // found.
    missingId: {
      id = R.id.item_record_tv_content;
      TextView itemRecordTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordTvContent == null) {
        break missingId;
      }

      id = R.id.item_record_tv_date;
      TextView itemRecordTvDate = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordTvDate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout; it
      // runs only after both children are found.
      return new ItemEleBillModifyRecordBinding((LinearLayout) rootView, itemRecordTvContent,
          itemRecordTvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
