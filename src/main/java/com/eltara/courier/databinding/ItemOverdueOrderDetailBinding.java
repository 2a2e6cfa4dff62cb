/*
 * Holds the five child views of one order-detail row under a QMUIRoundLinearLayout root. inflate
 * only creates the view and hands it to bind. bind checks each id in turn and either builds the
 * holder or throws a NullPointerException that names the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * 超时——子 item，对应单个订单明细视图绑定
 */
public final class ItemOverdueOrderDetailBinding implements ViewBinding {
  @NonNull 
  private final QMUIRoundLinearLayout rootView;

  @NonNull 
  public final ImageView ivLogo;

  @NonNull 
  public final TextView tvOrderFrom;

  @NonNull 
  public final TextView tvOrderPrice;

  @NonNull 
  public final TextView tvOrderTime;

  @NonNull 
  public final TextView tvOrderTo;

  /**
   * Private, so instances exist only after bind has found all five children, and the public fields
   * are never null.
   */
  private ItemOverdueOrderDetailBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView ivLogo, @NonNull TextView tvOrderFrom, @NonNull TextView tvOrderPrice,
      @NonNull TextView tvOrderTime, @NonNull TextView tvOrderTo) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvOrderFrom = tvOrderFrom;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderTo = tvOrderTo;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverdueOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, exactly as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverdueOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the row view itself. The optional parent
    // only affects how its layout params are read.
    View root = inflater.inflate(R.layout.item_overdue_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverdueOrderDetailBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Lookup order decides the error message. If tv_order_from and tv_order_to were both missing,
    // id would still hold tv_order_from at the break, so only that view is named.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_order_from;
      TextView tvOrderFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFrom == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_order_to;
      TextView tvOrderTo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is the QMUIRoundLinearLayout at
      // the top of item_overdue_order_detail.
      return new ItemOverdueOrderDetailBinding((QMUIRoundLinearLayout) rootView, ivLogo,
          tvOrderFrom, tvOrderPrice, tvOrderTime, tvOrderTo);
    }
    // Converts the numeric id that caused the break into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
