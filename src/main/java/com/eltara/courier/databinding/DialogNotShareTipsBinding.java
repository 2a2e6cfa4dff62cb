/*
 * Wraps the dialog_not_share_tips layout, a LinearLayout root with one required TextView, in a
 * holder. The inflate overloads build the view tree and pass its root to bind. bind finds the
 * TextView by ID or throws NullPointerException naming that ID, so a returned binding never has a
 * null field.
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

public final class DialogNotShareTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogNotShareTipsKnow;

  private DialogNotShareTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogNotShareTipsKnow) {
    this.rootView = rootView;
    this.dialogNotShareTipsKnow = dialogNotShareTipsKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotShareTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotShareTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than parent keeps bind working on the right view; attaching
    // happens just after, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_not_share_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotShareTipsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean dialog_not_share_tips_know is absent, so the
    // message always names that ID.
    missingId: {
      id = R.id.dialog_not_share_tips_know;
      TextView dialogNotShareTipsKnow = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotShareTipsKnow == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogNotShareTipsBinding((LinearLayout) rootView, dialogNotShareTipsKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
