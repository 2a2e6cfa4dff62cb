/*
 * Gives typed access to the twelve required child views of the layout_message_model layout,
 * including an EditText, a QMUIRoundLinearLayout from the QMUI library, a RelativeLayout and a
 * NotificationEditView next to plain TextView and LinearLayout fields. The two inflate methods
 * build the view tree and pass its root to bind, and bind can also be called on its own with an
 * existing tree. bind resolves each id in a fixed order and either returns an instance whose
 * twelve fields are all set or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.newcourier.module.dispatch.NotificationEditView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * The root is a LinearLayout, and layoutMessage is a separate LinearLayout found among its
 * descendants, not the root itself.
 */
public final class LayoutMessageModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChangeMessage;

  @NonNull
  public final TextView btnSmsCharge;

  @NonNull
  public final QMUIRoundLinearLayout discountLlContent;

  @NonNull
  public final TextView discountTvContent;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final RelativeLayout layoutTemplate;

  @NonNull
  public final NotificationEditView notificationEditView;

  @NonNull
  public final TextView tvMessageTips;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSelectTemplate;

  @NonNull
  public final TextView tvSendSms;

  private LayoutMessageModelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnChangeMessage, @NonNull TextView btnSmsCharge,
      @NonNull QMUIRoundLinearLayout discountLlContent, @NonNull TextView discountTvContent,
      @NonNull EditText etMessage, @NonNull LinearLayout layoutMessage,
      @NonNull RelativeLayout layoutTemplate, @NonNull NotificationEditView notificationEditView,
      @NonNull TextView tvMessageTips, @NonNull TextView tvNum,
      @NonNull TextView tvSelectTemplate, @NonNull TextView tvSendSms) {
    this.rootView = rootView;
    this.btnChangeMessage = btnChangeMessage;
    this.btnSmsCharge = btnSmsCharge;
    this.discountLlContent = discountLlContent;
    this.discountTvContent = discountTvContent;
    this.etMessage = etMessage;
    this.layoutMessage = layoutMessage;
    this.layoutTemplate = layoutTemplate;
    this.notificationEditView = notificationEditView;
    this.tvMessageTips = tvMessageTips;
    this.tvNum = tvNum;
    this.tvSelectTemplate = tvSelectTemplate;
    this.tvSendSms = tvSendSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the inflated root rather than the parent, while a
    // non-null parent still provides layout parameters; with attachToParent true, parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.layout_message_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageModelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the error path: each lookup first stores its id, and a null result
    // breaks out with that id, so checking stops at the first missing view.
    missingId: {
      id = R.id.btn_change_message;
      TextView btnChangeMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMessage == null) {
        break missingId;
      }

      id = R.id.btn_sms_charge;
      TextView btnSmsCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsCharge == null) {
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

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_template;
      RelativeLayout layoutTemplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplate == null) {
        break missingId;
      }

      id = R.id.notificationEditView;
      // The declared variable type decides the cast on each generic lookup; if the view with this
      // id were some other class, this line would throw ClassCastException instead of reaching the
      // missing-id message.
      NotificationEditView notificationEditView = ViewBindings.findChildViewById(rootView, id);
      if (notificationEditView == null) {
        break missingId;
      }

      id = R.id.tv_message_tips;
      TextView tvMessageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTips == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_select_template;
      TextView tvSelectTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTemplate == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      TextView tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; the cast of rootView to LinearLayout is the
      // one check not covered by the missing-id path.
      return new LayoutMessageModelBinding((LinearLayout) rootView, btnChangeMessage, btnSmsCharge,
          discountLlContent, discountTvContent, etMessage, layoutMessage, layoutTemplate,
          notificationEditView, tvMessageTips, tvNum, tvSelectTemplate, tvSendSms);
    }
    // For a layout without tv_send_sms, all earlier lookups pass, id equals R.id.tv_send_sms, and
    // the exception message ends with that view's resource name in the form
    // package:id/tv_send_sms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
