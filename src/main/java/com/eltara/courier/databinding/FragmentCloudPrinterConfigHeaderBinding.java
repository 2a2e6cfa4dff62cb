/*
 * Holds typed references to the fourteen child views of the fragment_cloud_printer_config_header
 * layout. The root is a LinearLayout containing a constraint Barrier, two dividers, printer
 * picture, name, code and status views, Wi-Fi name and signal views with their containers, a
 * user-guide panel, and config-net and print-test controls. Either inflate overload inflates this
 * layout and hands the root to bind. bind looks up the children in field order, and one absent
 * child stops the whole bind with a NullPointerException. On success the constructor stores every
 * reference in a final public field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class FragmentCloudPrinterConfigHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper, but it is bound like any other child, so it must
   * exist under the root or bind throws.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView btnConfigNet;

  @NonNull
  public final TextView btnPrintTest;

  /**
   * Typed as plain View, like divider2, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivPrinterPic;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final QMUIRoundFrameLayout ivWifiSignalContainer;

  @NonNull
  public final LinearLayout llUserGuide;

  @NonNull
  public final TextView tvPrinterCode;

  @NonNull
  public final TextView tvPrinterName;

  @NonNull
  public final QMUIRoundButton tvPrinterStatus;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final LinearLayout wifiContainer;

  /**
   * Private, and reached only from bind after all fourteen lookups succeed. Several parameters
   * share a type: five TextViews, two Views and two ImageViews. A swapped pair of same-typed
   * arguments would still compile, so the order must match the call in bind.
   */
  private FragmentCloudPrinterConfigHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView btnConfigNet, @NonNull TextView btnPrintTest,
      @NonNull View divider, @NonNull View divider2, @NonNull ImageView ivPrinterPic,
      @NonNull ImageView ivWifiSignal, @NonNull QMUIRoundFrameLayout ivWifiSignalContainer,
      @NonNull LinearLayout llUserGuide, @NonNull TextView tvPrinterCode,
      @NonNull TextView tvPrinterName, @NonNull QMUIRoundButton tvPrinterStatus,
      @NonNull TextView tvWifiName, @NonNull LinearLayout wifiContainer) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnConfigNet = btnConfigNet;
    this.btnPrintTest = btnPrintTest;
    this.divider = divider;
    this.divider2 = divider2;
    this.ivPrinterPic = ivPrinterPic;
    this.ivWifiSignal = ivWifiSignal;
    this.ivWifiSignalContainer = ivWifiSignalContainer;
    this.llUserGuide = llUserGuide;
    this.tvPrinterCode = tvPrinterCode;
    this.tvPrinterName = tvPrinterName;
    this.tvPrinterStatus = tvPrinterStatus;
    this.tvWifiName = tvWifiName;
    this.wifiContainer = wifiContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudPrinterConfigHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPrinterConfigHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here. Attaching is done separately so the binding always
    // wraps the inflated view, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_cloud_printer_config_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudPrinterConfigHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are absent the exception reports the
      // earliest. For example, with both divider2 and tv_wifi_name gone, the message names
      // divider2.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_config_net;
      TextView btnConfigNet = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigNet == null) {
        break missingId;
      }

      id = R.id.btn_print_test;
      TextView btnPrintTest = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintTest == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.iv_printer_pic;
      ImageView ivPrinterPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinterPic == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.iv_wifi_signal_container;
      QMUIRoundFrameLayout ivWifiSignalContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignalContainer == null) {
        break missingId;
      }

      id = R.id.ll_user_guide;
      LinearLayout llUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (llUserGuide == null) {
        break missingId;
      }

      id = R.id.tv_printer_code;
      TextView tvPrinterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterCode == null) {
        break missingId;
      }

      id = R.id.tv_printer_name;
      TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      id = R.id.tv_printer_status;
      // If the view under tv_printer_status is not a QMUIRoundButton, this assignment throws
      // ClassCastException instead of breaking to the missing-id message.
      QMUIRoundButton tvPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterStatus == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.wifi_container;
      LinearLayout wifiContainer = ViewBindings.findChildViewById(rootView, id);
      if (wifiContainer == null) {
        break missingId;
      }

      // All fourteen lookups have succeeded here. The root cast to LinearLayout throws
      // ClassCastException if the layout's outermost view is another type.
      return new FragmentCloudPrinterConfigHeaderBinding((LinearLayout) rootView, barrier,
          btnConfigNet, btnPrintTest, divider, divider2, ivPrinterPic, ivWifiSignal,
          ivWifiSignalContainer, llUserGuide, tvPrinterCode, tvPrinterName, tvPrinterStatus,
          tvWifiName, wifiContainer);
    }
    // Turns the numeric id into its resource name so that the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
