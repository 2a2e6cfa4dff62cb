/*
 * Binds the dialog_yx_card_popup layout, whose root is a QMUI rounded LinearLayout, to typed
 * fields for its two buttons and its close image. Either inflate overload produces the view and
 * hands it to bind, which looks up the three children in a fixed order and throws on the first one
 * that is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogYxCardPopupBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final ImageView ivClose;

  private DialogYxCardPopupBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnOpen, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOpen = btnOpen;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYxCardPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root is created detached, so its XML layout attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYxCardPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and attaching happens only through addView. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_yx_card_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYxCardPopupBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // id is overwritten before each lookup, so a break out of this block leaves it naming the view
    // that failed. For example, if btnOpen is absent, id equals R.id.btnOpen and ivClose is never
    // searched.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogYxCardPopupBinding((QMUIRoundLinearLayout) rootView, btnClose, btnOpen,
          ivClose);
    }
    // getResourceName turns the int back into its package:type/entry form, so the message names
    // the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
