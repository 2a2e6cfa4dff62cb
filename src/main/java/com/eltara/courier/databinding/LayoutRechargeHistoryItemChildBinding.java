/*
 * Binds the three TextViews of the layout_recharge_history_item_child layout under a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind looks up each id in
 * field order, throws naming the first one absent, and otherwise builds the binding.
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

public final class LayoutRechargeHistoryItemChildBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvChargeLabel;

  @NonNull
  public final TextView tvChargeTotal;

  @NonNull
  public final TextView tvMonth;

  private LayoutRechargeHistoryItemChildBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvChargeLabel, @NonNull TextView tvChargeTotal, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.tvChargeLabel = tvChargeLabel;
    this.tvChargeTotal = tvChargeTotal;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargeHistoryItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargeHistoryItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind gets the layout's root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recharge_history_item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargeHistoryItemChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A miss breaks out with id set to the failed lookup. For example, if tv_charge_total is
    // absent, tv_month is never checked and tv_charge_total is reported.
    missingId: {
      id = R.id.tv_charge_label;
      TextView tvChargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeLabel == null) {
        break missingId;
      }

      id = R.id.tv_charge_total;
      TextView tvChargeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTotal == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // All three views were found. rootView must be a RelativeLayout for this cast to pass.
      return new LayoutRechargeHistoryItemChildBinding((RelativeLayout) rootView, tvChargeLabel,
          tvChargeTotal, tvMonth);
    }
    // getResourceName gives the package:type/entry name that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
