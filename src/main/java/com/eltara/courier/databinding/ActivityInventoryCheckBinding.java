/*
 * Binds the activity_inventory_check layout: a content area, a finish button, a status view, two
 * text views for out and scan counts, and a top bar. inflate builds the view tree from the layout
 * and passes its root to bind. bind resolves all six children by id in a fixed order and builds
 * the binding only when every one is found. Otherwise it throws, naming the first id it could not
 * find. Because instances come only from bind, every public field refers to a view that exists in
 * the tree.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityInventoryCheckBinding implements ViewBinding {
  /**
   * Root of the tree. It must be a LinearLayout, because bind casts the passed view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final QMUIRoundButton inventoryCheckBtFinish;

  @NonNull
  public final MultipleStatusView inventoryCheckStatusView;

  @NonNull
  public final TextView inventoryCheckTvOutNum;

  @NonNull
  public final TextView inventoryCheckTvScanNum;

  @NonNull
  public final QMUITopBar topBar;

  private ActivityInventoryCheckBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentView, @NonNull QMUIRoundButton inventoryCheckBtFinish,
      @NonNull MultipleStatusView inventoryCheckStatusView,
      @NonNull TextView inventoryCheckTvOutNum, @NonNull TextView inventoryCheckTvScanNum,
      @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.inventoryCheckBtFinish = inventoryCheckBtFinish;
    this.inventoryCheckStatusView = inventoryCheckStatusView;
    this.inventoryCheckTvOutNum = inventoryCheckTvOutNum;
    this.inventoryCheckTvScanNum = inventoryCheckTvScanNum;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the unattached root wrapped in a binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so the view is added by the
    // explicit addView below. That keeps bind running on the layout's own root rather than on the
    // parent.
    View root = inflater.inflate(R.layout.activity_inventory_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryCheckBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Six ids are checked in this order: content_view, the finish button, the status view, the two
    // count texts, then top_bar. Only the first missing one reaches the error, so if the finish
    // button and the top bar are both absent the message names inventory_check_bt_finish.
    missingId: {
      id = R.id.content_view;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.inventory_check_bt_finish;
      QMUIRoundButton inventoryCheckBtFinish = ViewBindings.findChildViewById(rootView, id);
      if (inventoryCheckBtFinish == null) {
        break missingId;
      }

      id = R.id.inventory_check_status_view;
      MultipleStatusView inventoryCheckStatusView = ViewBindings.findChildViewById(rootView, id);
      if (inventoryCheckStatusView == null) {
        break missingId;
      }

      id = R.id.inventory_check_tv_out_num;
      TextView inventoryCheckTvOutNum = ViewBindings.findChildViewById(rootView, id);
      if (inventoryCheckTvOutNum == null) {
        break missingId;
      }

      id = R.id.inventory_check_tv_scan_num;
      TextView inventoryCheckTvScanNum = ViewBindings.findChildViewById(rootView, id);
      if (inventoryCheckTvScanNum == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is cast after the lookups, so a wrong
      // root type shows up only once every child was found.
      return new ActivityInventoryCheckBinding((LinearLayout) rootView, contentView,
          inventoryCheckBtFinish, inventoryCheckStatusView, inventoryCheckTvOutNum,
          inventoryCheckTvScanNum, topBar);
    }
    // The thrown message carries the full resource name of the id left in id, such as one ending
    // in id/top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
