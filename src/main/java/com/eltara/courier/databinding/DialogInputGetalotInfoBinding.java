/*
 * Gives typed access to the twenty views of the dialog_input_getalot_info layout, whose root is a
 * ScrollView. The inflate overloads create the tree and send its root to bind. bind looks up each
 * view by id in alphabetical order of the id names and, only when all are found, passes them to
 * the private constructor, which stores them in final fields. A missing view stops binding at once
 * with a NullPointerException naming that id, so a caller never receives a partly filled binding.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogInputGetalotInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dialogInputGetalotInfoCancel;

  @NonNull
  public final TextView dialogInputGetalotInfoHalf;

  @NonNull
  public final TextView dialogInputGetalotInfoLastWeight;

  @NonNull
  public final View dialogInputGetalotInfoLineBelowTransfee;

  @NonNull
  public final View dialogInputGetalotInfoLineBelowVisitfee;

  @NonNull
  public final TextView dialogInputGetalotInfoOne;

  @NonNull
  public final EditText dialogInputGetalotInfoOther;

  @NonNull
  public final TextView dialogInputGetalotInfoSave;

  @NonNull
  public final TextView dialogInputGetalotInfoTextKg;

  @NonNull
  public final TextView dialogInputGetalotInfoTextOther;

  @NonNull
  public final TextView dialogInputGetalotInfoTextOtherYuan;

  @NonNull
  public final TextView dialogInputGetalotInfoTextTransfee;

  @NonNull
  public final TextView dialogInputGetalotInfoTextTransfeeYuan;

  @NonNull
  public final TextView dialogInputGetalotInfoTextVisitfee;

  @NonNull
  public final TextView dialogInputGetalotInfoTextVisitfeeYuan;

  @NonNull
  public final EditText dialogInputGetalotInfoTransfee;

  @NonNull
  public final RelativeLayout dialogInputGetalotInfoTransfeeRl;

  @NonNull
  public final EditText dialogInputGetalotInfoVisitfee;

  @NonNull
  public final RelativeLayout dialogInputGetalotInfoVisitfeeRl;

  @NonNull
  public final EditText dialogInputGetalotInfoWeight;

  private DialogInputGetalotInfoBinding(@NonNull ScrollView rootView,
      @NonNull TextView dialogInputGetalotInfoCancel,
      @NonNull TextView dialogInputGetalotInfoHalf,
      @NonNull TextView dialogInputGetalotInfoLastWeight,
      @NonNull View dialogInputGetalotInfoLineBelowTransfee,
      @NonNull View dialogInputGetalotInfoLineBelowVisitfee,
      @NonNull TextView dialogInputGetalotInfoOne, @NonNull EditText dialogInputGetalotInfoOther,
      @NonNull TextView dialogInputGetalotInfoSave,
      @NonNull TextView dialogInputGetalotInfoTextKg,
      @NonNull TextView dialogInputGetalotInfoTextOther,
      @NonNull TextView dialogInputGetalotInfoTextOtherYuan,
      @NonNull TextView dialogInputGetalotInfoTextTransfee,
      @NonNull TextView dialogInputGetalotInfoTextTransfeeYuan,
      @NonNull TextView dialogInputGetalotInfoTextVisitfee,
      @NonNull TextView dialogInputGetalotInfoTextVisitfeeYuan,
      @NonNull EditText dialogInputGetalotInfoTransfee,
      @NonNull RelativeLayout dialogInputGetalotInfoTransfeeRl,
      @NonNull EditText dialogInputGetalotInfoVisitfee,
      @NonNull RelativeLayout dialogInputGetalotInfoVisitfeeRl,
      @NonNull EditText dialogInputGetalotInfoWeight) {
    // bind is the only caller in this class and calls it only after every lookup returned a view,
    // which is what makes the @NonNull on each field hold.
    this.rootView = rootView;
    this.dialogInputGetalotInfoCancel = dialogInputGetalotInfoCancel;
    this.dialogInputGetalotInfoHalf = dialogInputGetalotInfoHalf;
    this.dialogInputGetalotInfoLastWeight = dialogInputGetalotInfoLastWeight;
    this.dialogInputGetalotInfoLineBelowTransfee = dialogInputGetalotInfoLineBelowTransfee;
    this.dialogInputGetalotInfoLineBelowVisitfee = dialogInputGetalotInfoLineBelowVisitfee;
    this.dialogInputGetalotInfoOne = dialogInputGetalotInfoOne;
    this.dialogInputGetalotInfoOther = dialogInputGetalotInfoOther;
    this.dialogInputGetalotInfoSave = dialogInputGetalotInfoSave;
    this.dialogInputGetalotInfoTextKg = dialogInputGetalotInfoTextKg;
    this.dialogInputGetalotInfoTextOther = dialogInputGetalotInfoTextOther;
    this.dialogInputGetalotInfoTextOtherYuan = dialogInputGetalotInfoTextOtherYuan;
    this.dialogInputGetalotInfoTextTransfee = dialogInputGetalotInfoTextTransfee;
    this.dialogInputGetalotInfoTextTransfeeYuan = dialogInputGetalotInfoTextTransfeeYuan;
    this.dialogInputGetalotInfoTextVisitfee = dialogInputGetalotInfoTextVisitfee;
    this.dialogInputGetalotInfoTextVisitfeeYuan = dialogInputGetalotInfoTextVisitfeeYuan;
    this.dialogInputGetalotInfoTransfee = dialogInputGetalotInfoTransfee;
    this.dialogInputGetalotInfoTransfeeRl = dialogInputGetalotInfoTransfeeRl;
    this.dialogInputGetalotInfoVisitfee = dialogInputGetalotInfoVisitfee;
    this.dialogInputGetalotInfoVisitfeeRl = dialogInputGetalotInfoVisitfeeRl;
    this.dialogInputGetalotInfoWeight = dialogInputGetalotInfoWeight;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The ScrollView return type narrows the interface's View, so callers can use scrolling
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static DialogInputGetalotInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputGetalotInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent
    // while returning the layout root itself; true would return parent, and bind would then look
    // up the views from it.
    View root = inflater.inflate(R.layout.dialog_input_getalot_info, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputGetalotInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks to the code after it, skipping the return, with id
    // still set to the id that failed.
    missingId: {
      id = R.id.dialog_input_getalot_info_cancel;
      // The result type follows the variable: findChildViewById is generic, so a view of some
      // other class under this id would throw ClassCastException on assignment rather than give
      // null.
      TextView dialogInputGetalotInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoCancel == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_half;
      TextView dialogInputGetalotInfoHalf = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoHalf == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_last_weight;
      TextView dialogInputGetalotInfoLastWeight = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoLastWeight == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_line_below_transfee;
      // Assigned to View, so any kind of view with this id is accepted; only a missing id fails
      // here.
      View dialogInputGetalotInfoLineBelowTransfee = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoLineBelowTransfee == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_line_below_visitfee;
      View dialogInputGetalotInfoLineBelowVisitfee = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoLineBelowVisitfee == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_one;
      TextView dialogInputGetalotInfoOne = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoOne == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_other;
      EditText dialogInputGetalotInfoOther = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoOther == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_save;
      TextView dialogInputGetalotInfoSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoSave == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_text_kg;
      TextView dialogInputGetalotInfoTextKg = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoTextKg == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_text_other;
      TextView dialogInputGetalotInfoTextOther = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoTextOther == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_text_other_yuan;
      TextView dialogInputGetalotInfoTextOtherYuan = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoTextOtherYuan == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_text_transfee;
      TextView dialogInputGetalotInfoTextTransfee = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoTextTransfee == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_text_transfee_yuan;
      TextView dialogInputGetalotInfoTextTransfeeYuan = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoTextTransfeeYuan == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_text_visitfee;
      TextView dialogInputGetalotInfoTextVisitfee = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoTextVisitfee == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_text_visitfee_yuan;
      TextView dialogInputGetalotInfoTextVisitfeeYuan = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoTextVisitfeeYuan == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_transfee;
      EditText dialogInputGetalotInfoTransfee = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoTransfee == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_transfee_rl;
      RelativeLayout dialogInputGetalotInfoTransfeeRl = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoTransfeeRl == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_visitfee;
      EditText dialogInputGetalotInfoVisitfee = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoVisitfee == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_visitfee_rl;
      RelativeLayout dialogInputGetalotInfoVisitfeeRl = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoVisitfeeRl == null) {
        break missingId;
      }

      id = R.id.dialog_input_getalot_info_weight;
      EditText dialogInputGetalotInfoWeight = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputGetalotInfoWeight == null) {
        break missingId;
      }

      // Runs only once all twenty lookups succeed; the cast to ScrollView throws
      // ClassCastException if the layout root is some other type. Several neighbouring parameters
      // share a type, so the argument order must be kept in step with the constructor by hand.
      return new DialogInputGetalotInfoBinding((ScrollView) rootView, dialogInputGetalotInfoCancel,
          dialogInputGetalotInfoHalf, dialogInputGetalotInfoLastWeight,
          dialogInputGetalotInfoLineBelowTransfee, dialogInputGetalotInfoLineBelowVisitfee,
          dialogInputGetalotInfoOne, dialogInputGetalotInfoOther, dialogInputGetalotInfoSave,
          dialogInputGetalotInfoTextKg, dialogInputGetalotInfoTextOther,
          dialogInputGetalotInfoTextOtherYuan, dialogInputGetalotInfoTextTransfee,
          dialogInputGetalotInfoTextTransfeeYuan, dialogInputGetalotInfoTextVisitfee,
          dialogInputGetalotInfoTextVisitfeeYuan, dialogInputGetalotInfoTransfee,
          dialogInputGetalotInfoTransfeeRl, dialogInputGetalotInfoVisitfee,
          dialogInputGetalotInfoVisitfeeRl, dialogInputGetalotInfoWeight);
    }
    // Only the first missing view is reported: if dialog_input_getalot_info_half and
    // dialog_input_getalot_info_weight were both absent, the cancel check passes, the half check
    // breaks out, and the message names only the half id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
