/*
 * Binds the card_apply_status_not_apply layout into a container the caller supplies. The layout's
 * views are inflated directly into that parent, and the parent itself becomes the binding's root.
 * bind then finds four required children under that root and throws, naming the first missing ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class CardApplyStatusNotApplyBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever container was passed to inflate or bind, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final QMUILoadingView giftLoading;

  @NonNull
  public final TextView giftTvContent;

  @NonNull
  public final TextView marketQrcodeGetCard;

  @NonNull
  public final ImageView marketQrcodeMingpian;

  private CardApplyStatusNotApplyBinding(@NonNull View rootView,
      @NonNull QMUILoadingView giftLoading, @NonNull TextView giftTvContent,
      @NonNull TextView marketQrcodeGetCard, @NonNull ImageView marketQrcodeMingpian) {
    this.rootView = rootView;
    this.giftLoading = giftLoading;
    this.giftTvContent = giftTvContent;
    this.marketQrcodeGetCard = marketQrcodeGetCard;
    this.marketQrcodeMingpian = marketQrcodeMingpian;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking variant exists: the inflated views are always attached to a container
   * that the caller owns.
   */
  @NonNull
  public static CardApplyStatusNotApplyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before anything is inflated, even though the parameter
    // is annotated non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Binding then starts from parent itself, since
    // the inflated views now live inside it.
    inflater.inflate(R.layout.card_apply_status_not_apply, parent);
    return bind(parent);
  }

  @NonNull
  public static CardApplyStatusNotApplyBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Order of checks: gift_loading, gift_tv_content, market_qrcode_get_card,
    // market_qrcode_mingpian. The first null leaves its ID in id and skips straight to the throw.
    missingId: {
      id = R.id.gift_loading;
      QMUILoadingView giftLoading = ViewBindings.findChildViewById(rootView, id);
      if (giftLoading == null) {
        break missingId;
      }

      id = R.id.gift_tv_content;
      TextView giftTvContent = ViewBindings.findChildViewById(rootView, id);
      if (giftTvContent == null) {
        break missingId;
      }

      id = R.id.market_qrcode_get_card;
      TextView marketQrcodeGetCard = ViewBindings.findChildViewById(rootView, id);
      if (marketQrcodeGetCard == null) {
        break missingId;
      }

      id = R.id.market_qrcode_mingpian;
      ImageView marketQrcodeMingpian = ViewBindings.findChildViewById(rootView, id);
      if (marketQrcodeMingpian == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View is accepted as the root.
      return new CardApplyStatusNotApplyBinding(rootView, giftLoading, giftTvContent,
          marketQrcodeGetCard, marketQrcodeMingpian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
