/*
 * Wraps the dialog_input_mobile_phone_new layout in typed fields: a RelativeLayout root, two
 * QMUIRoundButtons, an ImageView, an EditText and a TextView. inflate builds the tree and calls
 * bind, which looks up the five children by id and builds the binding only if all are present;
 * otherwise it throws a NullPointerException that names the missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogInputMobilePhoneNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Cancel and Ensure share the QMUIRoundButton type, so swapping their arguments in the
   * constructor call would still compile; bind passes them in the order cancel, close, ensure.
   */
  @NonNull
  public final QMUIRoundButton dialogInputMobilePhoneCancel;

  @NonNull
  public final ImageView dialogInputMobilePhoneClose;

  @NonNull
  public final QMUIRoundButton dialogInputMobilePhoneEnsure;

  @NonNull
  public final EditText dialogInputMobilePhonePhone;

  @NonNull
  public final TextView dialogInputMobilePhoneTip;

  private DialogInputMobilePhoneNewBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton dialogInputMobilePhoneCancel,
      @NonNull ImageView dialogInputMobilePhoneClose,
      @NonNull QMUIRoundButton dialogInputMobilePhoneEnsure,
      @NonNull EditText dialogInputMobilePhonePhone, @NonNull TextView dialogInputMobilePhoneTip) {
    this.rootView = rootView;
    this.dialogInputMobilePhoneCancel = dialogInputMobilePhoneCancel;
    this.dialogInputMobilePhoneClose = dialogInputMobilePhoneClose;
    this.dialogInputMobilePhoneEnsure = dialogInputMobilePhoneEnsure;
    this.dialogInputMobilePhonePhone = dialogInputMobilePhonePhone;
    this.dialogInputMobilePhoneTip = dialogInputMobilePhoneTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputMobilePhoneNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout attributes that need a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputMobilePhoneNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout params only; false keeps the returned view as the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.dialog_input_mobile_phone_new, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputMobilePhoneNewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here to the throw, leaving id at the failing value.
    missingId: {
      id = R.id.dialog_input_mobile_phone_cancel;
      QMUIRoundButton dialogInputMobilePhoneCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputMobilePhoneCancel == null) {
        break missingId;
      }

      id = R.id.dialog_input_mobile_phone_close;
      ImageView dialogInputMobilePhoneClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputMobilePhoneClose == null) {
        break missingId;
      }

      id = R.id.dialog_input_mobile_phone_ensure;
      QMUIRoundButton dialogInputMobilePhoneEnsure = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputMobilePhoneEnsure == null) {
        break missingId;
      }

      id = R.id.dialog_input_mobile_phone_phone;
      EditText dialogInputMobilePhonePhone = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputMobilePhonePhone == null) {
        break missingId;
      }

      id = R.id.dialog_input_mobile_phone_tip;
      TextView dialogInputMobilePhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputMobilePhoneTip == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded; casts the root to RelativeLayout, which throws
      // ClassCastException for any other root type.
      return new DialogInputMobilePhoneNewBinding((RelativeLayout) rootView,
          dialogInputMobilePhoneCancel, dialogInputMobilePhoneClose, dialogInputMobilePhoneEnsure,
          dialogInputMobilePhonePhone, dialogInputMobilePhoneTip);
    }
    // Example: with dialog_input_mobile_phone_phone absent, cancel, close and ensure are found,
    // the fourth check breaks out, and the message ends with the resource name of that phone id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
