/*
 * Wraps the dialog_place_order_success layout, a LinearLayout holding two QMUIRoundButtons and two
 * ImageViews, in typed fields. Both inflate overloads end in bind. bind searches the tree for each
 * id in a fixed order and throws at the first one absent, so any binding returned has all four
 * views.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogPlaceOrderSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnContinue;

  @NonNull
  public final QMUIRoundButton btnPrint;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only bind calls this, after every reference has been found non-null.
   */
  private DialogPlaceOrderSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnContinue, @NonNull QMUIRoundButton btnPrint,
      @NonNull ImageView ivAd, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnPrint = btnPrint;
    this.ivAd = ivAd;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaceOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaceOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; parent, if given, only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.dialog_place_order_success, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaceOrderSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is btn_continue, btn_print, iv_ad, iv_close; a missing iv_ad is reported even when
    // iv_close is also gone.
    missingId: {
      id = R.id.btn_continue;
      QMUIRoundButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_print;
      QMUIRoundButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // iv_close is looked up only below the root, so an id set on the root view itself would not
      // match.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogPlaceOrderSuccessBinding((LinearLayout) rootView, btnContinue, btnPrint, ivAd, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
