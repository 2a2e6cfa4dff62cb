/*
 * Binds a layout whose root is a LinearLayout and exposes thirteen descendants as typed fields:
 * two buttons, an EditText, seven nested LinearLayout or RelativeLayout containers and three text
 * views. Both inflate overloads inflate the layout and pass its root to bind, and bind can also be
 * called on a view inflated elsewhere. bind looks the views up by ID in the order the fields are
 * declared. It returns a binding only when all thirteen are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class DialogAddWeightBinding implements ViewBinding {
  /**
   * None of the named fields refers to this root; each one is a descendant found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addWeightBtnCancel;

  @NonNull
  public final Button addWeightBtnSave;

  /**
   * bind only checks that a view with this ID exists and leaves its content untouched.
   */
  @NonNull
  public final EditText addWeightInputNumber;

  @NonNull
  public final LinearLayout layoutBody;

  @NonNull
  public final LinearLayout layoutDialogTitle;

  @NonNull
  public final LinearLayout layoutWeight;

  @NonNull
  public final LinearLayout layoutWeight05;

  @NonNull
  public final LinearLayout layoutWeight10;

  @NonNull
  public final RelativeLayout layoutWeightLastTime;

  @NonNull
  public final LinearLayout layoutWeightLastTimeText;

  @NonNull
  public final TextView tvDialogTips;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView weightLastTime;

  private DialogAddWeightBinding(@NonNull LinearLayout rootView,
      @NonNull Button addWeightBtnCancel, @NonNull Button addWeightBtnSave,
      @NonNull EditText addWeightInputNumber, @NonNull LinearLayout layoutBody,
      @NonNull LinearLayout layoutDialogTitle, @NonNull LinearLayout layoutWeight,
      @NonNull LinearLayout layoutWeight05, @NonNull LinearLayout layoutWeight10,
      @NonNull RelativeLayout layoutWeightLastTime, @NonNull LinearLayout layoutWeightLastTimeText,
      @NonNull TextView tvDialogTips, @NonNull TextView tvDialogTitle,
      @NonNull TextView weightLastTime) {
    this.rootView = rootView;
    this.addWeightBtnCancel = addWeightBtnCancel;
    this.addWeightBtnSave = addWeightBtnSave;
    this.addWeightInputNumber = addWeightInputNumber;
    this.layoutBody = layoutBody;
    this.layoutDialogTitle = layoutDialogTitle;
    this.layoutWeight = layoutWeight;
    this.layoutWeight05 = layoutWeight05;
    this.layoutWeight10 = layoutWeight10;
    this.layoutWeightLastTime = layoutWeightLastTime;
    this.layoutWeightLastTimeText = layoutWeightLastTimeText;
    this.tvDialogTips = tvDialogTips;
    this.tvDialogTitle = tvDialogTitle;
    this.weightLastTime = weightLastTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, possibly null, only provides layout params because attachToRoot is false; addView
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddWeightBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a lookup returns null and breaks out of this block, id
    // names exactly that view for the message after it.
    missingId: {
      id = R.id.add_weight_btn_cancel;
      Button addWeightBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (addWeightBtnCancel == null) {
        break missingId;
      }

      id = R.id.add_weight_btn_save;
      Button addWeightBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (addWeightBtnSave == null) {
        break missingId;
      }

      id = R.id.add_weight_input_number;
      EditText addWeightInputNumber = ViewBindings.findChildViewById(rootView, id);
      if (addWeightInputNumber == null) {
        break missingId;
      }

      id = R.id.layout_body;
      LinearLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layout_dialog_title;
      LinearLayout layoutDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogTitle == null) {
        break missingId;
      }

      id = R.id.layout_weight;
      LinearLayout layoutWeight = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeight == null) {
        break missingId;
      }

      id = R.id.layout_weight_0_5;
      LinearLayout layoutWeight05 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeight05 == null) {
        break missingId;
      }

      id = R.id.layout_weight_1_0;
      LinearLayout layoutWeight10 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeight10 == null) {
        break missingId;
      }

      id = R.id.layout_weight_last_time;
      // findChildViewById casts to the declared type, so a view with this ID that is not a
      // RelativeLayout throws ClassCastException here instead of reaching the missing-ID message.
      RelativeLayout layoutWeightLastTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeightLastTime == null) {
        break missingId;
      }

      id = R.id.layout_weight_last_time_text;
      LinearLayout layoutWeightLastTimeText = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeightLastTimeText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tips;
      TextView tvDialogTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTips == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.weight_last_time;
      TextView weightLastTime = ViewBindings.findChildViewById(rootView, id);
      if (weightLastTime == null) {
        break missingId;
      }

      return new DialogAddWeightBinding((LinearLayout) rootView, addWeightBtnCancel,
          addWeightBtnSave, addWeightInputNumber, layoutBody, layoutDialogTitle, layoutWeight,
          layoutWeight05, layoutWeight10, layoutWeightLastTime, layoutWeightLastTimeText,
          tvDialogTips, tvDialogTitle, weightLastTime);
    }
    // Example: a layout lacking only tv_dialog_tips passes ten lookups, breaks at the eleventh,
    // and reports a name ending in id/tv_dialog_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
