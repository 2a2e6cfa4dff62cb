/*
 * Gives typed access to the view_printer_empty layout: a CardView root with one TextView. inflate
 * builds the view tree and passes it to bind. bind requires the TextView and throws if it is
 * absent.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;

public final class ViewPrinterEmptyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView printerTvBuyTip;

  /**
   * Private, so the TextView reference can only come from the lookup in bind.
   */
  private ViewPrinterEmptyBinding(@NonNull CardView rootView, @NonNull TextView printerTvBuyTip) {
    this.rootView = rootView;
    this.printerTvBuyTip = printerTvBuyTip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrinterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the CardView is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrinterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the CardView itself; if attachToParent is true, it
    // is added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.view_printer_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrinterEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This single lookup decides whether binding succeeds; a null result breaks straight to the
      // exception.
      id = R.id.printer_tv_buy_tip;
      TextView printerTvBuyTip = ViewBindings.findChildViewById(rootView, id);
      if (printerTvBuyTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a CardView.
      return new ViewPrinterEmptyBinding((CardView) rootView, printerTvBuyTip);
    }
    // Reports the missing view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
