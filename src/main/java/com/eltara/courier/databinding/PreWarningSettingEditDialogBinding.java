/*
 * Gives typed, final access to a Button, an EditTextView, an ImageView and a TextView inside the
 * R.layout.pre_warning_setting_edit_dialog tree, whose root is a LinearLayout. inflate creates the
 * tree and hands its root to bind, which finds all four views or throws naming the first one
 * absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.EditTextView;

public final class PreWarningSettingEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditTextView editTextView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvHint;

  private PreWarningSettingEditDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditTextView editTextView, @NonNull ImageView ivClose,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editTextView = editTextView;
    this.ivClose = ivClose;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreWarningSettingEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; whoever shows it must add
    // getRoot() to a container or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreWarningSettingEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pre_warning_setting_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreWarningSettingEditDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view.
    int id;
    missingId: {
      // PreWarningSettingNotSignBinding also looks up btn_confirm, iv_close and tv_hint. Each
      // search is confined to the given root, so the same ids in two layouts do not interfere.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // A layout missing edit_text_view fails here after btn_confirm was found, and the exception
      // names edit_text_view.
      id = R.id.edit_text_view;
      EditTextView editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; otherwise
      // ClassCastException replaces the missing-view error.
      return new PreWarningSettingEditDialogBinding((LinearLayout) rootView, btnConfirm,
          editTextView, ivClose, tvHint);
    }
    // id still holds the lookup that failed; getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
