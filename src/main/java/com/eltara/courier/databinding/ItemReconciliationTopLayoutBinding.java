/*
 * Binds the item_reconciliation_top_layout view tree, a RelativeLayout root holding two TextViews
 * found by id. The inflate overloads inflate the layout, optionally add it to a parent, and call
 * bind. bind looks up both views, the filter view before the time view. It throws a
 * NullPointerException naming whichever id it failed to find first.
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

public final class ItemReconciliationTopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemReconciliationTvFilter;

  @NonNull
  public final TextView itemReconciliationTvTime;

  private ItemReconciliationTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemReconciliationTvFilter, @NonNull TextView itemReconciliationTvTime) {
    this.rootView = rootView;
    this.itemReconciliationTvFilter = itemReconciliationTvFilter;
    this.itemReconciliationTvTime = itemReconciliationTvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReconciliationTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReconciliationTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent. addView then attaches
    // it only on request, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reconciliation_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReconciliationTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves it naming the view that was absent.
    missingId: {
      id = R.id.item_reconciliation_tv_filter;
      TextView itemReconciliationTvFilter = ViewBindings.findChildViewById(rootView, id);
      if (itemReconciliationTvFilter == null) {
        break missingId;
      }

      // Reached only if the filter view was found, so when both views are absent, only
      // item_reconciliation_tv_filter is named in the error.
      id = R.id.item_reconciliation_tv_time;
      TextView itemReconciliationTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemReconciliationTvTime == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new ItemReconciliationTopLayoutBinding((RelativeLayout) rootView,
          itemReconciliationTvFilter, itemReconciliationTvTime);
    }
    // The integer id is turned into its package:type/entry resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
