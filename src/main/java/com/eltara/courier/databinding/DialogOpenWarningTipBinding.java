/*
 * Binds the dialog_open_warning_tip layout, a CardView holding one QMUIRoundButton, so callers can
 * reach the button without doing their own lookups. inflate produces the view tree and hands its
 * root to bind. bind returns a complete binding, or throws NullPointerException when the button's
 * ID is not found under the root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogOpenWarningTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final QMUIRoundButton orderWarningBtOpen;

  private DialogOpenWarningTipBinding(@NonNull CardView rootView,
      @NonNull QMUIRoundButton orderWarningBtOpen) {
    this.rootView = rootView;
    this.orderWarningBtOpen = orderWarningBtOpen;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenWarningTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenWarningTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here; when attachToParent is true, the root is then
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_warning_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenWarningTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The message can only ever name this ID, since it is the sole lookup.
      id = R.id.order_warning_bt_open;
      QMUIRoundButton orderWarningBtOpen = ViewBindings.findChildViewById(rootView, id);
      if (orderWarningBtOpen == null) {
        break missingId;
      }

      // Reached only when the button was found; the cast needs a CardView root.
      return new DialogOpenWarningTipBinding((CardView) rootView, orderWarningBtOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
