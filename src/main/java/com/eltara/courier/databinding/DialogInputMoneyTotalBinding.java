/*
 * Binds the dialog_input_money_total layout, rooted at a LinearLayout, to five typed fields: one
 * EditText and four TextViews. The inflate overloads create the views and pass the root to bind,
 * which finds each child by id and builds the binding only when none is missing, throwing a
 * NullPointerException naming the first absent id otherwise.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogInputMoneyTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogInputMoneyTotalCancel;

  /**
   * The only EditText here; the other four bound children are TextViews.
   */
  @NonNull
  public final EditText dialogInputMoneyTotalMoney;

  @NonNull
  public final TextView dialogInputMoneyTotalSave;

  @NonNull
  public final TextView dialogInputMoneyTotalTextTotal;

  @NonNull
  public final TextView dialogInputMoneyTotalTextYuan;

  private DialogInputMoneyTotalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogInputMoneyTotalCancel,
      @NonNull EditText dialogInputMoneyTotalMoney, @NonNull TextView dialogInputMoneyTotalSave,
      @NonNull TextView dialogInputMoneyTotalTextTotal,
      @NonNull TextView dialogInputMoneyTotalTextYuan) {
    this.rootView = rootView;
    this.dialogInputMoneyTotalCancel = dialogInputMoneyTotalCancel;
    this.dialogInputMoneyTotalMoney = dialogInputMoneyTotalMoney;
    this.dialogInputMoneyTotalSave = dialogInputMoneyTotalSave;
    this.dialogInputMoneyTotalTextTotal = dialogInputMoneyTotalTextTotal;
    this.dialogInputMoneyTotalTextYuan = dialogInputMoneyTotalTextYuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind; the narrowed return type spares callers a cast.
    return rootView;
  }

  @NonNull
  public static DialogInputMoneyTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputMoneyTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind needs, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_input_money_total, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputMoneyTotalBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block to the throw, skipping the return.
    missingId: {
      id = R.id.dialog_input_money_total_cancel;
      // Searches under the root, not the root itself, and yields null when the id is absent.
      TextView dialogInputMoneyTotalCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputMoneyTotalCancel == null) {
        break missingId;
      }

      id = R.id.dialog_input_money_total_money;
      EditText dialogInputMoneyTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputMoneyTotalMoney == null) {
        break missingId;
      }

      id = R.id.dialog_input_money_total_save;
      TextView dialogInputMoneyTotalSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputMoneyTotalSave == null) {
        break missingId;
      }

      id = R.id.dialog_input_money_total_text_total;
      TextView dialogInputMoneyTotalTextTotal = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputMoneyTotalTextTotal == null) {
        break missingId;
      }

      id = R.id.dialog_input_money_total_text_yuan;
      TextView dialogInputMoneyTotalTextYuan = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputMoneyTotalTextYuan == null) {
        break missingId;
      }

      // Only reached when all five views were found; the cast needs the root to be a LinearLayout.
      return new DialogInputMoneyTotalBinding((LinearLayout) rootView, dialogInputMoneyTotalCancel,
          dialogInputMoneyTotalMoney, dialogInputMoneyTotalSave, dialogInputMoneyTotalTextTotal,
          dialogInputMoneyTotalTextYuan);
    }
    // For instance, if dialog_input_money_total_save were missing, id would stay
    // R.id.dialog_input_money_total_save and the message would end with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
