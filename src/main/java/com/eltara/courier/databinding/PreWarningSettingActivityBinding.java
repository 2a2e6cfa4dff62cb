/*
 * Gives typed, final access to thirteen children of the R.layout.pre_warning_setting_activity
 * tree: ten CommonItemView rows, a QMUITopBar and two TextViews, all under a LinearLayout root.
 * inflate builds the tree and delegates to bind. bind walks the ids in the same order as the
 * constructor's parameters and throws at the first view it cannot find; otherwise it passes all
 * thirteen to the private constructor. Every field is final and non-null, so the object only ever
 * reflects the tree it was bound to.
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
import com.eltara.courier.base.widget.CommonItemView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class PreWarningSettingActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonItemView itemAlertCheckTimeout;

  @NonNull
  public final CommonItemView itemAlertNotGot;

  @NonNull
  public final CommonItemView itemAlertNotPrint;

  @NonNull
  public final CommonItemView itemAlertNotSign;

  @NonNull
  public final CommonItemView itemAlertNotTrans;

  @NonNull
  public final CommonItemView itemAlertPush;

  @NonNull
  public final CommonItemView itemAlertPushWx;

  @NonNull
  public final CommonItemView itemAlertRet;

  @NonNull
  public final CommonItemView itemAlertSms;

  @NonNull
  public final CommonItemView itemAlertUnpaid;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvSms;

  /**
   * Only bind calls this, after checking each argument, so no field can hold null.
   */
  private PreWarningSettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItemView itemAlertCheckTimeout, @NonNull CommonItemView itemAlertNotGot,
      @NonNull CommonItemView itemAlertNotPrint, @NonNull CommonItemView itemAlertNotSign,
      @NonNull CommonItemView itemAlertNotTrans, @NonNull CommonItemView itemAlertPush,
      @NonNull CommonItemView itemAlertPushWx, @NonNull CommonItemView itemAlertRet,
      @NonNull CommonItemView itemAlertSms, @NonNull CommonItemView itemAlertUnpaid,
      @NonNull QMUITopBar topBar, @NonNull TextView tvMobile, @NonNull TextView tvSms) {
    this.rootView = rootView;
    this.itemAlertCheckTimeout = itemAlertCheckTimeout;
    this.itemAlertNotGot = itemAlertNotGot;
    this.itemAlertNotPrint = itemAlertNotPrint;
    this.itemAlertNotSign = itemAlertNotSign;
    this.itemAlertNotTrans = itemAlertNotTrans;
    this.itemAlertPush = itemAlertPush;
    this.itemAlertPushWx = itemAlertPushWx;
    this.itemAlertRet = itemAlertRet;
    this.itemAlertSms = itemAlertSms;
    this.itemAlertUnpaid = itemAlertUnpaid;
    this.topBar = topBar;
    this.tvMobile = tvMobile;
    this.tvSms = tvSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreWarningSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreWarningSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The root is added by hand only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.pre_warning_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreWarningSettingActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    missingId: {
      // Lookups follow the field declaration order, so the first absent view in that order is the
      // one reported. For example, a layout missing item_alert_not_print and item_alert_sms
      // reports item_alert_not_print.
      id = R.id.item_alert_check_timeout;
      CommonItemView itemAlertCheckTimeout = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertCheckTimeout == null) {
        break missingId;
      }

      id = R.id.item_alert_not_got;
      CommonItemView itemAlertNotGot = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertNotGot == null) {
        break missingId;
      }

      id = R.id.item_alert_not_print;
      CommonItemView itemAlertNotPrint = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertNotPrint == null) {
        break missingId;
      }

      id = R.id.item_alert_not_sign;
      CommonItemView itemAlertNotSign = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertNotSign == null) {
        break missingId;
      }

      id = R.id.item_alert_not_trans;
      CommonItemView itemAlertNotTrans = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertNotTrans == null) {
        break missingId;
      }

      id = R.id.item_alert_push;
      CommonItemView itemAlertPush = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertPush == null) {
        break missingId;
      }

      // Each of the two push rows has its own id, so a layout with item_alert_push but no
      // item_alert_push_wx passes the previous check and fails here.
      id = R.id.item_alert_push_wx;
      CommonItemView itemAlertPushWx = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertPushWx == null) {
        break missingId;
      }

      id = R.id.item_alert_ret;
      CommonItemView itemAlertRet = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertRet == null) {
        break missingId;
      }

      id = R.id.item_alert_sms;
      CommonItemView itemAlertSms = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertSms == null) {
        break missingId;
      }

      id = R.id.item_alert_unpaid;
      CommonItemView itemAlertUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertUnpaid == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The two TextViews are looked up after the top bar, so a layout missing tv_mobile fails
      // here only after all eleven earlier views were found.
      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root element; another root type raises ClassCastException
      // instead of the missing-view error.
      return new PreWarningSettingActivityBinding((LinearLayout) rootView, itemAlertCheckTimeout,
          itemAlertNotGot, itemAlertNotPrint, itemAlertNotSign, itemAlertNotTrans, itemAlertPush,
          itemAlertPushWx, itemAlertRet, itemAlertSms, itemAlertUnpaid, topBar, tvMobile, tvSms);
    }
    // Reached only through break, with id set to the failed lookup. getResourceName turns it into
    // a package:id/name string, such as one ending in id/tv_sms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
