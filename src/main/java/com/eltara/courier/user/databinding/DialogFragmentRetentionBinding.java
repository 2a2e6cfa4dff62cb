/*
 * Gives typed access to the two round buttons and two text views of the dialog_fragment_retention
 * layout, whose root must be a ConstraintLayout. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up each child by id in a fixed order and builds the object
 * only when all four are found. Every field is final and set once, so a binding holds the views
 * that existed at bind time.
 */
package com.eltara.courier.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.user.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogFragmentRetentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton qbtnContinue;

  @NonNull
  public final QMUIRoundButton qbtnTempLeave;

  @NonNull
  public final TextView tvDialogDesc;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogFragmentRetentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton qbtnContinue, @NonNull QMUIRoundButton qbtnTempLeave,
      @NonNull TextView tvDialogDesc, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.qbtnContinue = qbtnContinue;
    this.qbtnTempLeave = qbtnTempLeave;
    this.tvDialogDesc = tvDialogDesc;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the root take layout params from it, while false keeps it detached
    // until the optional addView below.
    View root = inflater.inflate(R.layout.dialog_fragment_retention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRetentionBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Any null lookup breaks out to the error path with id still holding the id that failed. For
    // example, if qbtn_continue exists but qbtn_temp_leave does not, the message names
    // qbtn_temp_leave and the two text view lookups never run.
    missingId: {
      id = R.id.qbtn_continue;
      QMUIRoundButton qbtnContinue = ViewBindings.findChildViewById(rootView, id);
      if (qbtnContinue == null) {
        break missingId;
      }

      id = R.id.qbtn_temp_leave;
      QMUIRoundButton qbtnTempLeave = ViewBindings.findChildViewById(rootView, id);
      if (qbtnTempLeave == null) {
        break missingId;
      }

      id = R.id.tv_dialog_desc;
      TextView tvDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDesc == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here even when all four children are present.
      return new DialogFragmentRetentionBinding((ConstraintLayout) rootView, qbtnContinue,
          qbtnTempLeave, tvDialogDesc, tvDialogTitle);
    }
    // Converts the failing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
