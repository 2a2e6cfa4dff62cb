/*
 * Wraps the market_address_dialog_item layout, whose root view is itself a QMUIRoundButton, with
 * no child views to look up. inflate builds the layout and hands it to bind, which only checks for
 * null and casts. getRoot therefore returns the same button that was inflated.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class MarketAddressDialogItemBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundButton rootView;

  private MarketAddressDialogItemBinding(@NonNull QMUIRoundButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QMUIRoundButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketAddressDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketAddressDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.market_address_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketAddressDialogItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MarketAddressDialogItemBinding((QMUIRoundButton) rootView);
  }
}
