/*
 * Binds the ui_status_empty layout, a LinearLayout root with one retry TextView. bind looks up
 * only the retry view by id. errorView is not looked up; it is the root itself, so rootView and
 * errorView always refer to the same object. Either inflate overload produces a detached root and
 * sends it through bind.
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

public final class UiStatusEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyRetryView;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout errorView;

  private UiStatusEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyRetryView,
      @NonNull LinearLayout errorView) {
    this.rootView = rootView;
    this.emptyRetryView = emptyRetryView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiStatusEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiStatusEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned view is the layout root. Attaching, when requested, is a
    // separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_status_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiStatusEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_retry_view;
      TextView emptyRetryView = ViewBindings.findChildViewById(rootView, id);
      if (emptyRetryView == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the errorView, so this step cannot reach
      // the missing-id path.
      LinearLayout errorView = (LinearLayout) rootView;

      // Both casts require the root to be a LinearLayout.
      return new UiStatusEmptyBinding((LinearLayout) rootView, emptyRetryView, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
