/*
 * Binds the activity_scan_inventory layout: a RecyclerView, a camera area bound as its own
 * ViewScanInventoryCameraBinding, a MultipleStatusView and a top bar. bind looks up the four
 * children in order. The camera area is found as a plain view and then passed to the nested
 * binding's bind, so the holder stores that nested binding instead of the view.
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

public final class ActivityScanInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentView;

  /**
   * Nested binding for the included camera area; its views are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final ViewScanInventoryCameraBinding layoutCamera;

  @NonNull
  public final MultipleStatusView scanRecordStatusView;

  @NonNull
  public final QMUITopBar topBar;

  private ActivityScanInventoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentView, @NonNull ViewScanInventoryCameraBinding layoutCamera,
      @NonNull MultipleStatusView scanRecordStatusView, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.layoutCamera = layoutCamera;
    this.scanRecordStatusView = scanRecordStatusView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached, because bind needs the layout's own root; any attaching happens after
    // inflation.
    View root = inflater.inflate(R.layout.activity_scan_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanInventoryBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break reports the first view not found. The
    // order checked is content_view, layout_camera, scan_record_statusView, then top_bar.
    missingId: {
      id = R.id.content_view;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.layout_camera;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // resolved by the nested bind.
      View layoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera == null) {
        break missingId;
      }
      // This runs before the later lookups, so it happens even if scan_record_statusView then
      // turns out to be missing.
      ViewScanInventoryCameraBinding binding_layoutCamera = ViewScanInventoryCameraBinding.bind(layoutCamera);

      id = R.id.scan_record_statusView;
      MultipleStatusView scanRecordStatusView = ViewBindings.findChildViewById(rootView, id);
      if (scanRecordStatusView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityScanInventoryBinding((LinearLayout) rootView, contentView,
          binding_layoutCamera, scanRecordStatusView, topBar);
    }
    // Only reached after a break; names the missing id in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
