/*
 * Inflates or wraps the editview layout and resolves its four required children, two buttons, a
 * title text and a container, into final fields. Both inflate overloads funnel into bind. bind
 * returns a binding only if every ID is found under the root and the root is a LinearLayout;
 * otherwise it throws before construction.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * A view binding class for the layout associated to R.layout.editview
 */
public final class EditviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogEditCancel;

  @NonNull
  public final Button dialogEditEnsure;

  @NonNull
  public final LinearLayout dialogEditNumbers;

  @NonNull
  public final TextView dialogEditTitle;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private EditviewBinding(@NonNull LinearLayout rootView, @NonNull Button dialogEditCancel,
      @NonNull Button dialogEditEnsure, @NonNull LinearLayout dialogEditNumbers,
      @NonNull TextView dialogEditTitle) {
    this.rootView = rootView;
    this.dialogEditCancel = dialogEditCancel;
    this.dialogEditEnsure = dialogEditEnsure;
    this.dialogEditNumbers = dialogEditNumbers;
    this.dialogEditTitle = dialogEditTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater only uses parent to derive layout params; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.editview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view, with id still holding that
    // view's ID for the message below; a layout lacking both dialog_edit_cancel and
    // dialog_edit_title reports only dialog_edit_cancel.
    missingId: {
      id = R.id.dialog_edit_cancel;
      Button dialogEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditCancel == null) {
        break missingId;
      }

      id = R.id.dialog_edit_ensure;
      Button dialogEditEnsure = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditEnsure == null) {
        break missingId;
      }

      id = R.id.dialog_edit_numbers;
      LinearLayout dialogEditNumbers = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditNumbers == null) {
        break missingId;
      }

      id = R.id.dialog_edit_title;
      TextView dialogEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditTitle == null) {
        break missingId;
      }

      return new EditviewBinding((LinearLayout) rootView, dialogEditCancel, dialogEditEnsure,
          dialogEditNumbers, dialogEditTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
