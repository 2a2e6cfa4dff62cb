/*
 * Wraps the page_undo_suc layout, whose root must be a LinearLayout, without any child view
 * references: bind only checks for null and casts, and getRoot returns that root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class PageUndoSucBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PageUndoSucBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageUndoSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageUndoSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the inflated root, not parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_undo_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageUndoSucBinding bind(@NonNull View rootView) {
    // With no ids to look up, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageUndoSucBinding((LinearLayout) rootView);
  }
}
