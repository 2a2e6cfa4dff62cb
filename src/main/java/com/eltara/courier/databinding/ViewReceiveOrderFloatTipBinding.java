/*
 * Wraps the view_receive_order_float_tip layout, a RelativeLayout root with two TextViews, in
 * typed fields. The root is exposed twice, through getRoot and through orderFloatTipRlContent.
 * bind searches only for the two text views, so just those can make it throw. The inflate
 * overloads build the tree and hand it to bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewReceiveOrderFloatTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout orderFloatTipRlContent;

  @NonNull
  public final TextView orderTvSelectAll;

  @NonNull
  public final TextView orderTvTip;

  private ViewReceiveOrderFloatTipBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout orderFloatTipRlContent, @NonNull TextView orderTvSelectAll,
      @NonNull TextView orderTvTip) {
    this.rootView = rootView;
    this.orderFloatTipRlContent = orderFloatTipRlContent;
    this.orderTvSelectAll = orderTvSelectAll;
    this.orderTvTip = orderTvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReceiveOrderFloatTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReceiveOrderFloatTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_receive_order_float_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReceiveOrderFloatTipBinding bind(@NonNull View rootView) {
    // The root view is itself the content layout, so it is taken by cast rather than searched for.
    // If the root were not a RelativeLayout, this line would throw ClassCastException before any
    // child lookup.
    RelativeLayout orderFloatTipRlContent = (RelativeLayout) rootView;

    int id;
    missingId: {
      TextView orderTvSelectAll = ViewBindings.findChildViewById(rootView, R.id.order_tv_select_all);
      if (orderTvSelectAll == null) {
        id = R.id.order_tv_select_all;
        break missingId;
      }
      TextView orderTvTip = ViewBindings.findChildViewById(rootView, R.id.order_tv_tip);
      if (orderTvTip == null) {
        id = R.id.order_tv_tip;
        break missingId;
      }
      // rootView and orderFloatTipRlContent end up as the same object, so changing the layout
      // through either field affects the other.
      return new ViewReceiveOrderFloatTipBinding((RelativeLayout) rootView,
          orderFloatTipRlContent, orderTvSelectAll, orderTvTip);
    }
    // Example: without order_tv_tip, the select-all lookup succeeds, and the message then ends
    // with the name for id/order_tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
