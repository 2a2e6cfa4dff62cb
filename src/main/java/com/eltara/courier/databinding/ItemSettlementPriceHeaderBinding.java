/*
 * Holds typed references to the thirteen child views of the item_settlement_price_header layout
 * plus its LinearLayout root. inflate creates the tree and delegates to bind. bind looks up each
 * child in the order the fields are declared, stopping at the first absent one and throwing a
 * NullPointerException with that view's resource name. Only when all thirteen are found does it
 * cast the root and construct the object, so a returned binding never holds a null field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemSettlementPriceHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText settlementPriceEtRuleName;

  @NonNull
  public final ImageView settlementPriceIvExpressSkip;

  @NonNull
  public final LinearLayout settlementPriceLlExpress;

  /**
   * settlementPriceLlType1 and settlementPriceLlType2 each have a matching RadioButton and
   * TextView field with the same suffix; this class only holds them and sets up no link between
   * the two radio buttons.
   */
  @NonNull
  public final LinearLayout settlementPriceLlType1;

  @NonNull
  public final LinearLayout settlementPriceLlType2;

  @NonNull
  public final RadioButton settlementPriceRbType1;

  @NonNull
  public final RadioButton settlementPriceRbType2;

  @NonNull
  public final RelativeLayout settlementPriceRlExpress;

  @NonNull
  public final TextView settlementPriceTvDestinationTitle;

  @NonNull
  public final TextView settlementPriceTvExpress;

  @NonNull
  public final TextView settlementPriceTvType1;

  @NonNull
  public final TextView settlementPriceTvType2;

  @NonNull
  public final TextView settlementPriceTvTypeTitle;

  /**
   * Private so instances come only from bind, which guarantees all fourteen arguments are non-null
   * and come from the same view tree.
   */
  private ItemSettlementPriceHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull EditText settlementPriceEtRuleName,
      @NonNull ImageView settlementPriceIvExpressSkip,
      @NonNull LinearLayout settlementPriceLlExpress, @NonNull LinearLayout settlementPriceLlType1,
      @NonNull LinearLayout settlementPriceLlType2, @NonNull RadioButton settlementPriceRbType1,
      @NonNull RadioButton settlementPriceRbType2, @NonNull RelativeLayout settlementPriceRlExpress,
      @NonNull TextView settlementPriceTvDestinationTitle, @NonNull TextView settlementPriceTvExpress,
      @NonNull TextView settlementPriceTvType1, @NonNull TextView settlementPriceTvType2,
      @NonNull TextView settlementPriceTvTypeTitle) {
    this.rootView = rootView;
    this.settlementPriceEtRuleName = settlementPriceEtRuleName;
    this.settlementPriceIvExpressSkip = settlementPriceIvExpressSkip;
    this.settlementPriceLlExpress = settlementPriceLlExpress;
    this.settlementPriceLlType1 = settlementPriceLlType1;
    this.settlementPriceLlType2 = settlementPriceLlType2;
    this.settlementPriceRbType1 = settlementPriceRbType1;
    this.settlementPriceRbType2 = settlementPriceRbType2;
    this.settlementPriceRlExpress = settlementPriceRlExpress;
    this.settlementPriceTvDestinationTitle = settlementPriceTvDestinationTitle;
    this.settlementPriceTvExpress = settlementPriceTvExpress;
    this.settlementPriceTvType1 = settlementPriceTvType1;
    this.settlementPriceTvType2 = settlementPriceTvType2;
    this.settlementPriceTvTypeTitle = settlementPriceTvTypeTitle;
  }

  /**
   * Returns the root typed as LinearLayout rather than the plain View the ViewBinding interface
   * declares, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettlementPriceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettlementPriceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only informs layout params; with true it must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_settlement_price_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettlementPriceHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on break it names the view that failed; a view class
    // mismatch at these typed assignments surfaces as ClassCastException rather than the
    // missing-view error.
    missingId: {
      id = R.id.settlement_price_et_rule_name;
      EditText settlementPriceEtRuleName = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceEtRuleName == null) {
        break missingId;
      }

      id = R.id.settlement_price_iv_express_skip;
      ImageView settlementPriceIvExpressSkip = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceIvExpressSkip == null) {
        break missingId;
      }

      id = R.id.settlement_price_ll_express;
      LinearLayout settlementPriceLlExpress = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceLlExpress == null) {
        break missingId;
      }

      id = R.id.settlement_price_ll_type1;
      LinearLayout settlementPriceLlType1 = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceLlType1 == null) {
        break missingId;
      }

      id = R.id.settlement_price_ll_type2;
      LinearLayout settlementPriceLlType2 = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceLlType2 == null) {
        break missingId;
      }

      id = R.id.settlement_price_rb_type1;
      RadioButton settlementPriceRbType1 = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceRbType1 == null) {
        break missingId;
      }

      id = R.id.settlement_price_rb_type2;
      RadioButton settlementPriceRbType2 = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceRbType2 == null) {
        break missingId;
      }

      id = R.id.settlement_price_rl_express;
      RelativeLayout settlementPriceRlExpress = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceRlExpress == null) {
        break missingId;
      }

      id = R.id.settlement_price_tv_destination_title;
      TextView settlementPriceTvDestinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceTvDestinationTitle == null) {
        break missingId;
      }

      id = R.id.settlement_price_tv_express;
      TextView settlementPriceTvExpress = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceTvExpress == null) {
        break missingId;
      }

      id = R.id.settlement_price_tv_type1;
      TextView settlementPriceTvType1 = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceTvType1 == null) {
        break missingId;
      }

      id = R.id.settlement_price_tv_type2;
      TextView settlementPriceTvType2 = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceTvType2 == null) {
        break missingId;
      }

      id = R.id.settlement_price_tv_type_title;
      TextView settlementPriceTvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (settlementPriceTvTypeTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass; the cast requires the layout's root to be a
      // LinearLayout, which getRoot then returns with that type.
      return new ItemSettlementPriceHeaderBinding((LinearLayout) rootView,
          settlementPriceEtRuleName, settlementPriceIvExpressSkip, settlementPriceLlExpress,
          settlementPriceLlType1, settlementPriceLlType2, settlementPriceRbType1,
          settlementPriceRbType2, settlementPriceRlExpress, settlementPriceTvDestinationTitle,
          settlementPriceTvExpress, settlementPriceTvType1, settlementPriceTvType2,
          settlementPriceTvTypeTitle);
    }
    // For example, if the first eleven views are present but settlement_price_tv_type2 is missing,
    // id equals R.id.settlement_price_tv_type2 and settlementPriceTvTypeTitle is never searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
