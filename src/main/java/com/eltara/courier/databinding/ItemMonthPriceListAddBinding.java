/*
 * Binds a layout whose root is itself a TextView, so there are no children to look up; inflate
 * builds it and bind wraps the root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class ItemMonthPriceListAddBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemMonthPriceListAddBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthPriceListAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthPriceListAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_month_price_list_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthPriceListAddBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null argument is rejected here with a message
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new ItemMonthPriceListAddBinding((TextView) rootView);
  }
}
