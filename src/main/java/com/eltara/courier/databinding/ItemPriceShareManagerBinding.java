/*
 * Binds the item_price_share_manager layout, a CardView root that contains brand delete, logo,
 * name, type and price views. inflate builds the layout as a separate tree, attaches it to the
 * parent only on request, and binds that new root. bind looks up six child ids in order and then
 * uses the root itself as the content card. All seven public fields are set only when every child
 * is found. The first missing id produces a NullPointerException naming it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemPriceShareManagerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView shareExpressBrandDelete;

  @NonNull
  public final ImageView shareExpressBrandLogo;

  @NonNull
  public final TextView shareExpressBrandName;

  @NonNull
  public final RelativeLayout shareExpressBrandRlPrice;

  @NonNull
  public final TextView shareExpressBrandTvPrice;

  @NonNull
  public final TextView shareExpressBrandType;

  /**
   * Holds the same object as rootView. The content card is the layout's root, not a child, so bind
   * takes it from the root instead of looking it up.
   */
  @NonNull
  public final CardView sharePriceCvContent;

  private ItemPriceShareManagerBinding(@NonNull CardView rootView,
      @NonNull TextView shareExpressBrandDelete, @NonNull ImageView shareExpressBrandLogo,
      @NonNull TextView shareExpressBrandName, @NonNull RelativeLayout shareExpressBrandRlPrice,
      @NonNull TextView shareExpressBrandTvPrice, @NonNull TextView shareExpressBrandType,
      @NonNull CardView sharePriceCvContent) {
    this.rootView = rootView;
    this.shareExpressBrandDelete = shareExpressBrandDelete;
    this.shareExpressBrandLogo = shareExpressBrandLogo;
    this.shareExpressBrandName = shareExpressBrandName;
    this.shareExpressBrandRlPrice = shareExpressBrandRlPrice;
    this.shareExpressBrandTvPrice = shareExpressBrandTvPrice;
    this.shareExpressBrandType = shareExpressBrandType;
    this.sharePriceCvContent = sharePriceCvContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceShareManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Passing false leaves attaching to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_price_share_manager, parent, false);
    // When attachToParent is true, parent must be a real ViewGroup, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceShareManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The six child lookups run first. A break at any of them leaves id naming that child and
    // skips the root cast entirely.
    missingId: {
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

      id = R.id.share_express_brand_rl_price;
      // The price row is a RelativeLayout that contains the price text; both are bound, and the
      // text is looked up next.
      RelativeLayout shareExpressBrandRlPrice = ViewBindings.findChildViewById(rootView, id);
      if (shareExpressBrandRlPrice == null) {
        break missingId;
      }

      id = R.id.share_express_brand_tv_price;
      TextView shareExpressBrandTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (shareExpressBrandTvPrice == null) {
        break missingId;
      }

      id = R.id.share_express_brand_type;
      TextView shareExpressBrandType = ViewBindings.findChildViewById(rootView, id);
      if (shareExpressBrandType == null) {
        break missingId;
      }

      // The root is reached by a cast rather than a lookup. If rootView is not a CardView, this
      // throws ClassCastException after all children were found.
      CardView sharePriceCvContent = (CardView) rootView;

      // The root is cast a second time for the private rootView field. Both this argument and
      // sharePriceCvContent refer to the same CardView.
      return new ItemPriceShareManagerBinding((CardView) rootView, shareExpressBrandDelete,
          shareExpressBrandLogo, shareExpressBrandName, shareExpressBrandRlPrice,
          shareExpressBrandTvPrice, shareExpressBrandType, sharePriceCvContent);
    }
    // Example: when share_express_brand_logo is absent, the message reads "Missing required view
    // with ID: <package>:id/share_express_brand_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
