/*
 * Binds the fragment_available_com layout, a RelativeLayout root holding a SwipeRefreshLayout and
 * a RecyclerView, and exposes them as typed fields. inflate builds the tree, optionally adds it to
 * a parent, then calls bind. bind resolves both children by id before constructing the binding. A
 * missing child yields a NullPointerException naming it, so no partly filled binding is returned.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FragmentAvailableComBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshAvailableCompany;

  @NonNull
  public final RecyclerView rvAvailableCompany;

  private FragmentAvailableComBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout refreshAvailableCompany,
      @NonNull RecyclerView rvAvailableCompany) {
    this.rootView = rootView;
    this.refreshAvailableCompany = refreshAvailableCompany;
    this.rvAvailableCompany = rvAvailableCompany;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableComBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no layout params are generated for the
    // root from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailableComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_available_com, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableComBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of this block and is reported by its resource name.
    int id;
    missingId: {
      // ViewBindings searches each child of the root and that child's descendants. The refresh
      // layout and list may therefore sit at any depth below the root.
      id = R.id.refresh_available_company;
      SwipeRefreshLayout refreshAvailableCompany = ViewBindings.findChildViewById(rootView, id);
      if (refreshAvailableCompany == null) {
        break missingId;
      }

      id = R.id.rv_available_company;
      RecyclerView rvAvailableCompany = ViewBindings.findChildViewById(rootView, id);
      if (rvAvailableCompany == null) {
        break missingId;
      }

      return new FragmentAvailableComBinding((RelativeLayout) rootView, refreshAvailableCompany,
          rvAvailableCompany);
    }
    // Reached only through a break, with id holding the lookup that failed. A missing list, for
    // example, gives a message ending in :id/rv_available_company.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
