/*
 * Holds typed references to the child views of the dispatch_item_record_input_search layout, whose
 * root must be a LinearLayout. It follows the same inflate-then-bind path as
 * DispatchItemRecordInputBinding but tracks a smaller set of 12 views. It has no llContentView,
 * tvPrintCode, tvPushTip, tvSendSms or viewShadow, so code that uses those fields cannot switch to
 * this binding unchanged. Every public field is non-null once bind returns, and a missing id ends
 * binding with an exception naming it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DispatchItemRecordInputSearchBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCheck;

  @NonNull
  public final QMUIRoundButton dispatchRecordBtEndNumber;

  @NonNull
  public final ImageView dispatchRecordIvTip;

  @NonNull
  public final TextView dispatchRecordTvChange;

  @NonNull
  public final TextView tvCourierName;

  @NonNull
  public final TextView tvCourierNumber;

  @NonNull
  public final TextView tvParcelCoding;

  @NonNull
  public final TextView tvParcelName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSmsTip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTip;

  /**
   * Private, so the only way to get an instance is through bind, after every view passed in has
   * been checked for null.
   */
  private DispatchItemRecordInputSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCheck, @NonNull QMUIRoundButton dispatchRecordBtEndNumber,
      @NonNull ImageView dispatchRecordIvTip, @NonNull TextView dispatchRecordTvChange,
      @NonNull TextView tvCourierName, @NonNull TextView tvCourierNumber,
      @NonNull TextView tvParcelCoding, @NonNull TextView tvParcelName,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvSmsTip, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTip) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.dispatchRecordBtEndNumber = dispatchRecordBtEndNumber;
    this.dispatchRecordIvTip = dispatchRecordIvTip;
    this.dispatchRecordTvChange = dispatchRecordTvChange;
    this.tvCourierName = tvCourierName;
    this.tvCourierNumber = tvCourierNumber;
    this.tvParcelCoding = tvParcelCoding;
    this.tvParcelName = tvParcelName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSmsTip = tvSmsTip;
    this.tvTime = tvTime;
    this.tvTimeTip = tvTimeTip;
  }

  /**
   * Returns LinearLayout rather than View, because bind has already cast the root to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchItemRecordInputSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent-derived layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchItemRecordInputSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the layout's own root, while parent still
    // supplies its layout params. Attachment is handled on its own below.
    View root = inflater.inflate(R.layout.dispatch_item_record_input_search, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must come from this layout, or from one with the same ids under a LinearLayout root,
   * or binding fails.
   */
  @NonNull
  public static DispatchItemRecordInputSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and falls through to the throw, with id still set
    // to the failing lookup.
    missingId: {
      id = R.id.btn_check;
      ImageButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.dispatch_record_bt_endNumber;
      QMUIRoundButton dispatchRecordBtEndNumber = ViewBindings.findChildViewById(rootView, id);
      if (dispatchRecordBtEndNumber == null) {
        break missingId;
      }

      id = R.id.dispatch_record_iv_tip;
      ImageView dispatchRecordIvTip = ViewBindings.findChildViewById(rootView, id);
      if (dispatchRecordIvTip == null) {
        break missingId;
      }

      id = R.id.dispatch_record_tv_change;
      TextView dispatchRecordTvChange = ViewBindings.findChildViewById(rootView, id);
      if (dispatchRecordTvChange == null) {
        break missingId;
      }

      id = R.id.tv_courier_name;
      TextView tvCourierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierName == null) {
        break missingId;
      }

      id = R.id.tv_courier_number;
      TextView tvCourierNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCourierNumber == null) {
        break missingId;
      }

      id = R.id.tv_parcel_coding;
      TextView tvParcelCoding = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelCoding == null) {
        break missingId;
      }

      id = R.id.tv_parcel_name;
      TextView tvParcelName = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Trace: if all views up to tv_phone_number exist but tv_sms_tip does not, the break leaves
      // id at R.id.tv_sms_tip, and that is the name reported.
      id = R.id.tv_sms_tip;
      TextView tvSmsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTip == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      TextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTip == null) {
        break missingId;
      }

      // Reached only after all 12 lookups succeed. A root that is not a LinearLayout causes a
      // ClassCastException here.
      return new DispatchItemRecordInputSearchBinding((LinearLayout) rootView, btnCheck,
          dispatchRecordBtEndNumber, dispatchRecordIvTip, dispatchRecordTvChange, tvCourierName,
          tvCourierNumber, tvParcelCoding, tvParcelName, tvPhoneNumber, tvSmsTip, tvTime,
          tvTimeTip);
    }
    // Turns the numeric id into its package:type/entry name, so the message says which view is
    // absent instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
