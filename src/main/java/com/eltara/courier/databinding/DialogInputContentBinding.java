/*
 * Binds a dialog layout rooted in a CardView that contains an EditText, two QMUI buttons, an
 * ImageView and a TextView. Callers get an instance through inflate, which builds and optionally
 * attaches the tree, or through bind on a tree they already have. bind checks that each of the
 * five views exists, in a fixed order, before it constructs the immutable holder. The first
 * missing one throws a NullPointerException naming its resource.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogInputContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final QMUIRoundButton dialogInputBtLeft;

  @NonNull
  public final QMUIRoundButton dialogInputBtRight;

  @NonNull
  public final EditText dialogInputEt;

  @NonNull
  public final ImageView dialogInputIvClose;

  @NonNull
  public final TextView dialogInputTvTitle;

  private DialogInputContentBinding(@NonNull CardView rootView,
      @NonNull QMUIRoundButton dialogInputBtLeft, @NonNull QMUIRoundButton dialogInputBtRight,
      @NonNull EditText dialogInputEt, @NonNull ImageView dialogInputIvClose,
      @NonNull TextView dialogInputTvTitle) {
    this.rootView = rootView;
    this.dialogInputBtLeft = dialogInputBtLeft;
    this.dialogInputBtRight = dialogInputBtRight;
    this.dialogInputEt = dialogInputEt;
    this.dialogInputIvClose = dialogInputIvClose;
    this.dialogInputTvTitle = dialogInputTvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent and no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflation so that bind always receives the layout's root; when
    // attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_input_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputContentBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: dialog_input_bt_left, bt_right, et, iv_close, tv_title. Example: if both
    // the EditText and the title are missing, the break comes at dialog_input_et and only that ID
    // is reported.
    missingId: {
      id = R.id.dialog_input_bt_left;
      QMUIRoundButton dialogInputBtLeft = ViewBindings.findChildViewById(rootView, R.id.dialog_input_bt_left);
      if (dialogInputBtLeft == null) {
        break missingId;
      }

      id = R.id.dialog_input_bt_right;
      QMUIRoundButton dialogInputBtRight = ViewBindings.findChildViewById(rootView, R.id.dialog_input_bt_right);
      if (dialogInputBtRight == null) {
        break missingId;
      }

      id = R.id.dialog_input_et;
      EditText dialogInputEt = ViewBindings.findChildViewById(rootView, R.id.dialog_input_et);
      if (dialogInputEt == null) {
        break missingId;
      }

      id = R.id.dialog_input_iv_close;
      ImageView dialogInputIvClose = ViewBindings.findChildViewById(rootView, R.id.dialog_input_iv_close);
      if (dialogInputIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_input_tv_title;
      TextView dialogInputTvTitle = ViewBindings.findChildViewById(rootView, R.id.dialog_input_tv_title);
      if (dialogInputTvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast still needs the root to be
      // a CardView, or it throws ClassCastException.
      return new DialogInputContentBinding((CardView) rootView, dialogInputBtLeft,
          dialogInputBtRight, dialogInputEt, dialogInputIvClose, dialogInputTvTitle);
    }
    // getResourceName turns the integer ID still held in id into a readable name of the form
    // package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
