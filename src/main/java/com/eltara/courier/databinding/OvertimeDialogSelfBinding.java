/*
 * Connects the overtime_dialog_self layout to final fields: its RelativeLayout root, which serves
 * as both rootView and rlayoutCover, and three text views. It uses the same inflate-then-bind path
 * as other ViewBinding classes, where bind looks up each child by id and throws
 * NullPointerException naming the first id not found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class OvertimeDialogSelfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by looking up a child.
   */
  @NonNull
  public final RelativeLayout rlayoutCover;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSendAddress;

  @NonNull
  public final TextView tvSendNameAndTel;

  private OvertimeDialogSelfBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlayoutCover, @NonNull TextView tvNum,
      @NonNull TextView tvSendAddress, @NonNull TextView tvSendNameAndTel) {
    this.rootView = rootView;
    this.rlayoutCover = rlayoutCover;
    this.tvNum = tvNum;
    this.tvSendAddress = tvSendAddress;
    this.tvSendNameAndTel = tvSendNameAndTel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OvertimeDialogSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OvertimeDialogSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overtime_dialog_self, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OvertimeDialogSelfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is set before this cast, so it cannot lead to the missing-id path. A root of any
      // other class throws ClassCastException here instead.
      RelativeLayout rlayoutCover = (RelativeLayout) rootView;

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_send_address;
      TextView tvSendAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAddress == null) {
        break missingId;
      }

      id = R.id.tv_send_name_and_tel;
      TextView tvSendNameAndTel = ViewBindings.findChildViewById(rootView, id);
      if (tvSendNameAndTel == null) {
        break missingId;
      }

      return new OvertimeDialogSelfBinding((RelativeLayout) rootView, rlayoutCover, tvNum,
          tvSendAddress, tvSendNameAndTel);
    }
    // id holds the first of the three text-view ids whose lookup failed. For example, if tv_num is
    // found but tv_send_address is not, the message names tv_send_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
