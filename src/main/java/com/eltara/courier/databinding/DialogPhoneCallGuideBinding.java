/*
 * Gives typed access to the dialog_phone_call_guide layout: a LinearLayout root with three
 * TextViews and one ImageView. inflate creates the views and delegates to bind. bind requires all
 * four child ids to be present before calling the private constructor, and a missing one ends in
 * an exception that names it. The resulting object only stores references, so its fields stay
 * fixed for its lifetime.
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

public final class DialogPhoneCallGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogPhoneCallGuideCanNotConnect;

  @NonNull
  public final TextView dialogPhoneCallGuideCancel;

  @NonNull
  public final ImageView dialogPhoneCallGuideClose;

  @NonNull
  public final TextView dialogPhoneCallGuideGetOrder;

  private DialogPhoneCallGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogPhoneCallGuideCanNotConnect,
      @NonNull TextView dialogPhoneCallGuideCancel, @NonNull ImageView dialogPhoneCallGuideClose,
      @NonNull TextView dialogPhoneCallGuideGetOrder) {
    // Each argument has already been null-checked in bind, so the non-null annotations on these
    // fields hold.
    this.rootView = rootView;
    this.dialogPhoneCallGuideCanNotConnect = dialogPhoneCallGuideCanNotConnect;
    this.dialogPhoneCallGuideCancel = dialogPhoneCallGuideCancel;
    this.dialogPhoneCallGuideClose = dialogPhoneCallGuideClose;
    this.dialogPhoneCallGuideGetOrder = dialogPhoneCallGuideGetOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneCallGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneCallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching, if requested, happens
    // in the next step.
    View root = inflater.inflate(R.layout.dialog_phone_call_guide, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws, so a caller that attaches
      // must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneCallGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run can_not_connect, cancel, close, get_order; if both close and get_order were
    // missing, the message would name close.
    missingId: {
      id = R.id.dialog_phone_call_guide_can_not_connect;
      TextView dialogPhoneCallGuideCanNotConnect = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhoneCallGuideCanNotConnect == null) {
        break missingId;
      }

      id = R.id.dialog_phone_call_guide_cancel;
      TextView dialogPhoneCallGuideCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhoneCallGuideCancel == null) {
        break missingId;
      }

      id = R.id.dialog_phone_call_guide_close;
      ImageView dialogPhoneCallGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhoneCallGuideClose == null) {
        break missingId;
      }

      id = R.id.dialog_phone_call_guide_get_order;
      TextView dialogPhoneCallGuideGetOrder = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhoneCallGuideGetOrder == null) {
        break missingId;
      }

      return new DialogPhoneCallGuideBinding((LinearLayout) rootView, dialogPhoneCallGuideCanNotConnect, dialogPhoneCallGuideCancel, dialogPhoneCallGuideClose, dialogPhoneCallGuideGetOrder);
    }
    // The message uses the resource name rather than the int, so an absent close view is reported
    // by a name ending in id/dialog_phone_call_guide_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
