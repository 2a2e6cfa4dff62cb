/*
 * Holds typed references to nine views inside one dialog layout whose root is a CardView, so
 * callers use fields instead of repeated findViewById calls. Both inflate overloads build the view
 * tree and pass it to bind, and bind can also take a tree that already exists. bind looks up each
 * required child in a fixed order and builds the object only when all of them are found. The first
 * absent view stops the call with a NullPointerException that names it, and the finished instance
 * never changes.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogGroupGetNumberBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final QMUIRoundLinearLayout cardInfo;

  @NonNull
  public final QMUIRoundButton dialogBtLeft;

  @NonNull
  public final QMUIRoundButton dialogBtRight;

  @NonNull
  public final TextView dialogTvTitle;

  @NonNull
  public final View dividerRows;

  @NonNull
  public final LinearLayout rowGot;

  @NonNull
  public final LinearLayout rowPending;

  @NonNull
  public final TextView tvGotTitle;

  @NonNull
  public final TextView tvPendingTitle;

  private DialogGroupGetNumberBinding(@NonNull CardView rootView,
      @NonNull QMUIRoundLinearLayout cardInfo, @NonNull QMUIRoundButton dialogBtLeft,
      @NonNull QMUIRoundButton dialogBtRight, @NonNull TextView dialogTvTitle,
      @NonNull View dividerRows, @NonNull LinearLayout rowGot, @NonNull LinearLayout rowPending,
      @NonNull TextView tvGotTitle, @NonNull TextView tvPendingTitle) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.dialogBtLeft = dialogBtLeft;
    this.dialogBtRight = dialogBtRight;
    this.dialogTvTitle = dialogTvTitle;
    this.dividerRows = dividerRows;
    this.rowGot = rowGot;
    this.rowPending = rowPending;
    this.tvGotTitle = tvGotTitle;
    this.tvPendingTitle = tvPendingTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupGetNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupGetNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so a given parent only supplies layout parameters, and
    // attaching is done separately below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_group_get_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupGetNumberBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out of this block with id holding
    // exactly the missing view's resource ID. Because every break follows an assignment, id is
    // also definitely assigned for the code after the block.
    missingId: {
      id = R.id.card_info;
      QMUIRoundLinearLayout cardInfo = ViewBindings.findChildViewById(rootView, R.id.card_info);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.dialog_bt_left;
      QMUIRoundButton dialogBtLeft = ViewBindings.findChildViewById(rootView, R.id.dialog_bt_left);
      if (dialogBtLeft == null) {
        break missingId;
      }

      id = R.id.dialog_bt_right;
      QMUIRoundButton dialogBtRight = ViewBindings.findChildViewById(rootView, R.id.dialog_bt_right);
      if (dialogBtRight == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = ViewBindings.findChildViewById(rootView, R.id.dialog_tv_title);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.divider_rows;
      View dividerRows = ViewBindings.findChildViewById(rootView, R.id.divider_rows);
      if (dividerRows == null) {
        break missingId;
      }

      id = R.id.row_got;
      LinearLayout rowGot = ViewBindings.findChildViewById(rootView, R.id.row_got);
      if (rowGot == null) {
        break missingId;
      }

      id = R.id.row_pending;
      LinearLayout rowPending = ViewBindings.findChildViewById(rootView, R.id.row_pending);
      if (rowPending == null) {
        break missingId;
      }

      id = R.id.tv_got_title;
      TextView tvGotTitle = ViewBindings.findChildViewById(rootView, R.id.tv_got_title);
      if (tvGotTitle == null) {
        break missingId;
      }

      id = R.id.tv_pending_title;
      TextView tvPendingTitle = ViewBindings.findChildViewById(rootView, R.id.tv_pending_title);
      if (tvPendingTitle == null) {
        break missingId;
      }

      // The cast expects the root to be a CardView; any other root throws ClassCastException here,
      // not the missing-view exception.
      return new DialogGroupGetNumberBinding((CardView) rootView, cardInfo, dialogBtLeft,
          dialogBtRight, dialogTvTitle, dividerRows, rowGot, rowPending, tvGotTitle,
          tvPendingTitle);
    }
    // Example: card_info is found but dialog_bt_left is not, so id still holds
    // R.id.dialog_bt_left. getResourceName turns it into a name of the form
    // package:id/dialog_bt_left, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
