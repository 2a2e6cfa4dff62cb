/*
 * Gives typed access to the settlement-price editing dialog, a QMUIRoundLinearLayout root holding
 * a RelativeLayout header with a close image, two LinearLayout rows with a TextView each, a
 * RecyclerView, and delete and save buttons. A holder is created only through bind, either
 * directly or through the inflate overloads. bind looks up nine child views by id in a fixed order
 * and stops at the first one that is absent, so a returned holder never has a null field. Callers
 * then wire the buttons and the list through the public fields.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogEditSettlementPriceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to the
   * concrete root class.
   */
  private final QMUIRoundLinearLayout rootView;

  public final QMUIRoundButton areaAndPriceBtDelete;

  public final QMUIRoundButton areaAndPriceBtSave;

  /**
   * This holder sets no adapter on the list; the caller has to supply one before any rows appear.
   */
  public final RecyclerView areaAndPriceList;

  public final ImageView dialogIvClose;

  public final RelativeLayout dialogRlTitle;

  public final LinearLayout settlementPriceLlDestination;

  public final LinearLayout settlementPriceLlName;

  public final TextView settlementPriceTvDestination;

  public final TextView settlementPriceTvName;

  private DialogEditSettlementPriceBinding(QMUIRoundLinearLayout rootView,
      QMUIRoundButton areaAndPriceBtDelete, QMUIRoundButton areaAndPriceBtSave,
      RecyclerView areaAndPriceList, ImageView dialogIvClose, RelativeLayout dialogRlTitle,
      LinearLayout settlementPriceLlDestination, LinearLayout settlementPriceLlName,
      TextView settlementPriceTvDestination, TextView settlementPriceTvName) {
    this.rootView = rootView;
    this.areaAndPriceBtDelete = areaAndPriceBtDelete;
    this.areaAndPriceBtSave = areaAndPriceBtSave;
    this.areaAndPriceList = areaAndPriceList;
    this.dialogIvClose = dialogIvClose;
    this.dialogRlTitle = dialogRlTitle;
    this.settlementPriceLlDestination = settlementPriceLlDestination;
    this.settlementPriceLlName = settlementPriceLlName;
    this.settlementPriceTvDestination = settlementPriceTvDestination;
    this.settlementPriceTvName = settlementPriceTvName;
  }

  @Override
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  public static DialogEditSettlementPriceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogEditSettlementPriceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Since attachToRoot is false, parent only supplies layout parameters, and the call returns
    // the inflated root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_edit_settlement_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEditSettlementPriceBinding bind(View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below while id
    // still holds the id that failed.
    missingId: {
      id = R.id.area_and_price_bt_delete;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id, which triggers the break.
      QMUIRoundButton areaAndPriceBtDelete = ViewBindings.findChildViewById(rootView, id);
      if (areaAndPriceBtDelete == null) {
        break missingId;
      }

      id = R.id.area_and_price_bt_save;
      QMUIRoundButton areaAndPriceBtSave = ViewBindings.findChildViewById(rootView, id);
      if (areaAndPriceBtSave == null) {
        break missingId;
      }

      id = R.id.area_and_price_list;
      RecyclerView areaAndPriceList = ViewBindings.findChildViewById(rootView, id);
      if (areaAndPriceList == null) {
        break missingId;
      }

      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_rl_title;
      RelativeLayout dialogRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRlTitle == null) {
        break missingId;
      }

      id = R.id.settlement_price_ll_destination;
      LinearLayout settlementPriceLlDestination = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceLlDestination == null) {
        break missingId;
      }

      id = R.id.settlement_price_ll_name;
      LinearLayout settlementPriceLlName = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceLlName == null) {
        break missingId;
      }

      id = R.id.settlement_price_tv_destination;
      TextView settlementPriceTvDestination = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceTvDestination == null) {
        break missingId;
      }

      id = R.id.settlement_price_tv_name;
      TextView settlementPriceTvName = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceTvName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast demands a QMUIRoundLinearLayout
      // root and otherwise throws ClassCastException.
      return new DialogEditSettlementPriceBinding((QMUIRoundLinearLayout) rootView,
          areaAndPriceBtDelete, areaAndPriceBtSave, areaAndPriceList, dialogIvClose, dialogRlTitle,
          settlementPriceLlDestination, settlementPriceLlName, settlementPriceTvDestination,
          settlementPriceTvName);
    }
    // Turns the failing id back into its full resource name for the message; for example, if both
    // buttons are found but area_and_price_list is not, id equals R.id.area_and_price_list and the
    // exception names that entry rather than any earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
