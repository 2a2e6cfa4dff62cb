/*
 * Wraps the market_address_dialog_page layout, whose root is a RecyclerView, with no other views
 * looked up. Both inflate methods end in bind, which rejects a null view and casts it. The binding
 * thus holds exactly one reference, which getRoot returns.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class MarketAddressDialogPageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private MarketAddressDialogPageBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketAddressDialogPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketAddressDialogPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_address_dialog_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketAddressDialogPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root other than a RecyclerView fails this cast with ClassCastException, distinct from the
    // NullPointerException raised above for a null view.
    return new MarketAddressDialogPageBinding((RecyclerView) rootView);
  }
}
