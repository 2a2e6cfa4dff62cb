/*
 * Binds the refill_dialog_self layout, whose root is a RelativeLayout holding an edit text, a scan
 * image, a label and a divider. As in the other bindings, inflate only creates the root, and bind
 * resolves each child by id before calling the private constructor. The root is exposed twice,
 * through getRoot and through rlayoutCover.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class RefillDialogSelfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etExpNo;

  @NonNull
  public final ImageView ivScan;

  /**
   * Holds the root RelativeLayout itself rather than a child, so changes to it affect the whole
   * dialog layout.
   */
  @NonNull
  public final RelativeLayout rlayoutCover;

  @NonNull
  public final TextView tvRefillLabel;

  @NonNull
  public final View viewDivider;

  private RefillDialogSelfBinding(@NonNull RelativeLayout rootView, @NonNull EditText etExpNo,
      @NonNull ImageView ivScan, @NonNull RelativeLayout rlayoutCover, @NonNull TextView tvRefillLabel,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.etExpNo = etExpNo;
    this.ivScan = ivScan;
    this.rlayoutCover = rlayoutCover;
    this.tvRefillLabel = tvRefillLabel;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefillDialogSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the attach branch in the overload is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefillDialogSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so the returned view is always the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.refill_dialog_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefillDialogSelfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in the order edit text, scan image, label, divider, and the first missing one
    // ends the block with id set to its own value.
    missingId: {
      id = R.id.et_exp_no;
      EditText etExpNo = ViewBindings.findChildViewById(rootView, id);
      if (etExpNo == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      // This reuses the root without searching for it, so the cast is the only check and it throws
      // ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout rlayoutCover = (RelativeLayout) rootView;

      id = R.id.tv_refill_label;
      TextView tvRefillLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRefillLabel == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // The divider is typed as a plain View, so a view of any class with this id passes.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new RefillDialogSelfBinding((RelativeLayout) rootView, etExpNo, ivScan, rlayoutCover,
          tvRefillLabel, viewDivider);
    }
    // Reports the first missing child by its full resource name, for example one ending in
    // ":id/iv_scan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
