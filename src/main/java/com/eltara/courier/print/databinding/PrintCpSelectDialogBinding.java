/*
 * Inflates or wraps the print_cp_select_dialog layout and exposes its bottom button, printer list,
 * title and close area. inflate hands the root to bind, which finds each child by id and builds
 * the binding only when all four exist.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;

/**
 * 打印设备选择框
 */
public final class PrintCpSelectDialogBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBottom;

  @NonNull
  public final RecyclerView recyclerPrinters;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewClose;

  private PrintCpSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnBottom,
      @NonNull RecyclerView recyclerPrinters, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewClose) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.recyclerPrinters = recyclerPrinters;
    this.tvTitle = tvTitle;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintCpSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: no layout params from a container, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintCpSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives fitting layout params and keeps the layout
    // root for bind. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.print_cp_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintCpSelectDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The break leaves id set to whichever lookup returned null first.
    missingId: {
      id = R.id.btn_bottom;
      Button btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }
      id = R.id.recycler_printers;
      RecyclerView recyclerPrinters = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPrinters == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.view_close;
      LinearLayout viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // Casting the unsearched root throws ClassCastException if it is not a LinearLayout.
      return new PrintCpSelectDialogBinding((LinearLayout) rootView, btnBottom, recyclerPrinters,
          tvTitle, viewClose);
    }
    // Names the absent view by resource name rather than raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
