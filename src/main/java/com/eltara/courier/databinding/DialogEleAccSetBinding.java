/*
 * Holds the root of the dialog_ele_acc_set layout, a LinearLayout with no child views exposed;
 * both inflate overloads and bind end in a holder that wraps only that root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class DialogEleAccSetBinding implements ViewBinding {
  private final LinearLayout rootView;

  private DialogEleAccSetBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogEleAccSetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogEleAccSetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ele_acc_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEleAccSetBinding bind(View rootView) {
    // With no children to look up there is no missing-id path, so the only checks are this null
    // test and the LinearLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogEleAccSetBinding((LinearLayout) rootView);
  }
}
