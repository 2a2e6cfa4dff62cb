/*
 * Holds direct references to the views of the dialog_print_task_operate layout, so callers reach
 * them without repeated id lookups. Either inflate overload builds the layout and hands its root
 * to bind. bind looks up ten child views by id in a fixed order. It stops at the first one that is
 * absent and throws with that view's resource name. A successful bind yields an object whose
 * public final fields and getRoot all point into that one view tree, and separate instances share
 * no state.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;

public final class DialogPrintTaskOperateBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to ConstraintLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, so a binding never switches
   * to a different view.
   */
  @NonNull
  public final RecyclerView dialogRvOption;

  @NonNull
  public final TextView dialogTvClose;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView printTaskIvPrinterLogo;

  @NonNull
  public final ImageView printTaskIvPrinterType;

  @NonNull
  public final ImageView printTaskIvStatus;

  @NonNull
  public final TextView printTaskTvDate;

  @NonNull
  public final TextView printTaskTvPrinter;

  @NonNull
  public final TextView printTaskTvStatus;

  @NonNull
  public final TextView printTaskTvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found and is non-null.
   */
  private DialogPrintTaskOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dialogRvOption, @NonNull TextView dialogTvClose, @NonNull View divider,
      @NonNull ImageView printTaskIvPrinterLogo, @NonNull ImageView printTaskIvPrinterType,
      @NonNull ImageView printTaskIvStatus, @NonNull TextView printTaskTvDate,
      @NonNull TextView printTaskTvPrinter, @NonNull TextView printTaskTvStatus,
      @NonNull TextView printTaskTvTitle) {
    this.rootView = rootView;
    this.dialogRvOption = dialogRvOption;
    this.dialogTvClose = dialogTvClose;
    this.divider = divider;
    this.printTaskIvPrinterLogo = printTaskIvPrinterLogo;
    this.printTaskIvPrinterType = printTaskIvPrinterType;
    this.printTaskIvStatus = printTaskIvStatus;
    this.printTaskTvDate = printTaskTvDate;
    this.printTaskTvPrinter = printTaskTvPrinter;
    this.printTaskTvStatus = printTaskTvStatus;
    this.printTaskTvTitle = printTaskTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintTaskOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintTaskOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false even when attaching is wanted: parent is still used to build
    // layout params for the root, and the addView below does the attaching. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_print_task_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintTaskOperateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below. id is
    // assigned before each lookup, so after a break it holds the id of the first missing view.
    missingId: {
      id = R.id.dialog_rv_option;
      RecyclerView dialogRvOption = ViewBindings.findChildViewById(rootView, id);
      if (dialogRvOption == null) {
        break missingId;
      }

      id = R.id.dialog_tv_close;
      TextView dialogTvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvClose == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.print_task_iv_printer_logo;
      ImageView printTaskIvPrinterLogo = ViewBindings.findChildViewById(rootView, id);
      if (printTaskIvPrinterLogo == null) {
        break missingId;
      }

      id = R.id.print_task_iv_printer_type;
      ImageView printTaskIvPrinterType = ViewBindings.findChildViewById(rootView, id);
      if (printTaskIvPrinterType == null) {
        break missingId;
      }

      id = R.id.print_task_iv_status;
      ImageView printTaskIvStatus = ViewBindings.findChildViewById(rootView, id);
      if (printTaskIvStatus == null) {
        break missingId;
      }

      id = R.id.print_task_tv_date;
      TextView printTaskTvDate = ViewBindings.findChildViewById(rootView, id);
      if (printTaskTvDate == null) {
        break missingId;
      }

      id = R.id.print_task_tv_printer;
      TextView printTaskTvPrinter = ViewBindings.findChildViewById(rootView, id);
      if (printTaskTvPrinter == null) {
        break missingId;
      }

      id = R.id.print_task_tv_status;
      TextView printTaskTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (printTaskTvStatus == null) {
        break missingId;
      }

      id = R.id.print_task_tv_title;
      TextView printTaskTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (printTaskTvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, after
      // all ten lookups have already succeeded.
      return new DialogPrintTaskOperateBinding((ConstraintLayout) rootView, dialogRvOption,
          dialogTvClose, divider, printTaskIvPrinterLogo, printTaskIvPrinterType, printTaskIvStatus,
          printTaskTvDate, printTaskTvPrinter, printTaskTvStatus, printTaskTvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. If
    // print_task_tv_date is the first view not found, the message names that entry, and the three
    // lookups after it are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
