/*
 * Exposes the views of the dialog_push_same_weight layout, five QMUI round buttons and two
 * EditText fields under a QMUIRoundLinearLayout root. An instance comes from inflate, which
 * inflates the layout and optionally adds it to a parent, or from bind on an existing view, and
 * inflate always ends by calling bind. bind requires all seven children and reports the first one
 * it cannot find by its resource name, so callers can use the fields without null checks.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/** A view binding class for the view {@code R.layout.dialog_push_same_weight}. */
public final class DialogPushSameWeightBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final QMUIRoundButton btnSave;

  @NonNull
  public final QMUIRoundButton btnWeightHalf;

  @NonNull
  public final QMUIRoundButton btnWeightLast;

  @NonNull
  public final QMUIRoundButton btnWeightOne;

  @NonNull
  public final EditText etOtherFee;

  @NonNull
  public final EditText etWeight;

  private DialogPushSameWeightBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton btnCancel, @NonNull QMUIRoundButton btnSave,
      @NonNull QMUIRoundButton btnWeightHalf, @NonNull QMUIRoundButton btnWeightLast,
      @NonNull QMUIRoundButton btnWeightOne, @NonNull EditText etOtherFee,
      @NonNull EditText etWeight) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.btnWeightHalf = btnWeightHalf;
    this.btnWeightLast = btnWeightLast;
    this.btnWeightOne = btnWeightOne;
    this.etOtherFee = etOtherFee;
    this.etWeight = etWeight;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushSameWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushSameWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value equal to the layout root, which
    // bind needs; attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_push_same_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushSameWeightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order: btn_cancel, btn_save, the three weight buttons, then the two
    // text fields. When several are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.btn_cancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      QMUIRoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_weight_half;
      QMUIRoundButton btnWeightHalf = ViewBindings.findChildViewById(rootView, id);
      if (btnWeightHalf == null) {
        break missingId;
      }

      id = R.id.btn_weight_last;
      QMUIRoundButton btnWeightLast = ViewBindings.findChildViewById(rootView, id);
      if (btnWeightLast == null) {
        break missingId;
      }

      id = R.id.btn_weight_one;
      QMUIRoundButton btnWeightOne = ViewBindings.findChildViewById(rootView, id);
      if (btnWeightOne == null) {
        break missingId;
      }

      id = R.id.et_other_fee;
      EditText etOtherFee = ViewBindings.findChildViewById(rootView, id);
      if (etOtherFee == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      // The cast comes last, so a wrong root type shows up as ClassCastException only once every
      // child was found.
      return new DialogPushSameWeightBinding((QMUIRoundLinearLayout) rootView, btnCancel, btnSave,
          btnWeightHalf, btnWeightLast, btnWeightOne, etOtherFee, etWeight);
    }
    // Example: if et_weight alone is missing, id still holds R.id.et_weight from the last
    // assignment, and the NullPointerException message ends with id/et_weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
