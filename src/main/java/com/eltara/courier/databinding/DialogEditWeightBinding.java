/*
 * Binds the weight-editing dialog, a QMUIRoundLinearLayout root with a close image and an included
 * weight-input block. bind finds both by id and wraps the included block in its own
 * ItemInputWeightWaitingBinding, so callers reach the nested views through viewInputWeight rather
 * than through this class.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogEditWeightBinding implements ViewBinding {
  private final QMUIRoundLinearLayout rootView;

  public final ImageView ivClose;

  /**
   * A nested holder, not a View; its root is the view found under R.id.view_input_weight.
   */
  public final ItemInputWeightWaitingBinding viewInputWeight;

  private DialogEditWeightBinding(QMUIRoundLinearLayout rootView, ImageView ivClose,
      ItemInputWeightWaitingBinding viewInputWeight) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.viewInputWeight = viewInputWeight;
  }

  @Override
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  public static DialogEditWeightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogEditWeightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEditWeightBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.view_input_weight;
      // Looked up as a plain View because only the nested binding's bind needs its concrete type;
      // any exception that bind throws passes straight out of this method instead of reaching the
      // missing-id message below.
      View viewInputWeight = ViewBindings.findChildViewById(rootView, id);
      if (viewInputWeight == null) {
        break missingId;
      }
      ItemInputWeightWaitingBinding binding_viewInputWeight = ItemInputWeightWaitingBinding.bind(viewInputWeight);

      return new DialogEditWeightBinding((QMUIRoundLinearLayout) rootView, ivClose,
          binding_viewInputWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
