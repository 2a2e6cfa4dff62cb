/*
 * Binds the dialog_show_account_info layout to an object exposing its LinearLayout root, an inner
 * LinearLayout and a TextView. inflate builds the tree and always finishes in bind, which checks
 * the two children in a fixed order. bind either returns the binding with both set or throws,
 * naming the first child that was not found.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DialogShowAccountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id in bind and held separately from rootView, which getRoot() returns.
   */
  @NonNull
  public final LinearLayout dialogShowAccountInfoContainer;

  @NonNull
  public final TextView dialogShowAccountInfoEnsure;

  private DialogShowAccountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogShowAccountInfoContainer,
      @NonNull TextView dialogShowAccountInfoEnsure) {
    this.rootView = rootView;
    this.dialogShowAccountInfoContainer = dialogShowAccountInfoContainer;
    this.dialogShowAccountInfoEnsure = dialogShowAccountInfoEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attaching; the caller places getRoot() where it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the view is added at most once, by the addView below.
    View root = inflater.inflate(R.layout.dialog_show_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowAccountInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in field order, so if both children are missing the exception names
      // dialog_show_account_info_container, the first one checked.
      id = R.id.dialog_show_account_info_container;
      LinearLayout dialogShowAccountInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowAccountInfoContainer == null) {
        break missingId;
      }

      id = R.id.dialog_show_account_info_ensure;
      TextView dialogShowAccountInfoEnsure = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowAccountInfoEnsure == null) {
        break missingId;
      }

      return new DialogShowAccountInfoBinding((LinearLayout) rootView,
          dialogShowAccountInfoContainer, dialogShowAccountInfoEnsure);
    }
    // getResourceName turns the int id into a readable package:type/entry name; it runs only on
    // the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
