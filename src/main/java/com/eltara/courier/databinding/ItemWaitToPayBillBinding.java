/*
 * Binds item_wait_to_pay_bill: a LinearLayout root with an ImageView, three TextViews and two
 * plain Views. inflate builds the tree and delegates to bind. bind looks up the six children in a
 * fixed order, then either returns a binding with every field set or throws, naming the first
 * absent id. The public fields are final, so each binding stays tied to the tree it was bound to.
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

public final class ItemWaitToPayBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemWaitToPayBillCash;

  @NonNull
  public final TextView itemWaitToPayBillCount;

  /**
   * Held as a plain View, so any view class under item_wait_to_pay_bill_line1 satisfies the
   * lookup; only its presence is required.
   */
  @NonNull
  public final View itemWaitToPayBillLine1;

  @NonNull
  public final View itemWaitToPayBillLine2;

  @NonNull
  public final TextView itemWaitToPayBillMoney;

  @NonNull
  public final TextView itemWaitToPayBillName;

  /**
   * Reached only from bind, after every argument has been checked non-null.
   */
  private ItemWaitToPayBillBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemWaitToPayBillCash, @NonNull TextView itemWaitToPayBillCount,
      @NonNull View itemWaitToPayBillLine1, @NonNull View itemWaitToPayBillLine2,
      @NonNull TextView itemWaitToPayBillMoney, @NonNull TextView itemWaitToPayBillName) {
    this.rootView = rootView;
    this.itemWaitToPayBillCash = itemWaitToPayBillCash;
    this.itemWaitToPayBillCount = itemWaitToPayBillCount;
    this.itemWaitToPayBillLine1 = itemWaitToPayBillLine1;
    this.itemWaitToPayBillLine2 = itemWaitToPayBillLine2;
    this.itemWaitToPayBillMoney = itemWaitToPayBillMoney;
    this.itemWaitToPayBillName = itemWaitToPayBillName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaitToPayBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaitToPayBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout params, but attachToRoot stays false;
    // the addView below does the attaching and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_wait_to_pay_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaitToPayBillBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    missingId: {
      // id is reassigned before each lookup so the error path can name the view that failed. The
      // order here decides which id is reported when several are missing.
      id = R.id.item_wait_to_pay_bill_cash;
      ImageView itemWaitToPayBillCash = ViewBindings.findChildViewById(rootView, id);
      if (itemWaitToPayBillCash == null) {
        break missingId;
      }

      id = R.id.item_wait_to_pay_bill_count;
      TextView itemWaitToPayBillCount = ViewBindings.findChildViewById(rootView, id);
      if (itemWaitToPayBillCount == null) {
        break missingId;
      }

      id = R.id.item_wait_to_pay_bill_line1;
      // Unlike the typed lookups, this one cannot fail a cast, since the variable is declared as
      // View.
      View itemWaitToPayBillLine1 = ViewBindings.findChildViewById(rootView, id);
      if (itemWaitToPayBillLine1 == null) {
        break missingId;
      }

      id = R.id.item_wait_to_pay_bill_line2;
      View itemWaitToPayBillLine2 = ViewBindings.findChildViewById(rootView, id);
      if (itemWaitToPayBillLine2 == null) {
        break missingId;
      }

      id = R.id.item_wait_to_pay_bill_money;
      TextView itemWaitToPayBillMoney = ViewBindings.findChildViewById(rootView, id);
      if (itemWaitToPayBillMoney == null) {
        break missingId;
      }

      id = R.id.item_wait_to_pay_bill_name;
      TextView itemWaitToPayBillName = ViewBindings.findChildViewById(rootView, id);
      if (itemWaitToPayBillName == null) {
        break missingId;
      }

      return new ItemWaitToPayBillBinding((LinearLayout) rootView, itemWaitToPayBillCash,
          itemWaitToPayBillCount, itemWaitToPayBillLine1, itemWaitToPayBillLine2,
          itemWaitToPayBillMoney, itemWaitToPayBillName);
    }
    // For example, a layout missing only item_wait_to_pay_bill_money passes four lookups, breaks
    // on the fifth and reports that id; item_wait_to_pay_bill_name is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
