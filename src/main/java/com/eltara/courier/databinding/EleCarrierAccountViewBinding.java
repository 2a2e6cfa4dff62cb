/*
 * Inflates the ele_carrier_account_view layout straight into a caller-supplied parent and resolves
 * nine required views from it into final fields. inflate adds the layout's views to parent and
 * then binds parent, so getRoot returns that parent rather than a view of its own. bind can also
 * be called on an existing container that already holds these views. All nine lookups must succeed
 * before the private constructor runs.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * A view binding class for the layout associated to R.layout.ele_carrier_account_view
 */
public final class EleCarrierAccountViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller supplied; bind does no
   * cast, so any View works as a root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final QMUIRoundButton carrierBtEleRecharge;

  @NonNull
  public final ImageView carrierIvBrand;

  @NonNull
  public final LinearLayout carrierLlEleAmount;

  @NonNull
  public final TextView carrierTvBrand;

  @NonNull
  public final TextView carrierTvEleAccount;

  @NonNull
  public final TextView carrierTvEleAmount;

  @NonNull
  public final TextView carrierTvEleSource;

  @NonNull
  public final TextView carrierTvEleType;

  @NonNull
  public final TextView carrierTvEleWithholding;

  private EleCarrierAccountViewBinding(@NonNull View rootView,
      @NonNull QMUIRoundButton carrierBtEleRecharge, @NonNull ImageView carrierIvBrand,
      @NonNull LinearLayout carrierLlEleAmount, @NonNull TextView carrierTvBrand,
      @NonNull TextView carrierTvEleAccount, @NonNull TextView carrierTvEleAmount,
      @NonNull TextView carrierTvEleSource, @NonNull TextView carrierTvEleType,
      @NonNull TextView carrierTvEleWithholding) {
    this.rootView = rootView;
    this.carrierBtEleRecharge = carrierBtEleRecharge;
    this.carrierIvBrand = carrierIvBrand;
    this.carrierLlEleAmount = carrierLlEleAmount;
    this.carrierTvBrand = carrierTvBrand;
    this.carrierTvEleAccount = carrierTvEleAccount;
    this.carrierTvEleAmount = carrierTvEleAmount;
    this.carrierTvEleSource = carrierTvEleSource;
    this.carrierTvEleType = carrierTvEleType;
    this.carrierTvEleWithholding = carrierTvEleWithholding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EleCarrierAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check fails fast with a
    // NullPointerException naming parent instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind then
    // searches parent rather than a returned view. If parent already contains views with these
    // IDs, the lookups may return those instead of the new ones, since the search takes the first
    // match.
    inflater.inflate(R.layout.ele_carrier_account_view, parent);
    return bind(parent);
  }

  @NonNull
  public static EleCarrierAccountViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching and breaks at the first miss; with
    // carrier_tv_brand absent, id stays on that ID and the five text views after it are not
    // searched.
    missingId: {
      id = R.id.carrier_bt_ele_recharge;
      QMUIRoundButton carrierBtEleRecharge = ViewBindings.findChildViewById(rootView, id);
      if (carrierBtEleRecharge == null) {
        break missingId;
      }

      id = R.id.carrier_iv_brand;
      ImageView carrierIvBrand = ViewBindings.findChildViewById(rootView, id);
      if (carrierIvBrand == null) {
        break missingId;
      }

      id = R.id.carrier_ll_ele_amount;
      LinearLayout carrierLlEleAmount = ViewBindings.findChildViewById(rootView, id);
      if (carrierLlEleAmount == null) {
        break missingId;
      }

      id = R.id.carrier_tv_brand;
      TextView carrierTvBrand = ViewBindings.findChildViewById(rootView, id);
      if (carrierTvBrand == null) {
        break missingId;
      }

      id = R.id.carrier_tv_ele_account;
      TextView carrierTvEleAccount = ViewBindings.findChildViewById(rootView, id);
      if (carrierTvEleAccount == null) {
        break missingId;
      }

      id = R.id.carrier_tv_ele_amount;
      TextView carrierTvEleAmount = ViewBindings.findChildViewById(rootView, id);
      if (carrierTvEleAmount == null) {
        break missingId;
      }

      id = R.id.carrier_tv_ele_source;
      TextView carrierTvEleSource = ViewBindings.findChildViewById(rootView, id);
      if (carrierTvEleSource == null) {
        break missingId;
      }

      id = R.id.carrier_tv_ele_type;
      TextView carrierTvEleType = ViewBindings.findChildViewById(rootView, id);
      if (carrierTvEleType == null) {
        break missingId;
      }

      id = R.id.carrier_tv_ele_withholding;
      TextView carrierTvEleWithholding = ViewBindings.findChildViewById(rootView, id);
      if (carrierTvEleWithholding == null) {
        break missingId;
      }

      return new EleCarrierAccountViewBinding(rootView, carrierBtEleRecharge, carrierIvBrand,
          carrierLlEleAmount, carrierTvBrand, carrierTvEleAccount, carrierTvEleAmount,
          carrierTvEleSource, carrierTvEleType, carrierTvEleWithholding);
    }
    // The name is resolved through the root's resources, giving a "package:id/entry" string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
