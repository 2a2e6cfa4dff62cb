/*
 * Binds the item_detail layout to typed view references. inflate builds the view tree and passes
 * its root to bind, which looks up each required child by ID and stores them, with the root, in
 * one holder whose fields never change. The root must be a LinearLayout, and it is exposed both
 * through getRoot and as itemDetailParent. If a child is missing, binding stops with an exception
 * naming the first ID that was not found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.order_detail.widget.WeightAdjustView;
import com.eltara.widget.MyTextContainer;

public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDetailArrow;

  @NonNull
  public final EditText itemDetailEt;

  @NonNull
  public final TextView itemDetailHasChildOrder;

  @NonNull
  public final LinearLayout itemDetailParent;

  @NonNull
  public final TextView itemDetailRightTip;

  @NonNull
  public final ImageView itemDetailScan;

  @NonNull
  public final TextView itemDetailTextRightOfTitle;

  @NonNull
  public final MyTextContainer itemDetailTitle;

  @NonNull
  public final WeightAdjustView itemDetailWeightAdjust;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * present.
   */
  private ItemDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemDetailArrow,
      @NonNull EditText itemDetailEt, @NonNull TextView itemDetailHasChildOrder,
      @NonNull LinearLayout itemDetailParent, @NonNull TextView itemDetailRightTip,
      @NonNull ImageView itemDetailScan, @NonNull TextView itemDetailTextRightOfTitle,
      @NonNull MyTextContainer itemDetailTitle, @NonNull WeightAdjustView itemDetailWeightAdjust) {
    this.rootView = rootView;
    this.itemDetailArrow = itemDetailArrow;
    this.itemDetailEt = itemDetailEt;
    this.itemDetailHasChildOrder = itemDetailHasChildOrder;
    this.itemDetailParent = itemDetailParent;
    this.itemDetailRightTip = itemDetailRightTip;
    this.itemDetailScan = itemDetailScan;
    this.itemDetailTextRightOfTitle = itemDetailTextRightOfTitle;
    this.itemDetailTitle = itemDetailTitle;
    this.itemDetailWeightAdjust = itemDetailWeightAdjust;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not resolved against any container and the
    // returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the item_detail root rather than parent,
    // so bind always receives that root; parent still lets the inflater build matching layout
    // params.
    View root = inflater.inflate(R.layout.item_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the ID that failed. For
    // example, if the arrow is found but item_detail_et is not, the message names item_detail_et.
    int id;
    missingId: {
      id = R.id.item_detail_arrow;
      // findChildViewById searches the views below rootView, not rootView itself. Lookups run in
      // this fixed order, and the first null ends binding.
      ImageView itemDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailArrow == null) {
        break missingId;
      }

      id = R.id.item_detail_et;
      EditText itemDetailEt = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailEt == null) {
        break missingId;
      }

      id = R.id.item_detail_has_child_order;
      TextView itemDetailHasChildOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailHasChildOrder == null) {
        break missingId;
      }

      // The root doubles as this field, so no lookup is needed. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout itemDetailParent = (LinearLayout) rootView;

      id = R.id.item_detail_right_tip;
      TextView itemDetailRightTip = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailRightTip == null) {
        break missingId;
      }

      id = R.id.item_detail_scan;
      ImageView itemDetailScan = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailScan == null) {
        break missingId;
      }

      id = R.id.item_detail_text_right_of_title;
      TextView itemDetailTextRightOfTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailTextRightOfTitle == null) {
        break missingId;
      }

      id = R.id.item_detail_title;
      MyTextContainer itemDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailTitle == null) {
        break missingId;
      }

      id = R.id.item_detail_weight_adjust;
      WeightAdjustView itemDetailWeightAdjust = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailWeightAdjust == null) {
        break missingId;
      }

      return new ItemDetailBinding((LinearLayout) rootView, itemDetailArrow, itemDetailEt,
          itemDetailHasChildOrder, itemDetailParent, itemDetailRightTip, itemDetailScan,
          itemDetailTextRightOfTitle, itemDetailTitle, itemDetailWeightAdjust);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
