/*
 * Inflates the header_order_list_num_item layout and binds three views under its LinearLayout
 * root: a QMUIRoundLinearLayout from the QMUI library and two TextViews. inflate builds the tree
 * and bind fills the final fields, throwing NullPointerException with the id name when a view is
 * missing.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class HeaderOrderListNumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's QMUIRoundLinearLayout, so header_ll_content must be declared with that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final QMUIRoundLinearLayout headerLlContent;

  @NonNull
  public final TextView headerTvAmount;

  @NonNull
  public final TextView headerTvContent;

  private HeaderOrderListNumItemBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundLinearLayout headerLlContent, @NonNull TextView headerTvAmount,
      @NonNull TextView headerTvContent) {
    this.rootView = rootView;
    this.headerLlContent = headerLlContent;
    this.headerTvAmount = headerTvAmount;
    this.headerTvContent = headerTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOrderListNumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOrderListNumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams at this point; any adding is done by addView, so the
    // returned root is this row and not parent.
    View root = inflater.inflate(R.layout.header_order_list_num_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOrderListNumItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so if header_ll_content and header_tv_amount are both absent,
      // only header_ll_content is reported.
      id = R.id.header_ll_content;
      QMUIRoundLinearLayout headerLlContent = ViewBindings.findChildViewById(rootView, id);
      if (headerLlContent == null) {
        break missingId;
      }

      id = R.id.header_tv_amount;
      TextView headerTvAmount = ViewBindings.findChildViewById(rootView, id);
      if (headerTvAmount == null) {
        break missingId;
      }

      id = R.id.header_tv_content;
      TextView headerTvContent = ViewBindings.findChildViewById(rootView, id);
      if (headerTvContent == null) {
        break missingId;
      }

      // The LinearLayout cast on the root is checked only after all three lookups succeed.
      return new HeaderOrderListNumItemBinding((LinearLayout) rootView, headerLlContent,
          headerTvAmount, headerTvContent);
    }
    // The message carries the full resource name, so the failure points to the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
