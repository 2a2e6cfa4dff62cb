/*
 * Inflates or wraps the print_cp_select_empty layout and exposes its add button and message text.
 * Calls run through bind, which resolves both ids before constructing the binding.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 添加已绑定的打印设备布局
 */
public final class PrintCpSelectEmptyBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnPrinterAdd;

  @NonNull
  public final TextView tvEmptyMsg;

  private PrintCpSelectEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnPrinterAdd, @NonNull TextView tvEmptyMsg) {
    this.rootView = rootView;
    this.btnPrinterAdd = btnPrinterAdd;
    this.tvEmptyMsg = tvEmptyMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintCpSelectEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no container layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintCpSelectEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Params come from parent while the layout root stays the view passed to bind. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.print_cp_select_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintCpSelectEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With only two lookups, a break leaves id at btn_printer_add or tv_empty_msg, whichever is
    // checked first and missing.
    missingId: {
      id = R.id.btn_printer_add;
      QMUIRoundButton btnPrinterAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnPrinterAdd == null) {
        break missingId;
      }
      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new PrintCpSelectEmptyBinding((LinearLayout) rootView, btnPrinterAdd, tvEmptyMsg);
    }
    // Builds the exception text from the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
