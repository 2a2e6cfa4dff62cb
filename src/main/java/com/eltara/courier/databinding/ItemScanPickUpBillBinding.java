/*
 * Binds a bill row rooted at a LinearLayout that holds an ArrowRightView, two plain View lines, an
 * inner LinearLayout and four text views. inflate builds the tree and hands it to bind, which
 * finds each of the eight children by ID in a fixed order. bind returns a binding only when every
 * child was found. The first missing ID stops the search and is thrown as a NullPointerException
 * carrying its resource name, so later IDs are never checked.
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

import com.google.zxing.widget.ArrowRightView;
import com.eltara.courier.R;

public final class ItemScanPickUpBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ArrowRightView, so the layout must declare that class at this ID for the lookup's
   * cast to succeed.
   */
  @NonNull
  public final ArrowRightView itemScanBillArrow;

  /**
   * Both line fields are declared as plain View, so any view type at their IDs is accepted.
   */
  @NonNull
  public final View itemScanBillLineBottom;

  @NonNull
  public final View itemScanBillLineTop;

  @NonNull
  public final LinearLayout itemScanBillLlContent;

  @NonNull
  public final TextView itemScanBillNumber;

  @NonNull
  public final TextView itemScanBillPrice;

  @NonNull
  public final TextView itemScanBillQueue;

  @NonNull
  public final TextView itemScanBillWeight;

  /**
   * Only bind calls this, and it always passes all eight views non-null.
   */
  private ItemScanPickUpBillBinding(@NonNull LinearLayout rootView,
      @NonNull ArrowRightView itemScanBillArrow, @NonNull View itemScanBillLineBottom,
      @NonNull View itemScanBillLineTop, @NonNull LinearLayout itemScanBillLlContent,
      @NonNull TextView itemScanBillNumber, @NonNull TextView itemScanBillPrice,
      @NonNull TextView itemScanBillQueue, @NonNull TextView itemScanBillWeight) {
    this.rootView = rootView;
    this.itemScanBillArrow = itemScanBillArrow;
    this.itemScanBillLineBottom = itemScanBillLineBottom;
    this.itemScanBillLineTop = itemScanBillLineTop;
    this.itemScanBillLlContent = itemScanBillLlContent;
    this.itemScanBillNumber = itemScanBillNumber;
    this.itemScanBillPrice = itemScanBillPrice;
    this.itemScanBillQueue = itemScanBillQueue;
    this.itemScanBillWeight = itemScanBillWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanPickUpBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanPickUpBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params without
    // attaching it. attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_scan_pick_up_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanPickUpBillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id at the failed lookup. If the arrow, both lines and the content layout are
    // found but the number text is not, id is R.id.item_scan_bill_number, and the price, queue and
    // weight IDs are never searched.
    missingId: {
      id = R.id.item_scan_bill_arrow;
      // The result is cast to the declared variable type, so a view of another class at this ID
      // throws ClassCastException instead of taking the break.
      ArrowRightView itemScanBillArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemScanBillArrow == null) {
        break missingId;
      }

      id = R.id.item_scan_bill_line_bottom;
      View itemScanBillLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemScanBillLineBottom == null) {
        break missingId;
      }

      id = R.id.item_scan_bill_line_top;
      View itemScanBillLineTop = ViewBindings.findChildViewById(rootView, id);
      if (itemScanBillLineTop == null) {
        break missingId;
      }

      id = R.id.item_scan_bill_ll_content;
      LinearLayout itemScanBillLlContent = ViewBindings.findChildViewById(rootView, id);
      if (itemScanBillLlContent == null) {
        break missingId;
      }

      id = R.id.item_scan_bill_number;
      TextView itemScanBillNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemScanBillNumber == null) {
        break missingId;
      }

      id = R.id.item_scan_bill_price;
      TextView itemScanBillPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemScanBillPrice == null) {
        break missingId;
      }

      id = R.id.item_scan_bill_queue;
      TextView itemScanBillQueue = ViewBindings.findChildViewById(rootView, id);
      if (itemScanBillQueue == null) {
        break missingId;
      }

      id = R.id.item_scan_bill_weight;
      TextView itemScanBillWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemScanBillWeight == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed.
      return new ItemScanPickUpBillBinding((LinearLayout) rootView, itemScanBillArrow,
          itemScanBillLineBottom, itemScanBillLineTop, itemScanBillLlContent, itemScanBillNumber,
          itemScanBillPrice, itemScanBillQueue, itemScanBillWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
