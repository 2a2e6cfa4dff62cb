/*
 * Binds dispatch_sms_record_detail_activity, giving typed access to the custom Toolbar, seven
 * TextViews, two ImageViews and a Button. The caller either inflates through inflate or wraps an
 * existing tree with bind. bind tries eleven ids in the same order as the constructor parameters
 * and either returns a fully populated binding or throws, naming the first id it could not find.
 * The fields are public and final, so callers can read and change the views through them but can
 * never repoint them.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;

/**
 * Binding of R.layout.dispatch_sms_record_detail_activity: one sent notification (phone, status,
 * time, text, the SMS and voice-call marks) with its resend action.
 */
public final class DispatchSmsRecordDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvSmsContent;

  @NonNull
  public final TextView tvFlagPost;

  @NonNull
  public final ImageView ivTypeSms;

  /**
   * ivTypeSms and ivTypeYunhu are both ImageView, so their order in the constructor call must
   * match the parameters, or each field receives the other's view.
   */
  @NonNull
  public final ImageView ivTypeYunhu;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final TextView smsRecordDetailTvChange;

  /**
   * Declared as TextView, so bind's lookup for R.id.sms_record_detail_bt_end_number casts to
   * TextView. Any TextView subclass in the layout, Button included, satisfies it.
   */
  @NonNull
  public final TextView smsRecordDetailBtEndNumber;

  private DispatchSmsRecordDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvPhone, @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvSmsContent, @NonNull TextView tvFlagPost, @NonNull ImageView ivTypeSms, @NonNull ImageView ivTypeYunhu, @NonNull Button btnResend, @NonNull TextView smsRecordDetailTvChange, @NonNull TextView smsRecordDetailBtEndNumber) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvPhone = tvPhone;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvSmsContent = tvSmsContent;
    this.tvFlagPost = tvFlagPost;
    this.ivTypeSms = ivTypeSms;
    this.ivTypeYunhu = ivTypeYunhu;
    this.btnResend = btnResend;
    this.smsRecordDetailTvChange = smsRecordDetailTvChange;
    this.smsRecordDetailBtEndNumber = smsRecordDetailBtEndNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchSmsRecordDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Unlike the inflater, parent carries no annotation here, yet the one-argument inflate passes
   * null. Null works as long as attachToParent is false.
   */
  @NonNull
  public static DispatchSmsRecordDetailActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root, which
    // bind needs because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.dispatch_sms_record_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchSmsRecordDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The custom Toolbar is looked up first, so a layout missing both the toolbar and any
      // TextView reports R.id.toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_sms_content;
      TextView tvSmsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsContent == null) {
        break missingId;
      }

      id = R.id.tv_flag_post;
      TextView tvFlagPost = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagPost == null) {
        break missingId;
      }

      id = R.id.iv_type_sms;
      ImageView ivTypeSms = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeSms == null) {
        break missingId;
      }

      id = R.id.iv_type_yunhu;
      ImageView ivTypeYunhu = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeYunhu == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.sms_record_detail_tv_change;
      TextView smsRecordDetailTvChange = ViewBindings.findChildViewById(rootView, id);
      if (smsRecordDetailTvChange == null) {
        break missingId;
      }

      id = R.id.sms_record_detail_bt_end_number;
      TextView smsRecordDetailBtEndNumber = ViewBindings.findChildViewById(rootView, id);
      if (smsRecordDetailBtEndNumber == null) {
        break missingId;
      }

      // Every lookup succeeded. The argument list follows the field order, seven TextViews among
      // them, and must stay aligned with the constructor.
      return new DispatchSmsRecordDetailActivityBinding((LinearLayout) rootView, toolbar, tvPhone, tvStatus, tvTime, tvSmsContent, tvFlagPost, ivTypeSms, ivTypeYunhu, btnResend, smsRecordDetailTvChange, smsRecordDetailBtEndNumber);
    }
    // The exception carries the entry name, for example ending in id/btn_resend when only that
    // button is missing, which points straight at the layout id to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
