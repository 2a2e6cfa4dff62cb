/*
 * Binds a ConstraintLayout price-list row to thirteen required child views: images, two plain
 * divider-typed views, text views and an ExpressBrandListSwitch. The inflate overloads inflate the
 * layout against an optional parent, add it only when asked, and delegate to bind. bind resolves
 * the ids one by one in a fixed order and builds the binding only when all thirteen are found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 * Every field is final, so a binding always refers to the views it was created with.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch;

public final class ItemMonthPriceListNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemMonthPriceListIconPrice;

  @NonNull
  public final ImageView itemMonthPriceListIconPriceMin;

  /**
   * Typed as plain View, so any view class in the layout satisfies it; the same holds for
   * itemMonthPriceListLine2.
   */
  @NonNull
  public final View itemMonthPriceListLine1;

  @NonNull
  public final View itemMonthPriceListLine2;

  @NonNull
  public final ImageView itemMonthPriceListLogo;

  @NonNull
  public final TextView itemMonthPriceListName;

  @NonNull
  public final TextView itemMonthPriceListServiceType;

  @NonNull
  public final TextView itemMonthPriceListSign;

  /**
   * Must be an ExpressBrandListSwitch in the layout under item_month_price_list_state, or the
   * assignment in bind fails its cast.
   */
  @NonNull
  public final ExpressBrandListSwitch itemMonthPriceListState;

  @NonNull
  public final TextView itemMonthPriceListTextMinPrice;

  @NonNull
  public final TextView itemMonthPriceListTextModifyPrice;

  @NonNull
  public final TextView itemMonthPriceListTextPrice;

  @NonNull
  public final TextView itemMonthPriceListTextPriceUseCount;

  private ItemMonthPriceListNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemMonthPriceListIconPrice,
      @NonNull ImageView itemMonthPriceListIconPriceMin, @NonNull View itemMonthPriceListLine1,
      @NonNull View itemMonthPriceListLine2, @NonNull ImageView itemMonthPriceListLogo,
      @NonNull TextView itemMonthPriceListName, @NonNull TextView itemMonthPriceListServiceType,
      @NonNull TextView itemMonthPriceListSign,
      @NonNull ExpressBrandListSwitch itemMonthPriceListState,
      @NonNull TextView itemMonthPriceListTextMinPrice,
      @NonNull TextView itemMonthPriceListTextModifyPrice,
      @NonNull TextView itemMonthPriceListTextPrice,
      @NonNull TextView itemMonthPriceListTextPriceUseCount) {
    this.rootView = rootView;
    this.itemMonthPriceListIconPrice = itemMonthPriceListIconPrice;
    this.itemMonthPriceListIconPriceMin = itemMonthPriceListIconPriceMin;
    this.itemMonthPriceListLine1 = itemMonthPriceListLine1;
    this.itemMonthPriceListLine2 = itemMonthPriceListLine2;
    this.itemMonthPriceListLogo = itemMonthPriceListLogo;
    this.itemMonthPriceListName = itemMonthPriceListName;
    this.itemMonthPriceListServiceType = itemMonthPriceListServiceType;
    this.itemMonthPriceListSign = itemMonthPriceListSign;
    this.itemMonthPriceListState = itemMonthPriceListState;
    this.itemMonthPriceListTextMinPrice = itemMonthPriceListTextMinPrice;
    this.itemMonthPriceListTextModifyPrice = itemMonthPriceListTextModifyPrice;
    this.itemMonthPriceListTextPrice = itemMonthPriceListTextPrice;
    this.itemMonthPriceListTextPriceUseCount = itemMonthPriceListTextPriceUseCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthPriceListNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthPriceListNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching lets the inflater create layout params that match it.
    // When attachToParent is true the view is added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_month_price_list_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthPriceListNormalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Each null result breaks out immediately, so later ids are never looked up once one fails,
    // and the thrown message names only the first missing view even if several are absent.
    missingId: {
      // The order runs icon_price, icon_price_min, line1, line2, logo, name, service_type, sign,
      // state, then the four text ids. For example, a layout lacking sign passes seven lookups,
      // skips the last five, and throws for sign.
      id = R.id.item_month_price_list_icon_price;
      ImageView itemMonthPriceListIconPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthPriceListIconPrice == null) {
        break missingId;
      }

      id = R.id.item_month_price_list_icon_price_min;
      ImageView itemMonthPriceListIconPriceMin = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthPriceListIconPriceMin == null) {
        break missingId;
      }

      id = R.id.item_month_price_list_line1;
      View itemMonthPriceListLine1 = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthPriceListLine1 == null) {
        break missingId;
      }

      id = R.id.item_month_price_list_line2;
      View itemMonthPriceListLine2 = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthPriceListLine2 == null) {
        break missingId;
      }

      id = R.id.item_month_price_list_logo;
      ImageView itemMonthPriceListLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthPriceListLogo == null) {
        break missingId;
      }

      id = R.id.item_month_price_list_name;
      TextView itemMonthPriceListName = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthPriceListName == null) {
        break missingId;
      }

      id = R.id.item_month_price_list_service_type;
      TextView itemMonthPriceListServiceType = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthPriceListServiceType == null) {
        break missingId;
      }

      id = R.id.item_month_price_list_sign;
      TextView itemMonthPriceListSign = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthPriceListSign == null) {
        break missingId;
      }

      id = R.id.item_month_price_list_state;
      // Checked ninth; its absence ends the search before any of the four price text views is
      // looked up.
      ExpressBrandListSwitch itemMonthPriceListState = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthPriceListState == null) {
        break missingId;
      }

      id = R.id.item_month_price_list_text_min_price;
      TextView itemMonthPriceListTextMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthPriceListTextMinPrice == null) {
        break missingId;
      }

      id = R.id.item_month_price_list_text_modify_price;
      TextView itemMonthPriceListTextModifyPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthPriceListTextModifyPrice == null) {
        break missingId;
      }

      id = R.id.item_month_price_list_text_price;
      TextView itemMonthPriceListTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthPriceListTextPrice == null) {
        break missingId;
      }

      id = R.id.item_month_price_list_text_price_use_count;
      TextView itemMonthPriceListTextPriceUseCount = ViewBindings.findChildViewById(rootView, id);
      if (itemMonthPriceListTextPriceUseCount == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null. A root that is not a
      // ConstraintLayout still throws ClassCastException at the cast.
      return new ItemMonthPriceListNormalBinding((ConstraintLayout) rootView,
          itemMonthPriceListIconPrice, itemMonthPriceListIconPriceMin, itemMonthPriceListLine1,
          itemMonthPriceListLine2, itemMonthPriceListLogo, itemMonthPriceListName,
          itemMonthPriceListServiceType, itemMonthPriceListSign, itemMonthPriceListState,
          itemMonthPriceListTextMinPrice, itemMonthPriceListTextModifyPrice,
          itemMonthPriceListTextPrice, itemMonthPriceListTextPriceUseCount);
    }
    // id is always assigned before any break, so it names a real lookup. getResourceName turns it
    // into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
