/*
 * Binds the item_cloud_printer_footer layout, whose LinearLayout root must contain a
 * ConvenientBanner with id banner_cloud_printer. The inflate overloads build the view tree and
 * pass its root to bind. bind checks for the banner and either returns a binding holding both
 * references or throws if the banner is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eltara.courier.R;

public final class ItemCloudPrinterFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConvenientBanner bannerCloudPrinter;

  private ItemCloudPrinterFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ConvenientBanner bannerCloudPrinter) {
    this.rootView = rootView;
    this.bannerCloudPrinter = bannerCloudPrinter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudPrinterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPrinterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching is done separately so that the returned
    // view is the inflated root.
    View root = inflater.inflate(R.layout.item_cloud_printer_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudPrinterFooterBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, banner_cloud_printer is the only id that can reach the exception.
    missingId: {
      id = R.id.banner_cloud_printer;
      ConvenientBanner bannerCloudPrinter = ViewBindings.findChildViewById(rootView, id);
      if (bannerCloudPrinter == null) {
        break missingId;
      }

      // ClassCastException results if the layout root is not a LinearLayout.
      return new ItemCloudPrinterFooterBinding((LinearLayout) rootView, bannerCloudPrinter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
