/*
 * Wraps one row of R.layout.cust_month_list_item, giving typed fields for its ten child views. A
 * row is built by inflate, which inflates without attaching, adds the root to parent by hand if
 * asked, and then calls bind. bind can also be called on an existing row view. It looks up the ten
 * IDs one after another and gives up at the first miss with a NullPointerException that names it,
 * so any binding it returns has all ten fields set and a LinearLayout root.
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

public final class CustMonthListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class under item_month_customers_decorate satisfies the
   * lookup.
   */
  @NonNull
  public final View itemMonthCustomersDecorate;

  @NonNull
  public final TextView itemMonthCustomersListBottomPartBillAlreadyGenerate;

  @NonNull
  public final TextView itemMonthCustomersListBottomPartBillNotGenerate;

  /**
   * The only container among the children, so the view under this ID must be a LinearLayout, not a
   * TextView like its neighbours.
   */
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

  /**
   * Both round buttons use the QMUI library's QMUIRoundButton, and the views under their IDs must
   * be that class or a subclass.
   */
  @NonNull
  public final QMUIRoundButton itemMonthCustomersRightAndOrderCount;

  @NonNull
  public final QMUIRoundButton itemMonthElecShareSign;

  private CustMonthListItemBinding(@NonNull LinearLayout rootView,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustMonthListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root tag's layout_ attributes are not turned into LayoutParams. A row
    // placed in a list keeps its declared width and height only through the three-argument form
    // with the list as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustMonthListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned view is the row's
    // own root, which bind casts to LinearLayout; inflating with attachToRoot true would return
    // parent instead.
    View root = inflater.inflate(R.layout.cust_month_list_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The row then already has a parent,
      // so it cannot be added to another ViewGroup without first being removed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustMonthListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.item_month_customers_decorate;
      View itemMonthCustomersDecorate = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthCustomersDecorate == null) {
        break missingId;
      }

      id = R.id.item_month_customers_list_bottom_part_bill_already_generate;
      // The generic lookup takes its type from the local variable, so a view of another class
      // under this ID throws ClassCastException here instead of reaching the null check.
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
      // Same lookup rules as the text views above; a plain Button under this ID fails the cast.
      QMUIRoundButton itemMonthCustomersRightAndOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthCustomersRightAndOrderCount == null) {
        break missingId;
      }

      id = R.id.item_month_elecShare_sign;
      // If this ID and an earlier one are both missing, the error names the earlier one. For
      // example, with the phone view and this sign button both absent, id still holds
      // item_month_customers_list_phone when the break happens.
      QMUIRoundButton itemMonthElecShareSign = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthElecShareSign == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Neighbouring TextView parameters share
      // a type, so swapping two would compile and bind the wrong views.
      return new CustMonthListItemBinding((LinearLayout) rootView, itemMonthCustomersDecorate,
          itemMonthCustomersListBottomPartBillAlreadyGenerate,
          itemMonthCustomersListBottomPartBillNotGenerate, itemMonthCustomersListBottomPartHasBill,
          itemMonthCustomersListBottomPartStop, itemMonthCustomersListBottomPartWaitAccept,
          itemMonthCustomersListName, itemMonthCustomersListPhone,
          itemMonthCustomersRightAndOrderCount, itemMonthElecShareSign);
    }
    // The message uses the package:type/entry form, so a row without its name view fails with text
    // ending in :id/item_month_customers_list_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
