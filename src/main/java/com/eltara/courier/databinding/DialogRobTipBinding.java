/*
 * Gives typed access to the two TextViews, isee and text1, inside the dialog_rob_tip layout, whose
 * root is a LinearLayout. inflate builds the tree and passes it to bind, and bind fails with a
 * NullPointerException naming the first of the two ids it cannot find.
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

/** A view binding class for the view {@code R.layout.dialog_rob_tip}. */
public final class DialogRobTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView isee;

  @NonNull
  public final TextView text1;

  private DialogRobTipBinding(@NonNull LinearLayout rootView, @NonNull TextView isee,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.isee = isee;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRobTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRobTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; attachToParent
    // then adds it, and passing true with a null parent would throw.
    View root = inflater.inflate(R.layout.dialog_rob_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRobTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.isee;
      TextView isee = ViewBindings.findChildViewById(rootView, id);
      if (isee == null) {
        break missingId;
      }

      // If isee was missing this step never runs, so id stays R.id.isee for the message.
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Reached only when isee and text1 are both present; rootView must be a LinearLayout for the
      // cast.
      return new DialogRobTipBinding((LinearLayout) rootView, isee, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
