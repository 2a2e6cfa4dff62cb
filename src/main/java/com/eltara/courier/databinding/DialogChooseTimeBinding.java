/*
 * Wraps the dialog_choose_time layout in a holder that exposes its root LinearLayout, three
 * TextViews and two WheelView instances as final fields. Either inflate overload inflates the
 * layout and hands the view to bind, which finds each child by id and only then calls the private
 * constructor. A missing child makes bind throw instead of returning, so a holder never carries a
 * null view.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.wheel.WheelView;

public final class DialogChooseTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogChooseTimeCancel;

  @NonNull
  public final WheelView dialogChooseTimeDay;

  @NonNull
  public final TextView dialogChooseTimeEnsure;

  @NonNull
  public final WheelView dialogChooseTimeMonth;

  @NonNull
  public final TextView dialogChooseTimeTitle;

  private DialogChooseTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogChooseTimeCancel, @NonNull WheelView dialogChooseTimeDay,
      @NonNull TextView dialogChooseTimeEnsure, @NonNull WheelView dialogChooseTimeMonth,
      @NonNull TextView dialogChooseTimeTitle) {
    this.rootView = rootView;
    this.dialogChooseTimeCancel = dialogChooseTimeCancel;
    this.dialogChooseTimeDay = dialogChooseTimeDay;
    this.dialogChooseTimeEnsure = dialogChooseTimeEnsure;
    this.dialogChooseTimeMonth = dialogChooseTimeMonth;
    this.dialogChooseTimeTitle = dialogChooseTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: layout_* attributes on the root are ignored and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that addView below does the attach; a null parent
    // with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_choose_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTimeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, and id still holds the lookup that failed.
    // With only the title TextView missing, the first four lookups succeed and the error names
    // dialog_choose_time_title.
    missingId: {
      id = R.id.dialog_choose_time_cancel;
      TextView dialogChooseTimeCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseTimeCancel == null) {
        break missingId;
      }

      id = R.id.dialog_choose_time_day;
      WheelView dialogChooseTimeDay = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseTimeDay == null) {
        break missingId;
      }

      id = R.id.dialog_choose_time_ensure;
      TextView dialogChooseTimeEnsure = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseTimeEnsure == null) {
        break missingId;
      }

      id = R.id.dialog_choose_time_month;
      WheelView dialogChooseTimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseTimeMonth == null) {
        break missingId;
      }

      id = R.id.dialog_choose_time_title;
      TextView dialogChooseTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseTimeTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast needs the root to be a
      // LinearLayout.
      return new DialogChooseTimeBinding((LinearLayout) rootView, dialogChooseTimeCancel,
          dialogChooseTimeDay, dialogChooseTimeEnsure, dialogChooseTimeMonth, dialogChooseTimeTitle);
    }
    // getResourceName yields the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
