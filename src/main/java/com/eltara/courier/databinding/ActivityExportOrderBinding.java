/*
 * Turns the activity_export_order layout into a holder of typed view references. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up the list, the status
 * view and the top bar by ID, then stores them with the root in final fields. If any lookup fails,
 * bind throws a NullPointerException naming the first missing ID, so a caller gets all four
 * references or none.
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

public final class ActivityExportOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView exportOrderList;

  @NonNull
  public final MultipleStatusView exportOrderStatusView;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Private, so instances come only from bind, after every view was found non-null.
   */
  private ActivityExportOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView exportOrderList, @NonNull MultipleStatusView exportOrderStatusView,
      @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.exportOrderList = exportOrderList;
    this.exportOrderStatusView = exportOrderStatusView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while still
    // returning the layout's own root, which bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_export_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportOrderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each break skips the return and leaves id at the view that was not found; any views found
    // earlier are dropped.
    missingId: {
      id = R.id.export_order_list;
      RecyclerView exportOrderList = ViewBindings.findChildViewById(rootView, id);
      if (exportOrderList == null) {
        break missingId;
      }

      id = R.id.export_order_status_view;
      MultipleStatusView exportOrderStatusView = ViewBindings.findChildViewById(rootView, id);
      if (exportOrderStatusView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityExportOrderBinding((LinearLayout) rootView, exportOrderList,
          exportOrderStatusView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
