/*
 * Holds typed references to the item_brand_share_manager layout, whose root is a CardView exposed
 * both as rootView and brandShareCvContent. The remaining nine fields are the share target's head
 * image, name, mobile and relation image, plus the price and bill containers and texts. bind fills
 * them by id in a fixed order, and the inflate overloads only produce the root view and pass it to
 * bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemBrandShareManagerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout brandLlShareBill;

  @NonNull
  public final LinearLayout brandShareBillLlContent;

  /**
   * Not a separate child: bind assigns the root view itself here, so changes to this card affect
   * the whole item.
   */
  @NonNull
  public final CardView brandShareCvContent;

  @NonNull
  public final TextView brandSharePrice;

  @NonNull
  public final LinearLayout brandSharePriceLlContent;

  @NonNull
  public final TextView brandTvNoShareBill;

  @NonNull
  public final ImageView shareTargetHeadImg;

  @NonNull
  public final TextView shareTargetMobile;

  @NonNull
  public final TextView shareTargetName;

  @NonNull
  public final ImageView shareTargetRelation;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private ItemBrandShareManagerBinding(@NonNull CardView rootView,
      @NonNull LinearLayout brandLlShareBill, @NonNull LinearLayout brandShareBillLlContent,
      @NonNull CardView brandShareCvContent, @NonNull TextView brandSharePrice,
      @NonNull LinearLayout brandSharePriceLlContent, @NonNull TextView brandTvNoShareBill,
      @NonNull ImageView shareTargetHeadImg, @NonNull TextView shareTargetMobile,
      @NonNull TextView shareTargetName, @NonNull ImageView shareTargetRelation) {
    this.rootView = rootView;
    this.brandLlShareBill = brandLlShareBill;
    this.brandShareBillLlContent = brandShareBillLlContent;
    this.brandShareCvContent = brandShareCvContent;
    this.brandSharePrice = brandSharePrice;
    this.brandSharePriceLlContent = brandSharePriceLlContent;
    this.brandTvNoShareBill = brandTvNoShareBill;
    this.shareTargetHeadImg = shareTargetHeadImg;
    this.shareTargetMobile = shareTargetMobile;
    this.shareTargetName = shareTargetName;
    this.shareTargetRelation = shareTargetRelation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandShareManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so the returned view is always the item
    // root; with attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_brand_share_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandShareManagerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each null lookup breaks out of the labeled block with id left on the view that failed,
    // skipping the constructor.
    missingId: {
      id = R.id.brand_ll_share_bill;
      LinearLayout brandLlShareBill = ViewBindings.findChildViewById(rootView, id);
      if (brandLlShareBill == null) {
        break missingId;
      }

      id = R.id.brand_share_bill_ll_content;
      LinearLayout brandShareBillLlContent = ViewBindings.findChildViewById(rootView, id);
      if (brandShareBillLlContent == null) {
        break missingId;
      }

      // The cast sits between lookups, so it runs only once the two bill layouts were found: a
      // root that is not a CardView reports a missing brand_ll_share_bill first, but with both
      // present it throws ClassCastException here.
      CardView brandShareCvContent = (CardView) rootView;

      id = R.id.brand_share_price;
      TextView brandSharePrice = ViewBindings.findChildViewById(rootView, id);
      if (brandSharePrice == null) {
        break missingId;
      }

      id = R.id.brand_share_price_ll_content;
      LinearLayout brandSharePriceLlContent = ViewBindings.findChildViewById(rootView, id);
      if (brandSharePriceLlContent == null) {
        break missingId;
      }

      id = R.id.brand_tv_noShare_bill;
      TextView brandTvNoShareBill = ViewBindings.findChildViewById(rootView, id);
      if (brandTvNoShareBill == null) {
        break missingId;
      }

      id = R.id.share_target_headImg;
      ImageView shareTargetHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (shareTargetHeadImg == null) {
        break missingId;
      }

      id = R.id.share_target_mobile;
      TextView shareTargetMobile = ViewBindings.findChildViewById(rootView, id);
      if (shareTargetMobile == null) {
        break missingId;
      }

      id = R.id.share_target_name;
      TextView shareTargetName = ViewBindings.findChildViewById(rootView, id);
      if (shareTargetName == null) {
        break missingId;
      }

      id = R.id.share_target_relation;
      ImageView shareTargetRelation = ViewBindings.findChildViewById(rootView, id);
      if (shareTargetRelation == null) {
        break missingId;
      }

      return new ItemBrandShareManagerBinding((CardView) rootView, brandLlShareBill,
          brandShareBillLlContent, brandShareCvContent, brandSharePrice, brandSharePriceLlContent,
          brandTvNoShareBill, shareTargetHeadImg, shareTargetMobile, shareTargetName,
          shareTargetRelation);
    }
    // The message shows the resource name, for example ending in id/share_target_relation when
    // only the relation image is missing, after all earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
