/*
 * Inflates or wraps the item_price_table layout and keeps typed handles to its LinearLayout root
 * and thirteen child views. Among them are a RelativeLayout group, a plain View and a custom
 * ExpressBrandListSwitch. inflate hands the new view to bind, which looks up all thirteen children
 * by id in sequence and builds the binding only when every one is present. Any missing child stops
 * the chain at once and becomes a NullPointerException naming that id, so the layout and this
 * class must change together.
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
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch;

public final class ItemPriceTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPriceServiceType;

  @NonNull
  public final ImageView itemPriceTableArrowShare;

  @NonNull
  public final ImageView itemPriceTableIconShare;

  @NonNull
  public final ImageView itemPriceTableInvisible;

  /**
   * Typed as plain View, so a widget of any kind with this id satisfies the lookup.
   */
  @NonNull
  public final View itemPriceTableLineAboveShare;

  @NonNull
  public final ImageView itemPriceTableLogo;

  @NonNull
  public final TextView itemPriceTableName;

  /**
   * A RelativeLayout group inside the root, found by id like the leaf views. A view of another
   * type under this id throws ClassCastException at assignment.
   */
  @NonNull
  public final RelativeLayout itemPriceTablePartShare;

  @NonNull
  public final TextView itemPriceTablePrice;

  @NonNull
  public final TextView itemPriceTableShareCountShare;

  @NonNull
  public final TextView itemPriceTableShareTextLeft;

  @NonNull
  public final ImageView itemPriceTableSignBetterSend;

  /**
   * A custom ExpressBrandListSwitch widget. The layout must declare that class, or a subclass,
   * under switch_button_state for bind to succeed.
   */
  @NonNull
  public final ExpressBrandListSwitch switchButtonState;

  /**
   * Receives every view that bind found. The parameter order must match the argument order in
   * bind's return statement, because several parameters share a type and a swap would still
   * compile.
   */
  private ItemPriceTableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemPriceServiceType, @NonNull ImageView itemPriceTableArrowShare,
      @NonNull ImageView itemPriceTableIconShare, @NonNull ImageView itemPriceTableInvisible,
      @NonNull View itemPriceTableLineAboveShare, @NonNull ImageView itemPriceTableLogo,
      @NonNull TextView itemPriceTableName, @NonNull RelativeLayout itemPriceTablePartShare,
      @NonNull TextView itemPriceTablePrice, @NonNull TextView itemPriceTableShareCountShare,
      @NonNull TextView itemPriceTableShareTextLeft,
      @NonNull ImageView itemPriceTableSignBetterSend,
      @NonNull ExpressBrandListSwitch switchButtonState) {
    this.rootView = rootView;
    this.itemPriceServiceType = itemPriceServiceType;
    this.itemPriceTableArrowShare = itemPriceTableArrowShare;
    this.itemPriceTableIconShare = itemPriceTableIconShare;
    this.itemPriceTableInvisible = itemPriceTableInvisible;
    this.itemPriceTableLineAboveShare = itemPriceTableLineAboveShare;
    this.itemPriceTableLogo = itemPriceTableLogo;
    this.itemPriceTableName = itemPriceTableName;
    this.itemPriceTablePartShare = itemPriceTablePartShare;
    this.itemPriceTablePrice = itemPriceTablePrice;
    this.itemPriceTableShareCountShare = itemPriceTableShareCountShare;
    this.itemPriceTableShareTextLeft = itemPriceTableShareTextLeft;
    this.itemPriceTableSignBetterSend = itemPriceTableSignBetterSend;
    this.switchButtonState = switchButtonState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that container
    // without adding it. Adding is left to the branch below.
    View root = inflater.inflate(R.layout.item_price_table, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceTableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before each of the thirteen lookups, so after a break it identifies
      // exactly the child that was not found.
      id = R.id.item_price_service_type;
      // findChildViewById returns a generically typed result. If the view under this id is not a
      // TextView, the implicit cast throws ClassCastException rather than the missing-view
      // exception.
      TextView itemPriceServiceType = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceServiceType == null) {
        break missingId;
      }

      id = R.id.item_price_table_arrow_share;
      ImageView itemPriceTableArrowShare = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTableArrowShare == null) {
        break missingId;
      }

      id = R.id.item_price_table_icon_share;
      ImageView itemPriceTableIconShare = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTableIconShare == null) {
        break missingId;
      }

      id = R.id.item_price_table_invisible;
      ImageView itemPriceTableInvisible = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTableInvisible == null) {
        break missingId;
      }

      id = R.id.item_price_table_line_above_share;
      View itemPriceTableLineAboveShare = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTableLineAboveShare == null) {
        break missingId;
      }

      id = R.id.item_price_table_logo;
      ImageView itemPriceTableLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTableLogo == null) {
        break missingId;
      }

      id = R.id.item_price_table_name;
      TextView itemPriceTableName = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTableName == null) {
        break missingId;
      }

      id = R.id.item_price_table_part_share;
      RelativeLayout itemPriceTablePartShare = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTablePartShare == null) {
        break missingId;
      }

      id = R.id.item_price_table_price;
      TextView itemPriceTablePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTablePrice == null) {
        break missingId;
      }

      id = R.id.item_price_table_share_count_share;
      TextView itemPriceTableShareCountShare = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTableShareCountShare == null) {
        break missingId;
      }

      id = R.id.item_price_table_share_text_left;
      TextView itemPriceTableShareTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTableShareTextLeft == null) {
        break missingId;
      }

      id = R.id.item_price_table_sign_better_send;
      ImageView itemPriceTableSignBetterSend = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTableSignBetterSend == null) {
        break missingId;
      }

      id = R.id.switch_button_state;
      // Last lookup in the chain. Reaching it means the twelve earlier children were all present.
      ExpressBrandListSwitch switchButtonState = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonState == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen lookups succeed.
      return new ItemPriceTableBinding((LinearLayout) rootView, itemPriceServiceType,
          itemPriceTableArrowShare, itemPriceTableIconShare, itemPriceTableInvisible,
          itemPriceTableLineAboveShare, itemPriceTableLogo, itemPriceTableName,
          itemPriceTablePartShare, itemPriceTablePrice, itemPriceTableShareCountShare,
          itemPriceTableShareTextLeft, itemPriceTableSignBetterSend, switchButtonState);
    }
    // For example, if item_price_table_logo is absent, the chain breaks after five successful
    // lookups and the message ends with ":id/item_price_table_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
