/*
 * Wraps an inflated print_menu_handheld_fragment layout and exposes its paper and printer rows and
 * three text views as typed final fields. Both inflate methods hand the new view tree to bind,
 * which also accepts an existing view. bind finds the five children in a fixed order and
 * constructs the object only when every lookup succeeds, so none of the public fields is ever
 * null.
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

public final class PrintMenuHandheldFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemPaper;

  @NonNull
  public final LinearLayout itemPrinter;

  @NonNull
  public final TextView tvBuyPrinter;

  @NonNull
  public final TextView tvPaperSize;

  @NonNull
  public final TextView tvPrinterName;

  /**
   * The constructor is private; bind is its only caller and supplies only views already checked
   * for null.
   */
  private PrintMenuHandheldFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemPaper, @NonNull LinearLayout itemPrinter,
      @NonNull TextView tvBuyPrinter, @NonNull TextView tvPaperSize,
      @NonNull TextView tvPrinterName) {
    this.rootView = rootView;
    this.itemPaper = itemPaper;
    this.itemPrinter = itemPrinter;
    this.tvBuyPrinter = tvBuyPrinter;
    this.tvPaperSize = tvPaperSize;
    this.tvPrinterName = tvPrinterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintMenuHandheldFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintMenuHandheldFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching is done by the addView
    // below.
    View root = inflater.inflate(R.layout.print_menu_handheld_fragment, parent, false);
    // Requesting attachment with a null parent fails at addView, so a parent must accompany
    // attachToParent true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintMenuHandheldFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // At the first null lookup, id holds that child's id. For example, if item_printer is missing,
    // id is R.id.item_printer and the three text lookups never run.
    missingId: {
      id = R.id.item_paper;
      LinearLayout itemPaper = ViewBindings.findChildViewById(rootView, id);
      if (itemPaper == null) {
        break missingId;
      }

      id = R.id.item_printer;
      LinearLayout itemPrinter = ViewBindings.findChildViewById(rootView, id);
      if (itemPrinter == null) {
        break missingId;
      }

      id = R.id.tv_buy_printer;
      TextView tvBuyPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrinter == null) {
        break missingId;
      }

      id = R.id.tv_paper_size;
      TextView tvPaperSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperSize == null) {
        break missingId;
      }

      id = R.id.tv_printer_name;
      TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      // This line is reached only after all five lookups return views; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new PrintMenuHandheldFragmentBinding((LinearLayout) rootView, itemPaper, itemPrinter,
          tvBuyPrinter, tvPaperSize, tvPrinterName);
    }
    // getResourceName gives a name of the form package:id/entry, so the message shows which
    // required child the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
