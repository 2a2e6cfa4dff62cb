/*
 * Binds the bottom_single_button_orange2 layout, whose root is the Button exposed as btnAction.
 * inflate builds the view and passes it to bind, which rejects null and casts it.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.base.R;

public final class BottomSingleButtonOrange2Binding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button btnAction;

  private BottomSingleButtonOrange2Binding(@NonNull Button rootView, @NonNull Button btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSingleButtonOrange2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSingleButtonOrange2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent supplies only layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bottom_single_button_orange2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSingleButtonOrange2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the action button, so btnAction and getRoot() are the same object; a non-Button
    // root throws ClassCastException.
    Button btnAction = (Button) rootView;

    return new BottomSingleButtonOrange2Binding((Button) rootView, btnAction);
  }
}
