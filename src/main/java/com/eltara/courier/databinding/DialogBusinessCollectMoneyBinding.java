/*
 * Binds a CardView layout holding two round buttons, two text views and an image view, and exposes
 * each as a typed final field. Both inflate overloads pass the inflated root to bind. bind looks
 * the five children up by id in a fixed order and only then calls the private constructor, so no
 * instance is built with a missing child.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogBusinessCollectMoneyBinding implements ViewBinding {
  /**
   * Kept private and typed as CardView so getRoot can return the concrete class without a cast by
   * callers.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final QMUIRoundButton dialogBtCancel;

  @NonNull
  public final QMUIRoundButton dialogBtConfirm;

  @NonNull
  public final TextView dialogBusinessTvOrderAmount;

  @NonNull
  public final TextView dialogBusinessTvPrice;

  @NonNull
  public final ImageView dialogIvClose;

  /**
   * Private, so bind is the only path to an instance, and it passes only views it has already
   * checked to be non-null.
   */
  private DialogBusinessCollectMoneyBinding(@NonNull CardView rootView,
      @NonNull QMUIRoundButton dialogBtCancel, @NonNull QMUIRoundButton dialogBtConfirm,
      @NonNull TextView dialogBusinessTvOrderAmount, @NonNull TextView dialogBusinessTvPrice,
      @NonNull ImageView dialogIvClose) {
    this.rootView = rootView;
    this.dialogBtCancel = dialogBtCancel;
    this.dialogBtConfirm = dialogBtConfirm;
    this.dialogBusinessTvOrderAmount = dialogBusinessTvOrderAmount;
    this.dialogBusinessTvPrice = dialogBusinessTvPrice;
    this.dialogIvClose = dialogIvClose;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBusinessCollectMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBusinessCollectMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params for the
    // root from it. Attaching is then done by hand, so a non-null parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_business_collect_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBusinessCollectMoneyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_bt_cancel;
      QMUIRoundButton dialogBtCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtCancel == null) {
        break missingId;
      }

      id = R.id.dialog_bt_confirm;
      QMUIRoundButton dialogBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_business_tv_order_amount;
      TextView dialogBusinessTvOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (dialogBusinessTvOrderAmount == null) {
        break missingId;
      }

      id = R.id.dialog_business_tv_price;
      TextView dialogBusinessTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (dialogBusinessTvPrice == null) {
        break missingId;
      }

      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      return new DialogBusinessCollectMoneyBinding((CardView) rootView, dialogBtCancel,
          dialogBtConfirm, dialogBusinessTvOrderAmount, dialogBusinessTvPrice, dialogIvClose);
    }
    // Turns the numeric id into its full resource name, in the form package:id/dialog_bt_confirm
    // when only the confirm button is absent, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
