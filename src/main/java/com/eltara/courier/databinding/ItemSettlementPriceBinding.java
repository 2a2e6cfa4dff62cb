/*
 * Holds direct, typed references to the five child views of the item_settlement_price layout and
 * its LinearLayout root. Either inflate overload builds the view tree and hands it to bind, while
 * bind alone wraps a tree that already exists. bind checks the children in a fixed order and
 * constructs the object only when every one is found; otherwise it throws, naming the first
 * missing ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemSettlementPriceBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind supplies it by casting the view it was
   * given, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View settlementPriceBottomLine;

  @NonNull
  public final ImageView settlementPriceIvEdit;

  @NonNull
  public final RelativeLayout settlementPriceRlContent;

  @NonNull
  public final TextView settlementPriceTvDestination;

  @NonNull
  public final TextView settlementPriceTvDetail;

  private ItemSettlementPriceBinding(@NonNull LinearLayout rootView,
      @NonNull View settlementPriceBottomLine, @NonNull ImageView settlementPriceIvEdit,
      @NonNull RelativeLayout settlementPriceRlContent,
      @NonNull TextView settlementPriceTvDestination, @NonNull TextView settlementPriceTvDetail) {
    this.rootView = rootView;
    this.settlementPriceBottomLine = settlementPriceBottomLine;
    this.settlementPriceIvEdit = settlementPriceIvEdit;
    this.settlementPriceRlContent = settlementPriceRlContent;
    this.settlementPriceTvDestination = settlementPriceTvDestination;
    this.settlementPriceTvDetail = settlementPriceTvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettlementPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from any container and is never
    // attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettlementPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false still lets LayoutInflater build layout
    // params suited to that parent, and addView then attaches it; a caller passing true must also
    // pass a non-null parent.
    View root = inflater.inflate(R.layout.item_settlement_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettlementPriceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, and id always
    // holds the last ID tried, so the message below names exactly the view that was absent.
    missingId: {
      id = R.id.settlement_price_bottom_line;
      View settlementPriceBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceBottomLine == null) {
        break missingId;
      }

      id = R.id.settlement_price_iv_edit;
      ImageView settlementPriceIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceIvEdit == null) {
        break missingId;
      }

      id = R.id.settlement_price_rl_content;
      RelativeLayout settlementPriceRlContent = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceRlContent == null) {
        break missingId;
      }

      id = R.id.settlement_price_tv_destination;
      TextView settlementPriceTvDestination = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceTvDestination == null) {
        break missingId;
      }

      id = R.id.settlement_price_tv_detail;
      TextView settlementPriceTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceTvDetail == null) {
        break missingId;
      }

      return new ItemSettlementPriceBinding((LinearLayout) rootView, settlementPriceBottomLine,
          settlementPriceIvEdit, settlementPriceRlContent, settlementPriceTvDestination,
          settlementPriceTvDetail);
    }
    // For example, if settlement_price_bottom_line is found but settlement_price_iv_edit is not,
    // id still equals R.id.settlement_price_iv_edit at the break, and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
