/*
 * Holds typed references to the RelativeLayout root and five child views of the
 * dialog_input_off_count layout, so callers reach them without their own lookups. Both inflate
 * overloads build the view tree and hand its root to bind. bind finds each child by id, throws on
 * the first one it cannot find, and only then calls the private constructor, so every field of a
 * returned instance is non-null.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogInputOffCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogInputOffCountCancel;

  @NonNull
  public final ImageView dialogInputOffCountClose;

  @NonNull
  public final EditText dialogInputOffCountContent;

  @NonNull
  public final TextView dialogInputOffCountEnsure;

  @NonNull
  public final TextView dialogInputOffCountTitle;

  /**
   * Private, so instances come only from bind, after all five views have been found.
   */
  private DialogInputOffCountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogInputOffCountCancel, @NonNull ImageView dialogInputOffCountClose,
      @NonNull EditText dialogInputOffCountContent, @NonNull TextView dialogInputOffCountEnsure,
      @NonNull TextView dialogInputOffCountTitle) {
    this.rootView = rootView;
    this.dialogInputOffCountCancel = dialogInputOffCountCancel;
    this.dialogInputOffCountClose = dialogInputOffCountClose;
    this.dialogInputOffCountContent = dialogInputOffCountContent;
    this.dialogInputOffCountEnsure = dialogInputOffCountEnsure;
    this.dialogInputOffCountTitle = dialogInputOffCountTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputOffCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputOffCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root; with true it would return
    // parent, which bind could not cast. A non-null parent still supplies layout params for the
    // root, and attaching happens just below.
    View root = inflater.inflate(R.layout.dialog_input_off_count, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputOffCountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_input_off_count_cancel;
      // Lookups run in a fixed order. If the cancel view exists but close does not, id still holds
      // R.id.dialog_input_off_count_close at the break, so the error names that view and the views
      // after it are never searched.
      TextView dialogInputOffCountCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputOffCountCancel == null) {
        break missingId;
      }

      id = R.id.dialog_input_off_count_close;
      ImageView dialogInputOffCountClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputOffCountClose == null) {
        break missingId;
      }

      id = R.id.dialog_input_off_count_content;
      EditText dialogInputOffCountContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputOffCountContent == null) {
        break missingId;
      }

      id = R.id.dialog_input_off_count_ensure;
      TextView dialogInputOffCountEnsure = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputOffCountEnsure == null) {
        break missingId;
      }

      id = R.id.dialog_input_off_count_title;
      TextView dialogInputOffCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputOffCountTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a root of another type passed to bind
      // throws ClassCastException here.
      return new DialogInputOffCountBinding((RelativeLayout) rootView, dialogInputOffCountCancel,
          dialogInputOffCountClose, dialogInputOffCountContent, dialogInputOffCountEnsure,
          dialogInputOffCountTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
