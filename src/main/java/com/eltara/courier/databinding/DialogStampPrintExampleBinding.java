/*
 * Binds the dialog_stamp_print_example layout, a FrameLayout root holding three QMUIRoundButton
 * buttons, three ImageViews and three UnderLineTextView labels, to typed public fields. Callers
 * get an instance from either inflate overload, which creates the tree from the layout resource,
 * or from bind on an existing tree. bind checks the nine children one after another in a fixed
 * order and returns a binding only when all are found. On the first failed lookup it stops and
 * throws, naming that view's id, so a partly bound object never exists.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.UnderLineTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogStampPrintExampleBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot(), typed as the layout's FrameLayout root.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three QMUIRoundButton fields are resolved first in bind, so a missing button is reported
   * before any missing image or label.
   */
  @NonNull
  public final QMUIRoundButton btChoosePrinter;

  @NonNull
  public final QMUIRoundButton btStartPrint;

  @NonNull
  public final QMUIRoundButton btStopPrint;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStamp1;

  @NonNull
  public final ImageView ivStamp2;

  /**
   * The three UnderLineTextView fields are checked last.
   */
  @NonNull
  public final UnderLineTextView tvBarWithQrcode;

  @NonNull
  public final UnderLineTextView tvOnlyBar;

  @NonNull
  public final UnderLineTextView tvOnlyQrcode;

  /**
   * Private and called only from bind, with arguments in the same order as the lookups there.
   */
  private DialogStampPrintExampleBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton btChoosePrinter, @NonNull QMUIRoundButton btStartPrint,
      @NonNull QMUIRoundButton btStopPrint, @NonNull ImageView ivClose,
      @NonNull ImageView ivStamp1, @NonNull ImageView ivStamp2,
      @NonNull UnderLineTextView tvBarWithQrcode, @NonNull UnderLineTextView tvOnlyBar,
      @NonNull UnderLineTextView tvOnlyQrcode) {
    this.rootView = rootView;
    this.btChoosePrinter = btChoosePrinter;
    this.btStartPrint = btStartPrint;
    this.btStopPrint = btStopPrint;
    this.ivClose = ivClose;
    this.ivStamp1 = ivStamp1;
    this.ivStamp2 = ivStamp2;
    this.tvBarWithQrcode = tvBarWithQrcode;
    this.tvOnlyBar = tvOnlyBar;
    this.tvOnlyQrcode = tvOnlyQrcode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStampPrintExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and unparented until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStampPrintExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the explicit addView below handles that, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_stamp_print_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStampPrintExampleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Example: with bt_choose_printer present but bt_start_print missing, the second check
      // breaks out with id equal to R.id.bt_start_print, and the remaining seven lookups never
      // run.
      id = R.id.bt_choose_printer;
      QMUIRoundButton btChoosePrinter = ViewBindings.findChildViewById(rootView, id);
      if (btChoosePrinter == null) {
        break missingId;
      }

      id = R.id.bt_start_print;
      QMUIRoundButton btStartPrint = ViewBindings.findChildViewById(rootView, id);
      if (btStartPrint == null) {
        break missingId;
      }

      id = R.id.bt_stop_print;
      QMUIRoundButton btStopPrint = ViewBindings.findChildViewById(rootView, id);
      if (btStopPrint == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_stamp1;
      ImageView ivStamp1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp1 == null) {
        break missingId;
      }

      id = R.id.iv_stamp2;
      ImageView ivStamp2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp2 == null) {
        break missingId;
      }

      id = R.id.tv_bar_with_qrcode;
      UnderLineTextView tvBarWithQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarWithQrcode == null) {
        break missingId;
      }

      id = R.id.tv_only_bar;
      UnderLineTextView tvOnlyBar = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyBar == null) {
        break missingId;
      }

      id = R.id.tv_only_qrcode;
      UnderLineTextView tvOnlyQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyQrcode == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the FrameLayout cast throws
      // ClassCastException for a root of another type.
      return new DialogStampPrintExampleBinding((FrameLayout) rootView, btChoosePrinter,
          btStartPrint, btStopPrint, ivClose, ivStamp1, ivStamp2, tvBarWithQrcode, tvOnlyBar,
          tvOnlyQrcode);
    }
    // The message is built only here; on success the method has already returned inside the
    // labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
