/*
 * Binds the activity_brand_share_control layout, whose root is a ConstraintLayout. It holds a
 * MultipleStatusView, a RecyclerView, a QMUITopBar and a TextView. bind looks these up in a fixed
 * order and returns a holder only if all four are found. Otherwise it throws, naming the first id
 * that was absent. inflate is a shortcut that builds the layout and calls bind on its root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityBrandShareControlBinding implements ViewBinding {
  /**
   * Unlike the other holders here, this root is a ConstraintLayout, and bind casts the passed view
   * to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultipleStatusView msvBrandShareControl;

  @NonNull
  public final RecyclerView rvBrandShareList;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvExpectBrand;

  private ActivityBrandShareControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultipleStatusView msvBrandShareControl, @NonNull RecyclerView rvBrandShareList,
      @NonNull QMUITopBar topBar, @NonNull TextView tvExpectBrand) {
    this.rootView = rootView;
    this.msvBrandShareControl = msvBrandShareControl;
    this.rvBrandShareList = rvBrandShareList;
    this.topBar = topBar;
    this.tvExpectBrand = tvExpectBrand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandShareControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandShareControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passing false means root is the inflated ConstraintLayout, not the parent. The parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_brand_share_control, parent, false);
    // Asking to attach without a parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandShareControlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // A break exits this block with id still holding the failed lookup. Only a full run reaches
    // the return.
    missingId: {
      // The order of lookups decides which id is reported. For example, if msv_brand_share_control
      // and top_bar are both absent, the message names msv_brand_share_control.
      id = R.id.msv_brand_share_control;
      MultipleStatusView msvBrandShareControl = ViewBindings.findChildViewById(rootView, id);
      if (msvBrandShareControl == null) {
        break missingId;
      }

      id = R.id.rv_brand_share_list;
      RecyclerView rvBrandShareList = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandShareList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The top bar is found by id like the other children. Its type comes from the import, so a
      // view of a different class under top_bar would fail at this assignment.
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_expect_brand;
      TextView tvExpectBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectBrand == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children are found. A root of another
      // type throws ClassCastException here.
      return new ActivityBrandShareControlBinding((ConstraintLayout) rootView, msvBrandShareControl,
          rvBrandShareList, topBar, tvExpectBrand);
    }
    // Reached only after a break. It turns the numeric id into its resource name so the
    // NullPointerException message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
