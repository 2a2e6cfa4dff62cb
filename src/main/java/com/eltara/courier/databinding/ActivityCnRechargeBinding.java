/*
 * Resolves the activity_cn_recharge layout into five typed views, among them a RecyclerView and a
 * MultipleStatusView, held in final fields beside the LinearLayout root. Callers either inflate,
 * which creates the tree and delegates to bind, or call bind on a tree they already hold. bind
 * checks the children in declaration order and returns a complete instance or throws, never a
 * partial one.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityCnRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btPay;

  @NonNull
  public final MultipleStatusView cnPackageStatusView;

  @NonNull
  public final RecyclerView rvCnPackages;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvViewRecord;

  private ActivityCnRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btPay, @NonNull MultipleStatusView cnPackageStatusView,
      @NonNull RecyclerView rvCnPackages, @NonNull QMUITopBar topBar,
      @NonNull TextView tvViewRecord) {
    this.rootView = rootView;
    this.btPay = btPay;
    this.cnPackageStatusView = cnPackageStatusView;
    this.rvCnPackages = rvCnPackages;
    this.topBar = topBar;
    this.tvViewRecord = tvViewRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCnRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new root is neither attached nor given parent-derived layout params, so
    // the caller must attach getRoot() itself, e.g. with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCnRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cn_recharge, parent, false);
    // A true attachToParent with a null parent makes addView fail with a NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCnRechargeBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // For example, if bt_pay and cn_package_status_view are found but rv_cn_packages is not, the
    // break leaves id equal to R.id.rv_cn_packages and top_bar is never searched.
    missingId: {
      id = R.id.bt_pay;
      QMUIRoundButton btPay = ViewBindings.findChildViewById(rootView, id);
      if (btPay == null) {
        break missingId;
      }

      id = R.id.cn_package_status_view;
      MultipleStatusView cnPackageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (cnPackageStatusView == null) {
        break missingId;
      }

      id = R.id.rv_cn_packages;
      RecyclerView rvCnPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvCnPackages == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_view_record;
      TextView tvViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvViewRecord == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast requires a LinearLayout at the
      // top of the layout.
      return new ActivityCnRechargeBinding((LinearLayout) rootView, btPay, cnPackageStatusView,
          rvCnPackages, topBar, tvViewRecord);
    }
    // Converts the numeric ID to its package:type/entry name so the message identifies the view,
    // e.g. the rv_cn_packages entry in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
