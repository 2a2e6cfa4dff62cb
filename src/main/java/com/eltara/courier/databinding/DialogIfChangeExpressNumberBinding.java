/*
 * Binds a dialog layout whose root is a LinearLayout and keeps direct references to four TextViews
 * and one ImageView inside it. inflate builds the tree detached from any parent, attaches it if
 * asked, and then hands it to bind. bind checks that each of those views exists before it builds
 * the instance. A missing view ends the call with a NullPointerException carrying that view's
 * resource name, so a layout edit that removes or renames one of these IDs fails at bind time
 * rather than at first use.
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

public final class DialogIfChangeExpressNumberBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout, which is the same object that was passed to bind, cast to
   * its concrete type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogIfChangeExpressNumberButtonLeft;

  @NonNull
  public final TextView dialogIfChangeExpressNumberButtonRight;

  @NonNull
  public final ImageView dialogIfChangeExpressNumberClose;

  @NonNull
  public final TextView dialogIfChangeExpressNumberCur;

  @NonNull
  public final TextView dialogIfChangeExpressNumberLast;

  private DialogIfChangeExpressNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogIfChangeExpressNumberButtonLeft,
      @NonNull TextView dialogIfChangeExpressNumberButtonRight,
      @NonNull ImageView dialogIfChangeExpressNumberClose,
      @NonNull TextView dialogIfChangeExpressNumberCur,
      @NonNull TextView dialogIfChangeExpressNumberLast) {
    this.rootView = rootView;
    this.dialogIfChangeExpressNumberButtonLeft = dialogIfChangeExpressNumberButtonLeft;
    this.dialogIfChangeExpressNumberButtonRight = dialogIfChangeExpressNumberButtonRight;
    this.dialogIfChangeExpressNumberClose = dialogIfChangeExpressNumberClose;
    this.dialogIfChangeExpressNumberCur = dialogIfChangeExpressNumberCur;
    this.dialogIfChangeExpressNumberLast = dialogIfChangeExpressNumberLast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIfChangeExpressNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIfChangeExpressNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation; it is added to
    // only in the next step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_if_change_express_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIfChangeExpressNumberBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the constructor call to the error path below, leaving id at the
    // value set just before that lookup.
    missingId: {
      id = R.id.dialog_if_change_express_number_button_left;
      TextView dialogIfChangeExpressNumberButtonLeft = ViewBindings.findChildViewById(rootView, R.id.dialog_if_change_express_number_button_left);
      if (dialogIfChangeExpressNumberButtonLeft == null) {
        break missingId;
      }

      id = R.id.dialog_if_change_express_number_button_right;
      TextView dialogIfChangeExpressNumberButtonRight = ViewBindings.findChildViewById(rootView, R.id.dialog_if_change_express_number_button_right);
      if (dialogIfChangeExpressNumberButtonRight == null) {
        break missingId;
      }

      id = R.id.dialog_if_change_express_number_close;
      ImageView dialogIfChangeExpressNumberClose = ViewBindings.findChildViewById(rootView, R.id.dialog_if_change_express_number_close);
      if (dialogIfChangeExpressNumberClose == null) {
        break missingId;
      }

      id = R.id.dialog_if_change_express_number_cur;
      TextView dialogIfChangeExpressNumberCur = ViewBindings.findChildViewById(rootView, R.id.dialog_if_change_express_number_cur);
      if (dialogIfChangeExpressNumberCur == null) {
        break missingId;
      }

      id = R.id.dialog_if_change_express_number_last;
      TextView dialogIfChangeExpressNumberLast = ViewBindings.findChildViewById(rootView, R.id.dialog_if_change_express_number_last);
      if (dialogIfChangeExpressNumberLast == null) {
        break missingId;
      }

      // The cast expects the tree's root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new DialogIfChangeExpressNumberBinding((LinearLayout) rootView,
          dialogIfChangeExpressNumberButtonLeft, dialogIfChangeExpressNumberButtonRight,
          dialogIfChangeExpressNumberClose, dialogIfChangeExpressNumberCur,
          dialogIfChangeExpressNumberLast);
    }
    // Example: button_left and button_right are present but close is absent, so the third check
    // breaks out with id equal to R.id.dialog_if_change_express_number_close, and the message ends
    // with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
