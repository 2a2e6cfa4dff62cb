/*
 * Wraps the reject dialog layout, giving direct references to its submit button, text input, close
 * icon, edit container and reason list. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order and builds the instance only when every one is found. If
 * any child is absent, it throws instead, naming the first missing id, so a partly bound instance
 * never exists. The binding keeps no state beyond these view references, so callers read the
 * public fields right after inflation.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PdoOrderRejectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final RecyclerView rvReason;

  private PdoOrderRejectDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtContent, @NonNull ImageView ivClose, @NonNull LinearLayout layoutEdit,
      @NonNull RecyclerView rvReason) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtContent = edtContent;
    this.ivClose = ivClose;
    this.layoutEdit = layoutEdit;
    this.rvReason = rvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoOrderRejectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoOrderRejectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit that parent, while false
    // defers attaching so the view is attached at most once, just below and only when asked. With
    // attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.pdo_order_reject_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoOrderRejectDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before testing the lookup, so a break out of this labeled
    // block leaves id naming the first missing view. For example, if btn_submit is found but
    // edt_content is not, the exception below reports edt_content and the remaining three lookups
    // never run.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_content;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.rv_reason;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      // The layout's root must itself be a LinearLayout for this cast to succeed; any other root
      // type throws ClassCastException here.
      return new PdoOrderRejectDialogBinding((LinearLayout) rootView, btnSubmit, edtContent,
          ivClose, layoutEdit, rvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
