/*
 * Holds references to the views of the coupon_binding_tip_dialog layout: a QMUIRoundLinearLayout
 * root with a button, an image and a text view. inflate passes the inflated root to bind. bind
 * requires all three children and throws a NullPointerException naming the first missing id,
 * checked in the order btnOK, ivPlaceHolder, tvTipContent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class CouponBindingTipDialogBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final ImageView ivPlaceHolder;

  @NonNull
  public final TextView tvTipContent;

  private CouponBindingTipDialogBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull Button btnOK, @NonNull ImageView ivPlaceHolder, @NonNull TextView tvTipContent) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.ivPlaceHolder = ivPlaceHolder;
    this.tvTipContent = tvTipContent;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponBindingTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponBindingTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; the add happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.coupon_binding_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponBindingTipDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.ivPlaceHolder;
      ImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tvTipContent;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a QMUIRoundLinearLayout.
      return new CouponBindingTipDialogBinding((QMUIRoundLinearLayout) rootView, btnOK,
          ivPlaceHolder, tvTipContent);
    }
    // Reached only through a break, when id holds the view id that was not found; getResourceName
    // turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
