/*
 * Binds the dialog_status_switch layout, a QMUIRoundLinearLayout root with two separators, two
 * ImageViews, two LinearLayouts and a TextView, to typed public fields. Either inflate overload
 * creates the tree from the layout resource and passes it to bind. bind resolves the seven
 * children in field order and constructs the binding only after all are found. The first null
 * lookup ends the labeled block and leads to a NullPointerException carrying that child's resource
 * name. Each field is final, so the references stay fixed for the life of the binding.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogStatusSwitchBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  /**
   * Distinct from divider: the two are separate views found through different ids,
   * dialog_status_switch_divider and divider.
   */
  @NonNull
  public final View dialogStatusSwitchDivider;

  @NonNull
  public final ImageView dialogStatusSwitchPicDo;

  @NonNull
  public final ImageView dialogStatusSwitchPicRest;

  @NonNull
  public final View divider;

  /**
   * layoutStart and layoutStop are looked up separately, and a missing layoutStart is reported
   * even if layoutStop is also absent.
   */
  @NonNull
  public final LinearLayout layoutStart;

  @NonNull
  public final LinearLayout layoutStop;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so bind is the only entry point and no field can be null.
   */
  private DialogStatusSwitchBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull View dialogStatusSwitchDivider, @NonNull ImageView dialogStatusSwitchPicDo,
      @NonNull ImageView dialogStatusSwitchPicRest, @NonNull View divider,
      @NonNull LinearLayout layoutStart, @NonNull LinearLayout layoutStop,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.dialogStatusSwitchDivider = dialogStatusSwitchDivider;
    this.dialogStatusSwitchPicDo = dialogStatusSwitchPicDo;
    this.dialogStatusSwitchPicRest = dialogStatusSwitchPicRest;
    this.divider = divider;
    this.layoutStart = layoutStart;
    this.layoutStop = layoutStop;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatusSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatusSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps addView below as the single place root is added; a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_status_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatusSwitchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.dialog_status_switch_divider;
      View dialogStatusSwitchDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogStatusSwitchDivider == null) {
        break missingId;
      }

      id = R.id.dialog_status_switch_pic_do;
      ImageView dialogStatusSwitchPicDo = ViewBindings.findChildViewById(rootView, id);
      if (dialogStatusSwitchPicDo == null) {
        break missingId;
      }

      id = R.id.dialog_status_switch_pic_rest;
      ImageView dialogStatusSwitchPicRest = ViewBindings.findChildViewById(rootView, id);
      if (dialogStatusSwitchPicRest == null) {
        break missingId;
      }

      // Plain View lookup with no type check beyond View, so any widget with this id satisfies it.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_start;
      LinearLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.layout_stop;
      LinearLayout layoutStop = ViewBindings.findChildViewById(rootView, id);
      if (layoutStop == null) {
        break missingId;
      }

      // Last check: if only tv_status is missing, all six earlier lookups run before the failure
      // is reported with R.id.tv_status.
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the root to be a QMUIRoundLinearLayout; any other type throws
      // ClassCastException.
      return new DialogStatusSwitchBinding((QMUIRoundLinearLayout) rootView,
          dialogStatusSwitchDivider, dialogStatusSwitchPicDo, dialogStatusSwitchPicRest, divider,
          layoutStart, layoutStop, tvStatus);
    }
    // Example: with dialog_status_switch_pic_rest missing, id still holds that id, so the message
    // ends with its name of the form package:id/dialog_status_switch_pic_rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
