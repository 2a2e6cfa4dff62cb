/*
 * Turns the activity_company_batch_result layout into typed references under a LinearLayout root:
 * a confirm button, a RecyclerView, a MultipleStatusView and a QMUITopBar. Construction goes
 * through bind only: both inflate overloads finish there, and bind checks all four children before
 * calling the private constructor. A missing child ends the process with a NullPointerException
 * that names its resource.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityCompanyBatchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton batchResultBtConfirm;

  @NonNull
  public final RecyclerView batchResultList;

  @NonNull
  public final MultipleStatusView batchResultStatusView;

  @NonNull
  public final QMUITopBar topBar;

  private ActivityCompanyBatchResultBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton batchResultBtConfirm, @NonNull RecyclerView batchResultList,
      @NonNull MultipleStatusView batchResultStatusView, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.batchResultBtConfirm = batchResultBtConfirm;
    this.batchResultList = batchResultList;
    this.batchResultStatusView = batchResultStatusView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyBatchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the caller attaches
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyBatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout's own root, not the parent; with
    // attachToParent true the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_company_batch_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyBatchResultBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // For example, a layout lacking batch_result_status_view gets past the button and list
    // lookups, then breaks with id at R.id.batch_result_status_view; top_bar is never looked up.
    missingId: {
      id = R.id.batch_result_bt_confirm;
      QMUIRoundButton batchResultBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (batchResultBtConfirm == null) {
        break missingId;
      }

      id = R.id.batch_result_list;
      RecyclerView batchResultList = ViewBindings.findChildViewById(rootView, id);
      if (batchResultList == null) {
        break missingId;
      }

      id = R.id.batch_result_status_view;
      MultipleStatusView batchResultStatusView = ViewBindings.findChildViewById(rootView, id);
      if (batchResultStatusView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // All four children exist here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityCompanyBatchResultBinding((LinearLayout) rootView, batchResultBtConfirm,
          batchResultList, batchResultStatusView, topBar);
    }
    // Reports the resource name rather than the integer, so the message points to the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
