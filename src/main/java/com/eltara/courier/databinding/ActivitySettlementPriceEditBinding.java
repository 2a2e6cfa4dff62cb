/*
 * Holds typed, non-null references to the views of R.layout.activity_settlement_price_edit so
 * callers skip repeated lookups. Both inflate methods build the layout and pass the new root to
 * bind. bind finds the content view, save button, list, status view and top bar in that order and
 * hands them to the private constructor. An instance can only come from bind or inflate, so every
 * public final field is set once the object exists. getRoot returns the same LinearLayout that
 * bind received.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivitySettlementPriceEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final QMUIRoundButton settlementPriceBtSave;

  @NonNull
  public final RecyclerView settlementPriceList;

  @NonNull
  public final MultipleStatusView settlementPriceStatusView;

  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivitySettlementPriceEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull QMUIRoundButton settlementPriceBtSave,
      @NonNull RecyclerView settlementPriceList,
      @NonNull MultipleStatusView settlementPriceStatusView, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.settlementPriceBtSave = settlementPriceBtSave;
    this.settlementPriceList = settlementPriceList;
    this.settlementPriceStatusView = settlementPriceStatusView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettlementPriceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attaching, so the root's own layout attributes get no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettlementPriceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // always done by the step below instead. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_settlement_price_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettlementPriceEditBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set, while full success
    // returns from inside it, so code after the block runs only on failure.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.settlement_price_bt_save;
      QMUIRoundButton settlementPriceBtSave = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceBtSave == null) {
        break missingId;
      }

      id = R.id.settlement_price_list;
      RecyclerView settlementPriceList = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceList == null) {
        break missingId;
      }

      id = R.id.settlement_price_statusView;
      MultipleStatusView settlementPriceStatusView = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceStatusView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all five children were found.
      return new ActivitySettlementPriceEditBinding((LinearLayout) rootView, contentView,
          settlementPriceBtSave, settlementPriceList, settlementPriceStatusView, topBar);
    }
    // For example, if the list is absent, id is still R.id.settlement_price_list, and the message
    // ends with that resource's full name. Lookups after the failed one are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
