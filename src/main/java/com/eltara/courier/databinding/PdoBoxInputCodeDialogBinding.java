/*
 * Binds the pdo_box_input_code_dialog layout: a FrameLayout root with a close image and four text
 * views for the box address, input code, open-success text and price tip. The inflate pair turns
 * the layout into a view tree, and bind walks that tree, looking up each of the five ids in the
 * order the fields are declared. Any missing view stops the walk and raises a NullPointerException
 * naming that id, so the private constructor receives only non-null views.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PdoBoxInputCodeDialogBinding implements ViewBinding {
  /**
   * Held privately and typed FrameLayout; getRoot exposes it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBoxAddress;

  @NonNull
  public final TextView tvInputCode;

  @NonNull
  public final TextView tvOpenSuccess;

  @NonNull
  public final TextView tvTipAboutPrice;

  /**
   * Takes all five child views at once, so the fields can be final and cannot be reassigned after
   * bind returns.
   */
  private PdoBoxInputCodeDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvBoxAddress, @NonNull TextView tvInputCode, @NonNull TextView tvOpenSuccess,
      @NonNull TextView tvTipAboutPrice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvBoxAddress = tvBoxAddress;
    this.tvInputCode = tvInputCode;
    this.tvOpenSuccess = tvOpenSuccess;
    this.tvTipAboutPrice = tvTipAboutPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdoBoxInputCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdoBoxInputCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdo_box_input_code_dialog, parent, false);
    if (attachToParent) {
      // The view is added only after it has been inflated detached, so a null parent is allowed
      // here only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdoBoxInputCodeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The close image is checked first, so its id is the one reported when every view is
      // missing.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_box_address;
      TextView tvBoxAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxAddress == null) {
        break missingId;
      }

      id = R.id.tv_input_code;
      TextView tvInputCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCode == null) {
        break missingId;
      }

      id = R.id.tv_open_success;
      TextView tvOpenSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSuccess == null) {
        break missingId;
      }

      id = R.id.tv_tip_about_price;
      TextView tvTipAboutPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTipAboutPrice == null) {
        break missingId;
      }

      return new PdoBoxInputCodeDialogBinding((FrameLayout) rootView, ivClose, tvBoxAddress,
          tvInputCode, tvOpenSuccess, tvTipAboutPrice);
    }
    // getResourceName gives the full resource name for the id, so the message shows a readable
    // name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
