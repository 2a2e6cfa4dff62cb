/*
 * Binds the inflated fragment_sms_left layout, whose root is a ScrollView rather than a
 * LinearLayout. It holds eleven child views in public final fields: one image, two containers and
 * eight text views. Both inflate overloads create the tree and route it through bind, which looks
 * up the eleven ids in a fixed order and builds the binding only if none is missing. getRoot
 * returns the same ScrollView that bind was given.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class FragmentSmsLeftBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final QMUIRoundLinearLayout discountLlContent;

  @NonNull
  public final TextView discountTvContent;

  @NonNull
  public final ImageView ivSmsLabel;

  /**
   * A LinearLayout nested under the ScrollView root. It must carry the maturity_sms_ll_tip id, or
   * bind fails.
   */
  @NonNull
  public final LinearLayout maturitySmsLlTip;

  @NonNull
  public final TextView maturitySmsTvTip;

  @NonNull
  public final TextView tvActivityFreeLeft;

  @NonNull
  public final TextView tvActivityTip;

  @NonNull
  public final TextView tvChargeNow;

  /**
   * 短信余额
   */
  @NonNull
  public final TextView tvSmsLeft;

  @NonNull
  public final TextView tvSmsLeftLabel;

  @NonNull
  public final TextView tvSmsLeftPredict;

  /**
   * Private, so a binding exists only after bind has found all eleven views.
   */
  private FragmentSmsLeftBinding(@NonNull ScrollView rootView,
      @NonNull QMUIRoundLinearLayout discountLlContent, @NonNull TextView discountTvContent,
      @NonNull ImageView ivSmsLabel, @NonNull LinearLayout maturitySmsLlTip,
      @NonNull TextView maturitySmsTvTip, @NonNull TextView tvActivityFreeLeft,
      @NonNull TextView tvActivityTip, @NonNull TextView tvChargeNow, @NonNull TextView tvSmsLeft,
      @NonNull TextView tvSmsLeftLabel, @NonNull TextView tvSmsLeftPredict) {
    this.rootView = rootView;
    this.discountLlContent = discountLlContent;
    this.discountTvContent = discountTvContent;
    this.ivSmsLabel = ivSmsLabel;
    this.maturitySmsLlTip = maturitySmsLlTip;
    this.maturitySmsTvTip = maturitySmsTvTip;
    this.tvActivityFreeLeft = tvActivityFreeLeft;
    this.tvActivityTip = tvActivityTip;
    this.tvChargeNow = tvChargeNow;
    this.tvSmsLeft = tvSmsLeft;
    this.tvSmsLeftLabel = tvSmsLeftLabel;
    this.tvSmsLeftPredict = tvSmsLeftPredict;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the ScrollView root is created here, with layout params taken from parent if one is
    // given. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sms_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsLeftBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it names the view that failed. For a
    // layout missing iv_sms_label, discount_ll_content and discount_tv_content are found and the
    // message names iv_sms_label.
    missingId: {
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

      id = R.id.iv_sms_label;
      ImageView ivSmsLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivSmsLabel == null) {
        break missingId;
      }

      id = R.id.maturity_sms_ll_tip;
      LinearLayout maturitySmsLlTip = ViewBindings.findChildViewById(rootView, id);
      if (maturitySmsLlTip == null) {
        break missingId;
      }

      id = R.id.maturity_sms_tv_tip;
      TextView maturitySmsTvTip = ViewBindings.findChildViewById(rootView, id);
      if (maturitySmsTvTip == null) {
        break missingId;
      }

      id = R.id.tv_activity_free_left;
      TextView tvActivityFreeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityFreeLeft == null) {
        break missingId;
      }

      id = R.id.tv_activity_tip;
      TextView tvActivityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTip == null) {
        break missingId;
      }

      id = R.id.tv_charge_now;
      TextView tvChargeNow = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeNow == null) {
        break missingId;
      }

      // tv_sms_left is looked up like any other id. Its place in the order only decides which id
      // is reported when several are missing.
      id = R.id.tv_sms_left;
      TextView tvSmsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsLeft == null) {
        break missingId;
      }

      id = R.id.tv_sms_left_label;
      TextView tvSmsLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsLeftLabel == null) {
        break missingId;
      }

      id = R.id.tv_sms_left_predict;
      TextView tvSmsLeftPredict = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsLeftPredict == null) {
        break missingId;
      }

      // The cast requires the given root to be a ScrollView. A root of any other type throws
      // ClassCastException even when every child was found.
      return new FragmentSmsLeftBinding((ScrollView) rootView, discountLlContent, discountTvContent,
          ivSmsLabel, maturitySmsLlTip, maturitySmsTvTip, tvActivityFreeLeft, tvActivityTip,
          tvChargeNow, tvSmsLeft, tvSmsLeftLabel, tvSmsLeftPredict);
    }
    // getResourceName maps the numeric id back to its resource name so the exception reads as
    // text. The failure surfaces as a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
