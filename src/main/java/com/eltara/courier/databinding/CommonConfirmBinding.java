/*
 * Binds the common_confirm layout, whose root is itself a TextView, so the binding exposes that
 * one view twice: as the root and as tvCommonConfirm. No child lookup happens; bind only
 * null-checks and casts.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class CommonConfirmBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCommonConfirm;

  private CommonConfirmBinding(@NonNull TextView rootView, @NonNull TextView tvCommonConfirm) {
    this.rootView = rootView;
    this.tvCommonConfirm = tvCommonConfirm;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonConfirmBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The named view is the root, so this field and getRoot return the same object; the cast
    // throws if bind gets a view that is not a TextView.
    TextView tvCommonConfirm = (TextView) rootView;

    return new CommonConfirmBinding((TextView) rootView, tvCommonConfirm);
  }
}
