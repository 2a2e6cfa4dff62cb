/*
 * Holds typed references to the fragment_cloud_printer_list layout: a LinearLayout root with an
 * add button, a MultipleStatusView and a RecyclerView list. The inflate overloads inflate the
 * layout and pass the root to bind. bind finds the three children in order and creates the object
 * only when all of them exist. Unlike FragmentBtPrinterManagerListBinding, the status view here is
 * a child found by id, not the root.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FragmentCloudPrinterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btPrinterAdd;

  /**
   * Found by id as a child of the LinearLayout root, so it is a different object from getRoot().
   */
  @NonNull
  public final MultipleStatusView cloudPrinterStatusView;

  @NonNull
  public final RecyclerView rvCloudPrinterList;

  private FragmentCloudPrinterListBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btPrinterAdd,
      @NonNull MultipleStatusView cloudPrinterStatusView,
      @NonNull RecyclerView rvCloudPrinterList) {
    this.rootView = rootView;
    this.btPrinterAdd = btPrinterAdd;
    this.cloudPrinterStatusView = cloudPrinterStatusView;
    this.rvCloudPrinterList = rvCloudPrinterList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudPrinterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPrinterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cloud_printer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudPrinterListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // bt_printer_add is the same id that FragmentBtPrinterManagerListBinding looks up. Each bind
      // searches only under its own root, so the shared id does not clash.
      id = R.id.bt_printer_add;
      QMUIRoundButton btPrinterAdd = ViewBindings.findChildViewById(rootView, id);
      if (btPrinterAdd == null) {
        break missingId;
      }

      id = R.id.cloud_printer_status_view;
      MultipleStatusView cloudPrinterStatusView = ViewBindings.findChildViewById(rootView, id);
      if (cloudPrinterStatusView == null) {
        break missingId;
      }

      id = R.id.rv_cloud_printer_list;
      RecyclerView rvCloudPrinterList = ViewBindings.findChildViewById(rootView, id);
      if (rvCloudPrinterList == null) {
        break missingId;
      }

      return new FragmentCloudPrinterListBinding((LinearLayout) rootView, btPrinterAdd,
          cloudPrinterStatusView, rvCloudPrinterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
