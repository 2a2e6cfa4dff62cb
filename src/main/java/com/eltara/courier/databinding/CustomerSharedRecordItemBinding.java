/*
 * Connects one customer shared record item layout to typed references for its eleven child views.
 * inflate creates the tree from the layout and always finishes through bind, which resolves the
 * children one by one in declaration order. Only when every lookup succeeds does bind call the
 * private constructor, so an instance never holds a null view. When a child is missing, bind
 * throws a NullPointerException whose message carries the resource name of the first id it failed
 * on. getRoot returns the ConstraintLayout at the top of the item.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class CustomerSharedRecordItemBinding implements ViewBinding {
  /**
   * Top view of the item, returned by getRoot as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton itemMonthElecShareType;

  @NonNull
  public final LinearLayout ll12;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final TextView tvCom;

  @NonNull
  public final TextView tvEleAccount;

  @NonNull
  public final TextView tvSharedNum;

  @NonNull
  public final TextView tvSharedRecordName;

  @NonNull
  public final TextView tvSharedRecordTime;

  @NonNull
  public final TextView tvShippingOutlets;

  private CustomerSharedRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton itemMonthElecShareType, @NonNull LinearLayout ll12,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull TextView tvCom, @NonNull TextView tvEleAccount, @NonNull TextView tvSharedNum,
      @NonNull TextView tvSharedRecordName, @NonNull TextView tvSharedRecordTime,
      @NonNull TextView tvShippingOutlets) {
    this.rootView = rootView;
    this.itemMonthElecShareType = itemMonthElecShareType;
    this.ll12 = ll12;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.tvCom = tvCom;
    this.tvEleAccount = tvEleAccount;
    this.tvSharedNum = tvSharedNum;
    this.tvSharedRecordName = tvSharedRecordName;
    this.tvSharedRecordTime = tvSharedRecordTime;
    this.tvShippingOutlets = tvShippingOutlets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerSharedRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached item with no parent, so the root's XML layout params are not matched
    // to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerSharedRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflater call, so the parent only shapes the layout params;
    // the optional addView then attaches the root. Requesting attachment with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.customer_shared_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerSharedRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block, so id keeps the value that failed. Example: if
    // ll3 and tv_com are both absent, ll3 is checked fourth and tv_com sixth, so the error names
    // ll3.
    missingId: {
      id = R.id.item_month_elecShare_type;
      QMUIRoundButton itemMonthElecShareType = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthElecShareType == null) {
        break missingId;
      }

      id = R.id.ll12;
      LinearLayout ll12 = ViewBindings.findChildViewById(rootView, id);
      if (ll12 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.tv_com;
      TextView tvCom = ViewBindings.findChildViewById(rootView, id);
      if (tvCom == null) {
        break missingId;
      }

      id = R.id.tv_ele_account;
      TextView tvEleAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvEleAccount == null) {
        break missingId;
      }

      id = R.id.tv_shared_num;
      TextView tvSharedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedNum == null) {
        break missingId;
      }

      id = R.id.tv_shared_record_name;
      TextView tvSharedRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedRecordName == null) {
        break missingId;
      }

      id = R.id.tv_shared_record_time;
      TextView tvSharedRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_shipping_outlets;
      TextView tvShippingOutlets = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingOutlets == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the layout's top element to be that type, or
      // a ClassCastException is thrown.
      return new CustomerSharedRecordItemBinding((ConstraintLayout) rootView, itemMonthElecShareType,
          ll12, ll2, ll3, ll4, tvCom, tvEleAccount, tvSharedNum, tvSharedRecordName,
          tvSharedRecordTime, tvShippingOutlets);
    }
    // Reached only through a break; the id is turned into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
