/*
 * Binds R.layout.cust_month_header_operation and exposes its three TextViews as final fields.
 * inflate creates the view tree and hands its root to bind. bind checks the IDs in the order
 * operation_add_customer, operation_cloud_send, operation_share_record, and the first one absent
 * decides the error message, even when later ones are absent too.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class CustMonthHeaderOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView operationAddCustomer;

  @NonNull
  public final TextView operationCloudSend;

  @NonNull
  public final TextView operationShareRecord;

  private CustMonthHeaderOperationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView operationAddCustomer, @NonNull TextView operationCloudSend,
      @NonNull TextView operationShareRecord) {
    this.rootView = rootView;
    this.operationAddCustomer = operationAddCustomer;
    this.operationCloudSend = operationCloudSend;
    this.operationShareRecord = operationShareRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustMonthHeaderOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied to its LayoutParams; use the
    // three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustMonthHeaderOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's LinearLayout root,
    // which bind needs.
    View root = inflater.inflate(R.layout.cust_month_header_operation, parent, false);
    if (attachToParent) {
      // parent must be non-null here, and once added the root already has a parent, so it cannot
      // be added to another ViewGroup without first being removed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustMonthHeaderOperationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.operation_add_customer;
      // Any subclass of TextView, such as a Button, also satisfies this lookup, since only the
      // assignment type is checked.
      TextView operationAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (operationAddCustomer == null) {
        break missingId;
      }

      id = R.id.operation_cloud_send;
      TextView operationCloudSend = ViewBindings.findChildViewById(rootView, id);
      if (operationCloudSend == null) {
        break missingId;
      }

      id = R.id.operation_share_record;
      TextView operationShareRecord = ViewBindings.findChildViewById(rootView, id);
      if (operationShareRecord == null) {
        break missingId;
      }

      // Reached only when all three views were found, so every field of the binding is non-null.
      return new CustMonthHeaderOperationBinding((LinearLayout) rootView, operationAddCustomer,
          operationCloudSend, operationShareRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception: a mismatched layout crashes at the first bind rather than at a later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
