/*
 * Gives typed access to three QMUIRoundButton and two TextView children of the
 * dialog_print_feedback layout, whose root is a QMUIRoundLinearLayout. inflate builds the tree and
 * hands its root to bind. bind resolves the five ids in a fixed order and either constructs the
 * binding with all of them or throws naming the first id it could not resolve.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogPrintFeedbackBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRoundButton dialogBtAbnormal;

  @NonNull
  public final QMUIRoundButton dialogBtNormal;

  @NonNull
  public final QMUIRoundButton dialogBtResolveAbnormal;

  @NonNull
  public final TextView dialogTvAbnormalTip;

  @NonNull
  public final TextView dialogTvClose;

  private DialogPrintFeedbackBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton dialogBtAbnormal, @NonNull QMUIRoundButton dialogBtNormal,
      @NonNull QMUIRoundButton dialogBtResolveAbnormal, @NonNull TextView dialogTvAbnormalTip,
      @NonNull TextView dialogTvClose) {
    this.rootView = rootView;
    this.dialogBtAbnormal = dialogBtAbnormal;
    this.dialogBtNormal = dialogBtNormal;
    this.dialogBtResolveAbnormal = dialogBtResolveAbnormal;
    this.dialogTvAbnormalTip = dialogTvAbnormalTip;
    this.dialogTvClose = dialogTvClose;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout parameters by a container;
    // the caller adds getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result as this layout's root rather than parent.
    // A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_print_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The lookup order fixes which id is reported: if dialog_bt_normal and dialog_tv_close are
    // both absent, the break at dialog_bt_normal fires first and only that id reaches the message.
    missingId: {
      id = R.id.dialog_bt_abnormal;
      // The found view's class is checked against the variable's type on assignment, so a view
      // with this id that is not a QMUIRoundButton throws ClassCastException instead of the
      // missing-view error.
      QMUIRoundButton dialogBtAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtAbnormal == null) {
        break missingId;
      }

      id = R.id.dialog_bt_normal;
      QMUIRoundButton dialogBtNormal = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtNormal == null) {
        break missingId;
      }

      id = R.id.dialog_bt_resolve_abnormal;
      QMUIRoundButton dialogBtResolveAbnormal = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtResolveAbnormal == null) {
        break missingId;
      }

      id = R.id.dialog_tv_abnormal_tip;
      TextView dialogTvAbnormalTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvAbnormalTip == null) {
        break missingId;
      }

      id = R.id.dialog_tv_close;
      TextView dialogTvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvClose == null) {
        break missingId;
      }

      return new DialogPrintFeedbackBinding((QMUIRoundLinearLayout) rootView, dialogBtAbnormal,
          dialogBtNormal, dialogBtResolveAbnormal, dialogTvAbnormalTip, dialogTvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
