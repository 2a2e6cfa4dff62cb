/*
 * Binds the dialog_start_new_map_query layout, whose root is itself a ComposeView. There are no
 * child lookups: bind checks for null and casts the root, so both fields hold the same view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class DialogStartNewMapQueryBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Same object as the root; bind assigns the cast rootView to both.
   */
  @NonNull
  public final ComposeView composeView;

  private DialogStartNewMapQueryBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartNewMapQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartNewMapQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_start_new_map_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartNewMapQueryBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds, so without this check a binding with null fields
    // could be created despite the @NonNull annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ComposeView; this is the only failure left
    // after the null check.
    ComposeView composeView = (ComposeView) rootView;

    return new DialogStartNewMapQueryBinding((ComposeView) rootView, composeView);
  }
}
