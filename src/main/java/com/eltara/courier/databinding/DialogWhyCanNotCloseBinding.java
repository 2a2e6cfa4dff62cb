/*
 * Inflates the dialog_why_can_not_close layout, or wraps a view already inflated from it, and
 * keeps typed references to its LinearLayout root and its two TextViews. Both inflate overloads
 * end in bind, which looks the children up by id and throws with the first missing view's resource
 * name, so a returned instance has every field set.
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

public final class DialogWhyCanNotCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogWhyCanNotCloseKnow;

  @NonNull
  public final TextView dialogWhyCanNotCloseText;

  private DialogWhyCanNotCloseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogWhyCanNotCloseKnow, @NonNull TextView dialogWhyCanNotCloseText) {
    this.rootView = rootView;
    this.dialogWhyCanNotCloseKnow = dialogWhyCanNotCloseKnow;
    this.dialogWhyCanNotCloseText = dialogWhyCanNotCloseText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhyCanNotCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root
    // stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhyCanNotCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params suit its type, and attaching is left
    // to the addView below. Passing attachToParent as true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_why_can_not_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhyCanNotCloseBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.dialog_why_can_not_close_know;
      TextView dialogWhyCanNotCloseKnow = ViewBindings.findChildViewById(rootView, id);
      if (dialogWhyCanNotCloseKnow == null) {
        break missingId;
      }

      id = R.id.dialog_why_can_not_close_text;
      TextView dialogWhyCanNotCloseText = ViewBindings.findChildViewById(rootView, id);
      if (dialogWhyCanNotCloseText == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // shows up as a ClassCastException rather than the missing-view error.
      return new DialogWhyCanNotCloseBinding((LinearLayout) rootView, dialogWhyCanNotCloseKnow,
          dialogWhyCanNotCloseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
