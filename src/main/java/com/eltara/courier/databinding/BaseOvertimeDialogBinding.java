/*
 * Gives typed access to the base_overtime_dialog layout, whose root is a RelativeLayout, so dialog
 * code can reach its nine views without looking them up again. Both inflate methods build the view
 * tree and pass its root to bind. bind can also be called directly with a root that is already
 * inflated. bind resolves every child before it builds the instance, so an existing binding never
 * holds a null view. One absent child stops the whole bind with an exception that names that ID.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class BaseOvertimeDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to RelativeLayout in bind. getRoot returns it, and
   * rlayoutCover points at the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final LinearLayout llSelfViewContainer;

  /**
   * Not looked up by ID: bind assigns the root itself to this field, so this field and getRoot
   * return one view.
   */
  @NonNull
  public final RelativeLayout rlayoutCover;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvDialogLeftBtn;

  @NonNull
  public final TextView tvDialogRightBtn;

  @NonNull
  public final TextView tvSettingLater;

  @NonNull
  public final View viewDivider;

  private BaseOvertimeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull LinearLayout llBottomBtn,
      @NonNull LinearLayout llSelfViewContainer, @NonNull RelativeLayout rlayoutCover,
      @NonNull TextView tvBaseTitle, @NonNull TextView tvDialogLeftBtn,
      @NonNull TextView tvDialogRightBtn, @NonNull TextView tvSettingLater,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.llBottomBtn = llBottomBtn;
    this.llSelfViewContainer = llSelfViewContainer;
    this.rlayoutCover = rlayoutCover;
    this.tvBaseTitle = tvBaseTitle;
    this.tvDialogLeftBtn = tvDialogLeftBtn;
    this.tvDialogRightBtn = tvDialogRightBtn;
    this.tvSettingLater = tvSettingLater;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseOvertimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without parent layout params; the
    // caller must add it to a container or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseOvertimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. Attaching is done
    // separately below because inflating with attach returns the parent rather than the layout's
    // own root.
    View root = inflater.inflate(R.layout.base_overtime_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseOvertimeDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that was not
    // found. For example, if iv_close_dialog exists but ll_bottom_btn does not, id equals
    // R.id.ll_bottom_btn when control reaches the throw. The order of the checks decides which ID
    // is reported when several are missing.
    missingId: {
      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btn;
      LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.ll_self_view_container;
      LinearLayout llSelfViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSelfViewContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a RelativeLayout, before the
      // remaining children are checked.
      RelativeLayout rlayoutCover = (RelativeLayout) rootView;

      id = R.id.tv_base_title;
      TextView tvBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_left_btn;
      TextView tvDialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_dialog_right_btn;
      TextView tvDialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_setting_later;
      TextView tvSettingLater = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLater == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new BaseOvertimeDialogBinding((RelativeLayout) rootView, ivCloseDialog, llBottomBtn,
          llSelfViewContainer, rlayoutCover, tvBaseTitle, tvDialogLeftBtn, tvDialogRightBtn,
          tvSettingLater, viewDivider);
    }
    // Turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
