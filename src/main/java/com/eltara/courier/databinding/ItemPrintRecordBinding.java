/*
 * Inflates or wraps the item_print_record layout and keeps typed handles to its LinearLayout root
 * and five TextViews. Both inflate overloads end in bind. bind fetches the five children by id in
 * a fixed order, breaks out at the first one that is absent, and otherwise passes them all to the
 * private constructor. All references are final and non-null once built, and getRoot returns
 * rootView as a LinearLayout.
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

public final class ItemPrintRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPrintRecordComName;

  @NonNull
  public final TextView itemPrintRecordNumber;

  @NonNull
  public final TextView itemPrintRecordPrintDeviceName;

  @NonNull
  public final TextView itemPrintRecordPrintPeopleName;

  @NonNull
  public final TextView itemPrintRecordTime;

  /**
   * All five view parameters are TextViews, so position alone ties each one to its field. A
   * reordering in bind's call would still compile.
   */
  private ItemPrintRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemPrintRecordComName, @NonNull TextView itemPrintRecordNumber,
      @NonNull TextView itemPrintRecordPrintDeviceName,
      @NonNull TextView itemPrintRecordPrintPeopleName, @NonNull TextView itemPrintRecordTime) {
    this.rootView = rootView;
    this.itemPrintRecordComName = itemPrintRecordComName;
    this.itemPrintRecordNumber = itemPrintRecordNumber;
    this.itemPrintRecordPrintDeviceName = itemPrintRecordPrintDeviceName;
    this.itemPrintRecordPrintPeopleName = itemPrintRecordPrintPeopleName;
    this.itemPrintRecordTime = itemPrintRecordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrintRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root's layout params from
    // the XML are not applied until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrintRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is left to the branch below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_print_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrintRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order com_name, number, print_device_name, print_people_name, time, and
      // id always holds the one being tried.
      id = R.id.item_print_record_com_name;
      TextView itemPrintRecordComName = ViewBindings.findChildViewById(rootView, id);
      if (itemPrintRecordComName == null) {
        break missingId;
      }

      id = R.id.item_print_record_number;
      TextView itemPrintRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemPrintRecordNumber == null) {
        break missingId;
      }

      id = R.id.item_print_record_print_device_name;
      TextView itemPrintRecordPrintDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (itemPrintRecordPrintDeviceName == null) {
        break missingId;
      }

      id = R.id.item_print_record_print_people_name;
      TextView itemPrintRecordPrintPeopleName = ViewBindings.findChildViewById(rootView, id);
      if (itemPrintRecordPrintPeopleName == null) {
        break missingId;
      }

      id = R.id.item_print_record_time;
      // Last lookup. Reaching the constructor below means all five children were found.
      TextView itemPrintRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPrintRecordTime == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check, so a wrongly typed root is reported only after
      // every child id resolves.
      return new ItemPrintRecordBinding((LinearLayout) rootView, itemPrintRecordComName,
          itemPrintRecordNumber, itemPrintRecordPrintDeviceName, itemPrintRecordPrintPeopleName,
          itemPrintRecordTime);
    }
    // Example: if only item_print_record_time is absent, four lookups pass and id is left at
    // R.id.item_print_record_time. The message then ends with ":id/item_print_record_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
