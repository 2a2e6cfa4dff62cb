/*
 * Maps the dialog_reject layout, rooted in a LinearLayout, to nine typed fields covering a reason
 * radio group with its buttons, a text entry area, a photo checkbox and submit and close controls.
 * Callers obtain an instance through inflate, which creates the tree and hands it to bind, or
 * through bind on an existing view. bind looks the views up in alphabetical id order and throws on
 * the first absent one, so a returned instance has no null fields.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/** A view binding class for the view {@code R.layout.dialog_reject}. */
public final class DialogRejectBinding implements ViewBinding {
  /**
   * The layout's root, cast by bind; layoutEdit is a separate LinearLayout found among its
   * descendants, not this one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbTakePhoto;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbOvertime;

  @NonNull
  public final RadioButton rbReject;

  /**
   * rgReason and the three RadioButtons are bound independently; nothing here checks that the
   * buttons sit inside that group.
   */
  @NonNull
  public final RadioGroup rgReason;

  private DialogRejectBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox cbTakePhoto, @NonNull EditText edtContent, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutEdit, @NonNull RadioButton rbOther,
      @NonNull RadioButton rbOvertime, @NonNull RadioButton rbReject, @NonNull RadioGroup rgReason) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbTakePhoto = cbTakePhoto;
    this.edtContent = edtContent;
    this.ivClose = ivClose;
    this.layoutEdit = layoutEdit;
    this.rbOther = rbOther;
    this.rbOvertime = rbOvertime;
    this.rbReject = rbReject;
    this.rgReason = rgReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but never attached by the inflater, so root is the
    // dialog_reject root; attaching, when asked for, is a plain addView that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRejectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Nine lookups, each overwriting id before it runs. For example, if both rb_other and
    // rg_reason are missing, the break at rb_other leaves id equal to R.id.rb_other, and rg_reason
    // is never checked.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_take_photo;
      CheckBox cbTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (cbTakePhoto == null) {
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

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rb_overtime;
      RadioButton rbOvertime = ViewBindings.findChildViewById(rootView, id);
      if (rbOvertime == null) {
        break missingId;
      }

      id = R.id.rb_reject;
      RadioButton rbReject = ViewBindings.findChildViewById(rootView, id);
      if (rbReject == null) {
        break missingId;
      }

      id = R.id.rg_reason;
      RadioGroup rgReason = ViewBindings.findChildViewById(rootView, id);
      if (rgReason == null) {
        break missingId;
      }

      return new DialogRejectBinding((LinearLayout) rootView, btnSubmit, cbTakePhoto, edtContent,
          ivClose, layoutEdit, rbOther, rbOvertime, rbReject, rgReason);
    }
    // getResourceName expands the int into a package:id/name string for the message, and the
    // failure is reported as a NullPointerException rather than a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
