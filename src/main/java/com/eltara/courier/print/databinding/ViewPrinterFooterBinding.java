/*
 * Gives typed access to the view_printer_footer layout: a RelativeLayout root with one ImageView,
 * four TextViews and a LinearLayout. Both inflate overloads pass the inflated root to bind. bind
 * finds each of the six children by id in a fixed order. It returns a fully populated object, or
 * throws NullPointerException naming the first id it could not find.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;

public final class ViewPrinterFooterBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, which makes getRoot return that type and makes bind require it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bluetoothIvTip;

  @NonNull
  public final TextView bluetoothTvBottomTip;

  @NonNull
  public final TextView bluetoothTvOpenTip;

  @NonNull
  public final TextView bluetoothTvTip;

  @NonNull
  public final TextView bluetoothTvUnConnect;

  /**
   * This is a LinearLayout child found by id; it is not the root of the footer.
   */
  @NonNull
  public final LinearLayout printerLlFooterView;

  /**
   * Private, so every field is guaranteed non-null after the lookups in bind.
   */
  private ViewPrinterFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bluetoothIvTip, @NonNull TextView bluetoothTvBottomTip,
      @NonNull TextView bluetoothTvOpenTip, @NonNull TextView bluetoothTvTip,
      @NonNull TextView bluetoothTvUnConnect, @NonNull LinearLayout printerLlFooterView) {
    this.rootView = rootView;
    this.bluetoothIvTip = bluetoothIvTip;
    this.bluetoothTvBottomTip = bluetoothTvBottomTip;
    this.bluetoothTvOpenTip = bluetoothTvOpenTip;
    this.bluetoothTvTip = bluetoothTvTip;
    this.bluetoothTvUnConnect = bluetoothTvUnConnect;
    this.printerLlFooterView = printerLlFooterView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrinterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller is responsible for adding getRoot() to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrinterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so bind always gets the RelativeLayout root instead
    // of the parent.
    View root = inflater.inflate(R.layout.view_printer_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrinterFooterBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, which the error path reads after a break.
    int id;
    missingId: {
      // The ImageView is checked first and the LinearLayout last, so this order decides which id
      // is reported when several are missing.
      id = R.id.bluetooth_iv_tip;
      ImageView bluetoothIvTip = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIvTip == null) {
        break missingId;
      }

      id = R.id.bluetooth_tv_bottom_tip;
      TextView bluetoothTvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTvBottomTip == null) {
        break missingId;
      }

      id = R.id.bluetooth_tv_open_tip;
      TextView bluetoothTvOpenTip = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTvOpenTip == null) {
        break missingId;
      }

      id = R.id.bluetooth_tv_tip;
      TextView bluetoothTvTip = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTvTip == null) {
        break missingId;
      }

      id = R.id.bluetooth_tv_unConnect;
      TextView bluetoothTvUnConnect = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTvUnConnect == null) {
        break missingId;
      }

      id = R.id.printer_ll_footerView;
      LinearLayout printerLlFooterView = ViewBindings.findChildViewById(rootView, id);
      if (printerLlFooterView == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ViewPrinterFooterBinding((RelativeLayout) rootView, bluetoothIvTip, bluetoothTvBottomTip, bluetoothTvOpenTip, bluetoothTvTip, bluetoothTvUnConnect, printerLlFooterView);
    }
    // Converts the id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
