/*
 * Wraps the cust_comm_search_activity layout, a LinearLayout root holding a ClearableEditText, a
 * FrameLayout container, an ImageView and a TextView, in a binding with one public field per view.
 * Callers obtain it through inflate, which creates the tree, or through bind on a tree that
 * already exists. Either path runs the same four id lookups, in the order et_search,
 * fragment_container, search_icon, tv_back, and throws on the first one that fails.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.ClearableEditText;

public final class CustCommSearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEditText etSearch;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvBack;

  private CustCommSearchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText etSearch, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView searchIcon, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.fragmentContainer = fragmentContainer;
    this.searchIcon = searchIcon;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the return type from View to LinearLayout, so callers get the concrete root type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static CustCommSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustCommSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater compute layout params from
    // parent without adding the view; the explicit addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.cust_comm_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustCommSearchActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_search;
      ClearableEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // All four lookups succeeded; the remaining requirement is that the root itself is a
      // LinearLayout, or this cast throws.
      return new CustCommSearchActivityBinding((LinearLayout) rootView, etSearch, fragmentContainer,
          searchIcon, tvBack);
    }
    // Only a failed lookup reaches here; if search_icon and tv_back are both missing, id was last
    // set to search_icon, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
