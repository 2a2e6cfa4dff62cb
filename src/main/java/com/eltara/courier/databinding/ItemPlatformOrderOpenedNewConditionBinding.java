/*
 * Binds the six text views of the item_platform_order_opened_new_condition layout: condition,
 * data, des, extra, position and status. inflate adds the layout's views to the caller's parent
 * and binds that parent, so the parent is the root that getRoot returns. bind fetches the six ids
 * one after another and builds the binding only when all are present. Every field is therefore
 * non-null once construction succeeds. A missing id ends the lookups at once with a
 * NullPointerException that carries its resource name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemPlatformOrderOpenedNewConditionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemPlatformOrderOpenedNewConditionCondition;

  @NonNull
  public final TextView itemPlatformOrderOpenedNewConditionData;

  @NonNull
  public final TextView itemPlatformOrderOpenedNewConditionDes;

  @NonNull
  public final TextView itemPlatformOrderOpenedNewConditionExtra;

  @NonNull
  public final TextView itemPlatformOrderOpenedNewConditionPosition;

  @NonNull
  public final TextView itemPlatformOrderOpenedNewConditionStatus;

  /**
   * The constructor is private, and its six TextView arguments follow the order used by bind. When
   * a view is added, the field, this parameter list and the lookup sequence must change together.
   */
  private ItemPlatformOrderOpenedNewConditionBinding(@NonNull View rootView,
      @NonNull TextView itemPlatformOrderOpenedNewConditionCondition,
      @NonNull TextView itemPlatformOrderOpenedNewConditionData,
      @NonNull TextView itemPlatformOrderOpenedNewConditionDes,
      @NonNull TextView itemPlatformOrderOpenedNewConditionExtra,
      @NonNull TextView itemPlatformOrderOpenedNewConditionPosition,
      @NonNull TextView itemPlatformOrderOpenedNewConditionStatus) {
    this.rootView = rootView;
    this.itemPlatformOrderOpenedNewConditionCondition = itemPlatformOrderOpenedNewConditionCondition;
    this.itemPlatformOrderOpenedNewConditionData = itemPlatformOrderOpenedNewConditionData;
    this.itemPlatformOrderOpenedNewConditionDes = itemPlatformOrderOpenedNewConditionDes;
    this.itemPlatformOrderOpenedNewConditionExtra = itemPlatformOrderOpenedNewConditionExtra;
    this.itemPlatformOrderOpenedNewConditionPosition = itemPlatformOrderOpenedNewConditionPosition;
    this.itemPlatformOrderOpenedNewConditionStatus = itemPlatformOrderOpenedNewConditionStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view that bind received, which after inflate is the caller's own ViewGroup.
    return rootView;
  }

  @NonNull
  public static ItemPlatformOrderOpenedNewConditionBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parameter is annotated @NonNull, but that has no run-time effect, so null is caught here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this overload attaches the inflated views to parent. The
    // hierarchy searched next is therefore parent together with anything it already held.
    inflater.inflate(R.layout.item_platform_order_opened_new_condition, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPlatformOrderOpenedNewConditionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step assigns id before the lookup, so whichever break fires, the code after the block
    // can report that exact id.
    missingId: {
      id = R.id.item_platform_order_opened_new_condition_condition;
      // Assigning to TextView casts the generic result at run time, so a view of another class
      // under this id fails with ClassCastException.
      TextView itemPlatformOrderOpenedNewConditionCondition = ViewBindings.findChildViewById(rootView, id);
      if (itemPlatformOrderOpenedNewConditionCondition == null) {
        break missingId;
      }

      id = R.id.item_platform_order_opened_new_condition_data;
      TextView itemPlatformOrderOpenedNewConditionData = ViewBindings.findChildViewById(rootView, id);
      if (itemPlatformOrderOpenedNewConditionData == null) {
        break missingId;
      }

      id = R.id.item_platform_order_opened_new_condition_des;
      TextView itemPlatformOrderOpenedNewConditionDes = ViewBindings.findChildViewById(rootView, id);
      if (itemPlatformOrderOpenedNewConditionDes == null) {
        break missingId;
      }

      id = R.id.item_platform_order_opened_new_condition_extra;
      TextView itemPlatformOrderOpenedNewConditionExtra = ViewBindings.findChildViewById(rootView, id);
      if (itemPlatformOrderOpenedNewConditionExtra == null) {
        break missingId;
      }

      id = R.id.item_platform_order_opened_new_condition_position;
      TextView itemPlatformOrderOpenedNewConditionPosition = ViewBindings.findChildViewById(rootView, id);
      if (itemPlatformOrderOpenedNewConditionPosition == null) {
        break missingId;
      }

      // This is the last lookup. Once status is found, all six views are known to be present and
      // the binding can be built.
      id = R.id.item_platform_order_opened_new_condition_status;
      TextView itemPlatformOrderOpenedNewConditionStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemPlatformOrderOpenedNewConditionStatus == null) {
        break missingId;
      }

      return new ItemPlatformOrderOpenedNewConditionBinding(rootView,
          itemPlatformOrderOpenedNewConditionCondition, itemPlatformOrderOpenedNewConditionData,
          itemPlatformOrderOpenedNewConditionDes, itemPlatformOrderOpenedNewConditionExtra,
          itemPlatformOrderOpenedNewConditionPosition, itemPlatformOrderOpenedNewConditionStatus);
    }
    // Example: if data and extra are both missing, the loop stops at data, and the message is
    // "Missing required view with ID: <package>:id/item_platform_order_opened_new_condition_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
