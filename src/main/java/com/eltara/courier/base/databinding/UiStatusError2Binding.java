/*
 * Binds the ui_status_error2 layout, whose LinearLayout root doubles as the retry view, plus one
 * TextView found by id. bind casts the root first and then looks up the text view. Only that
 * lookup can fail, so the exception always names error_view_tv_text. Both inflate overloads
 * produce a detached root and pass it to bind.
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

public final class UiStatusError2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, not a child of it.
   */
  @NonNull
  public final LinearLayout errorRetryView;

  @NonNull
  public final TextView errorViewTvText;

  private UiStatusError2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorRetryView, @NonNull TextView errorViewTvText) {
    this.rootView = rootView;
    this.errorRetryView = errorRetryView;
    this.errorViewTvText = errorViewTvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiStatusError2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiStatusError2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root. addView runs only when attachToParent is true
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_status_error2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiStatusError2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast happens before any id is assigned, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout errorRetryView = (LinearLayout) rootView;

      id = R.id.error_view_tv_text;
      TextView errorViewTvText = ViewBindings.findChildViewById(rootView, id);
      if (errorViewTvText == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and errorRetryView.
      return new UiStatusError2Binding(errorRetryView, errorRetryView, errorViewTvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
