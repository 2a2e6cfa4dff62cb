/*
 * Gives typed access to the dialog_ensure_id_info layout: a LinearLayout root with a close image
 * and three text views. bind resolves the four children in declaration order and either returns a
 * complete holder or throws an exception naming the first absent id. The inflate overloads only
 * produce a root for bind.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogEnsureIdInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView dialogEnsureIdInfoClose;

  /**
   * Declared as TextView, so the view under this id must be a TextView or a subclass; the lookup's
   * result type is inferred from this declaration, and a mismatch fails with ClassCastException at
   * the assignment in bind.
   */
  public final TextView dialogEnsureIdInfoEnsure;

  public final TextView dialogEnsureIdInfoIdNumber;

  public final TextView dialogEnsureIdInfoName;

  private DialogEnsureIdInfoBinding(LinearLayout rootView, ImageView dialogEnsureIdInfoClose,
      TextView dialogEnsureIdInfoEnsure, TextView dialogEnsureIdInfoIdNumber,
      TextView dialogEnsureIdInfoName) {
    this.rootView = rootView;
    this.dialogEnsureIdInfoClose = dialogEnsureIdInfoClose;
    this.dialogEnsureIdInfoEnsure = dialogEnsureIdInfoEnsure;
    this.dialogEnsureIdInfoIdNumber = dialogEnsureIdInfoIdNumber;
    this.dialogEnsureIdInfoName = dialogEnsureIdInfoName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogEnsureIdInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogEnsureIdInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the caller's attachToParent choice is carried out by the
    // addView below rather than by the inflater.
    View root = inflater.inflate(R.layout.dialog_ensure_id_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEnsureIdInfoBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.dialog_ensure_id_info_close;
      ImageView dialogEnsureIdInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogEnsureIdInfoClose == null) {
        break missingId;
      }

      id = R.id.dialog_ensure_id_info_ensure;
      TextView dialogEnsureIdInfoEnsure = ViewBindings.findChildViewById(rootView, id);
      if (dialogEnsureIdInfoEnsure == null) {
        break missingId;
      }

      id = R.id.dialog_ensure_id_info_id_number;
      TextView dialogEnsureIdInfoIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (dialogEnsureIdInfoIdNumber == null) {
        break missingId;
      }

      id = R.id.dialog_ensure_id_info_name;
      TextView dialogEnsureIdInfoName = ViewBindings.findChildViewById(rootView, id);
      if (dialogEnsureIdInfoName == null) {
        break missingId;
      }

      return new DialogEnsureIdInfoBinding((LinearLayout) rootView, dialogEnsureIdInfoClose,
          dialogEnsureIdInfoEnsure, dialogEnsureIdInfoIdNumber, dialogEnsureIdInfoName);
    }
    // Resources.getResourceName gives the id in package:type/entry form, so a missing name view
    // yields a message ending in id/dialog_ensure_id_info_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
