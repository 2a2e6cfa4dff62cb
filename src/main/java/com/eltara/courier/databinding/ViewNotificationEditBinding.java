/*
 * Wraps the view_notification_edit layout, a LinearLayout root with eleven bound child views: a
 * template editor, a template list and several text and button controls. The inflate overloads
 * create the root detached, add it to a parent when asked and pass it to bind. bind also accepts a
 * root inflated elsewhere. It looks up the eleven ids in the order the fields are declared and
 * stops at the first absent one, throwing a NullPointerException that names it. It builds the
 * binding only when all eleven are present.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ViewNotificationEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class can carry this id in the layout without changing this
   * binding.
   */
  @NonNull
  public final View notificationBottomView;

  @NonNull
  public final EditText notificationEtTemplateContent;

  @NonNull
  public final ImageButton notificationIvTiming;

  @NonNull
  public final LinearLayout notificationLlTemplate;

  /**
   * The RecyclerView is only found here; nothing in this binding sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView notificationRvTemplate;

  @NonNull
  public final TextView notificationTvAddTemplate;

  @NonNull
  public final TextView notificationTvChange;

  /**
   * Typed as QMUIRoundButton, so bind requires that class or a subclass under
   * notification_tv_send.
   */
  @NonNull
  public final QMUIRoundButton notificationTvSend;

  @NonNull
  public final TextView notificationTvSmsRecharge;

  @NonNull
  public final TextView notificationTvTemplateLength;

  @NonNull
  public final TextView notificationTvType;

  private ViewNotificationEditBinding(@NonNull LinearLayout rootView,
      @NonNull View notificationBottomView, @NonNull EditText notificationEtTemplateContent,
      @NonNull ImageButton notificationIvTiming, @NonNull LinearLayout notificationLlTemplate,
      @NonNull RecyclerView notificationRvTemplate, @NonNull TextView notificationTvAddTemplate,
      @NonNull TextView notificationTvChange, @NonNull QMUIRoundButton notificationTvSend,
      @NonNull TextView notificationTvSmsRecharge, @NonNull TextView notificationTvTemplateLength,
      @NonNull TextView notificationTvType) {
    this.rootView = rootView;
    this.notificationBottomView = notificationBottomView;
    this.notificationEtTemplateContent = notificationEtTemplateContent;
    this.notificationIvTiming = notificationIvTiming;
    this.notificationLlTemplate = notificationLlTemplate;
    this.notificationRvTemplate = notificationRvTemplate;
    this.notificationTvAddTemplate = notificationTvAddTemplate;
    this.notificationTvChange = notificationTvChange;
    this.notificationTvSend = notificationTvSend;
    this.notificationTvSmsRecharge = notificationTvSmsRecharge;
    this.notificationTvTemplateLength = notificationTvTemplateLength;
    this.notificationTvType = notificationTvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater only builds layout params from parent. The addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_notification_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in declaration order. For example, if both notification_iv_timing and
      // notification_tv_type were missing, the exception would name notification_iv_timing, the
      // one checked first.
      id = R.id.notification_bottom_view;
      View notificationBottomView = ViewBindings.findChildViewById(rootView, id);
      if (notificationBottomView == null) {
        break missingId;
      }

      id = R.id.notification_et_template_content;
      EditText notificationEtTemplateContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationEtTemplateContent == null) {
        break missingId;
      }

      id = R.id.notification_iv_timing;
      ImageButton notificationIvTiming = ViewBindings.findChildViewById(rootView, id);
      if (notificationIvTiming == null) {
        break missingId;
      }

      id = R.id.notification_ll_template;
      LinearLayout notificationLlTemplate = ViewBindings.findChildViewById(rootView, id);
      if (notificationLlTemplate == null) {
        break missingId;
      }

      // findChildViewById is generic, so each local's declared type decides the cast. A view of a
      // different class under this id fails with ClassCastException instead of the missing-id
      // error.
      id = R.id.notification_rv_template;
      RecyclerView notificationRvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (notificationRvTemplate == null) {
        break missingId;
      }

      id = R.id.notification_tv_add_template;
      TextView notificationTvAddTemplate = ViewBindings.findChildViewById(rootView, id);
      if (notificationTvAddTemplate == null) {
        break missingId;
      }

      id = R.id.notification_tv_change;
      TextView notificationTvChange = ViewBindings.findChildViewById(rootView, id);
      if (notificationTvChange == null) {
        break missingId;
      }

      id = R.id.notification_tv_send;
      QMUIRoundButton notificationTvSend = ViewBindings.findChildViewById(rootView, id);
      if (notificationTvSend == null) {
        break missingId;
      }

      id = R.id.notification_tv_sms_recharge;
      TextView notificationTvSmsRecharge = ViewBindings.findChildViewById(rootView, id);
      if (notificationTvSmsRecharge == null) {
        break missingId;
      }

      id = R.id.notification_tv_template_length;
      TextView notificationTvTemplateLength = ViewBindings.findChildViewById(rootView, id);
      if (notificationTvTemplateLength == null) {
        break missingId;
      }

      id = R.id.notification_tv_type;
      TextView notificationTvType = ViewBindings.findChildViewById(rootView, id);
      if (notificationTvType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups succeed, so a root of
      // another type throws ClassCastException rather than a missing-id error.
      return new ViewNotificationEditBinding((LinearLayout) rootView, notificationBottomView,
          notificationEtTemplateContent, notificationIvTiming, notificationLlTemplate,
          notificationRvTemplate, notificationTvAddTemplate, notificationTvChange,
          notificationTvSend, notificationTvSmsRecharge, notificationTvTemplateLength,
          notificationTvType);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message
    // reads as a resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
