/*
 * Wraps the dispatch_search_record_guide layout. The binding exposes no child views, so it holds
 * only its LinearLayout root, and bind does nothing beyond a null check and a cast.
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

public final class DispatchSearchRecordGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DispatchSearchRecordGuideBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchSearchRecordGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchSearchRecordGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dispatch_search_record_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchSearchRecordGuideBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only guard; it rejects a null root
    // with a NullPointerException whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if handed a root that is not a LinearLayout.
    return new DispatchSearchRecordGuideBinding((LinearLayout) rootView);
  }
}
