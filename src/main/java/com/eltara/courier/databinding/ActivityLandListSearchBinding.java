package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * Binds activity_land_list_search. Its RelativeLayout root is exposed both through getRoot() and
 * as layoutRoot.
 */
public final class ActivityLandListSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A reference to the field named {@code btn_cancel} in the XML layout.
   * You should prefer using this field when it is possible to reference Views rather than
   * using {@link Activity#findViewById} or {@link View#findViewById}
   * since these field references are type-safe.
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * A reference to the field named {@code btn_clear} in the XML layout.
   * You should prefer using this field when it is possible to reference Views rather than
   * using {@link Activity#findViewById} or {@link View#findViewById}
   * since these field references are type-safe.
   */
  @NonNull
  public final ImageView btnClear;

  /**
   * A reference to the field named {@code et_search} in the XML layout.
   * You should prefer using this field when it is possible to reference Views rather than
   * using {@link Activity#findViewById} or {@link View#findViewById}
   * since these field references are type-safe.
   */
  @NonNull
  public final EditText etSearch;

  /**
   * A reference to the field named {@code layout_actionbar} in the XML layout.
   * You should prefer using this field when it is possible to reference Views rather than
   * using {@link Activity#findViewById} or {@link View#findViewById}
   * since these field references are type-safe.
   */
  @NonNull
  public final RelativeLayout layoutActionbar;

  /**
   * A reference to the field named {@code layout_root} in the XML layout.
   * You should prefer using this field when it is possible to reference Views rather than
   * using {@link Activity#findViewById} or {@link View#findViewById}
   * since these field references are type-safe.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  /**
   * A reference to the field named {@code list_location} in the XML layout.
   * You should prefer using this field when it is possible to reference Views rather than
   * using {@link Activity#findViewById} or {@link View#findViewById}
   * since these field references are type-safe.
   */
  @NonNull
  public final ListView listLocation;

  /**
   * A reference to the field named {@code view_nothing} in the XML layout.
   * You should prefer using this field when it is possible to reference Views rather than
   * using {@link Activity#findViewById} or {@link View#findViewById}
   * since these field references are type-safe.
   */
  @NonNull
  public final View viewNothing;

  private ActivityLandListSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView btnClear, @NonNull EditText etSearch,
      @NonNull RelativeLayout layoutActionbar, @NonNull RelativeLayout layoutRoot,
      @NonNull ListView listLocation, @NonNull View viewNothing) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.etSearch = etSearch;
    this.layoutActionbar = layoutActionbar;
    this.layoutRoot = layoutRoot;
    this.listLocation = listLocation;
    this.viewNothing = viewNothing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null; when given, it only supplies layout params, and adding is done below on
    // request.
    View root = inflater.inflate(R.layout.activity_land_list_search, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandListSearchBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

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

      // layoutRoot is the root itself and is not looked up, because findChildViewById searches
      // only below rootView and would not return the root for its own id. As a result, layoutRoot
      // and getRoot() are the same object. A root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining lookups.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.list_location;
      ListView listLocation = ViewBindings.findChildViewById(rootView, id);
      if (listLocation == null) {
        break missingId;
      }

      id = R.id.view_nothing;
      // viewNothing is typed as plain View, so any view class under view_nothing is accepted.
      View viewNothing = ViewBindings.findChildViewById(rootView, id);
      if (viewNothing == null) {
        break missingId;
      }

      // This cast repeats the one made for layoutRoot, so it cannot fail at this point.
      return new ActivityLandListSearchBinding((RelativeLayout) rootView, btnCancel, btnClear,
          etSearch, layoutActionbar, layoutRoot, listLocation, viewNothing);
    }
    // A failure is reported for the first missing id in order, from btn_cancel through
    // view_nothing. layout_root can never be the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
