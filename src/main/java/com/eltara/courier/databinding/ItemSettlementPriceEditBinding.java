/*
 * Holds typed references to the eleven views of the item_settlement_price_edit layout, whose outer
 * view is a SwipeLayout from the com.daimajia.swipe library. inflate creates the tree and passes
 * it to bind. bind then walks ten child IDs in a fixed order, takes the root itself as the swipe
 * field, and constructs the object only if every lookup succeeds. A missing view ends in a
 * NullPointerException naming its resource, and a root of another type fails the SwipeLayout cast.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.eltara.courier.R;
import com.eltara.courier.reconciliation.weight.AddAndSubtractEditView;

public final class ItemSettlementPriceEditBinding implements ViewBinding {
  /**
   * rootView and settlementPriceEditSwipe refer to the same SwipeLayout instance; both are set
   * from the single view passed to bind.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final EditText settlementEtPrice;

  @NonNull
  public final EditText settlementEtWeightInterval;

  @NonNull
  public final LinearLayout settlementLlWeightInterval;

  @NonNull
  public final SwipeLayout settlementPriceEditSwipe;

  @NonNull
  public final TextView settlementPriceTvDelete;

  @NonNull
  public final TextView settlementPriceTvTitle;

  @NonNull
  public final RelativeLayout settlementRlWeightContent;

  @NonNull
  public final TextView settlementTvPriceUnit;

  @NonNull
  public final TextView settlementTvWeightEnd;

  @NonNull
  public final TextView settlementTvWeightStart;

  @NonNull
  public final AddAndSubtractEditView settlementWeightAddAndSubView;

  private ItemSettlementPriceEditBinding(@NonNull SwipeLayout rootView,
      @NonNull EditText settlementEtPrice, @NonNull EditText settlementEtWeightInterval,
      @NonNull LinearLayout settlementLlWeightInterval,
      @NonNull SwipeLayout settlementPriceEditSwipe, @NonNull TextView settlementPriceTvDelete,
      @NonNull TextView settlementPriceTvTitle, @NonNull RelativeLayout settlementRlWeightContent,
      @NonNull TextView settlementTvPriceUnit, @NonNull TextView settlementTvWeightEnd,
      @NonNull TextView settlementTvWeightStart,
      @NonNull AddAndSubtractEditView settlementWeightAddAndSubView) {
    this.rootView = rootView;
    this.settlementEtPrice = settlementEtPrice;
    this.settlementEtWeightInterval = settlementEtWeightInterval;
    this.settlementLlWeightInterval = settlementLlWeightInterval;
    this.settlementPriceEditSwipe = settlementPriceEditSwipe;
    this.settlementPriceTvDelete = settlementPriceTvDelete;
    this.settlementPriceTvTitle = settlementPriceTvTitle;
    this.settlementRlWeightContent = settlementRlWeightContent;
    this.settlementTvPriceUnit = settlementTvPriceUnit;
    this.settlementTvWeightEnd = settlementTvWeightEnd;
    this.settlementTvWeightStart = settlementTvWeightStart;
    this.settlementWeightAddAndSubView = settlementWeightAddAndSubView;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettlementPriceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, not attached: the returned root is standalone until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettlementPriceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; attachment happens through addView,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_settlement_price_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettlementPriceEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below overwrites id before searching, so when a null result breaks out of this
    // block, id identifies the view that was missing.
    missingId: {
      id = R.id.settlement_et_price;
      // findChildViewById is generic in its return type, so if the layout holds a different view
      // class under this ID the assignment throws ClassCastException instead of returning null.
      EditText settlementEtPrice = ViewBindings.findChildViewById(rootView, id);
      if (settlementEtPrice == null) {
        break missingId;
      }

      id = R.id.settlement_et_weight_interval;
      EditText settlementEtWeightInterval = ViewBindings.findChildViewById(rootView, id);
      if (settlementEtWeightInterval == null) {
        break missingId;
      }

      id = R.id.settlement_ll_weight_interval;
      LinearLayout settlementLlWeightInterval = ViewBindings.findChildViewById(rootView, id);
      if (settlementLlWeightInterval == null) {
        break missingId;
      }

      // The swipe view is the root itself rather than a descendant; ViewBindings.findChildViewById
      // searches only below the root, so it is taken by cast with no lookup and no null check.
      SwipeLayout settlementPriceEditSwipe = (SwipeLayout) rootView;

      id = R.id.settlement_price_tv_delete;
      TextView settlementPriceTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceTvDelete == null) {
        break missingId;
      }

      id = R.id.settlement_price_tv_title;
      TextView settlementPriceTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceTvTitle == null) {
        break missingId;
      }

      id = R.id.settlement_rl_weight_content;
      RelativeLayout settlementRlWeightContent = ViewBindings.findChildViewById(rootView, id);
      if (settlementRlWeightContent == null) {
        break missingId;
      }

      id = R.id.settlement_tv_price_unit;
      TextView settlementTvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (settlementTvPriceUnit == null) {
        break missingId;
      }

      id = R.id.settlement_tv_weight_end;
      TextView settlementTvWeightEnd = ViewBindings.findChildViewById(rootView, id);
      if (settlementTvWeightEnd == null) {
        break missingId;
      }

      id = R.id.settlement_tv_weight_start;
      TextView settlementTvWeightStart = ViewBindings.findChildViewById(rootView, id);
      if (settlementTvWeightStart == null) {
        break missingId;
      }

      // Last required view; if only this one is absent, every earlier check passes and the error
      // message names settlement_weight_addAndSubView.
      id = R.id.settlement_weight_addAndSubView;
      AddAndSubtractEditView settlementWeightAddAndSubView = ViewBindings.findChildViewById(rootView, id);
      if (settlementWeightAddAndSubView == null) {
        break missingId;
      }

      return new ItemSettlementPriceEditBinding((SwipeLayout) rootView, settlementEtPrice,
          settlementEtWeightInterval, settlementLlWeightInterval, settlementPriceEditSwipe,
          settlementPriceTvDelete, settlementPriceTvTitle, settlementRlWeightContent,
          settlementTvPriceUnit, settlementTvWeightEnd, settlementTvWeightStart,
          settlementWeightAddAndSubView);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message reads
    // as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
