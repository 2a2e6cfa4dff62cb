/*
 * Binds the item_device_scanned layout, a FrameLayout root with two QMUIRoundButton children, an
 * ImageView and a TextView. bind looks each one up by ID in a fixed order. It either returns a
 * binding whose four view fields are set or throws naming the first missing ID. Both inflate
 * overloads end in bind, after optionally adding the unattached root to a parent.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemDeviceScannedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The lookup is typed by this field's class, so a plain Button under the same ID fails with
   * ClassCastException at the assignment instead of the null check.
   */
  @NonNull
  public final QMUIRoundButton deviceBtConnect;

  @NonNull
  public final QMUIRoundButton deviceBtUsedSign;

  @NonNull
  public final ImageView deviceIvCloudSign;

  @NonNull
  public final TextView deviceTvName;

  private ItemDeviceScannedBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton deviceBtConnect, @NonNull QMUIRoundButton deviceBtUsedSign,
      @NonNull ImageView deviceIvCloudSign, @NonNull TextView deviceTvName) {
    this.rootView = rootView;
    this.deviceBtConnect = deviceBtConnect;
    this.deviceBtUsedSign = deviceBtUsedSign;
    this.deviceIvCloudSign = deviceIvCloudSign;
    this.deviceTvName = deviceTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceScannedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceScannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_scanned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceScannedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on break it carries the failing view's ID; a missing
    // device_iv_cloud_sign, for example, stops the search before device_tv_name.
    missingId: {
      id = R.id.device_bt_connect;
      QMUIRoundButton deviceBtConnect = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtConnect == null) {
        break missingId;
      }

      id = R.id.device_bt_used_sign;
      QMUIRoundButton deviceBtUsedSign = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtUsedSign == null) {
        break missingId;
      }

      id = R.id.device_iv_cloud_sign;
      ImageView deviceIvCloudSign = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvCloudSign == null) {
        break missingId;
      }

      id = R.id.device_tv_name;
      TextView deviceTvName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvName == null) {
        break missingId;
      }

      return new ItemDeviceScannedBinding((FrameLayout) rootView, deviceBtConnect,
          deviceBtUsedSign, deviceIvCloudSign, deviceTvName);
    }
    // Converts the numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
