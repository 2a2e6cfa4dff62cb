/*
 * Gives typed access to the views of the page_scan_bind_month layout: a QRCodeView, an included
 * title section and a TextView under a RelativeLayout root. The inflate methods create the layout
 * and pass its root to bind. bind checks every required child in a fixed order and throws on the
 * first one missing. Otherwise it returns a holder in which the title section is exposed as its
 * own nested binding rather than as a raw view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.courier.R;

public final class PageScanBindMonthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QRCodeView pageScanBindMonthQrcode;

  @NonNull
  public final ActivityTitleBinding pageScanBindMonthTitlePart;

  @NonNull
  public final TextView pageScanBindMonthWechat;

  private PageScanBindMonthBinding(@NonNull RelativeLayout rootView,
      @NonNull QRCodeView pageScanBindMonthQrcode,
      @NonNull ActivityTitleBinding pageScanBindMonthTitlePart,
      @NonNull TextView pageScanBindMonthWechat) {
    this.rootView = rootView;
    this.pageScanBindMonthQrcode = pageScanBindMonthQrcode;
    this.pageScanBindMonthTitlePart = pageScanBindMonthTitlePart;
    this.pageScanBindMonthWechat = pageScanBindMonthWechat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageScanBindMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageScanBindMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_scan_bind_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageScanBindMonthBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.page_scan_bind_month_qrcode;
      QRCodeView pageScanBindMonthQrcode = ViewBindings.findChildViewById(rootView, id);
      if (pageScanBindMonthQrcode == null) {
        break missingId;
      }

      id = R.id.page_scan_bind_month_title_part;
      // Looked up as a plain View because only its presence matters here; its own children are
      // bound on the next step.
      View pageScanBindMonthTitlePart = ViewBindings.findChildViewById(rootView, id);
      if (pageScanBindMonthTitlePart == null) {
        break missingId;
      }
      // The nested bind runs before the wechat lookup. If that view turns out to be missing, the
      // nested binding has already been built and is dropped when the block breaks.
      ActivityTitleBinding binding_pageScanBindMonthTitlePart = ActivityTitleBinding.bind(pageScanBindMonthTitlePart);

      id = R.id.page_scan_bind_month_wechat;
      TextView pageScanBindMonthWechat = ViewBindings.findChildViewById(rootView, id);
      if (pageScanBindMonthWechat == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PageScanBindMonthBinding((RelativeLayout) rootView, pageScanBindMonthQrcode,
          binding_pageScanBindMonthTitlePart, pageScanBindMonthWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
