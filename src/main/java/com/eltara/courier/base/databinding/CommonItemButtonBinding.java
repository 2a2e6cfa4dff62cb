/*
 * Wraps a layout whose root is a single QMUIRoundButton with no children to look up, so bind only
 * null-checks and casts, and both inflate overloads end in bind.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.base.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class CommonItemButtonBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundButton rootView;

  private CommonItemButtonBinding(@NonNull QMUIRoundButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QMUIRoundButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a QMUIRoundButton fails this cast with ClassCastException.
    return new CommonItemButtonBinding((QMUIRoundButton) rootView);
  }
}
