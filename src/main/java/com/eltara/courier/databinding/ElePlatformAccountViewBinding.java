/*
 * Inflates the ele_platform_account_view layout into a required parent and resolves its four
 * required text views into final fields, binding parent itself as the root. bind also works on any
 * existing tree that holds the four IDs, with no cast on the root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * A view binding class for the layout associated to R.layout.ele_platform_account_view
 */
public final class ElePlatformAccountViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAccountStatus;

  @NonNull
  public final TextView tvNetAddress;

  @NonNull
  public final TextView tvNetName;

  private ElePlatformAccountViewBinding(@NonNull View rootView, @NonNull TextView tvAccountName,
      @NonNull TextView tvAccountStatus, @NonNull TextView tvNetAddress,
      @NonNull TextView tvNetName) {
    this.rootView = rootView;
    this.tvAccountName = tvAccountName;
    this.tvAccountStatus = tvAccountStatus;
    this.tvNetAddress = tvNetAddress;
    this.tvNetName = tvNetName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ElePlatformAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check is needed because @NonNull is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent at once, so bind searches parent's whole subtree; other views
    // with the same IDs already in parent could be matched first.
    inflater.inflate(R.layout.ele_platform_account_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ElePlatformAccountViewBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is set before its lookup, so the break leaves id on the first absent view; a tree
    // missing tv_net_address reports that ID and skips tv_net_name.
    missingId: {
      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_account_status;
      TextView tvAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountStatus == null) {
        break missingId;
      }

      id = R.id.tv_net_address;
      TextView tvNetAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAddress == null) {
        break missingId;
      }

      id = R.id.tv_net_name;
      TextView tvNetName = ViewBindings.findChildViewById(rootView, id);
      if (tvNetName == null) {
        break missingId;
      }

      return new ElePlatformAccountViewBinding(rootView, tvAccountName, tvAccountStatus,
          tvNetAddress, tvNetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
