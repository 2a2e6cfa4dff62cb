/*
 * Gives typed access to the view_printer_scan layout: a LinearLayout root holding a CheckBox, an
 * ImageView, a nested LinearLayout, a TextView and a plain View. inflate inflates the layout and
 * calls bind. bind looks up the five children in order and fails on the first missing id with a
 * NullPointerException naming it.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;

public final class ViewPrinterScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox bluetoothCbOnlyCloud;

  @NonNull
  public final ImageView bluetoothIvRefresh;

  @NonNull
  public final LinearLayout bluetoothLlScanContent;

  @NonNull
  public final TextView bluetoothTvFoundNum;

  /**
   * Typed as plain View, so a child of any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View bottomLine;

  /**
   * Private; the only caller is bind, after all five lookups have returned non-null.
   */
  private ViewPrinterScanBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox bluetoothCbOnlyCloud, @NonNull ImageView bluetoothIvRefresh,
      @NonNull LinearLayout bluetoothLlScanContent, @NonNull TextView bluetoothTvFoundNum,
      @NonNull View bottomLine) {
    this.rootView = rootView;
    this.bluetoothCbOnlyCloud = bluetoothCbOnlyCloud;
    this.bluetoothIvRefresh = bluetoothIvRefresh;
    this.bluetoothLlScanContent = bluetoothLlScanContent;
    this.bluetoothTvFoundNum = bluetoothTvFoundNum;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrinterScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and its layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrinterScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so bind receives the layout's LinearLayout root; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_printer_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrinterScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bluetooth_cb_only_cloud;
      // The CheckBox is looked up first, so its id is reported whenever it is missing, whatever
      // else is absent.
      CheckBox bluetoothCbOnlyCloud = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothCbOnlyCloud == null) {
        break missingId;
      }

      id = R.id.bluetooth_iv_refresh;
      ImageView bluetoothIvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIvRefresh == null) {
        break missingId;
      }

      id = R.id.bluetooth_ll_scan_content;
      LinearLayout bluetoothLlScanContent = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothLlScanContent == null) {
        break missingId;
      }

      id = R.id.bluetooth_tv_found_num;
      TextView bluetoothTvFoundNum = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTvFoundNum == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      // The generic lookup returns a View, which here needs no narrower type.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ViewPrinterScanBinding((LinearLayout) rootView, bluetoothCbOnlyCloud,
          bluetoothIvRefresh, bluetoothLlScanContent, bluetoothTvFoundNum, bottomLine);
    }
    // Looks up the full resource name of the id that failed, so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
