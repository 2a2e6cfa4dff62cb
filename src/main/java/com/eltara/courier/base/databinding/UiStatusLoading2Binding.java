/*
 * Binds the ui_status_loading2 layout, a FrameLayout root holding one QMUILoadingView. bind finds
 * the loading view by id and exposes the root twice, as rootView and as loadingView. Both inflate
 * overloads create the detached root, add it to a parent if asked, and pass it to bind.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class UiStatusLoading2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUILoadingView emptyViewLoading;

  @NonNull
  public final FrameLayout loadingView;

  private UiStatusLoading2Binding(@NonNull FrameLayout rootView,
      @NonNull QMUILoadingView emptyViewLoading, @NonNull FrameLayout loadingView) {
    this.rootView = rootView;
    this.emptyViewLoading = emptyViewLoading;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiStatusLoading2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiStatusLoading2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the FrameLayout root. The parent only supplies layout params and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_status_loading2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiStatusLoading2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only empty_view_loading is looked up, so it is the only name the exception can report.
    missingId: {
      id = R.id.empty_view_loading;
      QMUILoadingView emptyViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLoading == null) {
        break missingId;
      }

      // The root itself serves as loadingView, so no lookup is needed.
      FrameLayout loadingView = (FrameLayout) rootView;

      // Both casts require a FrameLayout root; a root of any other type throws ClassCastException.
      return new UiStatusLoading2Binding((FrameLayout) rootView, emptyViewLoading, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
