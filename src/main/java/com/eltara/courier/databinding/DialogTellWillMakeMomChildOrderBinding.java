/*
 * Wraps the dialog_tell_will_make_mom_child_order layout in an object that holds typed references
 * to its seven required child views plus its LinearLayout root. Callers start at either inflate
 * overload, which inflates the layout and passes the root to bind; bind can also be called
 * directly on a view inflated elsewhere. bind resolves every child in a fixed order and either
 * returns a fully populated binding or throws, so no field of a returned instance is null. All
 * fields are final and set once, so a binding always points at the views of the tree it was built
 * from.
 */
package com.eltara.courier.databinding;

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

import com.eltara.courier.R;

public final class DialogTellWillMakeMomChildOrderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as LinearLayout because bind casts the root view to
   * that class before constructing the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTellWillMakeMomChildOrderCancel;

  @NonNull
  public final ImageView dialogTellWillMakeMomChildOrderClose;

  @NonNull
  public final TextView dialogTellWillMakeMomChildOrderEnsure;

  @NonNull
  public final LinearLayout dialogTellWillMakeMomChildOrderNotTellAnymore;

  @NonNull
  public final ImageView dialogTellWillMakeMomChildOrderNotTellAnymoreCircle;

  @NonNull
  public final TextView dialogTellWillMakeMomChildOrderNotTellAnymoreText;

  @NonNull
  public final TextView dialogTellWillMakeMomChildOrderReason;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogTellWillMakeMomChildOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTellWillMakeMomChildOrderCancel,
      @NonNull ImageView dialogTellWillMakeMomChildOrderClose,
      @NonNull TextView dialogTellWillMakeMomChildOrderEnsure,
      @NonNull LinearLayout dialogTellWillMakeMomChildOrderNotTellAnymore,
      @NonNull ImageView dialogTellWillMakeMomChildOrderNotTellAnymoreCircle,
      @NonNull TextView dialogTellWillMakeMomChildOrderNotTellAnymoreText,
      @NonNull TextView dialogTellWillMakeMomChildOrderReason) {
    this.rootView = rootView;
    this.dialogTellWillMakeMomChildOrderCancel = dialogTellWillMakeMomChildOrderCancel;
    this.dialogTellWillMakeMomChildOrderClose = dialogTellWillMakeMomChildOrderClose;
    this.dialogTellWillMakeMomChildOrderEnsure = dialogTellWillMakeMomChildOrderEnsure;
    this.dialogTellWillMakeMomChildOrderNotTellAnymore = dialogTellWillMakeMomChildOrderNotTellAnymore;
    this.dialogTellWillMakeMomChildOrderNotTellAnymoreCircle = dialogTellWillMakeMomChildOrderNotTellAnymoreCircle;
    this.dialogTellWillMakeMomChildOrderNotTellAnymoreText = dialogTellWillMakeMomChildOrderNotTellAnymoreText;
    this.dialogTellWillMakeMomChildOrderReason = dialogTellWillMakeMomChildOrderReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTellWillMakeMomChildOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is inflated without layout parameters taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTellWillMakeMomChildOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters; the real
    // attach happens through addView below, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_tell_will_make_mom_child_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing any required id fails at inflation time
    // rather than later.
    return bind(root);
  }

  @NonNull
  public static DialogTellWillMakeMomChildOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor call, with id still
    // holding the id that failed. Lookups run in field order, so only the first missing view is
    // reported even when several are absent.
    missingId: {
      id = R.id.dialog_tell_will_make_mom_child_order_cancel;
      TextView dialogTellWillMakeMomChildOrderCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTellWillMakeMomChildOrderCancel == null) {
        break missingId;
      }

      id = R.id.dialog_tell_will_make_mom_child_order_close;
      ImageView dialogTellWillMakeMomChildOrderClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogTellWillMakeMomChildOrderClose == null) {
        break missingId;
      }

      id = R.id.dialog_tell_will_make_mom_child_order_ensure;
      TextView dialogTellWillMakeMomChildOrderEnsure = ViewBindings.findChildViewById(rootView, id);
      if (dialogTellWillMakeMomChildOrderEnsure == null) {
        break missingId;
      }

      id = R.id.dialog_tell_will_make_mom_child_order_not_tell_anymore;
      LinearLayout dialogTellWillMakeMomChildOrderNotTellAnymore = ViewBindings.findChildViewById(rootView, id);
      if (dialogTellWillMakeMomChildOrderNotTellAnymore == null) {
        break missingId;
      }

      id = R.id.dialog_tell_will_make_mom_child_order_not_tell_anymore_circle;
      ImageView dialogTellWillMakeMomChildOrderNotTellAnymoreCircle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTellWillMakeMomChildOrderNotTellAnymoreCircle == null) {
        break missingId;
      }

      id = R.id.dialog_tell_will_make_mom_child_order_not_tell_anymore_text;
      TextView dialogTellWillMakeMomChildOrderNotTellAnymoreText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTellWillMakeMomChildOrderNotTellAnymoreText == null) {
        break missingId;
      }

      id = R.id.dialog_tell_will_make_mom_child_order_reason;
      TextView dialogTellWillMakeMomChildOrderReason = ViewBindings.findChildViewById(rootView, id);
      if (dialogTellWillMakeMomChildOrderReason == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; if the root is not a LinearLayout the cast
      // throws ClassCastException instead of the missing-view error.
      return new DialogTellWillMakeMomChildOrderBinding((LinearLayout) rootView,
          dialogTellWillMakeMomChildOrderCancel, dialogTellWillMakeMomChildOrderClose,
          dialogTellWillMakeMomChildOrderEnsure, dialogTellWillMakeMomChildOrderNotTellAnymore,
          dialogTellWillMakeMomChildOrderNotTellAnymoreCircle,
          dialogTellWillMakeMomChildOrderNotTellAnymoreText, dialogTellWillMakeMomChildOrderReason);
    }
    // Example: if cancel and close are found but ensure is not, id holds
    // R.id.dialog_tell_will_make_mom_child_order_ensure, and the message ends with its full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
