/*
 * Resolves the views of the dialog_yes_or_not layout, a close icon, a title, a content text and
 * left and right texts under a LinearLayout root, into one binding object. Callers reach it
 * through inflate, which inflates and optionally attaches the tree, or through bind on a view they
 * already hold. bind looks up the five children in a fixed order and either constructs the binding
 * with all of them or throws for the first id it cannot find. As a result, fields are never null
 * after construction.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class DialogYesOrNotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogYesOrNotClose;

  @NonNull
  public final TextView dialogYesOrNotContent;

  @NonNull
  public final TextView dialogYesOrNotTextLeft;

  @NonNull
  public final TextView dialogYesOrNotTextRight;

  @NonNull
  public final TextView dialogYesOrNotTitle;

  private DialogYesOrNotBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogYesOrNotClose, @NonNull TextView dialogYesOrNotContent,
      @NonNull TextView dialogYesOrNotTextLeft, @NonNull TextView dialogYesOrNotTextRight,
      @NonNull TextView dialogYesOrNotTitle) {
    this.rootView = rootView;
    this.dialogYesOrNotClose = dialogYesOrNotClose;
    this.dialogYesOrNotContent = dialogYesOrNotContent;
    this.dialogYesOrNotTextLeft = dialogYesOrNotTextLeft;
    this.dialogYesOrNotTextRight = dialogYesOrNotTextRight;
    this.dialogYesOrNotTitle = dialogYesOrNotTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYesOrNotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYesOrNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the LinearLayout itself. Attaching is done
    // separately so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_yes_or_not, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYesOrNotBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups share one exit: each null result breaks out of the block while id still names
    // the view just searched. For instance, if the right-hand text is removed from the layout, the
    // first three lookups succeed and the message reports dialog_yes_or_not_text_right.
    missingId: {
      id = R.id.dialog_yes_or_not_close;
      ImageView dialogYesOrNotClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesOrNotClose == null) {
        break missingId;
      }

      id = R.id.dialog_yes_or_not_content;
      TextView dialogYesOrNotContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesOrNotContent == null) {
        break missingId;
      }

      id = R.id.dialog_yes_or_not_text_left;
      TextView dialogYesOrNotTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesOrNotTextLeft == null) {
        break missingId;
      }

      id = R.id.dialog_yes_or_not_text_right;
      TextView dialogYesOrNotTextRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesOrNotTextRight == null) {
        break missingId;
      }

      id = R.id.dialog_yes_or_not_title;
      TextView dialogYesOrNotTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesOrNotTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is any other type fails
      // here with ClassCastException.
      return new DialogYesOrNotBinding((LinearLayout) rootView, dialogYesOrNotClose,
          dialogYesOrNotContent, dialogYesOrNotTextLeft, dialogYesOrNotTextRight,
          dialogYesOrNotTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
