/*
 * Holds direct references to the nine child views of one overdue-customer row, whose root is a
 * QMUIRoundLinearLayout, so callers can read fields instead of searching the view tree. Both
 * inflate overloads end in bind. bind looks up every child by id in a fixed order, then either
 * builds the holder through the private constructor or throws. Instances come only from bind, so
 * every public field is non-null once an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * 超时——按客户分组 item 视图绑定
 */
public final class ItemOverdueCustomerBinding implements ViewBinding {
  /**
   * Root of the row, kept private and reached through getRoot.
   */
  @NonNull 
  private final QMUIRoundLinearLayout rootView;

  @NonNull 
  public final ImageView ivExpandArrow;

  @NonNull 
  public final ImageView ivPhone;

  @NonNull 
  public final LinearLayout layoutDetailTrigger;

  /**
   * Nested list for this customer's orders. This class sets no adapter or layout manager on it; it
   * only holds the reference.
   */
  @NonNull 
  public final RecyclerView rvDetailList;

  @NonNull 
  public final TextView tvAmount;

  @NonNull 
  public final TextView tvCustomerName;

  @NonNull 
  public final TextView tvDetailToggle;

  @NonNull 
  public final TextView tvOrderCount;

  @NonNull 
  public final TextView tvRemindTime;

  /**
   * Private, so an instance can only be created by bind, and only after all nine lookups have
   * succeeded.
   */
  private ItemOverdueCustomerBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView ivExpandArrow, @NonNull ImageView ivPhone,
      @NonNull LinearLayout layoutDetailTrigger, @NonNull RecyclerView rvDetailList,
      @NonNull TextView tvAmount, @NonNull TextView tvCustomerName,
      @NonNull TextView tvDetailToggle, @NonNull TextView tvOrderCount,
      @NonNull TextView tvRemindTime) {
    this.rootView = rootView;
    this.ivExpandArrow = ivExpandArrow;
    this.ivPhone = ivPhone;
    this.layoutDetailTrigger = layoutDetailTrigger;
    this.rvDetailList = rvDetailList;
    this.tvAmount = tvAmount;
    this.tvCustomerName = tvCustomerName;
    this.tvDetailToggle = tvDetailToggle;
    this.tvOrderCount = tvOrderCount;
    this.tvRemindTime = tvRemindTime;
  }

  /**
   * Narrows the return type from View to the round layout, so callers need no cast to reach its
   * methods.
   */
  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverdueCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The row gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverdueCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the row itself rather
    // than the parent. A given parent only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_overdue_customer, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverdueCustomerBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so a break leaves it equal to the id that was not found.
    // Because lookups run in this order, when several views are missing only the first is
    // reported; for example, iv_expand_arrow is reported before iv_phone.
    missingId: {
      id = R.id.iv_expand_arrow;
      ImageView ivExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandArrow == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.layout_detail_trigger;
      LinearLayout layoutDetailTrigger = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailTrigger == null) {
        break missingId;
      }

      id = R.id.rv_detail_list;
      RecyclerView rvDetailList = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailList == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_detail_toggle;
      TextView tvDetailToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailToggle == null) {
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_remind_time;
      TextView tvRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
      // rootView is not a QMUIRoundLinearLayout, so bind must get the top view of
      // item_overdue_customer rather than one of its children.
      return new ItemOverdueCustomerBinding((QMUIRoundLinearLayout) rootView, ivExpandArrow,
          ivPhone, layoutDetailTrigger, rvDetailList, tvAmount, tvCustomerName, tvDetailToggle,
          tvOrderCount, tvRemindTime);
    }
    // getResourceName gives a full name of the form package:id/tv_amount, so the message names the
    // missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
