/*
 * Holds typed references to the twelve required views of the dialog_commission_rules_setting
 * layout, whose root is a LinearLayout. The inflate overloads create the tree and pass its root to
 * bind. bind checks each child in a fixed order and then builds the binding through the private
 * constructor. No binding is returned unless every child exists, so every public field is non-null
 * for the life of the object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogCommissionRulesSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogEtNumSetting;

  @NonNull
  public final LinearLayout dialogLlFirstOption;

  @NonNull
  public final LinearLayout dialogLlNumSettingContent;

  @NonNull
  public final LinearLayout dialogLlSecondOption;

  @NonNull
  public final RadioButton dialogRbFirstOption;

  @NonNull
  public final RadioButton dialogRbSecondOption;

  @NonNull
  public final TextView dialogTvCancel;

  @NonNull
  public final TextView dialogTvConfirm;

  @NonNull
  public final TextView dialogTvFirstOption;

  @NonNull
  public final TextView dialogTvInputTitle;

  @NonNull
  public final TextView dialogTvInputUnit;

  @NonNull
  public final TextView dialogTvSecondOption;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private DialogCommissionRulesSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogEtNumSetting, @NonNull LinearLayout dialogLlFirstOption,
      @NonNull LinearLayout dialogLlNumSettingContent, @NonNull LinearLayout dialogLlSecondOption,
      @NonNull RadioButton dialogRbFirstOption, @NonNull RadioButton dialogRbSecondOption,
      @NonNull TextView dialogTvCancel, @NonNull TextView dialogTvConfirm,
      @NonNull TextView dialogTvFirstOption, @NonNull TextView dialogTvInputTitle,
      @NonNull TextView dialogTvInputUnit, @NonNull TextView dialogTvSecondOption) {
    this.rootView = rootView;
    this.dialogEtNumSetting = dialogEtNumSetting;
    this.dialogLlFirstOption = dialogLlFirstOption;
    this.dialogLlNumSettingContent = dialogLlNumSettingContent;
    this.dialogLlSecondOption = dialogLlSecondOption;
    this.dialogRbFirstOption = dialogRbFirstOption;
    this.dialogRbSecondOption = dialogRbSecondOption;
    this.dialogTvCancel = dialogTvCancel;
    this.dialogTvConfirm = dialogTvConfirm;
    this.dialogTvFirstOption = dialogTvFirstOption;
    this.dialogTvInputTitle = dialogTvInputTitle;
    this.dialogTvInputUnit = dialogTvInputUnit;
    this.dialogTvSecondOption = dialogTvSecondOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommissionRulesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The root therefore gets no layout
    // params from a container, and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommissionRulesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return the parent instead
    // of the layout root, and bind would then look for the children in the wrong view.
    View root = inflater.inflate(R.layout.dialog_commission_rules_setting, parent, false);
    if (attachToParent) {
      // A parent is needed only on this path; addView is called on it with no null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommissionRulesSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The checks run in alphabetical order of the id names, from dialog_et_num_setting to
      // dialog_tv_second_option. When several views are absent, the one reported is the
      // alphabetically first, for example dialog_rb_first_option before dialog_tv_cancel.
      id = R.id.dialog_et_num_setting;
      EditText dialogEtNumSetting = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtNumSetting == null) {
        break missingId;
      }

      id = R.id.dialog_ll_first_option;
      LinearLayout dialogLlFirstOption = ViewBindings.findChildViewById(rootView, id);
      if (dialogLlFirstOption == null) {
        break missingId;
      }

      id = R.id.dialog_ll_num_setting_content;
      LinearLayout dialogLlNumSettingContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogLlNumSettingContent == null) {
        break missingId;
      }

      id = R.id.dialog_ll_second_option;
      LinearLayout dialogLlSecondOption = ViewBindings.findChildViewById(rootView, id);
      if (dialogLlSecondOption == null) {
        break missingId;
      }

      id = R.id.dialog_rb_first_option;
      RadioButton dialogRbFirstOption = ViewBindings.findChildViewById(rootView, id);
      if (dialogRbFirstOption == null) {
        break missingId;
      }

      id = R.id.dialog_rb_second_option;
      RadioButton dialogRbSecondOption = ViewBindings.findChildViewById(rootView, id);
      if (dialogRbSecondOption == null) {
        break missingId;
      }

      id = R.id.dialog_tv_cancel;
      TextView dialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_tv_confirm;
      TextView dialogTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_tv_first_option;
      TextView dialogTvFirstOption = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvFirstOption == null) {
        break missingId;
      }

      id = R.id.dialog_tv_input_title;
      TextView dialogTvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvInputTitle == null) {
        break missingId;
      }

      id = R.id.dialog_tv_input_unit;
      TextView dialogTvInputUnit = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvInputUnit == null) {
        break missingId;
      }

      id = R.id.dialog_tv_second_option;
      TextView dialogTvSecondOption = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvSecondOption == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed. A layout whose root is not a
      // LinearLayout therefore passes every child check and then fails here with
      // ClassCastException.
      return new DialogCommissionRulesSettingBinding((LinearLayout) rootView, dialogEtNumSetting,
          dialogLlFirstOption, dialogLlNumSettingContent, dialogLlSecondOption,
          dialogRbFirstOption, dialogRbSecondOption, dialogTvCancel, dialogTvConfirm,
          dialogTvFirstOption, dialogTvInputTitle, dialogTvInputUnit, dialogTvSecondOption);
    }
    // id still holds the value set just before the failed lookup, so the exception message names
    // exactly that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
