/*
 * Holds typed references to the child views of the dispatch_item_record_input layout, whose root
 * must be a RelativeLayout. Both inflate methods inflate that layout and then pass the result to
 * bind. bind can also be called directly with a view that was inflated elsewhere. bind looks up
 * each child id in a fixed order and passes the views to the private constructor only when all of
 * them are found, so every public field is set once and is non-null afterwards. The first id that
 * cannot be found ends binding with an exception that names it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Implementing ViewBinding lets generic code reach the inflated root through getRoot without
 * knowing which layout this is.
 */
public final class DispatchItemRecordInputBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot replace the root while the
   * field references stay tied to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCheck;

  @NonNull
  public final QMUIRoundButton dispatchRecordBtEndNumber;

  @NonNull
  public final ImageView dispatchRecordIvTip;

  @NonNull
  public final TextView dispatchRecordTvChange;

  @NonNull
  public final LinearLayout llContentView;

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
  public final TextView tvPrintCode;

  @NonNull
  public final TextView tvPushTip;

  @NonNull
  public final TextView tvSendSms;

  @NonNull
  public final TextView tvSmsTip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTip;

  /**
   * Typed as plain View, so the lookup accepts whatever View subclass the layout uses for this id.
   */
  @NonNull
  public final View viewShadow;

  /**
   * Private, so instances come only from bind, and bind passes the constructor views it has
   * already null-checked.
   */
  private DispatchItemRecordInputBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCheck, @NonNull QMUIRoundButton dispatchRecordBtEndNumber,
      @NonNull ImageView dispatchRecordIvTip, @NonNull TextView dispatchRecordTvChange,
      @NonNull LinearLayout llContentView, @NonNull TextView tvCourierName,
      @NonNull TextView tvCourierNumber, @NonNull TextView tvParcelCoding,
      @NonNull TextView tvParcelName, @NonNull TextView tvPhoneNumber, @NonNull TextView tvPrintCode,
      @NonNull TextView tvPushTip, @NonNull TextView tvSendSms, @NonNull TextView tvSmsTip,
      @NonNull TextView tvTime, @NonNull TextView tvTimeTip, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.dispatchRecordBtEndNumber = dispatchRecordBtEndNumber;
    this.dispatchRecordIvTip = dispatchRecordIvTip;
    this.dispatchRecordTvChange = dispatchRecordTvChange;
    this.llContentView = llContentView;
    this.tvCourierName = tvCourierName;
    this.tvCourierNumber = tvCourierNumber;
    this.tvParcelCoding = tvParcelCoding;
    this.tvParcelName = tvParcelName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPrintCode = tvPrintCode;
    this.tvPushTip = tvPushTip;
    this.tvSendSms = tvSendSms;
    this.tvSmsTip = tvSmsTip;
    this.tvTime = tvTime;
    this.tvTimeTip = tvTimeTip;
    this.viewShadow = viewShadow;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, which bind has already cast and
   * therefore guaranteed.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root gets no layout params from a container and is left
   * detached, so the caller must add it somewhere.
   */
  @NonNull
  public static DispatchItemRecordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchItemRecordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The inflater still uses
    // parent to build the root's layout params, and inflate returns the layout's own root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dispatch_item_record_input, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must come from this layout, or from one that carries the same ids under a
   * RelativeLayout root. Any source is fine, including a reused item view.
   */
  @NonNull
  public static DispatchItemRecordInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. Only a run in which
    // all 17 lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.btn_check;
      ImageButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      // Trace: if btn_check is found but this id is not, id still holds
      // R.id.dispatch_record_bt_endNumber at the break. The error message therefore names this
      // view and not any later one.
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

      id = R.id.ll_content_view;
      LinearLayout llContentView = ViewBindings.findChildViewById(rootView, id);
      if (llContentView == null) {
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

      id = R.id.tv_print_code;
      TextView tvPrintCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintCode == null) {
        break missingId;
      }

      id = R.id.tv_push_tip;
      TextView tvPushTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPushTip == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      TextView tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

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

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // All 17 views were found by this point. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new DispatchItemRecordInputBinding((RelativeLayout) rootView, btnCheck,
          dispatchRecordBtEndNumber, dispatchRecordIvTip, dispatchRecordTvChange, llContentView,
          tvCourierName, tvCourierNumber, tvParcelCoding, tvParcelName, tvPhoneNumber, tvPrintCode,
          tvPushTip, tvSendSms, tvSmsTip, tvTime, tvTimeTip, viewShadow);
    }
    // id is always the last id tried, which is the missing one. getResourceName returns the
    // package:type/entry form, such as a name ending in id/view_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
