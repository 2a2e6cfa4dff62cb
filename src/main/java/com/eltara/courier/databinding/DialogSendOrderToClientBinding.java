/*
 * Binds the dialog_send_order_to_client layout, rooted at a QMUIRoundLinearLayout, to cancel and
 * confirm buttons, a FlexBoxTagLayout, a close icon, a title container and three TextViews.
 * inflate creates the tree without attaching it, optionally adds it to the given parent, then
 * calls bind. bind looks up all eight children by ID in field-name order, stops at the first
 * absent one and throws NullPointerException naming it; otherwise it passes them to the private
 * constructor. Fields are final and set once, so a returned binding never holds a null view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.flewboxlayout.FlexBoxTagLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogSendOrderToClientBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRoundButton dialogBtCancel;

  @NonNull
  public final QMUIRoundButton dialogBtConfirm;

  /**
   * The layout must declare FlexBoxTagLayout at dialog_fb_target, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FlexBoxTagLayout dialogFbTarget;

  @NonNull
  public final ImageView dialogIvClose;

  @NonNull
  public final RelativeLayout dialogRlTitle;

  @NonNull
  public final TextView dialogTvRecord;

  @NonNull
  public final TextView dialogTvSms;

  @NonNull
  public final TextView dialogTvSmsLength;

  /**
   * Private: bind calls it only after every lookup has succeeded. Three parameters share the
   * TextView type, so the argument order in bind must follow this list exactly, because the
   * compiler cannot catch a swap among them.
   */
  private DialogSendOrderToClientBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton dialogBtCancel, @NonNull QMUIRoundButton dialogBtConfirm,
      @NonNull FlexBoxTagLayout dialogFbTarget, @NonNull ImageView dialogIvClose,
      @NonNull RelativeLayout dialogRlTitle, @NonNull TextView dialogTvRecord,
      @NonNull TextView dialogTvSms, @NonNull TextView dialogTvSmsLength) {
    this.rootView = rootView;
    this.dialogBtCancel = dialogBtCancel;
    this.dialogBtConfirm = dialogBtConfirm;
    this.dialogFbTarget = dialogFbTarget;
    this.dialogIvClose = dialogIvClose;
    this.dialogRlTitle = dialogRlTitle;
    this.dialogTvRecord = dialogTvRecord;
    this.dialogTvSms = dialogTvSms;
    this.dialogTvSmsLength = dialogTvSmsLength;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    // Returned as QMUIRoundLinearLayout rather than View, so no cast is needed to use the root's
    // own methods.
    return rootView;
  }

  @NonNull
  public static DialogSendOrderToClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendOrderToClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root rather than the parent,
    // which is what bind needs to cast.
    View root = inflater.inflate(R.layout.dialog_send_order_to_client, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendOrderToClientBinding bind(@NonNull View rootView) {
    int id;
    // Break target for any failed lookup. id is updated before each lookup, so the path after this
    // block reports the view that was actually missing.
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

      id = R.id.dialog_fb_target;
      FlexBoxTagLayout dialogFbTarget = ViewBindings.findChildViewById(rootView, id);
      if (dialogFbTarget == null) {
        break missingId;
      }

      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_rl_title;
      RelativeLayout dialogRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRlTitle == null) {
        break missingId;
      }

      id = R.id.dialog_tv_record;
      TextView dialogTvRecord = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvRecord == null) {
        break missingId;
      }

      id = R.id.dialog_tv_sms;
      TextView dialogTvSms = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvSms == null) {
        break missingId;
      }

      id = R.id.dialog_tv_sms_length;
      TextView dialogTvSmsLength = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvSmsLength == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root cast throws
      // ClassCastException if the tree came from a layout with a different root class.
      return new DialogSendOrderToClientBinding((QMUIRoundLinearLayout) rootView, dialogBtCancel,
          dialogBtConfirm, dialogFbTarget, dialogIvClose, dialogRlTitle, dialogTvRecord, dialogTvSms,
          dialogTvSmsLength);
    }
    // The full resource name, not the raw integer, goes into the message, so a missing view is
    // easy to trace to its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
