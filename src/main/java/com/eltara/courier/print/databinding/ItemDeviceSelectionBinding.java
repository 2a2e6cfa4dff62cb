/*
 * Binds the item_device_selection layout, a FrameLayout root, to seven descendants: a
 * QMUIRoundButton, two ImageViews, a LinearLayout, a RadioButton and two TextViews. bind finds
 * each by ID in order and throws with the first missing ID's name, so a returned binding has all
 * seven set. inflate feeds bind a freshly inflated tree that starts unattached.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemDeviceSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton printerBtStatus;

  @NonNull
  public final ImageView printerIvSign;

  @NonNull
  public final ImageView printerIvWifiStatus;

  /**
   * Found by its own ID beneath the root rather than taken from the root, so it is a separate
   * object from rootView.
   */
  @NonNull
  public final LinearLayout printerLlContent;

  @NonNull
  public final RadioButton printerRbSelect;

  @NonNull
  public final TextView printerTvAddress;

  @NonNull
  public final TextView printerTvName;

  /**
   * Private: reached only from bind, which null-checks each of the seven views first.
   */
  private ItemDeviceSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton printerBtStatus, @NonNull ImageView printerIvSign,
      @NonNull ImageView printerIvWifiStatus, @NonNull LinearLayout printerLlContent,
      @NonNull RadioButton printerRbSelect, @NonNull TextView printerTvAddress,
      @NonNull TextView printerTvName) {
    this.rootView = rootView;
    this.printerBtStatus = printerBtStatus;
    this.printerIvSign = printerIvSign;
    this.printerIvWifiStatus = printerIvWifiStatus;
    this.printerLlContent = printerLlContent;
    this.printerRbSelect = printerRbSelect;
    this.printerTvAddress = printerTvAddress;
    this.printerTvName = printerTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root keeps no LayoutParams from the XML until it is
    // added with some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's own root, which bind casts to
    // FrameLayout; attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.item_device_selection, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so the break leaves the failing ID behind; with
    // printer_rb_select missing, id equals R.id.printer_rb_select and the two text views after it
    // are not searched.
    missingId: {
      id = R.id.printer_bt_status;
      QMUIRoundButton printerBtStatus = ViewBindings.findChildViewById(rootView, id);
      if (printerBtStatus == null) {
        break missingId;
      }

      id = R.id.printer_iv_sign;
      ImageView printerIvSign = ViewBindings.findChildViewById(rootView, id);
      if (printerIvSign == null) {
        break missingId;
      }

      id = R.id.printer_iv_wifi_status;
      ImageView printerIvWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (printerIvWifiStatus == null) {
        break missingId;
      }

      id = R.id.printer_ll_content;
      LinearLayout printerLlContent = ViewBindings.findChildViewById(rootView, id);
      if (printerLlContent == null) {
        break missingId;
      }

      id = R.id.printer_rb_select;
      RadioButton printerRbSelect = ViewBindings.findChildViewById(rootView, id);
      if (printerRbSelect == null) {
        break missingId;
      }

      id = R.id.printer_tv_address;
      TextView printerTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (printerTvAddress == null) {
        break missingId;
      }

      id = R.id.printer_tv_name;
      TextView printerTvName = ViewBindings.findChildViewById(rootView, id);
      if (printerTvName == null) {
        break missingId;
      }

      return new ItemDeviceSelectionBinding((FrameLayout) rootView, printerBtStatus, printerIvSign,
          printerIvWifiStatus, printerLlContent, printerRbSelect, printerTvAddress, printerTvName);
    }
    // getResourceName gives the package:id/entry form of the ID, which is appended to the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
