/*
 * Binds the pdo_deposit_pay_success_fragment layout, whose root is a ConstraintLayout, and exposes
 * btnBack, imageView2, label and textView4. Inflation always goes through bind, which checks the
 * four children in declaration order and throws a NullPointerException naming the first id it
 * cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PdoDepositPaySuccessFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot needs no cast at call sites; the cast in bind fails with
   * ClassCastException on any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView textView4;

  private PdoDepositPaySuccessFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull ImageView imageView2, @NonNull TextView label,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imageView2 = imageView2;
    this.label = label;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoDepositPaySuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoDepositPaySuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is this layout's ConstraintLayout, then attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pdo_deposit_pay_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoDepositPaySuccessFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Here btn_back must be a Button, while the others are image or text views. A view under one
    // of these ids with an incompatible class makes the assignment throw ClassCastException rather
    // than reaching the break.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new PdoDepositPaySuccessFragmentBinding((ConstraintLayout) rootView, btnBack, imageView2,
          label, textView4);
    }
    // Builds the message from the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
