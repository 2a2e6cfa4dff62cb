/*
 * Binds the printer list screen layout: a content container, an ad banner, an app bar, an add
 * button and its frame, a status view, two RecyclerViews for listed and Bluetooth devices, a top
 * bar, and an included scan title. inflate and bind both end in bind, which resolves ten children
 * in declaration order and builds the binding only if each one is found. The included title is
 * exposed as a nested ViewPrinterScanBinding rather than a plain view.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityPrinterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout contentView;

  public final ConvenientBanner printerAdBanner;

  public final AppBarLayout printerAppBarLayout;

  public final QMUIRoundButton printerBtAdd;

  /**
   * Nested binding over the included title view, built inside bind from the view found under
   * printer_float_title.
   */
  public final ViewPrinterScanBinding printerFloatTitle;

  public final MultipleStatusView printerListStatusView;

  public final FrameLayout printerRlAdd;

  public final RecyclerView printerRvBluetoothDevice;

  public final RecyclerView printerRvList;

  public final QMUITopBar topBar;

  private ActivityPrinterBinding(LinearLayout rootView, LinearLayout contentView,
      ConvenientBanner printerAdBanner, AppBarLayout printerAppBarLayout,
      QMUIRoundButton printerBtAdd, ViewPrinterScanBinding printerFloatTitle,
      MultipleStatusView printerListStatusView, FrameLayout printerRlAdd,
      RecyclerView printerRvBluetoothDevice, RecyclerView printerRvList, QMUITopBar topBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.printerAdBanner = printerAdBanner;
    this.printerAppBarLayout = printerAppBarLayout;
    this.printerBtAdd = printerBtAdd;
    this.printerFloatTitle = printerFloatTitle;
    this.printerListStatusView = printerListStatusView;
    this.printerRlAdd = printerRlAdd;
    this.printerRvBluetoothDevice = printerRvBluetoothDevice;
    this.printerRvList = printerRvList;
    this.topBar = topBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form: no parent and no attaching, so the caller adds the root itself, for example
   * through setContentView.
   */
  public static ActivityPrinterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPrinterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned root equal to the layout's
    // top view, which bind casts.
    View root = inflater.inflate(R.layout.activity_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPrinterBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step sets id before its lookup; a break jumps past the constructor with id naming the
    // first child not found.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.printer_ad_banner;
      ConvenientBanner printerAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (printerAdBanner == null) {
        break missingId;
      }

      id = R.id.printer_AppBarLayout;
      AppBarLayout printerAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (printerAppBarLayout == null) {
        break missingId;
      }

      id = R.id.printer_bt_add;
      QMUIRoundButton printerBtAdd = ViewBindings.findChildViewById(rootView, id);
      if (printerBtAdd == null) {
        break missingId;
      }

      // The include's root is found as a plain View here; its inner children are then resolved by
      // ViewPrinterScanBinding.bind, not by the missingId block of this class.
      id = R.id.printer_float_title;
      View printerFloatTitle = ViewBindings.findChildViewById(rootView, id);
      if (printerFloatTitle == null) {
        break missingId;
      }
      ViewPrinterScanBinding binding_printerFloatTitle = ViewPrinterScanBinding.bind(printerFloatTitle);

      id = R.id.printer_list_statusView;
      MultipleStatusView printerListStatusView = ViewBindings.findChildViewById(rootView, id);
      if (printerListStatusView == null) {
        break missingId;
      }

      id = R.id.printer_rl_add;
      FrameLayout printerRlAdd = ViewBindings.findChildViewById(rootView, id);
      if (printerRlAdd == null) {
        break missingId;
      }

      id = R.id.printer_rv_bluetooth_device;
      RecyclerView printerRvBluetoothDevice = ViewBindings.findChildViewById(rootView, id);
      if (printerRvBluetoothDevice == null) {
        break missingId;
      }

      id = R.id.printer_rv_list;
      RecyclerView printerRvList = ViewBindings.findChildViewById(rootView, id);
      if (printerRvList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root cast requires a LinearLayout top element.
      return new ActivityPrinterBinding((LinearLayout) rootView, contentView, printerAdBanner,
          printerAppBarLayout, printerBtAdd, binding_printerFloatTitle, printerListStatusView,
          printerRlAdd, printerRvBluetoothDevice, printerRvList, topBar);
    }
    // Reached only through a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
