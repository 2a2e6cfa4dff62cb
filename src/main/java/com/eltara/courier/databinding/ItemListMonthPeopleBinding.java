/*
 * Gives typed access to the nine views of the item_list_month_people layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree and passes it to bind. bind looks up
 * each required child by id in a fixed order and calls the private constructor only after every
 * lookup succeeds, so an instance never holds a null view. The first id that cannot be found stops
 * the lookups and is reported by resource name in a NullPointerException. An instance holds
 * nothing but these final references, fixed when it is built.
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

public final class ItemListMonthPeopleBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot. bind casts the view it receives to LinearLayout only
   * after all nine lookups pass, so a root of another type fails there with a ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemListMonthPeopleAccountNumber;

  @NonNull
  public final LinearLayout itemListMonthPeopleCloudPrintSuitPart;

  @NonNull
  public final TextView itemListMonthPeopleCountUnbuild;

  @NonNull
  public final TextView itemListMonthPeopleCountUnpay;

  @NonNull
  public final TextView itemListMonthPeopleName;

  @NonNull
  public final ImageView itemListMonthPeopleStatusImgUnuseOrPause;

  @NonNull
  public final TextView itemListMonthPeopleStatusTextUnuseOrPause;

  @NonNull
  public final LinearLayout itemListMonthPeopleStatusUnuseOrPause;

  @NonNull
  public final View lineMonthPeopleLineCenter;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null by the time it arrives here.
   */
  private ItemListMonthPeopleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemListMonthPeopleAccountNumber,
      @NonNull LinearLayout itemListMonthPeopleCloudPrintSuitPart,
      @NonNull TextView itemListMonthPeopleCountUnbuild,
      @NonNull TextView itemListMonthPeopleCountUnpay, @NonNull TextView itemListMonthPeopleName,
      @NonNull ImageView itemListMonthPeopleStatusImgUnuseOrPause,
      @NonNull TextView itemListMonthPeopleStatusTextUnuseOrPause,
      @NonNull LinearLayout itemListMonthPeopleStatusUnuseOrPause,
      @NonNull View lineMonthPeopleLineCenter) {
    this.rootView = rootView;
    this.itemListMonthPeopleAccountNumber = itemListMonthPeopleAccountNumber;
    this.itemListMonthPeopleCloudPrintSuitPart = itemListMonthPeopleCloudPrintSuitPart;
    this.itemListMonthPeopleCountUnbuild = itemListMonthPeopleCountUnbuild;
    this.itemListMonthPeopleCountUnpay = itemListMonthPeopleCountUnpay;
    this.itemListMonthPeopleName = itemListMonthPeopleName;
    this.itemListMonthPeopleStatusImgUnuseOrPause = itemListMonthPeopleStatusImgUnuseOrPause;
    this.itemListMonthPeopleStatusTextUnuseOrPause = itemListMonthPeopleStatusTextUnuseOrPause;
    this.itemListMonthPeopleStatusUnuseOrPause = itemListMonthPeopleStatusUnuseOrPause;
    this.lineMonthPeopleLineCenter = lineMonthPeopleLineCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The root's layout params from the layout file are then
   * not applied, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemListMonthPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMonthPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent while leaving attaching to the explicit step below. parent may be null only when
    // attachToParent is false, because addView is then never reached.
    View root = inflater.inflate(R.layout.item_list_month_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout missing an expected id
    // fails here, at inflation time.
    return bind(root);
  }

  @NonNull
  public static ItemListMonthPeopleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup assigns id before searching, so a break leaves id on exactly the view that was
    // absent. For example, if only item_list_month_people_name is missing, the first four searches
    // succeed, the fifth breaks out with id set to that view, and the remaining four are never
    // searched.
    missingId: {
      id = R.id.item_list_month_people_account_number;
      TextView itemListMonthPeopleAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemListMonthPeopleAccountNumber == null) {
        break missingId;
      }

      id = R.id.item_list_month_people_cloud_print_suit_part;
      LinearLayout itemListMonthPeopleCloudPrintSuitPart = ViewBindings.findChildViewById(rootView, id);
      if (itemListMonthPeopleCloudPrintSuitPart == null) {
        break missingId;
      }

      id = R.id.item_list_month_people_count_unbuild;
      TextView itemListMonthPeopleCountUnbuild = ViewBindings.findChildViewById(rootView, id);
      if (itemListMonthPeopleCountUnbuild == null) {
        break missingId;
      }

      id = R.id.item_list_month_people_count_unpay;
      TextView itemListMonthPeopleCountUnpay = ViewBindings.findChildViewById(rootView, id);
      if (itemListMonthPeopleCountUnpay == null) {
        break missingId;
      }

      id = R.id.item_list_month_people_name;
      TextView itemListMonthPeopleName = ViewBindings.findChildViewById(rootView, id);
      if (itemListMonthPeopleName == null) {
        break missingId;
      }

      id = R.id.item_list_month_people_status_img_unuse_or_pause;
      ImageView itemListMonthPeopleStatusImgUnuseOrPause = ViewBindings.findChildViewById(rootView, id);
      if (itemListMonthPeopleStatusImgUnuseOrPause == null) {
        break missingId;
      }

      id = R.id.item_list_month_people_status_text_unuse_or_pause;
      TextView itemListMonthPeopleStatusTextUnuseOrPause = ViewBindings.findChildViewById(rootView, id);
      if (itemListMonthPeopleStatusTextUnuseOrPause == null) {
        break missingId;
      }

      id = R.id.item_list_month_people_status_unuse_or_pause;
      LinearLayout itemListMonthPeopleStatusUnuseOrPause = ViewBindings.findChildViewById(rootView, id);
      if (itemListMonthPeopleStatusUnuseOrPause == null) {
        break missingId;
      }

      id = R.id.line_month_people_line_center;
      View lineMonthPeopleLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineMonthPeopleLineCenter == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast of rootView here is the
      // point where a root that is not a LinearLayout would fail.
      return new ItemListMonthPeopleBinding((LinearLayout) rootView,
          itemListMonthPeopleAccountNumber, itemListMonthPeopleCloudPrintSuitPart,
          itemListMonthPeopleCountUnbuild, itemListMonthPeopleCountUnpay, itemListMonthPeopleName,
          itemListMonthPeopleStatusImgUnuseOrPause, itemListMonthPeopleStatusTextUnuseOrPause,
          itemListMonthPeopleStatusUnuseOrPause, lineMonthPeopleLineCenter);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry. In the
    // example above it would end in id/item_list_month_people_name, so the exception message names
    // the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
