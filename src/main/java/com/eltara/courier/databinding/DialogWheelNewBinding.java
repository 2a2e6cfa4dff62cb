/*
 * Binds the dialog_wheel_new layout, a LinearLayout root with three TextViews and a WheelView from
 * the com.cncoderx.wheelview library. Its ids match those of DialogWheelBinding, but the layout
 * resource and the wheel class differ. Creation follows the same path: inflate without attaching,
 * add to a parent if asked, then bind checks all four ids and returns an immutable binding, or
 * throws on the first one absent.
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

import com.cncoderx.wheelview.WheelView;
import com.eltara.courier.R;

public final class DialogWheelNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogWheelCancel;

  @NonNull
  public final TextView dialogWheelEnsure;

  @NonNull
  public final TextView dialogWheelTitle;

  /**
   * Typed as com.cncoderx.wheelview.WheelView, so code written against the other binding's wheel
   * field cannot use this one without changes.
   */
  @NonNull
  public final WheelView dialogWheelWheel;

  private DialogWheelNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogWheelCancel, @NonNull TextView dialogWheelEnsure,
      @NonNull TextView dialogWheelTitle, @NonNull WheelView dialogWheelWheel) {
    this.rootView = rootView;
    this.dialogWheelCancel = dialogWheelCancel;
    this.dialogWheelEnsure = dialogWheelEnsure;
    this.dialogWheelTitle = dialogWheelTitle;
    this.dialogWheelWheel = dialogWheelWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates dialog_wheel_new, not dialog_wheel; passing false keeps the returned view the
    // layout root, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_wheel_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, after a break, the throw below can name the
      // view that was not found.
      id = R.id.dialog_wheel_cancel;
      TextView dialogWheelCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogWheelCancel == null) {
        break missingId;
      }

      id = R.id.dialog_wheel_ensure;
      TextView dialogWheelEnsure = ViewBindings.findChildViewById(rootView, id);
      if (dialogWheelEnsure == null) {
        break missingId;
      }

      id = R.id.dialog_wheel_title;
      TextView dialogWheelTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogWheelTitle == null) {
        break missingId;
      }

      // This assignment checks the view's class as well as its presence: a dialog_wheel_wheel that
      // is not a com.cncoderx.wheelview.WheelView fails with ClassCastException here.
      id = R.id.dialog_wheel_wheel;
      WheelView dialogWheelWheel = ViewBindings.findChildViewById(rootView, id);
      if (dialogWheelWheel == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the LinearLayout cast is the only check of
      // the root's type.
      return new DialogWheelNewBinding((LinearLayout) rootView, dialogWheelCancel, dialogWheelEnsure,
          dialogWheelTitle, dialogWheelWheel);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
