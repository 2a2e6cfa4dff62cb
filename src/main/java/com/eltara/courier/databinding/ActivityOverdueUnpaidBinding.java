/*
 * Gives typed access to the views of the activity_overdue_unpaid layout. Its FrameLayout root
 * holds a search field, a sort icon, a status view, a list, three labels and an included title.
 * inflate creates the tree and passes its root to bind, which finds each child by id in order and
 * wraps the included title view in its own ActivityTitleBinding. bind throws, naming the first
 * absent id. The root is exposed twice: through getRoot and through the public rootView field.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ClearableEditText;
import com.eltara.courier.base.widget.MultipleStatusView;

public final class ActivityOverdueUnpaidBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ClearableEditText etSearch;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final MultipleStatusView overdueStatusView;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is identical to getRoot().
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvOverdueList;

  @NonNull
  public final TextView tvCustomerCount;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final ActivityTitleBinding viewTitle;

  private ActivityOverdueUnpaidBinding(@NonNull FrameLayout rootView,
      @NonNull ClearableEditText etSearch, @NonNull ImageView ivSort,
      @NonNull MultipleStatusView overdueStatusView, @NonNull FrameLayout rootView1,
      @NonNull RecyclerView rvOverdueList, @NonNull TextView tvCustomerCount,
      @NonNull TextView tvOrderCount, @NonNull TextView tvTotalAmount,
      @NonNull ActivityTitleBinding viewTitle) {
    this.rootView_ = rootView;
    this.etSearch = etSearch;
    this.ivSort = ivSort;
    this.overdueStatusView = overdueStatusView;
    this.rootView = rootView1;
    this.rvOverdueList = rvOverdueList;
    this.tvCustomerCount = tvCustomerCount;
    this.tvOrderCount = tvOrderCount;
    this.tvTotalAmount = tvTotalAmount;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityOverdueUnpaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverdueUnpaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView attaches, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_overdue_unpaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverdueUnpaidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search;
      ClearableEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.overdue_status_view;
      MultipleStatusView overdueStatusView = ViewBindings.findChildViewById(rootView, id);
      if (overdueStatusView == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, since findChildViewById looks only
      // below rootView; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout rootView1 = (FrameLayout) rootView;

      id = R.id.rv_overdue_list;
      RecyclerView rvOverdueList = ViewBindings.findChildViewById(rootView, id);
      if (rvOverdueList == null) {
        break missingId;
      }

      id = R.id.tv_customer_count;
      TextView tvCustomerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerCount == null) {
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.view_title;
      // The included title is found as a plain View, because only its wrapper binding below
      // exposes its children.
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // The raw title view is passed to ActivityTitleBinding.bind, and the returned binding is
      // what the field stores, so callers reach the title's children through viewTitle.
      ActivityTitleBinding binding_viewTitle = ActivityTitleBinding.bind(viewTitle);

      return new ActivityOverdueUnpaidBinding((FrameLayout) rootView, etSearch, ivSort,
          overdueStatusView, rootView1, rvOverdueList, tvCustomerCount, tvOrderCount, tvTotalAmount,
          binding_viewTitle);
    }
    // id still holds the last id tried, so the message names the first missing view, for example
    // tv_order_count when it alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
