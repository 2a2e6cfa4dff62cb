/*
 * Wraps the pdo_order_batch_receive_button layout, whose root is itself a Button with no bound
 * children. bind just checks for null and casts, so the binding only gives typed access to that
 * one button.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class PdoOrderBatchReceiveButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private PdoOrderBatchReceiveButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoOrderBatchReceiveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoOrderBatchReceiveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdo_order_batch_receive_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoOrderBatchReceiveButtonBinding bind(@NonNull View rootView) {
    // No child lookups would fail first, so this check alone turns a null root into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a Button.
    return new PdoOrderBatchReceiveButtonBinding((Button) rootView);
  }
}
