/*
 * Connects the access tip dialog layout to typed references for a close image, a title and a
 * to-open text view. Both inflate variants end in bind, which resolves the three children by id.
 * bind constructs the instance only after every child is found, so no public field is null. A
 * missing child ends binding with a NullPointerException naming the first absent id.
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

public final class DialogAccessTipBinding implements ViewBinding {
  /**
   * RelativeLayout at the top of the dialog layout, available through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogAccessTipClose;

  @NonNull
  public final TextView dialogAccessTipTitle;

  @NonNull
  public final TextView dialogAccessTipToOpen;

  private DialogAccessTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogAccessTipClose, @NonNull TextView dialogAccessTipTitle,
      @NonNull TextView dialogAccessTipToOpen) {
    this.rootView = rootView;
    this.dialogAccessTipClose = dialogAccessTipClose;
    this.dialogAccessTipTitle = dialogAccessTipTitle;
    this.dialogAccessTipToOpen = dialogAccessTipToOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccessTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root stays detached and its layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccessTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; addView does it afterwards when requested, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_access_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccessTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order is close, title, to-open. If the close image and the title are both absent,
    // only dialog_access_tip_close is reported.
    missingId: {
      id = R.id.dialog_access_tip_close;
      ImageView dialogAccessTipClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccessTipClose == null) {
        break missingId;
      }

      id = R.id.dialog_access_tip_title;
      TextView dialogAccessTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccessTipTitle == null) {
        break missingId;
      }

      id = R.id.dialog_access_tip_to_open;
      TextView dialogAccessTipToOpen = ViewBindings.findChildViewById(rootView, id);
      if (dialogAccessTipToOpen == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new DialogAccessTipBinding((RelativeLayout) rootView, dialogAccessTipClose,
          dialogAccessTipTitle, dialogAccessTipToOpen);
    }
    // Builds the error message from the failing id's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
