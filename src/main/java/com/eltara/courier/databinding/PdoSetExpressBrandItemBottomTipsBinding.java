/*
 * Wraps the pdo_set_express_brand_item_bottom_tips layout, whose only view is its TextView root,
 * so the binding exposes nothing but getRoot. bind checks for null and casts without any id
 * lookup.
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

public final class PdoSetExpressBrandItemBottomTipsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PdoSetExpressBrandItemBottomTipsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoSetExpressBrandItemBottomTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoSetExpressBrandItemBottomTipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdo_set_express_brand_item_bottom_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoSetExpressBrandItemBottomTipsBinding bind(@NonNull View rootView) {
    // With no children to search, this null check and the cast below are the only failure paths.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new PdoSetExpressBrandItemBottomTipsBinding((TextView) rootView);
  }
}
