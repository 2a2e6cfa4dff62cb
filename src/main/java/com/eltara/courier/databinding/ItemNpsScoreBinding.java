/*
 * Binds the item_nps_score layout, whose whole tree is a single CheckBox serving as both the root
 * and the public itemCbNpsScore field. bind needs no child lookups, so it fails only on a null
 * root or a root that is not a CheckBox.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class ItemNpsScoreBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox itemCbNpsScore;

  private ItemNpsScoreBinding(@NonNull CheckBox rootView, @NonNull CheckBox itemCbNpsScore) {
    this.rootView = rootView;
    this.itemCbNpsScore = itemCbNpsScore;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNpsScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNpsScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nps_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNpsScoreBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; a null root is the one case reported by
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the checkbox itself, so both fields end up holding the same object; a root of
    // another type throws ClassCastException.
    CheckBox itemCbNpsScore = (CheckBox) rootView;

    return new ItemNpsScoreBinding((CheckBox) rootView, itemCbNpsScore);
  }
}
