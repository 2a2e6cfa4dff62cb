/*
 * Inflates the dialog_cloud_printer_explain layout and holds its QMUIRoundLinearLayout root plus
 * two QMUIRoundButton children, bt_know and tv_tip. Both inflate overloads pass the new view to
 * bind, which builds the holder only if both children are found and otherwise throws, naming the
 * missing one.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogCloudPrinterExplainBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btKnow;

  /**
   * Typed as a QMUIRoundButton, so the tv_tip element must be that class or a subclass.
   */
  @NonNull
  public final QMUIRoundButton tvTip;

  private DialogCloudPrinterExplainBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton btKnow, @NonNull QMUIRoundButton tvTip) {
    this.rootView = rootView;
    this.btKnow = btKnow;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudPrinterExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudPrinterExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below does the attaching, and it throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.dialog_cloud_printer_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudPrinterExplainBinding bind(@NonNull View rootView) {
    int id;
    // If bt_know is missing the block ends at once and tv_tip is never searched.
    missingId: {
      id = R.id.bt_know;
      QMUIRoundButton btKnow = ViewBindings.findChildViewById(rootView, id);
      if (btKnow == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      QMUIRoundButton tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogCloudPrinterExplainBinding((QMUIRoundLinearLayout) rootView, btKnow, tvTip);
    }
    // id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
