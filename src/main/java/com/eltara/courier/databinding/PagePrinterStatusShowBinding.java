/*
 * Inflates the page_printer_status_show layout and holds its LinearLayout root with one ImageView,
 * three TextView and one FrameLayout child. Callers use either inflate overload or call bind on an
 * already inflated tree. In both cases bind resolves the five children by id in declaration order,
 * and only a complete set yields a holder. A missing id stops binding with a NullPointerException
 * naming that id, and a root of another class fails the final cast.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PagePrinterStatusShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pagePrinterStatusShowImg;

  @NonNull
  public final TextView pagePrinterStatusShowName;

  @NonNull
  public final TextView pagePrinterStatusShowOnlineAndWifiName;

  /**
   * Declared as FrameLayout, so the view under page_printer_status_show_recycler_view must be a
   * FrameLayout or a subclass of it; any other class fails the cast in bind.
   */
  @NonNull
  public final FrameLayout pagePrinterStatusShowRecyclerView;

  @NonNull
  public final TextView pagePrinterStatusShowSiid;

  private PagePrinterStatusShowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pagePrinterStatusShowImg, @NonNull TextView pagePrinterStatusShowName,
      @NonNull TextView pagePrinterStatusShowOnlineAndWifiName,
      @NonNull FrameLayout pagePrinterStatusShowRecyclerView,
      @NonNull TextView pagePrinterStatusShowSiid) {
    this.rootView = rootView;
    this.pagePrinterStatusShowImg = pagePrinterStatusShowImg;
    this.pagePrinterStatusShowName = pagePrinterStatusShowName;
    this.pagePrinterStatusShowOnlineAndWifiName = pagePrinterStatusShowOnlineAndWifiName;
    this.pagePrinterStatusShowRecyclerView = pagePrinterStatusShowRecyclerView;
    this.pagePrinterStatusShowSiid = pagePrinterStatusShowSiid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePrinterStatusShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent, which stays detached until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePrinterStatusShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, because the inflater would otherwise
    // return the parent and bind would receive the wrong root.
    View root = inflater.inflate(R.layout.page_printer_status_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePrinterStatusShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_printer_status_show_img;
      ImageView pagePrinterStatusShowImg = ViewBindings.findChildViewById(rootView, id);
      if (pagePrinterStatusShowImg == null) {
        break missingId;
      }

      id = R.id.page_printer_status_show_name;
      TextView pagePrinterStatusShowName = ViewBindings.findChildViewById(rootView, id);
      if (pagePrinterStatusShowName == null) {
        break missingId;
      }

      // With img and name present but this view absent, id holds
      // page_printer_status_show_online_and_wifi_name when the block exits, and the last two ids
      // are not searched.
      id = R.id.page_printer_status_show_online_and_wifi_name;
      TextView pagePrinterStatusShowOnlineAndWifiName = ViewBindings.findChildViewById(rootView, id);
      if (pagePrinterStatusShowOnlineAndWifiName == null) {
        break missingId;
      }

      id = R.id.page_printer_status_show_recycler_view;
      FrameLayout pagePrinterStatusShowRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pagePrinterStatusShowRecyclerView == null) {
        break missingId;
      }

      id = R.id.page_printer_status_show_siid;
      TextView pagePrinterStatusShowSiid = ViewBindings.findChildViewById(rootView, id);
      if (pagePrinterStatusShowSiid == null) {
        break missingId;
      }

      return new PagePrinterStatusShowBinding((LinearLayout) rootView, pagePrinterStatusShowImg,
          pagePrinterStatusShowName, pagePrinterStatusShowOnlineAndWifiName,
          pagePrinterStatusShowRecyclerView, pagePrinterStatusShowSiid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
