/*
 * Exposes the three required children of the activity_commonly_device layout, a RecyclerView, a
 * MultipleStatusView and a QMUITopBar, as final fields next to its LinearLayout root. inflate
 * creates the tree and calls bind. bind looks up each child by ID and either constructs a fully
 * populated instance or throws a NullPointerException naming the first missing view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityCommonlyDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView deviceRvList;

  @NonNull
  public final MultipleStatusView deviceStatusView;

  @NonNull
  public final QMUITopBar topBar;

  private ActivityCommonlyDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceRvList, @NonNull MultipleStatusView deviceStatusView,
      @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.deviceRvList = deviceRvList;
    this.deviceStatusView = deviceStatusView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonlyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonlyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root instead of the parent; attaching is done
    // explicitly below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_commonly_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonlyDeviceBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Lookup order is device_rv_list, device_statusView, top_bar; if device_rv_list alone is
    // missing, id stays at that ID and the other two are not searched.
    missingId: {
      id = R.id.device_rv_list;
      RecyclerView deviceRvList = ViewBindings.findChildViewById(rootView, id);
      if (deviceRvList == null) {
        break missingId;
      }

      id = R.id.device_statusView;
      MultipleStatusView deviceStatusView = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityCommonlyDeviceBinding((LinearLayout) rootView, deviceRvList,
          deviceStatusView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
