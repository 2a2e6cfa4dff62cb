/*
 * Wraps the dialog_input_single_info layout: a LinearLayout root plus six children, one EditText
 * and five TextViews, held as public final fields. Creation runs inflate, then bind, then the
 * private constructor. bind searches the ids in order and throws on the first one it cannot find,
 * so a returned object never carries a null view and needs no further lookups.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogInputSingleInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogInputSingleInfoCancel;

  @NonNull
  public final EditText dialogInputSingleInfoInput;

  @NonNull
  public final TextView dialogInputSingleInfoSave;

  @NonNull
  public final TextView dialogInputSingleInfoTextUnit;

  @NonNull
  public final TextView dialogInputSingleInfoTextWhat;

  @NonNull
  public final TextView dialogInputSingleInfoTitle;

  /**
   * Only bind calls this, after it has confirmed that each of the six views exists.
   */
  private DialogInputSingleInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogInputSingleInfoCancel, @NonNull EditText dialogInputSingleInfoInput,
      @NonNull TextView dialogInputSingleInfoSave, @NonNull TextView dialogInputSingleInfoTextUnit,
      @NonNull TextView dialogInputSingleInfoTextWhat,
      @NonNull TextView dialogInputSingleInfoTitle) {
    this.rootView = rootView;
    this.dialogInputSingleInfoCancel = dialogInputSingleInfoCancel;
    this.dialogInputSingleInfoInput = dialogInputSingleInfoInput;
    this.dialogInputSingleInfoSave = dialogInputSingleInfoSave;
    this.dialogInputSingleInfoTextUnit = dialogInputSingleInfoTextUnit;
    this.dialogInputSingleInfoTextWhat = dialogInputSingleInfoTextWhat;
    this.dialogInputSingleInfoTitle = dialogInputSingleInfoTitle;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputSingleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputSingleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than parent, and
    // bind receives the same kind of view whichever flag the caller passed.
    View root = inflater.inflate(R.layout.dialog_input_single_info, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; a null parent makes this throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputSingleInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_input_single_info_cancel;
      // Each step sets id before it searches, so at any break id names exactly the view that was
      // missing.
      TextView dialogInputSingleInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputSingleInfoCancel == null) {
        break missingId;
      }

      id = R.id.dialog_input_single_info_input;
      // If the EditText is absent, the block is left here with id =
      // R.id.dialog_input_single_info_input, and save, text_unit, text_what and title are never
      // looked up.
      EditText dialogInputSingleInfoInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputSingleInfoInput == null) {
        break missingId;
      }

      id = R.id.dialog_input_single_info_save;
      TextView dialogInputSingleInfoSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputSingleInfoSave == null) {
        break missingId;
      }

      id = R.id.dialog_input_single_info_text_unit;
      TextView dialogInputSingleInfoTextUnit = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputSingleInfoTextUnit == null) {
        break missingId;
      }

      id = R.id.dialog_input_single_info_text_what;
      TextView dialogInputSingleInfoTextWhat = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputSingleInfoTextWhat == null) {
        break missingId;
      }

      id = R.id.dialog_input_single_info_title;
      TextView dialogInputSingleInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputSingleInfoTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; binding a root of any other type throws
      // ClassCastException.
      return new DialogInputSingleInfoBinding((LinearLayout) rootView, dialogInputSingleInfoCancel,
          dialogInputSingleInfoInput, dialogInputSingleInfoSave, dialogInputSingleInfoTextUnit,
          dialogInputSingleInfoTextWhat, dialogInputSingleInfoTitle);
    }
    // Reached only by a break, so id is the first missing view, converted to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
