/*
 * Gives typed access to six children of the dialog_print_task_center layout, whose root is a
 * QMUIRoundLinearLayout: two ImageView fields, a RecyclerView, a MultipleStatusView, a TextView
 * and a plain View named divider. inflate builds the tree and hands its root to bind. bind
 * resolves the six ids in order and either constructs the binding or throws naming the first id it
 * could not find.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.widget.MultipleStatusView;
import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogPrintTaskCenterBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView dialogIvMinimize;

  @NonNull
  public final ImageView dialogIvToList;

  @NonNull
  public final RecyclerView dialogRvTask;

  @NonNull
  public final MultipleStatusView dialogStatusView;

  @NonNull
  public final TextView dialogTvTitle;

  /**
   * Typed as plain View, so any view class carrying the divider id satisfies the lookup and no
   * ClassCastException can come from it.
   */
  @NonNull
  public final View divider;

  private DialogPrintTaskCenterBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView dialogIvMinimize, @NonNull ImageView dialogIvToList,
      @NonNull RecyclerView dialogRvTask, @NonNull MultipleStatusView dialogStatusView,
      @NonNull TextView dialogTvTitle, @NonNull View divider) {
    this.rootView = rootView;
    this.dialogIvMinimize = dialogIvMinimize;
    this.dialogIvToList = dialogIvToList;
    this.dialogRvTask = dialogRvTask;
    this.dialogStatusView = dialogStatusView;
    this.dialogTvTitle = dialogTvTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root. When attachToParent is true
    // the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_print_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintTaskCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The first null lookup breaks out with id holding its id, so only that one is reported even
    // if later children are missing too.
    missingId: {
      id = R.id.dialog_iv_minimize;
      ImageView dialogIvMinimize = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvMinimize == null) {
        break missingId;
      }

      id = R.id.dialog_iv_toList;
      ImageView dialogIvToList = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvToList == null) {
        break missingId;
      }

      id = R.id.dialog_rv_task;
      RecyclerView dialogRvTask = ViewBindings.findChildViewById(rootView, id);
      if (dialogRvTask == null) {
        break missingId;
      }

      id = R.id.dialog_statusView;
      MultipleStatusView dialogStatusView = ViewBindings.findChildViewById(rootView, id);
      if (dialogStatusView == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a root of another class would throw ClassCastException.
      return new DialogPrintTaskCenterBinding((QMUIRoundLinearLayout) rootView, dialogIvMinimize,
          dialogIvToList, dialogRvTask, dialogStatusView, dialogTvTitle, divider);
    }
    // getResourceName converts the numeric id to its full resource name, so a missing RecyclerView
    // yields a message ending in id/dialog_rv_task.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
