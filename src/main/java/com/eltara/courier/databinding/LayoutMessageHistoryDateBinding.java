/*
 * Gives typed access to the six required child views of the layout_message_history_date layout.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated view to bind; both paths end in bind, which finds each child by id and hands them to
 * the private constructor. The references never change after that, and a layout lacking any of the
 * six ids makes bind throw rather than return a partly filled object.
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

/**
 * As a ViewBinding, getRoot exposes the top LinearLayout so generic code can add it to a hierarchy
 * or pass it as screen content.
 */
public final class LayoutMessageHistoryDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLeft;

  @NonNull
  public final LinearLayout itemRight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFailedNum;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvTotalNum;

  private LayoutMessageHistoryDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLeft, @NonNull LinearLayout itemRight, @NonNull TextView tvDate,
      @NonNull TextView tvFailedNum, @NonNull TextView tvMiddle, @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
    this.tvDate = tvDate;
    this.tvFailedNum = tvFailedNum;
    this.tvMiddle = tvMiddle;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageHistoryDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageHistoryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it only supplies layout parameters for the
    // root; attaching is done separately below, and passing attachToParent as true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_message_history_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageHistoryDateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first so that a break leaves id naming the view that failed; if
    // item_left and item_right are found but tv_date is not, the message names tv_date and the
    // three later ids are never searched.
    missingId: {
      id = R.id.item_left;
      LinearLayout itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.item_right;
      LinearLayout itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_failed_num;
      TextView tvFailedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedNum == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      return new LayoutMessageHistoryDateBinding((LinearLayout) rootView, itemLeft, itemRight,
          tvDate, tvFailedNum, tvMiddle, tvTotalNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
