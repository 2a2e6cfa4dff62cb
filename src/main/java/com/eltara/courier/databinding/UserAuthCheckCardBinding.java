/*
 * Binds the user_auth_check_card layout. inflate builds the view tree, then bind finds two text
 * inputs, four image views and two text views beneath the LinearLayout root and stores them in
 * final public fields. The eight lookups run in a fixed order and stop at the first absent id,
 * which is reported through a NullPointerException carrying its resource name. Callers reach
 * children through the fields and the root through getRoot; the holder keeps no other state.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class UserAuthCheckCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtInputName;

  @NonNull
  public final EditText edtInputNumber;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardFront;

  @NonNull
  public final ImageView ivStatusBack;

  @NonNull
  public final ImageView ivStatusFront;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvTipError;

  /**
   * Only bind calls this, after each view has been found, so no field is ever null.
   */
  private UserAuthCheckCardBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtInputName, @NonNull EditText edtInputNumber,
      @NonNull ImageView ivCardBack, @NonNull ImageView ivCardFront,
      @NonNull ImageView ivStatusBack, @NonNull ImageView ivStatusFront,
      @NonNull TextView tvNextStep, @NonNull TextView tvTipError) {
    this.rootView = rootView;
    this.edtInputName = edtInputName;
    this.edtInputNumber = edtInputNumber;
    this.ivCardBack = ivCardBack;
    this.ivCardFront = ivCardFront;
    this.ivStatusBack = ivStatusBack;
    this.ivStatusFront = ivStatusFront;
    this.tvNextStep = tvNextStep;
    this.tvTipError = tvTipError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAuthCheckCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAuthCheckCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater create layout params for that parent's
    // type; the addView below needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_auth_check_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAuthCheckCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks decides the error: if edt_input_name and tv_tip_error are both
      // missing, the exception names edt_input_name because the block exits on the first failure.
      id = R.id.edt_input_name;
      EditText edtInputName = ViewBindings.findChildViewById(rootView, id);
      if (edtInputName == null) {
        break missingId;
      }

      id = R.id.edt_input_number;
      EditText edtInputNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtInputNumber == null) {
        break missingId;
      }

      id = R.id.iv_card_back;
      ImageView ivCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = R.id.iv_card_front;
      ImageView ivCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivCardFront == null) {
        break missingId;
      }

      id = R.id.iv_status_back;
      ImageView ivStatusBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBack == null) {
        break missingId;
      }

      id = R.id.iv_status_front;
      ImageView ivStatusFront = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusFront == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_tip_error;
      TextView tvTipError = ViewBindings.findChildViewById(rootView, id);
      if (tvTipError == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout surfaces as
      // ClassCastException after all lookups pass.
      return new UserAuthCheckCardBinding((LinearLayout) rootView, edtInputName, edtInputNumber,
          ivCardBack, ivCardFront, ivStatusBack, ivStatusFront, tvNextStep, tvTipError);
    }
    // When the labeled block is left by break, id holds the value of the failed lookup, since each
    // step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
