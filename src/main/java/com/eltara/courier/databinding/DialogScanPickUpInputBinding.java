/*
 * Binds dialog_scan_pick_up_input, a LinearLayout holding two Buttons, six EditText inputs, four
 * RelativeLayout containers and four TextViews, each exposed as a public final field. inflate
 * produces the view tree and bind resolves all sixteen children by id, in the order the fields are
 * declared, before any binding is made. If one child is absent, no binding is created and a
 * NullPointerException names it. Otherwise the seventeen references, root included, stay fixed for
 * the binding's life.
 */
package com.eltara.courier.databinding;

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
import com.eltara.courier.R;

/**
 * View binding of layout dialog_scan_pick_up_input.xml.
 */
public final class DialogScanPickUpInputBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which returns it as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogInputBtCancel;

  @NonNull
  public final Button dialogInputBtSave;

  @NonNull
  public final TextView dialogKuaidiNumTvContent;

  /**
   * The EditText and RelativeLayout fields share name stems (otherfee, package_fee, transfee,
   * visitfee), but the binding does not relate them to each other; each one is found independently
   * from the root.
   */
  @NonNull
  public final EditText dialogOtherfeeEtInput;

  @NonNull
  public final RelativeLayout dialogOtherfeeRlContent;

  @NonNull
  public final EditText dialogPackageFeeEtInput;

  @NonNull
  public final RelativeLayout dialogPackageFeeRlContent;

  /**
   * dialogTotalEtInput has no RelativeLayout counterpart among the fields, and dialogWeightEtInput
   * sits next to three TextViews instead.
   */
  @NonNull
  public final EditText dialogTotalEtInput;

  @NonNull
  public final EditText dialogTransfeeEtInput;

  @NonNull
  public final RelativeLayout dialogTransfeeRlContent;

  @NonNull
  public final EditText dialogVisitfeeEtInput;

  @NonNull
  public final RelativeLayout dialogVisitfeeRlContent;

  @NonNull
  public final EditText dialogWeightEtInput;

  @NonNull
  public final TextView dialogWeightTvHalf;

  @NonNull
  public final TextView dialogWeightTvLast;

  @NonNull
  public final TextView dialogWeightTvOne;

  /**
   * Sixteen views go into one positional signature, six of them EditText and four RelativeLayout.
   * Swapping two same-typed arguments here or in bind's call compiles without warning and wires,
   * for example, the transfee input to the otherfee field, so keep both lists in the declared
   * order.
   */
  private DialogScanPickUpInputBinding(@NonNull LinearLayout rootView, @NonNull Button dialogInputBtCancel, @NonNull Button dialogInputBtSave, @NonNull TextView dialogKuaidiNumTvContent, @NonNull EditText dialogOtherfeeEtInput, @NonNull RelativeLayout dialogOtherfeeRlContent, @NonNull EditText dialogPackageFeeEtInput, @NonNull RelativeLayout dialogPackageFeeRlContent, @NonNull EditText dialogTotalEtInput, @NonNull EditText dialogTransfeeEtInput, @NonNull RelativeLayout dialogTransfeeRlContent, @NonNull EditText dialogVisitfeeEtInput, @NonNull RelativeLayout dialogVisitfeeRlContent, @NonNull EditText dialogWeightEtInput, @NonNull TextView dialogWeightTvHalf, @NonNull TextView dialogWeightTvLast, @NonNull TextView dialogWeightTvOne) {
    this.rootView = rootView;
    this.dialogInputBtCancel = dialogInputBtCancel;
    this.dialogInputBtSave = dialogInputBtSave;
    this.dialogKuaidiNumTvContent = dialogKuaidiNumTvContent;
    this.dialogOtherfeeEtInput = dialogOtherfeeEtInput;
    this.dialogOtherfeeRlContent = dialogOtherfeeRlContent;
    this.dialogPackageFeeEtInput = dialogPackageFeeEtInput;
    this.dialogPackageFeeRlContent = dialogPackageFeeRlContent;
    this.dialogTotalEtInput = dialogTotalEtInput;
    this.dialogTransfeeEtInput = dialogTransfeeEtInput;
    this.dialogTransfeeRlContent = dialogTransfeeRlContent;
    this.dialogVisitfeeEtInput = dialogVisitfeeEtInput;
    this.dialogVisitfeeRlContent = dialogVisitfeeRlContent;
    this.dialogWeightEtInput = dialogWeightEtInput;
    this.dialogWeightTvHalf = dialogWeightTvHalf;
    this.dialogWeightTvLast = dialogWeightTvLast;
    this.dialogWeightTvOne = dialogWeightTvOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanPickUpInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so no container is
    // touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanPickUpInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root's layout_width and layout_height are resolved against it
    // even if attachToParent is false. Without a parent they are dropped.
    View root = inflater.inflate(R.layout.dialog_scan_pick_up_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanPickUpInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first failure, so with several views
    // missing only the earliest is reported. For example, if both dialog_total_et_input and
    // dialog_weight_tv_one are absent, the message names dialog_total_et_input and the later
    // lookups never run.
    missingId: {
      id = R.id.dialog_input_bt_cancel;
      Button dialogInputBtCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputBtCancel == null) {
        break missingId;
      }

      id = R.id.dialog_input_bt_save;
      Button dialogInputBtSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputBtSave == null) {
        break missingId;
      }

      id = R.id.dialog_kuaidi_num_tv_content;
      TextView dialogKuaidiNumTvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogKuaidiNumTvContent == null) {
        break missingId;
      }

      id = R.id.dialog_otherfee_et_input;
      EditText dialogOtherfeeEtInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogOtherfeeEtInput == null) {
        break missingId;
      }

      id = R.id.dialog_otherfee_rl_content;
      RelativeLayout dialogOtherfeeRlContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogOtherfeeRlContent == null) {
        break missingId;
      }

      id = R.id.dialog_package_fee_et_input;
      EditText dialogPackageFeeEtInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageFeeEtInput == null) {
        break missingId;
      }

      id = R.id.dialog_package_fee_rl_content;
      RelativeLayout dialogPackageFeeRlContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogPackageFeeRlContent == null) {
        break missingId;
      }

      id = R.id.dialog_total_et_input;
      EditText dialogTotalEtInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogTotalEtInput == null) {
        break missingId;
      }

      id = R.id.dialog_transfee_et_input;
      EditText dialogTransfeeEtInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogTransfeeEtInput == null) {
        break missingId;
      }

      id = R.id.dialog_transfee_rl_content;
      RelativeLayout dialogTransfeeRlContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogTransfeeRlContent == null) {
        break missingId;
      }

      id = R.id.dialog_visitfee_et_input;
      EditText dialogVisitfeeEtInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogVisitfeeEtInput == null) {
        break missingId;
      }

      id = R.id.dialog_visitfee_rl_content;
      RelativeLayout dialogVisitfeeRlContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogVisitfeeRlContent == null) {
        break missingId;
      }

      id = R.id.dialog_weight_et_input;
      EditText dialogWeightEtInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogWeightEtInput == null) {
        break missingId;
      }

      id = R.id.dialog_weight_tv_half;
      TextView dialogWeightTvHalf = ViewBindings.findChildViewById(rootView, id);
      if (dialogWeightTvHalf == null) {
        break missingId;
      }

      id = R.id.dialog_weight_tv_last;
      TextView dialogWeightTvLast = ViewBindings.findChildViewById(rootView, id);
      if (dialogWeightTvLast == null) {
        break missingId;
      }

      id = R.id.dialog_weight_tv_one;
      TextView dialogWeightTvOne = ViewBindings.findChildViewById(rootView, id);
      if (dialogWeightTvOne == null) {
        break missingId;
      }

      // All sixteen locals are non-null here, which is what makes the @NonNull on every field
      // hold. The cast requires the layout's top element to be a LinearLayout.
      return new DialogScanPickUpInputBinding((LinearLayout) rootView, dialogInputBtCancel, dialogInputBtSave, dialogKuaidiNumTvContent, dialogOtherfeeEtInput, dialogOtherfeeRlContent, dialogPackageFeeEtInput, dialogPackageFeeRlContent, dialogTotalEtInput, dialogTransfeeEtInput, dialogTransfeeRlContent, dialogVisitfeeEtInput, dialogVisitfeeRlContent, dialogWeightEtInput, dialogWeightTvHalf, dialogWeightTvLast, dialogWeightTvOne);
    }
    // Not reached on success, because the return inside the block exits first. Only a break lands
    // here, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
