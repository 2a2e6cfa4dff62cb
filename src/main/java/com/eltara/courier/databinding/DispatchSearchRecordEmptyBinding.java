/*
 * Binds the dispatch_search_record_empty layout, a FrameLayout root holding an EmptyView and an
 * included guide layout. bind resolves the EmptyView first, then finds the guide_view container
 * and hands it to DispatchSearchRecordGuideBinding.bind, storing that nested binding instead of
 * the raw view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.EmptyView;

public final class DispatchSearchRecordEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Exposed as a nested binding, so callers reach the guide's root through guideView.getRoot().
   */
  @NonNull
  public final DispatchSearchRecordGuideBinding guideView;

  private DispatchSearchRecordEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView emptyView, @NonNull DispatchSearchRecordGuideBinding guideView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.guideView = guideView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchSearchRecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchSearchRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_search_record_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchSearchRecordEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.guide_view;
      // Looked up as a plain View because it is the root of an included layout; its concrete type
      // is checked only when the nested bind casts it.
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }
      // The nested bind casts guideView to LinearLayout, so a differently rooted guide layout
      // raises ClassCastException here rather than the missing-view error below.
      DispatchSearchRecordGuideBinding binding_guideView = DispatchSearchRecordGuideBinding.bind(guideView);

      return new DispatchSearchRecordEmptyBinding((FrameLayout) rootView, emptyView, binding_guideView);
    }
    // Names empty_view or guide_view, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
