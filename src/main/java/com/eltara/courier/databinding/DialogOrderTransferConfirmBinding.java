/*
 * Gives typed access to the dialog_order_transfer_confirm layout: a LinearLayout root with cancel
 * and confirm buttons, a CheckBox and a close icon. Each inflate overload feeds the inflated root
 * to bind. bind looks up the four children in a fixed order and either builds the binding or
 * throws NullPointerException carrying the resource name of the first child not found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogOrderTransferConfirmBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; the other fields are children found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton dialogBtCancel;

  @NonNull
  public final QMUIRoundButton dialogBtConfirm;

  @NonNull
  public final CheckBox dialogCbAll;

  @NonNull
  public final ImageView dialogIvClose;

  private DialogOrderTransferConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton dialogBtCancel, @NonNull QMUIRoundButton dialogBtConfirm,
      @NonNull CheckBox dialogCbAll, @NonNull ImageView dialogIvClose) {
    this.rootView = rootView;
    this.dialogBtCancel = dialogBtCancel;
    this.dialogBtConfirm = dialogBtConfirm;
    this.dialogCbAll = dialogCbAll;
    this.dialogIvClose = dialogIvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderTransferConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderTransferConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself for bind; the manual addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_order_transfer_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderTransferConfirmBinding bind(@NonNull View rootView) {
    int id;
    // If dialog_bt_confirm is missing, id still holds R.id.dialog_bt_confirm at the break. The
    // CheckBox and close icon are then never searched, and the message names the confirm button.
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

      id = R.id.dialog_cb_all;
      CheckBox dialogCbAll = ViewBindings.findChildViewById(rootView, id);
      if (dialogCbAll == null) {
        break missingId;
      }

      // DialogNotificationEditBinding uses the same dialog_iv_close ID; each lookup searches only
      // under its own rootView, so the two layouts do not clash.
      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new DialogOrderTransferConfirmBinding((LinearLayout) rootView, dialogBtCancel,
          dialogBtConfirm, dialogCbAll, dialogIvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
