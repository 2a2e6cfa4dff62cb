/*
 * Wraps the dialog_push_pay_confirm layout, whose root is a QMUIRoundLinearLayout, in an object
 * that exposes two buttons, a close image and three text views as final fields. Both inflate
 * overloads funnel into bind, which is also the entry point for a view that was already inflated.
 * bind checks the six children in a fixed order and throws on the first absent one, so any
 * instance it returns has every field set.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/** A view binding class for the view {@code R.layout.dialog_push_pay_confirm}. */
public final class DialogPushPayConfirmBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; its static type follows the layout root, which bind assumes by
   * casting.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final QMUIRoundButton btnPush;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCustomerNum;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvTotalPrice;

  private DialogPushPayConfirmBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton btnCancel, @NonNull QMUIRoundButton btnPush,
      @NonNull ImageView ivClose, @NonNull TextView tvCustomerNum, @NonNull TextView tvOrderNum,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPush = btnPush;
    this.ivClose = ivClose;
    this.tvCustomerNum = tvCustomerNum;
    this.tvOrderNum = tvOrderNum;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushPayConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the caller then has to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushPayConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; adding is done separately so that root is always
    // the layout's own root view, never parent.
    View root = inflater.inflate(R.layout.dialog_push_pay_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushPayConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_cancel and iv_close are ids that other dialog bindings also look up; the search is
      // limited to rootView's subtree, so the same id in another layout does not interfere.
      id = R.id.btn_cancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_push;
      QMUIRoundButton btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_customer_num;
      TextView tvCustomerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerNum == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new DialogPushPayConfirmBinding((QMUIRoundLinearLayout) rootView, btnCancel, btnPush,
          ivClose, tvCustomerNum, tvOrderNum, tvTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
