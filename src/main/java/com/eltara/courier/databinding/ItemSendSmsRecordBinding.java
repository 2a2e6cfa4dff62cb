/*
 * Binds a record row rooted at a LinearLayout, with an inner LinearLayout and five text views.
 * inflate builds the row and always finishes in bind, which looks up the six children by ID in a
 * fixed order and builds the binding only if all are present. A missing child ends the lookup at
 * once and is reported by resource name in a NullPointerException.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemSendSmsRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sendSmsLlContent;

  @NonNull
  public final TextView sendSmsTvContent;

  @NonNull
  public final TextView sendSmsTvDate;

  @NonNull
  public final TextView sendSmsTvResend;

  @NonNull
  public final TextView sendSmsTvStatus;

  @NonNull
  public final TextView sendSmsTvTarget;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private ItemSendSmsRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sendSmsLlContent, @NonNull TextView sendSmsTvContent,
      @NonNull TextView sendSmsTvDate, @NonNull TextView sendSmsTvResend,
      @NonNull TextView sendSmsTvStatus, @NonNull TextView sendSmsTvTarget) {
    this.rootView = rootView;
    this.sendSmsLlContent = sendSmsLlContent;
    this.sendSmsTvContent = sendSmsTvContent;
    this.sendSmsTvDate = sendSmsTvDate;
    this.sendSmsTvResend = sendSmsTvResend;
    this.sendSmsTvStatus = sendSmsTvStatus;
    this.sendSmsTvTarget = sendSmsTvTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendSmsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendSmsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params without
    // adding it. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_send_sms_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendSmsRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order decides which ID is reported: a row missing both the date and the status text
    // names R.id.send_sms_tv_date, because that lookup comes first.
    missingId: {
      id = R.id.send_sms_ll_content;
      // findChildViewById searches beneath rootView only, so the root itself is never matched.
      LinearLayout sendSmsLlContent = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsLlContent == null) {
        break missingId;
      }

      id = R.id.send_sms_tv_content;
      TextView sendSmsTvContent = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTvContent == null) {
        break missingId;
      }

      id = R.id.send_sms_tv_date;
      TextView sendSmsTvDate = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTvDate == null) {
        break missingId;
      }

      id = R.id.send_sms_tv_resend;
      TextView sendSmsTvResend = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTvResend == null) {
        break missingId;
      }

      id = R.id.send_sms_tv_status;
      TextView sendSmsTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTvStatus == null) {
        break missingId;
      }

      id = R.id.send_sms_tv_target;
      TextView sendSmsTvTarget = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTvTarget == null) {
        break missingId;
      }

      // The root is cast after all lookups succeed, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view message.
      return new ItemSendSmsRecordBinding((LinearLayout) rootView, sendSmsLlContent,
          sendSmsTvContent, sendSmsTvDate, sendSmsTvResend, sendSmsTvStatus, sendSmsTvTarget);
    }
    // Reached only through a break. The id left from the last lookup is expanded into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
