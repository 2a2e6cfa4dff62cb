/*
 * Builds and holds typed references to the views of the item_jd_customer layout, whose root is a
 * LinearLayout. The two inflate overloads create the tree and hand it to bind, and bind can also
 * be used on a view inflated elsewhere. bind finds ten required children by id in a fixed order
 * and calls the private constructor only after all are found. If a child is missing, it throws a
 * NullPointerException naming the first one absent. The result exposes a plain View, TextViews, a
 * nested LinearLayout and two QMUIRoundButtons as final public fields.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemJdCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemMonthCustomersDecorate;

  @NonNull
  public final TextView itemMonthCustomersListBottomPartBillAlreadyGenerate;

  @NonNull
  public final TextView itemMonthCustomersListBottomPartBillNotGenerate;

  @NonNull
  public final LinearLayout itemMonthCustomersListBottomPartHasBill;

  @NonNull
  public final TextView itemMonthCustomersListBottomPartStop;

  @NonNull
  public final TextView itemMonthCustomersListBottomPartWaitAccept;

  @NonNull
  public final TextView itemMonthCustomersListName;

  @NonNull
  public final TextView itemMonthCustomersListPhone;

  @NonNull
  public final QMUIRoundButton itemMonthCustomersRightAndOrderCount;

  @NonNull
  public final QMUIRoundButton itemMonthElecShareSign;

  /**
   * The constructor only stores references. Non-null is guaranteed by bind, the sole caller, not
   * by checks here.
   */
  private ItemJdCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull View itemMonthCustomersDecorate,
      @NonNull TextView itemMonthCustomersListBottomPartBillAlreadyGenerate,
      @NonNull TextView itemMonthCustomersListBottomPartBillNotGenerate,
      @NonNull LinearLayout itemMonthCustomersListBottomPartHasBill,
      @NonNull TextView itemMonthCustomersListBottomPartStop,
      @NonNull TextView itemMonthCustomersListBottomPartWaitAccept,
      @NonNull TextView itemMonthCustomersListName, @NonNull TextView itemMonthCustomersListPhone,
      @NonNull QMUIRoundButton itemMonthCustomersRightAndOrderCount,
      @NonNull QMUIRoundButton itemMonthElecShareSign) {
    this.rootView = rootView;
    this.itemMonthCustomersDecorate = itemMonthCustomersDecorate;
    this.itemMonthCustomersListBottomPartBillAlreadyGenerate = itemMonthCustomersListBottomPartBillAlreadyGenerate;
    this.itemMonthCustomersListBottomPartBillNotGenerate = itemMonthCustomersListBottomPartBillNotGenerate;
    this.itemMonthCustomersListBottomPartHasBill = itemMonthCustomersListBottomPartHasBill;
    this.itemMonthCustomersListBottomPartStop = itemMonthCustomersListBottomPartStop;
    this.itemMonthCustomersListBottomPartWaitAccept = itemMonthCustomersListBottomPartWaitAccept;
    this.itemMonthCustomersListName = itemMonthCustomersListName;
    this.itemMonthCustomersListPhone = itemMonthCustomersListPhone;
    this.itemMonthCustomersRightAndOrderCount = itemMonthCustomersRightAndOrderCount;
    this.itemMonthElecShareSign = itemMonthElecShareSign;
  }

  /**
   * Returns the LinearLayout passed in by bind, which is the same object as the view that bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJdCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJdCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here. Attaching is a separate step
    // that runs when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_jd_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJdCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Each lookup overwrites id before searching, so at a break id holds exactly the view that
    // failed. Ten checks run, and the first missing view ends the block.
    missingId: {
      id = R.id.item_month_customers_decorate;
      // Declared as a plain View, so any view class under this id is accepted.
      View itemMonthCustomersDecorate = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthCustomersDecorate == null) {
        break missingId;
      }

      id = R.id.item_month_customers_list_bottom_part_bill_already_generate;
      TextView itemMonthCustomersListBottomPartBillAlreadyGenerate = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthCustomersListBottomPartBillAlreadyGenerate == null) {
        break missingId;
      }

      id = R.id.item_month_customers_list_bottom_part_bill_not_generate;
      TextView itemMonthCustomersListBottomPartBillNotGenerate = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthCustomersListBottomPartBillNotGenerate == null) {
        break missingId;
      }

      id = R.id.item_month_customers_list_bottom_part_has_bill;
      // A LinearLayout found by id beneath the root, distinct from rootView itself.
      LinearLayout itemMonthCustomersListBottomPartHasBill = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthCustomersListBottomPartHasBill == null) {
        break missingId;
      }

      id = R.id.item_month_customers_list_bottom_part_stop;
      TextView itemMonthCustomersListBottomPartStop = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthCustomersListBottomPartStop == null) {
        break missingId;
      }

      id = R.id.item_month_customers_list_bottom_part_wait_accept;
      TextView itemMonthCustomersListBottomPartWaitAccept = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthCustomersListBottomPartWaitAccept == null) {
        break missingId;
      }

      id = R.id.item_month_customers_list_name;
      TextView itemMonthCustomersListName = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthCustomersListName == null) {
        break missingId;
      }

      id = R.id.item_month_customers_list_phone;
      TextView itemMonthCustomersListPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthCustomersListPhone == null) {
        break missingId;
      }

      id = R.id.item_month_customers_right_and_order_count;
      // findChildViewById returns a generic type, so a view under this id that is not a
      // QMUIRoundButton fails with ClassCastException at this assignment rather than at the null
      // check.
      QMUIRoundButton itemMonthCustomersRightAndOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthCustomersRightAndOrderCount == null) {
        break missingId;
      }

      id = R.id.item_month_elecShare_sign;
      QMUIRoundButton itemMonthElecShareSign = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthElecShareSign == null) {
        break missingId;
      }

      // The root is taken by cast. If the layout's top view is not a LinearLayout, this throws
      // ClassCastException even though every child was found.
      return new ItemJdCustomerBinding((LinearLayout) rootView, itemMonthCustomersDecorate,
          itemMonthCustomersListBottomPartBillAlreadyGenerate,
          itemMonthCustomersListBottomPartBillNotGenerate, itemMonthCustomersListBottomPartHasBill,
          itemMonthCustomersListBottomPartStop, itemMonthCustomersListBottomPartWaitAccept,
          itemMonthCustomersListName, itemMonthCustomersListPhone,
          itemMonthCustomersRightAndOrderCount, itemMonthElecShareSign);
    }
    // Control gets here only from a break, and getResourceName converts id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
