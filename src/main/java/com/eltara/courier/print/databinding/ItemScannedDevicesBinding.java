/*
 * Inflates or wraps the item_scanned_devices layout and gives typed, non-null access to the row's
 * badges, icons, name text and separator view. inflate always ends in bind, which resolves every
 * child id in a fixed order before the private constructor runs. Unlike the other item bindings,
 * no field aliases the FrameLayout root, so all seven views are searched for.
 */
package com.eltara.courier.print.databinding;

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

import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 扫描到的待添加打印机
 */
public final class ItemScannedDevicesBinding implements ViewBinding {

  /**
   * Private. getRoot exposes it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton deviceAddedSign;

  @NonNull
  public final ImageView deviceIvChooseSign;

  @NonNull
  public final ImageView deviceIvSign;

  @NonNull
  public final LinearLayout deviceLlContent;

  @NonNull
  public final QMUIRoundButton deviceRecentlySign;

  @NonNull
  public final TextView deviceTvName;

  @NonNull
  public final View topLine;

  private ItemScannedDevicesBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton deviceAddedSign, @NonNull ImageView deviceIvChooseSign,
      @NonNull ImageView deviceIvSign, @NonNull LinearLayout deviceLlContent,
      @NonNull QMUIRoundButton deviceRecentlySign, @NonNull TextView deviceTvName,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.deviceAddedSign = deviceAddedSign;
    this.deviceIvChooseSign = deviceIvChooseSign;
    this.deviceIvSign = deviceIvSign;
    this.deviceLlContent = deviceLlContent;
    this.deviceRecentlySign = deviceRecentlySign;
    this.deviceTvName = deviceTvName;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScannedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScannedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here, and the add happens separately, so
    // bind sees the layout root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_scanned_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScannedDevicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still naming that view, giving the first absent id in
    // lookup order.
    missingId: {
      id = R.id.device_added_sign;
      QMUIRoundButton deviceAddedSign = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddedSign == null) {
        break missingId;
      }
      id = R.id.device_iv_choose_sign;
      ImageView deviceIvChooseSign = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvChooseSign == null) {
        break missingId;
      }
      id = R.id.device_iv_sign;
      ImageView deviceIvSign = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvSign == null) {
        break missingId;
      }
      id = R.id.device_ll_content;
      LinearLayout deviceLlContent = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlContent == null) {
        break missingId;
      }
      id = R.id.device_recently_sign;
      QMUIRoundButton deviceRecentlySign = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecentlySign == null) {
        break missingId;
      }
      id = R.id.device_tv_name;
      TextView deviceTvName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvName == null) {
        break missingId;
      }
      id = R.id.top_line;
      // Typed as plain View, so any view class under top_line satisfies the lookup; only its
      // presence is checked.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout, even after
      // every child was found.
      return new ItemScannedDevicesBinding((FrameLayout) rootView, deviceAddedSign,
          deviceIvChooseSign, deviceIvSign, deviceLlContent, deviceRecentlySign, deviceTvName,
          topLine);
    }
    // Turns the recorded id into its package:type/entry name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
