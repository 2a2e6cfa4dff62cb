/*
 * Gives typed access to the page_set_area_price layout: its RelativeLayout root and a LinearLayout
 * of buttons. inflate creates the layout and passes the root to bind. bind returns a holder or
 * throws if the buttons view is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageSetAreaPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout pageSetAreaPriceButtons;

  private PageSetAreaPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout pageSetAreaPriceButtons) {
    this.rootView = rootView;
    this.pageSetAreaPriceButtons = pageSetAreaPriceButtons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSetAreaPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSetAreaPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_set_area_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSetAreaPriceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.page_set_area_price_buttons;
      LinearLayout pageSetAreaPriceButtons = ViewBindings.findChildViewById(rootView, id);
      if (pageSetAreaPriceButtons == null) {
        break missingId;
      }

      // With one required child, the block either returns here or breaks with id equal to
      // R.id.page_set_area_price_buttons, so that is the only name the exception can carry.
      return new PageSetAreaPriceBinding((RelativeLayout) rootView, pageSetAreaPriceButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
