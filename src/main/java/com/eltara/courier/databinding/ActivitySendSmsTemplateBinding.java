/*
 * Binds the activity_send_sms_template layout to typed fields: both inflate overloads inflate the
 * layout and hand its root to bind, which looks up each required child by ID and passes them to
 * the private constructor. A returned binding only holds view references, so callers inflate once,
 * use getRoot as the root view and read the public fields directly. If any required view is
 * absent, bind throws instead of returning a partly filled binding.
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

import com.google.android.flexbox.FlexboxLayout;
import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivitySendSmsTemplateBinding implements ViewBinding {
  /**
   * Value returned by getRoot; bind passes the same LinearLayout object here and to the public
   * rootView field, so both names refer to one view.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton smsTemplateBtSave;

  @NonNull
  public final EditText smsTemplateEtContent;

  @NonNull
  public final FlexboxLayout smsTemplateFlTag;

  @NonNull
  public final LinearLayout smsTemplateLlTip;

  @NonNull
  public final TextView smsTemplateTvChange;

  @NonNull
  public final TextView smsTemplateTvLengthTip;

  @NonNull
  public final TextView smsTemplateTvType;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Takes views that bind has already resolved and does no checks of its own; the fields can be
   * marked non-null because bind only reaches this call after every lookup succeeded.
   */
  private ActivitySendSmsTemplateBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout rootView, @NonNull QMUIRoundButton smsTemplateBtSave,
      @NonNull EditText smsTemplateEtContent, @NonNull FlexboxLayout smsTemplateFlTag,
      @NonNull LinearLayout smsTemplateLlTip, @NonNull TextView smsTemplateTvChange,
      @NonNull TextView smsTemplateTvLengthTip, @NonNull TextView smsTemplateTvType,
      @NonNull QMUITopBarLayout topBar) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.smsTemplateBtSave = smsTemplateBtSave;
    this.smsTemplateEtContent = smsTemplateEtContent;
    this.smsTemplateFlTag = smsTemplateFlTag;
    this.smsTemplateLlTip = smsTemplateLlTip;
    this.smsTemplateTvChange = smsTemplateTvChange;
    this.smsTemplateTvLengthTip = smsTemplateTvLengthTip;
    this.smsTemplateTvType = smsTemplateTvType;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Without a parent, LayoutInflater cannot build layout params for the root from its XML
   * attributes.
   */
  @NonNull
  public static ActivitySendSmsTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendSmsTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand, so the result is the layout root rather
    // than the parent; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_send_sms_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendSmsTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with a missing-ID error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // id is set before each lookup so that, after a break, it still holds the ID that failed;
      // lookups run in this fixed order and stop at the first null.
      id = R.id.sms_template_bt_save;
      QMUIRoundButton smsTemplateBtSave = ViewBindings.findChildViewById(rootView, id);
      if (smsTemplateBtSave == null) {
        break missingId;
      }

      id = R.id.sms_template_et_content;
      EditText smsTemplateEtContent = ViewBindings.findChildViewById(rootView, id);
      if (smsTemplateEtContent == null) {
        break missingId;
      }

      id = R.id.sms_template_fl_tag;
      FlexboxLayout smsTemplateFlTag = ViewBindings.findChildViewById(rootView, id);
      if (smsTemplateFlTag == null) {
        break missingId;
      }

      id = R.id.sms_template_ll_tip;
      LinearLayout smsTemplateLlTip = ViewBindings.findChildViewById(rootView, id);
      if (smsTemplateLlTip == null) {
        break missingId;
      }

      id = R.id.sms_template_tv_change;
      TextView smsTemplateTvChange = ViewBindings.findChildViewById(rootView, id);
      if (smsTemplateTvChange == null) {
        break missingId;
      }

      id = R.id.sms_template_tv_length_tip;
      TextView smsTemplateTvLengthTip = ViewBindings.findChildViewById(rootView, id);
      if (smsTemplateTvLengthTip == null) {
        break missingId;
      }

      id = R.id.sms_template_tv_type;
      TextView smsTemplateTvType = ViewBindings.findChildViewById(rootView, id);
      if (smsTemplateTvType == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root goes in twice, once for getRoot
      // and once for the public rootView field.
      return new ActivitySendSmsTemplateBinding((LinearLayout) rootView, rootView_,
          smsTemplateBtSave, smsTemplateEtContent, smsTemplateFlTag, smsTemplateLlTip,
          smsTemplateTvChange, smsTemplateTvLengthTip, smsTemplateTvType, topBar);
    }
    // Example: if the first three views are found but sms_template_ll_tip is absent, id is
    // R.id.sms_template_ll_tip and getResourceName turns it into its full package, type and entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
