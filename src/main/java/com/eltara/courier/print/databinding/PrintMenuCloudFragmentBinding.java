/*
 * Wraps an inflated print_menu_cloud_fragment layout and exposes its paper and printer rows and
 * their two text views as typed final fields. Callers inflate through one of the inflate methods
 * or pass an existing view to bind, which finds each of the four children in a fixed order. An
 * instance is built only when every child exists and the root is a LinearLayout.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;

public final class PrintMenuCloudFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemPaper;

  @NonNull
  public final LinearLayout layoutPrinter;

  @NonNull
  public final TextView tvPaperSize;

  @NonNull
  public final TextView tvPrinterName;

  /**
   * The constructor is private, so every instance comes from bind and holds only non-null views.
   */
  private PrintMenuCloudFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemPaper, @NonNull LinearLayout layoutPrinter,
      @NonNull TextView tvPaperSize, @NonNull TextView tvPrinterName) {
    this.rootView = rootView;
    this.itemPaper = itemPaper;
    this.layoutPrinter = layoutPrinter;
    this.tvPaperSize = tvPaperSize;
    this.tvPrinterName = tvPrinterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintMenuCloudFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not resolved against any container and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintMenuCloudFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; attaching happens in the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.print_menu_cloud_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintMenuCloudFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups stop at the first missing child, leaving its id for the message. For example, if
    // item_paper and tv_paper_size are both missing, only item_paper is reported.
    missingId: {
      id = R.id.item_paper;
      LinearLayout itemPaper = ViewBindings.findChildViewById(rootView, id);
      if (itemPaper == null) {
        break missingId;
      }

      id = R.id.layout_printer;
      LinearLayout layoutPrinter = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrinter == null) {
        break missingId;
      }

      id = R.id.tv_paper_size;
      TextView tvPaperSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperSize == null) {
        break missingId;
      }

      // tv_printer_name is also looked up by other bindings, but each lookup searches only under
      // its own rootView, so layouts sharing the id do not clash.
      id = R.id.tv_printer_name;
      TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new PrintMenuCloudFragmentBinding((LinearLayout) rootView, itemPaper, layoutPrinter,
          tvPaperSize, tvPrinterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
