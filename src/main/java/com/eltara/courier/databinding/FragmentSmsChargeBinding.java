/*
 * Binds the inflated fragment_sms_charge layout: a root LinearLayout and thirteen child views,
 * each held in a public final field. Among them are a CheckBox, an EditText, a RelativeLayout, a
 * QMUIRoundLinearLayout and a plain View. inflate creates the tree and hands it to bind, which
 * resolves the thirteen ids one after another and builds the binding only when every one is found.
 * The fields never change after construction, so callers can read them for as long as they hold
 * the binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class FragmentSmsChargeBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final QMUIRoundLinearLayout discountLlContent;

  @NonNull
  public final TextView discountTvContent;

  @NonNull
  public final EditText etChargeCount;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvChargeLabel;

  @NonNull
  public final TextView tvChargePrice;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRechargeTip;

  @NonNull
  public final TextView tvSmsPredict;

  @NonNull
  public final TextView tvWechatPay;

  /**
   * Declared as a plain View, so bind accepts whatever view type carries view_sep in the layout.
   */
  @NonNull
  public final View viewSep;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, which is
   * what makes the NonNull marks on the fields hold.
   */
  private FragmentSmsChargeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbProtocol,
      @NonNull QMUIRoundLinearLayout discountLlContent, @NonNull TextView discountTvContent,
      @NonNull EditText etChargeCount, @NonNull RelativeLayout rlContainer,
      @NonNull TextView textView8, @NonNull TextView tvChargeLabel, @NonNull TextView tvChargePrice,
      @NonNull TextView tvProtocol, @NonNull TextView tvRechargeTip,
      @NonNull TextView tvSmsPredict, @NonNull TextView tvWechatPay, @NonNull View viewSep) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.discountLlContent = discountLlContent;
    this.discountTvContent = discountTvContent;
    this.etChargeCount = etChargeCount;
    this.rlContainer = rlContainer;
    this.textView8 = textView8;
    this.tvChargeLabel = tvChargeLabel;
    this.tvChargePrice = tvChargePrice;
    this.tvProtocol = tvProtocol;
    this.tvRechargeTip = tvRechargeTip;
    this.tvSmsPredict = tvSmsPredict;
    this.tvWechatPay = tvWechatPay;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params suited
    // to parent without adding it. The addView below then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sms_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsChargeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit. The first null lookup breaks out with id still set
    // to that view's id, which skips the later lookups and the constructor.
    missingId: {
      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.discount_ll_content;
      QMUIRoundLinearLayout discountLlContent = ViewBindings.findChildViewById(rootView, id);
      if (discountLlContent == null) {
        break missingId;
      }

      id = R.id.discount_tv_content;
      TextView discountTvContent = ViewBindings.findChildViewById(rootView, id);
      if (discountTvContent == null) {
        break missingId;
      }

      id = R.id.et_charge_count;
      EditText etChargeCount = ViewBindings.findChildViewById(rootView, id);
      if (etChargeCount == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // textView8 is required like every other id, so a layout without it makes bind throw even
      // when the other twelve views are present.
      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_charge_label;
      TextView tvChargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeLabel == null) {
        break missingId;
      }

      id = R.id.tv_charge_price;
      TextView tvChargePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChargePrice == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tip;
      TextView tvRechargeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTip == null) {
        break missingId;
      }

      id = R.id.tv_sms_predict;
      TextView tvSmsPredict = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsPredict == null) {
        break missingId;
      }

      id = R.id.tv_wechat_pay;
      TextView tvWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatPay == null) {
        break missingId;
      }

      // view_sep is the last id tried, so it is named only when all twelve earlier views were
      // found.
      id = R.id.view_sep;
      View viewSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSep == null) {
        break missingId;
      }

      return new FragmentSmsChargeBinding((LinearLayout) rootView, cbProtocol, discountLlContent,
          discountTvContent, etChargeCount, rlContainer, textView8, tvChargeLabel, tvChargePrice,
          tvProtocol, tvRechargeTip, tvSmsPredict, tvWechatPay, viewSep);
    }
    // Reached only through a break. For example, a layout that has cb_protocol,
    // discount_ll_content and discount_tv_content but lacks et_charge_count throws with the
    // resource name of et_charge_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
