/*
 * Provides typed references into the item_recharge_record layout, a FrameLayout root holding four
 * text views: tvExpireTime, tvPackageName, tvPurchaseTime and tvRemainCount. inflate creates the
 * tree and calls bind. bind resolves the four texts in that same order and returns the holder only
 * when all are present. Otherwise it throws a NullPointerException naming the first absent id.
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

public final class ItemRechargeRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPurchaseTime;

  @NonNull
  public final TextView tvRemainCount;

  private ItemRechargeRecordBinding(@NonNull FrameLayout rootView, @NonNull TextView tvExpireTime,
      @NonNull TextView tvPackageName, @NonNull TextView tvPurchaseTime,
      @NonNull TextView tvRemainCount) {
    this.rootView = rootView;
    this.tvExpireTime = tvExpireTime;
    this.tvPackageName = tvPackageName;
    this.tvPurchaseTime = tvPurchaseTime;
    this.tvRemainCount = tvRemainCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching follows below if requested, and in that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.item_recharge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before it runs, so on any break id names the lookup that failed.
    missingId: {
      id = R.id.tv_expire_time;
      // Null here means no view below the root carries R.id.tv_expire_time.
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_purchase_time;
      TextView tvPurchaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTime == null) {
        break missingId;
      }

      id = R.id.tv_remain_count;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all four texts are found, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new ItemRechargeRecordBinding((FrameLayout) rootView, tvExpireTime, tvPackageName,
          tvPurchaseTime, tvRemainCount);
    }
    // For example, if only tvRemainCount is absent, three lookups succeed, id is
    // R.id.tv_remain_count, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
