/*
 * Binds the pre-warning settings text dialog: a confirm control, a close icon and a text view.
 * inflate creates the view tree and calls bind. bind looks up the three ids in order and either
 * returns a holder referencing all of them or throws naming the first one absent.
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

/**
 * View binding of layout pre_warning_setting_text_dialog.xml.
 */
public final class PreWarningSettingTextDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView even though its name suggests a button, because bind looks it up as a
   * TextView; a button-styled view in the layout still fits that type.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvText;

  private PreWarningSettingTextDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull ImageView ivClose, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreWarningSettingTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreWarningSettingTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the dialog root is returned. It is added to parent separately,
    // only on request.
    View root = inflater.inflate(R.layout.pre_warning_setting_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreWarningSettingTextDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: btn_confirm, iv_close, tv_text. If all three are missing, only btn_confirm
    // is reported.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all three lookups have passed.
      return new PreWarningSettingTextDialogBinding((LinearLayout) rootView, btnConfirm, ivClose, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException means a holder returned from bind always has all three
    // views non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
