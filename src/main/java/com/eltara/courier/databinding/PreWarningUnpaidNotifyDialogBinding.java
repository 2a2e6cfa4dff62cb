/*
 * Binds the views of the pre_warning_unpaid_notify_dialog layout so callers reach them as typed
 * fields instead of repeated lookups. Either inflate overload creates the layout and hands its
 * root to bind, or bind takes a root that is already inflated. bind finds five required children
 * and throws if any one is absent; otherwise it returns an instance whose fields stay fixed for
 * its life. getRoot hands back the LinearLayout that the caller puts on screen.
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
 * View binding of layout pre_warning_unpaid_notify_dialog.xml.
 */
public final class PreWarningUnpaidNotifyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CheckBox cbSendIfAlready;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCustomerCount;

  @NonNull
  public final TextView tvPromptContent;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private PreWarningUnpaidNotifyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull CheckBox cbSendIfAlready, @NonNull ImageView ivClose, @NonNull TextView tvCustomerCount, @NonNull TextView tvPromptContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbSendIfAlready = cbSendIfAlready;
    this.ivClose = ivClose;
    this.tvCustomerCount = tvCustomerCount;
    this.tvPromptContent = tvPromptContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreWarningUnpaidNotifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreWarningUnpaidNotifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater uses parent only for layout params; attaching
    // is done by the explicit addView below.
    View root = inflater.inflate(R.layout.pre_warning_unpaid_notify_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreWarningUnpaidNotifyDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break out of the labelled block it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_send_if_already;
      CheckBox cbSendIfAlready = ViewBindings.findChildViewById(rootView, id);
      if (cbSendIfAlready == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_customer_count;
      TextView tvCustomerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerCount == null) {
        break missingId;
      }

      id = R.id.tv_prompt_content;
      TextView tvPromptContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptContent == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout; any other root type fails
      // with ClassCastException.
      return new PreWarningUnpaidNotifyDialogBinding((LinearLayout) rootView, btnConfirm, cbSendIfAlready, ivClose, tvCustomerCount, tvPromptContent);
    }
    // getResourceName turns the numeric id into its package:id/name text, for example one ending
    // in id/iv_close, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
