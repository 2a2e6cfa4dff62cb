/*
 * Binds the print_success_dialog layout. The inflate overloads create it and delegate to bind,
 * which looks up, in this order, the positive button, btnSmsToClient, btnWeiXinToClient, the
 * dialogCbShow check box and the close image. If all five exist, bind wraps them with the
 * LinearLayout root. The first one missing stops the search and raises an exception that names its
 * id. Callers read the public final fields and show getRoot.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.eltara.courier.R;

/**
 * View binding of layout print_success_dialog.xml.
 */
public final class PrintSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView btnSmsToClient;

  @NonNull
  public final TextView btnWeiXinToClient;

  @NonNull
  public final CheckBox dialogCbShow;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private PrintSuccessDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPositive, @NonNull TextView btnSmsToClient, @NonNull TextView btnWeiXinToClient, @NonNull CheckBox dialogCbShow, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.btnSmsToClient = btnSmsToClient;
    this.btnWeiXinToClient = btnWeiXinToClient;
    this.dialogCbShow = dialogCbShow;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because with true the inflater would return the parent
    // rather than the root; the root is added by hand afterwards, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.print_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the remaining lookups and the return,
    // and falls through to the throw with id still set to the view that failed.
    missingId: {
      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.btn_sms_to_client;
      TextView btnSmsToClient = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsToClient == null) {
        break missingId;
      }

      id = R.id.btn_wei_xin_to_client;
      TextView btnWeiXinToClient = ViewBindings.findChildViewById(rootView, id);
      if (btnWeiXinToClient == null) {
        break missingId;
      }

      id = R.id.dialog_cb_show;
      CheckBox dialogCbShow = ViewBindings.findChildViewById(rootView, id);
      if (dialogCbShow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new PrintSuccessDialogBinding((LinearLayout) rootView, btnPositive, btnSmsToClient, btnWeiXinToClient, dialogCbShow, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
