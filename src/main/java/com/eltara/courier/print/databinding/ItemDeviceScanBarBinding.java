/*
 * Binds the item_device_scan_bar layout, whose root is a FrameLayout, to five children: an
 * ImageView, a LinearLayout, two TextViews and a plain View. inflate never attaches while
 * inflating; the optional addView happens afterwards. bind then looks up each child by ID in order
 * and either throws with the first missing ID's name or returns a binding with all five set.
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

public final class ItemDeviceScanBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bluetoothIvRefresh;

  @NonNull
  public final LinearLayout bluetoothLlScanBar;

  @NonNull
  public final TextView bluetoothTvFoundNum;

  @NonNull
  public final TextView bluetoothTvRefresh;

  /**
   * Typed as plain View, so any view class with this ID satisfies the assignment; only its absence
   * can fail.
   */
  @NonNull
  public final View bottomLine;

  private ItemDeviceScanBarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bluetoothIvRefresh, @NonNull LinearLayout bluetoothLlScanBar,
      @NonNull TextView bluetoothTvFoundNum, @NonNull TextView bluetoothTvRefresh,
      @NonNull View bottomLine) {
    this.rootView = rootView;
    this.bluetoothIvRefresh = bluetoothIvRefresh;
    this.bluetoothLlScanBar = bluetoothLlScanBar;
    this.bluetoothTvFoundNum = bluetoothTvFoundNum;
    this.bluetoothTvRefresh = bluetoothTvRefresh;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceScanBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceScanBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the FrameLayout root that bind casts; parent is still
    // passed so the LayoutParams match its type.
    View root = inflater.inflate(R.layout.item_device_scan_bar, parent, false);
    // attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceScanBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, so when two views are missing the message names the
    // earlier one, for example bluetooth_iv_refresh rather than bottom_line.
    missingId: {
      id = R.id.bluetooth_iv_refresh;
      ImageView bluetoothIvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIvRefresh == null) {
        break missingId;
      }

      id = R.id.bluetooth_ll_scanBar;
      LinearLayout bluetoothLlScanBar = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothLlScanBar == null) {
        break missingId;
      }

      id = R.id.bluetooth_tv_found_num;
      TextView bluetoothTvFoundNum = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTvFoundNum == null) {
        break missingId;
      }

      id = R.id.bluetooth_tv_refresh;
      TextView bluetoothTvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTvRefresh == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The cast to FrameLayout comes after all lookups, so a wrong root class surfaces as
      // ClassCastException only once every child has been found.
      return new ItemDeviceScanBarBinding((FrameLayout) rootView, bluetoothIvRefresh,
          bluetoothLlScanBar, bluetoothTvFoundNum, bluetoothTvRefresh, bottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
