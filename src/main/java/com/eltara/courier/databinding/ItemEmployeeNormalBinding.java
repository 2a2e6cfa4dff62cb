/*
 * Holds typed references to the root LinearLayout and eight child views of one list-item layout:
 * two ImageViews, five TextViews and a RoundClipFrameLayout. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up every child by id and calls the private
 * constructor only after all of them are found, so a constructed binding never holds a null field.
 * A single missing child makes bind throw instead of returning.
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
import com.eltara.courier.base.widget.RoundClipFrameLayout;

public final class ItemEmployeeNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemEmployeeLogo;

  @NonNull
  public final TextView itemEmployeeModify;

  @NonNull
  public final TextView itemEmployeeName;

  @NonNull
  public final TextView itemEmployeePhone;

  @NonNull
  public final TextView itemEmployeeTvIdentity;

  @NonNull
  public final ImageView itemEmployeeTvQrCode;

  @NonNull
  public final RoundClipFrameLayout layoutAvatar;

  @NonNull
  public final TextView tvUndo;

  private ItemEmployeeNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemEmployeeLogo, @NonNull TextView itemEmployeeModify,
      @NonNull TextView itemEmployeeName, @NonNull TextView itemEmployeePhone,
      @NonNull TextView itemEmployeeTvIdentity, @NonNull ImageView itemEmployeeTvQrCode,
      @NonNull RoundClipFrameLayout layoutAvatar, @NonNull TextView tvUndo) {
    this.rootView = rootView;
    this.itemEmployeeLogo = itemEmployeeLogo;
    this.itemEmployeeModify = itemEmployeeModify;
    this.itemEmployeeName = itemEmployeeName;
    this.itemEmployeePhone = itemEmployeePhone;
    this.itemEmployeeTvIdentity = itemEmployeeTvIdentity;
    this.itemEmployeeTvQrCode = itemEmployeeTvQrCode;
    this.layoutAvatar = layoutAvatar;
    this.tvUndo = tvUndo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller gets a detached root and must add it to a container
   * itself.
   */
  @NonNull
  public static ItemEmployeeNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmployeeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters; attaching is done below by
    // the flag, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_employee_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmployeeNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the code after this block, with id still holding the
    // lookup that failed. Lookups stop at the first missing view, so only that one is reported.
    // For example, if item_employee_name is absent, the logo and modify lookups succeed, id is
    // left at R.id.item_employee_name, and the exception names that entry.
    missingId: {
      id = R.id.item_employee_logo;
      ImageView itemEmployeeLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemEmployeeLogo == null) {
        break missingId;
      }

      id = R.id.item_employee_modify;
      TextView itemEmployeeModify = ViewBindings.findChildViewById(rootView, id);
      if (itemEmployeeModify == null) {
        break missingId;
      }

      id = R.id.item_employee_name;
      TextView itemEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (itemEmployeeName == null) {
        break missingId;
      }

      id = R.id.item_employee_phone;
      TextView itemEmployeePhone = ViewBindings.findChildViewById(rootView, id);
      if (itemEmployeePhone == null) {
        break missingId;
      }

      id = R.id.item_employee_tv_identity;
      TextView itemEmployeeTvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (itemEmployeeTvIdentity == null) {
        break missingId;
      }

      id = R.id.item_employee_tv_qrCode;
      ImageView itemEmployeeTvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (itemEmployeeTvQrCode == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      RoundClipFrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.tv_undo;
      TextView tvUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvUndo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemEmployeeNormalBinding((LinearLayout) rootView, itemEmployeeLogo,
          itemEmployeeModify, itemEmployeeName, itemEmployeePhone, itemEmployeeTvIdentity,
          itemEmployeeTvQrCode, layoutAvatar, tvUndo);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/tv_undo rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
