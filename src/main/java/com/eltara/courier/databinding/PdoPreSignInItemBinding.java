/*
 * Wraps the pdo_pre_sign_in_item layout, whose root is itself a TextView, so getRoot and tvDate
 * refer to the same view object. Both inflate overloads end in bind, which needs no id lookup.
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

public final class PdoPreSignInItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDate;

  private PdoPreSignInItemBinding(@NonNull TextView rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoPreSignInItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoPreSignInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdo_pre_sign_in_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoPreSignInItemBinding bind(@NonNull View rootView) {
    // With no children to search, this explicit check is the failure path that the lookup-based
    // bindings otherwise provide.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is done: the root is cast directly, so a root that is not a TextView fails with
    // ClassCastException.
    TextView tvDate = (TextView) rootView;
    return new PdoPreSignInItemBinding((TextView) rootView, tvDate);
  }
}
