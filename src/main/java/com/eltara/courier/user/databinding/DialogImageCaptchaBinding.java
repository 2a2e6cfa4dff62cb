/*
 * Gives typed access to the seven child views of the dialog_image_captcha layout under a
 * QMUIRoundLinearLayout root: the confirm button, loading view, error text, input field, captcha
 * image and the close and refresh icons. Construction goes through inflate or bind. bind resolves
 * the children one id at a time and stops at the first one it cannot find. The references are
 * final, so code that replaces views in the layout must create a new binding to see them.
 */
package com.eltara.courier.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.user.R;
import com.eltara.widget.CustomRoundImageView;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogImageCaptchaBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final QMUIRoundButton dialogBtConfirm;

  @NonNull
  public final QMUILoadingView dialogCaptchaLoading;

  @NonNull
  public final TextView dialogCaptchaTvError;

  @NonNull
  public final EditText dialogEtInput;

  @NonNull
  public final CustomRoundImageView dialogIvCaptcha;

  @NonNull
  public final ImageView dialogIvClose;

  @NonNull
  public final ImageView dialogIvRefresh;

  private DialogImageCaptchaBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull QMUIRoundButton dialogBtConfirm, @NonNull QMUILoadingView dialogCaptchaLoading,
      @NonNull TextView dialogCaptchaTvError, @NonNull EditText dialogEtInput,
      @NonNull CustomRoundImageView dialogIvCaptcha, @NonNull ImageView dialogIvClose,
      @NonNull ImageView dialogIvRefresh) {
    this.rootView = rootView;
    this.dialogBtConfirm = dialogBtConfirm;
    this.dialogCaptchaLoading = dialogCaptchaLoading;
    this.dialogCaptchaTvError = dialogCaptchaTvError;
    this.dialogEtInput = dialogEtInput;
    this.dialogIvCaptcha = dialogIvCaptcha;
    this.dialogIvClose = dialogIvClose;
    this.dialogIvRefresh = dialogIvRefresh;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view. The attachToParent flag then
    // decides whether the root is added to the parent.
    View root = inflater.inflate(R.layout.dialog_image_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageCaptchaBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The lookups run in declaration order and the first miss ends the block. For example, if only
    // dialog_et_input is absent, the confirm, loading and error lookups succeed, the fourth fails,
    // and the exception names dialog_et_input.
    missingId: {
      id = R.id.dialog_bt_confirm;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, so an id set
      // on the root would count as missing.
      QMUIRoundButton dialogBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_captcha_loading;
      QMUILoadingView dialogCaptchaLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogCaptchaLoading == null) {
        break missingId;
      }

      id = R.id.dialog_captcha_tv_error;
      TextView dialogCaptchaTvError = ViewBindings.findChildViewById(rootView, id);
      if (dialogCaptchaTvError == null) {
        break missingId;
      }

      id = R.id.dialog_et_input;
      EditText dialogEtInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtInput == null) {
        break missingId;
      }

      id = R.id.dialog_iv_captcha;
      // The result is assigned to the app's own CustomRoundImageView type, so a view with this id
      // but a different class throws ClassCastException instead of being reported as missing.
      CustomRoundImageView dialogIvCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvCaptcha == null) {
        break missingId;
      }

      id = R.id.dialog_iv_close;
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_iv_refresh;
      ImageView dialogIvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvRefresh == null) {
        break missingId;
      }

      // The cast requires the layout root to be a QMUIRoundLinearLayout, otherwise
      // ClassCastException is thrown after every lookup has succeeded.
      return new DialogImageCaptchaBinding((QMUIRoundLinearLayout) rootView, dialogBtConfirm,
          dialogCaptchaLoading, dialogCaptchaTvError, dialogEtInput, dialogIvCaptcha, dialogIvClose,
          dialogIvRefresh);
    }
    // Only reached through a break, so id is always the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
