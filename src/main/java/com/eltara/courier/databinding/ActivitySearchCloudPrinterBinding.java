/*
 * Gives typed access to the seven views of the activity_search_cloud_printer layout, including two
 * QMUI round buttons and a QMUI top bar, under a LinearLayout root. The inflate methods inflate
 * the layout and then call bind, and bind can also be used on a view inflated elsewhere. Either
 * way the constructor is reached only after every required view has been found, so no public field
 * is ever null.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivitySearchCloudPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton cloudPrinterBtAdd;

  @NonNull
  public final QMUIRoundButton cloudPrinterBtBuy;

  @NonNull
  public final EditText cloudPrinterEtInput;

  @NonNull
  public final ImageView cloudPrinterIvScan;

  @NonNull
  public final TextView cloudPrinterTvDeviceCode;

  @NonNull
  public final TextView normalPrinterTvTip;

  @NonNull
  public final QMUITopBar topBar;

  private ActivitySearchCloudPrinterBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton cloudPrinterBtAdd, @NonNull QMUIRoundButton cloudPrinterBtBuy,
      @NonNull EditText cloudPrinterEtInput, @NonNull ImageView cloudPrinterIvScan,
      @NonNull TextView cloudPrinterTvDeviceCode, @NonNull TextView normalPrinterTvTip,
      @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.cloudPrinterBtAdd = cloudPrinterBtAdd;
    this.cloudPrinterBtBuy = cloudPrinterBtBuy;
    this.cloudPrinterEtInput = cloudPrinterEtInput;
    this.cloudPrinterIvScan = cloudPrinterIvScan;
    this.cloudPrinterTvDeviceCode = cloudPrinterTvDeviceCode;
    this.normalPrinterTvTip = normalPrinterTvTip;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCloudPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, which leaves the caller
    // to add getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCloudPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. The optional attach is done by hand afterwards, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_search_cloud_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCloudPrinterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null breaks out of this block with id still set to that view's
    // ID. The order of the lookups decides which ID is reported when several are missing.
    missingId: {
      id = R.id.cloud_printer_bt_add;
      // The generic result is cast at assignment, so a view of another type carrying this ID fails
      // with ClassCastException rather than being reported as missing.
      QMUIRoundButton cloudPrinterBtAdd = ViewBindings.findChildViewById(rootView, id);
      if (cloudPrinterBtAdd == null) {
        break missingId;
      }

      id = R.id.cloud_printer_bt_buy;
      QMUIRoundButton cloudPrinterBtBuy = ViewBindings.findChildViewById(rootView, id);
      if (cloudPrinterBtBuy == null) {
        break missingId;
      }

      id = R.id.cloud_printer_et_input;
      EditText cloudPrinterEtInput = ViewBindings.findChildViewById(rootView, id);
      if (cloudPrinterEtInput == null) {
        break missingId;
      }

      id = R.id.cloud_printer_iv_scan;
      ImageView cloudPrinterIvScan = ViewBindings.findChildViewById(rootView, id);
      if (cloudPrinterIvScan == null) {
        break missingId;
      }

      id = R.id.cloud_printer_tv_device_code;
      TextView cloudPrinterTvDeviceCode = ViewBindings.findChildViewById(rootView, id);
      if (cloudPrinterTvDeviceCode == null) {
        break missingId;
      }

      id = R.id.normal_printer_tv_tip;
      TextView normalPrinterTvTip = ViewBindings.findChildViewById(rootView, id);
      if (normalPrinterTvTip == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivitySearchCloudPrinterBinding((LinearLayout) rootView, cloudPrinterBtAdd,
          cloudPrinterBtBuy, cloudPrinterEtInput, cloudPrinterIvScan, cloudPrinterTvDeviceCode,
          normalPrinterTvTip, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time rather than when
    // the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
