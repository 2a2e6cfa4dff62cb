/*
 * Binds the activity_mobile_auth layout to a holder with two EditText and four TextView references
 * under a LinearLayout root. inflate builds the tree and calls bind. bind finds all six children
 * by ID in a fixed order and stores them through the private constructor. After that, the fields
 * and getRoot are the only way in, and none of them ever changes.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityMobileAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etConfirmPhoneEtPassword;

  @NonNull
  public final EditText etConfirmPhoneEtPhone;

  @NonNull
  public final TextView tvConfirmPhoneGetPassword;

  @NonNull
  public final TextView tvConfirmPhoneNext;

  @NonNull
  public final TextView tvConfirmPhoneReason;

  @NonNull
  public final TextView tvGetVoiceMessage;

  /**
   * Private, so an instance exists only after bind has found every view, and no field can hold
   * null.
   */
  private ActivityMobileAuthBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etConfirmPhoneEtPassword, @NonNull EditText etConfirmPhoneEtPhone,
      @NonNull TextView tvConfirmPhoneGetPassword, @NonNull TextView tvConfirmPhoneNext,
      @NonNull TextView tvConfirmPhoneReason, @NonNull TextView tvGetVoiceMessage) {
    this.rootView = rootView;
    this.etConfirmPhoneEtPassword = etConfirmPhoneEtPassword;
    this.etConfirmPhoneEtPhone = etConfirmPhoneEtPhone;
    this.tvConfirmPhoneGetPassword = tvConfirmPhoneGetPassword;
    this.tvConfirmPhoneNext = tvConfirmPhoneNext;
    this.tvConfirmPhoneReason = tvConfirmPhoneReason;
    this.tvGetVoiceMessage = tvGetVoiceMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent. The result is detached, and its root has no layout
    // params made by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind always receives the layout's own root. If the
    // inflater attached, it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_mobile_auth, parent, false);
    if (attachToParent) {
      // Attaches by hand. A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileAuthBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. If the first three are found
    // and tv_confirm_phone_next is missing, id holds R.id.tv_confirm_phone_next and the remaining
    // two views are never searched.
    missingId: {
      id = R.id.et_confirm_phone_et_password;
      EditText etConfirmPhoneEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPhoneEtPassword == null) {
        break missingId;
      }

      id = R.id.et_confirm_phone_et_phone;
      EditText etConfirmPhoneEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPhoneEtPhone == null) {
        break missingId;
      }

      id = R.id.tv_confirm_phone_get_password;
      TextView tvConfirmPhoneGetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPhoneGetPassword == null) {
        break missingId;
      }

      id = R.id.tv_confirm_phone_next;
      TextView tvConfirmPhoneNext = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPhoneNext == null) {
        break missingId;
      }

      id = R.id.tv_confirm_phone_reason;
      TextView tvConfirmPhoneReason = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPhoneReason == null) {
        break missingId;
      }

      id = R.id.tv_get_voice_message;
      TextView tvGetVoiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVoiceMessage == null) {
        break missingId;
      }

      return new ActivityMobileAuthBinding((LinearLayout) rootView, etConfirmPhoneEtPassword,
          etConfirmPhoneEtPhone, tvConfirmPhoneGetPassword, tvConfirmPhoneNext,
          tvConfirmPhoneReason, tvGetVoiceMessage);
    }
    // Reached only through a break, so id is the ID of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
