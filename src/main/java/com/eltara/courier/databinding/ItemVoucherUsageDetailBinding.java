/*
 * Binds item_voucher_usage_detail: a FrameLayout root with three TextViews. inflate creates the
 * tree and calls bind. bind resolves the ids tv_device_code, tv_end_time and tv_use_time in that
 * order, then either returns a binding holding all three or throws, naming the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemVoucherUsageDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDeviceCode;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvUseTime;

  private ItemVoucherUsageDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDeviceCode, @NonNull TextView tvEndTime, @NonNull TextView tvUseTime) {
    this.rootView = rootView;
    this.tvDeviceCode = tvDeviceCode;
    this.tvEndTime = tvEndTime;
    this.tvUseTime = tvUseTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherUsageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherUsageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params; the root is added by hand
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_voucher_usage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherUsageDetailBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.tv_device_code;
      // Lookups stop at the first null, so a layout lacking both tv_end_time and tv_use_time
      // reports only tv_end_time.
      TextView tvDeviceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCode == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_use_time;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      // The cast to FrameLayout is reached only after all three children are found, so a wrongly
      // typed root surfaces here as ClassCastException.
      return new ItemVoucherUsageDetailBinding((FrameLayout) rootView, tvDeviceCode, tvEndTime,
          tvUseTime);
    }
    // Reached only through a break, with id naming the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
