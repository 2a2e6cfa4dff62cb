/*
 * Binds the brand_share_price_code layout, a LinearLayout whose five required children include a
 * QR code view and a loading view. It looks up the same IDs as BrandShareEleCodeBinding except
 * cb_select. The inflate methods create the tree and delegate to bind. bind returns a binding only
 * after every child is found; otherwise it throws with the first missing ID's name.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class BrandSharePriceCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreateCode;

  @NonNull
  public final QMUILoadingView loadingView;

  @NonNull
  public final QRCodeView qrCodeView;

  @NonNull
  public final TextView tvLoadingTip;

  @NonNull
  public final TextView tvShareCode;

  /**
   * Private: reached only from bind, after every view has been checked for null.
   */
  private BrandSharePriceCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreateCode, @NonNull QMUILoadingView loadingView,
      @NonNull QRCodeView qrCodeView, @NonNull TextView tvLoadingTip,
      @NonNull TextView tvShareCode) {
    this.rootView = rootView;
    this.btnCreateCode = btnCreateCode;
    this.loadingView = loadingView;
    this.qrCodeView = qrCodeView;
    this.tvLoadingTip = tvLoadingTip;
    this.tvShareCode = tvShareCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandSharePriceCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandSharePriceCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that root is the layout's own root, then adds it below if
    // asked. A true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.brand_share_price_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandSharePriceCodeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Checks run from btn_create_code to tv_share_code. The first absent ID stays in id and ends
    // the block, so only that ID is reported.
    missingId: {
      id = R.id.btn_create_code;
      Button btnCreateCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCode == null) {
        break missingId;
      }

      id = R.id.loading_view;
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.qr_code_view;
      QRCodeView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.tv_loading_tip;
      TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      id = R.id.tv_share_code;
      TextView tvShareCode = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCode == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all the children
      // were found.
      return new BrandSharePriceCodeBinding((LinearLayout) rootView, btnCreateCode, loadingView,
          qrCodeView, tvLoadingTip, tvShareCode);
    }
    // Converts the ID of the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
