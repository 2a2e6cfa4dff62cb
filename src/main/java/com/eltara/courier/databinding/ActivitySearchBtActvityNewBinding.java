/*
 * Wraps the activity_search_bt_actvity_new layout so callers get typed references to its eight
 * child views instead of calling findViewById one by one. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or hand an already inflated view
 * straight to bind. bind resolves every required view before the constructor runs, so a binding
 * object exists only when all of them were found; otherwise it throws and names the first missing
 * ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivitySearchBtActvityNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchBtCount;

  @NonNull
  public final ImageView searchBtIvSearching;

  @NonNull
  public final TextView searchBtLastConnectAddress;

  @NonNull
  public final TextView searchBtLastConnectName;

  @NonNull
  public final LinearLayout searchBtLlLastConnect;

  @NonNull
  public final TextView searchBtPrintersBuy;

  @NonNull
  public final RecyclerView searchBtPrintersList;

  @NonNull
  public final TextView searchBtStatus;

  private ActivitySearchBtActvityNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchBtCount, @NonNull ImageView searchBtIvSearching,
      @NonNull TextView searchBtLastConnectAddress, @NonNull TextView searchBtLastConnectName,
      @NonNull LinearLayout searchBtLlLastConnect, @NonNull TextView searchBtPrintersBuy,
      @NonNull RecyclerView searchBtPrintersList, @NonNull TextView searchBtStatus) {
    this.rootView = rootView;
    this.searchBtCount = searchBtCount;
    this.searchBtIvSearching = searchBtIvSearching;
    this.searchBtLastConnectAddress = searchBtLastConnectAddress;
    this.searchBtLastConnectName = searchBtLastConnectName;
    this.searchBtLlLastConnect = searchBtLlLastConnect;
    this.searchBtPrintersBuy = searchBtPrintersBuy;
    this.searchBtPrintersList = searchBtPrintersList;
    this.searchBtStatus = searchBtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBtActvityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and the
    // caller must place it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBtActvityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the layout's root can take layout params from it, but attaching is
    // left to the next step. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_bt_actvity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBtActvityNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so when a view is missing the break leaves
    // id holding exactly that ID for the error message. Lookups run in declaration order, so if
    // search_bt_count and search_bt_status are both absent, the exception names search_bt_count.
    missingId: {
      id = R.id.search_bt_count;
      TextView searchBtCount = ViewBindings.findChildViewById(rootView, id);
      if (searchBtCount == null) {
        break missingId;
      }

      id = R.id.search_bt_iv_searching;
      ImageView searchBtIvSearching = ViewBindings.findChildViewById(rootView, id);
      if (searchBtIvSearching == null) {
        break missingId;
      }

      id = R.id.search_bt_last_connect_address;
      TextView searchBtLastConnectAddress = ViewBindings.findChildViewById(rootView, id);
      if (searchBtLastConnectAddress == null) {
        break missingId;
      }

      id = R.id.search_bt_last_connect_name;
      TextView searchBtLastConnectName = ViewBindings.findChildViewById(rootView, id);
      if (searchBtLastConnectName == null) {
        break missingId;
      }

      id = R.id.search_bt_ll_last_connect;
      LinearLayout searchBtLlLastConnect = ViewBindings.findChildViewById(rootView, id);
      if (searchBtLlLastConnect == null) {
        break missingId;
      }

      id = R.id.search_bt_printers_buy;
      TextView searchBtPrintersBuy = ViewBindings.findChildViewById(rootView, id);
      if (searchBtPrintersBuy == null) {
        break missingId;
      }

      id = R.id.search_bt_printers_list;
      RecyclerView searchBtPrintersList = ViewBindings.findChildViewById(rootView, id);
      if (searchBtPrintersList == null) {
        break missingId;
      }

      id = R.id.search_bt_status;
      TextView searchBtStatus = ViewBindings.findChildViewById(rootView, id);
      if (searchBtStatus == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // view passed in is not a LinearLayout.
      return new ActivitySearchBtActvityNewBinding((LinearLayout) rootView, searchBtCount,
          searchBtIvSearching, searchBtLastConnectAddress, searchBtLastConnectName,
          searchBtLlLastConnect, searchBtPrintersBuy, searchBtPrintersList, searchBtStatus);
    }
    // getResourceName turns the numeric ID back into its package:type/name form, so the exception
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
