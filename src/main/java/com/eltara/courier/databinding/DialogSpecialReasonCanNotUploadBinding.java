/*
 * Binds the dialog_special_reason_can_not_upload layout, a RelativeLayout root with one ImageView
 * and three TextViews, to typed public fields. The inflate overloads create the view tree and hand
 * it to bind. bind resolves the four children in a fixed order and builds the binding only when
 * every one is present. Otherwise it throws a NullPointerException whose message carries the
 * resource name of the first missing child.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogSpecialReasonCanNotUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, this is set once in the constructor and never reassigned, so it
   * keeps pointing at the view found during bind.
   */
  @NonNull
  public final ImageView dialogSpecialReasonCanNotUploadClose;

  @NonNull
  public final TextView dialogSpecialReasonCanNotUploadHelp;

  @NonNull
  public final TextView dialogSpecialReasonCanNotUploadModify;

  @NonNull
  public final TextView dialogSpecialReasonCanNotUploadReason;

  /**
   * Private, so the only way to get an instance is through bind, which never passes a null
   * argument.
   */
  private DialogSpecialReasonCanNotUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogSpecialReasonCanNotUploadClose,
      @NonNull TextView dialogSpecialReasonCanNotUploadHelp,
      @NonNull TextView dialogSpecialReasonCanNotUploadModify,
      @NonNull TextView dialogSpecialReasonCanNotUploadReason) {
    this.rootView = rootView;
    this.dialogSpecialReasonCanNotUploadClose = dialogSpecialReasonCanNotUploadClose;
    this.dialogSpecialReasonCanNotUploadHelp = dialogSpecialReasonCanNotUploadHelp;
    this.dialogSpecialReasonCanNotUploadModify = dialogSpecialReasonCanNotUploadModify;
    this.dialogSpecialReasonCanNotUploadReason = dialogSpecialReasonCanNotUploadReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpecialReasonCanNotUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, giving a root that is
    // not yet attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecialReasonCanNotUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; if attachToParent is true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_special_reason_can_not_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecialReasonCanNotUploadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The order of these four checks decides which id is reported: with both help and reason
      // missing, the message names help, since it is checked before reason.
      id = R.id.dialog_special_reason_can_not_upload_close;
      ImageView dialogSpecialReasonCanNotUploadClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpecialReasonCanNotUploadClose == null) {
        break missingId;
      }

      id = R.id.dialog_special_reason_can_not_upload_help;
      TextView dialogSpecialReasonCanNotUploadHelp = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpecialReasonCanNotUploadHelp == null) {
        break missingId;
      }

      id = R.id.dialog_special_reason_can_not_upload_modify;
      TextView dialogSpecialReasonCanNotUploadModify = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpecialReasonCanNotUploadModify == null) {
        break missingId;
      }

      id = R.id.dialog_special_reason_can_not_upload_reason;
      TextView dialogSpecialReasonCanNotUploadReason = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpecialReasonCanNotUploadReason == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind is given a root of another
      // type.
      return new DialogSpecialReasonCanNotUploadBinding((RelativeLayout) rootView,
          dialogSpecialReasonCanNotUploadClose, dialogSpecialReasonCanNotUploadHelp,
          dialogSpecialReasonCanNotUploadModify, dialogSpecialReasonCanNotUploadReason);
    }
    // Every break leaves id set to the lookup that just failed, so this name always matches the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
