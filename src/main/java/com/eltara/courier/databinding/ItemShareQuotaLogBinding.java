/*
 * Holds typed references to the four TextViews in the item_share_quota_log layout beneath a
 * LinearLayout root. inflate builds the tree and passes it to bind, which finds each TextView in
 * turn and throws a NullPointerException naming the first one missing.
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

public final class ItemShareQuotaLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAfterAvail;

  @NonNull
  public final TextView tvChangeAmount;

  @NonNull
  public final TextView tvChangeTime;

  @NonNull
  public final TextView tvOperator;

  private ItemShareQuotaLogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAfterAvail,
      @NonNull TextView tvChangeAmount, @NonNull TextView tvChangeTime,
      @NonNull TextView tvOperator) {
    this.rootView = rootView;
    this.tvAfterAvail = tvAfterAvail;
    this.tvChangeAmount = tvChangeAmount;
    this.tvChangeTime = tvChangeTime;
    this.tvOperator = tvOperator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareQuotaLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareQuotaLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share_quota_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareQuotaLogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so the shared error path after this block can report which
    // view was absent.
    missingId: {
      id = R.id.tv_after_avail;
      TextView tvAfterAvail = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterAvail == null) {
        break missingId;
      }

      id = R.id.tv_change_amount;
      TextView tvChangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAmount == null) {
        break missingId;
      }

      id = R.id.tv_change_time;
      TextView tvChangeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTime == null) {
        break missingId;
      }

      // If tv_operator alone is missing, the three earlier lookups succeed and the exception names
      // tv_operator.
      id = R.id.tv_operator;
      TextView tvOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvOperator == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ItemShareQuotaLogBinding((LinearLayout) rootView, tvAfterAvail, tvChangeAmount,
          tvChangeTime, tvOperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
