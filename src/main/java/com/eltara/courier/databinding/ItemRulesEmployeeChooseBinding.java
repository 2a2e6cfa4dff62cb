/*
 * Wraps a layout whose root is a single CardView and gives typed access to it. inflate builds the
 * view tree and hands it to bind, which only casts the root, so no child lookup can fail here.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class ItemRulesEmployeeChooseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView itemEmployeeCvContent;

  private ItemRulesEmployeeChooseBinding(@NonNull CardView rootView,
      @NonNull CardView itemEmployeeCvContent) {
    this.rootView = rootView;
    this.itemEmployeeCvContent = itemEmployeeCvContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRulesEmployeeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRulesEmployeeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while false keeps
    // it detached. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_rules_employee_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRulesEmployeeChooseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The content card is the root itself, so both fields hold one object, and a root of another
    // type fails this cast with ClassCastException.
    CardView itemEmployeeCvContent = (CardView) rootView;

    return new ItemRulesEmployeeChooseBinding((CardView) rootView, itemEmployeeCvContent);
  }
}
