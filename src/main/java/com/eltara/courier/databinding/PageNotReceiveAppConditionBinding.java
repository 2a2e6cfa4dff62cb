/*
 * Wraps the page_not_receive_app_condition layout's LinearLayout root and nothing else, since no
 * child ids are looked up. inflate leads to bind, which only checks the root and casts it.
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

public final class PageNotReceiveAppConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PageNotReceiveAppConditionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNotReceiveAppConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNotReceiveAppConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the root, not the parent; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.page_not_receive_app_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNotReceiveAppConditionBinding bind(@NonNull View rootView) {
    // With no child lookups that can fail, the only failure this method checks is a null root,
    // reported with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with a ClassCastException.
    return new PageNotReceiveAppConditionBinding((LinearLayout) rootView);
  }
}
