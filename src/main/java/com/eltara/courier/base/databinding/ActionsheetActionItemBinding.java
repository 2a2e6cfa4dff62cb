/*
 * Binds the actionsheet_action_item layout, whose root is a single QMUIRoundButton, so callers can
 * inflate it or wrap an existing view and get that button back through getRoot(). Both inflate
 * methods hand the view to bind, which only rejects null and casts it.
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

public final class ActionsheetActionItemBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundButton rootView;

  private ActionsheetActionItemBinding(@NonNull QMUIRoundButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QMUIRoundButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionsheetActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionsheetActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params. Attaching is
    // done by hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.actionsheet_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionsheetActionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActionsheetActionItemBinding((QMUIRoundButton) rootView);
  }
}
