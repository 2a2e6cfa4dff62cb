/*
 * Binds the fragment_base_search layout, a LinearLayout root containing a search field, an action
 * bar RelativeLayout, a result list and a cancel TextView. bind resolves the children by id.
 * Between those lookups it takes layoutRoot directly from the root view, because the child search
 * never matches the root itself. A missing child throws NullPointerException with its resource
 * name, and a root of another type throws ClassCastException.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class FragmentBaseSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RelativeLayout layoutActionbar;

  /**
   * Always the same object as rootView, so layoutRoot and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvCancel;

  private FragmentBaseSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull RelativeLayout layoutActionbar, @NonNull LinearLayout layoutRoot,
      @NonNull RecyclerView rvSearch, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutActionbar = layoutActionbar;
    this.layoutRoot = layoutRoot;
    this.rvSearch = rvSearch;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so bind always works on the inflated root. A null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_base_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of this block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_actionbar;
      RelativeLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      // Taken by cast instead of lookup, so it can never trigger the missing-view error. Each
      // later check still sets id before it can break.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      // Checked last: with only tv_cancel missing, the error names tv_cancel after the other three
      // views have been found.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new FragmentBaseSearchBinding((LinearLayout) rootView, etSearch, layoutActionbar,
          layoutRoot, rvSearch, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
