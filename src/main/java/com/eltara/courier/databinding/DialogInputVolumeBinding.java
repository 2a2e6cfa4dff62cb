/*
 * Binds the dialog_input_volume layout: a RelativeLayout root with three EditTexts for height,
 * length and width and three other controls, two TextViews and an ImageView. inflate creates the
 * tree without attaching it unless asked, then passes the root to bind. bind resolves every child
 * id in a fixed order and builds the object through the private constructor only when all six are
 * found. Otherwise it stops at the first gap and throws naming that id.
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

public final class DialogInputVolumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogInputVolumeCancel;

  @NonNull
  public final ImageView dialogInputVolumeClose;

  @NonNull
  public final TextView dialogInputVolumeEnsure;

  /**
   * Height, length and width are separate EditText fields; this class only exposes them and never
   * reads or parses their text.
   */
  @NonNull
  public final EditText dialogInputVolumeHeight;

  @NonNull
  public final EditText dialogInputVolumeLength;

  @NonNull
  public final EditText dialogInputVolumeWidth;

  /**
   * Private and reached only from bind, so no instance can hold a null view.
   */
  private DialogInputVolumeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogInputVolumeCancel, @NonNull ImageView dialogInputVolumeClose,
      @NonNull TextView dialogInputVolumeEnsure, @NonNull EditText dialogInputVolumeHeight,
      @NonNull EditText dialogInputVolumeLength, @NonNull EditText dialogInputVolumeWidth) {
    this.rootView = rootView;
    this.dialogInputVolumeCancel = dialogInputVolumeCancel;
    this.dialogInputVolumeClose = dialogInputVolumeClose;
    this.dialogInputVolumeEnsure = dialogInputVolumeEnsure;
    this.dialogInputVolumeHeight = dialogInputVolumeHeight;
    this.dialogInputVolumeLength = dialogInputVolumeLength;
    this.dialogInputVolumeWidth = dialogInputVolumeWidth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_input_volume, parent, false);
    if (attachToParent) {
      // Attaching is done manually, and only when asked; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputVolumeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_input_volume_cancel;
      // The search order fixes which id is reported. With both close and width missing, the error
      // names close, because it is checked first.
      TextView dialogInputVolumeCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputVolumeCancel == null) {
        break missingId;
      }

      id = R.id.dialog_input_volume_close;
      ImageView dialogInputVolumeClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputVolumeClose == null) {
        break missingId;
      }

      id = R.id.dialog_input_volume_ensure;
      TextView dialogInputVolumeEnsure = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputVolumeEnsure == null) {
        break missingId;
      }

      id = R.id.dialog_input_volume_height;
      EditText dialogInputVolumeHeight = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputVolumeHeight == null) {
        break missingId;
      }

      // If only length is missing, id holds R.id.dialog_input_volume_length here, and width is
      // never searched.
      id = R.id.dialog_input_volume_length;
      EditText dialogInputVolumeLength = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputVolumeLength == null) {
        break missingId;
      }

      id = R.id.dialog_input_volume_width;
      EditText dialogInputVolumeWidth = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputVolumeWidth == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type fails here with
      // ClassCastException.
      return new DialogInputVolumeBinding((RelativeLayout) rootView, dialogInputVolumeCancel,
          dialogInputVolumeClose, dialogInputVolumeEnsure, dialogInputVolumeHeight,
          dialogInputVolumeLength, dialogInputVolumeWidth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException; the message is the fixed prefix followed by the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
