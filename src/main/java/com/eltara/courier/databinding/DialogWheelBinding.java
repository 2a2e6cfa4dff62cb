/*
 * Binds the dialog_wheel layout: a LinearLayout root with three TextViews and one WheelView, all
 * required. The inflate methods build the tree without letting the inflater attach it, add it to a
 * parent if asked, and pass the root to bind. bind resolves the four ids in a fixed order and
 * returns an immutable binding, or throws a NullPointerException naming the first missing id.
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
import com.eltara.widget.wheel.WheelView;

/**
 * Binding for dialog_wheel. It uses the same four ids as DialogWheelBinding's sibling
 * DialogWheelNewBinding, but here dialogWheelWheel is com.eltara.widget.wheel.WheelView. The
 * two bindings are therefore not interchangeable.
 */
public final class DialogWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogWheelCancel;

  @NonNull
  public final TextView dialogWheelEnsure;

  @NonNull
  public final TextView dialogWheelTitle;

  @NonNull
  public final WheelView dialogWheelWheel;

  /**
   * Private, so every instance comes from bind after all four views have been found; the three
   * TextView parameters share a type, so their order must match the call in bind.
   */
  private DialogWheelBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogWheelCancel,
      @NonNull TextView dialogWheelEnsure, @NonNull TextView dialogWheelTitle,
      @NonNull WheelView dialogWheelWheel) {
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
  public static DialogWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of parent; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run cancel, ensure, title, wheel; when several views are missing, the first in
      // this order is reported.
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

      // The result is cast to the declared WheelView type on assignment, so a dialog_wheel_wheel
      // element of another wheel class throws ClassCastException here instead of reaching the null
      // check.
      id = R.id.dialog_wheel_wheel;
      WheelView dialogWheelWheel = ViewBindings.findChildViewById(rootView, id);
      if (dialogWheelWheel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is the only check of the root's type.
      return new DialogWheelBinding((LinearLayout) rootView, dialogWheelCancel, dialogWheelEnsure,
          dialogWheelTitle, dialogWheelWheel);
    }
    // The message carries the full resource name, for example ending in id/dialog_wheel_title when
    // that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
