/*
 * Gives typed access to the stamp_amount_tip_dialog layout: a LinearLayout root with one
 * QMUIRoundButton and three TextViews. inflate creates the view tree and hands it to bind. bind
 * resolves each child by id and throws NullPointerException for the first one it cannot find.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class StampAmountTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAction2;

  @NonNull
  public final TextView tvTipContent;

  private StampAmountTipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnCancel, @NonNull TextView tvAction, @NonNull TextView tvAction2,
      @NonNull TextView tvTipContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvAction = tvAction;
    this.tvAction2 = tvAction2;
    this.tvTipContent = tvTipContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StampAmountTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() wherever the
    // dialog content belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StampAmountTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout's own root rather than parent,
    // which is what the cast in bind expects.
    View root = inflater.inflate(R.layout.stamp_amount_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StampAmountTipDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a null result jumps out of this labeled block to the exception
    // with that id still set.
    missingId: {
      id = R.id.btnCancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvAction2;
      TextView tvAction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction2 == null) {
        break missingId;
      }

      id = R.id.tvTipContent;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new StampAmountTipDialogBinding((LinearLayout) rootView, btnCancel, tvAction,
          tvAction2, tvTipContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partially bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
