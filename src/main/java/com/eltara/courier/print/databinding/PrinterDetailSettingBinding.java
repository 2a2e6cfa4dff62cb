/*
 * Gives typed access to the views of the printer_detail_setting layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called on a view tree
 * that was already inflated from this layout. bind looks up eight required child views by id and
 * builds the object only when all eight are found. If one is missing, it throws an exception that
 * names the absent id. Because the constructor is private, bind is the only way to get an
 * instance.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.widget.Toolbar;
import com.eltara.courier.print.R;

public final class PrinterDetailSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrintTest;

  @NonNull
  public final EditText edtPrinterName;

  @NonNull
  public final ImageView ivIsOnlineBluetooth;

  @NonNull
  public final ImageView ivPrinterIc;

  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final TextView tvCanNotFind;

  @NonNull
  public final TextView tvPrinterId;

  @NonNull
  public final TextView tvPrinterModel;

  private PrinterDetailSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrintTest,
      @NonNull EditText edtPrinterName, @NonNull ImageView ivIsOnlineBluetooth,
      @NonNull ImageView ivPrinterIc, @NonNull Toolbar titleBar, @NonNull TextView tvCanNotFind,
      @NonNull TextView tvPrinterId, @NonNull TextView tvPrinterModel) {
    this.rootView = rootView;
    this.btnPrintTest = btnPrintTest;
    this.edtPrinterName = edtPrinterName;
    this.ivIsOnlineBluetooth = ivIsOnlineBluetooth;
    this.ivPrinterIc = ivPrinterIc;
    this.titleBar = titleBar;
    this.tvCanNotFind = tvCanNotFind;
    this.tvPrinterId = tvPrinterId;
    this.tvPrinterModel = tvPrinterModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinterDetailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not resolved against any container,
    // and nothing is attached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterDetailSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be resolved. Attach is always false, so
    // the inflater returns the layout's own root, which bind then casts. Any attaching happens in
    // the step below.
    View root = inflater.inflate(R.layout.printer_detail_setting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterDetailSettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and control breaks out of the block, it
    // still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_print_test;
      // The lookups run in this fixed order, so if several views are absent, the exception names
      // the first one in this order.
      Button btnPrintTest = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintTest == null) {
        break missingId;
      }

      id = R.id.edt_printer_name;
      EditText edtPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (edtPrinterName == null) {
        break missingId;
      }

      id = R.id.iv_isOnline_bluetooth;
      ImageView ivIsOnlineBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivIsOnlineBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_printer_ic;
      ImageView ivPrinterIc = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinterIc == null) {
        break missingId;
      }

      id = R.id.title_bar;
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_can_not_find;
      TextView tvCanNotFind = ViewBindings.findChildViewById(rootView, id);
      if (tvCanNotFind == null) {
        break missingId;
      }

      id = R.id.tv_printer_id;
      TextView tvPrinterId = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterId == null) {
        break missingId;
      }

      id = R.id.tv_printer_model;
      TextView tvPrinterModel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterModel == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new PrinterDetailSettingBinding((LinearLayout) rootView, btnPrintTest, edtPrinterName,
          ivIsOnlineBluetooth, ivPrinterIc, titleBar, tvCanNotFind, tvPrinterId, tvPrinterModel);
    }
    // Turns the numeric id into its package:id/entry resource name, which makes the failure
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
