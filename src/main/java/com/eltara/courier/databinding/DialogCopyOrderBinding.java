/*
 * Holds typed references to the six required views of the dialog_copy_order layout, including an
 * AmountView and a plain View. Either inflate overload creates the tree and passes its root to
 * bind. bind checks each id and builds the binding through the private constructor with the root
 * cast to LinearLayout. A binding exists only if all six children were found.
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
import com.eltara.widget.AmountView;

public final class DialogCopyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmountView avCount;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView tvConfirmCopy;

  @NonNull
  public final TextView tvConfirmCopyPrint;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup, whereas the
   * other fields need their exact types.
   */
  @NonNull
  public final View viewDivider;

  private DialogCopyOrderBinding(@NonNull LinearLayout rootView, @NonNull AmountView avCount,
      @NonNull ImageView ivCloseDialog, @NonNull TextView tvConfirmCopy,
      @NonNull TextView tvConfirmCopyPrint, @NonNull TextView tvDialogTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.avCount = avCount;
    this.ivCloseDialog = ivCloseDialog;
    this.tvConfirmCopy = tvConfirmCopy;
    this.tvConfirmCopyPrint = tvConfirmCopyPrint;
    this.tvDialogTitle = tvDialogTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. The
    // parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_copy_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Setting id first lets the code after the block name the view that failed. For example, if
      // av_count and iv_close_dialog are found but tv_confirm_copy is absent, the message names
      // tv_confirm_copy.
      id = R.id.av_count;
      AmountView avCount = ViewBindings.findChildViewById(rootView, id);
      if (avCount == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_confirm_copy;
      TextView tvConfirmCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmCopy == null) {
        break missingId;
      }

      id = R.id.tv_confirm_copy_print;
      TextView tvConfirmCopyPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmCopyPrint == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new DialogCopyOrderBinding((LinearLayout) rootView, avCount, ivCloseDialog,
          tvConfirmCopy, tvConfirmCopyPrint, tvDialogTitle, viewDivider);
    }
    // Only the first absent view in check order is named, even when more than one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
