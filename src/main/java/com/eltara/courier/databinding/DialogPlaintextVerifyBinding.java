/*
 * Binds the dialog_plaintext_verify layout, rooted in a QMUIRoundLinearLayout, to its code input,
 * two buttons and two TextViews. inflate builds the tree from the resource and passes it to bind.
 * bind resolves all five children by id and throws on the first missing one, naming it. The fields
 * are public final, so callers read the views directly but cannot swap them.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ClearableEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogPlaintextVerifyBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  /**
   * Declared as ClearableEditText, so bind fails with ClassCastException if the view under
   * edt_code is some other class.
   */
  @NonNull
  public final ClearableEditText edtCode;

  @NonNull
  public final QMUIRoundButton tvCancel;

  @NonNull
  public final QMUIRoundButton tvConfirm;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Reachable only through bind, which ensures all five views are non-null.
   */
  private DialogPlaintextVerifyBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ClearableEditText edtCode, @NonNull QMUIRoundButton tvCancel,
      @NonNull QMUIRoundButton tvConfirm, @NonNull TextView tvPhone, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.edtCode = edtCode;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvPhone = tvPhone;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaintextVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaintextVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, still provides layout params for the root.
    View root = inflater.inflate(R.layout.dialog_plaintext_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaintextVerifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Five lookups run in the order edt_code, tv_cancel, tv_confirm, tv_phone, tv_send_code, and
    // the first null ends the block.
    missingId: {
      id = R.id.edt_code;
      ClearableEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      QMUIRoundButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      QMUIRoundButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The root cast requires a QMUIRoundLinearLayout at the top of the inflated or passed view.
      return new DialogPlaintextVerifyBinding((QMUIRoundLinearLayout) rootView, edtCode, tvCancel,
          tvConfirm, tvPhone, tvSendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resolved name, for example one ending in id/tv_send_code when only
    // that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
