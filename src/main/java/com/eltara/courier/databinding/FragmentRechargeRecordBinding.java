/*
 * Ties the fragment_recharge_record layout to a holder with two required children, a
 * MultipleStatusView and a RecyclerView, under a RelativeLayout root. inflate creates the tree and
 * delegates to bind, which finds both children or throws, and a successful result is immutable.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;

public final class FragmentRechargeRecordBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, because bind casts the given root to this type when building the
   * holder.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MultipleStatusView rechargeRecordStatusView;

  @NonNull
  public final RecyclerView rvRechargeRecord;

  private FragmentRechargeRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull MultipleStatusView rechargeRecordStatusView,
      @NonNull RecyclerView rvRechargeRecord) {
    this.rootView = rootView;
    this.rechargeRecordStatusView = rechargeRecordStatusView;
    this.rvRechargeRecord = rvRechargeRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached and no container layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recharge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are two lookups. If recharge_record_status_view is absent, the second lookup is
    // skipped and the error names it; rv_recharge_record can be the reported id only when the
    // first view exists.
    missingId: {
      id = R.id.recharge_record_status_view;
      MultipleStatusView rechargeRecordStatusView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRecordStatusView == null) {
        break missingId;
      }

      id = R.id.rv_recharge_record;
      RecyclerView rvRechargeRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargeRecord == null) {
        break missingId;
      }

      // Both children are known to be non-null here, which is what lets the fields carry @NonNull.
      return new FragmentRechargeRecordBinding((RelativeLayout) rootView, rechargeRecordStatusView,
          rvRechargeRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
