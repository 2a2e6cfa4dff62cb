/*
 * Connects the customer shared record activity layout to typed view references. inflate builds the
 * view tree and hands it to bind. bind looks up each of the six required children by id and
 * creates an instance only once all of them are found. The constructor is private and called only
 * from bind, so every public view field of an instance is non-null. A missing child ends binding
 * with a NullPointerException that names the first absent id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class CustomerSharedRecordActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out by getRoot with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchCustomer;

  @NonNull
  public final FrameLayout fragmentContainerShareRecord;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchOrderMonthFilter;

  private CustomerSharedRecordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchCustomer, @NonNull FrameLayout fragmentContainerShareRecord,
      @NonNull LinearLayout layoutSearch, @NonNull QMUITopBar topBar, @NonNull TextView tvSearch,
      @NonNull TextView tvSearchOrderMonthFilter) {
    this.rootView = rootView;
    this.etSearchCustomer = etSearchCustomer;
    this.fragmentContainerShareRecord = fragmentContainerShareRecord;
    this.layoutSearch = layoutSearch;
    this.topBar = topBar;
    this.tvSearch = tvSearch;
    this.tvSearchOrderMonthFilter = tvSearchOrderMonthFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerSharedRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerSharedRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to addView, so bind gets the same root either way. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.customer_shared_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerSharedRecordActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, with id still holding
    // the failing id. Lookups run in a fixed order, so a root lacking both tv_search and
    // tv_search_order_month_filter reports only tv_search.
    missingId: {
      id = R.id.et_search_customer;
      EditText etSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCustomer == null) {
        break missingId;
      }

      id = R.id.fragment_container_share_record;
      FrameLayout fragmentContainerShareRecord = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerShareRecord == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_order_month_filter;
      TextView tvSearchOrderMonthFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchOrderMonthFilter == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CustomerSharedRecordActivityBinding((LinearLayout) rootView, etSearchCustomer,
          fragmentContainerShareRecord, layoutSearch, topBar, tvSearch, tvSearchOrderMonthFilter);
    }
    // getResourceName turns the int id into a readable package:type/entry name, for example one
    // ending in id/top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
