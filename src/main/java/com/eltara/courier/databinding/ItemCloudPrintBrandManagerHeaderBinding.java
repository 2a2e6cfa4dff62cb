/*
 * Binds an inflated item_cloud_print_brand_manager_header layout: a linear root, a nested linear
 * layout for the share mode and an edit text for the printer name. Both inflate overloads build
 * the tree and delegate to bind. bind finds the nested layout, then the edit text, and only then
 * calls the private constructor. A missing view ends in a NullPointerException that names it.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemCloudPrintBrandManagerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout brandLlShareMode;

  @NonNull
  public final EditText etCloudPrinterName;

  /**
   * Private, so bind is the only caller and every instance holds children found under its own
   * root.
   */
  private ItemCloudPrintBrandManagerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout brandLlShareMode, @NonNull EditText etCloudPrinterName) {
    this.rootView = rootView;
    this.brandLlShareMode = brandLlShareMode;
    this.etCloudPrinterName = etCloudPrinterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudPrintBrandManagerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudPrintBrandManagerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cloud_print_brand_manager_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudPrintBrandManagerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. If both views are missing, the message names brand_ll_share_mode,
    // since it is checked first.
    missingId: {
      id = R.id.brand_ll_share_mode;
      LinearLayout brandLlShareMode = ViewBindings.findChildViewById(rootView, id);
      if (brandLlShareMode == null) {
        break missingId;
      }

      id = R.id.et_cloud_printer_name;
      EditText etCloudPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (etCloudPrinterName == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ItemCloudPrintBrandManagerHeaderBinding((LinearLayout) rootView, brandLlShareMode,
          etCloudPrinterName);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
