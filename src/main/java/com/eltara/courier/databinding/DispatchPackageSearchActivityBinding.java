/*
 * Binds the dispatch_package_search_activity layout to a search field, a result container, an icon
 * and a back text view, all required. inflate creates the views and passes the root to bind. bind
 * looks up the four ids in order and returns a binding only when all of them are present.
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

public final class DispatchPackageSearchActivityBinding implements ViewBinding {
  /**
   * The LinearLayout root, which is only exposed through getRoot; it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEditText etSearch;

  @NonNull
  public final FrameLayout fragmentResult;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvBack;

  private DispatchPackageSearchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText etSearch, @NonNull FrameLayout fragmentResult,
      @NonNull ImageView searchIcon, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.fragmentResult = fragmentResult;
    this.searchIcon = searchIcon;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchPackageSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left without a parent, and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchPackageSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so the inflater returns the layout's root rather than the parent. When
    // attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dispatch_package_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchPackageSearchActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so the first missing view decides the message. If et_search is
    // absent, the later lookups are never tried.
    missingId: {
      id = R.id.et_search;
      ClearableEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fragment_result;
      FrameLayout fragmentResult = ViewBindings.findChildViewById(rootView, id);
      if (fragmentResult == null) {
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

      // The root is cast only after all four lookups succeed, so a wrong root type shows up as
      // ClassCastException at this point.
      return new DispatchPackageSearchActivityBinding((LinearLayout) rootView, etSearch,
          fragmentResult, searchIcon, tvBack);
    }
    // The name comes from the root's resources, so it reads as package:id/entry for the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
