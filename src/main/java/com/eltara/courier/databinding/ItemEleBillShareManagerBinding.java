/*
 * Maps the item_ele_bill_share_manager layout, whose root is a CardView, onto ten typed child
 * fields. Either inflate overload builds the tree and passes it to bind. bind finds each child by
 * id, stops at the first one that is absent, and otherwise hands them all to the private
 * constructor. The fields are final, so they keep pointing at the views found at bind time.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch;

public final class ItemEleBillShareManagerBinding implements ViewBinding {
  /**
   * Top-level CardView of the item; it is not one of the looked-up children and is reached only
   * through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout shareEleBillRlResidue;

  @NonNull
  public final RelativeLayout shareEleBillRlStatement;

  @NonNull
  public final TextView shareEleBillTvResidue;

  @NonNull
  public final TextView shareEleBillTvStatement;

  @NonNull
  public final TextView shareExpressBrandDelete;

  @NonNull
  public final ImageView shareExpressBrandLogo;

  @NonNull
  public final TextView shareExpressBrandName;

  /**
   * bind accepts this only if the view with this id is an ExpressBrandListSwitch or a subclass of
   * it.
   */
  @NonNull
  public final ExpressBrandListSwitch shareExpressBrandSwitch;

  @NonNull
  public final TextView shareExpressBrandTip;

  @NonNull
  public final LinearLayout shareExpressLlBrandName;

  private ItemEleBillShareManagerBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout shareEleBillRlResidue,
      @NonNull RelativeLayout shareEleBillRlStatement, @NonNull TextView shareEleBillTvResidue,
      @NonNull TextView shareEleBillTvStatement, @NonNull TextView shareExpressBrandDelete,
      @NonNull ImageView shareExpressBrandLogo, @NonNull TextView shareExpressBrandName,
      @NonNull ExpressBrandListSwitch shareExpressBrandSwitch,
      @NonNull TextView shareExpressBrandTip, @NonNull LinearLayout shareExpressLlBrandName) {
    this.rootView = rootView;
    this.shareEleBillRlResidue = shareEleBillRlResidue;
    this.shareEleBillRlStatement = shareEleBillRlStatement;
    this.shareEleBillTvResidue = shareEleBillTvResidue;
    this.shareEleBillTvStatement = shareEleBillTvStatement;
    this.shareExpressBrandDelete = shareExpressBrandDelete;
    this.shareExpressBrandLogo = shareExpressBrandLogo;
    this.shareExpressBrandName = shareExpressBrandName;
    this.shareExpressBrandSwitch = shareExpressBrandSwitch;
    this.shareExpressBrandTip = shareExpressBrandTip;
    this.shareExpressLlBrandName = shareExpressLlBrandName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no LayoutParams derived from a parent.
   */
  @NonNull
  public static ItemEleBillShareManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEleBillShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself rather than the parent. The parent
    // still supplies LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.item_ele_bill_share_manager, parent, false);
    // When attachToParent is true the parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEleBillShareManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each step writes its id before the search, so a break leaves id naming the absent child. The
    // order here decides which id is reported when several are missing.
    missingId: {
      id = R.id.share_ele_bill_rl_residue;
      RelativeLayout shareEleBillRlResidue = ViewBindings.findChildViewById(rootView, id);
      if (shareEleBillRlResidue == null) {
        break missingId;
      }

      id = R.id.share_ele_bill_rl_statement;
      RelativeLayout shareEleBillRlStatement = ViewBindings.findChildViewById(rootView, id);
      if (shareEleBillRlStatement == null) {
        break missingId;
      }

      id = R.id.share_ele_bill_tv_residue;
      TextView shareEleBillTvResidue = ViewBindings.findChildViewById(rootView, id);
      if (shareEleBillTvResidue == null) {
        break missingId;
      }

      id = R.id.share_ele_bill_tv_statement;
      TextView shareEleBillTvStatement = ViewBindings.findChildViewById(rootView, id);
      if (shareEleBillTvStatement == null) {
        break missingId;
      }

      id = R.id.share_express_brand_delete;
      TextView shareExpressBrandDelete = ViewBindings.findChildViewById(rootView, id);
      if (shareExpressBrandDelete == null) {
        break missingId;
      }

      id = R.id.share_express_brand_logo;
      ImageView shareExpressBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (shareExpressBrandLogo == null) {
        break missingId;
      }

      id = R.id.share_express_brand_name;
      TextView shareExpressBrandName = ViewBindings.findChildViewById(rootView, id);
      if (shareExpressBrandName == null) {
        break missingId;
      }

      id = R.id.share_express_brand_switch;
      // The generic lookup result is cast to ExpressBrandListSwitch on assignment, so a view with
      // this id of another class throws ClassCastException instead of being reported as missing.
      ExpressBrandListSwitch shareExpressBrandSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shareExpressBrandSwitch == null) {
        break missingId;
      }

      id = R.id.share_express_brand_tip;
      TextView shareExpressBrandTip = ViewBindings.findChildViewById(rootView, id);
      if (shareExpressBrandTip == null) {
        break missingId;
      }

      id = R.id.share_express_ll_brand_name;
      LinearLayout shareExpressLlBrandName = ViewBindings.findChildViewById(rootView, id);
      if (shareExpressLlBrandName == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all ten lookups, so a missing child is
      // reported before a wrong root type.
      return new ItemEleBillShareManagerBinding((CardView) rootView, shareEleBillRlResidue,
          shareEleBillRlStatement, shareEleBillTvResidue, shareEleBillTvStatement,
          shareExpressBrandDelete, shareExpressBrandLogo, shareExpressBrandName,
          shareExpressBrandSwitch, shareExpressBrandTip, shareExpressLlBrandName);
    }
    // getResourceName gives the package:type/entry form; for example, a missing brand tip produces
    // a message ending in id/share_express_brand_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
