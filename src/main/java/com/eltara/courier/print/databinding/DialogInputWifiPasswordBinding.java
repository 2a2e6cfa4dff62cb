/*
 * Gives typed access to the five required child views of the dialog_input_wifi_password layout,
 * whose root is a RelativeLayout. Both inflate overloads build the view tree and pass its root to
 * bind. bind resolves each child by id in a fixed order and stops at the first one it cannot find;
 * otherwise it creates the instance through the private constructor. Construction happens only
 * after every lookup succeeds, so each public field is non-null for the life of a binding and is
 * never reassigned.
 */
package com.eltara.courier.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.print.R;

public final class DialogInputWifiPasswordBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogInputWifiPasswordClose;

  @NonNull
  public final TextView dialogInputWifiPasswordEnsure;

  @NonNull
  public final EditText dialogInputWifiPasswordEt;

  @NonNull
  public final TextView dialogInputWifiPasswordWifiName;

  @NonNull
  public final EditText dialogInputWifiPasswordWifiNameInput;

  private DialogInputWifiPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogInputWifiPasswordClose,
      @NonNull TextView dialogInputWifiPasswordEnsure, @NonNull EditText dialogInputWifiPasswordEt,
      @NonNull TextView dialogInputWifiPasswordWifiName,
      @NonNull EditText dialogInputWifiPasswordWifiNameInput) {
    this.rootView = rootView;
    this.dialogInputWifiPasswordClose = dialogInputWifiPasswordClose;
    this.dialogInputWifiPasswordEnsure = dialogInputWifiPasswordEnsure;
    this.dialogInputWifiPasswordEt = dialogInputWifiPasswordEt;
    this.dialogInputWifiPasswordWifiName = dialogInputWifiPasswordWifiName;
    this.dialogInputWifiPasswordWifiNameInput = dialogInputWifiPasswordWifiNameInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so parent only supplies
    // layout parameters and the inflater returns the layout's own root for bind. Attaching happens
    // in the addView step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input_wifi_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputWifiPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A failed lookup breaks out with id still holding the id that failed. The only other way out
    // of the block is its return, so the lines after it run solely for a missing view.
    missingId: {
      id = R.id.dialog_input_wifi_password_close;
      ImageView dialogInputWifiPasswordClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputWifiPasswordClose == null) {
        break missingId;
      }

      id = R.id.dialog_input_wifi_password_ensure;
      TextView dialogInputWifiPasswordEnsure = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputWifiPasswordEnsure == null) {
        break missingId;
      }

      id = R.id.dialog_input_wifi_password_et;
      EditText dialogInputWifiPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputWifiPasswordEt == null) {
        break missingId;
      }

      id = R.id.dialog_input_wifi_password_wifi_name;
      TextView dialogInputWifiPasswordWifiName = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputWifiPasswordWifiName == null) {
        break missingId;
      }

      id = R.id.dialog_input_wifi_password_wifi_name_input;
      EditText dialogInputWifiPasswordWifiNameInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogInputWifiPasswordWifiNameInput == null) {
        break missingId;
      }

      // The root cast runs after all five lookups pass, so a missing child is reported before a
      // root that is not a RelativeLayout would throw ClassCastException.
      return new DialogInputWifiPasswordBinding((RelativeLayout) rootView,
          dialogInputWifiPasswordClose, dialogInputWifiPasswordEnsure, dialogInputWifiPasswordEt,
          dialogInputWifiPasswordWifiName, dialogInputWifiPasswordWifiNameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
