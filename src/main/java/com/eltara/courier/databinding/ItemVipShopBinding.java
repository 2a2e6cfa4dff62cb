/*
 * Binds item_vip_shop: a FrameLayout root with two QMUIRoundButton views, a LinearLayout and three
 * TextViews. inflate builds the tree and passes it to bind. bind looks up all six children by id
 * in order and throws on the first absent one, so every public field of a returned binding is
 * non-null.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemVipShopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton btnShopTag;

  @NonNull
  public final LinearLayout llShopItem;

  /**
   * Typed as QMUIRoundButton rather than TextView. The view under id tvFirstTag must be of that
   * class, or the value returned by the lookup fails when it is assigned.
   */
  @NonNull
  public final QMUIRoundButton tvFirstTag;

  @NonNull
  public final TextView tvShopPrice;

  @NonNull
  public final TextView tvShopSubPrice;

  @NonNull
  public final TextView tvShopTitle;

  private ItemVipShopBinding(@NonNull FrameLayout rootView, @NonNull QMUIRoundButton btnShopTag,
      @NonNull LinearLayout llShopItem, @NonNull QMUIRoundButton tvFirstTag,
      @NonNull TextView tvShopPrice, @NonNull TextView tvShopSubPrice,
      @NonNull TextView tvShopTitle) {
    this.rootView = rootView;
    this.btnShopTag = btnShopTag;
    this.llShopItem = llShopItem;
    this.tvFirstTag = tvFirstTag;
    this.tvShopPrice = tvShopPrice;
    this.tvShopSubPrice = tvShopSubPrice;
    this.tvShopTitle = tvShopTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false; the manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipShopBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.btnShopTag;
      // findChildViewById takes its target type from the variable. A view of the wrong class under
      // this id therefore throws ClassCastException instead of returning null.
      QMUIRoundButton btnShopTag = ViewBindings.findChildViewById(rootView, id);
      if (btnShopTag == null) {
        break missingId;
      }

      id = R.id.llShopItem;
      LinearLayout llShopItem = ViewBindings.findChildViewById(rootView, id);
      if (llShopItem == null) {
        break missingId;
      }

      id = R.id.tvFirstTag;
      QMUIRoundButton tvFirstTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTag == null) {
        break missingId;
      }

      id = R.id.tvShopPrice;
      TextView tvShopPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShopPrice == null) {
        break missingId;
      }

      id = R.id.tvShopSubPrice;
      TextView tvShopSubPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShopSubPrice == null) {
        break missingId;
      }

      // Last lookup: if only tvShopTitle is missing, every earlier view is found, and id reaches
      // this value before the break.
      id = R.id.tvShopTitle;
      TextView tvShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShopTitle == null) {
        break missingId;
      }

      return new ItemVipShopBinding((FrameLayout) rootView, btnShopTag, llShopItem, tvFirstTag,
          tvShopPrice, tvShopSubPrice, tvShopTitle);
    }
    // Runs only after a break. For example, a missing llShopItem stops the chain at the second
    // step: btnShopTag was found, and tvFirstTag and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
