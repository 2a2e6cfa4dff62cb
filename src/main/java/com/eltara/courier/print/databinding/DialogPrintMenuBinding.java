/*
 * Gives typed access to nineteen views of the dialog_print_menu layout, whose root is a
 * QMUIRoundLinearLayout, among them three SwitchView fields, five RelativeLayout fields, seven
 * TextView fields and a QMUIRoundButton. inflate builds the tree and passes its root to bind. bind
 * resolves eighteen child ids in a fixed sequence and either constructs the binding or throws
 * naming the first id it could not resolve. The nineteenth field, dialogCvContent, is not a child:
 * bind stores the root view itself there, so it and getRoot() hold the same object.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;
import com.eltara.widget.customswitch.SwitchView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogPrintMenuBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed to
   * QMUIRoundLinearLayout.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  /**
   * Never looked up by id; it is the root view under a second name, so changes made through it
   * also change what getRoot() returns.
   */
  @NonNull
  public final QMUIRoundLinearLayout dialogCvContent;

  @NonNull
  public final ImageView dialogIvClose;

  @NonNull
  public final TextView dialogTvTitle;

  @NonNull
  public final LinearLayout printLlPrinter;

  @NonNull
  public final TextView printPaperTvBuy;

  @NonNull
  public final TextView printPaperTvContent;

  @NonNull
  public final TextView printPaperTvTitle;

  @NonNull
  public final RelativeLayout printRlFreight;

  @NonNull
  public final RelativeLayout printRlModeBT;

  @NonNull
  public final RelativeLayout printRlPaper;

  @NonNull
  public final RelativeLayout printRlReverse;

  @NonNull
  public final RelativeLayout printRlTemplate;

  @NonNull
  public final SwitchView printSvFreight;

  @NonNull
  public final SwitchView printSvModeBT;

  @NonNull
  public final SwitchView printSvReverse;

  @NonNull
  public final TextView printTemplateTvTitle;

  @NonNull
  public final QMUIRoundButton printerBtStart;

  @NonNull
  public final TextView printerTvName;

  @NonNull
  public final TextView printerTvNew;

  /**
   * bind passes the same view as both rootView and dialogCvContent, so those two arguments refer
   * to one object when the constructor is called from this class.
   */
  private DialogPrintMenuBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundLinearLayout dialogCvContent, @NonNull ImageView dialogIvClose,
      @NonNull TextView dialogTvTitle, @NonNull LinearLayout printLlPrinter,
      @NonNull TextView printPaperTvBuy, @NonNull TextView printPaperTvContent,
      @NonNull TextView printPaperTvTitle, @NonNull RelativeLayout printRlFreight,
      @NonNull RelativeLayout printRlModeBT, @NonNull RelativeLayout printRlPaper,
      @NonNull RelativeLayout printRlReverse, @NonNull RelativeLayout printRlTemplate,
      @NonNull SwitchView printSvFreight, @NonNull SwitchView printSvModeBT,
      @NonNull SwitchView printSvReverse, @NonNull TextView printTemplateTvTitle,
      @NonNull QMUIRoundButton printerBtStart, @NonNull TextView printerTvName,
      @NonNull TextView printerTvNew) {
    this.rootView = rootView;
    this.dialogCvContent = dialogCvContent;
    this.dialogIvClose = dialogIvClose;
    this.dialogTvTitle = dialogTvTitle;
    this.printLlPrinter = printLlPrinter;
    this.printPaperTvBuy = printPaperTvBuy;
    this.printPaperTvContent = printPaperTvContent;
    this.printPaperTvTitle = printPaperTvTitle;
    this.printRlFreight = printRlFreight;
    this.printRlModeBT = printRlModeBT;
    this.printRlPaper = printRlPaper;
    this.printRlReverse = printRlReverse;
    this.printRlTemplate = printRlTemplate;
    this.printSvFreight = printSvFreight;
    this.printSvModeBT = printSvModeBT;
    this.printSvReverse = printSvReverse;
    this.printTemplateTvTitle = printTemplateTvTitle;
    this.printerBtStart = printerBtStart;
    this.printerTvName = printerTvName;
    this.printerTvNew = printerTvNew;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its result is this layout's root and not parent. Attaching
    // is done by addView, for which a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_print_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Every break leaves this block with id set to the failed lookup. The only other exit is the
    // return, so the code after the block runs just for a missing child.
    missingId: {
      // This cast comes before any lookup and sets no id. A root of another class therefore fails
      // with ClassCastException at once and never reaches the missing-view message, even when
      // children are also absent.
      QMUIRoundLinearLayout dialogCvContent = (QMUIRoundLinearLayout) rootView;

      id = R.id.dialog_iv_close;
      // Each lookup's declared type is checked on assignment, so a view found under this id but of
      // another class throws ClassCastException rather than breaking out.
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.print_ll_printer;
      LinearLayout printLlPrinter = ViewBindings.findChildViewById(rootView, id);
      if (printLlPrinter == null) {
        break missingId;
      }

      id = R.id.print_paper_tv_buy;
      TextView printPaperTvBuy = ViewBindings.findChildViewById(rootView, id);
      if (printPaperTvBuy == null) {
        break missingId;
      }

      id = R.id.print_paper_tv_content;
      TextView printPaperTvContent = ViewBindings.findChildViewById(rootView, id);
      if (printPaperTvContent == null) {
        break missingId;
      }

      id = R.id.print_paper_tv_title;
      TextView printPaperTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (printPaperTvTitle == null) {
        break missingId;
      }

      // The five RelativeLayout lookups run before the three SwitchView lookups, so a layout
      // lacking both print_rl_modeBT and print_sv_modeBT reports print_rl_modeBT.
      id = R.id.print_rl_freight;
      RelativeLayout printRlFreight = ViewBindings.findChildViewById(rootView, id);
      if (printRlFreight == null) {
        break missingId;
      }

      id = R.id.print_rl_modeBT;
      RelativeLayout printRlModeBT = ViewBindings.findChildViewById(rootView, id);
      if (printRlModeBT == null) {
        break missingId;
      }

      id = R.id.print_rl_paper;
      RelativeLayout printRlPaper = ViewBindings.findChildViewById(rootView, id);
      if (printRlPaper == null) {
        break missingId;
      }

      id = R.id.print_rl_reverse;
      RelativeLayout printRlReverse = ViewBindings.findChildViewById(rootView, id);
      if (printRlReverse == null) {
        break missingId;
      }

      id = R.id.print_rl_template;
      RelativeLayout printRlTemplate = ViewBindings.findChildViewById(rootView, id);
      if (printRlTemplate == null) {
        break missingId;
      }

      id = R.id.print_sv_freight;
      SwitchView printSvFreight = ViewBindings.findChildViewById(rootView, id);
      if (printSvFreight == null) {
        break missingId;
      }

      id = R.id.print_sv_modeBT;
      SwitchView printSvModeBT = ViewBindings.findChildViewById(rootView, id);
      if (printSvModeBT == null) {
        break missingId;
      }

      id = R.id.print_sv_reverse;
      SwitchView printSvReverse = ViewBindings.findChildViewById(rootView, id);
      if (printSvReverse == null) {
        break missingId;
      }

      id = R.id.print_template_tv_title;
      TextView printTemplateTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (printTemplateTvTitle == null) {
        break missingId;
      }

      // Lookups from here on run only when every earlier one has succeeded; the last id,
      // printer_tv_new, is reached after seventeen successful lookups.
      id = R.id.printer_bt_start;
      QMUIRoundButton printerBtStart = ViewBindings.findChildViewById(rootView, id);
      if (printerBtStart == null) {
        break missingId;
      }

      id = R.id.printer_tv_name;
      TextView printerTvName = ViewBindings.findChildViewById(rootView, id);
      if (printerTvName == null) {
        break missingId;
      }

      id = R.id.printer_tv_new;
      TextView printerTvNew = ViewBindings.findChildViewById(rootView, id);
      if (printerTvNew == null) {
        break missingId;
      }

      // rootView is cast again for the rootView argument; it is the same object already held by
      // dialogCvContent.
      return new DialogPrintMenuBinding((QMUIRoundLinearLayout) rootView, dialogCvContent,
          dialogIvClose, dialogTvTitle, printLlPrinter, printPaperTvBuy, printPaperTvContent,
          printPaperTvTitle, printRlFreight, printRlModeBT, printRlPaper, printRlReverse,
          printRlTemplate, printSvFreight, printSvModeBT, printSvReverse, printTemplateTvTitle,
          printerBtStart, printerTvName, printerTvNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name from getResourceName, for
    // example one ending in id/print_sv_reverse when that SwitchView is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
