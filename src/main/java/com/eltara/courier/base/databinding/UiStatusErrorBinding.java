/*
 * Binds the ui_status_error layout, a LinearLayout root with one retry TextView. bind looks up
 * only that TextView by id. errorView is the root itself rather than a child, so rootView and
 * errorView hold the same object. Both inflate overloads end in bind with a detached root.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class UiStatusErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView here, whereas UiStatusError2Binding exposes its root LinearLayout under the same
   * field name.
   */
  @NonNull
  public final TextView errorRetryView;

  @NonNull
  public final LinearLayout errorView;

  private UiStatusErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView errorRetryView,
      @NonNull LinearLayout errorView) {
    this.rootView = rootView;
    this.errorRetryView = errorRetryView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiStatusErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiStatusErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. The parent lends layout params only
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_status_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiStatusErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_retry_view;
      TextView errorRetryView = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryView == null) {
        break missingId;
      }

      // Needs no lookup, so the only id that can be reported missing is error_retry_view.
      LinearLayout errorView = (LinearLayout) rootView;

      // Both casts require a LinearLayout root.
      return new UiStatusErrorBinding((LinearLayout) rootView, errorRetryView, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
