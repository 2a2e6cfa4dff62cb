/*
 * Gives typed access to the nine views of the dispatch_sms_template_code_dialog layout: a radio
 * group with two radio buttons, a check box, a number input, a linear layout and three text views,
 * two of them named as buttons. Both inflate overloads lead to bind, which looks each view up
 * under the root in a fixed order and builds the binding only once all are found. A missing view
 * aborts with a NullPointerException naming its resource, so no partly filled binding is ever
 * returned.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DispatchSmsTemplateCodeDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so passing any other view type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both button fields are typed as TextView, so the layout may use any TextView subclass for
   * them; the lookup result is cast to the field type when it is assigned in bind.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CheckBox cbOnly;

  @NonNull
  public final EditText etNumberInput;

  @NonNull
  public final LinearLayout layoutSeq;

  @NonNull
  public final RadioButton rbSeq;

  @NonNull
  public final RadioButton rbTail;

  @NonNull
  public final RadioGroup rgCodeRule;

  @NonNull
  public final TextView tvTipTail;

  private DispatchSmsTemplateCodeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull CheckBox cbOnly,
      @NonNull EditText etNumberInput, @NonNull LinearLayout layoutSeq, @NonNull RadioButton rbSeq,
      @NonNull RadioButton rbTail, @NonNull RadioGroup rgCodeRule, @NonNull TextView tvTipTail) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cbOnly = cbOnly;
    this.etNumberInput = etNumberInput;
    this.layoutSeq = layoutSeq;
    this.rbSeq = rbSeq;
    this.rbTail = rbTail;
    this.rgCodeRule = rgCodeRule;
    this.tvTipTail = tvTipTail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchSmsTemplateCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DispatchSmsTemplateCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent generate the root's layout params without
    // attaching it; the addView below attaches only on request, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dispatch_sms_template_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchSmsTemplateCodeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call while id still
    // holds the ID that failed; e.g. if btn_confirm is absent, id equals R.id.btn_confirm and the
    // seven later lookups never run.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_only;
      CheckBox cbOnly = ViewBindings.findChildViewById(rootView, id);
      if (cbOnly == null) {
        break missingId;
      }

      id = R.id.et_number_input;
      EditText etNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (etNumberInput == null) {
        break missingId;
      }

      id = R.id.layout_seq;
      LinearLayout layoutSeq = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeq == null) {
        break missingId;
      }

      id = R.id.rb_seq;
      RadioButton rbSeq = ViewBindings.findChildViewById(rootView, id);
      if (rbSeq == null) {
        break missingId;
      }

      id = R.id.rb_tail;
      RadioButton rbTail = ViewBindings.findChildViewById(rootView, id);
      if (rbTail == null) {
        break missingId;
      }

      id = R.id.rg_code_rule;
      RadioGroup rgCodeRule = ViewBindings.findChildViewById(rootView, id);
      if (rgCodeRule == null) {
        break missingId;
      }

      id = R.id.tv_tip_tail;
      TextView tvTipTail = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTail == null) {
        break missingId;
      }

      return new DispatchSmsTemplateCodeDialogBinding((LinearLayout) rootView, btnCancel,
          btnConfirm, cbOnly, etNumberInput, layoutSeq, rbSeq, rbTail, rgCodeRule, tvTipTail);
    }
    // getResourceName turns the failing ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
