/*
 * Inflates or wraps the add_cloud_printer layout, whose LinearLayout root serves both as the
 * binding root and as addCloudPrinterParent. Only addCloudPrinterBox is looked up, so bind needs
 * no labeled block and throws at once if that single view is absent.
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

import com.eltara.courier.R;

public final class AddCloudPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addCloudPrinterBox;

  @NonNull
  public final LinearLayout addCloudPrinterParent;

  private AddCloudPrinterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCloudPrinterBox, @NonNull LinearLayout addCloudPrinterParent) {
    this.rootView = rootView;
    this.addCloudPrinterBox = addCloudPrinterBox;
    this.addCloudPrinterParent = addCloudPrinterParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCloudPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCloudPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent below, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.add_cloud_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCloudPrinterBinding bind(@NonNull View rootView) {
    LinearLayout addCloudPrinterBox = ViewBindings.findChildViewById(rootView,
        R.id.add_cloud_printer_box);
    if (addCloudPrinterBox == null) {
      // If the box is missing, its own id is resolved to a name for the message, in the same
      // format as the multi-view bindings.
      String missingId = rootView.getResources().getResourceName(R.id.add_cloud_printer_box);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root layout is also exposed as addCloudPrinterParent.
    LinearLayout addCloudPrinterParent = (LinearLayout) rootView;

    // The same reference fills both parameters, so getRoot and addCloudPrinterParent return one
    // object, and changes made through either affect the same view.
    return new AddCloudPrinterBinding(addCloudPrinterParent, addCloudPrinterBox,
        addCloudPrinterParent);
  }
}
