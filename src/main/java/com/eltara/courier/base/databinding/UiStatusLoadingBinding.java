/*
 * Binds the ui_status_loading layout, a LinearLayout root holding one QMUILoadingView. Either
 * inflate overload creates the detached root, attaches it to a parent if asked, and passes it to
 * bind. bind finds the loading view by id and uses the root itself as loadingView, so rootView and
 * loadingView are the same object.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class UiStatusLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the same id, empty_view_loading, as in UiStatusLoading2Binding and
   * StatusViewBinding.
   */
  @NonNull
  public final QMUILoadingView emptyViewLoading;

  @NonNull
  public final LinearLayout loadingView;

  private UiStatusLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull QMUILoadingView emptyViewLoading, @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.emptyViewLoading = emptyViewLoading;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiStatusLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiStatusLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. The parent lends layout params only
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_status_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiStatusLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the loading view is absent, id still holds empty_view_loading, and its resource name goes
    // into the NullPointerException.
    missingId: {
      id = R.id.empty_view_loading;
      QMUILoadingView emptyViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLoading == null) {
        break missingId;
      }

      LinearLayout loadingView = (LinearLayout) rootView;

      // Both casts need a LinearLayout root; any other root type throws ClassCastException.
      return new UiStatusLoadingBinding((LinearLayout) rootView, emptyViewLoading, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
