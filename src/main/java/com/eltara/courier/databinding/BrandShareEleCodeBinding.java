/*
 * Binds the brand_share_ele_code layout, a LinearLayout with six required children that include a
 * QR code view and a loading view, to public typed fields. inflate builds the tree and hands the
 * root to bind. bind finds each child by ID and builds the binding only if every lookup succeeds.
 * Otherwise it throws with the resource name of the first ID it could not find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class BrandShareEleCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreateCode;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final QMUILoadingView loadingView;

  @NonNull
  public final QRCodeView qrCodeView;

  @NonNull
  public final TextView tvLoadingTip;

  @NonNull
  public final TextView tvShareCode;

  /**
   * Private: the only caller is bind, which passes views it has already checked for null.
   */
  private BrandShareEleCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreateCode,
      @NonNull CheckBox cbSelect, @NonNull QMUILoadingView loadingView,
      @NonNull QRCodeView qrCodeView, @NonNull TextView tvLoadingTip,
      @NonNull TextView tvShareCode) {
    this.rootView = rootView;
    this.btnCreateCode = btnCreateCode;
    this.cbSelect = cbSelect;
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
  public static BrandShareEleCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandShareEleCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that root is this layout's root. Attaching is then done by
    // hand, and a true attachToParent with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.brand_share_ele_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandShareEleCodeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The label lets any failed lookup skip the return. For example, if btn_create_code is found
    // but cb_select is not, id is R.id.cb_select and the message names cb_select. Later IDs are
    // not checked.
    missingId: {
      id = R.id.btn_create_code;
      Button btnCreateCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCode == null) {
        break missingId;
      }

      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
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

      // The cast comes after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException here, not NullPointerException.
      return new BrandShareEleCodeBinding((LinearLayout) rootView, btnCreateCode, cbSelect,
          loadingView, qrCodeView, tvLoadingTip, tvShareCode);
    }
    // The resource name of the ID still held in id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
