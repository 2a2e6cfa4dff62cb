/*
 * Binds R.layout.view_send_sms_manager, whose root must be a CardView, and exposes thirteen
 * descendant views: two CheckBoxes, two ImageViews, three LinearLayouts and six TextViews. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up the thirteen ids
 * in a fixed order and calls the private constructor only when all are found, so every public
 * field of a built binding is non-null. A missing id aborts with a NullPointerException naming it,
 * and no binding is returned.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewSendSmsManagerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The public fields are final and set once in the constructor from the views bind found; each
   * one matches one R.id in the layout.
   */
  @NonNull
  public final CheckBox sendSmsCbToReceiver;

  @NonNull
  public final CheckBox sendSmsCbToSender;

  @NonNull
  public final ImageView sendSmsIvStatus;

  @NonNull
  public final ImageView sendSmsIvTip;

  @NonNull
  public final LinearLayout sendSmsLlTab;

  @NonNull
  public final LinearLayout sendSmsLlToReceiver;

  @NonNull
  public final LinearLayout sendSmsLlToSender;

  @NonNull
  public final TextView sendSmsTvContent;

  @NonNull
  public final TextView sendSmsTvContentLength;

  @NonNull
  public final TextView sendSmsTvModify;

  @NonNull
  public final TextView sendSmsTvTitle;

  @NonNull
  public final TextView sendSmsTvToReceiver;

  @NonNull
  public final TextView sendSmsTvToSender;

  /**
   * The arguments follow the order in which bind looks up the views. Several share a type, so
   * swapping two of them would still compile but bind the wrong view.
   */
  private ViewSendSmsManagerBinding(@NonNull CardView rootView,
      @NonNull CheckBox sendSmsCbToReceiver, @NonNull CheckBox sendSmsCbToSender,
      @NonNull ImageView sendSmsIvStatus, @NonNull ImageView sendSmsIvTip,
      @NonNull LinearLayout sendSmsLlTab, @NonNull LinearLayout sendSmsLlToReceiver,
      @NonNull LinearLayout sendSmsLlToSender, @NonNull TextView sendSmsTvContent,
      @NonNull TextView sendSmsTvContentLength, @NonNull TextView sendSmsTvModify,
      @NonNull TextView sendSmsTvTitle, @NonNull TextView sendSmsTvToReceiver,
      @NonNull TextView sendSmsTvToSender) {
    this.rootView = rootView;
    this.sendSmsCbToReceiver = sendSmsCbToReceiver;
    this.sendSmsCbToSender = sendSmsCbToSender;
    this.sendSmsIvStatus = sendSmsIvStatus;
    this.sendSmsIvTip = sendSmsIvTip;
    this.sendSmsLlTab = sendSmsLlTab;
    this.sendSmsLlToReceiver = sendSmsLlToReceiver;
    this.sendSmsLlToSender = sendSmsLlToSender;
    this.sendSmsTvContent = sendSmsTvContent;
    this.sendSmsTvContentLength = sendSmsTvContentLength;
    this.sendSmsTvModify = sendSmsTvModify;
    this.sendSmsTvTitle = sendSmsTvTitle;
    this.sendSmsTvToReceiver = sendSmsTvToReceiver;
    this.sendSmsTvToSender = sendSmsTvToSender;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendSmsManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent is passed, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSendSmsManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; it only uses parent, when one is given, to create
    // layout params for the root.
    View root = inflater.inflate(R.layout.view_send_sms_manager, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSendSmsManagerBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it holding the id of the view not found.
    int id;
    missingId: {
      // Lookups search beneath rootView in field order. If, say, the first five are found and
      // send_sms_ll_toReceiver is absent, the block exits at the sixth check and the remaining
      // seven ids are never tried.
      id = R.id.send_sms_cb_toReceiver;
      CheckBox sendSmsCbToReceiver = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsCbToReceiver == null) {
        break missingId;
      }

      id = R.id.send_sms_cb_toSender;
      CheckBox sendSmsCbToSender = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsCbToSender == null) {
        break missingId;
      }

      id = R.id.send_sms_iv_status;
      ImageView sendSmsIvStatus = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsIvStatus == null) {
        break missingId;
      }

      id = R.id.send_sms_iv_tip;
      ImageView sendSmsIvTip = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsIvTip == null) {
        break missingId;
      }

      id = R.id.send_sms_ll_tab;
      LinearLayout sendSmsLlTab = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsLlTab == null) {
        break missingId;
      }

      id = R.id.send_sms_ll_toReceiver;
      LinearLayout sendSmsLlToReceiver = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsLlToReceiver == null) {
        break missingId;
      }

      id = R.id.send_sms_ll_toSender;
      LinearLayout sendSmsLlToSender = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsLlToSender == null) {
        break missingId;
      }

      id = R.id.send_sms_tv_content;
      TextView sendSmsTvContent = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTvContent == null) {
        break missingId;
      }

      id = R.id.send_sms_tv_content_length;
      TextView sendSmsTvContentLength = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTvContentLength == null) {
        break missingId;
      }

      id = R.id.send_sms_tv_modify;
      TextView sendSmsTvModify = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTvModify == null) {
        break missingId;
      }

      id = R.id.send_sms_tv_title;
      TextView sendSmsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTvTitle == null) {
        break missingId;
      }

      id = R.id.send_sms_tv_toReceiver;
      TextView sendSmsTvToReceiver = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTvToReceiver == null) {
        break missingId;
      }

      id = R.id.send_sms_tv_toSender;
      TextView sendSmsTvToSender = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsTvToSender == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a CardView.
      return new ViewSendSmsManagerBinding((CardView) rootView, sendSmsCbToReceiver, sendSmsCbToSender,
          sendSmsIvStatus, sendSmsIvTip, sendSmsLlTab, sendSmsLlToReceiver, sendSmsLlToSender,
          sendSmsTvContent, sendSmsTvContentLength, sendSmsTvModify, sendSmsTvTitle,
          sendSmsTvToReceiver, sendSmsTvToSender);
    }
    // The failing id is converted to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
