/*
 * Binds the views of the dialog_select_printer layout, whose root is a QMUIRoundLinearLayout, to
 * typed fields. inflate creates the layout and passes its root to bind. bind looks up three
 * children by id and throws, naming the first missing one, if any lookup returns null. The root is
 * exposed twice, through getRoot and as dialogCvContent, and both refer to the same object.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogSelectPrinterBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  /**
   * Same instance as rootView: bind takes it from the root itself rather than by an id lookup, so
   * it can never be reported missing.
   */
  @NonNull
  public final QMUIRoundLinearLayout dialogCvContent;

  @NonNull
  public final RecyclerView dialogRvPrinter;

  @NonNull
  public final TextView dialogTvClose;

  @NonNull
  public final TextView printerTvManager;

  /**
   * Only bind calls this, passing the root twice, once as rootView and once as dialogCvContent.
   */
  private DialogSelectPrinterBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundLinearLayout dialogCvContent, @NonNull RecyclerView dialogRvPrinter,
      @NonNull TextView dialogTvClose, @NonNull TextView printerTvManager) {
    this.rootView = rootView;
    this.dialogCvContent = dialogCvContent;
    this.dialogRvPrinter = dialogRvPrinter;
    this.dialogTvClose = dialogTvClose;
    this.printerTvManager = printerTvManager;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPrinterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting the root first means a root of another type fails with ClassCastException before
      // any id lookup runs.
      QMUIRoundLinearLayout dialogCvContent = (QMUIRoundLinearLayout) rootView;

      id = R.id.dialog_rv_printer;
      RecyclerView dialogRvPrinter = ViewBindings.findChildViewById(rootView, id);
      if (dialogRvPrinter == null) {
        break missingId;
      }

      id = R.id.dialog_tv_close;
      TextView dialogTvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvClose == null) {
        break missingId;
      }

      id = R.id.printer_tv_manager;
      TextView printerTvManager = ViewBindings.findChildViewById(rootView, id);
      if (printerTvManager == null) {
        break missingId;
      }

      return new DialogSelectPrinterBinding((QMUIRoundLinearLayout) rootView, dialogCvContent,
          dialogRvPrinter, dialogTvClose, printerTvManager);
    }
    // Reached only by a break. id still holds the last value assigned, which is the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
