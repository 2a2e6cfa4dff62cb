/*
 * Builds a typed holder for the item_printer_status_normal layout, whose LinearLayout root holds a
 * top line, a name-or-describe text, a status picture, a status text and a time text. Callers get
 * an instance either from inflate, which creates the view tree and then passes it to bind, or from
 * bind directly on an existing root. bind resolves the five children in a fixed order and aborts
 * at the first missing one, reporting it by resource name through a NullPointerException. All
 * fields are final, so a holder keeps the same views for its whole lifetime.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemPrinterStatusNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemPrinterStatusNormalLineTop;

  @NonNull
  public final TextView itemPrinterStatusNormalNameOrDescribe;

  @NonNull
  public final ImageView itemPrinterStatusNormalPrintStatusPic;

  @NonNull
  public final TextView itemPrinterStatusNormalPrintStatusText;

  @NonNull
  public final TextView itemPrinterStatusNormalTime;

  private ItemPrinterStatusNormalBinding(@NonNull LinearLayout rootView,
      @NonNull View itemPrinterStatusNormalLineTop,
      @NonNull TextView itemPrinterStatusNormalNameOrDescribe,
      @NonNull ImageView itemPrinterStatusNormalPrintStatusPic,
      @NonNull TextView itemPrinterStatusNormalPrintStatusText,
      @NonNull TextView itemPrinterStatusNormalTime) {
    this.rootView = rootView;
    this.itemPrinterStatusNormalLineTop = itemPrinterStatusNormalLineTop;
    this.itemPrinterStatusNormalNameOrDescribe = itemPrinterStatusNormalNameOrDescribe;
    this.itemPrinterStatusNormalPrintStatusPic = itemPrinterStatusNormalPrintStatusPic;
    this.itemPrinterStatusNormalPrintStatusText = itemPrinterStatusNormalPrintStatusText;
    this.itemPrinterStatusNormalTime = itemPrinterStatusNormalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterStatusNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached and the root's layout params are not
    // taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterStatusNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only supplies layout params
    // here, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_printer_status_normal, parent, false);
    // A true flag with a null parent reaches addView on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterStatusNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path, with id still naming the failed lookup.
    missingId: {
      id = R.id.item_printer_status_normal_line_top;
      // This field is typed as plain View, so any widget carrying this id satisfies the lookup.
      View itemPrinterStatusNormalLineTop = ViewBindings.findChildViewById(rootView, id);
      if (itemPrinterStatusNormalLineTop == null) {
        break missingId;
      }

      id = R.id.item_printer_status_normal_name_or_describe;
      TextView itemPrinterStatusNormalNameOrDescribe = ViewBindings.findChildViewById(rootView, id);
      if (itemPrinterStatusNormalNameOrDescribe == null) {
        break missingId;
      }

      id = R.id.item_printer_status_normal_print_status_pic;
      ImageView itemPrinterStatusNormalPrintStatusPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPrinterStatusNormalPrintStatusPic == null) {
        break missingId;
      }

      id = R.id.item_printer_status_normal_print_status_text;
      TextView itemPrinterStatusNormalPrintStatusText = ViewBindings.findChildViewById(rootView, id);
      if (itemPrinterStatusNormalPrintStatusText == null) {
        break missingId;
      }

      id = R.id.item_printer_status_normal_time;
      TextView itemPrinterStatusNormalTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPrinterStatusNormalTime == null) {
        break missingId;
      }

      // rootView is cast only after all five lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ItemPrinterStatusNormalBinding((LinearLayout) rootView,
          itemPrinterStatusNormalLineTop, itemPrinterStatusNormalNameOrDescribe,
          itemPrinterStatusNormalPrintStatusPic, itemPrinterStatusNormalPrintStatusText,
          itemPrinterStatusNormalTime);
    }
    // id holds whichever lookup failed. For example, if the status picture is absent, the three
    // earlier lookups passed and the message names item_printer_status_normal_print_status_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
